/*
 * Fills a reason row holder's radio button, main layout, free-text input box and outer layout from
 * its row view by id. unbind nulls the four fields and drops the holder, and a second unbind
 * throws because the target is already null.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class UndeliveredReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding implements Unbinder {
  private UndeliveredReasonsAdapter.UndeliveredReasonsViewHolder target;

  @UiThread
  public UndeliveredReasonsAdapter$UndeliveredReasonsViewHolder_ViewBinding(
      UndeliveredReasonsAdapter.UndeliveredReasonsViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw, so the reason row layout
    // must provide all four views with these types.
    target.rbUndeliveredReason = Utils.findRequiredViewAsType(source, R.id.rb_undelivered_reason, "field 'rbUndeliveredReason'", AppCompatRadioButton.class);
    target.llUndeliveredReasonMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_undelivered_reason_main_layout, "field 'llUndeliveredReasonMainLayout'", LinearLayout.class);
    target.edUndeliveredResonOthersInputBox = Utils.findRequiredViewAsType(source, R.id.ed_undelivered_reson_others_input_box, "field 'edUndeliveredResonOthersInputBox'", AppCompatEditText.class);
    target.rlUndeliveredReasonOuter = Utils.findRequiredViewAsType(source, R.id.rl_undelivered_reason_outer, "field 'rlUndeliveredReasonOuter'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UndeliveredReasonsAdapter.UndeliveredReasonsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes a repeated unbind fail at once instead
    // of passing silently.
    this.target = null;

    target.rbUndeliveredReason = null;
    target.llUndeliveredReasonMainLayout = null;
    target.edUndeliveredResonOthersInputBox = null;
    target.rlUndeliveredReasonOuter = null;
  }
}
