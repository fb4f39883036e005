/*
 * Looks up a product by the intent's "id" in the store data and, when it is found, lists it
 * through a ProductDetailsAdapter driven by the store's "productOrder" array and "productTheme".
 * Only the return after setting the adapter skips the error alert. An unknown id, or a store read
 * or parse failure, falls through to the alert.
 */
package com.valrelio.valrelio.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valrelio.valrelio.adapters.ProductDetailsAdapter;
import com.valrelio.valrelio.helpers.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The product page, opened with the product's "id" and "title": the store's product rows, in the
 * store's order, for the product with that id.
 */
public class ProductDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        RecyclerView productList = new RecyclerView(this);
        productList.setLayoutManager(new LinearLayoutManager(this));
        setContentView(productList);

        String productID = getIntent().getStringExtra("id");
        try {
            JSONObject store = Utils.readStoreData(this);
            JSONObject product = Utils.findProduct(store, productID);
            if (product != null) {
                // Row order and styling come from the store-wide "productOrder" and
                // "productTheme", so every product page shares them.
                productList.setAdapter(new ProductDetailsAdapter(store.getJSONArray("productOrder"), this, product, store.getJSONObject("productTheme")));
                return;
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        Utils.showSweetAlertError("Oops!", "This product is not available", this);
    }
}
