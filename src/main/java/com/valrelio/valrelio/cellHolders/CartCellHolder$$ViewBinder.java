/*
 * Looks up the four cart row views by id in the source and assigns each to the holder's field of
 * the same role, casting it to that field's type. bind returns an unbinder that later nulls those
 * fields. The description string passed with each lookup names the field when a view is absent or
 * of the wrong type.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

/**
 * Wires a CartCellHolder to its layout. Every id here is required, so a layout without one fails at
 * bind.
 */
public class CartCellHolder$$ViewBinder<T extends CartCellHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cartCell, "field 'mCartCell'");
    target.mCartCell = finder.castView(view, R.id.cartCell, "field 'mCartCell'");
    view = finder.findRequiredView(source, R.id.cartTitle, "field 'mCartTitle'");
    target.mCartTitle = finder.castView(view, R.id.cartTitle, "field 'mCartTitle'");
    view = finder.findRequiredView(source, R.id.cartQuantity, "field 'mCartQuantity'");
    target.mCartQuantity = finder.castView(view, R.id.cartQuantity, "field 'mCartQuantity'");
    view = finder.findRequiredView(source, R.id.cartPrice, "field 'mCartPrice'");
    target.mCartPrice = finder.castView(view, R.id.cartPrice, "field 'mCartPrice'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CartCellHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws, since the first call drops the target reference.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the holder's references to the row's views so they can be freed while the holder
     * itself lives on.
     */
    protected void unbind(T target) {
      target.mCartCell = null;
      target.mCartTitle = null;
      target.mCartQuantity = null;
      target.mCartPrice = null;
    }
  }
}
