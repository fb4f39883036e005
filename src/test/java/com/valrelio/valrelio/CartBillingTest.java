/*
 * Checks the cart page and the billing form. The cart test fills the shared cart, opens the cart
 * tab and checks the row kinds, texts, checkout button and the empty state after clearing. The
 * billing tests press continue on forms filled step by step to show which check fails first, then
 * check that a valid form is stored in PurchaseManager and refilled by a new activity, and that a
 * country picked from the list is kept as its code.
 */
package com.valrelio.valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.valrelio.valrelio.activities.BillingAddressActivity;
import com.valrelio.valrelio.activities.ParentActivty;
import com.valrelio.valrelio.adapters.CartAdapter;
import com.valrelio.valrelio.cellHolders.CartCellHolder;
import com.valrelio.valrelio.cellHolders.CartDiscountHolder;
import com.valrelio.valrelio.cellHolders.CartInfoHolder;
import com.valrelio.valrelio.managers.PurchaseManager;
import com.valrelio.valrelio.managers.UserManager;
import com.ybs.countrypicker.CountryPicker;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CartBillingTest extends AppTest {

    /**
     * Switching to the cart tab fills the shared page list, which is then laid out.
     */
    static RecyclerView openCart(ParentActivty activity) {
        activity.findViewById(R.id.tabCart).performClick();
        return laidOut(activity.findViewById(R.id.pageList));
    }

    @Test
    public void cartShowsItemsDiscountAndSubtotalAndNothingWhenEmpty() throws Exception {
        ParentActivty activity = startParent();
        // Two lines, 2 × 29.00 + 1 × 15.50, give the 73.50 subtotal checked below.
        UserManager.sharedManager().cartItems = new JSONArray("[{\"variant_id\":\"a\",\"title\":\"Linen Shirt - S / White\",\"price\":\"29.00\",\"quantity\":2},"
                + "{\"variant_id\":\"p2\",\"title\":\"Canvas Tote\",\"price\":\"15.50\",\"quantity\":1}]");
        RecyclerView cart = openCart(activity);

        // Four rows: one per cart line, then a discount row and a summary row.
        assertEquals(4, cart.getAdapter().getItemCount());
        assertTrue(row(cart, 0) instanceof CartCellHolder);
        assertTrue(row(cart, 1) instanceof CartCellHolder);
        assertTrue(row(cart, 2) instanceof CartDiscountHolder);
        assertTrue(row(cart, 3) instanceof CartInfoHolder);
        assertTrue(texts(row(cart, 0).itemView).containsAll(Arrays.asList("Linen Shirt - S / White", "Quantity: 2", "$29.00")));
        assertTrue(texts(row(cart, 3).itemView).contains("Subtotal: $73.50"));

        row(cart, 3).itemView.findViewById(R.id.checkout).performClick();
        assertEquals(BillingAddressActivity.class.getName(), nextStarted().getComponent().getClassName());

        ((CartAdapter) cart.getAdapter()).clear();
        assertEquals(0, laidOut(cart).getChildCount());
        activity.findViewById(R.id.tabHome).performClick();
        assertEquals(0, openCart(activity).getChildCount());
    }

    /**
     * Sets seven fixed address fields and only varies the full name and e-mail between steps.
     */
    static void fill(BillingAddressActivity billing, String fullname, String email) {
        int[] fields = {R.id.phone, R.id.address, R.id.unit, R.id.city, R.id.state, R.id.zip, R.id.country};
        String[] values = {"555-0100", "1 Main St", "4B", "Springfield", "IL", "62701", "US"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) billing.findViewById(fields[i])).setText(values[i]);
        }
        ((EditText) billing.findViewById(R.id.fullname)).setText(fullname);
        ((EditText) billing.findViewById(R.id.email)).setText(email);
    }

    @Test
    public void billingChecksRunInOrderAndAFullFormIsSavedAndRefilled() {
        startParent();
        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class).setup().get();
        // With every field empty, the name check is the one reported, so it runs before the
        // others.
        billing.findViewById(R.id.continueBtn).performClick();
        assertEquals("Enter your fullname", latestAlert());

        // A three-word name with an e-mail missing its domain fails on the e-mail.
        fill(billing, "Ana Maria Lopez", "ana@");
        billing.findViewById(R.id.continueBtn).performClick();
        assertEquals("Invalid email address", latestAlert());

        // A valid e-mail with a one-word name fails on the name split, and nothing is marked as
        // set.
        fill(billing, "Ana", "ana@example.com");
        billing.findViewById(R.id.continueBtn).performClick();
        assertEquals("Enter your first and last name", latestAlert());
        assertFalse(UserManager.sharedManager().billingWasSet);

        fill(billing, "Ana Maria Lopez", "ana@example.com");
        billing.findViewById(R.id.continueBtn).performClick();
        PurchaseManager purchase = PurchaseManager.sharedManager();
        // The words before the last are joined with no space into the first name, and the last
        // word becomes the last name.
        assertEquals("AnaMaria", purchase.billingFirstName);
        assertEquals("Lopez", purchase.billingLastName);
        assertEquals("1 Main St", purchase.billinAddress);
        assertEquals("ana@example.com", purchase.billingEmail);
        assertTrue(UserManager.sharedManager().billingWasSet);
        // A valid form closes the billing screen.
        assertTrue(billing.isFinishing());

        BillingAddressActivity again = Robolectric.buildActivity(BillingAddressActivity.class).setup().get();
        // A new billing screen refills the fields from the stored values, joining first and last
        // name with a space.
        assertEquals("AnaMaria Lopez", ((EditText) again.findViewById(R.id.fullname)).getText().toString());
        assertEquals("Springfield", ((EditText) again.findViewById(R.id.city)).getText().toString());
    }

    @Test
    public void pickedCountryIsStoredAsItsCode() {
        startParent();
        BillingAddressActivity billing = Robolectric.buildActivity(BillingAddressActivity.class).setup().get();
        billing.findViewById(R.id.selectCountry).performClick();
        idle();
        // The picker is found by its fragment tag after the tap has been run on the main thread.
        CountryPicker picker = (CountryPicker) billing.getSupportFragmentManager().findFragmentByTag("COUNTRY_PICKER");
        ListView countries = (ListView) picker.getView();
        // The row is found by its shown name, so the test does not depend on the list's order.
        for (int i = 0; i < countries.getCount(); i++) {
            if (countries.getItemAtPosition(i).toString().equals("Germany")) {
                countries.performItemClick(null, i, i);
            }
        }
        // Both the purchase data and the field keep the country's two-letter code, not its name.
        assertEquals("DE", PurchaseManager.sharedManager().billingCountry);
        assertEquals("DE", ((EditText) billing.findViewById(R.id.country)).getText().toString());
    }
}
