/*
 * Gives the kilometre-reading screen typed access to its views: a nested toolbar holder, a button,
 * an EditText inside a Material TextInputLayout, two ImageView and LinearLayout pairs, a header, a
 * text label and the RelativeLayout root. inflate builds the tree from
 * R.layout.fragment_input_kilometers and hands the root to bind. bind finds each child in a fixed
 * order and builds one holder whose fields never change. The first missing ID stops binding with a
 * NullPointerException that names it.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

/**
 * Every field is final and non-null once built, so callers can use them without null checks for as
 * long as the holder lives.
 */
public final class FragmentInputKilometersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested holder made by ToolbarBinding.bind on the view with ID app_toolbar.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnInputKilometers;

  @NonNull
  public final EditText edInputKilometersBox;

  @NonNull
  public final LinearLayout fragmentInputKilometersHeader;

  /**
   * Bound from img_kilometers_photo, a different ID from the one imgKilometersPhotos uses.
   */
  @NonNull
  public final ImageView imgKilometersPhoto;

  /**
   * Bound from img_kilometers_photos. Mixing this up with imgKilometersPhoto would silently act on
   * the other image.
   */
  @NonNull
  public final ImageView imgKilometersPhotos;

  /**
   * Same object as rootView, taken from the root by cast.
   */
  @NonNull
  public final RelativeLayout inputKmParentLayout;

  @NonNull
  public final LinearLayout llInputKmChildLayout;

  @NonNull
  public final LinearLayout llLoginUsernameHolder;

  @NonNull
  public final LinearLayout placeholderKilometersPhoto;

  @NonNull
  public final LinearLayout placeholderKilometersPhotos;

  /**
   * Material component looked up by ID like the others. If the view under this ID has another
   * type, the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextInputLayout tilReadingInput;

  @NonNull
  public final TextView tvInputKilometersText;

  private FragmentInputKilometersBinding(@NonNull RelativeLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull Button btnInputKilometers,
      @NonNull EditText edInputKilometersBox,
      @NonNull LinearLayout fragmentInputKilometersHeader, @NonNull ImageView imgKilometersPhoto,
      @NonNull ImageView imgKilometersPhotos, @NonNull RelativeLayout inputKmParentLayout,
      @NonNull LinearLayout llInputKmChildLayout, @NonNull LinearLayout llLoginUsernameHolder,
      @NonNull LinearLayout placeholderKilometersPhoto,
      @NonNull LinearLayout placeholderKilometersPhotos, @NonNull TextInputLayout tilReadingInput,
      @NonNull TextView tvInputKilometersText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnInputKilometers = btnInputKilometers;
    this.edInputKilometersBox = edInputKilometersBox;
    this.fragmentInputKilometersHeader = fragmentInputKilometersHeader;
    this.imgKilometersPhoto = imgKilometersPhoto;
    this.imgKilometersPhotos = imgKilometersPhotos;
    this.inputKmParentLayout = inputKmParentLayout;
    this.llInputKmChildLayout = llInputKmChildLayout;
    this.llLoginUsernameHolder = llLoginUsernameHolder;
    this.placeholderKilometersPhoto = placeholderKilometersPhoto;
    this.placeholderKilometersPhotos = placeholderKilometersPhotos;
    this.tilReadingInput = tilReadingInput;
    this.tvInputKilometersText = tvInputKilometersText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputKilometersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputKilometersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view. Attaching only happens in the
    // check below, and it fails with a NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.fragment_input_kilometers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputKilometersBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that the throw after it can name whichever lookup
    // failed last.
    int id;
    // Each null lookup breaks out of this block and jumps to the throw. If both
    // btn_input_kilometers and til_reading_input were missing, the message would name
    // btn_input_kilometers, because it is checked first.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Runs before any other child is looked up. An exception from ToolbarBinding.bind therefore
      // comes before any missing-ID report for later views.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_input_kilometers;
      Button btnInputKilometers = rootView.findViewById(id);
      if (btnInputKilometers == null) {
        break missingId;
      }

      id = R.id.ed_input_kilometers_box;
      EditText edInputKilometersBox = rootView.findViewById(id);
      if (edInputKilometersBox == null) {
        break missingId;
      }

      id = R.id.fragment_input_kilometers_header;
      LinearLayout fragmentInputKilometersHeader = rootView.findViewById(id);
      if (fragmentInputKilometersHeader == null) {
        break missingId;
      }

      id = R.id.img_kilometers_photo;
      ImageView imgKilometersPhoto = rootView.findViewById(id);
      if (imgKilometersPhoto == null) {
        break missingId;
      }

      id = R.id.img_kilometers_photos;
      ImageView imgKilometersPhotos = rootView.findViewById(id);
      if (imgKilometersPhotos == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, but only after
      // the first five lookups have succeeded.
      RelativeLayout inputKmParentLayout = (RelativeLayout) rootView;

      id = R.id.ll_input_km_child_layout;
      LinearLayout llInputKmChildLayout = rootView.findViewById(id);
      if (llInputKmChildLayout == null) {
        break missingId;
      }

      id = R.id.ll_login_username_holder;
      LinearLayout llLoginUsernameHolder = rootView.findViewById(id);
      if (llLoginUsernameHolder == null) {
        break missingId;
      }

      id = R.id.placeholder_kilometers_photo;
      LinearLayout placeholderKilometersPhoto = rootView.findViewById(id);
      if (placeholderKilometersPhoto == null) {
        break missingId;
      }

      id = R.id.placeholder_kilometers_photos;
      LinearLayout placeholderKilometersPhotos = rootView.findViewById(id);
      if (placeholderKilometersPhotos == null) {
        break missingId;
      }

      id = R.id.til_reading_input;
      TextInputLayout tilReadingInput = rootView.findViewById(id);
      if (tilReadingInput == null) {
        break missingId;
      }

      id = R.id.tv_input_kilometers_text;
      TextView tvInputKilometersText = rootView.findViewById(id);
      if (tvInputKilometersText == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several neighbours are
      // LinearLayouts or ImageViews, so swapping them would compile and bind the wrong view to a
      // field.
      return new FragmentInputKilometersBinding((RelativeLayout) rootView, binding_appToolbar,
          btnInputKilometers, edInputKilometersBox, fragmentInputKilometersHeader,
          imgKilometersPhoto, imgKilometersPhotos, inputKmParentLayout, llInputKmChildLayout,
          llLoginUsernameHolder, placeholderKilometersPhoto, placeholderKilometersPhotos,
          tilReadingInput, tvInputKilometersText);
    }
    // getResourceName gives the package:type/entry name of the failing ID, and it throws
    // Resources.NotFoundException if the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
