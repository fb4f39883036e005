package com.valrelio.valrelio.managers;

import org.json.JSONArray;

/**
 * One shared holder for the store's connection settings: shop id, image bases, customer and the
 * row settings the home page reads. ParentActivty sets them from the store data at start.
 */
public class NetworkManager {

    // Shared instance
    private static NetworkManager instance = null;

    protected NetworkManager() { }

    public static NetworkManager sharedManager() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return(instance);
    }

    public String customerID = "";
    public String STORE = "";
    public String ddHeight = "";

    /**
     * Working values until the store data sets them, so cells can bind before that.
     */
    public String AMAZONIMAGES = "file:///android_asset/images/";
    public String IMAGES = "file:///android_asset/images/";
    public String quadCellRow = "2";
    public String ASPECTRATIO = "Fill";
    public String moneyFormat = "$";

    public JSONArray parentChild = new JSONArray();
}
