/*
 * Binds the views of the reschedule-pickup dialog layout, rooted in a LinearLayout: a button, a
 * dismiss image, a time-slot spinner and a date text view. inflate inflates the layout and passes
 * its root to bind. bind looks up the four views in a fixed order and either returns a holder with
 * all of them or throws, naming the first id not found. The holder keeps no other state, and
 * getRoot gives the view to place in a dialog or container.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentReschedulePickupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btReschedulePickup;

  @NonNull
  public final ImageView ivDismissReschedulePopup;

  @NonNull
  public final Spinner spinnerReschedulePickupTimeSlot;

  @NonNull
  public final TextView tvReschedulePickupDate;

  private DialogFragmentReschedulePickupBinding(@NonNull LinearLayout rootView,
      @NonNull Button btReschedulePickup, @NonNull ImageView ivDismissReschedulePopup,
      @NonNull Spinner spinnerReschedulePickupTimeSlot,
      @NonNull TextView tvReschedulePickupDate) {
    this.rootView = rootView;
    this.btReschedulePickup = btReschedulePickup;
    this.ivDismissReschedulePopup = ivDismissReschedulePopup;
    this.spinnerReschedulePickupTimeSlot = spinnerReschedulePickupTimeSlot;
    this.tvReschedulePickupDate = tvReschedulePickupDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentReschedulePickupBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent and is not attached, so the caller must add getRoot() to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReschedulePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so inflate returns the layout root
    // rather than the parent; that root is what bind needs.
    View root = inflater.inflate(R.layout.dialog_fragment_reschedule_pickup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReschedulePickupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id set. If
    // both the spinner and the date view are missing, only the spinner's id is reported, since it
    // is checked first.
    missingId: {
      id = R.id.bt_reschedule_pickup;
      Button btReschedulePickup = rootView.findViewById(id);
      if (btReschedulePickup == null) {
        break missingId;
      }

      id = R.id.iv_dismiss_reschedule_popup;
      ImageView ivDismissReschedulePopup = rootView.findViewById(id);
      if (ivDismissReschedulePopup == null) {
        break missingId;
      }

      id = R.id.spinner_reschedule_pickup_time_slot;
      Spinner spinnerReschedulePickupTimeSlot = rootView.findViewById(id);
      if (spinnerReschedulePickupTimeSlot == null) {
        break missingId;
      }

      id = R.id.tv_reschedule_pickup_date;
      TextView tvReschedulePickupDate = rootView.findViewById(id);
      if (tvReschedulePickupDate == null) {
        break missingId;
      }

      return new DialogFragmentReschedulePickupBinding((LinearLayout) rootView,
          btReschedulePickup, ivDismissReschedulePopup, spinnerReschedulePickupTimeSlot,
          tvReschedulePickupDate);
    }
    // A local named missingId can sit beside the label of the same name because Java keeps labels
    // in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
