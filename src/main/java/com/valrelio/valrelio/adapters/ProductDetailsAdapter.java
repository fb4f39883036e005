/*
 * Lays out a product page whose rows, and their order, are given by an array of row-name strings.
 * getItemViewType maps each name to one of six view-type constants, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder binds it. Every holder receives the same two objects, the
 * product info and the theme data, regardless of position, so only the order array decides which
 * rows appear and where. A name listed twice gives two rows of that kind.
 */
package com.valrelio.valrelio.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.cellHolders.ProductCartHolder;
import com.valrelio.valrelio.cellHolders.ProductDescriptionHolder;
import com.valrelio.valrelio.cellHolders.ProductInfoHolder;
import com.valrelio.valrelio.cellHolders.ProductLinkHolder;
import com.valrelio.valrelio.cellHolders.ProductPictureHolder;
import com.valrelio.valrelio.cellHolders.ProductStyleHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter to populate the product details list
 */


public class ProductDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;

    /**
     * These start as empty JSON values, but the constructor replaces all three with its arguments.
     */
    JSONArray mProductOrder = new JSONArray();
    JSONObject mProductInfo = new JSONObject();
    JSONObject mThemeData = new JSONObject();

    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder and onBindViewHolder both
     * switch on them.
     */
    public static final int VIEW_TYPE_PRODUCTINFO = 1;
    public static final int VIEW_TYPE_PICTURES = 2;
    public static final int VIEW_TYPE_STYLES = 3;
    public static final int VIEW_TYPE_LINKS = 4;
    public static final int VIEW_TYPE_DESCRIPTION = 5;
    public static final int VIEW_TYPE_CART= 6;

    public ProductDetailsAdapter(JSONArray productOrder, Context context, JSONObject productInfo, JSONObject themeData) {
        mProductOrder = productOrder;
        mContext = context;
        mProductInfo = productInfo;
        mThemeData = themeData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View productTitle;
        View productPictures;
        View productStyles;
        View productLinks;
        View productDescription;
        View productCart;

        // All six layouts are inflated on each call; only the one for the requested type is
        // wrapped in a holder and returned.
        productTitle = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_info_cell, viewGroup, false);
        productPictures = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_picture_cell, viewGroup, false);
        productStyles = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_style_cell, viewGroup, false);
        productLinks = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_links_cell, viewGroup, false);
        productDescription = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_description_cell, viewGroup, false);
        productCart = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.product_cart_cell, viewGroup, false);

        switch(i) {
            case VIEW_TYPE_PRODUCTINFO:
                return new ProductInfoHolder(productTitle);
            case VIEW_TYPE_PICTURES:
                return new ProductPictureHolder(productPictures);
            case VIEW_TYPE_STYLES:
                return new ProductStyleHolder(productStyles);
            case VIEW_TYPE_LINKS:
                return new ProductLinkHolder(productLinks);
            case VIEW_TYPE_DESCRIPTION:
                return new ProductDescriptionHolder(productDescription);
            case VIEW_TYPE_CART:
                return new ProductCartHolder(productCart);
            default:
                // Only reached for ids outside 1 to 6, which getItemViewType never returns.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {


        // The position only selects the row kind; the data passed to bind is the same for every
        // row. A JSONException thrown inside a holder's bind is printed, and the rest of that bind
        // is skipped.
        switch (getItemViewType(i)) {
            case VIEW_TYPE_PRODUCTINFO:
                try {
                    ProductInfoHolder productInfoHolder = (ProductInfoHolder) viewHolder;
                    productInfoHolder.bind(mProductInfo, mThemeData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_PICTURES:
                try {
                    ProductPictureHolder productPictureHolder = (ProductPictureHolder) viewHolder;
                    productPictureHolder.bind(mProductInfo, mThemeData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_STYLES:
                try {
                    ProductStyleHolder productStyleHolder = (ProductStyleHolder) viewHolder;
                    productStyleHolder.bind(mProductInfo, mThemeData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_LINKS:
                try {
                    ProductLinkHolder productLinkHolder = (ProductLinkHolder) viewHolder;
                    productLinkHolder.bind(mProductInfo, mThemeData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_DESCRIPTION:
                try {
                    ProductDescriptionHolder productDescriptionHolder = (ProductDescriptionHolder) viewHolder;
                    productDescriptionHolder.bind(mProductInfo, mThemeData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case VIEW_TYPE_CART:
                try {
                    ProductCartHolder productCartHolder = (ProductCartHolder) viewHolder;
                    productCartHolder.bind(mProductInfo, mThemeData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per entry in the order array:
        // ["productPictureCell","productTitleAndPriceCell","productAddToCartContainer"] yields
        // three rows, pictures, then title and price, then add-to-cart.
        return mProductOrder.length();
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // getString throws for an index with no value; an unlisted name, or a failed read,
            // ends at the product info fallback below.
            switch (mProductOrder.getString(position)){
                case "productTitleAndPriceCell":
                    return VIEW_TYPE_PRODUCTINFO;
                case "productPictureCell":
                    return VIEW_TYPE_PICTURES;
                case "productOptionsAvailable":
                    return VIEW_TYPE_STYLES;
                case "productExternalLinks":
                    return VIEW_TYPE_LINKS;
                case "productDescriptionCell":
                    return VIEW_TYPE_DESCRIPTION;
                case "productAddToCartContainer":
                    return VIEW_TYPE_CART;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return VIEW_TYPE_PRODUCTINFO;
    }
}
