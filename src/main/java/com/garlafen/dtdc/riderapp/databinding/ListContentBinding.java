/*
 * Binds the list_content layout, a LinearLayout root holding a RecyclerView and a TextView, to
 * final fields. Inflation delegates to bind. bind returns a binding when both ids resolve in the
 * tree and otherwise throws a NullPointerException naming the first id not found.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ListContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView llCnList;

  @NonNull
  public final TextView tvVersionName;

  private ListContentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView llCnList,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.llCnList = llCnList;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the list_content root. addView then attaches it only
    // on request, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.list_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContentBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    missingId: {
      // Both ids come from the prod package's R class. The RecyclerView is checked first, so if
      // both views are absent the message names ll_cn_list.
      id = com.garlafen.dtdc.riderapp.prod.R.id.ll_cn_list;
      RecyclerView llCnList = rootView.findViewById(id);
      if (llCnList == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups succeed, so a wrong root type shows
      // up as ClassCastException, not as a missing view.
      return new ListContentBinding((LinearLayout) rootView, llCnList, tvVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
