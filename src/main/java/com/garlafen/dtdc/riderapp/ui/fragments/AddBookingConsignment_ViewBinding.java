/*
 * Binds the booking-consignment screen. It finds the entry field, buttons, two scanner camera
 * views, list and counters in the inflated layout, puts them into the fragment's fields, and makes
 * five views forward taps to the fragment's one onClick. Clicks go through debouncing listeners
 * that pass the clicked view on, so the fragment must branch on the view id. Each clickable view
 * is also kept in its own field here, since unbind nulls the fragment's fields before it detaches
 * the listeners. The constructor runs once per inflated layout, and unbind once per binding.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.otaliastudios.cameraview.CameraView;
import com.garlafen.dtdc.riderapp.prod.R;

public class AddBookingConsignment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is what makes a repeated unbind throw.
   */
  private AddBookingConsignment target;

  private View boundBtDoneView;

  private View boundBtVirtualCNoteView;

  private View boundBtAddCNoteView;

  /**
   * Holds the placeholder layout for listener removal after target.barcodePlaceholderLayout has
   * been cleared.
   */
  private View boundBarcodePlaceholderView;

  /**
   * The only bound view with no matching fragment field, so this reference is the sole handle
   * unbind has for it.
   */
  private View boundCNoteNumberIconView;

  public AddBookingConsignment_ViewBinding(final AddBookingConsignment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etCNoteNumber = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_booking_cnote_number, "field 'etCNoteNumber'", EditText.class);
    // findRequiredView throws IllegalStateException naming the quoted member if the id is missing,
    // and castView throws if the view found is not a Button. Either way the fragment never
    // proceeds with an unset field.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_booking_consignment_done, "field 'btDone' and method 'onClick'");
    target.btDone = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_booking_consignment_done, "field 'btDone'", Button.class);
    boundBtDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_proceed_with_virtual_cnote, "field 'btVirtualCNote' and method 'onClick'");
    target.btVirtualCNote = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_proceed_with_virtual_cnote, "field 'btVirtualCNote'", Button.class);
    boundBtVirtualCNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivClickPhoto = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.iv_click_photo, "field 'ivClickPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_booking_add_cnote, "field 'btAddCNote' and method 'onClick'");
    target.btAddCNote = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_booking_add_cnote, "field 'btAddCNote'", Button.class);
    boundBtAddCNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Both scanner views are required lookups, so the layout must contain a CameraView and a
    // DecoratedBarcodeView under these ids.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.firebase_camera_view, "field 'barcodeView'", CameraView.class);
    target.zxingScanner = Utils.findRequiredViewAsType(source, R.id.zxing_camera_view, "field 'zxingScanner'", DecoratedBarcodeView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_booking_consignment_parent_view, "field 'parentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout' and method 'onClick'");
    target.barcodePlaceholderLayout = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.ll_barcode_placeholder, "field 'barcodePlaceholderLayout'", LinearLayout.class);
    boundBarcodePlaceholderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llCNoteParent = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_cnote_parent, "field 'llCNoteParent'", LinearLayout.class);
    // Kept as a plain View with no cast, so any view type under that id is accepted.
    target.bookingView = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.booking_view, "field 'bookingView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.rv_added_pickup_consignment, "field 'recyclerView'", RecyclerView.class);
    target.totalConsignment = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.tv_total_consignment, "field 'totalConsignment'", TextView.class);
    target.llCnList = Utils.findRequiredViewAsType(source, R.id.ll_cn_list, "field 'llCnList'", LinearLayout.class);
    target.flashImage = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'flashImage'", ImageView.class);
    // Bound for clicks only. The fragment holds no field for this icon and sees it only as the
    // argument to onClick.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.iv_booking_cnote_number, "method 'onClick'");
    boundCNoteNumberIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddBookingConsignment target = this.target;
    // A second call throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etCNoteNumber = null;
    target.btDone = null;
    target.btVirtualCNote = null;
    target.ivClickPhoto = null;
    target.btAddCNote = null;
    target.barcodeView = null;
    target.zxingScanner = null;
    target.parentLayout = null;
    target.barcodePlaceholderLayout = null;
    target.llCNoteParent = null;
    target.bookingView = null;
    target.recyclerView = null;
    target.totalConsignment = null;
    target.llCnList = null;
    target.flashImage = null;

    // All five click listeners are cleared so none of the anonymous listeners, each capturing the
    // fragment, stays attached to a view that may outlive it.
    boundBtDoneView.setOnClickListener(null);
    boundBtDoneView = null;
    boundBtVirtualCNoteView.setOnClickListener(null);
    boundBtVirtualCNoteView = null;
    boundBtAddCNoteView.setOnClickListener(null);
    boundBtAddCNoteView = null;
    boundBarcodePlaceholderView.setOnClickListener(null);
    boundBarcodePlaceholderView = null;
    boundCNoteNumberIconView.setOnClickListener(null);
    boundCNoteNumberIconView = null;
  }
}
