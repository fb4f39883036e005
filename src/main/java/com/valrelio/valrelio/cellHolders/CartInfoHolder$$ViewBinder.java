/*
 * Wires the subtotal text and checkout button into a CartInfoHolder and gives the button a click
 * listener that calls the holder's checkoutClicked. The button view is kept in the unbinder so
 * that unbind can remove that listener as well as clearing both fields.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

/**
 * Wires a CartInfoHolder to its layout. Every id here is required, so a layout without one fails at
 * bind.
 */
public class CartInfoHolder$$ViewBinder<T extends CartInfoHolder> implements ViewBinder<T> {
  /**
   * target is final so the anonymous click listener below can capture it.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.subtotal, "field 'mSubtotal'");
    target.mSubtotal = finder.castView(view, R.id.subtotal, "field 'mSubtotal'");
    view = finder.findRequiredView(source, R.id.checkout, "field 'mCheckout' and method 'checkoutClicked'");
    target.mCheckout = finder.castView(view, R.id.checkout, "field 'mCheckout'");
    unbinder.checkoutView = view;
    // The debouncing listener ignores a click that arrives before the previous one's handling has
    // been reset, so a quick double tap opens billing once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.checkoutClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CartInfoHolder> implements Unbinder {
    private T target;

    View checkoutView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mSubtotal = null;
      // The listener holds the target, so it is removed to stop the button keeping the holder
      // reachable.
      checkoutView.setOnClickListener(null);
      target.mCheckout = null;
    }
  }
}
