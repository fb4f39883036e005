/*
 * Shows one product in a RecyclerView row (title, optional price, and an image drawn either round
 * or rectangular) and opens a detail or collection screen when the row is tapped. The constructor
 * binds the views and applies the user's font. bind runs for each item: it resets the image views,
 * picks the image size and shape, and then either takes a bitmap from the shared UserManager
 * cachedImages store or downloads it with Glide. Downloaded bitmaps get a border on a background
 * thread, are shown on the UI thread and are stored in that cache. A failed download falls back to
 * retryFailed with the URL that has no size suffix.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.CollectionProducts;
import com.valrelio.valrelio.activities.ParentActivty;
import com.valrelio.valrelio.activities.ProductDetailsActivity;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.productTitle) TextView mProductText;
    @BindView(R.id.squareImageView) ImageView mSquareImageView;
    /**
     * These three are nullable because the binder looks them up as optional. stopBar and the price
     * code check for null before using them.
     */
    @BindView(R.id.circleImageView) @Nullable CircleImageView mCircleImageView;
    @BindView(R.id.productCell) RelativeLayout productCell;
    @BindView(R.id.productPrice) @Nullable TextView mProductPrice;
    @BindView(R.id.progressBar) @Nullable ProgressBar progressBar;

    /**
     * Taken from the item view. bind and the load callbacks cast it to ParentActivty for the
     * screen width and for runOnUiThread, so the row must be inflated in that activity.
     */
    Context mContext;
    public boolean mIsRound = false;
    // Cache key of the image this holder is bound to; a load for an earlier bind does not show.
    String mImageKey;

    public ProductHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // Fields must be bound before the font is applied or bind reads them.
        ButterKnife.bind(this, itemView);

        Calligrapher calligraphy = new Calligrapher(mContext);
        // The font is applied to the whole item view tree, using the path held by UserManager.
        calligraphy.setFont(itemView, UserManager.sharedManager().fontPath);
    }

    /**
     * Called on every path that ends loading: no image URL, a cache hit, a finished download and a
     * failed retry. Calling it again has no further effect, and it does nothing when the layout
     * has no progress bar.
     */
    public void stopBar(){
        if(progressBar != null){
            progressBar.setIndeterminate(false);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * productDetail must contain "main_image_extracted" and "title", or getString throws
     * JSONException partway through. titleColor and priceColor go through Color.parseColor, so
     * each must be a color string it accepts. cachePrefix keeps keys apart when one URL is shown
     * in several cell types.
     */
    public void bind(final JSONObject productDetail, Boolean isRound, String titleColor, String productBorderColor, String cellType, String priceColor, Boolean quadCell, final String cachePrefix) throws JSONException {

        // In "Fit" mode the square view keeps the image's aspect ratio instead of cropping it.
        if(NetworkManager.sharedManager().ASPECTRATIO.equalsIgnoreCase("Fit")){
            if(mSquareImageView != null){
                mSquareImageView.setAdjustViewBounds (true);
                mSquareImageView.setScaleType (ImageView.ScaleType.FIT_CENTER);
                if(cellType.equalsIgnoreCase("horizontalDD")){
                    if(!NetworkManager.sharedManager().ddHeight.equalsIgnoreCase("")){
                    }
                }
            }
        }

        // Visibility changes only when "showPrice" is present. Without the key, the price view
        // keeps whatever visibility it had before.
        if(productDetail.has("showPrice")){
            if(!productDetail.getBoolean("showPrice")){
                mProductPrice.setVisibility(View.INVISIBLE);
            } else {
                mProductPrice.setVisibility(View.VISIBLE);
            }
        }

        // The listener reads productDetail at tap time, not at bind time. The id comes from
        // "value", then "product_id", then "bannerDDLinkToValue", and stays "" when none is
        // present. For example {"product_id":"42","title":"Hat"} with no "linkType" opens
        // ProductDetailsActivity with id "42" and title "Hat".
        productCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String productId = "";
                    if(productDetail.has("value")){
                        productId = productDetail.getString("value");
                    } else if(productDetail.has("product_id")){
                        productId = productDetail.getString("product_id");
                    } else if(productDetail.has("bannerDDLinkToValue")){
                        productId = productDetail.getString("bannerDDLinkToValue");
                    }

                    // A missing "title" throws here, and the catch below logs it, so the tap
                    // does nothing.
                    String title = productDetail.getString("title");

                    // Only this branch checks that the intent resolves and shows an error alert
                    // when it does not.
                    if(!productDetail.has("linkType")) {
                        Intent detailsIntent =  new Intent(mContext, ProductDetailsActivity.class);
                        if (detailsIntent.resolveActivity(mContext.getPackageManager()) != null) {
                            detailsIntent.putExtra("id", productId);
                            detailsIntent.putExtra("title", title);
                            mContext.startActivity(detailsIntent);
                        } else {
                            Utils.showSweetAlertError("Oops!", "Cannot open the new intent", mContext);
                        }
                    }
                    else if(productDetail.getString("linkType").equalsIgnoreCase("Collection")){
                        Intent detailsIntent = new Intent(mContext, CollectionProducts.class);
                        detailsIntent.putExtra("id", productId);
                        detailsIntent.putExtra("title", title);
                        mContext.startActivity(detailsIntent);
                    }
                    else {
                        Intent detailsIntent =  new Intent(mContext, ProductDetailsActivity.class);
                        detailsIntent.putExtra("id", productId);
                        detailsIntent.putExtra("title", title);
                        mContext.startActivity(detailsIntent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // "grande" is the default size suffix. Horizontal cells switch it to "medium" below.
        String imageSize = "grande";

        // Quad cells are sized to the screen width. With a 1080 px screen, quadCellRow "2" gives
        // 540 px, and any other value gives 1080/3 = 360 px, using integer division.
        if(cellType.equalsIgnoreCase("quadCollectionDD") && quadCell == true){
            if(NetworkManager.sharedManager().quadCellRow.equalsIgnoreCase("2")){
                productCell.getLayoutParams().width = Utils.getScreenWidth((ParentActivty) mContext) / 2;
            }
            else {
                productCell.getLayoutParams().width = Utils.getScreenWidth((ParentActivty) mContext) / 3;
            }
        }

        if(cellType.equalsIgnoreCase("horizontalDD") || cellType.equalsIgnoreCase("horizontalDDRound")){
            imageSize = "medium";
        }

        // With no image URL the indicator stops here, but the image branch below still runs.
        if(productDetail.has("main_image_extracted")){
            if(productDetail.getString("main_image_extracted").equalsIgnoreCase("")){
                stopBar();
            }
        } else {
            stopBar();
        }

        // "Fit" mode always takes the rectangular path, whatever isRound says.
        if(NetworkManager.sharedManager().ASPECTRATIO.equalsIgnoreCase("Fit")){
            isRound = false;
        }

        if(isRound){
            String imageURL;
            final String originalURL;
            // Both image views are cleared first so a recycled row never keeps the previous
            // product's picture while this one loads.
            mSquareImageView.setImageBitmap(null);
            if(mCircleImageView != null){
                mCircleImageView.setImageBitmap(null);
            }
            mCircleImageView.setVisibility(View.VISIBLE);
            mSquareImageView.setVisibility(View.GONE);

            mCircleImageView.setBackgroundColor(Color.WHITE);

            imageURL = productDetail.getString("main_image_extracted");
            originalURL = productDetail.getString("main_image_extracted");

            // The size goes in front of the extension. With imageSize "medium", "img/a.png"
            // becomes "img/a_medium.png". replace changes every occurrence, and a URL with none of
            // these extensions is used unchanged.
            if (imageURL.toLowerCase().contains(".png")) {
                imageURL = imageURL.replace(".png", "_"+imageSize+".png");
            } else if (imageURL.toLowerCase().contains(".jpg")) {
                imageURL = imageURL.replace(".jpg", "_"+imageSize+".jpg");
            } else if (imageURL.toLowerCase().contains(".jpeg")) {
                imageURL = imageURL.replace(".jpeg", "_"+imageSize+".jpeg");
            }

            // The key uses the sized URL. Prefix "home" and "img/a_grande.jpg" give
            // "home_img/a_grande.jpg". It is stored in mImageKey before any load starts, so
            // callbacks from this bind match it and those from an earlier bind do not.
            final String cacheKey = cachePrefix+"_"+imageURL;
            mImageKey = cacheKey;
            if(UserManager.sharedManager().cachedImages.has(cacheKey)) {
                // A key holding null stops the indicator and leaves the view cleared, without
                // attempting a download. A load still pending for an earlier bind is cancelled.
                Glide.clear(mCircleImageView);
                // The load callbacks in this class store Bitmaps under these keys, and this cast
                // relies on that.
                Bitmap image = (Bitmap) UserManager.sharedManager().cachedImages.get(cacheKey);
                if(image != null){
                    mCircleImageView.setImageBitmap(image);
                    stopBar();
                } else {
                    stopBar();
                }
            } else {

                // Below Lollipop every "https" in the URL becomes "http" before the download.
                // retryFailed does not do this.
                if(Build.VERSION.SDK_INT  < Build.VERSION_CODES.LOLLIPOP) {
                    imageURL = imageURL.replace("https", "http");
                }

                // The view shows the placeholder until the custom target below handles the result.
                // Both overrides reroute what a plain target would do.
                Glide.with(mContext)
                        .load(imageURL)
                        .asBitmap()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.biglogo)
                        .centerCrop()
                        .into(new BitmapImageViewTarget(mCircleImageView)
                        {
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // The retry uses the unsized URL but the same cacheKey, so a
                                // success is found on the next bind of this sized URL.
                                retryFailed(originalURL, productBorderColor, cacheKey, mCircleImageView);
                            }

                            @Override
                            protected void setResource(final Bitmap resource) {
                                // The border is drawn off the UI thread. The result is handed back
                                // through runOnUiThread because views may only be touched there.
                                AsyncTask.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The round path passes productBorderColor to addBorder
                                        // unchanged, with no white default.
                                        final Bitmap bordered = Utils.addBorder(resource, mContext, productBorderColor);
                                        ((ParentActivty)mContext).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The bitmap is cached even when the row has moved
                                                // on to another item, but it is drawn only if
                                                // mImageKey still matches. When no bordered bitmap
                                                // comes back, the raw one is shown and cached
                                                // instead.
                                                stopBar();
                                                if(bordered != null){
                                                    if (cacheKey.equals(mImageKey)) mCircleImageView.setImageBitmap(bordered);
                                                    try {
                                                        // If put throws, the error is logged and the bitmap
                                                        // is shown but not cached, so the next bind
                                                        // downloads it again.
                                                        UserManager.sharedManager().cachedImages.put(cacheKey, bordered);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                } else {
                                                    if (cacheKey.equals(mImageKey)) mCircleImageView.setImageBitmap(resource);
                                                    try {
                                                        UserManager.sharedManager().cachedImages.put(cacheKey, resource);
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                });
                            }

                        });

            }
        }

        else {
            mSquareImageView.setImageBitmap(null);
            if(mCircleImageView != null){
                mCircleImageView.setImageBitmap(null);
                // The circle view is hidden only when the layout has one, so a rectangular row
                // never shows both views.
                mCircleImageView.setVisibility(View.GONE);
            }

            mSquareImageView.setVisibility(View.VISIBLE);
            // Transparent here, where the round path uses white, so "Fit" images show the cell
            // behind any letterboxing.
            mSquareImageView.setBackgroundColor(Color.TRANSPARENT);

            String imageURL;
            final String originalURL;
            imageURL = productDetail.getString("main_image_extracted");
            originalURL = productDetail.getString("main_image_extracted");

            if (imageURL.toLowerCase().contains(".png")) {
                imageURL = imageURL.replace(".png", "_"+imageSize+".png");
            } else if (imageURL.toLowerCase().contains(".jpg")) {
                imageURL = imageURL.replace(".jpg", "_"+imageSize+".jpg");
            } else if (imageURL.toLowerCase().contains(".jpeg")) {
                imageURL = imageURL.replace(".jpeg", "_"+imageSize+".jpeg");
            }

            final String cacheKey = cachePrefix + "_" + imageURL;
            mImageKey = cacheKey;
            // A cache hit cancels a pending Glide load on this view, just as the round path does,
            // so an older request cannot overwrite the cached bitmap.
            if (UserManager.sharedManager().cachedImages.has(cacheKey)) {
                Glide.clear(mSquareImageView);
                Bitmap image = (Bitmap) UserManager.sharedManager().cachedImages.get(cacheKey);
                if (image != null) {
                    mSquareImageView.setImageBitmap(image);
                    stopBar();
                } else {
                    stopBar();
                }
            } else {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    imageURL = imageURL.replace("https", "http");
                }

                // "Fit" loads with fitCenter to match the scale type set at the top of bind. The
                // other branch crops. Neither rectangular branch disables animation, unlike the
                // round one.
                if(NetworkManager.sharedManager().ASPECTRATIO.equalsIgnoreCase("Fit")){
                    Glide.with(mContext)
                            .load(imageURL)
                            .asBitmap()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.biglogo)
                            .fitCenter()
                            .into(new BitmapImageViewTarget(mSquareImageView)
                            {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    retryFailed(originalURL,productBorderColor, cacheKey, mSquareImageView);
                                }

                                @Override
                                protected void setResource(final Bitmap resource) {
                                    AsyncTask.execute(new Runnable() {
                                        @Override
                                        public void run() {

                                            String border = productBorderColor;

                                            // An empty border color falls back to white, because
                                            // Color.parseColor throws on "".
                                            if(border.equalsIgnoreCase("")){
                                                border = "#FFFFFF";
                                            }

                                            // The rectangular paths use addBorderNoneCircle. Its
                                            // result is handled the same way as in the round path.
                                            final Bitmap bordered = Utils.addBorderNoneCircle(resource, Color.parseColor(border), 2, 2, mContext);

                                            ((ParentActivty)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stopBar();
                                                    if(bordered != null){
                                                        if (cacheKey.equals(mImageKey)) mSquareImageView.setImageBitmap(bordered);
                                                        try {
                                                            UserManager.sharedManager().cachedImages.put(cacheKey, bordered);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        if (cacheKey.equals(mImageKey)) mSquareImageView.setImageBitmap(resource);
                                                        try {
                                                            UserManager.sharedManager().cachedImages.put(cacheKey, resource);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                            });
                } else {
                    // Same as the "Fit" branch except that the image is center-cropped.
                    Glide.with(mContext)
                            .load(imageURL)
                            .asBitmap()
                            .format(DecodeFormat.PREFER_ARGB_8888)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.biglogo)
                            .centerCrop()
                            .into(new BitmapImageViewTarget(mSquareImageView)
                            {
                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    retryFailed(originalURL, productBorderColor, cacheKey, mSquareImageView);
                                }

                                @Override
                                protected void setResource(final Bitmap resource) {
                                    AsyncTask.execute(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Same white default as above, so parseColor never
                                            // sees an empty string.
                                            String border = productBorderColor;

                                            if(border.equalsIgnoreCase("")){
                                                border = "#FFFFFF";
                                            }

                                            final Bitmap bordered = Utils.addBorderNoneCircle(resource, Color.parseColor(border), 2, 2, mContext);

                                            ((ParentActivty)mContext).runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    stopBar();
                                                    if(bordered != null){
                                                        // This stale-row check guards the view only, and the
                                                        // cache is still filled under this bind's key.
                                                        if (cacheKey.equals(mImageKey)) mSquareImageView.setImageBitmap(bordered);
                                                        try {
                                                            UserManager.sharedManager().cachedImages.put(cacheKey, bordered);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        if (cacheKey.equals(mImageKey)) mSquareImageView.setImageBitmap(resource);
                                                        try {
                                                            UserManager.sharedManager().cachedImages.put(cacheKey, resource);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    });
                                }

                            });
                }
            }
        }

        // The title is read again here, so a missing "title" throws after the image load has
        // already started.
        mProductText.setText(productDetail.getString("title"));
        mProductText.setTextColor(Color.parseColor(titleColor));

        // The price is the money format followed by the raw value, so "$" and "9.99" show "$9.99".
        // Without "price" the old text stays.
        if(productDetail.has("price") && mProductPrice != null){
            mProductPrice.setText(NetworkManager.sharedManager().moneyFormat + productDetail.getString("price"));
            mProductPrice.setTextColor(Color.parseColor(priceColor));
        }
    }

    /**
     * Loads the unsuffixed URL into imageView and stores the result under the original sized
     * cacheKey, so the next bind hits the cache. A failed retry stops the indicator and does not
     * retry again. It always uses centerCrop and the rectangular border, whatever view it was
     * given.
     */
    public void retryFailed(final String URL, final String productBorderColor, final String cacheKey, final ImageView imageView) {
        // Some layouts have no circle view, so the round path can pass null. In that case nothing
        // is retried and the indicator keeps running.
        if (imageView == null) {
            return;
        }
        // URL is used exactly as passed, with no https rewrite, and the load is not chained to
        // further retries.
        Glide.with(mContext)
                .load(URL)
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.biglogo)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView)
                {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // The retry failing is the end of the chain, so only the indicator is
                        // stopped and nothing is cached.
                        stopBar();
                    }

                    @Override
                    protected void setResource(final Bitmap resource) {
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {

                                String border = productBorderColor;

                                // An empty color becomes white here too, keeping parseColor from
                                // throwing.
                                if(border.equalsIgnoreCase("")){
                                    border = "#FFFFFF";
                                }

                                final Bitmap bordered = Utils.addBorderNoneCircle(resource, Color.parseColor(border), 2, 2, mContext);

                                ((ParentActivty)mContext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        stopBar();
                                        if(bordered != null){
                                            // The view is drawn only if this row still carries the
                                            // key of the bind that started the first load.
                                            // Otherwise the result is cached only.
                                            if (cacheKey.equals(mImageKey)) imageView.setImageBitmap(bordered);
                                            try {
                                                UserManager.sharedManager().cachedImages.put(cacheKey, bordered);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            if (cacheKey.equals(mImageKey)) imageView.setImageBitmap(resource);
                                            try {
                                                // When no bordered bitmap comes back, the raw bitmap
                                                // is cached under the same key, so the next bind
                                                // shows it without a border.
                                                UserManager.sharedManager().cachedImages.put(cacheKey, resource);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                });
                            }
                        });
                    }

                });
    }
}
