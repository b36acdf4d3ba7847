/*
 * Wraps the attendance rule dialog layout and exposes its message text view and OK button on a
 * LinearLayout root. inflate builds the layout and hands it to bind. bind looks up both children
 * by id and either returns a binding with both set or throws, naming the first one missing.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

public final class DialogAttendanceRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView attendanceAlertMsg;

  @NonNull
  public final Button attendanceAlertOk;

  private DialogAttendanceRuleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView attendanceAlertMsg, @NonNull Button attendanceAlertOk) {
    this.rootView = rootView;
    this.attendanceAlertMsg = attendanceAlertMsg;
    this.attendanceAlertOk = attendanceAlertOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttendanceRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAttendanceRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here and not by the inflater, so the root and not the parent is passed to
    // bind. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_attendance_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAttendanceRuleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The message view is checked before the button, so when both are absent the message view's
      // id is the one reported.
      id = R.id.attendance_alert_msg;
      TextView attendanceAlertMsg = rootView.findViewById(R.id.attendance_alert_msg);
      if (attendanceAlertMsg == null) {
        break missingId;
      }

      id = R.id.attendance_alert_ok;
      Button attendanceAlertOk = rootView.findViewById(R.id.attendance_alert_ok);
      if (attendanceAlertOk == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogAttendanceRuleBinding((LinearLayout) rootView, attendanceAlertMsg,
          attendanceAlertOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
