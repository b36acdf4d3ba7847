/*
 * Holds typed references to the views of the material_generic_list_item layout, whose root is a
 * LinearLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up nine child views by id and hands them to the private constructor, which stores them in
 * final fields. Callers then reach the check box, switch, texts and layouts through this object
 * instead of calling findViewById again. If any id is missing, bind throws instead of returning a
 * partly filled object.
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

public final class MaterialGenericListItemBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot, which narrows the ViewBinding return type
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView ivCodImageView;

  @NonNull
  public final LinearLayout llGenericLayout;

  @NonNull
  public final LinearLayout llSelectTimeSlotParent;

  @NonNull
  public final SwitchCompat switchTimeSlot;

  @NonNull
  public final TextView tvGenericElement;

  @NonNull
  public final TextView tvSlotAfter2pm;

  @NonNull
  public final TextView tvSlotBefore2pm;

  @NonNull
  public final TextView tvTaskType;

  /**
   * Only bind calls this constructor, and bind has already checked every argument for null, so
   * each field is set once a binding exists.
   */
  private MaterialGenericListItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView ivCodImageView,
      @NonNull LinearLayout llGenericLayout, @NonNull LinearLayout llSelectTimeSlotParent,
      @NonNull SwitchCompat switchTimeSlot, @NonNull TextView tvGenericElement,
      @NonNull TextView tvSlotAfter2pm, @NonNull TextView tvSlotBefore2pm,
      @NonNull TextView tvTaskType) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.ivCodImageView = ivCodImageView;
    this.llGenericLayout = llGenericLayout;
    this.llSelectTimeSlotParent = llSelectTimeSlotParent;
    this.switchTimeSlot = switchTimeSlot;
    this.tvGenericElement = tvGenericElement;
    this.tvSlotAfter2pm = tvSlotAfter2pm;
    this.tvSlotBefore2pm = tvSlotBefore2pm;
    this.tvTaskType = tvTaskType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialGenericListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view is neither attached nor given layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialGenericListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root; with true the inflater
    // would return the parent, which bind could not use. The parent is still passed so the
    // inflater can build layout params suited to it.
    View root = inflater.inflate(R.layout.material_generic_list_item, parent, false);
    // A true attachToParent with a null parent fails with NullPointerException at addView, so a
    // parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialGenericListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order and stop at the first miss. For example, if
    // cb_generic_element is found but iv_cod_imageView is not, id holds iv_cod_imageView's id at
    // the break and the seven later views are never looked up.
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

      id = R.id.ll_generic_layout;
      LinearLayout llGenericLayout = rootView.findViewById(id);
      if (llGenericLayout == null) {
        break missingId;
      }

      id = R.id.ll_select_time_slot_parent;
      LinearLayout llSelectTimeSlotParent = rootView.findViewById(id);
      if (llSelectTimeSlotParent == null) {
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

      id = R.id.tv_slot_after_2pm;
      TextView tvSlotAfter2pm = rootView.findViewById(id);
      if (tvSlotAfter2pm == null) {
        break missingId;
      }

      id = R.id.tv_slot_before_2pm;
      TextView tvSlotBefore2pm = rootView.findViewById(id);
      if (tvSlotBefore2pm == null) {
        break missingId;
      }

      id = R.id.tv_task_type;
      TextView tvTaskType = rootView.findViewById(id);
      if (tvTaskType == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new MaterialGenericListItemBinding((LinearLayout) rootView, cbGenericElement,
          ivCodImageView, llGenericLayout, llSelectTimeSlotParent, switchTimeSlot, tvGenericElement,
          tvSlotAfter2pm, tvSlotBefore2pm, tvTaskType);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
