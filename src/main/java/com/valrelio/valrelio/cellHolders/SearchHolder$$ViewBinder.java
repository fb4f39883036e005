/*
 * Finds the search bar container and its text field, assigns them to mSearchHolder and
 * mSearchField, and returns an unbinder that clears both. No click listener is bound here; the
 * holder sets the field's editor action itself.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

/**
 * Wires a SearchHolder to its layout. Every id here is required, so a layout without one fails at
 * bind.
 */
public class SearchHolder$$ViewBinder<T extends SearchHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.searchHolder, "field 'mSearchHolder'");
    target.mSearchHolder = finder.castView(view, R.id.searchHolder, "field 'mSearchHolder'");
    view = finder.findRequiredView(source, R.id.searchField, "field 'mSearchField'");
    target.mSearchField = finder.castView(view, R.id.searchField, "field 'mSearchField'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchHolder> implements Unbinder {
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
      target.mSearchHolder = null;
      target.mSearchField = null;
    }
  }
}
