/*
 * Binds the sync status screen. inflate creates fragment_sync_status, and bind fills an immutable
 * holder with its list, toolbar, and the label and value text pairs for GPS service, upload
 * service, last event and pending event count. bind checks each id in a fixed order, wraps the
 * toolbar view in a ToolbarBinding, and throws a NullPointerException naming the first missing id.
 * A returned binding therefore has every field set, and its root is a RelativeLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Each field is final and set only in the private constructor, which only bind calls.
 */
public final class FragmentSyncStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llSyncStatusFullLayout;

  @NonNull
  public final RecyclerView rvSyncStatus;

  /**
   * A nested binding wrapping the view found under the toolbar id, not the View itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvNoPendingTransactions;

  @NonNull
  public final TextView tvSyncGpsServiceText;

  @NonNull
  public final TextView tvSyncGpsServiceValue;

  @NonNull
  public final TextView tvSyncLastEventText;

  @NonNull
  public final TextView tvSyncLastEventValue;

  @NonNull
  public final TextView tvSyncPendingEventCount;

  @NonNull
  public final TextView tvSyncPendingEventCountValue;

  @NonNull
  public final TextView tvSyncUploadServiceText;

  @NonNull
  public final TextView tvSyncUploadServiceValue;

  /**
   * Argument order must match the call in bind. The nine TextView parameters share one type, so
   * swapping two would compile but attach the wrong view to a field.
   */
  private FragmentSyncStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llSyncStatusFullLayout, @NonNull RecyclerView rvSyncStatus,
      @NonNull ToolbarBinding toolbar, @NonNull TextView tvNoPendingTransactions,
      @NonNull TextView tvSyncGpsServiceText, @NonNull TextView tvSyncGpsServiceValue,
      @NonNull TextView tvSyncLastEventText, @NonNull TextView tvSyncLastEventValue,
      @NonNull TextView tvSyncPendingEventCount,
      @NonNull TextView tvSyncPendingEventCountValue, @NonNull TextView tvSyncUploadServiceText,
      @NonNull TextView tvSyncUploadServiceValue) {
    this.rootView = rootView;
    this.llSyncStatusFullLayout = llSyncStatusFullLayout;
    this.rvSyncStatus = rvSyncStatus;
    this.toolbar = toolbar;
    this.tvNoPendingTransactions = tvNoPendingTransactions;
    this.tvSyncGpsServiceText = tvSyncGpsServiceText;
    this.tvSyncGpsServiceValue = tvSyncGpsServiceValue;
    this.tvSyncLastEventText = tvSyncLastEventText;
    this.tvSyncLastEventValue = tvSyncLastEventValue;
    this.tvSyncPendingEventCount = tvSyncPendingEventCount;
    this.tvSyncPendingEventCountValue = tvSyncPendingEventCountValue;
    this.tvSyncUploadServiceText = tvSyncUploadServiceText;
    this.tvSyncUploadServiceValue = tvSyncUploadServiceValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSyncStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds without a container: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSyncStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the root matching layout params.
    // attachToRoot stays false so the returned view is the root that bind expects, and addView
    // below attaches it when asked. attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_sync_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSyncStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.ll_sync_status_full_layout;
      LinearLayout llSyncStatusFullLayout = rootView.findViewById(id);
      if (llSyncStatusFullLayout == null) {
        break missingId;
      }

      id = R.id.rv_sync_status;
      RecyclerView rvSyncStatus = rootView.findViewById(id);
      if (rvSyncStatus == null) {
        break missingId;
      }

      // This id is read from the R class of the prod package rather than from the imported R. On
      // failure, the reported name still comes from getResourceName below.
      id = com.garlafen.dtdc.riderapp.prod.R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Bound as soon as it is found, so a failure inside ToolbarBinding.bind appears before the
      // text views are checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_no_pending_transactions;
      TextView tvNoPendingTransactions = rootView.findViewById(id);
      if (tvNoPendingTransactions == null) {
        break missingId;
      }

      id = R.id.tv_sync_gps_service_text;
      TextView tvSyncGpsServiceText = rootView.findViewById(id);
      if (tvSyncGpsServiceText == null) {
        break missingId;
      }

      id = R.id.tv_sync_gps_service_value;
      TextView tvSyncGpsServiceValue = rootView.findViewById(id);
      if (tvSyncGpsServiceValue == null) {
        break missingId;
      }

      id = R.id.tv_sync_last_event_text;
      TextView tvSyncLastEventText = rootView.findViewById(id);
      if (tvSyncLastEventText == null) {
        break missingId;
      }

      id = R.id.tv_sync_last_event_value;
      TextView tvSyncLastEventValue = rootView.findViewById(id);
      if (tvSyncLastEventValue == null) {
        break missingId;
      }

      id = R.id.tv_sync_pending_event_count;
      TextView tvSyncPendingEventCount = rootView.findViewById(id);
      if (tvSyncPendingEventCount == null) {
        break missingId;
      }

      id = R.id.tv_sync_pending_event_count_value;
      TextView tvSyncPendingEventCountValue = rootView.findViewById(id);
      if (tvSyncPendingEventCountValue == null) {
        break missingId;
      }

      id = R.id.tv_sync_upload_service_text;
      TextView tvSyncUploadServiceText = rootView.findViewById(id);
      if (tvSyncUploadServiceText == null) {
        break missingId;
      }

      id = R.id.tv_sync_upload_service_value;
      TextView tvSyncUploadServiceValue = rootView.findViewById(id);
      if (tvSyncUploadServiceValue == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and runs only after every lookup succeeds. A wrong
      // root type therefore throws ClassCastException rather than the missing-view error.
      return new FragmentSyncStatusBinding((RelativeLayout) rootView, llSyncStatusFullLayout,
          rvSyncStatus, binding_toolbar, tvNoPendingTransactions, tvSyncGpsServiceText,
          tvSyncGpsServiceValue, tvSyncLastEventText, tvSyncLastEventValue,
          tvSyncPendingEventCount, tvSyncPendingEventCountValue, tvSyncUploadServiceText,
          tvSyncUploadServiceValue);
    }
    // Only reached by a break, and id still holds the failing lookup. For example, if only
    // tv_sync_upload_service_value is absent, every earlier check passes and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
