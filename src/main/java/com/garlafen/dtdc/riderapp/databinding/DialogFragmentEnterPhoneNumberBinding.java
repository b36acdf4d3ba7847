/*
 * Binds the views of the enter-phone-number dialog layout. inflate builds the view tree and hands
 * its root to bind. bind finds the button, the text field and the text view by id and wraps them,
 * with the ScrollView root, in an immutable holder. A caller shows getRoot() and reads the public
 * fields. A layout lacking any of the three ids fails in bind with a NullPointerException instead
 * of yielding a partly filled binding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogFragmentEnterPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnEnterPhone;

  @NonNull
  public final EditText etEnterPhoneNumber;

  @NonNull
  public final TextView textView;

  private DialogFragmentEnterPhoneNumberBinding(@NonNull ScrollView rootView,
      @NonNull Button btnEnterPhone, @NonNull EditText etEnterPhoneNumber,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnEnterPhone = btnEnterPhone;
    this.etEnterPhoneNumber = etEnterPhoneNumber;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentEnterPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters are built for it; attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_enter_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEnterPhoneNumberBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_enter_phone;
      Button btnEnterPhone = rootView.findViewById(id);
      if (btnEnterPhone == null) {
        break missingId;
      }

      id = R.id.etEnterPhoneNumber;
      EditText etEnterPhoneNumber = rootView.findViewById(id);
      if (etEnterPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all three views were found; rootView must itself be a ScrollView or this
      // cast throws ClassCastException.
      return new DialogFragmentEnterPhoneNumberBinding((ScrollView) rootView, btnEnterPhone,
          etEnterPhoneNumber, textView);
    }
    // id still holds the constant of the lookup that failed, for example R.id.etEnterPhoneNumber,
    // which getResourceName turns into a name of the form package:id/etEnterPhoneNumber.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
