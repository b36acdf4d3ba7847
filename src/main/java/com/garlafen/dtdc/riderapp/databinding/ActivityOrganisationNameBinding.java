/*
 * Wraps the activity_organisation_name layout so callers get typed, non-null references to its
 * eight child views instead of repeating lookups. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up each required ID in turn and either builds the binding or
 * throws, naming the first ID it could not find. The fields are final, so the references fixed at
 * construction stay the same for the binding's lifetime.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class ActivityOrganisationNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btOrgSubmit;

  @NonNull
  public final EditText etOrgName;

  @NonNull
  public final FrameLayout frameFragmentsContainer;

  @NonNull
  public final LinearLayout llOrgButtonsHolder;

  @NonNull
  public final LinearLayout llOrgLabelHolder;

  @NonNull
  public final LinearLayout llOrgMainHolder;

  @NonNull
  public final LinearLayout llOrgNameHolder;

  @NonNull
  public final TextInputLayout tilOrgName;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found.
   */
  private ActivityOrganisationNameBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btOrgSubmit, @NonNull EditText etOrgName,
      @NonNull FrameLayout frameFragmentsContainer, @NonNull LinearLayout llOrgButtonsHolder,
      @NonNull LinearLayout llOrgLabelHolder, @NonNull LinearLayout llOrgMainHolder,
      @NonNull LinearLayout llOrgNameHolder, @NonNull TextInputLayout tilOrgName) {
    this.rootView = rootView;
    this.btOrgSubmit = btOrgSubmit;
    this.etOrgName = etOrgName;
    this.frameFragmentsContainer = frameFragmentsContainer;
    this.llOrgButtonsHolder = llOrgButtonsHolder;
    this.llOrgLabelHolder = llOrgLabelHolder;
    this.llOrgMainHolder = llOrgMainHolder;
    this.llOrgNameHolder = llOrgNameHolder;
    this.tilOrgName = tilOrgName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrganisationNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrganisationNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while leaving attachment to the step below. With attachToParent true, a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_organisation_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrganisationNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view, in the order written here.
    missingId: {
      id = R.id.bt_org_submit;
      Button btOrgSubmit = rootView.findViewById(id);
      if (btOrgSubmit == null) {
        break missingId;
      }

      id = R.id.et_org_name;
      EditText etOrgName = rootView.findViewById(id);
      if (etOrgName == null) {
        break missingId;
      }

      id = R.id.frame_fragments_container;
      FrameLayout frameFragmentsContainer = rootView.findViewById(id);
      if (frameFragmentsContainer == null) {
        break missingId;
      }

      id = R.id.ll_org_buttons_holder;
      LinearLayout llOrgButtonsHolder = rootView.findViewById(id);
      if (llOrgButtonsHolder == null) {
        break missingId;
      }

      id = R.id.ll_org_label_holder;
      LinearLayout llOrgLabelHolder = rootView.findViewById(id);
      if (llOrgLabelHolder == null) {
        break missingId;
      }

      id = R.id.ll_org_main_holder;
      LinearLayout llOrgMainHolder = rootView.findViewById(id);
      if (llOrgMainHolder == null) {
        break missingId;
      }

      id = R.id.ll_org_name_holder;
      LinearLayout llOrgNameHolder = rootView.findViewById(id);
      if (llOrgNameHolder == null) {
        break missingId;
      }

      id = R.id.til_org_name;
      TextInputLayout tilOrgName = rootView.findViewById(id);
      if (tilOrgName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, even after every lookup has passed.
      return new ActivityOrganisationNameBinding((RelativeLayout) rootView, btOrgSubmit, etOrgName,
          frameFragmentsContainer, llOrgButtonsHolder, llOrgLabelHolder, llOrgMainHolder,
          llOrgNameHolder, tilOrgName);
    }
    // For example, if bt_org_submit is found but et_org_name is not, id still holds
    // R.id.et_org_name, and the message ends with that ID's full resource name, such as
    // package:id/et_org_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
