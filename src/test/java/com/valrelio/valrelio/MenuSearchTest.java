/*
 * Checks the parent screen's menu tab and its search list against the test catalogue. The menu
 * lists collections and products, with child entries indented, and a click starts
 * CollectionProducts or ProductDetailsActivity with the entry's id. The search list keeps its
 * search-field row at position 0 and adds one row per matching product. Both tests start the
 * parent activity, drive views with clicks and editor actions, and read back the intents that were
 * started.
 */
package com.valrelio.valrelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.valrelio.valrelio.activities.CollectionProducts;
import com.valrelio.valrelio.activities.ParentActivty;
import com.valrelio.valrelio.activities.ProductDetailsActivity;
import com.valrelio.valrelio.adapters.SearchAdapter;
import com.valrelio.valrelio.cellHolders.SearchHolder;
import com.valrelio.valrelio.cellHolders.SearchResultsHolder;

import java.util.Arrays;

import org.junit.Test;

public class MenuSearchTest extends AppTest {

    @Test
    public void menuListsEntriesThenIndentedChildEntriesAndOpensTheirLinks() {
        ParentActivty activity = startParent();
        activity.findViewById(R.id.tabMenu).performClick();
        RecyclerView menu = laidOut(activity.findViewById(R.id.pageList));

        assertEquals(Arrays.asList("Summer", "Home", "Linen Shirt", "Belts", "Lamps"), texts(menu));
        // A child entry is told apart only by its larger start padding: row 3 (Belts) must sit
        // further in than row 0 (Summer).
        assertTrue(row(menu, 3).itemView.getPaddingStart() > row(menu, 0).itemView.getPaddingStart());

        row(menu, 0).itemView.performClick();
        Intent collection = nextStarted();
        assertEquals(CollectionProducts.class.getName(), collection.getComponent().getClassName());
        // A collection entry passes just its id; a product entry also passes its title.
        assertEquals("c1", collection.getStringExtra("id"));
        idle();
        row(menu, 3).itemView.performClick();
        Intent product = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("p3", product.getStringExtra("id"));
        assertEquals("Belts", product.getStringExtra("title"));
    }

    /**
     * Types the query into the field in row 0 and fires the search editor action, the path the
     * keyboard's search key takes. It then returns the list laid out again, so the new result rows
     * exist as views before they are read.
     */
    static RecyclerView searchFrom(RecyclerView list, String query) {
        EditText field = row(list, 0).itemView.findViewById(R.id.searchField);
        field.setText(query);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return laidOut(list);
    }

    @Test
    public void searchListsMatchingProductsOnlyAndAResultOpensItsProduct() {
        ParentActivty activity = startParent();
        RecyclerView list = laidOut(activity.findViewById(R.id.pageList));

        // The upper-case query still finds "Linen Shirt", so matching ignores case; the count of 2
        // is the search row plus one result.
        searchFrom(list, "SHIRT");
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 1).itemView).containsAll(Arrays.asList("Linen Shirt", "$29.00")));

        searchFrom(list, "a");
        // "a" gives 6: the search row plus five matching products.
        assertEquals(6, list.getAdapter().getItemCount());
        ((SearchAdapter) list.getAdapter()).clear();
        // Clearing removes the results but keeps the search row at position 0.
        assertTrue(row(list, 0) instanceof SearchHolder);
        assertEquals(1, laidOut(list).getChildCount());
        // A query with no match and an empty query both leave only the search row.
        searchFrom(list, "zzz");
        assertEquals(1, list.getAdapter().getItemCount());
        searchFrom(list, "");
        assertEquals(1, list.getAdapter().getItemCount());

        searchFrom(list, "lamp");
        ((SearchResultsHolder) row(list, 1)).itemView.performClick();
        Intent intent = nextStarted();
        assertEquals(ProductDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("p6", intent.getStringExtra("id"));
        assertEquals("Desk Lamp", intent.getStringExtra("title"));
    }
}
