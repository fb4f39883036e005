/*
 * Assigns the grid's background layout and its inner RecyclerView from the row view to the
 * holder's fields, and returns an unbinder that nulls both again. A second unbind throws, since
 * the first one drops the target.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

/**
 * Wires a FourGridHolder to its layout. Every id here is required, so a layout without one fails at
 * bind.
 */
public class FourGridHolder$$ViewBinder<T extends FourGridHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gridHolder, "field 'mGridHolder'");
    target.mGridHolder = finder.castView(view, R.id.gridHolder, "field 'mGridHolder'");
    // The view must be a RecyclerView, because castView assigns it to a field of that type.
    view = finder.findRequiredView(source, R.id.gridList, "field 'mGridList'");
    target.mGridList = finder.castView(view, R.id.gridList, "field 'mGridList'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FourGridHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Dropping these references lets the row's views be freed while the holder object stays
     * around.
     */
    protected void unbind(T target) {
      target.mGridHolder = null;
      target.mGridList = null;
    }
  }
}
