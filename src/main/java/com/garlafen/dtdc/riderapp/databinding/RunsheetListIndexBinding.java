/*
 * Binds the runsheet_list_index layout, whose RelativeLayout root holds two image buttons, an
 * editable number field, a content container, a title and a divider. inflate creates the tree and
 * passes it to bind. bind checks the six children in a fixed order and stops at the first one that
 * is absent, so callers either get a holder with every field non-null or an exception naming the
 * missing id.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class RunsheetListIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btRunsheetDuplicate;

  @NonNull
  public final ImageButton btRunsheetScan;

  @NonNull
  public final AppCompatEditText etRunsheetNumber;

  @NonNull
  public final LinearLayout llRunsheetContent;

  @NonNull
  public final TextView tvRunsheetTitle;

  @NonNull
  public final View vRunsheetDivider;

  private RunsheetListIndexBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btRunsheetDuplicate, @NonNull ImageButton btRunsheetScan,
      @NonNull AppCompatEditText etRunsheetNumber, @NonNull LinearLayout llRunsheetContent,
      @NonNull TextView tvRunsheetTitle, @NonNull View vRunsheetDivider) {
    this.rootView = rootView;
    this.btRunsheetDuplicate = btRunsheetDuplicate;
    this.btRunsheetScan = btRunsheetScan;
    this.etRunsheetNumber = etRunsheetNumber;
    this.llRunsheetContent = llRunsheetContent;
    this.tvRunsheetTitle = tvRunsheetTitle;
    this.vRunsheetDivider = vRunsheetDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RunsheetListIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RunsheetListIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout's root, not the parent; when
    // attachToParent is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.runsheet_list_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RunsheetListIndexBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; on the first null, id still holds that child's id and
    // control leaves the block for the throw below.
    missingId: {
      id = R.id.bt_runsheet_duplicate;
      ImageButton btRunsheetDuplicate = rootView.findViewById(id);
      if (btRunsheetDuplicate == null) {
        break missingId;
      }

      id = R.id.bt_runsheet_scan;
      ImageButton btRunsheetScan = rootView.findViewById(id);
      if (btRunsheetScan == null) {
        break missingId;
      }

      id = R.id.et_runsheet_number;
      AppCompatEditText etRunsheetNumber = rootView.findViewById(id);
      if (etRunsheetNumber == null) {
        break missingId;
      }

      id = R.id.ll_runsheet_content;
      LinearLayout llRunsheetContent = rootView.findViewById(id);
      if (llRunsheetContent == null) {
        break missingId;
      }

      id = R.id.tv_runsheet_title;
      TextView tvRunsheetTitle = rootView.findViewById(id);
      if (tvRunsheetTitle == null) {
        break missingId;
      }

      id = R.id.v_runsheet_divider;
      // Typed as plain View, so any widget carrying this id passes the check.
      View vRunsheetDivider = rootView.findViewById(id);
      if (vRunsheetDivider == null) {
        break missingId;
      }

      return new RunsheetListIndexBinding((RelativeLayout) rootView, btRunsheetDuplicate,
          btRunsheetScan, etRunsheetNumber, llRunsheetContent, tvRunsheetTitle, vRunsheetDivider);
    }
    // The message carries the resource name, not the number, of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
