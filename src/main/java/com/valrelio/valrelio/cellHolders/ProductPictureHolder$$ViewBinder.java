/*
 * Finds the product image view, assigns it to mProductImage and returns an unbinder that clears
 * that field only. No click handler is bound, so nothing else has to be undone.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

/**
 * Wires a ProductPictureHolder to its layout. Every id here is required, so a layout without one fails at
 * bind.
 */
public class ProductPictureHolder$$ViewBinder<T extends ProductPictureHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.productImage, "field 'mProductImage'");
    target.mProductImage = finder.castView(view, R.id.productImage, "field 'mProductImage'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductPictureHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding twice throws, since the first call sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mProductImage = null;
    }
  }
}
