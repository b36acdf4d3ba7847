/*
 * Fills LocaleActivity's view fields from views found under a root view. It routes taps on the
 * toolbar back view to onClick and taps on the confirm button to confirmLocale. The two clicked
 * views are kept in fields so that unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.garlafen.dtdc.riderapp.ui.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

public class LocaleActivity_ViewBinding implements Unbinder {
  private LocaleActivity target;

  private View ivToolbarBackView;

  private View btnLocaleConfirmView;

  /**
   * The one-argument form searches the whole window, starting from the decor view.
   */
  public LocaleActivity_ViewBinding(LocaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocaleActivity_ViewBinding(final LocaleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field or method in its message,
    // and castView then checks the type. The back view is both a field and a click target, so it
    // is found once and used for both.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", LinearLayout.class);
    ivToolbarBackView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first one has been
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvToolbarLabel = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    target.ivToolbarSearch = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_toolbar_search, "field 'ivToolbarSearch'", SearchView.class);
    target.tvToolbarScanCount = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_scan_count, "field 'tvToolbarScanCount'", TextView.class);
    target.ivToolbarRefresh = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_toolbar_refresh, "field 'ivToolbarRefresh'", ImageView.class);
    target.ivToolbarSearchByScan = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_toolbar_search_by_scan, "field 'ivToolbarSearchByScan'", ImageView.class);
    target.llAllIcons = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_all_icons, "field 'llAllIcons'", LinearLayout.class);
    target.rlToolbarHolder = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rl_toolbar_holder, "field 'rlToolbarHolder'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvLocale = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_locale, "field 'rvLocale'", RecyclerView.class);
    // The confirm button is found only to attach its listener; the activity has no field for it.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btn_locale_confirm, "method 'confirmLocale'");
    btnLocaleConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmLocale();
      }
    });
  }

  @Override
  public void unbind() {
    LocaleActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.ivToolbarSearch = null;
    target.tvToolbarScanCount = null;
    target.ivToolbarRefresh = null;
    target.ivToolbarSearchByScan = null;
    target.llAllIcons = null;
    target.rlToolbarHolder = null;
    target.toolbar = null;
    target.rvLocale = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, which they reach
    // through target.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    btnLocaleConfirmView.setOnClickListener(null);
    btnLocaleConfirmView = null;
  }
}
