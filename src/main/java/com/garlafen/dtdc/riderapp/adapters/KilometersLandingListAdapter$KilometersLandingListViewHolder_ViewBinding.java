/*
 * Wires a kilometres list row holder to its row layout. The constructor finds four views in the
 * row and stores them in the holder's fields. unbind later sets those fields back to null so the
 * holder no longer refers to the views. Both run on the UI thread, and unbind may run only once
 * per binding.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class KilometersLandingListAdapter$KilometersLandingListViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; set to null by unbind to mark the binding as cleared.
   */
  private KilometersLandingListAdapter.KilometersLandingListViewHolder target;

  @UiThread
  public KilometersLandingListAdapter$KilometersLandingListViewHolder_ViewBinding(KilometersLandingListAdapter.KilometersLandingListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if source has no view with that id, and the typed lookups also fail if the
    // view is not a TextView. The quoted text names the field in that failure.
    target.tvKilometersListDateTime = Utils.findRequiredViewAsType(source, R.id.tv_kilometers_list_date_time, "field 'tvKilometersListDateTime'", TextView.class);
    target.tvKilometersListStartReading = Utils.findRequiredViewAsType(source, R.id.tv_kilometers_list_start_reading, "field 'tvKilometersListStartReading'", TextView.class);
    // An untyped lookup, so any kind of view is accepted for this field.
    target.vKilometersListOngoingNotification = Utils.findRequiredView(source, R.id.v_kilometers_list_ongoing_notification, "field 'vKilometersListOngoingNotification'");
    target.tvKilometersListEndReading = Utils.findRequiredViewAsType(source, R.id.tv_kilometers_list_end_reading, "field 'tvKilometersListEndReading'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KilometersLandingListAdapter.KilometersLandingListViewHolder target = this.target;
    // The first unbind set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the holder outlive its views without keeping them alive.
    target.tvKilometersListDateTime = null;
    target.tvKilometersListStartReading = null;
    target.vKilometersListOngoingNotification = null;
    target.tvKilometersListEndReading = null;
  }
}
