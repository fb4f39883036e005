/*
 * Drives the rewards center on a started ParentActivty: loading the page with a token, the
 * floating button's colour and corner, opening and closing the panel, routing links from the
 * panel, and signing in. The helpers read the last address the web view loaded, the drawable
 * resource on the button and advance the main looper's clock so animations finish. serveShops
 * swaps the served shop list for a test's own text and points the rewards center at the new
 * server.
 */
package com.valrelio.valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrelio.valrelio.activities.ParentActivty;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.RewardsCenter;
import com.valrelio.valrelio.managers.UserManager;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;

import rewards.RewardsApiServer;

public class AccountRewardsTest extends AppTest {

    /**
     * Null until the web view has loaded anything, which startWithRewards and
     * unknownShopBringsNoButton both test for.
     */
    static String loadedUrl() {
        return shadowOf(RewardsCenter.shared().rewardsWebView).getLastLoadedUrl();
    }

    static ParentActivty startWithRewards() throws Exception {
        ParentActivty activity = startParent();
        waitFor("rewards page loaded", () -> loadedUrl() != null);
        return activity;
    }

    /**
     * The button's first child holds the gift box or close icon, and the test compares the
     * resource it was made from.
     */
    static int face() {
        ImageView face = (ImageView) RewardsCenter.shared().rewardsButtonHolder.getChildAt(0);
        return shadowOf(face.getDrawable()).getCreatedFromResId();
    }

