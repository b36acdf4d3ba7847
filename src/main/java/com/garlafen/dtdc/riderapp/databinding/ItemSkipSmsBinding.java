/*
 * Exposes the item_skip_sms layout's LinearLayout root, a RadioButton and a TextView as final
 * fields. bind takes the root directly as llSkipSmsItem. It then looks up rbReason and
 * tvListReasonName in that order and throws with the resource name of the first one missing.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ItemSkipSmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSkipSmsItem;

  @NonNull
  public final RadioButton rbReason;

  @NonNull
  public final TextView tvListReasonName;

  private ItemSkipSmsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSkipSmsItem, @NonNull RadioButton rbReason,
      @NonNull TextView tvListReasonName) {
    this.rootView = rootView;
    this.llSkipSmsItem = llSkipSmsItem;
    this.rbReason = rbReason;
    this.tvListReasonName = tvListReasonName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkipSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSkipSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind always receives the inflated layout root, not the parent
    // that inflate would return when attaching. The parent, if attachToParent is true, gets the
    // row through addView instead.
    View root = inflater.inflate(R.layout.item_skip_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkipSmsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // llSkipSmsItem and getRoot return the same object. Because this is a cast and not a lookup,
      // it is not null-checked and does not change id.
      LinearLayout llSkipSmsItem = (LinearLayout) rootView;

      // If rbReason is absent, the check stops here and tvListReasonName is never looked up, even
      // when it exists.
      id = R.id.rbReason;
      RadioButton rbReason = rootView.findViewById(id);
      if (rbReason == null) {
        break missingId;
      }

      id = R.id.tvListReasonName;
      TextView tvListReasonName = rootView.findViewById(id);
      if (tvListReasonName == null) {
        break missingId;
      }

      return new ItemSkipSmsBinding((LinearLayout) rootView, llSkipSmsItem, rbReason,
          tvListReasonName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
