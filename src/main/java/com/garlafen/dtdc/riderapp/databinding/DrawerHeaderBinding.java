/*
 * Wraps the drawer_header layout in an object with one final field per view: a RelativeLayout root
 * with a logo, app version and code texts, and rider name, employee id and hub name texts. Callers
 * get it from inflate, which inflates and then calls bind, or from bind on an existing view. bind
 * checks the nine child ids one by one and throws a NullPointerException naming the first absent
 * one. Otherwise it builds the instance with the root stored twice, as rootView and as
 * prlDrawerHeader.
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
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDrawerOrgLogo;

  @NonNull
  public final LinearLayout llAppVersionDetails;

  @NonNull
  public final LinearLayout llDrawerHeaderHolder;

  /**
   * Refers to the same RelativeLayout object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout prlDrawerHeader;

  @NonNull
  public final RelativeLayout rlHeaderBase;

  @NonNull
  public final TextView tvDrawerHeaderAppCode;

  @NonNull
  public final TextView tvDrawerHeaderAppVersion;

  @NonNull
  public final TextView tvDrawerHeaderRiderEmpId;

  @NonNull
  public final TextView tvDrawerHeaderRiderHubName;

  @NonNull
  public final TextView tvDrawerHeaderRiderName;

  private DrawerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDrawerOrgLogo, @NonNull LinearLayout llAppVersionDetails,
      @NonNull LinearLayout llDrawerHeaderHolder, @NonNull RelativeLayout prlDrawerHeader,
      @NonNull RelativeLayout rlHeaderBase, @NonNull TextView tvDrawerHeaderAppCode,
      @NonNull TextView tvDrawerHeaderAppVersion, @NonNull TextView tvDrawerHeaderRiderEmpId,
      @NonNull TextView tvDrawerHeaderRiderHubName, @NonNull TextView tvDrawerHeaderRiderName) {
    this.rootView = rootView;
    this.ivDrawerOrgLogo = ivDrawerOrgLogo;
    this.llAppVersionDetails = llAppVersionDetails;
    this.llDrawerHeaderHolder = llDrawerHeaderHolder;
    this.prlDrawerHeader = prlDrawerHeader;
    this.rlHeaderBase = rlHeaderBase;
    this.tvDrawerHeaderAppCode = tvDrawerHeaderAppCode;
    this.tvDrawerHeaderAppVersion = tvDrawerHeaderAppVersion;
    this.tvDrawerHeaderRiderEmpId = tvDrawerHeaderRiderEmpId;
    this.tvDrawerHeaderRiderHubName = tvDrawerHeaderRiderHubName;
    this.tvDrawerHeaderRiderName = tvDrawerHeaderRiderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so nothing is attached and no layout params come from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block skips the constructor call and lands on the error path, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.iv_drawer_org_logo;
      ImageView ivDrawerOrgLogo = rootView.findViewById(id);
      if (ivDrawerOrgLogo == null) {
        break missingId;
      }

      id = R.id.ll_app_version_details;
      LinearLayout llAppVersionDetails = rootView.findViewById(id);
      if (llAppVersionDetails == null) {
        break missingId;
      }

      id = R.id.ll_drawer_header_holder;
      LinearLayout llDrawerHeaderHolder = rootView.findViewById(id);
      if (llDrawerHeaderHolder == null) {
        break missingId;
      }

      // The root itself fills this field, so it is cast rather than looked up and never triggers a
      // break. A root that is not a RelativeLayout throws ClassCastException here, before any
      // later lookup runs.
      RelativeLayout prlDrawerHeader = (RelativeLayout) rootView;

      id = R.id.rl_header_base;
      RelativeLayout rlHeaderBase = rootView.findViewById(id);
      if (rlHeaderBase == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_app_code;
      TextView tvDrawerHeaderAppCode = rootView.findViewById(id);
      if (tvDrawerHeaderAppCode == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_app_version;
      TextView tvDrawerHeaderAppVersion = rootView.findViewById(id);
      if (tvDrawerHeaderAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_rider_emp_id;
      TextView tvDrawerHeaderRiderEmpId = rootView.findViewById(id);
      if (tvDrawerHeaderRiderEmpId == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_rider_hub_name;
      TextView tvDrawerHeaderRiderHubName = rootView.findViewById(id);
      if (tvDrawerHeaderRiderHubName == null) {
        break missingId;
      }

      id = R.id.tv_drawer_header_rider_name;
      TextView tvDrawerHeaderRiderName = rootView.findViewById(id);
      if (tvDrawerHeaderRiderName == null) {
        break missingId;
      }

      return new DrawerHeaderBinding((RelativeLayout) rootView, ivDrawerOrgLogo, llAppVersionDetails,
          llDrawerHeaderHolder, prlDrawerHeader, rlHeaderBase, tvDrawerHeaderAppCode,
          tvDrawerHeaderAppVersion, tvDrawerHeaderRiderEmpId, tvDrawerHeaderRiderHubName,
          tvDrawerHeaderRiderName);
    }
    // Example: with every view present except tv_drawer_header_rider_hub_name, the earlier lookups
    // succeed, id holds that view's id, and the message ends with its
    // package:id/tv_drawer_header_rider_hub_name name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