    /**
     * Moves the looper clock forward and runs whatever falls due, which lets timed animations end.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tokenLoadsThePanelAndButtonComesUpInTheShopsColour() throws Exception {
        ParentActivty activity = startWithRewards();
        RewardsCenter rewards = RewardsCenter.shared();
        // Dots in the folder are escaped for the pattern. The token must be 32 lower-case hex
        // digits, and cid is "undefined" because no customer is signed in.
        assertTrue(loadedUrl(), loadedUrl().matches(rewards.REWARDSFOLDER.replace(".", "\\.") + "loyalty\\?token=[0-9a-f]{32}&cid=undefined&origin=demo-shop\\.example"));
        // The blur view is attached straight under the activity's root.
        assertSame(activity.findViewById(R.id.parentRoot), rewards.blurView.getParent());

        // 1500 ms lets the button grow to full size.
        idleFor(1500);
        assertEquals(1f, rewards.rewardsButtonHolder.getScaleX(), 0.01f);
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#E91E63"), PorterDuff.Mode.SRC_ATOP), rewards.rewardsButtonHolder.getBackground().getColorFilter());
        int margin = Utils.getPixelsFromDP(10, activity);
        // With the served shop's corner, the button sits with its right edge 10 dp inside the
        // root's width.
        assertEquals(activity.findViewById(R.id.parentRoot).getWidth() - margin, rewards.rewardsButtonHolder.getRight());

        // Clearing the instance makes the next start build a new rewards center that reads the
        // changed shop list.
        setStatic(RewardsCenter.class, "instance", null);
        serveShops(new String(Files.readAllBytes(new File("stubs/rewards/shops.json").toPath()), "UTF-8").replace("Bottom Right", "Bottom Left"));
        startWithRewards();
        idleFor(1500);
        // After the switch to the other corner, the left edge sits at the same 10 dp margin and
        // the button is 60 dp wide.
        assertEquals(margin, RewardsCenter.shared().rewardsButtonHolder.getLeft());
        assertEquals(Utils.getPixelsFromDP(60, activity), RewardsCenter.shared().rewardsButtonHolder.getWidth());
    }

    void serveShops(String shops) throws Exception {
        File file = File.createTempFile("shops", ".json");
        Files.write(file.toPath(), shops.getBytes("UTF-8"));
        // The old server is stopped before a new one starts on any free port, and the rewards
        // addresses are repointed to it.
        rewardsServer.stop();
        rewardsServer = new RewardsApiServer(file);
        pointRewardsAt(rewardsServer.start(0));
    }

    @Test
    public void buttonTapOpensThePanelAndASecondTapClosesIt() throws Exception {
        startWithRewards();
        RewardsCenter rewards = RewardsCenter.shared();
        rewards.rewardsButtonHolder.performClick();
        idleFor(500);
        // After opening, the button shows the close icon and the blur view is visible at full
        // scale.
        assertEquals(R.drawable.closebtn, face());
        assertEquals(View.VISIBLE, rewards.blurView.getVisibility());
        assertEquals(1f, rewards.blurView.getScaleX(), 0.01f);

        rewards.rewardsButtonHolder.performClick();
        idleFor(500);
        assertEquals(R.drawable.gift_box, face());
        assertEquals(View.GONE, rewards.blurView.getVisibility());
    }

    @Test
    public void panelLinksAreRoutedByWhatTheyLeadTo() throws Exception {
        ParentActivty activity = startWithRewards();
        RewardsCenter rewards = RewardsCenter.shared();
        WebViewClient client = shadowOf(rewards.rewardsWebView).getWebViewClient();
        String folder = rewards.REWARDSFOLDER;

        // An app must answer the intent, or nothing could be started for the link.
        Intent facebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://facebook.com/shop"));
        installAppFor(facebook);
        // A true result means the web view does not load the link itself.
        assertTrue(client.shouldOverrideUrlLoading(rewards.rewardsWebView, "https://facebook.com/shop"));
        assertEquals(facebook.getData(), nextStarted().getData());

        // A language link inside the rewards folder loads in the web view and saves the language
        // with a capital first letter.
        assertFalse(client.shouldOverrideUrlLoading(rewards.rewardsWebView, folder + "loyalty?language=arabic"));
        assertEquals("Arabic", Utils.readFromFileSystem(activity, "rewardsLanguage"));

        // The panel is opened first so that closing it on the register link can be checked.
        rewards.rewardsButtonHolder.performClick();
        assertTrue(client.shouldOverrideUrlLoading(rewards.rewardsWebView, folder + "account/register"));
        assertEquals(R.drawable.gift_box, face());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.accountContainer).getVisibility());
        assertEquals("Register", ((TextView) activity.findViewById(R.id.accountTitle)).getText().toString());

        // Sets up a signed-in state in memory and on file for the logout link to clear.
        UserManager.sharedManager().isLoggedin = "1";
        NetworkManager.sharedManager().customerID = "abc";
        Utils.saveToFileSystem(activity, "abc", "customerID");
        assertTrue(client.shouldOverrideUrlLoading(rewards.rewardsWebView, folder + "account/logout"));
        assertEquals("0", UserManager.sharedManager().isLoggedin);
        assertEquals("", NetworkManager.sharedManager().customerID);
        assertNull(Utils.readFromFileSystem(activity, "customerID"));
        // The page is reloaded without a customer.
        assertTrue(loadedUrl(), loadedUrl().endsWith("&cid=undefined&origin=demo-shop.example"));
        assertEquals("Login", ((TextView) activity.findViewById(R.id.accountTitle)).getText().toString());
    }

    @Test
    public void loginSignsTheCustomerIntoTheStoreAndTheRewardsCenter() throws Exception {
        ParentActivty activity = startWithRewards();
        activity.findViewById(R.id.tabAccount).performClick();
        // The empty form is rejected with an alert and the login flag stays "0".
        activity.findViewById(R.id.accountButton).performClick();
        assertEquals("Enter your email and password", latestAlert());
        assertEquals("0", UserManager.sharedManager().isLoggedin);

        ((EditText) activity.findViewById(R.id.accountEmail)).setText("ana@example.com");
        ((EditText) activity.findViewById(R.id.accountPassword)).setText("secret");
        activity.findViewById(R.id.accountButton).performClick();
        String customerID = NetworkManager.sharedManager().customerID;
        // The customer id is Base64 text; decoding it and removing a fixed prefix must leave only
        // digits, the number the rewards address carries.
        String number = new String(Base64.decode(customerID, Base64.DEFAULT), "UTF-8").replace("gid://shopify/Customer/", "");
        assertTrue(number.matches("\\d+"));
        assertEquals("1", UserManager.sharedManager().isLoggedin);
        assertEquals(customerID, Utils.readFromFileSystem(activity, "customerID"));
        // The rewards center keeps its own login flag in a private file.
        assertEquals("1", Utils.readFromFileSystem(activity, "isLoggedInRewardsCenter"));
        assertTrue(loadedUrl(), loadedUrl().endsWith("&cid=" + number + "&origin=demo-shop.example"));

        String api = RewardsCenter.shared().REWARDSAPI;
        // A new rewards center on the same server must still find the customer after a fresh
        // start.
        setStatic(RewardsCenter.class, "instance", null);
        pointRewardsAt(api);
        startWithRewards();
        assertTrue(loadedUrl(), loadedUrl().endsWith("&cid=" + number + "&origin=demo-shop.example"));
    }

    @Test
    public void unknownShopBringsNoButton() throws Exception {
        serveShops("{}");
        startParent();
        // settle is used because nothing is expected to arrive that could end a wait.
        settle();
        assertNull(loadedUrl());
        // With an empty shop object nothing loads, the button stays at scale 0 and the blur view
        // is never attached.
        assertEquals(0f, RewardsCenter.shared().rewardsButtonHolder.getScaleX(), 0.01f);
        assertNull(RewardsCenter.shared().blurView.getParent());
    }
}
