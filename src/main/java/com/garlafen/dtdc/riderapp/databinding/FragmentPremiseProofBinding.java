/*
 * Wraps the premise-proof screen's layout so callers reach its views through typed fields instead
 * of repeated lookups. Both inflate overloads end in bind, which finds each required child by ID
 * in a fixed order and builds the object only when all of them are present. If any child is
 * absent, bind throws a NullPointerException naming the first missing ID. The toolbar child is
 * exposed as a nested ToolbarBinding rather than as a raw View.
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

public final class FragmentPremiseProofBinding implements ViewBinding {
    /**
     * Holds the same view that was passed to bind, cast to ConstraintLayout. It is exposed only
     * through getRoot, so callers attach that view rather than any child.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSavePremiseProof;

    @NonNull
    public final Button btnSkipPremiseProof;

    @NonNull
    public final ImageView ivCapturedImage;

    @NonNull
    public final LinearLayout llBtnHolder;

    @NonNull
    public final LinearLayout premiseImagePlaceholder;

    /**
     * Holds the wrapper that ToolbarBinding.bind returned for the toolbar view, so callers reach
     * the toolbar's children through this object rather than through a View.
     */
    @NonNull
    public final ToolbarBinding premiseToolbar;

    @NonNull
    public final LinearLayout rlCaution;

    @NonNull
    public final TextView tvPremise;

    private FragmentPremiseProofBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnSavePremiseProof, @NonNull Button btnSkipPremiseProof,
            @NonNull ImageView ivCapturedImage, @NonNull LinearLayout llBtnHolder,
            @NonNull LinearLayout premiseImagePlaceholder, @NonNull ToolbarBinding premiseToolbar,
            @NonNull LinearLayout rlCaution, @NonNull TextView tvPremise) {
        this.rootView = rootView;
        this.btnSavePremiseProof = btnSavePremiseProof;
        this.btnSkipPremiseProof = btnSkipPremiseProof;
        this.ivCapturedImage = ivCapturedImage;
        this.llBtnHolder = llBtnHolder;
        this.premiseImagePlaceholder = premiseImagePlaceholder;
        this.premiseToolbar = premiseToolbar;
        this.rlCaution = rlCaution;
        this.tvPremise = tvPremise;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPremiseProofBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the inflated view has no parent layout params and
        // stays detached; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiseProofBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed here even when attachToParent is true, so the inflater still uses parent
        // for layout params but returns the inflated view rather than parent. The explicit addView
        // below then does the attaching.
        View root = inflater.inflate(R.layout.fragment_premise_proof, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, because
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPremiseProofBinding bind(@NonNull View rootView) {
        // Any missing view breaks out so its resource name can be reported.
        int id;
        // The labeled block lets any failed lookup jump past the return to the error path. At that
        // point id still holds the ID whose lookup just failed.
        missingId: {
            id = com.garlafen.dtdc.riderapp.prod.R.id.btnSavePremiseProof;
            Button btnSavePremiseProof = rootView.findViewById(id);
            if (btnSavePremiseProof == null) {
                break missingId;
            }

            id = com.garlafen.dtdc.riderapp.prod.R.id.btnSkipPremiseProof;
            Button btnSkipPremiseProof = rootView.findViewById(id);
            if (btnSkipPremiseProof == null) {
                break missingId;
            }

            id = com.garlafen.dtdc.riderapp.prod.R.id.ivCapturedImage;
            ImageView ivCapturedImage = rootView.findViewById(id);
            if (ivCapturedImage == null) {
                break missingId;
            }

            id = R.id.llBtnHolder;
            LinearLayout llBtnHolder = rootView.findViewById(id);
            if (llBtnHolder == null) {
                break missingId;
            }

            id = com.garlafen.dtdc.riderapp.prod.R.id.premiseImagePlaceholder;
            LinearLayout premiseImagePlaceholder = rootView.findViewById(id);
            if (premiseImagePlaceholder == null) {
                break missingId;
            }

            id = R.id.premiseToolbar;
            View premiseToolbar = rootView.findViewById(id);
            if (premiseToolbar == null) {
                break missingId;
            }
            // Runs only after the null check above, so ToolbarBinding.bind always receives an
            // existing view.
            ToolbarBinding binding_premiseToolbar = ToolbarBinding.bind(premiseToolbar);

            id = R.id.rlCaution;
            LinearLayout rlCaution = rootView.findViewById(id);
            if (rlCaution == null) {
                break missingId;
            }

            id = R.id.tvPremise;
            TextView tvPremise = rootView.findViewById(id);
            if (tvPremise == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // makes this throw ClassCastException instead of the missing-view error.
            return new FragmentPremiseProofBinding((ConstraintLayout) rootView, btnSavePremiseProof,
                    btnSkipPremiseProof, ivCapturedImage, llBtnHolder, premiseImagePlaceholder,
                    binding_premiseToolbar, rlCaution, tvPremise);
        }
        // For example, if the save button is found but the skip button is not, id still holds the
        // skip button's ID. The message then ends with the resource name in
        // package:id/btnSkipPremiseProof form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
