/*
 * Fills ProductHolder's view fields by looking up each id in the source view, and clears them
 * again on unbind. bind fetches productTitle, squareImageView and productCell as required views,
 * and circleImageView, productPrice and progressBar as optional ones, so those three fields can
 * stay null in layouts without them. bind returns an InnerUnbinder holding the target, and that
 * unbinder nulls all six fields.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductHolder$$ViewBinder<T extends ProductHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails with the quoted field description when the id is absent from the
    // source view.
    view = finder.findRequiredView(source, R.id.productTitle, "field 'mProductText'");
    target.mProductText = finder.<TextView>castView(view, R.id.productTitle, "field 'mProductText'");
    view = finder.findRequiredView(source, R.id.squareImageView, "field 'mSquareImageView'");
    target.mSquareImageView = finder.<ImageView>castView(view, R.id.squareImageView, "field 'mSquareImageView'");
    // An optional lookup passes no description; when the id is absent the null view is cast
    // through and the field is left null.
    view = finder.findOptionalView(source, R.id.circleImageView, null);
    target.mCircleImageView = finder.<CircleImageView>castView(view, R.id.circleImageView, "field 'mCircleImageView'");
    view = finder.findRequiredView(source, R.id.productCell, "field 'productCell'");
    target.productCell = finder.<RelativeLayout>castView(view, R.id.productCell, "field 'productCell'");
    view = finder.findOptionalView(source, R.id.productPrice, null);
    target.mProductPrice = finder.<TextView>castView(view, R.id.productPrice, "field 'mProductPrice'");
    view = finder.findOptionalView(source, R.id.progressBar, null);
    target.progressBar = finder.<ProgressBar>castView(view, R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mProductText = null;
      target.mSquareImageView = null;
      target.mCircleImageView = null;
      target.productCell = null;
      target.mProductPrice = null;
      target.progressBar = null;
    }
  }
}
