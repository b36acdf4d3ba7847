/*
 * Binds the views of the fab_payment_mode layout to typed final fields, so callers reach the
 * payment-mode buttons and their menu without their own lookups. Both inflate overloads end in
 * bind. bind looks up each required id under the root in a fixed order and calls the private
 * constructor only after all eight lookups succeed. Each instance holds references into one
 * inflated tree and shares no state with other instances.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.garlafen.dtdc.riderapp.R;

public final class FabPaymentModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabCardPayment;

  /**
   * The root itself, not a child found by id, so it is the same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout fabContainer;

  @NonNull
  public final FloatingActionButton fabKnetPayment;

  @NonNull
  public final FloatingActionButton fabOnlinePayment;

  @NonNull
  public final FloatingActionButton fabPaymentCash;

  @NonNull
  public final FloatingActionButton fabPaymentCheque;

  @NonNull
  public final FloatingActionButton fabPaymentDD;

  @NonNull
  public final FloatingActionButton fabPaymentLink;

  @NonNull
  public final FloatingActionsMenu fabPaymentModeOptionsView;

  private FabPaymentModeBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabCardPayment, @NonNull RelativeLayout fabContainer,
      @NonNull FloatingActionButton fabKnetPayment,
      @NonNull FloatingActionButton fabOnlinePayment,
      @NonNull FloatingActionButton fabPaymentCash,
      @NonNull FloatingActionButton fabPaymentCheque,
      @NonNull FloatingActionButton fabPaymentDD,
      @NonNull FloatingActionButton fabPaymentLink,
      @NonNull FloatingActionsMenu fabPaymentModeOptionsView) {
    this.rootView = rootView;
    this.fabCardPayment = fabCardPayment;
    this.fabContainer = fabContainer;
    this.fabKnetPayment = fabKnetPayment;
    this.fabOnlinePayment = fabOnlinePayment;
    this.fabPaymentCash = fabPaymentCash;
    this.fabPaymentCheque = fabPaymentCheque;
    this.fabPaymentDD = fabPaymentDD;
    this.fabPaymentLink = fabPaymentLink;
    this.fabPaymentModeOptionsView = fabPaymentModeOptionsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout this binding was built from, which is the view a caller attaches
    // to a hierarchy or returns as a fragment's view.
    return rootView;
  }

  @NonNull
  public static FabPaymentModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the tree gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabPaymentModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can derive layout params, and the root stays
    // detached. Adding it afterwards means the returned root is the layout's own root, not the
    // parent. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fab_payment_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabPaymentModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fabCardPayment;
      FloatingActionButton fabCardPayment = rootView.findViewById(id);
      if (fabCardPayment == null) {
        break missingId;
      }

      // The root is cast instead of looked up. A root that is not a RelativeLayout fails here with
      // a ClassCastException, not with the missing-view message.
      RelativeLayout fabContainer = (RelativeLayout) rootView;

      id = R.id.fabKnetPayment;
      FloatingActionButton fabKnetPayment = rootView.findViewById(id);
      if (fabKnetPayment == null) {
        break missingId;
      }

      id = R.id.fabOnlinePayment;
      FloatingActionButton fabOnlinePayment = rootView.findViewById(id);
      if (fabOnlinePayment == null) {
        break missingId;
      }

      id = R.id.fabPaymentCash;
      FloatingActionButton fabPaymentCash = rootView.findViewById(id);
      if (fabPaymentCash == null) {
        break missingId;
      }

      id = R.id.fabPaymentCheque;
      FloatingActionButton fabPaymentCheque = rootView.findViewById(id);
      if (fabPaymentCheque == null) {
        break missingId;
      }

      id = R.id.fabPaymentDD;
      FloatingActionButton fabPaymentDD = rootView.findViewById(id);
      if (fabPaymentDD == null) {
        break missingId;
      }

      id = R.id.fabPaymentLink;
      FloatingActionButton fabPaymentLink = rootView.findViewById(id);
      if (fabPaymentLink == null) {
        break missingId;
      }

      id = R.id.fabPaymentModeOptionsView;
      FloatingActionsMenu fabPaymentModeOptionsView = rootView.findViewById(id);
      if (fabPaymentModeOptionsView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so all the @NonNull fields hold
      // real views.
      return new FabPaymentModeBinding((RelativeLayout) rootView, fabCardPayment, fabContainer,
          fabKnetPayment, fabOnlinePayment, fabPaymentCash, fabPaymentCheque, fabPaymentDD,
          fabPaymentLink, fabPaymentModeOptionsView);
    }
    // id still holds the lookup that failed. For example, if fabPaymentCash is absent, the card,
    // Knet and online lookups have passed and id is R.id.fabPaymentCash, so the message names that
    // resource. Ids after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
