/*
 * Gives typed access to the views of the pickup attempt proof layout. Callers either call inflate,
 * which inflates the layout and passes its root to bind, or call bind on a view they already hold.
 * bind looks up each required child by id, wraps the included toolbar in its own ToolbarBinding,
 * and only then runs the private constructor, so every field of a built instance is non-null. If
 * any child is missing, bind stops with a NullPointerException that names the missing id.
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
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * A view binding class for the layout file 'fragment_pickup_attempt_proof.xml'.
 */
public final class FragmentPickupAttemptProofBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCompletePickup;

  @NonNull
  public final LinearLayout imagePlaceholder;

  /**
   * Holds a nested binding for the included toolbar rather than a plain view, so the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarBinding include;

  @NonNull
  public final ImageView ivCapturedImage;

  @NonNull
  public final TextView textView2;

  private FragmentPickupAttemptProofBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCompletePickup, @NonNull LinearLayout imagePlaceholder,
      @NonNull ToolbarBinding include, @NonNull ImageView ivCapturedImage,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnCompletePickup = btnCompletePickup;
    this.imagePlaceholder = imagePlaceholder;
    this.include = include;
    this.ivCapturedImage = ivCapturedImage;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickupAttemptProofBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickupAttemptProofBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; a given parent only supplies
    // layout params. Attaching is done explicitly below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pickup_attempt_proof, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickupAttemptProofBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out of this labeled block on the first null
    // leaves id holding the missing view's id. Lookups stop at that point, so a call reports one
    // missing view even when several are absent.
    missingId: {
      // These three ids come from the prod package's R class, while the include and textView2 ids
      // come from the module's own R.
      id = com.garlafen.dtdc.riderapp.prod.R.id.btnCompletePickup;
      Button btnCompletePickup = rootView.findViewById(id);
      if (btnCompletePickup == null) {
        break missingId;
      }

      id = com.garlafen.dtdc.riderapp.prod.R.id.imagePlaceholder;
      LinearLayout imagePlaceholder = rootView.findViewById(id);
      if (imagePlaceholder == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      ToolbarBinding binding_include = ToolbarBinding.bind(include);

      id = com.garlafen.dtdc.riderapp.prod.R.id.ivCapturedImage;
      ImageView ivCapturedImage = rootView.findViewById(id);
      if (ivCapturedImage == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      return new FragmentPickupAttemptProofBinding((ConstraintLayout) rootView, btnCompletePickup,
          imagePlaceholder, binding_include, ivCapturedImage, textView2);
    }
    // Turns the numeric id into its full resource name, so the message reads as a name such as one
    // ending in id/textView2 rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
