/*
 * Tests the home page built from the store data shipped in the assets. It checks that each row
 * type and its texts appear and that product images are sized and framed by row kind. It also
 * checks where each tap leads: product, collection or banner link. Rebinding a cell must not let
 * an earlier image load overwrite the newer one, and quad cells must take half or a third of the
 * screen width as the shared setting says. Image checks wait for the shared image cache, since
 * loading runs off the main thread.
 */
package com.valrelio.valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.valrelio.valrelio.activities.CollectionProducts;
import com.valrelio.valrelio.activities.ParentActivty;
import com.valrelio.valrelio.activities.ProductDetailsActivity;
import com.valrelio.valrelio.cellHolders.BannerHolder;
import com.valrelio.valrelio.cellHolders.HorizonalHolder;
import com.valrelio.valrelio.cellHolders.ProductHolder;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.NetworkManager;
import com.valrelio.valrelio.managers.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomePageTest extends AppTest {

    @Test
    public void startShowsEveryRowTypeOfTheStoreData() throws Exception {
        ParentActivty activity = startParent();
        RecyclerView home = laidOut(activity.findViewById(R.id.pageList));

        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            types.add(home.getAdapter().getItemViewType(i));
        }
        // View types 1 to 7 must each appear at least once in the home list.
        assertTrue(types.containsAll(Arrays.asList(1, 2, 3, 4, 5, 6, 7)));
        List<String> shown = texts(home);
        assertTrue(shown.containsAll(Arrays.asList("Summer", "See all", "Linen Shirt", "$29.00", "Desk Lamp", "$45.00")));
        assertEquals("Search products", ((EditText) row(home, 0).itemView.findViewById(R.id.searchField)).getHint().toString());
        View header = row(home, 2).itemView;
        // The header icons load in the background, so the test polls until both are set.
        waitFor("row icons loaded", () -> ((ImageView) header.findViewById(R.id.leftIcon)).getDrawable() != null
                && ((ImageView) header.findViewById(R.id.rightIcon)).getDrawable() != null);
    }

    @Test
    public void productImagesLoadSizedWithBorderOrFallBackToTheOriginal() throws Exception {
        ParentActivty activity = startParent();
        RecyclerView home = laidOut(activity.findViewById(R.id.pageList));
        // A cache key joins the row kind and the sized image address with an underscore.
        String missingGrande = "row-grid_file:///android_asset/images/product_grande.png";
        String roundMedium = "row-round_file:///android_asset/images/product_medium.png";
        waitFor("images cached", () -> UserManager.sharedManager().cachedImages.has(missingGrande) && UserManager.sharedManager().cachedImages.has(roundMedium));

        RecyclerView grid = row(home, 3).itemView.findViewById(R.id.gridList);
        ImageView square = row(grid, 0).itemView.findViewById(R.id.squareImageView);
        Bitmap framed = ((BitmapDrawable) square.getDrawable()).getBitmap();
        int border = Utils.getPixelsFromDP(2, activity);
        // Grid images get a 2 dp frame on each side, so with 2 dp equal to b pixels, a square w
        // pixels wide gives a bitmap w + 2b wide.
        assertEquals(square.getWidth() + 2 * border, framed.getWidth());
        assertEquals(square.getHeight() + 2 * border, framed.getHeight());

        RecyclerView round = row(home, 4).itemView.findViewById(R.id.horizontalList);
        ImageView circle = row(round, 0).itemView.findViewById(R.id.circleImageView);
        Bitmap ringed = ((BitmapDrawable) circle.getDrawable()).getBitmap();
        // The ring is drawn inside the image, so the round image keeps the view's width.
        assertEquals(circle.getWidth(), ringed.getWidth());
    }

    @Test
    public void productCellTapOpensItsProductOrItsCollection() {
        RecyclerView home = laidOut(startParent().findViewById(R.id.pageList));
        RecyclerView products = row(home, 2).itemView.findViewById(R.id.horizontalList);
        // Row 2's first product opens its details with the product's id and title as extras.
        row(products, 0).itemView.findViewById(R.id.productCell).performClick();
        Intent intent = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p1", intent.getStringExtra("id"));
        assertEquals("Linen Shirt", intent.getStringExtra("title"));

        RecyclerView pictures = row(home, 5).itemView.findViewById(R.id.horizontalList);
        // The second picture in row 5 opens the collection it belongs to.
        row(pictures, 1).itemView.performClick();
        Intent collection = nextStarted();
        assertEquals(CollectionProducts.class.getName(), collection.getComponent().getClassName());
        assertEquals("c2", collection.getStringExtra("id"));
        assertEquals("Home", collection.getStringExtra("title"));
    }

    @Test
    public void bannerRoutesByItsLinkType() throws Exception {
        ParentActivty activity = startParent();
        View cell = LayoutInflater.from(activity).inflate(R.layout.banner_cell, null);
        BannerHolder banner = new BannerHolder(cell);
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/sale"));
        // An app must answer the web intent for it to be started.
        installAppFor(browse);

        banner.bind(new JSONObject("{\"bannerDDImage\":\"banner.png\",\"bannerDDLinkToType\":\"Webpage\",\"bannerDDLinkToValue\":\"example.com/sale\"}"));
        cell.performClick();
        assertEquals(browse.getData(), nextStarted().getData());

        banner.bind(new JSONObject("{\"bannerDDImage\":\"banner.png\",\"bannerDDLinkToType\":\"Phone\",\"bannerDDLinkToValue\":\"555-0100\"}"));
        cell.performClick();
        // With no app for the call intent, an alert is shown instead.
        assertEquals("Cannot open the call intent", latestAlert());

        // With no link type, the value is taken as a product id and the title goes along with it.
        banner.bind(new JSONObject("{\"bannerDDImage\":\"banner.png\",\"bannerDDLinkToValue\":\"p5\",\"title\":\"Sun Hat\"}"));
        cell.performClick();
        Intent product = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p5", product.getStringExtra("id"));
        assertEquals("Sun Hat", product.getStringExtra("title"));

        banner.bind(new JSONObject("{\"bannerDDImage\":\"banner.png\",\"bannerDDLinkToType\":\"Collection\",\"bannerDDLinkToValue\":\"\"}"));
        cell.performClick();
        // A collection link with an empty value opens nothing.
        assertNull(nextStarted());
    }

    @Test
    public void bannerAndRowHeaderTapsOpenTheCollectionListingItsProducts() throws Exception {
        RecyclerView home = laidOut(startParent().findViewById(R.id.pageList));
        row(home, 1).itemView.findViewById(R.id.bannerCell).performClick();
        Intent banner = nextStarted();
        assertEquals(CollectionProducts.class.getName(), banner.getComponent().getClassName());
        assertEquals("c1", banner.getStringExtra("id"));
        assertEquals("Summer", banner.getStringExtra("title"));

        row(home, 2).itemView.findViewById(R.id.horizontalHolder).performClick();
        Intent header = nextStarted();
        assertEquals(CollectionProducts.class.getName(), header.getComponent().getClassName());
        // Building the activity from the header's intent shows the collection's title and its
        // products in store order.
        CollectionProducts collection = Robolectric.buildActivity(CollectionProducts.class, header).setup().get();
        assertEquals("Summer", collection.getTitle().toString());
        View list = collection.findViewById(android.R.id.content);
        assertEquals(Arrays.asList("Linen Shirt", "$29.00", "Canvas Tote", "$15.00", "Leather Belt", "$24.00", "Sun Hat", "$18.00"), texts(list));

        list.findViewById(R.id.resultCell).performClick();
        Intent product = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p1", product.getStringExtra("id"));

        HorizonalHolder pictures = (HorizonalHolder) row(home, 5);
        JSONObject withCollection = pictureRow(home);
        // The picture row's header opens a collection only when its first product names one; the
        // next bind without it opens nothing.
        withCollection.getJSONArray("collectionProducts").getJSONObject(0).put("collection_id", "c1");
        pictures.bind(withCollection);
        pictures.itemView.findViewById(R.id.horizontalHolder).performClick();
        assertEquals("c1", nextStarted().getStringExtra("id"));
        pictures.bind(pictureRow(home));
        pictures.itemView.findViewById(R.id.horizontalHolder).performClick();
        assertNull(nextStarted());
    }

    static JSONObject pictureRow(View home) throws Exception {
        // Reads the store data again on each call, so a change to one copy never reaches the next.
        return Utils.readStoreData(home.getContext()).getJSONArray("homeRows").getJSONObject(5);
    }

    @Test
    public void reboundCellShowsOnlyItsNewProductsImage() throws Exception {
        RecyclerView home = laidOut(startParent().findViewById(R.id.pageList));
        String cachedKey = "row-grid_file:///android_asset/images/product_grande.png";
        waitFor("image cached", () -> UserManager.sharedManager().cachedImages.has(cachedKey));
        RecyclerView grid = row(home, 3).itemView.findViewById(R.id.gridList);
        ProductHolder cell = (ProductHolder) row(grid, 0);
        ImageView square = cell.itemView.findViewById(R.id.squareImageView);
        // The address with a size suffix added is the grid cache key the test waited for.
        JSONObject cached = new JSONObject("{\"title\":\"Linen Shirt\",\"main_image_extracted\":\"file:///android_asset/images/product.png\"}");

        // The earlier product's image has arrived and is being framed when the cell is rebound.
        cell.bind(cached, false, "#212121", "#FFFFFF", "horizontalDD", "#000000", false, "other");
        // The image view's tag holds the Glide request of that load.
        Request earlier = (Request) square.getTag();
        // Main-looper tasks are run one at a time until the earlier request completes, with a
        // ten-second cap.
        for (long end = System.currentTimeMillis() + 10000; !earlier.isComplete() && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        cell.bind(cached, false, "#212121", "#FFFFFF", "fourGridDD", "#000000", false, "row-grid");
        settle();
        // After the rebind, the view must show the very bitmap cached for the grid key, not the
        // earlier load's result.
        assertSame(UserManager.sharedManager().cachedImages.get(cachedKey), ((BitmapDrawable) square.getDrawable()).getBitmap());

        // The earlier product's image is still loading, and fails, when the cell is rebound.
        cell.bind(new JSONObject("{\"title\":\"Gone\",\"main_image_extracted\":\"file:///android_asset/images/gone.png\"}"), false, "#212121", "#FFFFFF", "fourGridDD", "#000000", false, "other");
        // The rebind comes right after binding a product whose image fails, before that load has
        // ended.
        cell.bind(cached, false, "#212121", "#FFFFFF", "fourGridDD", "#000000", false, "row-grid");
        settle();
        assertSame(UserManager.sharedManager().cachedImages.get(cachedKey), ((BitmapDrawable) square.getDrawable()).getBitmap());
    }

    @Test
    public void quadCellTakesHalfOrThirdOfTheScreen() {
        ParentActivty activity = startParent();
        RecyclerView home = laidOut(activity.findViewById(R.id.pageList));
        int screen = Utils.getScreenWidth(activity);
        // With the setting at "2" each quad cell is half the screen width, and "3" gives a third,
        // using integer division: a 1080-pixel screen gives 540, then 360.
        assertEquals(screen / 2, quadCellWidth(home));

        NetworkManager.sharedManager().quadCellRow = "3";
        // Rebinding every row makes the cells read the changed setting.
        home.getAdapter().notifyDataSetChanged();
        laidOut(home);
        assertEquals(screen / 3, quadCellWidth(home));
    }

    static int quadCellWidth(RecyclerView home) {
        // Row 6 is the quad grid; its first cell's layout width is what binding set.
        RecyclerView quad = row(home, 6).itemView.findViewById(R.id.gridList);
        ProductHolder cell = (ProductHolder) row(quad, 0);
        return cell.itemView.getLayoutParams().width;
    }
}
