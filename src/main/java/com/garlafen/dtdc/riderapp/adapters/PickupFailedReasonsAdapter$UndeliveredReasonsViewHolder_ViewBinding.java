/*
 * Looks up the four child views of a failure-reason row by id, casts each to its widget type and
 * assigns it to the matching field of the row's holder; unbind sets those fields back to null. The
 * constructor does all lookups up front and throws if a view is missing or has another type.
 * unbind works only once, because it clears target first and throws on a second call.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class PickupFailedReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder target;

    public PickupFailedReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding(PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder target, View source) {
        this.target = target;

        target.rbUndeliveredReason = Utils.findRequiredViewAsType(source, R.id.rb_undelivered_reason, "field 'rbUndeliveredReason'", AppCompatRadioButton.class);
        target.llUndeliveredReasonMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_undelivered_reason_main_layout, "field 'llUndeliveredReasonMainLayout'", LinearLayout.class);
        target.edUndeliveredResonOthersInputBox = Utils.findRequiredViewAsType(source, R.id.ed_undelivered_reson_others_input_box, "field 'edUndeliveredResonOthersInputBox'", EditText.class);
        target.rlUndeliveredReasonOuter = Utils.findRequiredViewAsType(source, R.id.rl_undelivered_reason_outer, "field 'rlUndeliveredReasonOuter'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbUndeliveredReason = null;
        target.llUndeliveredReasonMainLayout = null;
        target.edUndeliveredResonOthersInputBox = null;
        target.rlUndeliveredReasonOuter = null;
    }
}
