/*
 * Wraps the developer settings security dialog layout: username and password fields and an unlock
 * button under a RelativeLayout root. inflate builds
 * R.layout.dialog_fragment_dev_settings_security and passes the root to bind. bind finds the three
 * children by id and returns a binding, or throws NullPointerException naming the first one
 * missing.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentDevSettingsSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btDialogDevSettingsUnlock;

  @NonNull
  public final EditText etDialogDevSettingsPassword;

  @NonNull
  public final EditText etDialogDevSettingsUsername;

  /**
   * Refers to the same object as rootView, so changes made through either reference affect the
   * same view.
   */
  @NonNull
  public final RelativeLayout rlDialogDevSettingsMain;

  private DialogFragmentDevSettingsSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btDialogDevSettingsUnlock, @NonNull EditText etDialogDevSettingsPassword,
      @NonNull EditText etDialogDevSettingsUsername,
      @NonNull RelativeLayout rlDialogDevSettingsMain) {
    this.rootView = rootView;
    this.btDialogDevSettingsUnlock = btDialogDevSettingsUnlock;
    this.etDialogDevSettingsPassword = etDialogDevSettingsPassword;
    this.etDialogDevSettingsUsername = etDialogDevSettingsUsername;
    this.rlDialogDevSettingsMain = rlDialogDevSettingsMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentDevSettingsSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentDevSettingsSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the inflated root. Attaching with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_dev_settings_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentDevSettingsSecurityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run unlock button, then password, then username; the first null decides which id
      // appears in the message.
      id = R.id.bt_dialog_dev_settings_unlock;
      Button btDialogDevSettingsUnlock = rootView.findViewById(R.id.bt_dialog_dev_settings_unlock);
      if (btDialogDevSettingsUnlock == null) {
        break missingId;
      }

      id = R.id.et_dialog_dev_settings_password;
      EditText etDialogDevSettingsPassword = rootView.findViewById(R.id.et_dialog_dev_settings_password);
      if (etDialogDevSettingsPassword == null) {
        break missingId;
      }

      id = R.id.et_dialog_dev_settings_username;
      EditText etDialogDevSettingsUsername = rootView.findViewById(R.id.et_dialog_dev_settings_username);
      if (etDialogDevSettingsUsername == null) {
        break missingId;
      }

      // The main layout is the root view itself.
      RelativeLayout rlDialogDevSettingsMain = (RelativeLayout) rootView;

      // The root and the main-layout argument come from the same cast. A root that is not a
      // RelativeLayout throws ClassCastException at the earlier cast, before this call, and no id
      // is reported.
      return new DialogFragmentDevSettingsSecurityBinding((RelativeLayout) rootView,
          btDialogDevSettingsUnlock, etDialogDevSettingsPassword, etDialogDevSettingsUsername,
          rlDialogDevSettingsMain);
    }
    // id can only hold one of the three looked-up ids here, because the main layout is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
