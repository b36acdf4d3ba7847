/*
 * Binds the retail_fragment_select_piece screen, which holds a toolbar, a pieces RecyclerView, a
 * scroll view and a footer with text views, into typed fields. The toolbar is an included layout,
 * so bind wraps it in its own ToolbarBinding rather than storing a raw view. bind checks every
 * required view in a fixed order and throws a NullPointerException naming the first missing id.
 * The root also appears as taskDetailParent, so that field and getRoot() refer to the same
 * LinearLayout.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class RetailFragmentSelectPieceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the toolbar's own children are reached through it, and
   * its root is the view found under the app_toolbar id.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  /**
   * Kept as a plain View with no cast, so the divider may be any view class in the layout.
   */
  @NonNull
  public final View dividerTaskDetailFooter;

  @NonNull
  public final LinearLayout llTaskDetail;

  @NonNull
  public final LinearLayout llTaskDetailFooter;

  @NonNull
  public final RelativeLayout rlTaskDetailFooter;

  @NonNull
  public final RecyclerView rvPieces;

  @NonNull
  public final ScrollView svTaskDetailScrollview;

  /**
   * Assigned the root view itself in bind, so it is the same object as getRoot() and is never
   * looked up by id.
   */
  @NonNull
  public final LinearLayout taskDetailParent;

  @NonNull
  public final TextView tvCheckdIn;

  @NonNull
  public final TextView tvConsignmentReferenceNumber;

  @NonNull
  public final TextView tvFooterDelivered;

  @NonNull
  public final TextView tvFooterUndelivered;

  @NonNull
  public final TextView tvPieces;

  private RetailFragmentSelectPieceBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding appToolbar, @NonNull View dividerTaskDetailFooter,
      @NonNull LinearLayout llTaskDetail, @NonNull LinearLayout llTaskDetailFooter,
      @NonNull RelativeLayout rlTaskDetailFooter, @NonNull RecyclerView rvPieces,
      @NonNull ScrollView svTaskDetailScrollview, @NonNull LinearLayout taskDetailParent,
      @NonNull TextView tvCheckdIn, @NonNull TextView tvConsignmentReferenceNumber,
      @NonNull TextView tvFooterDelivered, @NonNull TextView tvFooterUndelivered,
      @NonNull TextView tvPieces) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.dividerTaskDetailFooter = dividerTaskDetailFooter;
    this.llTaskDetail = llTaskDetail;
    this.llTaskDetailFooter = llTaskDetailFooter;
    this.rlTaskDetailFooter = rlTaskDetailFooter;
    this.rvPieces = rvPieces;
    this.svTaskDetailScrollview = svTaskDetailScrollview;
    this.taskDetailParent = taskDetailParent;
    this.tvCheckdIn = tvCheckdIn;
    this.tvConsignmentReferenceNumber = tvConsignmentReferenceNumber;
    this.tvFooterDelivered = tvFooterDelivered;
    this.tvFooterUndelivered = tvFooterUndelivered;
    this.tvPieces = tvPieces;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailFragmentSelectPieceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when present, only supplies layout params; attachToParent true with a null parent
   * makes addView throw.
   */
  @NonNull
  public static RetailFragmentSelectPieceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so inflate always returns this layout's root for bind to
    // use.
    View root = inflater.inflate(R.layout.retail_fragment_select_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailFragmentSelectPieceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // Looked up as an untyped View because it is only handed to ToolbarBinding.bind.
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the toolbar layout's own required views and can throw its own
      // missing-view exception from inside this call, naming a toolbar child rather than an id
      // from this screen.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.divider_task_detail_footer;
      View dividerTaskDetailFooter = rootView.findViewById(id);
      if (dividerTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.ll_task_detail;
      LinearLayout llTaskDetail = (LinearLayout) rootView.findViewById(id);
      if (llTaskDetail == null) {
        break missingId;
      }

      id = R.id.ll_task_detail_footer;
      LinearLayout llTaskDetailFooter = (LinearLayout) rootView.findViewById(id);
      if (llTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.rl_task_detail_footer;
      RelativeLayout rlTaskDetailFooter = (RelativeLayout) rootView.findViewById(id);
      if (rlTaskDetailFooter == null) {
        break missingId;
      }

      id = R.id.rv_pieces;
      RecyclerView rvPieces = (RecyclerView) rootView.findViewById(id);
      if (rvPieces == null) {
        break missingId;
      }

      id = R.id.sv_task_detail_scrollview;
      ScrollView svTaskDetailScrollview = (ScrollView) rootView.findViewById(id);
      if (svTaskDetailScrollview == null) {
        break missingId;
      }

      // Reuses the root instead of searching, so this step can never reach the missing-view path.
      LinearLayout taskDetailParent = (LinearLayout) rootView;

      // The id is spelled tv_checkdIn, and a layout id with any other spelling will not match it.
      id = R.id.tv_checkdIn;
      TextView tvCheckdIn = (TextView) rootView.findViewById(id);
      if (tvCheckdIn == null) {
        break missingId;
      }

      id = R.id.tv_consignment_reference_number;
      TextView tvConsignmentReferenceNumber = (TextView) rootView.findViewById(id);
      if (tvConsignmentReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tv_footer_delivered;
      TextView tvFooterDelivered = (TextView) rootView.findViewById(id);
      if (tvFooterDelivered == null) {
        break missingId;
      }

      id = R.id.tv_footer_undelivered;
      TextView tvFooterUndelivered = (TextView) rootView.findViewById(id);
      if (tvFooterUndelivered == null) {
        break missingId;
      }

      id = R.id.tv_pieces;
      TextView tvPieces = (TextView) rootView.findViewById(id);
      if (tvPieces == null) {
        break missingId;
      }

      // The root must be a LinearLayout; it is cast once here and already once for
      // taskDetailParent above.
      return new RetailFragmentSelectPieceBinding((LinearLayout) rootView, binding_appToolbar,
          dividerTaskDetailFooter, llTaskDetail, llTaskDetailFooter, rlTaskDetailFooter, rvPieces,
          svTaskDetailScrollview, taskDetailParent, tvCheckdIn, tvConsignmentReferenceNumber,
          tvFooterDelivered, tvFooterUndelivered, tvPieces);
    }
    // For example, if rv_pieces is missing, id still holds R.id.rv_pieces, and the message ends
    // with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
