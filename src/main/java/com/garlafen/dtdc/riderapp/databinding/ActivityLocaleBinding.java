/*
 * Binds the locale screen layout to a confirm button, a RecyclerView and an included toolbar, the
 * last wrapped in its own ToolbarBinding. inflate passes the inflated root to bind, which looks
 * the views up in order and throws a NullPointerException naming the first absent id. The root
 * must be a RelativeLayout for the final cast.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ActivityLocaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a raw view, so the toolbar's own children are reached through its
   * fields.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnLocaleConfirm;

  @NonNull
  public final RecyclerView rvLocale;

  private ActivityLocaleBinding(@NonNull RelativeLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btnLocaleConfirm, @NonNull RecyclerView rvLocale) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnLocaleConfirm = btnLocaleConfirm;
    this.rvLocale = rvLocale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_locale, parent, false);
    // Inflation uses parent only to resolve layout parameters; the view is added here, so parent
    // must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocaleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Bound as soon as the include is found, ahead of the button and list lookups.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_locale_confirm;
      Button btnLocaleConfirm = (Button) rootView.findViewById(id);
      if (btnLocaleConfirm == null) {
        break missingId;
      }

      id = R.id.rv_locale;
      RecyclerView rvLocale = (RecyclerView) rootView.findViewById(id);
      if (rvLocale == null) {
        break missingId;
      }

      return new ActivityLocaleBinding((RelativeLayout) rootView, binding_appToolbar,
          btnLocaleConfirm, rvLocale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
