/*
 * Binds the views of the app-versions fragment layout to final fields, so callers can reach them
 * without repeated lookups. Both inflate overloads build the layout and hand its root to bind.
 * bind finds each required child by ID, wraps the included toolbar in its own binding and stores
 * everything through the private constructor. Because bind throws a NullPointerException naming
 * the first missing ID, any instance it returns holds non-null references.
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

public final class FragmentAppVersionsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to RelativeLayout, so a layout whose root is
     * another type fails there with ClassCastException.
     */
    private final RelativeLayout rootView;

    public final LinearLayout llCurrentVersionInfo;

    /**
     * The same object as rootView: bind assigns the cast root here instead of searching for a
     * child.
     */
    public final RelativeLayout rlAppVersionsFullLayout;

    public final RelativeLayout rlEmptyView;

    public final RecyclerView rvAppVersions;

    /**
     * Built by ToolbarBinding.bind from the view found under R.id.toolbar1, so the toolbar's
     * children are reached through this nested binding.
     */
    public final ToolbarBinding toolbar1;

    public final TextView tvCurrentVersionNumber;

    public final TextView tvNodata;

    public final View viewHeaderDivider;

    private FragmentAppVersionsBinding(RelativeLayout rootView, LinearLayout llCurrentVersionInfo,
            RelativeLayout rlAppVersionsFullLayout, RelativeLayout rlEmptyView, RecyclerView rvAppVersions,
            ToolbarBinding toolbar1, TextView tvCurrentVersionNumber, TextView tvNodata, View viewHeaderDivider) {
        this.rootView = rootView;
        this.llCurrentVersionInfo = llCurrentVersionInfo;
        this.rlAppVersionsFullLayout = rlAppVersionsFullLayout;
        this.rlEmptyView = rlEmptyView;
        this.rvAppVersions = rvAppVersions;
        this.toolbar1 = toolbar1;
        this.tvCurrentVersionNumber = tvCurrentVersionNumber;
        this.tvNodata = tvNodata;
        this.viewHeaderDivider = viewHeaderDivider;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAppVersionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container; the caller
        // must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAppVersionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent goes to the inflater only so it can produce matching layout params; attaching
        // is left to addView below, because attaching here would make inflate return the parent
        // and bind would then search the wrong view.
        View root = inflater.inflate(R.layout.fragment_app_versions, parent, false);
        // A true attachToParent needs a non-null parent, or addView is called on null and throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAppVersionsBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its resource name.
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw, with id still
        // holding the lookup that failed.
        missingId: {
            id = R.id.ll_current_version_info;
            LinearLayout llCurrentVersionInfo = rootView.findViewById(id);
            if (llCurrentVersionInfo == null) {
                break missingId;
            }

            RelativeLayout rlAppVersionsFullLayout = (RelativeLayout) rootView;

            id = R.id.rl_emptyView;
            RelativeLayout rlEmptyView = rootView.findViewById(id);
            if (rlEmptyView == null) {
                break missingId;
            }

            id = R.id.rv_app_versions;
            RecyclerView rvAppVersions = rootView.findViewById(id);
            if (rvAppVersions == null) {
                break missingId;
            }

            id = R.id.toolbar1;
            View toolbar1 = rootView.findViewById(id);
            if (toolbar1 == null) {
                break missingId;
            }
            // The toolbar binding runs before the later lookups, so any failure inside
            // ToolbarBinding.bind surfaces before a missing tv_current_version_number or later ID
            // would be reported.
            ToolbarBinding binding_toolbar1 = ToolbarBinding.bind(toolbar1);

            id = R.id.tv_current_version_number;
            TextView tvCurrentVersionNumber = rootView.findViewById(id);
            if (tvCurrentVersionNumber == null) {
                break missingId;
            }

            id = R.id.tv_nodata;
            TextView tvNodata = rootView.findViewById(id);
            if (tvNodata == null) {
                break missingId;
            }

            id = R.id.view_header_divider;
            View viewHeaderDivider = rootView.findViewById(id);
            if (viewHeaderDivider == null) {
                break missingId;
            }

            return new FragmentAppVersionsBinding((RelativeLayout) rootView, llCurrentVersionInfo, rlAppVersionsFullLayout, rlEmptyView, rvAppVersions, binding_toolbar1, tvCurrentVersionNumber, tvNodata, viewHeaderDivider);
        }
        // The numeric ID is turned into its full resource name, so a missing tv_nodata is reported
        // by a name ending in id/tv_nodata rather than by an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
