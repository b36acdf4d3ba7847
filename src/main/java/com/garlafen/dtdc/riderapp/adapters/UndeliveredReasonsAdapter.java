/*
 * Shows a list of non-delivery reasons as radio buttons in a RecyclerView, and a click that checks
 * a reason unselects every other one. The selection is held in two places that click handling
 * keeps in step: the selected flag on each reason in the shared list, and the last checked button
 * view and its position held by the adapter. Each click reports to one of two owners. In partial
 * delivery mode it enables the dialog's okay button and copies the reason into the bulk array;
 * otherwise it hands the clicked reason to the select-reason fragment. getSelectedReason reads the
 * result back from the flags.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.GenericIdName;
import com.garlafen.dtdc.riderapp.models.UndeliveredReasons;
import com.garlafen.dtdc.riderapp.ui.dialogs.PartialDeliveryReasonDialog;
import com.garlafen.dtdc.riderapp.ui.fragments.UndeliveredSelectReasonFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class UndeliveredReasonsAdapter extends RecyclerView.Adapter<UndeliveredReasonsAdapter.UndeliveredReasonsViewHolder> {
    /**
     * These belong to this adapter instance. A new adapter starts with no checked button.
     */
    private AppCompatRadioButton lastChecked;
    /**
     * Index of lastChecked in the list; it starts at 0 and only means something while lastChecked
     * is not null.
     */
    private int lastCheckedPos;
    /**
     * Stored by reference, so selection flags set here are seen by the caller that passed the
     * list.
     */
    ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
    private Context context;
    private UndeliveredSelectReasonFragment undeliveredSelectReasonFragment;
    /**
     * Used only when isFromPartialDeliveryScreen is true; the select-reason fragment is used only
     * when it is false.
     */
    private PartialDeliveryReasonDialog partialDeliveryReasonDialog;
    /**
     * Receives the id and name of the chosen reason in partial delivery mode.
     */
    private BulkArray fragmentBulkAray;
    private boolean isFromPartialDeliveryScreen;

    public UndeliveredReasonsAdapter(Context context, ArrayList<UndeliveredReasons> undeliveredList, UndeliveredSelectReasonFragment undeliveredSelectReasonFragment,
                                     PartialDeliveryReasonDialog partialDeliveryReasonDialog, BulkArray bulkArray, boolean isFromPartialDeliveryScreen) {
        try {
            this.context = context;
            this.listOfReasonsUndelivered = undeliveredList;
            this.undeliveredSelectReasonFragment = undeliveredSelectReasonFragment;
            this.fragmentBulkAray = bulkArray;
            this.isFromPartialDeliveryScreen = isFromPartialDeliveryScreen;
            this.partialDeliveryReasonDialog = partialDeliveryReasonDialog;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @NonNull
    @Override
    public UndeliveredReasonsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.undelivered_reason_item_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new UndeliveredReasonsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull UndeliveredReasonsViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            // Unchecking first, then setting the text and the model's state, resets a recycled
            // button before it shows this reason.
            holder.rbUndeliveredReason.setChecked(false);
            holder.rbUndeliveredReason.setText(listOfReasonsUndelivered.get(position).getReasonObject().getName());
            holder.rbUndeliveredReason.setChecked(listOfReasonsUndelivered.get(position).isSelected());
            // The tag carries the row's position into the click handler, which reads it back as an
            // Integer.
            holder.rbUndeliveredReason.setTag(position);
            holder.rbUndeliveredReason.setTextColor(ContextCompat.getColor(holder.rbUndeliveredReason.getContext(), R.color.Graphites));

            // Any row seeds lastChecked from a preselected item.
            if (listOfReasonsUndelivered.get(position).isSelected() && holder.rbUndeliveredReason.isChecked()) {
                lastChecked = holder.rbUndeliveredReason;
                lastCheckedPos = position;
            }

            holder.rbUndeliveredReason.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                }
            });

            // Keeps a single reason selected across all rows
            holder.rbUndeliveredReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatRadioButton rb = (AppCompatRadioButton) view;
                    int clickedPos = ((Integer) rb.getTag()).intValue();

                    // When a different button becomes checked, the previous one is unchecked in
                    // the UI, every other reason is unselected in the list, and the new button
                    // takes its place.
                    if (rb.isChecked() && lastChecked != rb) {
                        if (lastChecked != null) {
                            lastChecked.setChecked(false);
                            listOfReasonsUndelivered.get(lastCheckedPos).setSelected(false);
                        }
                        for (int i = 0; i < listOfReasonsUndelivered.size(); i++) {
                            if (i != clickedPos) {
                                listOfReasonsUndelivered.get(i).setSelected(false);
                            }
                        }

                        lastChecked = rb;
                        lastCheckedPos = clickedPos;
                    } else {
                        // If the clicked button ends up unchecked and is not the tracked one, the
                        // tracked button is dropped, so the next check skips the uncheck step.
                        if (lastChecked != rb) {
                            lastChecked = null;
                        }
                    }
                    // The clicked reason's flag follows its button's state, whichever branch ran.
                    listOfReasonsUndelivered.get(clickedPos).setSelected(rb.isChecked());

                    if (isFromPartialDeliveryScreen) {
                        // In partial delivery mode nothing is reported unless the clicked reason
                        // ended up selected. The bulk array then gets the id and name of the
                        // reason at this row's bound position.
                        if (listOfReasonsUndelivered.get(clickedPos).isSelected()) {
                            partialDeliveryReasonDialog.enableOkayButon();
                            fragmentBulkAray.setReason_id(listOfReasonsUndelivered.get(position).getReasonObject().getId());
                            fragmentBulkAray.setReason(listOfReasonsUndelivered.get(position).getReasonObject().getName());
                        }
                    } else {
                        // Outside partial delivery mode the fragment gets the clicked reason
                        // whether it was just selected or unselected.
                        undeliveredSelectReasonFragment.setDeliveryProcessValue(listOfReasonsUndelivered.get(clickedPos));
                        undeliveredSelectReasonFragment.setButtonText(listOfReasonsUndelivered.get(clickedPos));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the reason object of the first selected entry in list order. It returns null when
     * none is selected, when the list is empty, or when scanning throws, in which case the
     * exception is reported.
     */
    public GenericIdName getSelectedReason() {
        GenericIdName reason = null;

        try {
            for (UndeliveredReasons undeliveredReasons : getUndeliveredList()) {
                if (undeliveredReasons.isSelected()) {
                    reason = undeliveredReasons.getReasonObject();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return reason;
    }

    @Override
    public int getItemCount() {
        // Rows map one to one to reasons; a null list would throw here, outside any catch.
        return listOfReasonsUndelivered.size();
    }

    /**
     * Holds a reason row's four views, which ButterKnife fills from the annotated ids when the
     * holder is constructed.
     */
    public class UndeliveredReasonsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_undelivered_reason)
        AppCompatRadioButton rbUndeliveredReason;

        @BindView(R.id.ll_undelivered_reason_main_layout)
        LinearLayout llUndeliveredReasonMainLayout;

        @BindView(R.id.ed_undelivered_reson_others_input_box)
        AppCompatEditText edUndeliveredResonOthersInputBox;

        @BindView(R.id.rl_undelivered_reason_outer)
        RelativeLayout rlUndeliveredReasonOuter;

        public UndeliveredReasonsViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets only the views, unchecking the button and emptying the input box; the reason's
         * selected flag in the list keeps its value.
         */
        public void clear() {
            try {
                rbUndeliveredReason.setChecked(false);
                edUndeliveredResonOthersInputBox.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Returns the same list object the adapter changes, not a copy.
     */
    public ArrayList<UndeliveredReasons> getUndeliveredList() {
        return listOfReasonsUndelivered;
    }
}
