package com.valrelio.valrelio.cellHolders;

import android.view.View;

import com.valrelio.valrelio.managers.NetworkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row holder showing all the row's products as quad cells, two or three to a line as quadCellRow
 * says. Its views are the grid holder's, bound by FourGridHolder's binder.
 */
public class QuadHolder extends FourGridHolder {

    public QuadHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(JSONObject row) throws JSONException {
        int columns = NetworkManager.sharedManager().quadCellRow.equalsIgnoreCase("2") ? 2 : 3;
        showProducts(row, row.getJSONArray("collectionProducts"), columns, true);
    }
}
