/*
 * Holds the four child views of the scanner_adpter layout under its LinearLayout root: a remove
 * icon and the text views sn, scanning status and waybill number. inflate builds the tree and then
 * calls bind, which resolves each child by id in turn and either returns the complete holder or
 * throws for the first id it cannot find.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class ScannerAdpterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final TextView sn;

  @NonNull
  public final TextView tvScanningStatus;

  @NonNull
  public final TextView tvWaybillNumber;

  private ScannerAdpterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRemove,
      @NonNull TextView sn, @NonNull TextView tvScanningStatus,
      @NonNull TextView tvWaybillNumber) {
    this.rootView = rootView;
    this.ivRemove = ivRemove;
    this.sn = sn;
    this.tvScanningStatus = tvScanningStatus;
    this.tvWaybillNumber = tvWaybillNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScannerAdpterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerAdpterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.scanner_adpter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScannerAdpterBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so when ivRemove is found but sn is not, the break leaves
    // id set to sn's id and the message names sn.
    missingId: {
      id = com.garlafen.dtdc.riderapp.prod.R.id.ivRemove;
      ImageView ivRemove = rootView.findViewById(id);
      if (ivRemove == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.sn;
      TextView sn = rootView.findViewById(id);
      if (sn == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_scanning_status;
      TextView tvScanningStatus = rootView.findViewById(id);
      if (tvScanningStatus == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tv_waybill_number;
      TextView tvWaybillNumber = rootView.findViewById(id);
      if (tvWaybillNumber == null) {
        break missingId;
      }

      return new ScannerAdpterBinding((LinearLayout) rootView, ivRemove, sn, tvScanningStatus,
          tvWaybillNumber);
    }
    // getResourceName converts that id into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
