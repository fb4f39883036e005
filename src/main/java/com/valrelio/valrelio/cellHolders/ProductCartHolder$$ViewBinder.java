/*
 * Finds the add-to-cart button, assigns it to mAddToCart and sends its clicks to addToCartClicked.
 * The returned unbinder detaches that listener and clears the field. It keeps its own reference to
 * the button so the listener can be removed after the holder's field is nulled.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

/**
 * Wires a ProductCartHolder to its layout. Every id here is required, so a layout without one fails at
 * bind.
 */
public class ProductCartHolder$$ViewBinder<T extends ProductCartHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.addToCart, "field 'mAddToCart' and method 'addToCartClicked'");
    target.mAddToCart = finder.castView(view, R.id.addToCart, "field 'mAddToCart'");
    unbinder.addToCartView = view;
    // The debouncing listener drops a tap that arrives before the main thread has reset it after
    // the previous one, so back-to-back taps in one frame call addToCartClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addToCartClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ProductCartHolder> implements Unbinder {
    private T target;

    View addToCartView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      addToCartView.setOnClickListener(null);
      target.mAddToCart = null;
    }
  }
}
