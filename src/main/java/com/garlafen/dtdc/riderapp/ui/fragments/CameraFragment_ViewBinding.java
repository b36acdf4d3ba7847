/*
 * Connects a CameraFragment to its inflated view. The constructor finds the two preview layouts by
 * id, stores them in the fragment's fields and wires the capture button to the fragment's onClick
 * through a debouncing listener. unbind reverses all of this.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  private View view7f0901e6;

  public CameraFragment_ViewBinding(final CameraFragment target, View source) {
    this.target = target;

    View view;
    target.cameraPreviewLayout = Utils.findRequiredViewAsType(source, R.id.fl_camera_preview, "field 'cameraPreviewLayout'", FrameLayout.class);
    target.cameraPreviewParent = Utils.findRequiredViewAsType(source, R.id.fl_camera_parent, "field 'cameraPreviewParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_click_photo, "method 'onClick'");
    // The button is kept so unbind can detach its listener.
    view7f0901e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CameraFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreviewLayout = null;
    target.cameraPreviewParent = null;

    view7f0901e6.setOnClickListener(null);
    view7f0901e6 = null;
  }
}
