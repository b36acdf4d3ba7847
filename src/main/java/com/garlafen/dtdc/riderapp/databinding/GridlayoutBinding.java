/*
 * Gives typed access to the gridlayout layout: its RelativeLayout root, which is also exposed as
 * rlGridRelative, and a single text view. bind looks up only ll_text, throwing with that id's
 * resource name if it is absent.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class GridlayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView llText;

  /**
   * Same object as rootView; bind fills it with the cast root, not a lookup.
   */
  @NonNull
  public final RelativeLayout rlGridRelative;

  private GridlayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView llText,
      @NonNull RelativeLayout rlGridRelative) {
    this.rootView = rootView;
    this.llText = llText;
    this.rlGridRelative = rlGridRelative;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params here; the conditional addView that follows does the
    // attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.gridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridlayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_text;
      TextView llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      // A cast, not a lookup, so ll_text is the only id that can be reported missing; a root of
      // another type throws ClassCastException here.
      RelativeLayout rlGridRelative = (RelativeLayout) rootView;

      return new GridlayoutBinding((RelativeLayout) rootView, llText, rlGridRelative);
    }
    // getResourceName yields the package:type/entry name of ll_text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
