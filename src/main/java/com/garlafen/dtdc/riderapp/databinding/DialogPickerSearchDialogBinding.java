/*
 * Binds the views of a searchable picker dialog layout: a ListView, a search EditText and a title
 * TextView, under a LinearLayout root that is also exposed as the LinearLayout01 field. inflate
 * creates the tree and bind fills the holder. bind throws a NullPointerException naming the first
 * id it cannot find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogPickerSearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set to the root view itself, not looked up by id, so it always refers to the same object as
   * getRoot().
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ListView List;

  @NonNull
  public final EditText etDialogSearch;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogPickerSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ListView List,
      @NonNull EditText etDialogSearch, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.List = List;
    this.etDialogSearch = etDialogSearch;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPickerSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPickerSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_picker_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPickerSearchDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root is cast up front and never checked against an id, so only the three child lookups
      // can fail; a root that is not a LinearLayout throws ClassCastException here, before any
      // lookup.
      LinearLayout linearLayout01 = (LinearLayout) rootView;

      // The title id below comes from the prod R class, while this id and the search field's come
      // from R.
      id = R.id.List;
      ListView List = rootView.findViewById(id);
      if (List == null) {
        break missingId;
      }

      id = R.id.et_dialog_search;
      EditText etDialogSearch = rootView.findViewById(id);
      if (etDialogSearch == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tvDialogTitle;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the first two arguments are the same object.
      return new DialogPickerSearchDialogBinding((LinearLayout) rootView, linearLayout01, List,
          etDialogSearch, tvDialogTitle);
    }
    // id is the lookup that returned null, for example the title id when the list and search field
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
