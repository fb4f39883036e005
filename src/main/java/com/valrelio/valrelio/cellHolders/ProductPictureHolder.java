/*
 * Shows the main image of the product JSON, loading it with Glide on every bind.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valrelio.valrelio.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product page row with the product's main image.
 */
public class ProductPictureHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.productImage) ImageView mProductImage;
    Context mContext;

    public ProductPictureHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    public void bind(JSONObject info, JSONObject settings) throws JSONException {
        // Glide decodes the URL as a bitmap, shows the biglogo drawable until it arrives, and
        // scales it with fitCenter so the whole picture stays visible without cropping. A missing
        // main_image_extracted key throws before any load starts.
        Glide.with(mContext)
                .load(info.getString("main_image_extracted"))
                .asBitmap()
                .placeholder(R.drawable.biglogo)
                .fitCenter()
                .into(new BitmapImageViewTarget(mProductImage));
    }
}
