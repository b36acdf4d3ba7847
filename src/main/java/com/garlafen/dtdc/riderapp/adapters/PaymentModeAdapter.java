/*
 * Lists payment entries as rows, each showing the amount, an upper-case type label, an icon and,
 * for cheque and DD only, the bank name. Tapping a row posts a repopulate PaymentModeEvent on the
 * default EventBus with the entry and its index. Tapping the delete icon opens a confirmation
 * dialog, and confirming removes the entry and posts a remove event. Events are posted only when
 * some subscriber for PaymentModeEvent is registered. Callers can replace, read, append or edit
 * entries in place, and each such method sends the matching RecyclerView change notice.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.events.PaymentModeEvent;
import com.garlafen.dtdc.riderapp.models.PaymentMode;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PaymentModeAdapter extends RecyclerView.Adapter<PaymentModeAdapter.PaymentModeHolder> {

    /**
     * The list is held by reference, and getPaymentModes returns that same list, so edits made
     * here and by the caller are shared.
     */
    private ArrayList<PaymentMode> paymentModes;
    private Context context;
    /**
     * The last confirmation dialog is kept so that a new delete tap closes one still showing, and
     * at most one is open at a time.
     */
    private AlertDialog deletePaymentAlert = null;
    /**
     * This flag is set only by the three-argument constructor; with the two-argument one it stays
     * false.
     */
    private boolean isCashMode;

    public PaymentModeAdapter(Context context, ArrayList<PaymentMode> modes) {
        this.context = context;
        this.paymentModes = modes;
    }

    public PaymentModeAdapter(Context context, ArrayList<PaymentMode> paymentModes,boolean isCashMode) {
        this.context = context;
        this.paymentModes = paymentModes;
        this.isCashMode = isCashMode;
    }

    @Override
    public PaymentModeHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View cardView = null;
        try {
            cardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_payment, viewGroup, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return new PaymentModeHolder(cardView);
    }


    @Override
    public void onBindViewHolder(final PaymentModeHolder paymentModeHolder, int i) {
        try {
            // Holders are reused, so the row is reset first, and the delete icon is shown again
            // before the type decides anything.
            paymentModeHolder.clear();
            final PaymentMode paymentMode = this.paymentModes.get(i);
            // The switch matches exact lower-case strings. An unmatched type leaves the row blank
            // from clear(), and a null type throws and is reported by the catch below.
            switch (paymentMode.getType()) {
                case "cash":
                    paymentModeHolder.bankName.setVisibility(View.GONE);
                    paymentModeHolder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    paymentModeHolder.subtitle.setText("cash".toUpperCase());
                    paymentModeHolder.icon.setImageResource(R.drawable.money_21);
                    // The delete icon is hidden only when the "allow_cash_edit" preference is
                    // false and the adapter was built with isCashMode. The preference defaults to
                    // true. clear() shows the icon again on each bind, so only such rows hide it.
                    if(!RiderUtils.getSharedPrefs(context).getBoolean("allow_cash_edit", true) && isCashMode){
                        paymentModeHolder.delete.setVisibility(View.GONE);
                    }
                    break;
                case "cheque":
                    // Only cheque and DD rows show the bank name; the other types hide the field.
                    paymentModeHolder.bankName.setVisibility(View.VISIBLE);
                    paymentModeHolder.bankName.setText(paymentMode.getBankName());
                    paymentModeHolder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    paymentModeHolder.subtitle.setText("cheque".toUpperCase());
                    paymentModeHolder.icon.setImageResource(R.drawable.ic_cheque);
                    break;
                case "dd":
                    paymentModeHolder.bankName.setVisibility(View.VISIBLE);
                    paymentModeHolder.bankName.setText(paymentMode.getBankName());
                    paymentModeHolder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    paymentModeHolder.subtitle.setText("dd".toUpperCase());
                    paymentModeHolder.icon.setImageResource(R.drawable.ic_dd);
                    break;
                case "card":
                    paymentModeHolder.bankName.setVisibility(View.GONE);
                    paymentModeHolder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    paymentModeHolder.subtitle.setText("card".toUpperCase());
                    paymentModeHolder.icon.setImageResource(R.drawable.card);
                    break;
                case "knet":
                    paymentModeHolder.bankName.setVisibility(View.GONE);
                    paymentModeHolder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    paymentModeHolder.subtitle.setText("knet".toUpperCase());
                    paymentModeHolder.icon.setImageResource(R.drawable.card);
                    break;
                case "link":
                    paymentModeHolder.bankName.setVisibility(View.GONE);
                    paymentModeHolder.amount.setText(String.valueOf(paymentMode.getAmount()));
                    paymentModeHolder.subtitle.setText("link".toUpperCase());
                    paymentModeHolder.icon.setImageResource(R.drawable.card);
                    break;
            }
            // indexOf uses equals, so with equal entries the event carries the index of the first
            // match.
            paymentModeHolder.itemMainView.setOnClickListener(v -> {
                if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
                    EventBus.getDefault().post(new PaymentModeEvent(PaymentModeEvent.EVENT_TYPE_REPOPULATE, paymentMode, paymentModes.indexOf(paymentMode)));
                }
            });

            // The delete listener captures this row's entry, so confirming removes that entry even
            // if positions shift before the dialog is answered.
            paymentModeHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRemoveConfirmationPopup(paymentMode);
                }

                /**
                 * Shows the message if the user wants to remove the payment mode.
                 * @param paymentMode The payment mode to be removed.
                 */
                private void showRemoveConfirmationPopup(final PaymentMode paymentMode) {
                    if (deletePaymentAlert != null && deletePaymentAlert.isShowing()) {
                        deletePaymentAlert.dismiss();
                    }
                    AlertDialog.Builder removeBuilder = new AlertDialog.Builder(context);
                    removeBuilder.setMessage(context.getString(R.string.payment_delete_mode_message));
                    removeBuilder.setTitle(context.getString(R.string.payment_delete_mode_title));
                    // Confirming removes the entry through deletePaymentMode before the dialog is
                    // dismissed; the negative button only dismisses it.
                    removeBuilder.setPositiveButton(context.getString(R.string.payment_delete_mode_button_yes), (dialog, which) -> {
                        deletePaymentMode(paymentMode);
                        dialog.dismiss();
                    });
                    removeBuilder.setNegativeButton(context.getString(R.string.payment_delete_mode_button_no), (dialog, which) -> dialog.dismiss());
                    // show() builds and displays the dialog and returns it, and the return value
                    // is stored for the check above.
                    deletePaymentAlert = removeBuilder.show();
                }
            });
        }

        catch(Exception ex)
        {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

    }

    @Override
    public int getItemCount() {
        return this.paymentModes.size();
    }

    public void updatePaymentModes(ArrayList<PaymentMode> modes) {
        this.paymentModes = modes;
        notifyDataSetChanged();
    }

    public ArrayList<PaymentMode> getPaymentModes() {
        return paymentModes;
    }

    /**
     * Copies six fields into the object already at the position rather than replacing it, so other
     * references to that object see the new values. An out-of-range position throws.
     */
    public void updatePaymentMode(PaymentMode mode, int position) {
        PaymentMode updateItem = paymentModes.get(position);
        updateItem.setAmount(mode.getAmount());
        updateItem.setBankName(mode.getBankName());
        updateItem.setCheckNumber(mode.getCheckNumber());
        updateItem.setDate(mode.getDate());
        updateItem.setFavorOf(mode.getFavorOf());
        updateItem.setType(mode.getType());
        notifyItemChanged(position);
    }

    /**
     * The inserted position comes from indexOf after adding, which is the first element equal to
     * the new mode.
     */
    public void addPaymentMode(PaymentMode mode) {
        paymentModes.add(mode);
        notifyItemInserted(paymentModes.indexOf(mode));
    }

    public void deletePaymentMode(PaymentMode mode) {
        // The index is read before removing, since after remove the entry would no longer be
        // found.
        notifyItemRemoved(paymentModes.indexOf(mode));
        paymentModes.remove(mode);

        // The remove event carries only the mode, with no index, because the entry is already gone
        // from the list.
        if (EventBus.getDefault().hasSubscriberForEvent(PaymentModeEvent.class)) {
            EventBus.getDefault().post(new PaymentModeEvent(PaymentModeEvent.EVENT_TYPE_REMOVE, mode));
        }
    }


    class PaymentModeHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private View itemMainView;
        private TextView bankName;
        private TextView amount;
        private TextView subtitle;
        private ImageView delete;

        private PaymentModeHolder(View itemView) {
            super(itemView);
            this.itemMainView = itemView.findViewById(R.id.itemMainView);
            this.icon = itemView.findViewById(R.id.iv_row_payment_icon);
            this.bankName = itemView.findViewById(R.id.tv_row_payment_bank_name);
            this.amount = itemView.findViewById(R.id.tv_row_payment_amount);
            this.subtitle = itemView.findViewById(R.id.tv_row_payment_subtitle);
            this.delete = itemView.findViewById(R.id.iv_row_payment_delete);

        }

        /**
         * Resets every field a case can set, and makes the delete icon visible again so only cash
         * rows that meet the condition hide it.
         */
        public void clear() {
            icon.setImageDrawable(null);
            bankName.setText("");
            amount.setText("");
            subtitle.setText("");
            delete.setVisibility(View.VISIBLE);
        }
    }

}
