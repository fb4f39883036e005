/*
 * Runs one shared rewards overlay made of a round floating button added to a host layout and a
 * blurred panel that holds a web view showing the loyalty page. initRewards restores the saved
 * language, login flag and customer ID, builds the button and panel, wires their listeners, and
 * then asks the rewards API for an access token. Only when that request returns Data does it tint
 * and reveal the button, build the page URL, load it and attach the panel. Tapping the button
 * opens or closes the panel. Links tapped inside the page are routed to switch language, log out,
 * or open the host activity's account page.
 */
package com.valrelio.valrelio.managers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.view.ContextThemeWrapper;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.ParentActivty;
import com.valrelio.valrelio.fragments.CustomContextWrapper;
import com.valrelio.valrelio.fragments.CustomResourcesWrapper;
import com.valrelio.valrelio.helpers.Utils;

import eightbitlab.com.blurview.BlurView;

import im.delight.android.webview.AdvancedWebView;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 Manager for Rewards Center to handle all the low level tasks for fetching data, preparing the urls with the access tokens, etc.
 */
public class RewardsCenter implements AdvancedWebView.Listener{
    
    /// Instance
    private static RewardsCenter instance = null;
    
    /**
     * Protected so that callers go through shared(), although code in the same package or a
     * subclass can still construct one.
     */
    protected RewardsCenter() { }
    
    /**
     * Creates the instance on the first call and returns that same object afterwards, so every
     * field below is shared by all callers.
     */
    public static RewardsCenter shared() {
        if (instance == null) {
            instance = new RewardsCenter();
        }
        return(instance);
    }
    
    /**
     * Base for API scripts, and getAccessTokenForRewards appends the script name to it.
     */
    public String REWARDSAPI              = "https://rewards.example/loyalty/API/";
    /**
     * Base for the loyalty page URL built in initRewards, reloadWebView and the logout branch of
     * the URL handler.
     */
    public String REWARDSFOLDER           = "https://rewards.example/loyalty/";
    
    /**
     * Panel that holds the web view; it is GONE and scaled to 0 until the first button tap.
     */
    public BlurView blurView;
    /**
     * Host layout passed to initRewards; its clickable flag follows rewardsIsShowing, so while the
     * panel is open it takes the taps that reach it.
     */
    RelativeLayout parentView;
    public RelativeLayout rewardsButtonHolder;
    ImageView rewardsButton;
    /**
     * True while the panel is open; each click flips it and picks the button icon.
     */
    Boolean rewardsIsShowing = false;
    /**
     * Stays empty until the token response arrives.
     */
    String accessToken = "";
    String originURL = "";
    /**
     * Last page URL that was built; preloadWebView loads exactly this value.
     */
    String urlToLoad = "";
    /**
     * Restored as true only when the stored "isLoggedInRewardsCenter" value is "1"; it decides
     * whether cid is the customer ID or "undefined".
     */
    Boolean isLoggedIn = false;
    /**
     * Empty means the URL gets no language parameter; otherwise it holds "Arabic" or "English",
     * taken from page links or from storage.
     */
    String currentLanguage = "";
    
    /**
     Does the Actual Animation for toggling Rewards. Calls [shrinkExpandView]
     */
    public void toggleRewards(Boolean shouldShow) {
        // false shrinks the panel from 1 to 0 over 300 ms and hides it at the end; true grows it
        // from 0 to 1.
        if (!shouldShow) {
            shrinkExpandView(false, blurView, 300);
        }
        else {
            shrinkExpandView(true, blurView, 300);
        }
    }
    
    /**
     Handles any links inside the web view by opening them in an external app, or shows an error if none can open them
     */
    public void overrideAndOpenURL(String urlString) {
        // ACTION_VIEW lets the system pick an app for the link; resolveActivity returns null when
        // no installed app can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
        else {
            Utils.showSweetAlertError("Oops!", "Cannot open the url", context);
        }
    }
    
    /**
     * On success data is the response's Data object; on any failure it is null, so check success
     * before reading data.
     */
    public interface APICompletionBlock {
        void onResponse(Boolean success, JSONObject data);
    }
    
    /**
     * Set by initRewards and atttachRewardstoView; used for resources, intents and storage, and
     * cast to ParentActivty.
     */
    Context context;
    /**
     * Created on the first token request and reused after that.
     */
    RequestQueue requestQ;
    
