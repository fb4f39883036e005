/*
 * Connects a BillingHolder's nine text fields and its country button to views in the item layout,
 * and undoes that later. bind sets each field from a required view and wires the selectCountry
 * view to the holder's selectCountryCode. The returned InnerUnbinder keeps that view, so unbind
 * can remove the listener as well as clear the fields.
 */
package com.valrelio.valrelio.cellHolders;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valrelio.valrelio.R;

public class BillingHolder$$ViewBinder<T extends BillingHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.fullname = finder.castView(finder.findRequiredView(source, R.id.fullname, "field 'fullname'"), R.id.fullname, "field 'fullname'");
    target.email = finder.castView(finder.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'");
    target.phone = finder.castView(finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
    target.zip = finder.castView(finder.findRequiredView(source, R.id.zip, "field 'zip'"), R.id.zip, "field 'zip'");
    target.country = finder.castView(finder.findRequiredView(source, R.id.country, "field 'country'"), R.id.country, "field 'country'");
    target.state = finder.castView(finder.findRequiredView(source, R.id.state, "field 'state'"), R.id.state, "field 'state'");
    target.unit = finder.castView(finder.findRequiredView(source, R.id.unit, "field 'unit'"), R.id.unit, "field 'unit'");
    target.address = finder.castView(finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.city = finder.castView(finder.findRequiredView(source, R.id.city, "field 'city'"), R.id.city, "field 'city'");
    // The button is stored on the unbinder, not on the holder, because only unbind needs it again.
    unbinder.selectCountry = finder.findRequiredView(source, R.id.selectCountry, "method 'selectCountryCode'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap does
    // not open two pickers.
    unbinder.selectCountry.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCountryCode();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BillingHolder> implements Unbinder {
    private T target;

    View selectCountry;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.fullname = null;
      target.email = null;
      target.phone = null;
      target.zip = null;
      target.country = null;
      target.state = null;
      target.unit = null;
      target.address = null;
      target.city = null;
      // Removing the listener drops the anonymous listener's reference to the holder.
      selectCountry.setOnClickListener(null);
    }
  }
}
