/*
 * Builds a screen from a JSON array of section descriptors, one RecyclerView row per element.
 * getItemViewType reads each element's "type" string and maps it to one of seven view-type
 * constants. onCreateViewHolder picks a layout and holder for that constant, and onBindViewHolder
 * looks up the same element by position and hands it to that holder's bind. Several types share a
 * holder class and differ only by layout or not at all. The quad layout depends on a setting that
 * NetworkManager holds at the moment each holder is created.
 */
package com.valrelio.valrelio.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.cellHolders.BannerHolder;
import com.valrelio.valrelio.cellHolders.FourGridHolder;
import com.valrelio.valrelio.cellHolders.HorizonalHolder;
import com.valrelio.valrelio.cellHolders.QuadHolder;
import com.valrelio.valrelio.cellHolders.SearchHolder;
import com.valrelio.valrelio.managers.NetworkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter to populate the flexible list
 */


public class FlexibleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;

    /**
     * The constructor replaces this with its list; getItemCount and both lookups by position read
     * from it, so the array should not change size without notifying the adapter.
     */
    JSONArray mhomeData = new JSONArray();

    /**
     * View-type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; they are distinct, so each id reaches exactly one case.
     */
    public static final int VIEW_TYPE_SEARCHDDD = 1;
    public static final int VIEW_TYPE_HORIZTONALDD = 2;
    public static final int VIEW_TYPE_HORIZTONALDDROUND = 3;
    public static final int VIEW_TYPE_FOURGRIDDD = 4;
    public static final int VIEW_TYPE_PICTURECOLLECTIONDD = 5;
    public static final int VIEW_TYPE_QUADCOLLECTIONDD = 6;
    public static final int VIEW_TYPE_BANNER_DD = 7;

    public FlexibleListAdapter(JSONArray list, Context context) {
        mhomeData = list;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View searchDD;
        View horizontalDD;
        View fourGridDD;
        View pictureCollectionDD;
        View quadCollectionDD;
        View bannerDD;

        // Every call inflates all six layouts, including those for other types, and the switch
        // below keeps only the one that matches the requested type.
        searchDD = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.searchbar_dd, viewGroup, false);
        horizontalDD = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.horizontal_dd_generic, viewGroup, false);
        fourGridDD = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.four_grid_dd, viewGroup, false);
        pictureCollectionDD = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.picture_collection_dd, viewGroup, false);
        // A quadCellRow of "2", in any letter case, selects the tall quad layout; any other value
        // selects the standard one. The check runs per created holder, so a change to the setting
        // only reaches holders created afterwards.
        if(NetworkManager.sharedManager().quadCellRow.equalsIgnoreCase("2")) {
            quadCollectionDD = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quad_dd_tall, viewGroup, false);
        } else {
            quadCollectionDD = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quad_dd, viewGroup, false);
        }

        bannerDD = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.banner_cell, viewGroup, false);

        switch(i) {
            case VIEW_TYPE_SEARCHDDD:
                return new SearchHolder(searchDD);
            case VIEW_TYPE_HORIZTONALDD:
                // Plain and round horizontal rows share the same layout and holder, so any
                // difference between them has to come from the bound data.
                return new HorizonalHolder(horizontalDD);
            case VIEW_TYPE_HORIZTONALDDROUND:
                return new HorizonalHolder(horizontalDD);
            case VIEW_TYPE_FOURGRIDDD:
                return new FourGridHolder(fourGridDD);
            case VIEW_TYPE_PICTURECOLLECTIONDD:
                // Picture collections reuse HorizonalHolder but with their own layout.
                return new HorizonalHolder(pictureCollectionDD);
            case VIEW_TYPE_QUADCOLLECTIONDD:
                return new QuadHolder(quadCollectionDD);
            case VIEW_TYPE_BANNER_DD:
                return new BannerHolder(bannerDD);
            // Not reached for ids from getItemViewType, which only returns values 1 to 7.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Each case binds the element at the same position that decided the view type. A
        // JSONException from a missing or non-object element is printed, and the row keeps
        // whatever it showed before.
        switch (getItemViewType(i)) {
            case VIEW_TYPE_SEARCHDDD:
                try {
                    SearchHolder searchHolder = (SearchHolder) viewHolder;
                    searchHolder.bind(mhomeData.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_HORIZTONALDD:
                try {
                    HorizonalHolder horizonalHolder = (HorizonalHolder) viewHolder;
                    horizonalHolder.bind(mhomeData.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_HORIZTONALDDROUND:
                try {
                    HorizonalHolder horizonalHolder = (HorizonalHolder) viewHolder;
                    horizonalHolder.bind(mhomeData.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_FOURGRIDDD:
                try {
                    FourGridHolder fourGridHolder = (FourGridHolder) viewHolder;
                    fourGridHolder.bind(mhomeData.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_PICTURECOLLECTIONDD:
                try {
                    HorizonalHolder horizonalHolder = (HorizonalHolder) viewHolder;
                    horizonalHolder.bind(mhomeData.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_QUADCOLLECTIONDD:
                try {
                    QuadHolder quadHolder = (QuadHolder) viewHolder;
                    quadHolder.bind(mhomeData.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_BANNER_DD:
                try {
                    BannerHolder bannerHolder = (BannerHolder) viewHolder;
                    bannerHolder.bind(mhomeData.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mhomeData.length();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            JSONObject object = mhomeData.getJSONObject(position);
            // Example: {"type":"bannerDD"} gives 7. A string not listed here breaks out of the
            // switch and, like a missing "type" key or a non-object element, ends at the fallback
            // below.
            switch (object.getString("type")) {
                case "searchBarDD":
                    return VIEW_TYPE_SEARCHDDD;
                case "horizontalDD":
                    return VIEW_TYPE_HORIZTONALDD;
                case "horizontalDDRound":
                    return VIEW_TYPE_HORIZTONALDDROUND;
                case "fourGridDD":
                    return VIEW_TYPE_FOURGRIDDD;
                case "pictureCollectionDD":
                    return VIEW_TYPE_PICTURECOLLECTIONDD;
                case "quadCollectionDD":
                    return VIEW_TYPE_QUADCOLLECTIONDD;
                case "bannerDD":
                    return VIEW_TYPE_BANNER_DD;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Anything unmatched is shown as a search bar row, and its element is then bound with
        // SearchHolder.
        return VIEW_TYPE_SEARCHDDD;
    }
}
