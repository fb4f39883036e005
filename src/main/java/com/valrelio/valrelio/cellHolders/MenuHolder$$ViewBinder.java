/*
 * Finds the menu title view in the row layout, assigns it to mMenuTitle and sends its clicks to
 * menuClicked. The returned unbinder later detaches that listener and clears the field. It keeps
 * its own reference to the view so the listener can still be removed once the holder's field is
 * gone.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

/**
 * Wires a MenuHolder to its layout. Every id here is required, so a layout without one fails at
 * bind.
 */
public class MenuHolder$$ViewBinder<T extends MenuHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.menuTitle, "field 'mMenuTitle' and method 'menuClicked'");
    target.mMenuTitle = finder.castView(view, R.id.menuTitle, "field 'mMenuTitle'");
    unbinder.menuTitleView = view;
    // The debouncing listener drops a tap that arrives before the main thread has reset it after
    // the previous one, so back-to-back taps in one frame call menuClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.menuClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MenuHolder> implements Unbinder {
    private T target;

    View menuTitleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of touching the holder again, because the first call nulls
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      menuTitleView.setOnClickListener(null);
      target.mMenuTitle = null;
    }
  }
}