    /**
     * Needs rewardsButtonHolder, blurView and rewardsWebView to exist already, which is why
     * initRewards calls it only after building all three.
     */
    public void setUpOnClicks() {
        rewardsButtonHolder.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing scales the button from 1 to 0.8; releasing or cancelling grows it from
                // 0 back to 1.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    halfShrink(false, rewardsButtonHolder, 300);
                }
                else if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
                    shrinkExpandButton(true, rewardsButtonHolder, 300);
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires on release.
                return false;
            }
        });
        rewardsButtonHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Made visible before every toggle so the grow animation can be seen; on close,
                // shrinkExpandView hides it again when the animation ends.
                blurView.setVisibility(View.VISIBLE);
                // Flips the state: the close icon shows while the panel is open and the gift icon
                // shows while it is closed.
                if (rewardsIsShowing) {
                    rewardsIsShowing = false;
                    parentView.setClickable(false);
                    rewardsButton.setImageDrawable(context.getResources().getDrawable(R.drawable.gift_box));
                }
                else {
                    rewardsIsShowing = true;
                    parentView.setClickable(true);
                    rewardsButton.setImageDrawable(context.getResources().getDrawable(R.drawable.closebtn));
                }
                toggleRewards(rewardsIsShowing);
            }
        });
        rewardsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                
                // Social-network links go to an external app; returning true stops the web view
                // from loading them itself.
                if (url.toLowerCase().contains("facebook") || url.toLowerCase().contains("twitter") || url.toLowerCase().contains("instagram")) {
                    overrideAndOpenURL(url);
                    return(true);
                }
                else {
                    // Takes the language from the link, so ".../loyalty?language=English" sets
                    // "English"; a link with neither value leaves currentLanguage unchanged.
                    if (url.toLowerCase().contains("language=arabic")) {
                        currentLanguage = "Arabic";
                    }
                    else if (url.toLowerCase().contains("language=english")) {
                        currentLanguage = "English";
                    }
                    // Saved on every non-social link so that the next initRewards call restores
                    // the latest choice.
                    Utils.saveToFileSystem(context, currentLanguage, "rewardsLanguage");
                    // Register and logout are tested before the broad "account" test below because
                    // their URLs also contain "account". callOnClick runs the button's click
                    // listener, which toggles the panel just as a tap does.
                    if (url.toLowerCase().contains("account/register")) {
                        ((ParentActivty)(context)).setAccountPageFromRewards("register");
                        rewardsButtonHolder.callOnClick();
                        return(true);
                    }
                    else if (url.toLowerCase().contains("account/logout")) {
                        // Logout clears the flag in memory and on disk, rebuilds the URL with
                        // cid=undefined and no language parameter, reloads the page, and logs the
                        // user out of the account fragment as well.
                        isLoggedIn = false;
                        Utils.deleteFileFromSystem(context, "isLoggedInRewardsCenter");
                        urlToLoad = REWARDSFOLDER + "loyalty?token=" + accessToken + "&cid=undefined&origin=" + originURL;
                        preloadWebView();
                        Utils.showSweetAlertSuccess("Success", "You have been logged out.", context);
                        ((ParentActivty)(context)).mAccountFragment.logUserOut();
                        return(true);
                    }
                    else if (url.toLowerCase().contains("account/login") || url.toLowerCase().contains("account")) {
                        ((ParentActivty)(context)).setAccountPageFromRewards("login");
                        // Any other link containing "account", login included, sends the host
                        // activity to its login page and toggles the panel.
                        rewardsButtonHolder.callOnClick();
                        return(true);
                    }
                }
                // Returning false lets the web view load every link not handled above.
                return(false);
            }
        });
    }
    
    /**
     Main function to initialize the Rewards Center. This function prepares the web view with the right URL and sets the constraints and gets the access token to login the user.
     */
    public void initRewards(Context context, RelativeLayout fromView) {
        // The context must be a ParentActivty, or this cast throws ClassCastException.
        ParentActivty parent = (ParentActivty)(context);
        // A stored language is used only when it is a non-empty String; otherwise the field keeps
        // its current value.
        Object language = Utils.readFromFileSystem(context, "rewardsLanguage");
        if (language != null) {
            if (language instanceof String) {
                if (!language.equals("")) {
                    currentLanguage = (String)(language);
                }
            }
        }
        Object isLoggedInVal = Utils.readFromFileSystem(context, "isLoggedInRewardsCenter");
        if (isLoggedInVal != null) {
            if (isLoggedInVal instanceof String) {
                if (((String)(isLoggedInVal)).equals("1")) {
                    isLoggedIn = true;
                }
            }
        }
        // The stored customer ID is Base64 text. It is decoded as UTF-8, and after the prefix is
        // stripped the rest becomes NetworkManager's customerID.
        Object cID = Utils.readFromFileSystem(context, "customerID");
        if (cID != null) {
            if (cID instanceof String) {
                byte[] data = Base64.decode((String) cID, Base64.DEFAULT);
                try {
                    String decodedID = new String(data, "UTF-8");
                    decodedID = decodedID.replace("gid://shopify/Customer/", "");
                    NetworkManager.sharedManager().customerID = decodedID;
                }
                catch (UnsupportedEncodingException e) {
                    // UTF-8 is always available on Java platforms, so this catch only satisfies
                    // the checked exception.
                    e.printStackTrace();
                }
            }
        }
        this.parentView = fromView;
        rewardsButtonHolder = new RelativeLayout(context);
        // Scaling to 0 with duration 0 hides the button until the token response reveals it.
        shrinkExpandButton(false, rewardsButtonHolder, 0);
        rewardsButton = new ImageView(context);
        rewardsButtonHolder.setBackground(context.getResources().getDrawable(R.drawable.rewardscircle));
        rewardsButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Drawable giftLogo = context.getResources().getDrawable(R.drawable.gift_box);
        rewardsButton.setImageDrawable(giftLogo);
        // A 20 dp icon sits inside a 60 dp circle.
        int dimen = Utils.getPixelsFromDP(20, context);
        rewardsButtonHolder.addView(rewardsButton, dimen, dimen);
        int rewardsBtnSize = Utils.getPixelsFromDP(60, context);
        fromView.addView(rewardsButtonHolder, rewardsBtnSize, rewardsBtnSize);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)(rewardsButton.getLayoutParams());
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT, rewardsButtonHolder.getId());
        rewardsButton.setLayoutParams(imageParams);
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams)(rewardsButtonHolder.getLayoutParams());
        // Defaults to the bottom right corner; the token response may move it to the left.
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, fromView.getId());
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, fromView.getId());
        // The bottom margin is 60 dp when parent.isTab is true and 10 dp otherwise.
        if (parent.isTab) {
            rlp.setMargins(0, 0, 0, Utils.getPixelsFromDP(60, context));
        }
        else {
            rlp.setMargins(0,0,0, Utils.getPixelsFromDP(10, context));
        }
        rewardsButtonHolder.setLayoutParams(rlp);
        blurView = new BlurView(context);
        blurView.setVisibility(View.GONE);
        shrinkExpandView(false, blurView, 0);
        blurView.setOverlayColor(Color.WHITE);
        // Stored here because unwrapCustomContext, setUpOnClicks and the token request that follow
        // all need it.
        this.context = context;
        rewardsWebView = new AdvancedWebView(unwrapCustomContext(context));
        // Both the parent activity and this object are registered, and this class leaves every
        // listener callback empty.
        rewardsWebView.setListener(parent, this);
        blurView.addView(rewardsWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setUpOnClicks();
        // The rest runs asynchronously and only when success is true and Data has accessToken;
        // otherwise the button stays at scale 0 and the panel is never attached.
        getAccessTokenForRewards(new APICompletionBlock() {
            @Override
            public void onResponse(Boolean success, JSONObject data) {
                if (success) {
                    if (data.has("accessToken")) {
                        try {
                            accessToken = data.getString("accessToken");
                            originURL = data.getString("originURL");
                            // "Bottom Right" in any letter case keeps the right-edge rule and adds
                            // a 10 dp end margin; any other value moves the button to the left
                            // edge with a 10 dp start margin.
                            String rewardsPosition = data.getString("rewardsPosition");
                            if (rewardsPosition.equalsIgnoreCase("Bottom Right")) {
                                rlp.setMarginEnd(Utils.getPixelsFromDP(10, context));
                            }
                            else { // Bottom Left
                                rlp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, fromView.getId());
                                rlp.setMarginStart(Utils.getPixelsFromDP(10, context));
                            }
                            String mainbackgroundColor = data.getString("mainbackgroundColor");
                            Drawable cicleShape = context.getResources().getDrawable(R.drawable.rewardscircle);
                            // SRC_ATOP paints the given color over the drawable's opaque pixels
                            // only, so the circle keeps its shape and takes the server color.
                            cicleShape.setColorFilter(new PorterDuffColorFilter(Color.parseColor(mainbackgroundColor), PorterDuff.Mode.SRC_ATOP));
                            rewardsButtonHolder.setBackground(cicleShape);
                            // Waits 1 second, then grows the button from 0 to 1 over 300 ms.
                            rewardsButtonHolder.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    shrinkExpandButton(true, rewardsButtonHolder, 300);
                                }
                            }, 1000);
                            // cid is "undefined" unless the restored login flag is set.
                            String customerID = "undefined";
                            if (isLoggedIn) {
                                customerID = NetworkManager.sharedManager().customerID;
                            }
                            if (!currentLanguage.equalsIgnoreCase("")) {
                                // Example: token "abc", not logged in, origin "o" and language
                                // "English" give REWARDSFOLDER +
                                // "loyalty?token=abc&cid=undefined&origin=o&language=English".
                                urlToLoad = REWARDSFOLDER + "loyalty?token=" + accessToken + "&cid=" + customerID + "&origin=" + originURL + "&language=" + currentLanguage;
                            }
                            else {
                                urlToLoad = REWARDSFOLDER + "loyalty?token=" + accessToken + "&cid=" + customerID + "&origin=" + originURL;
                            }
                            // The page starts loading before the panel is attached, while the
                            // panel is still hidden.
                            preloadWebView();
                            atttachRewardstoView(fromView, context);
                        }
                        catch (JSONException e) {
                            // A missing key such as originURL throws here and skips every later
                            // step; any fields set before it keep their new values.
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }
    
    /**
     Rebuilds the URL with the current customer ID to login the user in Rewards Center
     */
    public void reloadWebView() {
        // Base64-decodes the shared customer ID, strips the prefix, loads the page with that cid,
        // then saves the logged-in flag as "1" and shows a welcome alert.
        String customerID = NetworkManager.sharedManager().customerID;
        byte[] data = Base64.decode(customerID, Base64.DEFAULT);
        try {
            String decodedID = new String(data, "UTF-8");
            decodedID = decodedID.replace("gid://shopify/Customer/", "");
            customerID = decodedID;
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (!currentLanguage.equalsIgnoreCase("")) {
            urlToLoad = REWARDSFOLDER + "loyalty?token=" + accessToken + "&cid=" + customerID + "&origin=" + originURL + "&language=" + currentLanguage;
        }
        else {
            urlToLoad = REWARDSFOLDER + "loyalty?token=" + accessToken + "&cid=" + customerID + "&origin=" + originURL;
        }
        // The URL is also kept in urlToLoad, so a later preloadWebView loads it again.
        rewardsWebView.loadUrl(urlToLoad);
        isLoggedIn = true;
        Utils.saveToFileSystem(context, "1", "isLoggedInRewardsCenter");
        Utils.showSweetAlertSuccess("Success!", "Welcome to our rewards center!", context);
    }
    
    /**
     Loads the current url into the web view
     */
    public void preloadWebView() {
        // rewardsWebView is created in initRewards, so this must run after that call.
        rewardsWebView.loadUrl(urlToLoad);
    }
    
    /**
     Attaches the blur view to the given layout
     */
    public void atttachRewardstoView(RelativeLayout fromView, Context context) {
        this.context = context;
        // The panel is added after the button, so bringToFront is needed to keep the button above
        // it; the 60 dp bottom padding insets the web view.
        fromView.addView(blurView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        blurView.setPadding(0, 0, 0, Utils.getPixelsFromDP(60, context));
        rewardsButtonHolder.bringToFront();
    }
    
    /**
     Wraps the context with its original resources and an AppCompat theme so the web view is set up correctly.
     */
    public static Context unwrapCustomContext(Context context) {
        // Wraps the context with the resources returned by
        // CustomResourcesWrapper.findOriginalResources and applies the AppCompat light theme on
        // top, and the web view is built on this result.
        final Resources original = CustomResourcesWrapper.findOriginalResources(context);
        return new ContextThemeWrapper(
                new CustomContextWrapper(context, original),
                R.style.Theme_AppCompat_Light
        );
    }
    
    /**
     Gets the rewards access token for the store's shop ID
     */
    public void getAccessTokenForRewards(final APICompletionBlock apiCompletionBlock) {
        // One request queue serves every call, so its worker threads are started once.
        if (requestQ == null) {
            requestQ = Volley.newRequestQueue(context);
        }
        // Sends a form POST whose only parameter is shopid, taken from NetworkManager's STORE.
        String getURL = REWARDSAPI + "get_loyalty_access_token.php";
        StringRequest request = new StringRequest(Request.Method.POST, getURL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // Only a JSON body with a "Data" object counts as success; a body without it,
                    // a parse error or a network error all report false with null.
                    if (responseObject.has("Data")) {
                        apiCompletionBlock.onResponse(true, responseObject.getJSONObject("Data"));
                    }
                    else {
                        apiCompletionBlock.onResponse(false, null);
                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                    apiCompletionBlock.onResponse(false, null);
                }
                
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                apiCompletionBlock.onResponse(false, null);
                
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("shopid", NetworkManager.sharedManager().STORE);
                return params;
            }
        };
        // Volley delivers the listeners above on the main thread, so the callback can update views
        // directly.
        requestQ.add(request);
    }
    
    /**
     Shrinks or expands the blur view to give the effect of the rewards menu appearing
     */
    public void shrinkExpandView(Boolean shouldExpand, BlurView viewToAnimate, long duration) {
        // Any exception is caught and ignored, so a failed animation leaves the view at its
        // current scale.
        try {
            float startValX = 1;
            float startValY = 1;
            float endPointXY = 0;
            // True grows the view from 0 to 1, and false shrinks it from 1 to 0.
            if (shouldExpand) {
                startValX = 0;
                startValY = 0;
                endPointXY = 1;
            }
            ObjectAnimator animXscale = ObjectAnimator.ofFloat(viewToAnimate, "scaleX", startValX, endPointXY);
            ObjectAnimator animYscale = ObjectAnimator.ofFloat(viewToAnimate, "scaleY", startValY, endPointXY);
            animXscale.setDuration(duration);
            animYscale.setDuration(duration);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animXscale, animYscale);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    super.onAnimationEnd(animation);
                    if (!shouldExpand) {
                        blurView.setVisibility(View.GONE);
                    }
                }
            });
        }
        catch (Exception e) {
        
        }
    }
    
    /**
     Shrinks the rewards button partway while it is pressed
     */
    public void halfShrink(Boolean shouldExpand, RelativeLayout viewToAnimate, long duration) {
        // false scales from 1 down to 0.8; true scales from 0 up to 1. The touch handler only
        // passes false.
        try {
            float startValX = 0;
            float startValY = 0;
            float endPointXY;
            if (!shouldExpand) {
                endPointXY = 0.8f;
                startValX = 1;
                startValY = 1;
            }
            else {
                endPointXY = 1;
            }
            ObjectAnimator animXscale = ObjectAnimator.ofFloat(viewToAnimate, "scaleX", startValX, endPointXY);
            ObjectAnimator animYscale = ObjectAnimator.ofFloat(viewToAnimate, "scaleY", startValY, endPointXY);
            animXscale.setDuration(duration);
            animYscale.setDuration(duration);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animXscale, animYscale);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        }
        catch (Exception e) {
        
        }
    }
    
    /**
     Shrinks or expands the rewards button
     */
    public void shrinkExpandButton(Boolean shouldExpand, RelativeLayout viewToAnimate, long duration) {
        // Scales from 0 to 1 when shouldExpand is true and from 1 to 0 when it is false, with no
        // visibility change, unlike shrinkExpandView; a duration of 0 sets the scale at once.
        try {
            float startValX = 1;
            float startValY = 1;
            float endPointXY = 0;
            if (shouldExpand) {
                startValX = 0;
                startValY = 0;
                endPointXY = 1;
            }
            ObjectAnimator animXscale = ObjectAnimator.ofFloat(viewToAnimate, "scaleX", startValX, endPointXY);
            ObjectAnimator animYscale = ObjectAnimator.ofFloat(viewToAnimate, "scaleY", startValY, endPointXY);
            animXscale.setDuration(duration);
            animYscale.setDuration(duration);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animXscale, animYscale);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
        }
        catch (Exception e) {
        
        }
    }
    /**
     * Built in initRewards on the re-themed context and placed inside blurView.
     */
    public AdvancedWebView rewardsWebView;
    /**
     * These listener callbacks do nothing; link routing happens in the WebViewClient set in
     * setUpOnClicks.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        
    }
    
    @Override
    public void onPageFinished(String url) {
    
    }
    
    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    
    }
    
    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent) {
    
    }
    
    @Override
    public void onExternalPageRequest(String url) {
    
    }
}
