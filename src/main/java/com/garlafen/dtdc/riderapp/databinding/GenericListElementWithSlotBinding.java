/*
 * Gives typed access to the generic_list_element_with_slot views: a checkbox, an image, a
 * time-slot switch, two text views and an inner LinearLayout. Both inflate overloads end in bind.
 * bind finds the six children by id in field order and throws with the resource name of the first
 * one missing. If all are present, the root is cast to LinearLayout and everything goes to the
 * private constructor, which stores it in final fields.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * The root is a LinearLayout, unlike the sibling list-element bindings whose roots are
 * RelativeLayouts.
 */
public final class GenericListElementWithSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView ivCodImageView;

  @NonNull
  public final LinearLayout llGenericLayout;

  /**
   * Must be a SwitchCompat or one of its subclasses; a different class under switch_time_slot
   * fails at the assignment in bind.
   */
  @NonNull
  public final SwitchCompat switchTimeSlot;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Assigns the references as given; the non-null checks live in bind.
   */
  private GenericListElementWithSlotBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llGenericLayout, @NonNull SwitchCompat switchTimeSlot,
      @NonNull TextView tvGenericElement, @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llGenericLayout = llGenericLayout;
    this.switchTimeSlot = switchTimeSlot;
    this.tvGenericElement = tvGenericElement;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListElementWithSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListElementWithSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while passing false gives the root layout params from that parent without
    // attaching it.
    View root = inflater.inflate(R.layout.generic_list_element_with_slot, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListElementWithSlotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The order here fixes which id is named: if cb_generic_element and switch_time_slot are
      // both absent, the message names cb_generic_element.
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

      id = R.id.ll_generic_layout;
      LinearLayout llGenericLayout = rootView.findViewById(id);
      if (llGenericLayout == null) {
        break missingId;
      }

      id = R.id.switch_time_slot;
      SwitchCompat switchTimeSlot = rootView.findViewById(id);
      if (switchTimeSlot == null) {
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

      // Reached only with every local non-null.
      return new GenericListElementWithSlotBinding((LinearLayout) rootView, cbGenericElement,
          ivCodImageView, llGenericLayout, switchTimeSlot, tvGenericElement, tvTaskType);
    }
    // Converts the failing int id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
