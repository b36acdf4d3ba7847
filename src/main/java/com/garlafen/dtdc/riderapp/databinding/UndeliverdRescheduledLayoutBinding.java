/*
 * Binds the undelivered and rescheduled screen: a toolbar, spinners for the reason and time slot,
 * a date row, reference and service-type labels, and a button to add attempt proof. inflate builds
 * R.layout.undeliverd_rescheduled_layout and hands the root to bind. bind finds each view and, for
 * the toolbar, delegates to ToolbarBinding.bind, so the nested toolbar gets its own typed binding.
 * Callers reach the toolbar's views through appToolbar and this layout's own views through the
 * other fields.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class UndeliverdRescheduledLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a view. Its getRoot is the app_toolbar view found in this
   * layout.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnAddAttemptProof;

  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llReschedule;

  @NonNull
  public final LinearLayout llTimeSlot;

  @NonNull
  public final LinearLayout llUndeliveredReason;

  /**
   * Filled from the root itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlMainRelative;

  @NonNull
  public final Spinner spinnerTimeSlot;

  @NonNull
  public final Spinner spinnerUndeliverdReason;

  @NonNull
  public final LinearLayout taskUndeliveredHeader;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvRefNum;

  @NonNull
  public final TextView tvServiceType;

  private UndeliverdRescheduledLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnAddAttemptProof,
      @NonNull ImageView ivDate, @NonNull LinearLayout llDate,
      @NonNull LinearLayout llReschedule, @NonNull LinearLayout llTimeSlot,
      @NonNull LinearLayout llUndeliveredReason, @NonNull RelativeLayout rlMainRelative,
      @NonNull Spinner spinnerTimeSlot, @NonNull Spinner spinnerUndeliverdReason,
      @NonNull LinearLayout taskUndeliveredHeader, @NonNull TextView tvDate,
      @NonNull TextView tvRefNum, @NonNull TextView tvServiceType) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnAddAttemptProof = btnAddAttemptProof;
    this.ivDate = ivDate;
    this.llDate = llDate;
    this.llReschedule = llReschedule;
    this.llTimeSlot = llTimeSlot;
    this.llUndeliveredReason = llUndeliveredReason;
    this.rlMainRelative = rlMainRelative;
    this.spinnerTimeSlot = spinnerTimeSlot;
    this.spinnerUndeliverdReason = spinnerUndeliverdReason;
    this.taskUndeliveredHeader = taskUndeliveredHeader;
    this.tvDate = tvDate;
    this.tvRefNum = tvRefNum;
    this.tvServiceType = tvServiceType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UndeliverdRescheduledLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UndeliverdRescheduledLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent used only for layout parameters. attachToParent true
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.undeliverd_rescheduled_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UndeliverdRescheduledLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // Looked up as a plain View because only its presence is checked here; the typed lookups of
      // its children happen inside ToolbarBinding.bind.
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups. If a view inside the toolbar is absent,
      // ToolbarBinding.bind throws its own NullPointerException naming that inner ID, and this
      // method's error path is never reached. It also requires the app_toolbar view to be a
      // LinearLayout, or its cast throws.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_add_attempt_proof;
      Button btnAddAttemptProof = rootView.findViewById(id);
      if (btnAddAttemptProof == null) {
        break missingId;
      }

      id = R.id.iv_date;
      ImageView ivDate = rootView.findViewById(id);
      if (ivDate == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = rootView.findViewById(id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_reschedule;
      LinearLayout llReschedule = rootView.findViewById(id);
      if (llReschedule == null) {
        break missingId;
      }

      id = R.id.ll_time_slot;
      LinearLayout llTimeSlot = rootView.findViewById(id);
      if (llTimeSlot == null) {
        break missingId;
      }

      id = R.id.ll_undelivered_reason;
      LinearLayout llUndeliveredReason = rootView.findViewById(id);
      if (llUndeliveredReason == null) {
        break missingId;
      }

      // The root becomes this field with no ID check. A root that is not a RelativeLayout throws
      // ClassCastException here, after the toolbar and earlier lookups have passed.
      RelativeLayout rlMainRelative = (RelativeLayout) rootView;

      id = R.id.spinner_time_slot;
      Spinner spinnerTimeSlot = rootView.findViewById(id);
      if (spinnerTimeSlot == null) {
        break missingId;
      }

      id = R.id.spinner_undeliverd_reason;
      // The assignment casts the found view to Spinner, so a view of another type under this ID
      // throws ClassCastException rather than breaking out.
      Spinner spinnerUndeliverdReason = rootView.findViewById(id);
      if (spinnerUndeliverdReason == null) {
        break missingId;
      }

      id = R.id.task_undelivered_header;
      LinearLayout taskUndeliveredHeader = rootView.findViewById(id);
      if (taskUndeliveredHeader == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_ref_num;
      TextView tvRefNum = rootView.findViewById(id);
      if (tvRefNum == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = rootView.findViewById(id);
      if (tvServiceType == null) {
        break missingId;
      }

      // rootView is cast again, so rootView and rlMainRelative are one object.
      return new UndeliverdRescheduledLayoutBinding((RelativeLayout) rootView, binding_appToolbar,
          btnAddAttemptProof, ivDate, llDate, llReschedule, llTimeSlot, llUndeliveredReason,
          rlMainRelative, spinnerTimeSlot, spinnerUndeliverdReason, taskUndeliveredHeader, tvDate,
          tvRefNum, tvServiceType);
    }
    // Only lookups made in this method reach here, so the reported ID always belongs to this
    // layout's own views and never to one inside the toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
