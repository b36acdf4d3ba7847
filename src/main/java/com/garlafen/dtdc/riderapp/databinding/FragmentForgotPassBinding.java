/*
 * Gives the forgot-password screen typed access to its views: a send button, an EditText for the
 * rider ID, four LinearLayout holders and the PercentRelativeLayout root. inflate builds the tree
 * from R.layout.fragment_forgot_pass and hands its root to bind. bind finds every child in a fixed
 * order and builds one holder whose fields never change. If any child is missing, binding stops
 * with a NullPointerException naming the first absent ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Instances come only from bind, because the constructor is private. This guarantees that every
 * field was found before the holder exists.
 */
public final class FragmentForgotPassBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button btForgotPassSend;

  @NonNull
  public final EditText etForgotPassRiderId;

  @NonNull
  public final LinearLayout llForgotPassButtonsHolder;

  @NonNull
  public final LinearLayout llForgotPassInputHolder;

  @NonNull
  public final LinearLayout llForgotPassLabelHolder;

  @NonNull
  public final LinearLayout llForgotPassUsernameHolder;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by ID lookup.
   */
  @NonNull
  public final PercentRelativeLayout prlForgotPassMainHolder;

  private FragmentForgotPassBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button btForgotPassSend, @NonNull EditText etForgotPassRiderId,
      @NonNull LinearLayout llForgotPassButtonsHolder,
      @NonNull LinearLayout llForgotPassInputHolder,
      @NonNull LinearLayout llForgotPassLabelHolder,
      @NonNull LinearLayout llForgotPassUsernameHolder,
      @NonNull PercentRelativeLayout prlForgotPassMainHolder) {
    this.rootView = rootView;
    this.btForgotPassSend = btForgotPassSend;
    this.etForgotPassRiderId = etForgotPassRiderId;
    this.llForgotPassButtonsHolder = llForgotPassButtonsHolder;
    this.llForgotPassInputHolder = llForgotPassInputHolder;
    this.llForgotPassLabelHolder = llForgotPassLabelHolder;
    this.llForgotPassUsernameHolder = llForgotPassUsernameHolder;
    this.prlForgotPassMainHolder = prlForgotPassMainHolder;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes from the XML are not applied until a container supplies its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the inflater only uses parent to build layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.fragment_forgot_pass, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPassBinding bind(@NonNull View rootView) {
    // Holds the ID of the last lookup tried, which is the one reported if a lookup breaks out.
    int id;
    // Any null from findViewById breaks out of this block, which skips the return and reaches the
    // throw.
    missingId: {
      id = R.id.bt_forgot_pass_send;
      Button btForgotPassSend = rootView.findViewById(id);
      if (btForgotPassSend == null) {
        break missingId;
      }

      id = R.id.et_forgot_pass_rider_id;
      // findViewById searches the root and all its descendants. A view with this ID that is not an
      // EditText fails with a ClassCastException at this assignment.
      EditText etForgotPassRiderId = rootView.findViewById(id);
      if (etForgotPassRiderId == null) {
        break missingId;
      }

      id = R.id.ll_forgot_pass_buttons_holder;
      LinearLayout llForgotPassButtonsHolder = rootView.findViewById(id);
      if (llForgotPassButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_forgot_pass_input_holder;
      LinearLayout llForgotPassInputHolder = rootView.findViewById(id);
      if (llForgotPassInputHolder == null) {
        break missingId;
      }

      id = R.id.ll_forgot_pass_label_holder;
      LinearLayout llForgotPassLabelHolder = rootView.findViewById(id);
      if (llForgotPassLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_forgot_pass_username_holder;
      LinearLayout llForgotPassUsernameHolder = rootView.findViewById(id);
      if (llForgotPassUsernameHolder == null) {
        break missingId;
      }

      // Placed after all the ID lookups, so a root of the wrong type is only detected once every
      // child has been found.
      PercentRelativeLayout prlForgotPassMainHolder = (PercentRelativeLayout) rootView;

      return new FragmentForgotPassBinding((PercentRelativeLayout) rootView, btForgotPassSend,
          etForgotPassRiderId, llForgotPassButtonsHolder, llForgotPassInputHolder,
          llForgotPassLabelHolder, llForgotPassUsernameHolder, prlForgotPassMainHolder);
    }
    // getResourceName maps the ID to its package:type/entry name, so the message names the layout
    // entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
