/*
 * Binds the fragment_add_booking_consignment views to typed fields: a nested toolbar binding,
 * camera frames, the consignment-number entry and image, buttons for adding and finishing, and a
 * list of added consignments with a total label. bind walks the required ids in order. It turns
 * the toolbar view into its own ToolbarBinding, uses the root for the parent-view field, and
 * builds the binding only when nothing was absent. The two inflate overloads differ only in
 * whether a parent is used for layout params and attachment, and both hand the resulting root to
 * bind.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentAddBookingConsignmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for the included toolbar rather than a view, so toolbar children are
   * reached through this object.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * Typed as a plain View, so the lookup accepts any view type carrying booking_view.
   */
  @NonNull
  public final View bookingView;

  @NonNull
  public final Button btBookingAddCnote;

  @NonNull
  public final Button btBookingConsignmentDone;

  @NonNull
  public final Button btProceedWithVirtualCnote;

  @NonNull
  public final EditText etBookingCnoteNumber;

  @NonNull
  public final FrameLayout flCameraParent;

  @NonNull
  public final FrameLayout flCameraPreview;

  @NonNull
  public final ImageView ivBookingCnoteNumber;

  @NonNull
  public final ImageView ivClickPhoto;

  @NonNull
  public final LinearLayout llBarcodePlaceholder;

  /**
   * Same object as the root, obtained by a cast rather than a lookup.
   */
  @NonNull
  public final LinearLayout llBookingConsignmentParentView;

  @NonNull
  public final LinearLayout llCnList;

  @NonNull
  public final LinearLayout llCnoteParent;

  @NonNull
  public final RecyclerView rvAddedPickupConsignment;

  @NonNull
  public final TextView tvTotalConsignment;

  private FragmentAddBookingConsignmentBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull View bookingView,
      @NonNull Button btBookingAddCnote, @NonNull Button btBookingConsignmentDone,
      @NonNull Button btProceedWithVirtualCnote, @NonNull EditText etBookingCnoteNumber,
      @NonNull FrameLayout flCameraParent, @NonNull FrameLayout flCameraPreview,
      @NonNull ImageView ivBookingCnoteNumber, @NonNull ImageView ivClickPhoto,
      @NonNull LinearLayout llBarcodePlaceholder,
      @NonNull LinearLayout llBookingConsignmentParentView, @NonNull LinearLayout llCnList,
      @NonNull LinearLayout llCnoteParent, @NonNull RecyclerView rvAddedPickupConsignment,
      @NonNull TextView tvTotalConsignment) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.bookingView = bookingView;
    this.btBookingAddCnote = btBookingAddCnote;
    this.btBookingConsignmentDone = btBookingConsignmentDone;
    this.btProceedWithVirtualCnote = btProceedWithVirtualCnote;
    this.etBookingCnoteNumber = etBookingCnoteNumber;
    this.flCameraParent = flCameraParent;
    this.flCameraPreview = flCameraPreview;
    this.ivBookingCnoteNumber = ivBookingCnoteNumber;
    this.ivClickPhoto = ivClickPhoto;
    this.llBarcodePlaceholder = llBarcodePlaceholder;
    this.llBookingConsignmentParentView = llBookingConsignmentParentView;
    this.llCnList = llCnList;
    this.llCnoteParent = llCnoteParent;
    this.rvAddedPickupConsignment = rvAddedPickupConsignment;
    this.tvTotalConsignment = tvTotalConsignment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that every field here was found under.
    return rootView;
  }

  @NonNull
  public static FragmentAddBookingConsignmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so layout params from a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddBookingConsignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added to parent afterwards only when attachToParent
    // is true. That call requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_booking_consignment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddBookingConsignmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included view is passed to ToolbarBinding.bind before any later id is checked, so the
      // toolbar's own bindings are resolved at this point in the sequence.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.booking_view;
      View bookingView = rootView.findViewById(id);
      if (bookingView == null) {
        break missingId;
      }

      id = R.id.bt_booking_add_cnote;
      Button btBookingAddCnote = rootView.findViewById(id);
      if (btBookingAddCnote == null) {
        break missingId;
      }

      id = R.id.bt_booking_consignment_done;
      Button btBookingConsignmentDone = rootView.findViewById(id);
      if (btBookingConsignmentDone == null) {
        break missingId;
      }

      id = R.id.bt_proceed_with_virtual_cnote;
      Button btProceedWithVirtualCnote = rootView.findViewById(id);
      if (btProceedWithVirtualCnote == null) {
        break missingId;
      }

      id = R.id.et_booking_cnote_number;
      EditText etBookingCnoteNumber = rootView.findViewById(id);
      if (etBookingCnoteNumber == null) {
        break missingId;
      }

      id = R.id.fl_camera_parent;
      FrameLayout flCameraParent = rootView.findViewById(id);
      if (flCameraParent == null) {
        break missingId;
      }

      id = R.id.fl_camera_preview;
      FrameLayout flCameraPreview = rootView.findViewById(id);
      if (flCameraPreview == null) {
        break missingId;
      }

      id = R.id.iv_booking_cnote_number;
      ImageView ivBookingCnoteNumber = rootView.findViewById(id);
      if (ivBookingCnoteNumber == null) {
        break missingId;
      }

      id = R.id.iv_click_photo;
      ImageView ivClickPhoto = rootView.findViewById(id);
      if (ivClickPhoto == null) {
        break missingId;
      }

      id = R.id.ll_barcode_placeholder;
      LinearLayout llBarcodePlaceholder = rootView.findViewById(id);
      if (llBarcodePlaceholder == null) {
        break missingId;
      }

      // Cast, not a lookup. A root of another type throws a ClassCastException here, and no
      // missing-view message is produced.
      LinearLayout llBookingConsignmentParentView = (LinearLayout) rootView;

      // This id comes from the R class of the com.garlafen.dtdc.riderapp.prod package rather than
      // the one imported; the lookup only succeeds if that id is present in the inflated layout.
      id = com.garlafen.dtdc.riderapp.prod.R.id.ll_cn_list;
      LinearLayout llCnList = rootView.findViewById(id);
      if (llCnList == null) {
        break missingId;
      }

      id = R.id.ll_cnote_parent;
      LinearLayout llCnoteParent = rootView.findViewById(id);
      if (llCnoteParent == null) {
        break missingId;
      }

      id = R.id.rv_added_pickup_consignment;
      RecyclerView rvAddedPickupConsignment = rootView.findViewById(id);
      if (rvAddedPickupConsignment == null) {
        break missingId;
      }

      id = R.id.tv_total_consignment;
      TextView tvTotalConsignment = rootView.findViewById(id);
      if (tvTotalConsignment == null) {
        break missingId;
      }

      // Only reached once every lookup in the block has found its view. The nested toolbar binding
      // goes in, not the raw toolbar view.
      return new FragmentAddBookingConsignmentBinding((LinearLayout) rootView,
          binding_appToolbar, bookingView, btBookingAddCnote, btBookingConsignmentDone,
          btProceedWithVirtualCnote, etBookingCnoteNumber, flCameraParent, flCameraPreview,
          ivBookingCnoteNumber, ivClickPhoto, llBarcodePlaceholder, llBookingConsignmentParentView,
          llCnList, llCnoteParent, rvAddedPickupConsignment, tvTotalConsignment);
    }
    // id is whatever was last assigned before the break. For example, if
    // rv_added_pickup_consignment is absent, every earlier lookup has passed and that id is named;
    // tv_total_consignment is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
