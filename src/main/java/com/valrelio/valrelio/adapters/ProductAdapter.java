/*
 * Adapts a JSON array of products to ProductHolder cells inflated from product_cell. Every cell is
 * bound with the same display options stored at construction, so only the product differs from
 * cell to cell. The item count is read from the array's length on each call, so entries added to
 * the same array appear after a notify.
 */
package com.valrelio.valrelio.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.cellHolders.ProductHolder;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One product cell per entry of the products array, each bound with the values the adapter was
 * given.
 */
public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;

    JSONArray mProducts;
    Boolean mIsCircule;
    String mTitleColor;
    String mBorderColor;
    String mType;
    String mPriceColor;
    Boolean mQuadCell;
    String mElementId;

    public ProductAdapter(JSONArray products, Context context, Boolean isCircule, String titleColor, String borderColor, String type, String priceColor, Boolean quadCell, String elementId) {
        mProducts = products;
        mContext = context;
        mIsCircule = isCircule;
        mTitleColor = titleColor;
        mBorderColor = borderColor;
        mType = type;
        mPriceColor = priceColor;
        mQuadCell = quadCell;
        mElementId = elementId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // cell to the list.
        View productView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_cell, viewGroup, false);
        return new ProductHolder(productView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            ProductHolder productHolder = (ProductHolder) viewHolder;
            productHolder.bind(mProducts.getJSONObject(i), mIsCircule, mTitleColor, mBorderColor, mType, mPriceColor, mQuadCell, mElementId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mProducts.length();
    }
}
