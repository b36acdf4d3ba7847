/*
 * Binds the row_locale layout, a LinearLayout root holding one TextView, in the same way: inflate
 * leads into bind, which looks up tv_row_locale_name and either builds the binding or throws
 * NullPointerException naming the missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class RowLocaleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRowLocaleName;

  private RowLocaleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRowLocaleName) {
    this.rootView = rootView;
    this.tvRowLocaleName = tvRowLocaleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds to parent afterwards, so bind receives the row
    // root; with attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.row_locale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLocaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_row_locale_name;
      TextView tvRowLocaleName = rootView.findViewById(id);
      if (tvRowLocaleName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new RowLocaleBinding((LinearLayout) rootView, tvRowLocaleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
