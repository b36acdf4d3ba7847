/*
 * Wraps the alert dialog layout and exposes an OK button, an icon and a message text view on a
 * LinearLayout root. inflate builds the layout and passes the root to bind. bind finds all three
 * children by id and returns a binding, or throws NullPointerException naming the first one that
 * is missing.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAlertOk;

  /**
   * Despite the tv prefix, this field holds an ImageView, and bind looks it up as one.
   */
  @NonNull
  public final ImageView tvAlertIcon;

  @NonNull
  public final TextView tvAlertMessage;

  private DialogFragmentAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnAlertOk,
      @NonNull ImageView tvAlertIcon, @NonNull TextView tvAlertMessage) {
    this.rootView = rootView;
    this.btnAlertOk = btnAlertOk;
    this.tvAlertIcon = tvAlertIcon;
    this.tvAlertMessage = tvAlertMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so bind gets the inflated root rather than the parent.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_fragment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAlertBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run button, then icon, then message; the first null stops the search and sets
      // which id is reported.
      id = R.id.btnAlertOk;
      Button btnAlertOk = rootView.findViewById(R.id.btnAlertOk);
      if (btnAlertOk == null) {
        break missingId;
      }

      id = R.id.tvAlertIcon;
      ImageView tvAlertIcon = rootView.findViewById(R.id.tvAlertIcon);
      if (tvAlertIcon == null) {
        break missingId;
      }

      id = R.id.tvAlertMessage;
      TextView tvAlertMessage = rootView.findViewById(R.id.tvAlertMessage);
      if (tvAlertMessage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogFragmentAlertBinding((LinearLayout) rootView, btnAlertOk, tvAlertIcon,
          tvAlertMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
