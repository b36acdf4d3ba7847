/*
 * Assigns AlertDialog's button, message and icon fields from the inflated view when
 * ButterKnife.bind runs, and nulls them again on unbind.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.R;

public class AlertDialog_ViewBinding implements Unbinder {
  private AlertDialog target;

  public AlertDialog_ViewBinding(AlertDialog target, View source) {
    this.target = target;

    target.btnAlertOK = Utils.findRequiredViewAsType(source, R.id.btnAlertOk, "field 'btnAlertOK'", Button.class);
    target.tvAlertMessage = Utils.findRequiredViewAsType(source, R.id.tvAlertMessage, "field 'tvAlertMessage'", TextView.class);
    // The icon ImageView is found under the id tvAlertIcon; a missing view or a view of another
    // type makes the lookup throw.
    target.imgAlertIcon = Utils.findRequiredViewAsType(source, R.id.tvAlertIcon, "field 'imgAlertIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlertDialog target = this.target;
    // Clearing target first means a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAlertOK = null;
    target.tvAlertMessage = null;
    target.imgAlertIcon = null;
  }
}
