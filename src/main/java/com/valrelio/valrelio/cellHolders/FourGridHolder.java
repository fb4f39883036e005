/*
 * Takes a home row's JSON, copies at most its first four "collectionProducts", and shows them
 * through a ProductAdapter in a two-column grid. Styling comes from keys prefixed with the row's
 * own type, so showProducts reads a different set of colour keys for each row type and takes its
 * column count as an argument.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.adapters.ProductAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row holder showing the row's first four products as product cells in two columns.
 */
public class FourGridHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.gridHolder) RelativeLayout mGridHolder;
    @BindView(R.id.gridList) RecyclerView mGridList;
    Context mContext;

    public FourGridHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void bind(JSONObject row) throws JSONException {
        JSONArray products = row.getJSONArray("collectionProducts");
        JSONArray firstFour = new JSONArray();
        // Seven products give four cells in two rows of two, while three products give three cells
        // and one empty slot.
        for (int i = 0; i < products.length() && i < 4; i++) {
            firstFour.put(products.get(i));
        }
        showProducts(row, firstFour, 2, false);
    }

    /**
     * Colours are read from the keys named by the row's type, e.g. "fourGridDD_TitleColor".
     */
    void showProducts(JSONObject row, JSONArray products, int columns, boolean quadCell) throws JSONException {
        String type = row.getString("type");
        mGridHolder.setBackgroundColor(Color.parseColor(row.getString(type + "_CellBackground")));
        // A new layout manager and adapter are set on every bind, so a recycled holder never keeps
        // a previous row's products.
        mGridList.setLayoutManager(new GridLayoutManager(mContext, columns));
        mGridList.setAdapter(new ProductAdapter(products, mContext, false, row.getString(type + "_TitleColor"), row.getString(type + "_ProductBorderColor"), type, row.getString(type + "_PriceColor"), quadCell, row.getString("elementid")));
    }
}
