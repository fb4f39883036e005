/*
 * Finds the result cell, image, title and price views and assigns them to the holder's four
 * fields. Only the cell gets a click listener, and it calls resultClicked. The unbinder keeps the
 * cell view so it can remove that listener before clearing all four fields.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

/**
 * Wires a SearchResultsHolder to its layout. Every id here is required, so a layout without one fails at
 * bind.
 */
public class SearchResultsHolder$$ViewBinder<T extends SearchResultsHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.resultCell, "field 'mResultCell' and method 'resultClicked'");
    target.mResultCell = finder.castView(view, R.id.resultCell, "field 'mResultCell'");
    unbinder.resultCellView = view;
    // The debouncing listener drops a tap that arrives before the main thread has reset it after
    // the previous one, so back-to-back taps in one frame start one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resultClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.resultImage, "field 'mResultImage'");
    target.mResultImage = finder.castView(view, R.id.resultImage, "field 'mResultImage'");
    view = finder.findRequiredView(source, R.id.resultTitle, "field 'mResultTitle'");
    target.mResultTitle = finder.castView(view, R.id.resultTitle, "field 'mResultTitle'");
    view = finder.findRequiredView(source, R.id.resultPrice, "field 'mResultPrice'");
    target.mResultPrice = finder.castView(view, R.id.resultPrice, "field 'mResultPrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchResultsHolder> implements Unbinder {
    private T target;

    View resultCellView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the unbinder's own view reference, before the holder's
      // fields are cleared.
      resultCellView.setOnClickListener(null);
      target.mResultCell = null;
      target.mResultImage = null;
      target.mResultTitle = null;
      target.mResultPrice = null;
    }
  }
}
