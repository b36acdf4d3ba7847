/*
 * Binds the activity_signature layout, whose LinearLayout root holds an included toolbar, a
 * SignaturePad in RelativeLayout containers, a label, and a done button. inflate creates the tree
 * and calls bind. bind resolves each ID, nesting the toolbar in a ToolbarBinding, and throws
 * naming the first ID that is absent. fragmentSignatureParentLayout is the root itself, not a
 * child.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.garlafen.dtdc.riderapp.R;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Wraps the included app_toolbar view in its own binding, so the toolbar's children are reached
   * through this field.
   */
  @NonNull
  public final ToolbarBinding appToolbar;

  @NonNull
  public final Button btnSignatureDone;

  @NonNull
  public final LinearLayout fragmentSignatureParentLayout;

  @NonNull
  public final RelativeLayout rlSignature;

  @NonNull
  public final RelativeLayout rlSignatureRelative;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final TextView tvSignature;

  /**
   * Private, so construction happens only through bind after every lookup succeeds.
   */
  private ActivitySignatureBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding appToolbar,
      @NonNull Button btnSignatureDone, @NonNull LinearLayout fragmentSignatureParentLayout,
      @NonNull RelativeLayout rlSignature, @NonNull RelativeLayout rlSignatureRelative,
      @NonNull SignaturePad signaturePad, @NonNull TextView tvSignature) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.btnSignatureDone = btnSignatureDone;
    this.fragmentSignatureParentLayout = fragmentSignatureParentLayout;
    this.rlSignature = rlSignature;
    this.rlSignatureRelative = rlSignatureRelative;
    this.signaturePad = signaturePad;
    this.tvSignature = tvSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes layout params. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it naming the first view not found, in
    // the order written here.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // Only reached when app_toolbar exists, so ToolbarBinding.bind never receives null from this
      // call.
      ToolbarBinding binding_appToolbar = ToolbarBinding.bind(appToolbar);

      id = R.id.btn_signature_done;
      Button btnSignatureDone = rootView.findViewById(id);
      if (btnSignatureDone == null) {
        break missingId;
      }

      // Takes the root by cast, not lookup, so a root other than LinearLayout throws
      // ClassCastException here, before rl_signature is checked.
      LinearLayout fragmentSignatureParentLayout = (LinearLayout) rootView;

      id = R.id.rl_signature;
      RelativeLayout rlSignature = rootView.findViewById(id);
      if (rlSignature == null) {
        break missingId;
      }

      id = R.id.rl_signature_relative;
      RelativeLayout rlSignatureRelative = rootView.findViewById(id);
      if (rlSignatureRelative == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = rootView.findViewById(id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = rootView.findViewById(id);
      if (tvSignature == null) {
        break missingId;
      }

      return new ActivitySignatureBinding((LinearLayout) rootView, binding_appToolbar, btnSignatureDone,
          fragmentSignatureParentLayout, rlSignature, rlSignatureRelative, signaturePad, tvSignature);
    }
    // For example, if signature_pad is missing, id is R.id.signature_pad at the break. The message
    // ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
