/*
 * Gives every test class the same start and shared helpers. freshApp runs before each test and
 * clears shared singletons through reflection, then starts a rewards server on a free port and
 * points the rewards center at it; stopRewardsServer shuts it after the test. The main-looper
 * helpers cover three cases: running what is queued, running for a fixed time, and polling a
 * condition. Other helpers collect visible texts and fake other apps and started intents.
 */
package com.valrelio.valrelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.valrelio.valrelio.activities.ParentActivty;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.PurchaseManager;
import com.valrelio.valrelio.managers.RewardsCenter;
import com.valrelio.valrelio.managers.UserManager;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import rewards.RewardsApiServer;

/**
 * Starts every test on a fresh app: new shared managers, Picasso's provider installed as Android
 * would, and the rewards center pointed at the rewards stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * One server per test; serveShops in a subclass may replace it, and whichever is set last is
     * stopped after the test.
     */
    RewardsApiServer rewardsServer;

    @Before
    public void freshApp() throws Exception {
        for (Class<?> manager : new Class<?>[] {UserManager.class, NetworkManager.class, PurchaseManager.class, RewardsCenter.class}) {
            // A null instance makes the next sharedManager or shared call build a new object, so
            // no state leaks between tests.
            setStatic(manager, "instance", null);
        }
        // The image loaders keep the first test's application in their singletons, and a tap
        // left undebounced by an ended test would block every later tap.
        setStatic(Glide.class, "glide", null);
        setStatic(Picasso.class, "singleton", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        Robolectric.setupContentProvider(PicassoProvider.class);
        rewardsServer = new RewardsApiServer(new File("stubs/rewards/shops.json"));
        // Port 0 lets the system pick any free port; start returns the API base address that is
        // then used.
        pointRewardsAt(rewardsServer.start(0));
    }

    /**
     * Works only on static fields, since the value is set with a null target.
     */
    static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @After
    public void stopRewardsServer() {
        rewardsServer.stop();
    }

    static void pointRewardsAt(String api) {
        RewardsCenter.shared().REWARDSAPI = api;
        RewardsCenter.shared().REWARDSFOLDER = api.replace("API/", "");
    }

    static ParentActivty startParent() {
        // setup runs the activity up to resumed, and idle then runs what start-up posted to the
        // main thread.
        ParentActivty activity = Robolectric.buildActivity(ParentActivty.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread for two seconds while background work posts to it. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            // The real sleep gives background threads time to finish and post results, which the
            // next idleFor runs.
            Thread.sleep(40);
        }
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Polls for at most ten seconds; the assertion after the loop fails with the given
        // description if the condition never turned true.
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** Lets the window lay the list out; the test screen is tall enough for every row. */
    static RecyclerView laidOut(View list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (RecyclerView) list;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Null when the row at that position has no laid-out view.
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Walks the view tree depth first, a parent's text before its children's, trimming each.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Lets an app of another package answer exactly this intent. */
    static void installAppFor(Intent intent) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "other.app";
        app.activityInfo.name = "other.app.Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
    }

    static Intent nextStarted() {
        // Returns and removes the next started intent, or null when none is left, which tests use
        // to check that nothing was opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String latestAlert() {
        // The message of the most recent alert, or null if no alert was shown yet.
        return ShadowAlertDialog.getLatestAlertDialog() == null ? null : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
