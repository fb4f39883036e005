/*
 * Loads the store JSON once in onCreate, pushes its settings, menu and cart settings into the
 * UserManager and NetworkManager singletons, and builds the home and search adapters. A single
 * RecyclerView shows whichever page adapter is current, while the account page lives in a separate
 * container holding AccountFragment. showPage and showAccountPage switch which of the two is
 * visible. Tabs route through showTab, and search and setAccountPageFromRewards let other code
 * drive the same pages. The rewards center is started last, once the view tree and fragment exist.
 */
package com.valrelio.valrelio.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.adapters.CartAdapter;
import com.valrelio.valrelio.adapters.FlexibleListAdapter;
import com.valrelio.valrelio.adapters.MenuAdapter;
import com.valrelio.valrelio.adapters.SearchAdapter;
import com.valrelio.valrelio.fragments.AccountFragment;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.RewardsCenter;
import com.valrelio.valrelio.managers.UserManager;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. Reads the store's data, shows the home page, and switches between the home,
 * search, cart, menu and account pages with the bottom tabs when the store has them.
 */
public class ParentActivty extends FragmentActivity {

    /**
     * Set from the "isTab" setting in applySettings and read once in onCreate to show or hide the
     * tab bar, so changing it later does not change the bar.
     */
    public boolean isTab = false;
    public AccountFragment mAccountFragment;

