/*
 * Holds app-wide mutable state in one lazily created instance: theme colors kept as strings, cart
 * and product option choices, account and checkout flags, per-screen navigation overrides, push
 * data and article details. It has no logic of its own. Other classes read and write the public
 * fields directly, so each value is whatever the last writer stored, and a new process starts
 * again from the defaults below.
 */
package com.valrelio.valrelio.managers;

import android.app.NotificationManager;
import android.os.Bundle;

import com.shopify.buy3.Storefront;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserManager {
    
    // Shared instance
    private static UserManager instance = null;
    
    /**
     * Protected so that shared access goes through sharedManager().
     */
    protected UserManager() { }
    
    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static  UserManager sharedManager() {
        if (instance == null) {
            instance = new UserManager();
        }
        return(instance);
    }
    
    public NotificationManager notificationManager;
    
    public String headerBackgroundColor;
    public String headerTitleColor;
    
    /**
     * Starts at 0 for each new process.
     */
    public int currentPushID = 0;
    
    public String selectedValue     = "";
    
    public String cartBtnBGColor    = "";
    public String cartBtnTextColor  = "";
    
    public boolean comingFromSettings = false;
    
    public String cartCellBGColor   = "";
    public String cartBtnTitle      = "";
    
    public Boolean viewingSearch = false;
    
    public String selectedOption1  = "";
    public String selectedOption2  = "";
    public String selectedOption3  = "";
    
    /**
     * JSON fields start as empty containers rather than null, so callers can call length() or
     * has() on them right away.
     */
    public JSONArray cartItems          = new JSONArray();
    public JSONObject currentProductInfo = new JSONObject();
    
    public String optionsBackgroundColor = "";
    public String optionsSelectedColor   = "";
    public String optionsTextColor       = "";
    public String optionsLinSepColor     = "";
    
    public JSONArray optionImages = new JSONArray();
    
    public String selectedOptionSrc     = "";
    public String selectedOptionPrice   = "";
    public String selectedVariantID     = "";
    
    public JSONObject accountStyles = new JSONObject();
    
    public JSONArray savedShipping  = new JSONArray();
    public JSONArray savedBilling   = new JSONArray();
    public JSONArray imagesToView   = new JSONArray();
    
    public String orderDetailsID = "";
    
    public JSONArray favorites   = new JSONArray();
    
    /**
     * Stays null until assigned, unlike the JSON fields.
     */
    public List<Storefront.OrderEdge> orderHistory;
    
    /**
     * Login state is held as the string "0", not a boolean, so compare it with equals.
     */
    public String isLoggedin = "0";
    
    public Boolean userClickedLogout = false;
    
    public Boolean billingWasSet = false;
    
    public String billingError = "";
    
    public Boolean clickedBackOnError = false;
    
    public Boolean isInCheckout = false;
    
    public ArrayList<String> openSections = new ArrayList<String>();
    
    public JSONArray menuList = new JSONArray();
    
    public Boolean clickedViewCart = false;
    
    public Boolean parentPageIsActive = false;
    
    public Boolean pushSent = false;
    
    public JSONObject productsNavOverride       = new JSONObject();
    public JSONObject accountsNavOverride       = new JSONObject();
    public JSONObject homePageNavOverride       = new JSONObject();
    public JSONObject searchNavOverride         = new JSONObject();
    public JSONObject cartNavOverride           = new JSONObject();
    public JSONObject collectionsNavOverride    = new JSONObject();
    
    public JSONObject cartSettings      = new JSONObject();
    
    public String shippingBillingInputColor  = "";
    public String shippingBillingBorderColor = "";
    public String shippingBillingTextColor   = "";
    
    public String reviewBorderColor = "";
    public String shippingBackgroundColor = "";
    public String shippingBtnColor = "";
    public String shippingBtnTitleColor = "";
    
    /**
     * Push setting is also a string, starting at "1".
     */
    public String pushOn = "1";
    
    public String deviceToken = "";
    
    public String email = "";
    
    public Boolean previewingNewPreview = false;
    
    public Boolean logggedOutFromPreview = true;
    
    public Boolean ignoreOpenMenu = false;
    
    public String ProductButtonLinkTo = "";
    
    public Boolean storeIsLoggedIn = false;
    
    /**
     * Null until a push bundle is stored.
     */
    public Bundle pushBundle = null;
    
    public JSONObject cachedImages = new JSONObject();
    
    public Boolean storeNotActiveFlag = false;
    
    public JSONObject currentArticle = new JSONObject();
    public String currentTag = "";
    public String currentTagTitle = "";
    public String currentBodyHtml = "";
    
    /**
     * Font file given as a path relative to the app's assets.
     */
    public String fontPath = "Fonts/Quicksand-Regular.ttf";
}
