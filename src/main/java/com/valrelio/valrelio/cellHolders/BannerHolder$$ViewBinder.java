/*
 * Connects a BannerHolder's fields to views in its item layout and later releases them. bind looks
 * up each view by id, sets the holder's fields and returns an InnerUnbinder, whose unbind clears
 * the same fields.
 */
package com.valrelio.valrelio.cellHolders;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

public class BannerHolder$$ViewBinder<T extends BannerHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent, so the banner cell and image must exist in the
    // layout.
    target.mBannerCell = finder.castView(finder.findRequiredView(source, R.id.bannerCell, "field 'mBannerCell'"), R.id.bannerCell, "field 'mBannerCell'");
    target.mBannerImage = finder.castView(finder.findRequiredView(source, R.id.bannerImage, "field 'mBannerImage'"), R.id.bannerImage, "field 'mBannerImage'");
    // The progress bar is optional: when the id is absent the field stays null, which BannerHolder
    // checks before each use.
    target.progressBar = finder.castView(finder.findOptionalView(source, R.id.progressBar, null), R.id.progressBar, "field 'progressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BannerHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mBannerCell = null;
      target.mBannerImage = null;
      target.progressBar = null;
    }
  }
}
