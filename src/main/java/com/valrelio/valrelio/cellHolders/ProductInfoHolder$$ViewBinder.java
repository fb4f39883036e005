/*
 * Wires a ProductInfoHolder to its row layout. bind looks up each required view by resource id and
 * casts it into the matching holder field. It also attaches debouncing click listeners that
 * forward taps on the two favorite icons and on the ratings view to the holder's handlers. The
 * returned InnerUnbinder keeps those three clicked views so unbind can detach their listeners and
 * clear the holder's fields. It is single-use: a second unbind throws.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class ProductInfoHolder$$ViewBinder<T extends ProductInfoHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source rather
    // than returning null, so every field is set once bind returns normally.
    view = finder.findRequiredView(source, R.id.ratingStars, "field 'simpleRatingBar'");
    target.simpleRatingBar = finder.castView(view, R.id.ratingStars, "field 'simpleRatingBar'");
    view = finder.findRequiredView(source, R.id.productTitle, "field 'productTitle'");
    target.productTitle = finder.castView(view, R.id.productTitle, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.productPrice, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.productPrice, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.productCell, "field 'productCell'");
    target.productCell = finder.castView(view, R.id.productCell, "field 'productCell'");
    view = finder.findRequiredView(source, R.id.favLeft, "field 'favLeft' and method 'favoriteClicked'");
    target.favLeft = finder.castView(view, R.id.favLeft, "field 'favLeft'");
    // The view is kept on the unbinder because unbind has to reach the view itself to remove its
    // listener, not just null the field.
    unbinder.favLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.favoriteClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.favRight, "field 'favRight' and method 'favoriteClickedRight'");
    target.favRight = finder.castView(view, R.id.favRight, "field 'favRight'");
    unbinder.favRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.favoriteClickedRight();
      }
    });
    view = finder.findRequiredView(source, R.id.comparePrice, "field 'comparePriceTextView'");
    target.comparePriceTextView = finder.castView(view, R.id.comparePrice, "field 'comparePriceTextView'");
    // viewRatings has no field on the holder; only its click is bound, so this unbinder reference
    // is the only handle to it.
    view = finder.findRequiredView(source, R.id.viewRatings, "method 'viewReviews'");
    unbinder.viewRatingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.viewReviews();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus the views that got listeners; unbind clears both the holder's fields and
   * those listeners.
   */
  protected static class InnerUnbinder<T extends ProductInfoHolder> implements Unbinder {
    private T target;

    View favLeftView;

    View favRightView;

    View viewRatingsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as a one-shot flag: nulling it after clearing makes a repeated unbind fail
      // instead of running over already-cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.simpleRatingBar = null;
      target.productTitle = null;
      target.productPrice = null;
      target.productCell = null;
      // Each listener is detached before its field is nulled, so the icon stops routing taps into
      // the holder once it is unbound.
      favLeftView.setOnClickListener(null);
      target.favLeft = null;
      favRightView.setOnClickListener(null);
      target.favRight = null;
      target.comparePriceTextView = null;
      viewRatingsView.setOnClickListener(null);
    }
  }
}
