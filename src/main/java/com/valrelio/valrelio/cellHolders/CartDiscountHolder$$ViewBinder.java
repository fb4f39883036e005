/*
 * Finds the discount field by id, casts it to the holder's EditText field, and returns an unbinder
 * that clears that field again.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

/**
 * Wires a CartDiscountHolder to its layout. Every id here is required, so a layout without one fails at
 * bind.
 */
public class CartDiscountHolder$$ViewBinder<T extends CartDiscountHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.discountField, "field 'mDiscountField'");
    target.mDiscountField = finder.castView(view, R.id.discountField, "field 'mDiscountField'");
    return unbinder;
  }

  /**
   * Overridable so that subclasses can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CartDiscountHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, because the first one nulls the target.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the field is cleared; bind set no listener, so there is none to remove.
      target.mDiscountField = null;
    }
  }
}
