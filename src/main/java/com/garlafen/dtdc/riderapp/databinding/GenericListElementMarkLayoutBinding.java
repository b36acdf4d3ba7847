/*
 * Gives typed access to the generic_list_element_mark_layout views: a checkbox, an image, a
 * task-type row, three RelativeLayouts and three text views. Inflation parses the layout and
 * passes its root to bind. bind casts the root once, part-way through its lookups, and hands the
 * result to the constructor both as the root and as the rlGenericElementLayout field. Any absent
 * required id stops binding with an exception that names the first one missing.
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
 * Only bind creates instances, because the constructor is private.
 */
public final class GenericListElementMarkLayoutBinding implements ViewBinding {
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
   * Same object as rootView: bind fills it with the cast root rather than a findViewById result.
   */
  @NonNull
  public final RelativeLayout rlGenericElementLayout;

  @NonNull
  public final RelativeLayout rlGenericLayout;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvRtoType;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Stores the ten references unchanged; bind has already verified each one non-null.
   */
  private GenericListElementMarkLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llTaskType, @NonNull RelativeLayout rlGeneric,
      @NonNull RelativeLayout rlGenericElementLayout, @NonNull RelativeLayout rlGenericLayout,
      @NonNull TextView tvGenericElement, @NonNull TextView tvRtoType, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llTaskType = llTaskType;
    this.rlGeneric = rlGeneric;
    this.rlGenericElementLayout = rlGenericElementLayout;
    this.rlGenericLayout = rlGenericLayout;
    this.tvGenericElement = tvGenericElement;
    this.tvRtoType = tvRtoType;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListElementMarkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the root detached with no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListElementMarkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; false means the root is attached solely by the addView
    // below.
    View root = inflater.inflate(R.layout.generic_list_element_mark_layout, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListElementMarkLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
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

      // Cast between the rl_generic and rl_generic_layout lookups, so a root that is not a
      // RelativeLayout throws before rl_generic_layout, tv_generic_element, tv_rto_type and
      // tv_task_type are checked.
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

      id = R.id.tv_rto_type;
      TextView tvRtoType = rootView.findViewById(id);
      if (tvRtoType == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The already-cast rlGenericElementLayout is passed as both the root argument and its own
      // field, so getRoot and rlGenericElementLayout return the same view.
      return new GenericListElementMarkLayoutBinding(rlGenericElementLayout, cbGenericElement,
          ivCodImageView, llTaskType, rlGeneric, rlGenericElementLayout, rlGenericLayout,
          tvGenericElement, tvRtoType, tvTaskType);
    }
    // id still holds the id of the lookup that failed, and getResourceName turns it into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
