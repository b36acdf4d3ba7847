/*
 * Binds the log-call screen. bind finds the save button, comments field, toolbar container and
 * reason spinner by id, and the inflate overloads inflate the layout and pass it to bind. The root
 * must be a RelativeLayout and is kept twice, as rootView and as rlRiderProfileFullLayout. The
 * first id that is not found ends in a NullPointerException naming that resource.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentLogCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveCall;

  @NonNull
  public final EditText etComments;

  /**
   * Same object that getRoot returns; bind takes it from the cast root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rlRiderProfileFullLayout;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final Spinner spLogCallReason;

  private FragmentLogCallBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSaveCall,
      @NonNull EditText etComments, @NonNull RelativeLayout rlRiderProfileFullLayout,
      @NonNull RelativeLayout rlToolBar, @NonNull Spinner spLogCallReason) {
    this.rootView = rootView;
    this.btnSaveCall = btnSaveCall;
    this.etComments = etComments;
    this.rlRiderProfileFullLayout = rlRiderProfileFullLayout;
    this.rlToolBar = rlToolBar;
    this.spLogCallReason = spLogCallReason;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params; attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_log_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogCallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btn_save_call;
      Button btnSaveCall = rootView.findViewById(id);
      if (btnSaveCall == null) {
        break missingId;
      }

      id = R.id.et_Comments;
      EditText etComments = rootView.findViewById(id);
      if (etComments == null) {
        break missingId;
      }

      // Taken from the root directly, so there is no lookup and no null check; the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlRiderProfileFullLayout = (RelativeLayout) rootView;

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = rootView.findViewById(id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.sp_log_call_reason;
      Spinner spLogCallReason = rootView.findViewById(id);
      if (spLogCallReason == null) {
        break missingId;
      }

      return new FragmentLogCallBinding((RelativeLayout) rootView, btnSaveCall, etComments,
          rlRiderProfileFullLayout, rlToolBar, spLogCallReason);
    }
    // Only reached after a break, with id naming the failed lookup. For example, if only the
    // spinner is absent, id is R.id.sp_log_call_reason and getResourceName turns it into readable
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
