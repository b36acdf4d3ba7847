/*
 * Gives typed, non-null references to the views of the rider profile layout, whose root is a
 * RelativeLayout. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or call bind on a view tree they already hold. bind looks up every
 * required view by id, throws naming the first one that is absent, and only then builds the
 * holder, whose public fields are read directly and whose root is returned by getRoot.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentRiderProfileBinding implements ViewBinding {
  /**
   * The top-level view the binding wraps, typed as RelativeLayout because bind casts the root to
   * that class before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btChangePassword;

  @NonNull
  public final Button btUpdatePhone;

  @NonNull
  public final LinearLayout llProfileData;

  /**
   * Not found by id: bind stores the root view itself here, so this field and getRoot refer to the
   * same object.
   */
  @NonNull
  public final RelativeLayout rlRiderProfileFullLayout;

  @NonNull
  public final RelativeLayout rlToolBar;

  @NonNull
  public final RelativeLayout rlUpdateProfileTxt;

  @NonNull
  public final TextView tvHubName;

  @NonNull
  public final TextView tvOrgName;

  @NonNull
  public final TextView tvWelcomeName;

  @NonNull
  public final TextView tvWorkerId;

  @NonNull
  public final View vvDevider;

  /**
   * Private so every instance comes from bind, which has already checked each argument for null;
   * the constructor only stores the references.
   */
  private FragmentRiderProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btChangePassword, @NonNull Button btUpdatePhone,
      @NonNull LinearLayout llProfileData, @NonNull RelativeLayout rlRiderProfileFullLayout,
      @NonNull RelativeLayout rlToolBar, @NonNull RelativeLayout rlUpdateProfileTxt,
      @NonNull TextView tvHubName, @NonNull TextView tvOrgName, @NonNull TextView tvWelcomeName,
      @NonNull TextView tvWorkerId, @NonNull View vvDevider) {
    this.rootView = rootView;
    this.btChangePassword = btChangePassword;
    this.btUpdatePhone = btUpdatePhone;
    this.llProfileData = llProfileData;
    this.rlRiderProfileFullLayout = rlRiderProfileFullLayout;
    this.rlToolBar = rlToolBar;
    this.rlUpdateProfileTxt = rlUpdateProfileTxt;
    this.tvHubName = tvHubName;
    this.tvOrgName = tvOrgName;
    this.tvWelcomeName = tvWelcomeName;
    this.tvWorkerId = tvWorkerId;
    this.vvDevider = vvDevider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRiderProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRiderProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root against parent without attaching
    // it; attachment happens below, so the binding always wraps the layout's own root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_rider_profile, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRiderProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    // For example, if bt_change_password is found but bt_update_phone is not, id still holds
    // R.id.bt_update_phone at the break, the exception names that id, and no later view is
    // searched for.
    missingId: {
      id = R.id.bt_change_password;
      Button btChangePassword = rootView.findViewById(id);
      if (btChangePassword == null) {
        break missingId;
      }

      id = R.id.bt_update_phone;
      Button btUpdatePhone = rootView.findViewById(id);
      if (btUpdatePhone == null) {
        break missingId;
      }

      id = R.id.ll_profile_data;
      LinearLayout llProfileData = rootView.findViewById(id);
      if (llProfileData == null) {
        break missingId;
      }

      // Taken without a lookup, so it can never reach the missing-view path, but the root must be
      // a RelativeLayout or this cast throws ClassCastException.
      RelativeLayout rlRiderProfileFullLayout = (RelativeLayout) rootView;

      id = R.id.rl_tool_bar;
      RelativeLayout rlToolBar = rootView.findViewById(id);
      if (rlToolBar == null) {
        break missingId;
      }

      id = R.id.rl_update_profile_txt;
      RelativeLayout rlUpdateProfileTxt = rootView.findViewById(id);
      if (rlUpdateProfileTxt == null) {
        break missingId;
      }

      id = R.id.tv_hub_name;
      TextView tvHubName = rootView.findViewById(id);
      if (tvHubName == null) {
        break missingId;
      }

      id = R.id.tv_org_name;
      TextView tvOrgName = rootView.findViewById(id);
      if (tvOrgName == null) {
        break missingId;
      }

      id = R.id.tv_welcome_name;
      TextView tvWelcomeName = rootView.findViewById(id);
      if (tvWelcomeName == null) {
        break missingId;
      }

      id = R.id.tv_worker_id;
      TextView tvWorkerId = rootView.findViewById(id);
      if (tvWorkerId == null) {
        break missingId;
      }

      id = R.id.vv_devider;
      View vvDevider = rootView.findViewById(id);
      if (vvDevider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so no constructor argument is null.
      return new FragmentRiderProfileBinding((RelativeLayout) rootView, btChangePassword,
          btUpdatePhone, llProfileData, rlRiderProfileFullLayout, rlToolBar, rlUpdateProfileTxt,
          tvHubName, tvOrgName, tvWelcomeName, tvWorkerId, vvDevider);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
