/*
 * Boots the launcher activity under Robolectric against a local rewards server, waits until the
 * rewards center has attached its blur view, then prints each home row's type with the texts it
 * shows. The server is started and its address copied into RewardsCenter's shared fields before
 * the activity is built, because ParentActivty.onCreate ends by calling initRewards. After the
 * waits the server is stopped, and texts walks each row's view tree to collect what is displayed.
 */
package com.valrelio.valrelio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.valrelio.valrelio.activities.ParentActivty;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.RewardsCenter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rewards.RewardsApiServer;

/**
 * Starts the app in Robolectric, its host here, and prints what the home screen shows. It does the
 * host's part: installs Picasso's provider as Android would, and runs the rewards stand-in on this
 * machine for the rewards center to reach.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        RewardsApiServer rewardsServer = new RewardsApiServer(new File("stubs/rewards/shops.json"));
        String api = rewardsServer.start(0);
        RewardsCenter.shared().REWARDSAPI = api;
        // The folder address is the API address with "API/" removed, so a base ending in
        // ".../API/" becomes one ending in ".../".
        RewardsCenter.shared().REWARDSFOLDER = api.replace("API/", "");
        Robolectric.setupContentProvider(PicassoProvider.class);

        ParentActivty activity = Robolectric.buildActivity(ParentActivty.class).setup().get();
        // An initial 100 ms of looper time lets onCreate's posted work run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Polls up to 50 times, with 20 ms of looper time and 20 ms of real sleep each, so at most
        // about 2 seconds. It stops once the blur view has a parent, and the real sleep gives
        // other threads time to answer.
        for (int i = 0; i < 50 && RewardsCenter.shared().blurView.getParent() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // A further 1.5 s of looper time lets pending posts and animations, such as the rewards
        // button's scale, finish before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        rewardsServer.stop();

        RecyclerView home = activity.findViewById(R.id.pageList);
        JSONArray rows = Utils.readStoreData(activity).getJSONArray("homeRows");
        // Relies on every home row being laid out, because a position with no view holder gives
        // null here.
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            View row = home.findViewHolderForAdapterPosition(i).itemView;
            // Index i in homeRows matches adapter position i because ParentActivty builds the home
            // adapter from this same array.
            System.out.println(rows.getJSONObject(i).getString("type") + ": " + texts(row));
        }
        // A horizontal scale of exactly 1 is taken to mean the button has finished appearing.
        System.out.println("rewards button came up: " + (RewardsCenter.shared().rewardsButtonHolder.getScaleX() == 1f));
    }

    /**
     * Walks the tree depth first and adds a view's own text before its children's, so the list
     * follows layout order. An empty TextView adds its hint instead, and a null hint adds nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() != 0 ? text.getText() : text.getHint();
            if (shown != null) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
