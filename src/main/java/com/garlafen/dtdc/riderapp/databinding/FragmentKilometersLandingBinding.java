/*
 * Gives the kilometre-readings landing screen typed access to its views: two LinearLayouts, a
 * RecyclerView and a Button under a LinearLayout root. inflate builds the tree from
 * R.layout.fragment_kilometers_landing and passes the root to bind. bind finds all four children
 * in order and builds one holder whose fields never change. A missing child stops binding with a
 * NullPointerException naming the first absent ID.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Every public field is final and set only through bind, so each refers to a view found in the
 * current tree.
 */
public final class FragmentKilometersLandingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llKilometersLandingReadingsEmpty;

  @NonNull
  public final LinearLayout llKilometersReadingsHeader;

  @NonNull
  public final RecyclerView rvAddKilometersLanding;

  /**
   * Held as a Button, so code using it gets Button methods whatever its name suggests.
   */
  @NonNull
  public final Button tvAddTodaysKmStaticText;

  private FragmentKilometersLandingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llKilometersLandingReadingsEmpty,
      @NonNull LinearLayout llKilometersReadingsHeader,
      @NonNull RecyclerView rvAddKilometersLanding, @NonNull Button tvAddTodaysKmStaticText) {
    this.rootView = rootView;
    this.llKilometersLandingReadingsEmpty = llKilometersLandingReadingsEmpty;
    this.llKilometersReadingsHeader = llKilometersReadingsHeader;
    this.rvAddKilometersLanding = rvAddKilometersLanding;
    this.tvAddTodaysKmStaticText = tvAddTodaysKmStaticText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKilometersLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. The caller adds getRoot() to a container, and only
    // then does the root receive layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKilometersLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means only the check below attaches the view. A null parent with
    // attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_kilometers_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKilometersLandingBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID is reported. If every child were missing, the message
    // would name ll_kilometers_landing_readings_empty.
    missingId: {
      id = R.id.ll_kilometers_landing_readings_empty;
      LinearLayout llKilometersLandingReadingsEmpty = rootView.findViewById(id);
      if (llKilometersLandingReadingsEmpty == null) {
        break missingId;
      }

      id = R.id.ll_kilometers_readings_header;
      LinearLayout llKilometersReadingsHeader = rootView.findViewById(id);
      if (llKilometersReadingsHeader == null) {
        break missingId;
      }

      id = R.id.rv_add_kilometers_landing;
      RecyclerView rvAddKilometersLanding = rootView.findViewById(id);
      if (rvAddKilometersLanding == null) {
        break missingId;
      }

      id = R.id.tv_add_todays_km_static_text;
      // The view under this ID must be a Button or a subclass of it. Any other type throws a
      // ClassCastException at this assignment instead of the missing-ID error.
      Button tvAddTodaysKmStaticText = rootView.findViewById(id);
      if (tvAddTodaysKmStaticText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout is detected after all
      // four lookups succeed.
      return new FragmentKilometersLandingBinding((LinearLayout) rootView,
          llKilometersLandingReadingsEmpty, llKilometersReadingsHeader, rvAddKilometersLanding,
          tvAddTodaysKmStaticText);
    }
    // getResourceName turns the failing ID into its package:type/entry name before it goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
