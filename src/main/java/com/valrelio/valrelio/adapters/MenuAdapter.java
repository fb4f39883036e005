/*
 * Lists menu rows in two sections, both using one layout and MenuHolder: first the adapter's own
 * array, then the parentChild array held by NetworkManager. getItemViewType splits positions at
 * the length of the first array. Binding passes false for the first section and true for the
 * second.
 */
package com.valrelio.valrelio.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.cellHolders.MenuHolder;
import com.valrelio.valrelio.managers.NetworkManager;

import org.json.JSONArray;
import org.json.JSONException;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context mContext;

    public JSONArray mMenuList;

    public static final int SECTION_1 = 0;
    public static final int SECTION_2 = 1;

    public MenuAdapter(JSONArray list, Context context) {
        mMenuList = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View menuView;

        menuView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_cell, viewGroup, false);

        return new MenuHolder(menuView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case SECTION_1:
                try {
                    MenuHolder menuHolder = (MenuHolder) viewHolder;
                    menuHolder.bind(mMenuList.getJSONObject(i), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SECTION_2:
                try {
                    MenuHolder menuHolder = (MenuHolder) viewHolder;
                    // Second-section positions are shifted back by the first section's length:
                    // with 4 menu entries, position 5 binds parentChild element 1.
                    menuHolder.bind(NetworkManager.sharedManager().parentChild.getJSONObject(i - mMenuList.length()), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < mMenuList.length()) {
            return SECTION_1;
        }
        return SECTION_2;
    }


    @Override
    public int getItemCount() {
        // Both arrays are read on each call, so the count follows parentChild as NetworkManager
        // holds it at that moment.
        return mMenuList.length() + NetworkManager.sharedManager().parentChild.length();
    }
}
