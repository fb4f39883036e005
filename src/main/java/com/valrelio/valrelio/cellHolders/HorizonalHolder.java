/*
 * A RecyclerView row that shows a horizontally scrolling, snapping list of products, with an
 * optional header, styled from a JSON description. The constructor binds the views, applies the
 * shared font and sets up the inner list once. bind is then called for each row's JSON: it sets
 * the row height, records the collection ID, reads and defaults the colors, fills the header, and
 * installs a new ProductAdapter. The click listener reads collectionID, which bind writes, so a
 * tap opens the collection screen only when the last bind found a collection_id.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.CollectionProducts;
import com.valrelio.valrelio.adapters.ProductAdapter;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HorizonalHolder extends RecyclerView.ViewHolder {

    /**
     * Taken from the item view, then used for the intent, Glide, the adapter and the dp-to-pixel
     * conversion.
     */
    Context mContext;
    /**
     * Empty means a tap on the row does nothing. bind resets it on every call so a recycled row
     * never keeps an older row's ID.
     */
    String collectionID = "";
    LinearLayoutManager mLinearLayoutManager;
    ProductAdapter mProductAdapter;
    @BindView(R.id.horizontalList)
    RecyclerView mHoriztonalList;
    @Nullable @BindView(R.id.leftIcon)
    ImageView mLeftIcon;

    @Nullable @BindView(R.id.leftText)
    TextView mLeftText;

    @BindView(R.id.horizontalHolder)
    RelativeLayout mHorizontalHolder;

    @Nullable @BindView(R.id.header)
    RelativeLayout mHeader;

    @Nullable
    @BindView(R.id.rightText)
    TextView mRightText;

    @Nullable @BindView(R.id.rightIcon)
    ImageView mRightIcon;

    @Nullable @BindView(R.id.cycleHolder)
    RelativeLayout cycleHolder;

    public HorizonalHolder(View itemView) {
        super(itemView);

        mContext = itemView.getContext();

        // Must run before any field below is used, because the fields stay null until binding. The
        // list and the holder layout are required views, so a layout without them fails here.
        ButterKnife.bind(this, itemView);
        Calligrapher calligrapher = new Calligrapher(mContext);
        // Applies the font path held by UserManager to every text view in the item tree.
        calligrapher.setFont(itemView, UserManager.sharedManager().fontPath);

        mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mHoriztonalList.setLayoutManager(mLinearLayoutManager);
        mHoriztonalList.setHasFixedSize(true);
        // Keeps up to 20 off-screen product views ready for reuse before they go back to the
        // shared pool.
        mHoriztonalList.setItemViewCacheSize(20);

        mHoriztonalList.setDrawingCacheEnabled(true);
        mHoriztonalList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        OverScrollDecoratorHelper.setUpOverScroll(mHoriztonalList, OverScrollDecoratorHelper.ORIENTATION_HORIZONTAL);

        mHorizontalHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only set by bind, so taps before the first bind, or on a row whose products
                // carry no collection_id, are ignored.
                if (collectionID.length() != 0) {
                    Intent intent = new Intent(mContext, CollectionProducts.class);
                    intent.putExtra("id", collectionID);
                    // A row without a header has no title to pass.
                    intent.putExtra("title", mLeftText == null ? "" : mLeftText.getText().toString());
                    mContext.startActivity(intent);
                }
            }
        });

        // After a fling, the nearest product snaps into place instead of stopping part-way.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mHoriztonalList);

    }

    /**
     * Throws JSONException when "type", "elementid", "collectionProducts" or any key read for the
     * row's type is missing.
     */
    public void bind(JSONObject jsonObject) throws JSONException {

        String type = jsonObject.getString("type");

        // The height override applies only when NetworkManager holds a non-empty ddHeight and the
        // type is horizontalDD. Every other row keeps its layout height.
        if (!NetworkManager.sharedManager().ddHeight.equalsIgnoreCase("")) {
            if (type.equalsIgnoreCase("horizontalDD"))
            {
                // Float.valueOf throws NumberFormatException when ddHeight is not numeric.
                Float ddHeight = Float.valueOf(NetworkManager.sharedManager().ddHeight);
                // Converts dp to pixels. For example, ddHeight "150" at density 2.0 gives 300 px.
                float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ddHeight, mContext.getResources().getDisplayMetrics());

                ViewGroup.LayoutParams params = mHorizontalHolder.getLayoutParams();
                params.height = (int) px;
                if (cycleHolder != null){
                    params = cycleHolder.getLayoutParams();
                    // The cast happens before the subtraction, and 30 is raw pixels rather than
                    // dp. So 300.0 px gives a holder height of 300 and a cycleHolder height of
                    // 270.
                    params.height = (int)px - 30;
                }
            }
        }

        String element_id = jsonObject.getString("elementid");
        JSONArray dataArray = jsonObject.getJSONArray("collectionProducts");

        // Only the first product's collection_id is taken for the whole row. An empty array or a
        // missing key leaves collectionID empty.
        collectionID = "";
        if (dataArray.length() != 0) {
            JSONObject collectionObject = dataArray.getJSONObject(0);

            if (collectionObject.has("collection_id")) {
                collectionID = collectionObject.getString("collection_id");
            }
        }

        // Passed to ProductAdapter. It is false for horizontalDD and pictureCollectionDD, and true
        // for every other type.
        Boolean isCircule = true;

        String iconColor = "";
        String actionIconColor = "";
        String headerColor = "";
        String cellBackgroundColor = "";
        String headerTitleColor = "";
        String actionTitleColor = "";
        String productBorderColor = "";
        String productTitleColor = "";
        String headerTitle = "";
        String actionTitle = "";
        String actionIcon = "";
        String headerIcon = "";
        String originPriceColor = "";


        // horizontalDD reads all twelve horizontalDD* keys. pictureCollectionDD reads four keys
        // plus its price color and fixes the rest to "#000000". Any other type, including unknown
        // ones, reads the horizontalDDRound* keys. Only pictureCollectionDD sets originPriceColor.
        if (type.equalsIgnoreCase("horizontalDD"))
        {
            isCircule = false;



            iconColor = jsonObject.getString("horizontalDDIconColor");
            actionIconColor = jsonObject.getString("horizontalDDActionIconColor");
            headerColor = jsonObject.getString("horizontalDDHeaderColor");
            cellBackgroundColor = jsonObject.getString("horizontalDDCellBackgroundColor");
            headerTitleColor = jsonObject.getString("horizontalDDHeaderTitleColor");
            actionTitleColor = jsonObject.getString("horizontalDDActionTitleColor");
            productBorderColor = jsonObject.getString("horizontalDDProductBorderColor");
            productTitleColor = jsonObject.getString("horizontalDDProductTitleColor");
            headerTitle = jsonObject.getString("horizontalDDHeaderTitle");
            actionTitle = jsonObject.getString("horizontalDDActionTitle");
            actionIcon = jsonObject.getString("horizontalDDActionIcon");
            headerIcon = jsonObject.getString("horizontalDDHeaderIcon");
        }
        else if (type.equalsIgnoreCase("pictureCollectionDD"))
        {
            isCircule = false;
            iconColor = "#000000";
            actionIconColor = "#000000";
            headerColor = "#000000";
            cellBackgroundColor = jsonObject.getString("pictureCollectionDD_CellBackground");
            headerTitleColor = "#000000";
            actionTitleColor = "#000000";
            productBorderColor = jsonObject.getString("pictureCollectionDD_ProductBorderColor");
            productTitleColor = jsonObject.getString("pictureCollectionDD_TitleColor");
            headerTitle = "#000000";
            actionTitle = "#000000";
            actionIcon = "#000000";
            headerIcon = "#000000";
            originPriceColor = jsonObject.getString("pictureCollectionDD_PriceColor");
        }
        else
        {
            isCircule = true;
            iconColor = jsonObject.getString("horizontalDDRoundIconColor");
            actionIconColor = jsonObject.getString("horizontalDDRoundActionIconColor");
            headerColor = jsonObject.getString("horizontalDDRoundHeaderColor");
            cellBackgroundColor = jsonObject.getString("horizontalDDRoundCellBackgroundColor");
            headerTitleColor = jsonObject.getString("horizontalDDRoundHeaderTitleColor");
            actionTitleColor = jsonObject.getString("horizontalDDRoundActionTitleColor");
            productBorderColor = jsonObject.getString("horizontalDDRoundProductBorderColor");
            productTitleColor = jsonObject.getString("horizontalDDRoundProductTitleColor");
            headerTitle = jsonObject.getString("horizontalDDRoundHeaderTitle");
            actionTitle = jsonObject.getString("horizontalDDRoundActionTitle");
            actionIcon = jsonObject.getString("horizontalDDRoundActionIcon");
            headerIcon = jsonObject.getString("horizontalDDRoundHeaderIcon");
        }

        // Every empty value below falls back to "#FFFFFF", so Color.parseColor never receives an
        // empty string from these fields.
        if (iconColor.equalsIgnoreCase("") || iconColor == null)
            iconColor = "#FFFFFF";

        if (actionIconColor.equalsIgnoreCase("") || actionIconColor == null)
            actionIconColor = "#FFFFFF";

        if (headerColor.equalsIgnoreCase("") || headerColor == null)
            headerColor = "#FFFFFF";

        if (cellBackgroundColor.equalsIgnoreCase("") || cellBackgroundColor == null)
            cellBackgroundColor = "#FFFFFF";

        if (headerTitleColor.equalsIgnoreCase("") || headerTitleColor == null)
            headerTitleColor = "#FFFFFF";

        if (actionTitleColor.equalsIgnoreCase("") || actionTitleColor == null)
            actionTitleColor = "#FFFFFF";

        if (productBorderColor.equalsIgnoreCase("") || productBorderColor == null)
            productBorderColor = "#FFFFFF";

        if (productTitleColor.equalsIgnoreCase("") || productTitleColor == null)
            productTitleColor = "#FFFFFF";

        if (headerTitle.equalsIgnoreCase("") || headerTitle == null)
            headerTitle = "#FFFFFF";

        if (actionTitle.equalsIgnoreCase("") || actionTitle == null)
            actionTitle = "#FFFFFF";

        if (actionIcon.equalsIgnoreCase("") || actionIcon == null)
            actionIcon = "#FFFFFF";

        if (headerIcon.equalsIgnoreCase("") || headerIcon == null)
            headerIcon = "#FFFFFF";

        if (originPriceColor.equalsIgnoreCase("") || originPriceColor == null)
            originPriceColor = "#FFFFFF";



        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // color name it does not know.
        mHorizontalHolder.setBackgroundColor(Color.parseColor(cellBackgroundColor));
        // The header and its texts and icons are optional views. This block is skipped entirely
        // for layouts without a header.
        if (mHeader != null) {
            mHeader.setBackgroundColor(Color.parseColor(headerColor));

            mLeftText.setText(headerTitle);
            mLeftText.setTextColor(Color.parseColor(headerTitleColor));
            mLeftIcon.setColorFilter(Color.parseColor(iconColor));


            mRightText.setText(actionTitle);
            mRightText.setTextColor(Color.parseColor(actionTitleColor));
            mRightIcon.setColorFilter(Color.parseColor(actionIconColor));


            // Icon names become image URLs. For example, actionIcon "cart" becomes IMAGES +
            // "cart.png".
            String urlString = NetworkManager.sharedManager().IMAGES + actionIcon + ".png";

            // Glide shows a half-size thumbnail first, then the full bitmap scaled with fitCenter.
            // The overriding target puts each bitmap straight onto the icon view.
            Glide.with(mContext)
                    .load(urlString)
                    .asBitmap()
                    .thumbnail(0.5f)
                    .fitCenter()
                    .into(new BitmapImageViewTarget(mRightIcon) {
                        @Override
                        protected void setResource(Bitmap resource)
                        {
                            mRightIcon.setImageBitmap(resource);
                        }
                    });

            String headerIconURL = NetworkManager.sharedManager().IMAGES + headerIcon + ".png";

            Glide.with(mContext)
                    .load(headerIconURL)
                    .asBitmap()
                    .thumbnail(0.5f)
                    .fitCenter()
                    .into(new BitmapImageViewTarget(mLeftIcon) {
                        @Override
                        protected void setResource(Bitmap resource)
                        {
                            mLeftIcon.setImageBitmap(resource);
                        }
                    });
        }

        // A fresh adapter is built on every bind, so a recycled row drops its previous products.
        // The whole product array, the type and the element ID are handed to it.
        mProductAdapter = new ProductAdapter(dataArray, mContext, isCircule, productTitleColor, productBorderColor, type, originPriceColor, false, element_id);
        mHoriztonalList.setAdapter(mProductAdapter);

    }
}
