package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.prod.R;

/**
 * Reminder about the quality of the proof of delivery photo, shown by AddAttemptProofFragment
 * before the camera opens. The message comes from the POD_QUALITY_ALERT_MSG setting; the OK button
 * hands the dialog to the caller's listener, which dismisses it and goes on to the camera.
 */
public class PodQualityAlertMsgDialog extends DialogFragment {

    private static final String ARG_MESSAGE = "pod_quality_alert_message";

    /**
     * Called when the rider confirms the message; the dialog is passed so the caller can close it.
     */
    public interface OnPositiveButtonClickListener {
        void onPositiveButtonClick(PodQualityAlertMsgDialog dialog);
    }

    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.btn_okey)
    Button btnOkey;

    private Unbinder unbinder;
    private OnPositiveButtonClickListener onPositiveButtonClickListener;

    public static PodQualityAlertMsgDialog newInstance(String message) {
        PodQualityAlertMsgDialog dialog = new PodQualityAlertMsgDialog();
        Bundle arguments = new Bundle();
        arguments.putString(ARG_MESSAGE, message);
        dialog.setArguments(arguments);
        return dialog;
    }

    public void setOnPositiveButtonClickListener(OnPositiveButtonClickListener listener) {
        this.onPositiveButtonClickListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.garlafen.dtdc.riderapp.R.layout.pod_quality_alert_msg_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            txtMessage.setText(getArguments().getString(ARG_MESSAGE, ""));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The rider has to acknowledge the message; it cannot be tapped away.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);
        return dialog;
    }

    @OnClick(R.id.btn_okey)
    public void onOkClick() {
        // Without a listener the button just closes the dialog.
        if (onPositiveButtonClickListener != null) {
            onPositiveButtonClickListener.onPositiveButtonClick(this);
        } else {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
