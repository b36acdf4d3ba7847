/*
 * Links a main landing list item holder to its row layout. The constructor finds five views by id,
 * checks that each has the expected type and stores it in the holder. unbind sets all five fields
 * back to null and refuses to run a second time.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class MainLandingListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private MainLandingListAdapter.ItemViewHolder target;

  @UiThread
  public MainLandingListAdapter$ItemViewHolder_ViewBinding(MainLandingListAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails when source has no view with that id or the view has another
    // type. The quoted text names the field in that failure.
    target.imgGenericElement = Utils.findRequiredViewAsType(source, R.id.img_generic_element, "field 'imgGenericElement'", ImageView.class);
    // The view must be an AppCompatCheckBox for this typed lookup to succeed.
    target.cbGenericElement = Utils.findRequiredViewAsType(source, R.id.cb_generic_element, "field 'cbGenericElement'", AppCompatCheckBox.class);
    target.rlGeneric = Utils.findRequiredViewAsType(source, R.id.rl_generic, "field 'rlGeneric'", RelativeLayout.class);
    target.tvGenericElement = Utils.findRequiredViewAsType(source, R.id.tv_generic_element, "field 'tvGenericElement'", TextView.class);
    target.tvGenericCounts = Utils.findRequiredViewAsType(source, R.id.tv_generic_counts, "field 'tvGenericCounts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainLandingListAdapter.ItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the holder outlive its views without keeping them alive.
    target.imgGenericElement = null;
    target.cbGenericElement = null;
    target.rlGeneric = null;
    target.tvGenericElement = null;
    target.tvGenericCounts = null;
  }
}
