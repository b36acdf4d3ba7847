/*
 * Gives typed access to the generic_list_element_layout views: a checkbox, an image, two text
 * views and two RelativeLayouts. Both inflate overloads end in bind. bind finds all six children
 * by id in field order and stops at the first one missing, throwing with its resource name. A
 * successful bind casts the root to RelativeLayout and passes every view to the private
 * constructor, which stores them in final fields.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Constructed only through bind, so every public field is non-null for the life of the instance.
 */
public final class GenericListElementLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbGenericElement;

  @NonNull
  public final ImageView imgGenericElement;

  @NonNull
  public final RelativeLayout rlGeneric;

  /**
   * Found with findViewById, which also matches rootView itself, so this may be the root or one of
   * its descendants.
   */
  @NonNull
  public final RelativeLayout rlGenericElementLayout;

  @NonNull
  public final TextView tvGenericCounts;

  @NonNull
  public final TextView tvGenericElement;

  private GenericListElementLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbGenericElement, @NonNull ImageView imgGenericElement,
      @NonNull RelativeLayout rlGeneric, @NonNull RelativeLayout rlGenericElementLayout,
      @NonNull TextView tvGenericCounts, @NonNull TextView tvGenericElement) {
    this.rootView = rootView;
    this.cbGenericElement = cbGenericElement;
    this.imgGenericElement = imgGenericElement;
    this.rlGeneric = rlGeneric;
    this.rlGenericElementLayout = rlGenericElementLayout;
    this.tvGenericCounts = tvGenericCounts;
    this.tvGenericElement = tvGenericElement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericListElementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericListElementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater only reads layout params from parent; the conditional addView that
    // follows does the attaching.
    View root = inflater.inflate(R.layout.generic_list_element_layout, parent, false);
    // Callers passing true must supply a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericListElementLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The first failed lookup wins: with cb_generic_element and tv_generic_counts both absent,
      // the message names cb_generic_element.
      id = R.id.cb_generic_element;
      AppCompatCheckBox cbGenericElement = rootView.findViewById(id);
      if (cbGenericElement == null) {
        break missingId;
      }

      id = R.id.img_generic_element;
      ImageView imgGenericElement = rootView.findViewById(id);
      if (imgGenericElement == null) {
        break missingId;
      }

      id = R.id.rl_generic;
      RelativeLayout rlGeneric = rootView.findViewById(id);
      if (rlGeneric == null) {
        break missingId;
      }

      id = R.id.rl_generic_element_layout;
      RelativeLayout rlGenericElementLayout = rootView.findViewById(id);
      if (rlGenericElementLayout == null) {
        break missingId;
      }

      id = R.id.tv_generic_counts;
      TextView tvGenericCounts = rootView.findViewById(id);
      if (tvGenericCounts == null) {
        break missingId;
      }

      id = R.id.tv_generic_element;
      TextView tvGenericElement = rootView.findViewById(id);
      if (tvGenericElement == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new GenericListElementLayoutBinding((RelativeLayout) rootView, cbGenericElement,
          imgGenericElement, rlGeneric, rlGenericElementLayout, tvGenericCounts, tvGenericElement);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
