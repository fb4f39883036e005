/*
 * Shows a search bar as the first row, followed by one row per search result. Positions are
 * shifted by one: row 0 is the bar, and row i binds result i - 1. Every row receives the search
 * settings, and result rows also get the isCollection flag. clear() drops the results but keeps
 * the bar.
 */
package com.valrelio.valrelio.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.cellHolders.SearchHolder;
import com.valrelio.valrelio.cellHolders.SearchResultsHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context mContext;

    public JSONArray mSearchResults;

    public JSONObject mSearchSettings;

    /**
     * Read each time a result row is bound, so a change only shows on rows bound or refreshed
     * afterwards.
     */
    public Boolean isCollection = false;

    public static final int VIEW_TYPE_SEARCHDDD = 1;
    public static final int VIEW_TYPE_SEARCHRESULT = 2;

    public SearchAdapter(JSONArray searchResults, JSONObject searchSettings, Context context) {
        mSearchResults = searchResults;
        mContext = context;
        mSearchSettings = searchSettings;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View searchDD;
        View results;

        // Any type other than the search bar gets the result layout.
        if (i == VIEW_TYPE_SEARCHDDD) {
            searchDD = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.searchbar_dd, viewGroup, false);
            return new SearchHolder(searchDD);
        } else {
            results = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_results_cell, viewGroup, false);
            return new SearchResultsHolder(results);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        switch (getItemViewType(i)) {
            case VIEW_TYPE_SEARCHDDD:
                try {
                    SearchHolder searchHolder = (SearchHolder) viewHolder;
                    searchHolder.bind(mSearchSettings);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_SEARCHRESULT:
                try {
                    JSONObject searchObject = new JSONObject();
                    // With no results, an empty object is bound instead of indexing the array.
                    // With 2 results, position 2 binds element 1.
                    if(mSearchResults.length() != 0) {
                        searchObject = mSearchResults.getJSONObject(i - 1);
                    }
                    SearchResultsHolder searchResultsHolder = (SearchResultsHolder) viewHolder;
                    searchResultsHolder.bind(mSearchSettings, searchObject, isCollection);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public void clear() {
        // The length is read before the array is replaced, so the removal range covers the old
        // results.
        int length = mSearchResults.length();
        mSearchResults = new JSONArray();
        // Results start after the search bar, which stays.
        notifyItemRangeRemoved(1, length);
    }

    @Override
    public int getItemCount() {
        // Never below 1: with no results only the search bar row remains.
        return mSearchResults.length() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0) {
            return VIEW_TYPE_SEARCHDDD;
        }
        return VIEW_TYPE_SEARCHRESULT;
    }
}