    /**
     * Kept so that search can scan the store's products without reading the file again.
     */
    JSONObject mStoreData;
    RecyclerView mPageList;
    View mAccountContainer;
    FlexibleListAdapter mHomeAdapter;
    SearchAdapter mSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent);
        try {
            mStoreData = Utils.readStoreData(this);
            applySettings(mStoreData.getJSONObject("settings"));
            UserManager.sharedManager().menuList = mStoreData.getJSONArray("menu");
            NetworkManager.sharedManager().parentChild = mStoreData.getJSONArray("menuChildren");
            UserManager.sharedManager().cartSettings = mStoreData.getJSONObject("cartSettings");
            // Saved favorites are used only when stored as a String. Any other type, or none,
            // leaves UserManager's favorites as they were.
            Object favorites = Utils.readFromFileSystem(this, "favorites");
            if (favorites instanceof String) {
                UserManager.sharedManager().favorites = new JSONArray((String) favorites);
            }
            mHomeAdapter = new FlexibleListAdapter(mStoreData.getJSONArray("homeRows"), this);
            // Search starts with no results, and search() replaces mSearchResults later.
            mSearchAdapter = new SearchAdapter(new JSONArray(), mStoreData.getJSONObject("searchSettings"), this);
        } catch (IOException | JSONException e) {
            // Store data that can't be read is fatal, since none of the pages can be built without
            // it.
            throw new IllegalStateException("The store data can't be read", e);
        }

        mPageList = findViewById(R.id.pageList);
        mPageList.setLayoutManager(new LinearLayoutManager(this));
        mAccountContainer = findViewById(R.id.accountContainer);
        mAccountFragment = new AccountFragment();
        // commitNow attaches the fragment before onCreate returns, so setAccountPageFromRewards
        // can call into it straight away.
        getSupportFragmentManager().beginTransaction().add(R.id.accountContainer, mAccountFragment).commitNow();

        // Depends on applySettings having run above; otherwise isTab would still be false and the
        // bar would be hidden.
        findViewById(R.id.tabBar).setVisibility(isTab ? View.VISIBLE : View.GONE);
        View.OnClickListener tabClicked = new View.OnClickListener() {
            @Override
            public void onClick(View tab) {
                showTab(tab.getId());
            }
        };
        // All five tabs share one listener, and showTab tells them apart by view id.
        for (int tab : new int[] {R.id.tabHome, R.id.tabSearch, R.id.tabCart, R.id.tabMenu, R.id.tabAccount}) {
            findViewById(tab).setOnClickListener(tabClicked);
        }

        showPage(mHomeAdapter);
        // Runs after the pages and fragment are ready. parentRoot must be a RelativeLayout for
        // this cast.
        RewardsCenter.shared().initRewards(this, (RelativeLayout) findViewById(R.id.parentRoot));
    }

    /**
     * Hands the store's settings to the shared managers.
     */
    void applySettings(JSONObject settings) throws JSONException {
        NetworkManager networkManager = NetworkManager.sharedManager();
        networkManager.STORE = settings.getString("STORE");
        networkManager.moneyFormat = settings.getString("moneyFormat");
        networkManager.AMAZONIMAGES = settings.getString("AMAZONIMAGES");
        networkManager.IMAGES = settings.getString("IMAGES");
        networkManager.quadCellRow = settings.getString("quadCellRow");
        networkManager.ASPECTRATIO = settings.getString("ASPECTRATIO");
        networkManager.ddHeight = settings.getString("ddHeight");

        UserManager userManager = UserManager.sharedManager();
        userManager.cartBtnTitle = settings.getString("cartBtnTitle");
        userManager.cartBtnBGColor = settings.getString("cartBtnBGColor");
        userManager.cartBtnTextColor = settings.getString("cartBtnTextColor");
        userManager.cartCellBGColor = settings.getString("cartCellBGColor");
        userManager.optionsBackgroundColor = settings.getString("optionsBackgroundColor");
        userManager.optionsSelectedColor = settings.getString("optionsSelectedColor");
        userManager.optionsTextColor = settings.getString("optionsTextColor");
        userManager.optionsLinSepColor = settings.getString("optionsLinSepColor");
        userManager.shippingBillingInputColor = settings.getString("shippingBillingInputColor");
        userManager.shippingBillingBorderColor = settings.getString("shippingBillingBorderColor");
        userManager.shippingBillingTextColor = settings.getString("shippingBillingTextColor");
        isTab = settings.getBoolean("isTab");
    }

    /**
     * Cart and menu get a new adapter on every tap, so their contents are read again from
     * UserManager each time. Home and search reuse the adapters built in onCreate, and any unknown
     * id falls back to home.
     */
    void showTab(int tab) {
        if (tab == R.id.tabSearch) {
            showPage(mSearchAdapter);
        } else if (tab == R.id.tabCart) {
            showPage(new CartAdapter(UserManager.sharedManager().cartItems, UserManager.sharedManager().cartSettings, this));
        } else if (tab == R.id.tabMenu) {
            showPage(new MenuAdapter(UserManager.sharedManager().menuList, this));
        } else if (tab == R.id.tabAccount) {
            showAccountPage();
        } else {
            showPage(mHomeAdapter);
        }
    }

    /**
     * Skips setAdapter when that adapter is already attached, so tapping the current tab keeps its
     * views and scroll position.
     */
    void showPage(RecyclerView.Adapter adapter) {
        mAccountContainer.setVisibility(View.GONE);
        mPageList.setVisibility(View.VISIBLE);
        if (mPageList.getAdapter() != adapter) {
            mPageList.setAdapter(adapter);
        }
    }

    void showAccountPage() {
        mPageList.setVisibility(View.GONE);
        mAccountContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the account tab with the "login" or "register" page.
     */
    public void setAccountPageFromRewards(String page) {
        showAccountPage();
        mAccountFragment.showPage(page);
    }

    /**
     * Shows the search tab with the store's products whose title holds the query, ignoring case.
     * An empty query finds nothing.
     */
    public void search(String query) {
        mSearchAdapter.clear();
        JSONArray results = new JSONArray();
        // Trimmed and lowercased with Locale.ROOT, so " Shirt " and "shirt" match the same titles
        // whatever the device locale.
        String needle = query.trim().toLowerCase(Locale.ROOT);
        JSONArray products = mStoreData.optJSONArray("products");
        // The loop condition stops at once when the needle is empty. A blank query such as "   "
        // trims to empty, so it finds nothing either.
        for (int i = 0; needle.length() != 0 && i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            // optString gives "" for a product without a title, so such a product never matches a
            // nonempty needle.
            if (product.optString("title").toLowerCase(Locale.ROOT).contains(needle)) {
                results.put(product);
            }
        }
        mSearchAdapter.mSearchResults = results;
        showPage(mSearchAdapter);
        // Needed even when showPage reused the adapter, because its data was replaced in place.
        mSearchAdapter.notifyDataSetChanged();
    }
}
