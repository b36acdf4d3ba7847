/*
 * Binds the runsheet fragment's toolbar, list, next button, parent layout, barcode view and flash
 * icon, and routes debounced taps on the next button to onNextClick. Unbinding nulls those fields,
 * detaches the listener, and throws if run twice.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.garlafen.dtdc.riderapp.prod.R;

public class RunsheetFragment_ViewBinding implements Unbinder {
  private RunsheetFragment target;

  /**
   * Next-button view, kept so that unbind can detach its click listener.
   */
  private View view7f0900c2;

  /**
   * R here is the prod R class, so the list, button and parent ids are qualified with the app R
   * class instead. All six lookups are required and throw if a view is absent or has the wrong
   * type.
   */
  public RunsheetFragment_ViewBinding(final RunsheetFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRunsheetNo = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_runsheet_no, "field 'rvRunsheetNo'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.btn_runsheet_next, "field 'btnRunsheetNext' and method 'onNextClick'");
    target.btnRunsheetNext = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.btn_runsheet_next, "field 'btnRunsheetNext'", Button.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.mainRelative = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.fragment_runsheet_parent, "field 'mainRelative'", RelativeLayout.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RunsheetFragment target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvRunsheetNo = null;
    target.btnRunsheetNext = null;
    target.mainRelative = null;
    target.zxingScanner = null;
    target.flashImage = null;

    // Detaching the listener stops the button from calling onNextClick after the fragment's views
    // are gone.
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
  }
}
