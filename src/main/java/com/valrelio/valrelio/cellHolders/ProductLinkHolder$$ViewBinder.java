/*
 * Connects a ProductLinkHolder to its row layout. bind finds each required view by id and casts it
 * into the holder's text, image, layout and button fields. It gives the three link buttons
 * debouncing listeners that call link1Clicked, link2Clicked and link3Clicked. The returned
 * InnerUnbinder remembers the three button views so unbind can remove their listeners before
 * clearing every field. Only one unbind per binding is allowed.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

public class ProductLinkHolder$$ViewBinder<T extends ProductLinkHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws with its quoted description if the id is missing from source, so bind
    // either fills every field or stops at the first absent view.
    view = finder.findRequiredView(source, R.id.productCell, "field 'productCell'");
    target.productCell = finder.castView(view, R.id.productCell, "field 'productCell'");
    view = finder.findRequiredView(source, R.id.link1, "field 'link1'");
    target.link1 = finder.castView(view, R.id.link1, "field 'link1'");
    view = finder.findRequiredView(source, R.id.link2, "field 'link2'");
    target.link2 = finder.castView(view, R.id.link2, "field 'link2'");
    view = finder.findRequiredView(source, R.id.link3, "field 'link3'");
    target.link3 = finder.castView(view, R.id.link3, "field 'link3'");
    view = finder.findRequiredView(source, R.id.link1Image, "field 'link1Image'");
    target.link1Image = finder.castView(view, R.id.link1Image, "field 'link1Image'");
    view = finder.findRequiredView(source, R.id.link2Image, "field 'link2Image'");
    target.link2Image = finder.castView(view, R.id.link2Image, "field 'link2Image'");
    view = finder.findRequiredView(source, R.id.link3Image, "field 'link3Image'");
    target.link3Image = finder.castView(view, R.id.link3Image, "field 'link3Image'");
    view = finder.findRequiredView(source, R.id.linkHolder, "field 'linkHolder'");
    target.linkHolder = finder.castView(view, R.id.linkHolder, "field 'linkHolder'");
    view = finder.findRequiredView(source, R.id.link1Btn, "field 'link1Btn' and method 'link1Clicked'");
    target.link1Btn = finder.castView(view, R.id.link1Btn, "field 'link1Btn'");
    // The button view is stored on the unbinder because unbind needs the view itself to clear its
    // listener.
    unbinder.link1BtnView = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap opens the link
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.link1Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.link2Btn, "field 'link2Btn' and method 'link2Clicked'");
    target.link2Btn = finder.castView(view, R.id.link2Btn, "field 'link2Btn'");
    unbinder.link2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.link2Clicked();
      }
    });
    view = finder.findRequiredView(source, R.id.link3Btn, "field 'link3Btn' and method 'link3Clicked'");
    target.link3Btn = finder.castView(view, R.id.link3Btn, "field 'link3Btn'");
    unbinder.link3BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.link3Clicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Tracks the target and the three button views so a single unbind can undo everything bind set
   * up.
   */
  protected static class InnerUnbinder<T extends ProductLinkHolder> implements Unbinder {
    private T target;

    View link1BtnView;

    View link2BtnView;

    View link3BtnView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target after the first call turns a repeated unbind into an IllegalStateException
      // rather than a second clearing pass.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.productCell = null;
      target.link1 = null;
      target.link2 = null;
      target.link3 = null;
      target.link1Image = null;
      target.link2Image = null;
      target.link3Image = null;
      target.linkHolder = null;
      // Listeners go before the fields, so the buttons no longer call the link handlers after
      // unbinding.
      link1BtnView.setOnClickListener(null);
      target.link1Btn = null;
      link2BtnView.setOnClickListener(null);
      target.link2Btn = null;
      link3BtnView.setOnClickListener(null);
      target.link3Btn = null;
    }
  }
}
