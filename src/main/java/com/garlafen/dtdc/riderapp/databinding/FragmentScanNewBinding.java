/*
 * Binds the newer scan layout, rooted at a ConstraintLayout, into a holder of non-null references
 * for its buttons, reference-number input, scanned-consignment list, scanner container, count
 * labels and a nested ToolbarBinding. The inflate overloads inflate the layout detached,
 * optionally attach it, and always finish in bind. bind resolves each id in a fixed order, taking
 * seven of the ten ids from com.garlafen.dtdc.riderapp.prod.R and three from the imported R, and
 * throws naming the first id it cannot find, so a returned binding has every field set.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garlafen.dtdc.riderapp.R;

public final class FragmentScanNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the view it was given here after casting it to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btAddConsignment;

  @NonNull
  public final ImageView btnToggleScanner;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final TextInputEditText etReferenceNumber;

  @NonNull
  public final RecyclerView listOfScannedConsignment;

  /**
   * A nested binding for the toolbar view, so its own child views are reached through this object.
   */
  @NonNull
  public final ToolbarBinding scanFragmentToolbar;

  @NonNull
  public final LinearLayout scannerContainer;

  @NonNull
  public final TextInputLayout tilReferenceNumber;

  @NonNull
  public final TextView tvAcceptedConsignments;

  @NonNull
  public final TextView tvCnCount;

  /**
   * Private so every instance comes from bind, after each argument has been checked for null.
   */
  private FragmentScanNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btAddConsignment, @NonNull ImageView btnToggleScanner,
      @NonNull Button btnValidate, @NonNull TextInputEditText etReferenceNumber,
      @NonNull RecyclerView listOfScannedConsignment, @NonNull ToolbarBinding scanFragmentToolbar,
      @NonNull LinearLayout scannerContainer, @NonNull TextInputLayout tilReferenceNumber,
      @NonNull TextView tvAcceptedConsignments, @NonNull TextView tvCnCount) {
    this.rootView = rootView;
    this.btAddConsignment = btAddConsignment;
    this.btnToggleScanner = btnToggleScanner;
    this.btnValidate = btnValidate;
    this.etReferenceNumber = etReferenceNumber;
    this.listOfScannedConsignment = listOfScannedConsignment;
    this.scanFragmentToolbar = scanFragmentToolbar;
    this.scannerContainer = scannerContainer;
    this.tilReferenceNumber = tilReferenceNumber;
    this.tvAcceptedConsignments = tvAcceptedConsignments;
    this.tvCnCount = tvCnCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; false keeps the root detached until the optional
    // addView step.
    View root = inflater.inflate(R.layout.fragment_scan_new, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // with its id so the error can name it. Some ids come from the prod flavour's R class.
    int id;
    // Ids from both R classes are plain ints, so findViewById and the error path handle them
    // alike, and getResourceName resolves either kind back to its name.
    missingId: {
      id = com.garlafen.dtdc.riderapp.prod.R.id.btAddConsignment;
      Button btAddConsignment = rootView.findViewById(id);
      if (btAddConsignment == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.btnToggleScanner;
      ImageView btnToggleScanner = rootView.findViewById(id);
      if (btnToggleScanner == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.btnValidate;
      Button btnValidate = rootView.findViewById(id);
      if (btnValidate == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.etReferenceNumber;
      TextInputEditText etReferenceNumber = rootView.findViewById(id);
      if (etReferenceNumber == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.listOfScannedConsignment;
      RecyclerView listOfScannedConsignment = rootView.findViewById(id);
      if (listOfScannedConsignment == null) {
        break missingId;
      }

      // This id comes from the imported R, unlike the lookups before it; the view is found by id
      // first so an absence is reported under its own name, then it is wrapped by
      // ToolbarBinding.bind.
      id = R.id.scanFragmentToolbar;
      View scanFragmentToolbar = rootView.findViewById(id);
      if (scanFragmentToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_scanFragmentToolbar = ToolbarBinding.bind(scanFragmentToolbar);

      id = com.garlafen.dtdc.riderapp.prod.R.id.scannerContainer;
      LinearLayout scannerContainer = rootView.findViewById(id);
      if (scannerContainer == null) {
        break missingId;
      }

      // This lookup and the next also use the imported R, while the lookups around them use the
      // prod R class.
      id = R.id.tilReferenceNumber;
      TextInputLayout tilReferenceNumber = rootView.findViewById(id);
      if (tilReferenceNumber == null) {
        break missingId;
      }

      id = R.id.tvAcceptedConsignments;
      TextView tvAcceptedConsignments = rootView.findViewById(id);
      if (tvAcceptedConsignments == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.tvCnCount;
      TextView tvCnCount = rootView.findViewById(id);
      if (tvCnCount == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the ten found views are passed in the same
      // order as the fields.
      return new FragmentScanNewBinding((ConstraintLayout) rootView, btAddConsignment,
          btnToggleScanner, btnValidate, etReferenceNumber, listOfScannedConsignment,
          binding_scanFragmentToolbar, scannerContainer, tilReferenceNumber, tvAcceptedConsignments,
          tvCnCount);
    }
    // id holds the id whose lookup failed, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
