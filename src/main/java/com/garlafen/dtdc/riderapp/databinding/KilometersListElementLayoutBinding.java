/*
 * Gives typed access to the five children of the kilometers_list_element_layout row under its
 * RelativeLayout root: a LinearLayout, three TextViews and a plain View. Both inflate overloads
 * end in bind. bind assigns each id before looking it up, so when a lookup returns null the break
 * leaves that id in place. The code after the labeled block then turns it into a resource name for
 * the NullPointerException message. A binding is built only after all five lookups succeed.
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

public final class KilometersListElementLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llKilometersListMain;

  @NonNull
  public final TextView tvKilometersListDateTime;

  @NonNull
  public final TextView tvKilometersListEndReading;

  @NonNull
  public final TextView tvKilometersListStartReading;

  @NonNull
  public final View vKilometersListOngoingNotification;

  private KilometersListElementLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llKilometersListMain,
      @NonNull TextView tvKilometersListDateTime,
      @NonNull TextView tvKilometersListEndReading,
      @NonNull TextView tvKilometersListStartReading,
      @NonNull View vKilometersListOngoingNotification) {
    this.rootView = rootView;
    this.llKilometersListMain = llKilometersListMain;
    this.tvKilometersListDateTime = tvKilometersListDateTime;
    this.tvKilometersListEndReading = tvKilometersListEndReading;
    this.tvKilometersListStartReading = tvKilometersListStartReading;
    this.vKilometersListOngoingNotification = vKilometersListOngoingNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KilometersListElementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KilometersListElementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the new row root, not the parent, which is what
    // bind needs. The parent still shapes the row's layout params.
    View root = inflater.inflate(R.layout.kilometers_list_element_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KilometersListElementLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // Lookups run in the order the fields are declared. For example, if the date-time TextView is
    // absent, the break happens on the second lookup, id holds R.id.tv_kilometers_list_date_time,
    // and the three later ids are never checked.
    missingId: {
      id = R.id.ll_kilometers_list_main;
      LinearLayout llKilometersListMain = rootView.findViewById(id);
      if (llKilometersListMain == null) {
        break missingId;
      }

      id = R.id.tv_kilometers_list_date_time;
      TextView tvKilometersListDateTime = rootView.findViewById(id);
      if (tvKilometersListDateTime == null) {
        break missingId;
      }

      id = R.id.tv_kilometers_list_end_reading;
      TextView tvKilometersListEndReading = rootView.findViewById(id);
      if (tvKilometersListEndReading == null) {
        break missingId;
      }

      id = R.id.tv_kilometers_list_start_reading;
      TextView tvKilometersListStartReading = rootView.findViewById(id);
      if (tvKilometersListStartReading == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying this id passes. Only a missing id
      // fails.
      id = R.id.v_kilometers_list_ongoing_notification;
      View vKilometersListOngoingNotification = rootView.findViewById(id);
      if (vKilometersListOngoingNotification == null) {
        break missingId;
      }

      // The cast of the root to RelativeLayout comes last, so a wrong root type throws
      // ClassCastException only after every child was found.
      return new KilometersListElementLayoutBinding((RelativeLayout) rootView,
          llKilometersListMain, tvKilometersListDateTime, tvKilometersListEndReading,
          tvKilometersListStartReading, vKilometersListOngoingNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
