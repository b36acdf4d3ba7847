/*
 * Binds the reading_dialog_layout views to typed fields: a reading input inside a TextInputLayout,
 * camera and photo images, two placeholder containers and cancel and okay text views. inflate
 * creates the tree and passes it to bind. bind looks up each view by id and either returns a fully
 * populated binding or throws a NullPointerException that names the first missing view. The
 * binding only holds these references; reading input and photo handling belong to whatever code
 * uses it.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

/**
 * Each instance maps one inflated tree. Its fields are final and never null, because bind refuses
 * to construct a binding while any view is absent.
 */
public final class ReadingDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etReading;

  @NonNull
  public final ImageView imgKilometersPhotos;

  @NonNull
  public final ImageView ivCamera;

  /**
   * This field and placeholderKilometersPhotos differ only by a trailing s and come from two
   * separate ids, so they are distinct views and must not be swapped.
   */
  @NonNull
  public final LinearLayout placeholderKilometersPhoto;

  @NonNull
  public final LinearLayout placeholderKilometersPhotos;

  @NonNull
  public final TextInputLayout tilReadingInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOkay;

  private ReadingDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull EditText etReading,
      @NonNull ImageView imgKilometersPhotos, @NonNull ImageView ivCamera,
      @NonNull LinearLayout placeholderKilometersPhoto,
      @NonNull LinearLayout placeholderKilometersPhotos,
      @NonNull TextInputLayout tilReadingInput, @NonNull TextView tvCancel,
      @NonNull TextView tvOkay) {
    this.rootView = rootView;
    this.etReading = etReading;
    this.imgKilometersPhotos = imgKilometersPhotos;
    this.ivCamera = ivCamera;
    this.placeholderKilometersPhoto = placeholderKilometersPhoto;
    this.placeholderKilometersPhotos = placeholderKilometersPhotos;
    this.tilReadingInput = tilReadingInput;
    this.tvCancel = tvCancel;
    this.tvOkay = tvOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params and stays detached; the caller
   * must place getRoot() itself, for example as a dialog's content.
   */
  @NonNull
  public static ReadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReadingDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater always returns the layout's own root,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.reading_dialog_layout, parent, false);
    // A true attachToParent with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A view with a matching id is accepted even if it is the wrong class, in which case the cast
   * throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ReadingDialogLayoutBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so a break carries the missing id to the message after
    // the block.
    int id;
    missingId: {
      id = R.id.et_reading;
      EditText etReading = (EditText) rootView.findViewById(id);
      if (etReading == null) {
        break missingId;
      }

      id = R.id.img_kilometers_photos;
      ImageView imgKilometersPhotos = (ImageView) rootView.findViewById(id);
      if (imgKilometersPhotos == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.placeholder_kilometers_photo;
      LinearLayout placeholderKilometersPhoto = (LinearLayout) rootView.findViewById(id);
      if (placeholderKilometersPhoto == null) {
        break missingId;
      }

      id = R.id.placeholder_kilometers_photos;
      LinearLayout placeholderKilometersPhotos = (LinearLayout) rootView.findViewById(id);
      if (placeholderKilometersPhotos == null) {
        break missingId;
      }

      // The cast needs the Material components library's TextInputLayout in the layout; a plain
      // layout with this id would fail the cast.
      id = R.id.til_reading_input;
      TextInputLayout tilReadingInput = (TextInputLayout) rootView.findViewById(id);
      if (tilReadingInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_okay;
      TextView tvOkay = (TextView) rootView.findViewById(id);
      if (tvOkay == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ReadingDialogLayoutBinding((LinearLayout) rootView, etReading, imgKilometersPhotos,
          ivCamera, placeholderKilometersPhoto, placeholderKilometersPhotos, tilReadingInput,
          tvCancel, tvOkay);
    }
    // For example, if tv_okay is absent, id is R.id.tv_okay and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
