/*
 * Shows one banner cell in a RecyclerView: bind loads the banner image named in a JSONObject and
 * makes a tap open whatever that object links to. ButterKnife fills the holder's views in the
 * constructor, and mContext, taken from the item view, is used for every intent and error alert. A
 * tap reads the link value and link type from the same JSONObject given to bind and branches to
 * email, the dialer, a browser, a collection screen or a product screen.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.CollectionProducts;
import com.valrelio.valrelio.activities.ProductDetailsActivity;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.NetworkManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.bannerCell) RelativeLayout mBannerCell;
    @BindView(R.id.bannerImage) ImageView mBannerImage;
    @BindView(R.id.progressBar) @Nullable ProgressBar progressBar;
    Context mContext;


    public BannerHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
    }

    /**
     * Builds an ACTION_SENDTO mailto intent with the given recipients and subject, and starts it
     * only if some app resolves it; otherwise an error alert is shown instead of calling
     * startActivity with nothing to handle it.
     */
    public void composeEmail(String[] addresses, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, addresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }else {
            Utils.showSweetAlertError("Oops!", "Cannot open the email intent", mContext);
        }
    }

    /**
     * The click listener is set before bannerDDImage is read, so a missing image key throws
     * JSONException out of bind after the listener is already attached.
     */
    public void bind(final JSONObject typeProperties) throws JSONException {

        mBannerCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // An absent or empty bannerDDLinkToValue makes the tap do nothing.
                    String hrefToString = "";

                    if(typeProperties.has("bannerDDLinkToValue")) {
                        hrefToString = typeProperties.getString("bannerDDLinkToValue");
                    }

                    if (hrefToString.equalsIgnoreCase("")){
                        return;
                    }

                    String hrefToType = "";

                    // Link types are matched case-insensitively in this order; any non-empty type
                    // other than Email, Phone, Webpage or Collection falls through to the product
                    // screen with the title "Product".
                    if(typeProperties.has("bannerDDLinkToType")) {
                        hrefToType = typeProperties.getString("bannerDDLinkToType");
                        if (hrefToType.equalsIgnoreCase("")){
                            return;
                        }

                        if (hrefToType.equalsIgnoreCase("Email")){
                            // The link value is the only recipient and the subject is empty.
                            String[] addresses = {hrefToString};
                            String subject = "";
                            composeEmail(addresses, subject);
                            return;
                        }
                        if (hrefToType.equalsIgnoreCase("Phone")){
                            // ACTION_DIAL with a tel: URI opens the dialer with the number filled
                            // in; it does not place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", hrefToString, null));
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(intent);
                            }else {
                                Utils.showSweetAlertError("Oops!", "Cannot open the call intent", mContext);
                            }
                            return;
                        }
                        if (hrefToType.equalsIgnoreCase("Webpage")){
                            String url = hrefToString;
                            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                url = "http://" + url;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                mContext.startActivity(intent);
                            }else {
                                Utils.showSweetAlertError("Oops!", "Cannot open the web intent", mContext);
                            }
                            return;
                        }
                        if (hrefToType.equalsIgnoreCase("Collection")){

                            String title = "Collection";

                            // An absent or empty collectionTitle falls back to "Collection".
                            if(typeProperties.has("collectionTitle")) {
                                title = typeProperties.getString("collectionTitle");
                                if (title.equalsIgnoreCase("")){
                                    title = "Collection";
                                }
                            }

                            Intent intent = new Intent(mContext, CollectionProducts.class);
                            intent.putExtra("id", hrefToString);
                            intent.putExtra("title", title);
                            mContext.startActivity(intent);
                            return;
                        }

                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra("id", hrefToString);
                        intent.putExtra("title", "Product");
                        mContext.startActivity(intent);
                        return;
                    }else {
                        // With no link type, the link value is treated as a product id; getString
                        // throws when title is missing, and the catch below then ends the tap
                        // without any action.
                        String title = typeProperties.getString("title");
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra("id", hrefToString);
                        intent.putExtra("title", title);
                        mContext.startActivity(intent);
                        return;
                    }

                }catch (JSONException e){

                }
            }
        });

        // The stored image name is appended to the base prefix held by NetworkManager to form the
        // full image URL.
        String imageUri = NetworkManager.sharedManager().AMAZONIMAGES + typeProperties.getString("bannerDDImage");

        Picasso.get()
                .load(imageUri)
                .into(mBannerImage, new Callback() {
                    // Success and failure both stop and hide the optional spinner and give the
                    // image full width with wrap-content height, so the cell's layout is settled
                    // either way.
                    @Override
                    public void onSuccess() {
                        if (progressBar != null) {
                            progressBar.setIndeterminate(false);
                            progressBar.setVisibility(View.GONE);
                        }
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mBannerImage.setLayoutParams(params);
                    }

                    @Override
                    public void onError(Exception e) {
                        if (progressBar != null) {
                            progressBar.setIndeterminate(false);
                            progressBar.setVisibility(View.GONE);
                        }

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        mBannerImage.setLayoutParams(params);
                    }
                });
    }
}
