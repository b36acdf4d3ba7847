/*
 * Wraps the layout that lists consignments for a delivery run sheet, exposing its header, toolbar,
 * list, empty view, scan controls and dividers as typed fields. Both inflate overloads end in
 * bind, which looks up fifteen children in a fixed order and builds the object only when all are
 * present. Two children come from included layouts and are wrapped as nested bindings. The
 * full-layout field is simply the root itself, not a looked-up child.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentPrepareDrsBinding implements ViewBinding {
    /**
     * Holds the root as a RelativeLayout; it is the same object as rlPrepareDrsFullLayout, so
     * getRoot and that field return one view.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Wraps the header view with PreparePrsHeaderBinding, the same header type
     * FragmentPreparePrsBinding uses. Callers reach the header's children through this object.
     */
    @NonNull
    public final PreparePrsHeaderBinding inPrepareDrsHeading;

    @NonNull
    public final ImageView ivScanConsignment;

    @NonNull
    public final LinearLayout llPrepareDrsLowerButtonsScanDone;

    @NonNull
    public final LinearLayout llPrepareDrsLowerDone;

    @NonNull
    public final LinearLayout llPrepareDrsScan;

    @NonNull
    public final RelativeLayout rlEmptyView;

    /**
     * Not found by ID: bind assigns the cast root view here, so any change to this view also
     * changes getRoot().
     */
    @NonNull
    public final RelativeLayout rlPrepareDrsFullLayout;

    @NonNull
    public final RecyclerView rvPrepareDrsScreen;

    /**
     * Wraps the toolbar view found under R.id.toolbar1 through ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding toolbar1;

    @NonNull
    public final TextView tvLowerButtonsDone;

    @NonNull
    public final TextView tvNodata;

    @NonNull
    public final TextView tvPrepareDrsLastSync;

    @NonNull
    public final TextView tvScanConsignment;

    @NonNull
    public final View vPrepareDrsHeaderDivider;

    @NonNull
    public final View vPrepareDrsLowerButtonsDivider;

    /**
     * Private, so bind is the only caller, and bind calls it only once every lookup has succeeded.
     * This guarantees no field is null.
     */
    private FragmentPrepareDrsBinding(@NonNull RelativeLayout rootView,
            @NonNull PreparePrsHeaderBinding inPrepareDrsHeading, @NonNull ImageView ivScanConsignment,
            @NonNull LinearLayout llPrepareDrsLowerButtonsScanDone,
            @NonNull LinearLayout llPrepareDrsLowerDone, @NonNull LinearLayout llPrepareDrsScan,
            @NonNull RelativeLayout rlEmptyView, @NonNull RelativeLayout rlPrepareDrsFullLayout,
            @NonNull RecyclerView rvPrepareDrsScreen, @NonNull ToolbarBinding toolbar1,
            @NonNull TextView tvLowerButtonsDone, @NonNull TextView tvNodata,
            @NonNull TextView tvPrepareDrsLastSync, @NonNull TextView tvScanConsignment,
            @NonNull View vPrepareDrsHeaderDivider, @NonNull View vPrepareDrsLowerButtonsDivider) {
        this.rootView = rootView;
        this.inPrepareDrsHeading = inPrepareDrsHeading;
        this.ivScanConsignment = ivScanConsignment;
        this.llPrepareDrsLowerButtonsScanDone = llPrepareDrsLowerButtonsScanDone;
        this.llPrepareDrsLowerDone = llPrepareDrsLowerDone;
        this.llPrepareDrsScan = llPrepareDrsScan;
        this.rlEmptyView = rlEmptyView;
        this.rlPrepareDrsFullLayout = rlPrepareDrsFullLayout;
        this.rvPrepareDrsScreen = rvPrepareDrsScreen;
        this.toolbar1 = toolbar1;
        this.tvLowerButtonsDone = tvLowerButtonsDone;
        this.tvNodata = tvNodata;
        this.tvPrepareDrsLastSync = tvPrepareDrsLastSync;
        this.tvScanConsignment = tvScanConsignment;
        this.vPrepareDrsHeaderDivider = vPrepareDrsHeaderDivider;
        this.vPrepareDrsLowerButtonsDivider = vPrepareDrsLowerButtonsDivider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPrepareDrsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the view gets no parent layout params and is returned detached,
        // so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPrepareDrsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the inflater return the new view rather than
        // parent. That return value is what bind needs, and attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_prepare_drs, parent, false);
        if (attachToParent) {
            // Precondition: parent must be non-null when attachToParent is true, since addView is
            // called on it without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPrepareDrsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out so its resource name can be reported.
        int id;
        // Each failed lookup breaks out of this block, skipping the constructor call. Because
        // lookups run in field order, only the first missing view is reported and later ones are
        // never checked.
        missingId: {
            id = R.id.in_prepare_drs_heading;
            View inPrepareDrsHeading = rootView.findViewById(id);
            if (inPrepareDrsHeading == null) {
                break missingId;
            }
            // Runs only after the null check, so PreparePrsHeaderBinding.bind always receives an
            // existing view.
            PreparePrsHeaderBinding binding_inPrepareDrsHeading = PreparePrsHeaderBinding.bind(inPrepareDrsHeading);

            id = R.id.iv_scan_consignment;
            ImageView ivScanConsignment = rootView.findViewById(id);
            if (ivScanConsignment == null) {
                break missingId;
            }

            id = R.id.ll_prepare_drs_lower_buttons_scan_done;
            LinearLayout llPrepareDrsLowerButtonsScanDone = rootView.findViewById(id);
            if (llPrepareDrsLowerButtonsScanDone == null) {
                break missingId;
            }

            id = R.id.ll_prepare_drs_lower_done;
            LinearLayout llPrepareDrsLowerDone = rootView.findViewById(id);
            if (llPrepareDrsLowerDone == null) {
                break missingId;
            }

            id = R.id.ll_prepare_drs_scan;
            LinearLayout llPrepareDrsScan = rootView.findViewById(id);
            if (llPrepareDrsScan == null) {
                break missingId;
            }

            id = R.id.rl_emptyView;
            RelativeLayout rlEmptyView = rootView.findViewById(id);
            if (rlEmptyView == null) {
                break missingId;
            }

            // Needs no lookup or null check because it is the root itself. This is also why id is
            // not reassigned before this line.
            RelativeLayout rlPrepareDrsFullLayout = (RelativeLayout) rootView;

            id = R.id.rv_prepare_drs_screen;
            RecyclerView rvPrepareDrsScreen = rootView.findViewById(id);
            if (rvPrepareDrsScreen == null) {
                break missingId;
            }

            id = R.id.toolbar1;
            View toolbar1 = rootView.findViewById(id);
            if (toolbar1 == null) {
                break missingId;
            }
            // Only reached when the toolbar view exists; the raw View is replaced by its
            // ToolbarBinding in the constructor call.
            ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

            id = R.id.tv_lower_buttons_done;
            TextView tvLowerButtonsDone = rootView.findViewById(id);
            if (tvLowerButtonsDone == null) {
                break missingId;
            }

            id = R.id.tv_nodata;
            TextView tvNodata = rootView.findViewById(id);
            if (tvNodata == null) {
                break missingId;
            }

            id = R.id.tv_prepare_drs_last_sync;
            TextView tvPrepareDrsLastSync = rootView.findViewById(id);
            if (tvPrepareDrsLastSync == null) {
                break missingId;
            }

            id = R.id.tv_scan_consignment;
            TextView tvScanConsignment = rootView.findViewById(id);
            if (tvScanConsignment == null) {
                break missingId;
            }

            id = R.id.v_prepare_drs_header_divider;
            View vPrepareDrsHeaderDivider = rootView.findViewById(id);
            if (vPrepareDrsHeaderDivider == null) {
                break missingId;
            }

            id = R.id.v_prepare_drs_lower_buttons_divider;
            View vPrepareDrsLowerButtonsDivider = rootView.findViewById(id);
            if (vPrepareDrsLowerButtonsDivider == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout, or ClassCastException is
            // thrown here. The same cast was already applied at the full-layout line above, so in
            // practice it would fail there first.
            return new FragmentPrepareDrsBinding((RelativeLayout) rootView, binding_inPrepareDrsHeading,
                    ivScanConsignment, llPrepareDrsLowerButtonsScanDone, llPrepareDrsLowerDone,
                    llPrepareDrsScan, rlEmptyView, rlPrepareDrsFullLayout, rvPrepareDrsScreen,
                    binding_toolbar1, tvLowerButtonsDone, tvNodata, tvPrepareDrsLastSync,
                    tvScanConsignment, vPrepareDrsHeaderDivider, vPrepareDrsLowerButtonsDivider);
        }
        // For example, if every view through tv_nodata is found but tv_prepare_drs_last_sync is
        // not, id holds that ID. The message then ends with package:id/tv_prepare_drs_last_sync.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
