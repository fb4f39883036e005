/*
 * Binds a HorizonalHolder's view fields to views looked up by ID in a source view, and later
 * clears them. Each lookup goes through the Finder and is cast to the field's type. The unbinder
 * returned by bind keeps the target until its unbind is called, which nulls every field that bind
 * assigned.
 */
package com.valrelio.valrelio.cellHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

public class HorizonalHolder$$ViewBinder<T extends HorizonalHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Required lookups fail with the quoted field description when the ID is absent. Optional
    // lookups below pass null instead, so those fields may stay null in layouts that lack the
    // view.
    target.mHoriztonalList = finder.castView(finder.findRequiredView(source, R.id.horizontalList, "field 'mHoriztonalList'"), R.id.horizontalList, "field 'mHoriztonalList'");
    target.mRightText = finder.castView(finder.findOptionalView(source, R.id.rightText, null), R.id.rightText, "field 'mRightText'");
    target.mRightIcon = finder.castView(finder.findOptionalView(source, R.id.rightIcon, null), R.id.rightIcon, "field 'mRightIcon'");
    target.mLeftText = finder.castView(finder.findOptionalView(source, R.id.leftText, null), R.id.leftText, "field 'mLeftText'");
    target.mLeftIcon = finder.castView(finder.findOptionalView(source, R.id.leftIcon, null), R.id.leftIcon, "field 'mLeftIcon'");
    target.mHorizontalHolder = finder.castView(finder.findRequiredView(source, R.id.horizontalHolder, "field 'mHorizontalHolder'"), R.id.horizontalHolder, "field 'mHorizontalHolder'");
    target.mHeader = finder.castView(finder.findOptionalView(source, R.id.header, null), R.id.header, "field 'mHeader'");
    target.cycleHolder = finder.castView(finder.findOptionalView(source, R.id.cycleHolder, null), R.id.cycleHolder, "field 'cycleHolder'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HorizonalHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first unbind, so a second call lands here and throws
      // instead of clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same eight fields that bind set, so the holder stops referring to the views.
     */
    protected void unbind(T target) {
      target.mHoriztonalList = null;
      target.mRightText = null;
      target.mRightIcon = null;
      target.mLeftText = null;
      target.mLeftIcon = null;
      target.mHorizontalHolder = null;
      target.mHeader = null;
      target.cycleHolder = null;
    }
  }
}
