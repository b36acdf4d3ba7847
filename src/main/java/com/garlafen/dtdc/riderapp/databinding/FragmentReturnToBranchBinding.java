/*
 * Wraps the return-to-branch layout, exposing a consignment list, a done button, an inner
 * container, a toolbar and a count label as typed fields. Both inflate overloads end in bind,
 * which finds five children by ID in order and builds the object only when all are present. The
 * toolbar child is wrapped as a ToolbarBinding.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class FragmentReturnToBranchBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView rtbConsignmentsList;

    @NonNull
    public final Button rtbDone;

    @NonNull
    public final RelativeLayout rtbRl;

    /**
     * Holds the ToolbarBinding wrapper for the rtb_toolbar view, not the view itself.
     */
    @NonNull
    public final ToolbarBinding rtbToolbar;

    @NonNull
    public final TextView rtbTvConsignmentCount;

    /**
     * Private; bind reaches it only after every lookup succeeds, so no field is null.
     */
    private FragmentReturnToBranchBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView rtbConsignmentsList, @NonNull Button rtbDone,
            @NonNull RelativeLayout rtbRl, @NonNull ToolbarBinding rtbToolbar,
            @NonNull TextView rtbTvConsignmentCount) {
        this.rootView = rootView;
        this.rtbConsignmentsList = rtbConsignmentsList;
        this.rtbDone = rtbDone;
        this.rtbRl = rtbRl;
        this.rtbToolbar = rtbToolbar;
        this.rtbTvConsignmentCount = rtbTvConsignmentCount;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReturnToBranchBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReturnToBranchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False makes the inflater return the inflated view rather than parent; addView below
        // attaches it when asked.
        View root = inflater.inflate(R.layout.fragment_return_to_branch, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReturnToBranchBinding bind(@NonNull View rootView) {
        // Any missing view breaks out so its resource name can be reported.
        int id;
        // A failed lookup breaks out with id still set to that view's ID, skipping the rest.
        missingId: {
            id = R.id.rtb_consignments_list;
            RecyclerView rtbConsignmentsList = rootView.findViewById(id);
            if (rtbConsignmentsList == null) {
                break missingId;
            }

            id = R.id.rtb_done;
            Button rtbDone = rootView.findViewById(id);
            if (rtbDone == null) {
                break missingId;
            }

            id = R.id.rtb_rl;
            RelativeLayout rtbRl = rootView.findViewById(id);
            if (rtbRl == null) {
                break missingId;
            }

            id = R.id.rtb_toolbar;
            View rtbToolbar = rootView.findViewById(id);
            if (rtbToolbar == null) {
                break missingId;
            }
            // Reached only when the toolbar view exists.
            ToolbarBinding binding_rtbToolbar = ToolbarBinding.bind(rtbToolbar);

            id = R.id.rtb_tv_consignment_count;
            TextView rtbTvConsignmentCount = rootView.findViewById(id);
            if (rtbTvConsignmentCount == null) {
                break missingId;
            }

            // The layout root must be a RelativeLayout or this cast throws ClassCastException.
            return new FragmentReturnToBranchBinding((RelativeLayout) rootView,
                    rtbConsignmentsList, rtbDone, rtbRl, binding_rtbToolbar, rtbTvConsignmentCount);
        }
        // For example, if rtb_done is missing, the list lookup has already passed, the later
        // lookups never run, and the message ends with package:id/rtb_done.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
