/*
 * Holds the views of the app_version_element layout: a RelativeLayout root, three LinearLayouts
 * and four TextViews. inflate builds the tree and always ends in bind. bind looks up seven
 * children in a fixed order, stops at the first one absent, and otherwise returns a holder whose
 * fields are all final. rlAppVersionParent is the root itself, taken by a cast rather than a
 * lookup, so it and getRoot return the same object.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class AppVersionElementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llAppVersionContent;

  @NonNull
  public final LinearLayout llAppVersionItemHolder;

  @NonNull
  public final LinearLayout llTaskType;

  /**
   * Same object as rootView; no id is looked up for it.
   */
  @NonNull
  public final RelativeLayout rlAppVersionParent;

  @NonNull
  public final TextView tvVersionDate;

  @NonNull
  public final TextView tvVersionLink;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionNumber;

  private AppVersionElementBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llAppVersionContent, @NonNull LinearLayout llAppVersionItemHolder,
      @NonNull LinearLayout llTaskType, @NonNull RelativeLayout rlAppVersionParent,
      @NonNull TextView tvVersionDate, @NonNull TextView tvVersionLink,
      @NonNull TextView tvVersionName, @NonNull TextView tvVersionNumber) {
    this.rootView = rootView;
    this.llAppVersionContent = llAppVersionContent;
    this.llAppVersionItemHolder = llAppVersionItemHolder;
    this.llTaskType = llTaskType;
    this.rlAppVersionParent = rlAppVersionParent;
    this.tvVersionDate = tvVersionDate;
    this.tvVersionLink = tvVersionLink;
    this.tvVersionName = tvVersionName;
    this.tvVersionNumber = tvVersionNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppVersionElementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no parent to resolve against, and the
    // returned view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppVersionElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here.
    // The add is done separately below.
    View root = inflater.inflate(R.layout.app_version_element, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppVersionElementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_app_version_content;
      LinearLayout llAppVersionContent = rootView.findViewById(id);
      if (llAppVersionContent == null) {
        break missingId;
      }

      id = R.id.ll_app_version_item_holder;
      LinearLayout llAppVersionItemHolder = rootView.findViewById(id);
      if (llAppVersionItemHolder == null) {
        break missingId;
      }

      id = R.id.ll_task_type;
      LinearLayout llTaskType = rootView.findViewById(id);
      if (llTaskType == null) {
        break missingId;
      }

      // Needs no null check because the root is the view itself. A root that is not a
      // RelativeLayout throws ClassCastException here instead of reaching the missing-id path.
      RelativeLayout rlAppVersionParent = (RelativeLayout) rootView;

      id = R.id.tv_version_date;
      TextView tvVersionDate = rootView.findViewById(id);
      if (tvVersionDate == null) {
        break missingId;
      }

      id = R.id.tv_version_link;
      TextView tvVersionLink = rootView.findViewById(id);
      if (tvVersionLink == null) {
        break missingId;
      }

      // Only this id comes from the prod R class; the other six come from the app's own R.
      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_version_name;
      TextView tvVersionName = rootView.findViewById(id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tv_version_number;
      TextView tvVersionNumber = rootView.findViewById(id);
      if (tvVersionNumber == null) {
        break missingId;
      }

      return new AppVersionElementBinding((RelativeLayout) rootView, llAppVersionContent,
          llAppVersionItemHolder, llTaskType, rlAppVersionParent, tvVersionDate, tvVersionLink,
          tvVersionName, tvVersionNumber);
    }
    // Example: if ll_task_type is absent, the two earlier lookups have succeeded and id holds
    // R.id.ll_task_type. The exception names that id, and the remaining four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
