/*
 * Binds the list_item_rtb layout, a FrameLayout root with one TextView, so callers get
 * listItemTvCnNo without a lookup of their own. inflate builds the tree and passes it to bind,
 * which either wraps the two views or throws.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ListItemRtbBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView listItemTvCnNo;

  private ListItemRtbBinding(@NonNull FrameLayout rootView, @NonNull TextView listItemTvCnNo) {
    this.rootView = rootView;
    this.listItemTvCnNo = listItemTvCnNo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRtbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRtbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the item's own root for bind. Attachment, if requested, is
    // done by addView.
    View root = inflater.inflate(R.layout.list_item_rtb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRtbBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // With a single required child, the NullPointerException thrown below can only name this
      // resource.
      id = R.id.list_item_tv_cn_no;
      TextView listItemTvCnNo = rootView.findViewById(id);
      if (listItemTvCnNo == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view exception.
      return new ListItemRtbBinding((FrameLayout) rootView, listItemTvCnNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
