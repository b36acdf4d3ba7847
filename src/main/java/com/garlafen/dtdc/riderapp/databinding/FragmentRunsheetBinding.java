/*
 * Binds the runsheet layout, rooted at a RelativeLayout, into a holder of typed views that
 * includes a nested ToolbarBinding for its toolbar. bind finds each required view by id, wraps the
 * toolbar view with ToolbarBinding.bind before moving on, and throws naming the first id it cannot
 * find. The inflate overloads only inflate the layout, optionally attach it, and delegate to bind.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentRunsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view, so the toolbar's own child views are reached through
   * this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnRunsheetNext;

  @NonNull
  public final RelativeLayout fragmentRunsheetParent;

  @NonNull
  public final LinearLayout llOverlay;

  @NonNull
  public final RecyclerView rvRunsheetNo;

  private FragmentRunsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnRunsheetNext,
      @NonNull RelativeLayout fragmentRunsheetParent, @NonNull LinearLayout llOverlay,
      @NonNull RecyclerView rvRunsheetNo) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnRunsheetNext = btnRunsheetNext;
    this.fragmentRunsheetParent = fragmentRunsheetParent;
    this.llOverlay = llOverlay;
    this.rvRunsheetNo = rvRunsheetNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRunsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRunsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but never attached here; attachment, if asked for,
    // is the separate addView step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_runsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRunsheetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar view is found by id first, so an absent one is reported under app_toolbar's
      // name; only a found view is handed to ToolbarBinding.bind.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_runsheet_next;
      Button btnRunsheetNext = rootView.findViewById(id);
      if (btnRunsheetNext == null) {
        break missingId;
      }

      // The root view itself, with no lookup; this requires the root to be a RelativeLayout.
      RelativeLayout fragmentRunsheetParent = (RelativeLayout) rootView;

      id = R.id.ll_overlay;
      LinearLayout llOverlay = rootView.findViewById(id);
      if (llOverlay == null) {
        break missingId;
      }

      id = R.id.rv_runsheet_no;
      RecyclerView rvRunsheetNo = rootView.findViewById(id);
      if (rvRunsheetNo == null) {
        break missingId;
      }

      // Reached only when all four id lookups succeeded.
      return new FragmentRunsheetBinding((RelativeLayout) rootView, binding_appToolbar,
          btnRunsheetNext, fragmentRunsheetParent, llOverlay, rvRunsheetNo);
    }
    // id still holds the id that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
