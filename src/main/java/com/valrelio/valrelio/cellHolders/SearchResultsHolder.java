/*
 * Shows one search result from a JSON object and opens its screen on tap. bind keeps the result
 * and whether the results are collections, writes the title and price in colors from the search
 * settings, and loads the image with Glide. resultClicked reads those two stored values to pick
 * both the screen and the id key it sends.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.CollectionProducts;
import com.valrelio.valrelio.activities.ProductDetailsActivity;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search result row: image, title and price; a tap opens the product, or the collection when the
 * results are collections.
 */
public class SearchResultsHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.resultCell) RelativeLayout mResultCell;
    @BindView(R.id.resultImage) ImageView mResultImage;
    @BindView(R.id.resultTitle) TextView mResultTitle;
    @BindView(R.id.resultPrice) TextView mResultPrice;
    Context mContext;
    JSONObject mResult = new JSONObject();
    /**
     * Starts false, so a tap before bind targets the product screen; with mResult still empty, the
     * product_id lookup fails, is caught, and no screen starts.
     */
    Boolean mIsCollection = false;

    public SearchResultsHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        new Calligrapher(mContext).setFont(itemView, UserManager.sharedManager().fontPath);
    }

    public void bind(JSONObject settings, JSONObject result, Boolean isCollection) throws JSONException {
        mResult = result;
        mIsCollection = isCollection;
        mResultTitle.setText(result.getString("title"));
        mResultTitle.setTextColor(Color.parseColor(settings.getString("searchResultTitleColor")));
        // The price text is moneyFormat followed by the raw price; for example, $ and 12.00 give
        // $12.00.
        mResultPrice.setText(NetworkManager.sharedManager().moneyFormat + result.getString("price"));
        mResultPrice.setTextColor(Color.parseColor(settings.getString("searchResultPriceColor")));
        // centerCrop fills the image view and crops whatever overflows; biglogo shows until the
        // bitmap loads.
        Glide.with(mContext)
                .load(result.getString("main_image_extracted"))
                .asBitmap()
                .placeholder(R.drawable.biglogo)
                .centerCrop()
                .into(new BitmapImageViewTarget(mResultImage));
    }

    @OnClick(R.id.resultCell)
    public void resultClicked() {
        try {
            Intent intent = new Intent(mContext, mIsCollection ? CollectionProducts.class : ProductDetailsActivity.class);
            // Collections send collection_id and products send product_id, both under the id
            // extra. A missing key throws, is printed, and no screen starts.
            intent.putExtra("id", mResult.getString(mIsCollection ? "collection_id" : "product_id"));
            intent.putExtra("title", mResult.getString("title"));
            mContext.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
