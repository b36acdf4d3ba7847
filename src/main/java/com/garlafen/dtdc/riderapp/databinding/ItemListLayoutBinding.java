/*
 * Binds the item_list_layout row: a RelativeLayout root holding a checkbox, an image, a
 * LinearLayout, further RelativeLayouts and two TextViews. bind looks the children up in a fixed
 * order and assigns each id before its lookup. The first null sends control past the labeled
 * block, where a NullPointerException naming that id is built. Only when all seven lookups succeed
 * is the constructor called, so each public field of a built instance refers to a view inside the
 * same root.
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

public final class ItemListLayoutBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout rlGenericElementLayout;

  @NonNull
  public final RelativeLayout rlGenericLayout;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvTaskType;

  private ItemListLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llTaskType, @NonNull RelativeLayout rlGeneric,
      @NonNull RelativeLayout rlGenericElementLayout, @NonNull RelativeLayout rlGenericLayout,
      @NonNull TextView tvGenericElement, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llTaskType = llTaskType;
    this.rlGeneric = rlGeneric;
    this.rlGenericElementLayout = rlGenericElementLayout;
    this.rlGenericLayout = rlGenericLayout;
    this.tvGenericElement = tvGenericElement;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_layout, parent, false);
    // parent is marked @Nullable but must be non-null whenever attachToParent is true, because
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Worked case: cb_generic_element is found but iv_cod_imageView is not. At the break, id still
    // holds R.id.iv_cod_imageView, the message names that resource, and the five later lookups
    // never run.
    missingId: {
      id = R.id.cb_generic_element;
      AppCompatCheckBox cbGenericElement = rootView.findViewById(id);
      if (cbGenericElement == null) {
        break missingId;
      }

      id = R.id.iv_cod_imageView;
      ImageView ivCodImageView = rootView.findViewById(id);
      if (ivCodImageView == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = rootView.findViewById(id);
      if (llTaskType == null) {
        break missingId;
      }

      id = R.id.rl_generic;
      RelativeLayout rlGeneric = rootView.findViewById(id);
      if (rlGeneric == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup or null check, so this field and getRoot
      // return the same RelativeLayout. id is not updated here because nothing on this step can
      // fail by id.
      RelativeLayout rlGenericElementLayout = (RelativeLayout) rootView;

      id = R.id.rl_generic_layout;
      RelativeLayout rlGenericLayout = rootView.findViewById(id);
      if (rlGenericLayout == null) {
        break missingId;
      }

      id = R.id.tv_generic_element;
      TextView tvGenericElement = rootView.findViewById(id);
      if (tvGenericElement == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The root cast here matches the one made for rlGenericElementLayout, so both arguments are
      // the same object.
      return new ItemListLayoutBinding((RelativeLayout) rootView, cbGenericElement, ivCodImageView,
          llTaskType, rlGeneric, rlGenericElementLayout, rlGenericLayout, tvGenericElement,
          tvTaskType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
