/*
 * Shows a search bar whose keyboard action sends the typed text to the hosting activity's search.
 * The listener is attached once, in the constructor. bind only recolors the bar and sets its hint,
 * so rebinding never stacks listeners.
 */
package com.valrelio.valrelio.cellHolders;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrelio.valrelio.R;
import com.valrelio.valrelio.activities.ParentActivty;
import com.valrelio.valrelio.managers.UserManager;

import me.anwarshahriar.calligrapher.Calligrapher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Search bar cell. Submitting the query from the keyboard runs the store search in ParentActivty.
 */
public class SearchHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.searchHolder) RelativeLayout mSearchHolder;
    @BindView(R.id.searchField) EditText mSearchField;
    Context mContext;

    public SearchHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        ButterKnife.bind(this, itemView);
        new Calligrapher(mContext).setFont(itemView, UserManager.sharedManager().fontPath);

        mSearchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Any editor action triggers the search, not only a search key. The context must be a
            // ParentActivty, or the cast throws ClassCastException.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                ((ParentActivty) mContext).search(mSearchField.getText().toString());
                // Returning true marks the action as handled, so the field's default handling for
                // it does not run.
                return true;
            }
        });
    }

    /**
     * Styles the bar from a searchBarDD row or the store's search settings; every key is required.
     */
    public void bind(JSONObject settings) throws JSONException {
        // Color.parseColor throws on a string it cannot read as a color.
        mSearchHolder.setBackgroundColor(Color.parseColor(settings.getString("searchBarDDBackgroundColor")));
        mSearchField.setTextColor(Color.parseColor(settings.getString("searchBarDDTextColor")));
        mSearchField.setHint(settings.getString("searchBarDDPlaceholder"));
    }
}
