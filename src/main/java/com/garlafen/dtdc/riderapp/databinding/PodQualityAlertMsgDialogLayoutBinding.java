/*
 * Binds the pod_quality_alert_msg_dialog_layout, a ConstraintLayout holding a message text and a
 * single button. The inflate methods build the dialog content and hand it to bind, which finds the
 * button and then the message once each and keeps them in final fields. Dialog code sets the
 * message through txtMessage and listens for clicks on btnOkey.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class PodQualityAlertMsgDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOkey;

  @NonNull
  public final TextView txtMessage;

  private PodQualityAlertMsgDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkey, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnOkey = btnOkey;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PodQualityAlertMsgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the dialog content detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PodQualityAlertMsgDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the dialog root is returned; attaching by flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pod_quality_alert_msg_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PodQualityAlertMsgDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button is looked up first, so if both views are absent the message names the button.
      id = com.garlafen.dtdc.riderapp.prod.R.id.btn_okey;
      Button btnOkey = rootView.findViewById(id);
      if (btnOkey == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.txt_message;
      TextView txtMessage = rootView.findViewById(id);
      if (txtMessage == null) {
        break missingId;
      }

      // Returned only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new PodQualityAlertMsgDialogLayoutBinding((ConstraintLayout) rootView, btnOkey,
          txtMessage);
    }
    // getResourceName turns the stored id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
