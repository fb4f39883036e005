/*
 * Builds a scrolling list of one collection's products from the bundled store data. The intent's
 * "id" is matched against each product's "collection_id", and each match is inflated as a search
 * result row and bound with the store's "searchSettings". Rows go straight into a LinearLayout
 * inside a ScrollView, so every matching row is created at once rather than recycled.
 */
package com.valrelio.valrelio.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.cellHolders.SearchResultsHolder;
import com.valrelio.valrelio.helpers.Utils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A collection's screen, opened with its "id" and "title": the store's products of that
 * collection, in the store's order, in search result rows. A row's tap opens its product.
 */
public class CollectionProducts extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        LinearLayout productList = new LinearLayout(this);
        productList.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(productList);
        setContentView(scroll);

        String collectionID = getIntent().getStringExtra("id");
        try {
            JSONObject store = Utils.readStoreData(this);
            JSONArray products = store.getJSONArray("products");
            JSONObject searchSettings = store.getJSONObject("searchSettings");
            for (int i = 0; i < products.length(); i++) {
                // optString yields "" for a product without "collection_id". A null id from a
                // missing extra never equals that, so in that case no rows appear.
                if (products.getJSONObject(i).optString("collection_id").equals(collectionID)) {
                    View row = LayoutInflater.from(this).inflate(R.layout.search_results_cell, productList, false);
                    new SearchResultsHolder(row).bind(searchSettings, products.getJSONObject(i), false);
                    productList.addView(row);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
