/*
 * Connects ReadingDialog's fields and handlers to the views under a given root view. A text
 * watcher on the reading field calls onTextsChanged on each change. Clicks on tv_okay, tv_cancel
 * and the photo placeholder call onCancelClick, onAddClick and onCameraClick respectively. unbind
 * nulls every field and removes each listener and the watcher.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public class ReadingDialog_ViewBinding implements Unbinder {
  private ReadingDialog target;

  private View etReadingView;
  private TextWatcher etReadingTextWatcher;
  private View tvOkayView;
  private View tvCancelView;
  private View placeholderKilometersPhotoView;

  @UiThread
  public ReadingDialog_ViewBinding(ReadingDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_reading, "field 'etReading' and method 'onTextsChanged'");
    target.etReading = Utils.castView(view, R.id.et_reading, "field 'etReading'", EditText.class);
    etReadingView = view;
    // Only onTextChanged forwards the change; the other two callbacks are empty, so the handler
    // runs once for each edit.
    etReadingTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextsChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etReadingTextWatcher);
    // The view with id tv_okay triggers onCancelClick, as its lookup message records; tv_cancel
    // below triggers onAddClick.
    view = Utils.findRequiredView(source, R.id.tv_okay, "field 'tvOkay' and method 'onCancelClick'");
    target.tvOkay = Utils.castView(view, R.id.tv_okay, "field 'tvOkay'", TextView.class);
    tvOkayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onAddClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.tilReadingInput = Utils.findRequiredViewAsType(source, R.id.til_reading_input, "field 'tilReadingInput'", TextInputLayout.class);
    target.imgKilometersPhotos = Utils.findRequiredViewAsType(source, R.id.img_kilometers_photos, "field 'imgKilometersPhotos'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.placeholder_kilometers_photo, "field 'placeholderKilometersPhoto' and method 'onCameraClick'");
    // The placeholder is stored as a plain View, so no cast is needed.
    target.placeholderKilometersPhoto = view;
    placeholderKilometersPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingDialog target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReading = null;
    target.tvOkay = null;
    target.tvCancel = null;
    target.ivCamera = null;
    target.tilReadingInput = null;
    target.imgKilometersPhotos = null;
    target.placeholderKilometersPhoto = null;

    ((TextView) etReadingView).removeTextChangedListener(etReadingTextWatcher);
    // The watcher was removed using this stored instance, which is why it had to be kept until
    // this point.
    etReadingTextWatcher = null;
    etReadingView = null;
    tvOkayView.setOnClickListener(null);
    tvOkayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    placeholderKilometersPhotoView.setOnClickListener(null);
    placeholderKilometersPhotoView = null;
  }
}
