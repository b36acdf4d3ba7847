/*
 * Holds typed references to the views of the prs_list_element_mark_layout row: a checkbox, an
 * image, several text fields and nested RelativeLayout and LinearLayout containers. inflate
 * creates the tree and hands it to bind, which checks the views one by one in a fixed order and
 * stops at the first missing one. One field, rlGenericElementLayout, is not looked up at all: it
 * is the root view itself. As a result, each instance refers to exactly one inflated row, and
 * getRoot() and that field return the same object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Every public field is non-null once construction succeeds, because bind either finds all
 * thirteen child views or throws before the constructor runs.
 */
public final class PrsListElementMarkLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView ivCodImageView;

  @NonNull
  public final LinearLayout llTaskType;

  @NonNull
  public final RelativeLayout rlGeneric;

  /**
   * Set to the root view in bind rather than found by id, so it is the same instance that
   * getRoot() returns.
   */
  @NonNull
  public final RelativeLayout rlGenericElementLayout;

  @NonNull
  public final RelativeLayout rlGenericLayout;

  @NonNull
  public final TextView tagFuture;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvForwardType;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvGenericElementText2;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvReverseType;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private PrsListElementMarkLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llTaskType, @NonNull RelativeLayout rlGeneric,
      @NonNull RelativeLayout rlGenericElementLayout, @NonNull RelativeLayout rlGenericLayout,
      @NonNull TextView tagFuture, @NonNull TextView tvAddress, @NonNull TextView tvForwardType,
      @NonNull TextView tvGenericElement, @NonNull TextView tvGenericElementText2,
      @NonNull TextView tvPincode, @NonNull TextView tvReverseType, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llTaskType = llTaskType;
    this.rlGeneric = rlGeneric;
    this.rlGenericElementLayout = rlGenericElementLayout;
    this.rlGenericLayout = rlGenericLayout;
    this.tagFuture = tagFuture;
    this.tvAddress = tvAddress;
    this.tvForwardType = tvForwardType;
    this.tvGenericElement = tvGenericElement;
    this.tvGenericElementText2 = tvGenericElementText2;
    this.tvPincode = tvPincode;
    this.tvReverseType = tvReverseType;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrsListElementMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given it supplies layout params even if attachToParent is false; when
   * attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static PrsListElementMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded here, because forwarding true would make
    // inflate return the parent, and bind needs the row's own root.
    View root = inflater.inflate(R.layout.prs_list_element_mark_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrsListElementMarkLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after any break, it names the view that was not
    // found.
    missingId: {
      id = R.id.cb_generic_element;
      AppCompatCheckBox cbGenericElement = (AppCompatCheckBox) rootView.findViewById(id);
      if (cbGenericElement == null) {
        break missingId;
      }

      id = R.id.iv_cod_imageView;
      ImageView ivCodImageView = (ImageView) rootView.findViewById(id);
      if (ivCodImageView == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = (LinearLayout) rootView.findViewById(id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.rl_generic;
      RelativeLayout rlGeneric = (RelativeLayout) rootView.findViewById(id);
      if (rlGeneric == null) {
        break missingId;
      }

      // The root is used directly instead of searched by id, so this step can never break out of
      // the block.
      RelativeLayout rlGenericElementLayout = (RelativeLayout) rootView;

      id = R.id.rl_generic_layout;
      RelativeLayout rlGenericLayout = (RelativeLayout) rootView.findViewById(id);
      if (rlGenericLayout == null) {
        break missingId;
      }

      id = R.id.tagFuture;
      TextView tagFuture = (TextView) rootView.findViewById(id);
      if (tagFuture == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_forward_type;
      TextView tvForwardType = (TextView) rootView.findViewById(id);
      if (tvForwardType == null) {
        break missingId;
      }

      id = R.id.tv_generic_element;
      TextView tvGenericElement = (TextView) rootView.findViewById(id);
      if (tvGenericElement == null) {
        break missingId;
      }

      id = R.id.tv_generic_element_text2;
      TextView tvGenericElementText2 = (TextView) rootView.findViewById(id);
      if (tvGenericElementText2 == null) {
        break missingId;
      }

      id = R.id.tv_pincode;
      TextView tvPincode = (TextView) rootView.findViewById(id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tv_reverse_type;
      TextView tvReverseType = (TextView) rootView.findViewById(id);
      if (tvReverseType == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = (TextView) rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout twice, once for rootView and once for
      // rlGenericElementLayout, so a root of any other type fails here.
      return new PrsListElementMarkLayoutBinding((RelativeLayout) rootView, cbGenericElement,
          ivCodImageView, llTaskType, rlGeneric, rlGenericElementLayout, rlGenericLayout, tagFuture,
          tvAddress, tvForwardType, tvGenericElement, tvGenericElementText2, tvPincode,
          tvReverseType, tvTaskType);
    }
    // For example, if tv_pincode is missing but every earlier view is present, id holds
    // R.id.tv_pincode, and the exception message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
