/*
 * Opens ProductDetailsActivity for test product ids and checks the page it builds: its rows, the
 * alert for an unknown id, favourites, reviews, external links and adding a variant to the cart.
 * openProduct starts the parent activity first, then builds the product page from an intent
 * carrying the id. It returns the page's list view. Favourites, cart lines and the chosen variant
 * are read back from the UserManager singleton, and favourites also from the file they are saved
 * to.
 */
package com.valrelio.valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrelio.valrelio.activities.ProductDetailsActivity;
import com.valrelio.valrelio.activities.ReviewsActivity;
import com.valrelio.valrelio.cellHolders.ProductCartHolder;
import com.valrelio.valrelio.cellHolders.ProductDescriptionHolder;
import com.valrelio.valrelio.cellHolders.ProductInfoHolder;
import com.valrelio.valrelio.cellHolders.ProductLinkHolder;
import com.valrelio.valrelio.cellHolders.ProductPictureHolder;
import com.valrelio.valrelio.cellHolders.ProductStyleHolder;
import com.valrelio.valrelio.helpers.Utils;
import com.valrelio.valrelio.managers.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ProductPageTest extends AppTest {

    /**
     * The parent activity is started before each product page. The page's list is taken as the
     * first child of the android.R.id.content frame, so the page's root view must be that list.
     */
    static RecyclerView openProduct(String id) {
        startParent();
        // The title extra is a fixed placeholder; the titles asserted below ("Linen Shirt",
        // "Belts") come from the store data.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class).putExtra("id", id).putExtra("title", "Product");
        ProductDetailsActivity page = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        return laidOut(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void rowsFollowTheStoreOrder() throws Exception {
        RecyclerView page = openProduct("p1");
        List<Class<?>> rows = new ArrayList<>();
        // Collects one holder class per adapter position, so the check covers both the order of
        // the rows and their count.
        for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
            rows.add(row(page, i).getClass());
        }
        assertEquals(Arrays.asList(ProductPictureHolder.class, ProductInfoHolder.class, ProductStyleHolder.class,
                ProductDescriptionHolder.class, ProductCartHolder.class, ProductLinkHolder.class), rows);
        // Both $29.00 and $39.00 appear on p1's page, the price and a second price.
        assertTrue(texts(page).containsAll(Arrays.asList("Linen Shirt", "$29.00", "$39.00", "A light linen shirt for warm days.")));
        ImageView fav = row(page, 1).itemView.findViewById(R.id.favRight);
        ImageView linkIcon = row(page, 5).itemView.findViewById(R.id.link1Image);
        // The heart replaces the larger placeholder, cropped to the button's size.
        waitFor("favourite and link icons loaded", () -> ((BitmapDrawable) fav.getDrawable()).getBitmap().getWidth() == fav.getLayoutParams().width
                && linkIcon.getDrawable() != null);
        // Product p3 has no compare price, so that field is left as empty text.
        assertEquals("", ((TextView) row(openProduct("p3"), 1).itemView.findViewById(R.id.comparePrice)).getText().toString());
    }

    @Test
    public void unknownProductAlerts() {
        // An unknown id leaves the list without an adapter and shows the alert instead.
        RecyclerView page = openProduct("nope");
        assertNull(page.getAdapter());
        assertEquals("This product is not available", latestAlert());
    }

    @Test
    public void favouritesNeedLoginAndAreSavedOnce() throws Exception {
        RecyclerView page = openProduct("p1");
        // While logged out, the click only alerts and stores nothing.
        row(page, 1).itemView.findViewById(R.id.favRight).performClick();
        assertEquals("You must be logged in to favorite products!", latestAlert());
        assertEquals(0, UserManager.sharedManager().favorites.length());

        UserManager.sharedManager().isLoggedin = "1";
        // Logged in, two clicks on the same product still leave one favourite.
        row(page, 1).itemView.findViewById(R.id.favRight).performClick();
        idle();
        row(page, 1).itemView.findViewById(R.id.favRight).performClick();
        assertEquals(1, UserManager.sharedManager().favorites.length());

        RecyclerView other = openProduct("p2");
        UserManager.sharedManager().isLoggedin = "1";
        idle();
        row(other, 1).itemView.findViewById(R.id.favRight).performClick();
        // The saved file holds the newest favourite first: p2 at index 0, p1 at index 1.
        JSONArray saved = new JSONArray((String) Utils.readFromFileSystem(page.getContext(), "favorites"));
        assertEquals("p2", saved.getJSONObject(0).getString("product_id"));
        assertEquals("p1", saved.getJSONObject(1).getString("product_id"));

        // Clearing the singleton's instance field makes sharedManager build a new manager. The
        // comparison then shows that favourites are reloaded from the saved file.
        setStatic(UserManager.class, "instance", null);
        startParent();
        assertEquals(saved.toString(), UserManager.sharedManager().favorites.toString());
    }

    @Test
    public void viewReviewsListsTheProductsReviewsOrNone() {
        RecyclerView page = openProduct("p1");
        // The intent passes the product under the "productID" key. The reviews screen takes the
        // product's title as its own and shows each review as name, two spaces, rating out of 5, a
        // line break and the text.
        row(page, 1).itemView.findViewById(R.id.viewRatings).performClick();
        Intent intent = nextStarted();
        assertEquals(ReviewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p1", intent.getStringExtra("productID"));
        ReviewsActivity reviews = Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
        assertEquals("Linen Shirt", reviews.getTitle().toString());
        assertEquals(Arrays.asList("Ana  5/5\nCool on hot days and washes well.", "Ben  4/5\nRuns a little large."), texts(reviews.findViewById(android.R.id.content)));

        // putExtra changes the same intent, so this reuses it with p2, which has no reviews.
        ReviewsActivity none = Robolectric.buildActivity(ReviewsActivity.class, intent.putExtra("productID", "p2")).setup().get();
        assertEquals(Arrays.asList("No reviews yet"), texts(none.findViewById(android.R.id.content)));
    }

    @Test
    public void linksOpenAsWrittenWithoutSchemeAsHttpAndUnopenableLinkAlerts() {
        RecyclerView page = openProduct("p1");
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com/Size-Guide"));
        // A handler is registered for this exact view intent, so the first link's click can
        // resolve.
        installAppFor(browse);

        row(page, 5).itemView.findViewById(R.id.link1Btn).performClick();
        assertEquals(Uri.parse("http://www.example.com/Size-Guide"), nextStarted().getData());

        idle();
        // The https link has no handler yet, so the click starts nothing and shows the
        // invalid-format alert. Once a handler is registered below, the same click opens it.
        row(page, 5).itemView.findViewById(R.id.link2Btn).performClick();
        assertNull(nextStarted());
        assertEquals("This link is in invalid format", latestAlert());

        installAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/Care")));
        idle();
        row(page, 5).itemView.findViewById(R.id.link2Btn).performClick();
        assertEquals(Uri.parse("https://example.com/Care"), nextStarted().getData());
    }

    @Test
    public void chosenVariantGoesToCartAndAgainRaisesItsQuantity() throws Exception {
        RecyclerView page = openProduct("p1");
        UserManager user = UserManager.sharedManager();
        // The page preselects a variant as soon as it opens: size S with colour White for p1.
        assertEquals("p1-S-White", user.selectedVariantID);

        // Child 1 of the style row holds the size buttons; index 1 is size M.
        LinearLayout sizes = (LinearLayout) ((ViewGroup) row(page, 2).itemView).getChildAt(1);
        sizes.getChildAt(1).performClick();
        // Changing the size keeps the chosen colour and looks up the variant's own id and price
        // (31.00).
        assertEquals("M", user.selectedOption1);
        assertEquals("White", user.selectedOption2);
        assertEquals("p1-M-White", user.selectedVariantID);
        assertEquals("31.00", user.selectedOptionPrice);

        row(page, 4).itemView.findViewById(R.id.addToCart).performClick();
        idle();
        // A second add of the same variant raises the quantity to 2 instead of adding a line. The
        // line's title is the product title followed by " - M / White".
        row(page, 4).itemView.findViewById(R.id.addToCart).performClick();
        assertEquals(1, user.cartItems.length());
        JSONObject item = user.cartItems.getJSONObject(0);
        assertEquals("p1-M-White", item.getString("variant_id"));
        assertEquals("Linen Shirt - M / White", item.getString("title"));
        assertEquals("31.00", item.getString("price"));
        assertEquals(2, item.getInt("quantity"));
    }

    @Test
    public void productWithoutOptionsAddsItself() throws Exception {
        // With no options, the product id itself is stored as the variant id, at price 15.00 and
        // quantity 1.
        RecyclerView page = openProduct("p2");
        row(page, 4).itemView.findViewById(R.id.addToCart).performClick();
        JSONObject item = UserManager.sharedManager().cartItems.getJSONObject(0);
        assertEquals("p2", item.getString("variant_id"));
        assertEquals("15.00", item.getString("price"));
        assertEquals(1, item.getInt("quantity"));
    }
}
