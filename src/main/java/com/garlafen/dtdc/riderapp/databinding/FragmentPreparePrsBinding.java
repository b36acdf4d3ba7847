/*
 * Wraps the pickup run sheet preparation layout, exposing its header, toolbar, list, empty view,
 * accept controls and dividers as typed fields. Both inflate overloads call bind, which checks
 * twelve children by ID in field order and then builds the object. A missing child produces a
 * NullPointerException naming its resource. The header and toolbar are wrapped as nested bindings,
 * and rlPreparePrsFullLayout is the root view itself.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPreparePrsBinding implements ViewBinding {
    /**
     * Same object as rlPreparePrsFullLayout; bind casts the incoming view to RelativeLayout once
     * for each of the two.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the wrapper built by PreparePrsHeaderBinding.bind from the view found under
     * R.id.in_prepare_prs_heading.
     */
    @NonNull
    public final PreparePrsHeaderBinding inPreparePrsHeading;

    @NonNull
    public final LinearLayout llPreparePrsAccept;

    @NonNull
    public final LinearLayout llPreparePrsLowerButtonsRejectAccept;

    @NonNull
    public final RelativeLayout rlEmptyView;

    /**
     * Assigned from the root rather than a lookup, so it can never be reported as missing.
     */
    @NonNull
    public final RelativeLayout rlPreparePrsFullLayout;

    @NonNull
    public final RecyclerView rvPreparePrsScreen;

    @NonNull
    public final ToolbarBinding toolbar1;

    @NonNull
    public final TextView tvNodata;

    @NonNull
    public final TextView tvPreparePrsLastSync;

    @NonNull
    public final TextView tvPrsAccept;

    @NonNull
    public final View vPreparePrsHeaderDivider;

    @NonNull
    public final View vPreparePrsLowerButtonsDivider;

    private FragmentPreparePrsBinding(@NonNull RelativeLayout rootView,
            @NonNull PreparePrsHeaderBinding inPreparePrsHeading,
            @NonNull LinearLayout llPreparePrsAccept,
            @NonNull LinearLayout llPreparePrsLowerButtonsRejectAccept,
            @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlPreparePrsFullLayout,
            @NonNull RecyclerView rvPreparePrsScreen, @NonNull ToolbarBinding toolbar1,
            @NonNull TextView tvNodata, @NonNull TextView tvPreparePrsLastSync,
            @NonNull TextView tvPrsAccept, @NonNull View vPreparePrsHeaderDivider,
            @NonNull View vPreparePrsLowerButtonsDivider) {
        this.rootView = rootView;
        this.inPreparePrsHeading = inPreparePrsHeading;
        this.llPreparePrsAccept = llPreparePrsAccept;
        this.llPreparePrsLowerButtonsRejectAccept = llPreparePrsLowerButtonsRejectAccept;
        this.rlEmptyView = rlEmptyView;
        this.rlPreparePrsFullLayout = rlPreparePrsFullLayout;
        this.rvPreparePrsScreen = rvPreparePrsScreen;
        this.toolbar1 = toolbar1;
        this.tvNodata = tvNodata;
        this.tvPreparePrsLastSync = tvPreparePrsLastSync;
        this.tvPrsAccept = tvPrsAccept;
        this.vPreparePrsHeaderDivider = vPreparePrsHeaderDivider;
        this.vPreparePrsLowerButtonsDivider = vPreparePrsLowerButtonsDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPreparePrsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the returned root is detached and has no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPreparePrsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated view itself instead of parent, which bind requires.
        // Attachment, when requested, is done by addView below.
        View root = inflater.inflate(R.layout.fragment_prepare_prs, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; a null parent fails here
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPreparePrsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out so its resource name can be reported.
        int id;
        // id is updated before each lookup, so on a break it names exactly the view that was not
        // found. Lookups stop at the first failure.
        missingId: {
            id = R.id.in_prepare_prs_heading;
            View inPreparePrsHeading = rootView.findViewById(id);
            if (inPreparePrsHeading == null) {
                break missingId;
            }
            // Reached only after the null check, so PreparePrsHeaderBinding.bind always receives
            // an existing view.
            PreparePrsHeaderBinding binding_inPreparePrsHeading = PreparePrsHeaderBinding.bind(inPreparePrsHeading);

            id = R.id.ll_prepare_prs_accept;
            LinearLayout llPreparePrsAccept = rootView.findViewById(id);
            if (llPreparePrsAccept == null) {
                break missingId;
            }

            id = R.id.ll_prepare_prs_lower_buttons_reject_accept;
            LinearLayout llPreparePrsLowerButtonsRejectAccept = rootView.findViewById(id);
            if (llPreparePrsLowerButtonsRejectAccept == null) {
                break missingId;
            }

            id = R.id.rl_emptyView;
            RelativeLayout rlEmptyView = rootView.findViewById(id);
            if (rlEmptyView == null) {
                break missingId;
            }

            // id still holds rl_emptyView here; no lookup happens on this line, so the next
            // failure report will come from a later ID.
            RelativeLayout rlPreparePrsFullLayout = (RelativeLayout) rootView;

            id = R.id.rv_prepare_prs_screen;
            RecyclerView rvPreparePrsScreen = rootView.findViewById(id);
            if (rvPreparePrsScreen == null) {
                break missingId;
            }

            id = R.id.toolbar1;
            View toolbar1 = rootView.findViewById(id);
            if (toolbar1 == null) {
                break missingId;
            }
            // The toolbar view is passed on only as this binding, never as a raw View.
            ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

            id = R.id.tv_nodata;
            TextView tvNodata = rootView.findViewById(id);
            if (tvNodata == null) {
                break missingId;
            }

            id = R.id.tv_prepare_prs_last_sync;
            TextView tvPreparePrsLastSync = rootView.findViewById(id);
            if (tvPreparePrsLastSync == null) {
                break missingId;
            }

            id = R.id.tv_prs_accept;
            TextView tvPrsAccept = rootView.findViewById(id);
            if (tvPrsAccept == null) {
                break missingId;
            }

            id = R.id.v_prepare_prs_header_divider;
            View vPreparePrsHeaderDivider = rootView.findViewById(id);
            if (vPreparePrsHeaderDivider == null) {
                break missingId;
            }

            id = R.id.v_prepare_prs_lower_buttons_divider;
            View vPreparePrsLowerButtonsDivider = rootView.findViewById(id);
            if (vPreparePrsLowerButtonsDivider == null) {
                break missingId;
            }

            // ClassCastException is raised, rather than the missing-view error, if the layout root
            // is not a RelativeLayout. The earlier cast on the full-layout line would throw first.
            return new FragmentPreparePrsBinding((RelativeLayout) rootView, binding_inPreparePrsHeading,
                    llPreparePrsAccept, llPreparePrsLowerButtonsRejectAccept, rlEmptyView,
                    rlPreparePrsFullLayout, rvPreparePrsScreen, binding_toolbar1, tvNodata,
                    tvPreparePrsLastSync, tvPrsAccept, vPreparePrsHeaderDivider,
                    vPreparePrsLowerButtonsDivider);
        }
        // For example, if the tv_prs_accept lookup returns null, the message ends with
        // package:id/tv_prs_accept, and the two divider lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
