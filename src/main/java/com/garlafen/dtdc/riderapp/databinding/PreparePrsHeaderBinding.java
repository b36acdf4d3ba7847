/*
 * Binds the prepare_prs_header layout, whose LinearLayout root holds an upper LinearLayout with a
 * mark count and a total count text view. The inflate methods create the header and delegate to
 * bind, which also accepts a tree inflated elsewhere. The root is exposed both through getRoot and
 * as llPrepareDrsHeader, and bind looks up the remaining three views once each, failing on the
 * first absent one.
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

public final class PreparePrsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPrepareDrsHeader;

  @NonNull
  public final LinearLayout llPrepareDrsHeaderUpper;

  @NonNull
  public final TextView tvPrepareDrsHeaderUpperMarkCount;

  @NonNull
  public final TextView tvPrepareDrsHeaderUpperTotalCount;

  private PreparePrsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPrepareDrsHeader, @NonNull LinearLayout llPrepareDrsHeaderUpper,
      @NonNull TextView tvPrepareDrsHeaderUpperMarkCount,
      @NonNull TextView tvPrepareDrsHeaderUpperTotalCount) {
    this.rootView = rootView;
    this.llPrepareDrsHeader = llPrepareDrsHeader;
    this.llPrepareDrsHeaderUpper = llPrepareDrsHeaderUpper;
    this.tvPrepareDrsHeaderUpperMarkCount = tvPrepareDrsHeaderUpperMarkCount;
    this.tvPrepareDrsHeaderUpperTotalCount = tvPrepareDrsHeaderUpperTotalCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreparePrsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached header without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreparePrsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the header root; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.prepare_prs_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreparePrsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root serves as this field without a lookup, so id is first assigned on the next lookup
      // and every break still has an id to report; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llPrepareDrsHeader = (LinearLayout) rootView;

      id = R.id.ll_prepare_drs_header_upper;
      LinearLayout llPrepareDrsHeaderUpper = rootView.findViewById(id);
      if (llPrepareDrsHeaderUpper == null) {
        break missingId;
      }

      id = R.id.tv_prepare_drs_header_upper_mark_count;
      // The mark and total counts are separate views, so each must be present; the mark count is
      // checked before the total.
      TextView tvPrepareDrsHeaderUpperMarkCount = rootView.findViewById(id);
      if (tvPrepareDrsHeaderUpperMarkCount == null) {
        break missingId;
      }

      id = R.id.tv_prepare_drs_header_upper_total_count;
      TextView tvPrepareDrsHeaderUpperTotalCount = rootView.findViewById(id);
      if (tvPrepareDrsHeaderUpperTotalCount == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed, with the same root passed as both rootView
      // and llPrepareDrsHeader.
      return new PreparePrsHeaderBinding((LinearLayout) rootView, llPrepareDrsHeader,
          llPrepareDrsHeaderUpper, tvPrepareDrsHeaderUpperMarkCount,
          tvPrepareDrsHeaderUpperTotalCount);
    }
    // getResourceName maps the id left by the break to its resource name, so the message names the
    // first absent header view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
