/*
 * Binds the summary_element layout, a LinearLayout holding two text views, tvSummaryElementText
 * and tvSummaryElementValue. inflate builds the tree and passes it to bind, which finds both
 * children by id and either returns the holder or throws naming the first missing one.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class SummaryElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSummaryElementText;

  @NonNull
  public final TextView tvSummaryElementValue;

  private SummaryElementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSummaryElementText, @NonNull TextView tvSummaryElementValue) {
    this.rootView = rootView;
    this.tvSummaryElementText = tvSummaryElementText;
    this.tvSummaryElementValue = tvSummaryElementValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryElementBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.summary_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryElementBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so if the text view is present but the value view is not,
    // the message names tv_summary_element_value.
    missingId: {
      id = R.id.tv_summary_element_text;
      TextView tvSummaryElementText = rootView.findViewById(id);
      if (tvSummaryElementText == null) {
        break missingId;
      }

      id = R.id.tv_summary_element_value;
      TextView tvSummaryElementValue = rootView.findViewById(id);
      if (tvSummaryElementValue == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a non-LinearLayout root that has both
      // children fails with ClassCastException rather than the missing-view error.
      return new SummaryElementBinding((LinearLayout) rootView, tvSummaryElementText,
          tvSummaryElementValue);
    }
    // getResourceName turns the recorded id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
