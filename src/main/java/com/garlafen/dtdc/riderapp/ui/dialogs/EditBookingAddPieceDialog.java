/*
 * Shows one package piece's length, breadth, height and weight in editable fields and hands the
 * edited values back through a listener. A caller chains newInstance, setPosition, setList and
 * setListener, then calls show(FragmentManager). onViewCreated fills the fields from the list
 * entry at the position, or dismisses at once when no list was set. OK checks that each value
 * parses to a positive number and passes the four texts with the position to the listener before
 * dismissing. onCreateDialog builds a title-less window with a transparent inset background, and
 * the bindings are released in onDestroy.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

public class EditBookingAddPieceDialog extends DialogFragment {

    // The dialog reaches its host under this name; null once detached.
    private FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    @BindView(R.id.btn_ok_piece_add_dialog)
    Button btnDialogOk;
    @BindView(R.id.btn_cancel_piece_add_dialog)
    Button btnDialogCancel;
    @BindView(R.id.dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_length)
    TextView tvDialogLength;
    @BindView(R.id.tv_dialog_breadth)
    TextView tvDialogBreadth;
    @BindView(R.id.tv_dialog_height)
    TextView tvDialogHeight;
    @BindView(R.id.tv_dialog_weight)
    TextView tvDialogWeight;
    /**
     * Set only when the host is a RiderActivity; it is the context for the validation toasts and
     * stays null otherwise.
     */
    private RiderActivity activity;
    private RiderApplication application;
    private Unbinder unbinder;
    /**
     * The list is held as a reference and is not saved in arguments. After the fragment is
     * recreated it is null, and onViewCreated dismisses the dialog.
     */
    private List<PieceObject> mList;
    /**
     * Zero-based index into mList; it defaults to 0 when setPosition is not called.
     */
    private int mPosition;
    /**
     * Must be set before a valid OK press, which calls it without a null check.
     */
    private OnCompleteListener onCompleteListener;

    public static EditBookingAddPieceDialog newInstance() {
        return new EditBookingAddPieceDialog();
    }

    /**
     * The setters return this for chaining and must run before the view is created, since
     * onViewCreated reads mList and mPosition.
     */
    public EditBookingAddPieceDialog setPosition(int position) {
        mPosition = position;
        return this;
    }

    public EditBookingAddPieceDialog setList(List<PieceObject> mList) {
        this.mList = mList;
        return this;
    }

    public EditBookingAddPieceDialog setListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any failure while casting the host or its application is logged and reported as
        // non-fatal, so attaching never crashes here.
        try {
            if (context instanceof RiderActivity) {
                activity = (RiderActivity) context;
                application = (RiderApplication) getLifecycleActivity().getApplication();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.edit_booking_add_piece_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        if (mList == null) {
            dismiss();
            return;
        }
        // The title is one-based: position 0 shows "Piece 1 Details".
        tvDialogTitle.setText("Piece " + (mPosition + 1) + " Details");
        // A position outside the list throws IndexOutOfBoundsException from get; a null entry
        // leaves the fields with their layout defaults.
        if (mList.get(mPosition) != null) {
            tvDialogLength.setText(mList.get(mPosition).getLength());
            tvDialogBreadth.setText(mList.get(mPosition).getWidth());
            tvDialogHeight.setText(mList.get(mPosition).getHeight());
            tvDialogWeight.setText(mList.get(mPosition).getWeight());
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // the content
        final RelativeLayout root = new RelativeLayout(getLifecycleActivity());
        final ViewGroup.LayoutParams rl = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.setLayoutParams(rl);

        // creating the dialog
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            // The transparent background is inset by 40 pixels on the left, top and right and none
            // at the bottom.
            final InsetDrawable inset = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 40, 40, 40, 0);
            dialog.getWindow().setBackgroundDrawable(inset);
            // The window spans the full width and grows only as tall as its content.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        return dialog;
    }

    /**
     * Removing any fragment under the same tag in the same transaction keeps a second tap from
     * stacking two copies of this dialog.
     */
    public void show(FragmentManager fragmentManager) {
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        final Fragment fragment = fragmentManager.findFragmentByTag("FRAGMENT_TAG_EDIT_BOOKING_ADD_EDIT");
        if (fragment != null) {
            ft.remove(fragment);
        }
        ft.addToBackStack(null);
        super.show(ft, "FRAGMENT_TAG_EDIT_BOOKING_ADD_EDIT");
    }

    @OnClick({R.id.btn_cancel_piece_add_dialog, R.id.btn_ok_piece_add_dialog})
    public void onClick(View view) {
        switch (view.getId()) {
            // The fields are checked in the order length, breadth, weight, height, and only the
            // first one that is zero or negative is reported. Empty or non-numeric text is
            // reported the same way as zero.
            case R.id.btn_ok_piece_add_dialog:

                // For example, length "12", breadth "abc": length parses to 12 and passes, breadth
                // maps to 0 and shows the width error.
                if (parseOrZero(tvDialogLength.getText().toString()) <= 0) {
                    ContextExtentionsKt.showToast(activity, R.string.length_error_msg);
                } else if (parseOrZero(tvDialogBreadth.getText().toString()) <= 0) {
                    ContextExtentionsKt.showToast(activity, R.string.width_error_msg);
                } else if (parseOrZero(tvDialogWeight.getText().toString()) <= 0) {
                    ContextExtentionsKt.showToast(activity, R.string.weight_error_msg);
                } else if (parseOrZero(tvDialogHeight.getText().toString()) <= 0) {
                    ContextExtentionsKt.showToast(activity, R.string.height_error_msg);
                } else {
                    // The listener gets the raw texts, not the parsed numbers, and in the order
                    // length, breadth, height, weight, which differs from the order of the checks.
                    onCompleteListener.onComplete(mPosition, tvDialogLength.getText().toString(), tvDialogBreadth.getText().toString(),
                            tvDialogHeight.getText().toString(), tvDialogWeight.getText().toString());
                    dismiss();
                }
                break;

            case R.id.btn_cancel_piece_add_dialog:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The unbinder is null when onViewCreated never ran, so the check avoids a crash.
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Any text that Double.parseDouble rejects becomes 0, so the caller's <= 0 check rejects it
     * too: "" gives 0 and " 3.5 " gives 3.5.
     */
    private static double parseOrZero(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Called at most once per OK press that passes all four checks, just before the dialog
     * dismisses.
     */
    public interface OnCompleteListener {
        void onComplete(int position, String length, String breadth, String height, String weight);
    }
}
