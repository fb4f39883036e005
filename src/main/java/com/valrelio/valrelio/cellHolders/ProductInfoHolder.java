/*
 * Shows one product in a recycler row: its title, price, optional struck-through compare price,
 * star rating and favorite icon, each colored from a settings JSON object. The constructor binds
 * the views and applies the user font. The caller then passes bind the product and settings
 * objects. bind stores the product JSON, which the favorite handlers later copy into the shared
 * favorites list; it also stores the product id, which the reviews handler forwards. Favoriting
 * needs the user manager's login flag to be "1", and the holder's context must be a
 * ProductDetailsActivity because the favorite flow casts it.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.ProductDetailsActivity;
import com.valrelio.valrelio.activities.ReviewsActivity;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.UserManager;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductInfoHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.productTitle)
    TextView productTitle;
    @BindView(R.id.productPrice)
    TextView productPrice;
    @BindView(R.id.productCell)
    RelativeLayout productCell;
    @BindView(R.id.favLeft)
    ImageView favLeft;
    @BindView(R.id.favRight)
    ImageView favRight;
    @BindView(R.id.ratingStars)
    SimpleRatingBar simpleRatingBar;
    @BindView(R.id.comparePrice)
    TextView comparePriceTextView;
    /**
     * The item view's context, used for the font, image loading, toasts, dialogs and starting the
     * reviews screen.
     */
    Context mContext;
    /**
     * Stays empty until bind runs, so a reviews tap before binding sends an empty id.
     */
    String productID = "";

    /**
     * Starts as an empty object so the favorite flow never reads null; bind replaces it with the
     * row's product.
     */
    JSONObject productInfoLocal = new JSONObject();


    public ProductInfoHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        // Fills the annotated fields and hooks up the @OnClick handlers; bind relies on these
        // fields being set.
        ButterKnife.bind(this, itemView);
        new Calligrapher(this.mContext).setFont(itemView, UserManager.sharedManager().fontPath);
    }

    /**
     * Both icons run the same flow; bind makes at most one of them visible, chosen by
     * favoriteButtonLocation.
     */
    @OnClick(R.id.favLeft)
    public void favoriteClicked(){
        try {
            addToFavoritesFlow();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    @OnClick(R.id.favRight)
    public void favoriteClickedRight(){
        try {
            addToFavoritesFlow();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    /**
     * Puts the bound product at the front of the shared favorites array unless an entry with the
     * same product_id, compared ignoring case, is already there, then writes the whole array to
     * the "favorites" file. The success toast appears in both cases, so tapping an
     * already-favorited product still says it was added.
     */
    public void addToFavoritesFlow() throws JSONException{
        // This cast throws ClassCastException when the row is shown in any other activity; the
        // local is the toast's context.
        ProductDetailsActivity mContext = ((ProductDetailsActivity)this.mContext);
        if(UserManager.sharedManager().isLoggedin.equalsIgnoreCase("1")){
            boolean alreadyAdded = false;
           for (int k = 0; k<UserManager.sharedManager().favorites.length(); k++){
               try{
                   // A malformed entry, or a bound product without product_id, throws here and is
                   // only logged, so the loop moves on and that entry never counts as a match.
                   // Example: favorites [{product_id:"A1"}] and a product with "a1" match, and
                   // nothing is saved.
                   if(UserManager.sharedManager().favorites.getJSONObject(k).getString("product_id").equalsIgnoreCase(productInfoLocal.getString("product_id"))){
                       alreadyAdded = true;
                       break;
                   }
               }catch (JSONException e){
                   e.printStackTrace();
               }
           }
           if(!alreadyAdded){
               // Position 0 puts the newest favorite first; the full array is saved right after
               // the insert so the file matches memory.
               Utils.addToPos(0, productInfoLocal, UserManager.sharedManager().favorites);
               Utils.saveToFileSystem(this.mContext, UserManager.sharedManager().favorites.toString(), "favorites");
           }
            Toast.makeText(mContext, "Added to favorites!", Toast.LENGTH_SHORT).show();
        }else{
            Utils.showSweetAlertError("Oops!", "You must be logged in to favorite products!", this.mContext);
        }
    }

    /**
     * Reads rating, product_id, title, price and compare_at_price from info, and the color strings
     * from settings. A missing key throws JSONException, and an unparseable color throws from
     * Color.parseColor; either way the views after that point keep their previous state.
     */
    public void bind(JSONObject info, JSONObject settings) throws JSONException{

        this.productInfoLocal = info;
        // Float.parseFloat throws NumberFormatException when the rating string is not numeric.
        simpleRatingBar.setRating(Float.parseFloat(info.getString("rating")));
        productID = info.getString("product_id");
        String title = info.getString("title");
        Boolean showFav = true;
        productTitle.setText(title);
        // The currency prefix is joined to the raw price string as-is; with moneyFormat "$" and
        // price "19.99" the label reads "$19.99".
        String priceBlock = NetworkManager.sharedManager().moneyFormat + info.getString("price");
        productPrice.setText(priceBlock);

        String comparePrice = info.getString("compare_at_price");
        // Shown only when the compare price is non-empty and differs from the price ignoring case.
        // Price "10" with compare "12" shows "$12" struck through; compare "10" leaves this view
        // untouched.
        if(!comparePrice.equalsIgnoreCase("") && !comparePrice.equalsIgnoreCase(info.getString("price"))){
            comparePriceTextView.setText(NetworkManager.sharedManager().moneyFormat + comparePrice);
            comparePriceTextView.setTextColor(Color.parseColor(settings.getString("productPriceColor")));
            comparePriceTextView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        productTitle.setTextColor(Color.parseColor(settings.getString("productTitleColor")));
        productPrice.setTextColor(Color.parseColor(settings.getString("productPriceColor")));
        productCell.setBackgroundColor(Color.parseColor(settings.getString("productTitleDescriptionBackgroundColor")));
        simpleRatingBar.setFillColor(Color.parseColor(settings.getString("productRatingColor")));
        simpleRatingBar.setBorderColor(Color.parseColor(settings.getString("productRatingColor")));
        simpleRatingBar.setStarBorderWidth(2);

        // Only the matching side is made visible. Any other value leaves both icons as they are
        // and skips the tint and image load below.
        if(settings.getString("favoriteButtonLocation").equalsIgnoreCase("Left")){
            favLeft.setVisibility(View.VISIBLE);
        }else if(settings.getString("favoriteButtonLocation").equalsIgnoreCase("Right")){
            favRight.setVisibility(View.VISIBLE);
        }else{
            showFav = false;
        }

        if(showFav){
            String heartIcon = settings.getString("heartIconColor");
            favRight.setColorFilter(Color.parseColor(heartIcon));
            favLeft.setColorFilter(Color.parseColor(heartIcon));
            String favoriteIcon = settings.getString("productFavoriteIcon");
            // The icon URL is the image base, then the configured icon name, then ".png".
            String finalUrl = NetworkManager.sharedManager().IMAGES + favoriteIcon + ".png";
            Glide.with(this.mContext)
                    .load(finalUrl)
                    .asBitmap()
                    .centerCrop()
                    .into(new BitmapImageViewTarget(favLeft){
                        // The request is attached to favLeft, but the loaded bitmap is placed on
                        // both icons, so one load serves whichever side is visible.
                        @Override
                        protected void setResource(Bitmap resource) {
                            favRight.setImageBitmap(resource);
                            favLeft.setImageBitmap(resource);
                        }
                    });
        }


    }

    /**
     * Opens the reviews screen with the id stored by bind under the "productID" extra.
     */
    @OnClick(R.id.viewRatings)
    public void viewReviews(){
        Intent reviewsActivity = new Intent(this.mContext, ReviewsActivity.class);
        reviewsActivity.putExtra("productID", productID);
        mContext.startActivity(reviewsActivity);
    }


}
