/*
 * Wraps the root of the fragment_direct_delivery_consignment layout in a holder that exposes only
 * that root, typed as a ConstraintLayout. The inflate methods create the layout and pass it to
 * bind, which only checks for null and casts.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentDirectDeliveryConsignmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentDirectDeliveryConsignmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_direct_delivery_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDirectDeliveryConsignmentBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null check is the only validation. The cast below
    // throws ClassCastException when the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentDirectDeliveryConsignmentBinding((ConstraintLayout) rootView);
  }
}
