/*
 * Lists pickup failure reasons as radio-button rows and, when a BulkPickupArray is given, records
 * the chosen one into its first pickup task. A boolean array parallel to the reason list marks the
 * chosen row. A click clears every flag, sets its own, stores the reason id and redraws; binding
 * then checks only the flagged row and shows a free-text box when its reason is named other or
 * others. Text typed in that box becomes the task's failure reason, while any other reason stores
 * its own name. With isFromNprDialog set, choosing such a reason also scrolls the given ScrollView
 * to the bottom.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.UndeliveredReasons;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

public class PickupFailedReasonsAdapter extends RecyclerView.Adapter<PickupFailedReasonsAdapter.UndeliveredReasonsViewHolder> {
    private ArrayList<UndeliveredReasons> listOfReasonsUndelivered;
    private BulkPickupArray bulkPickupArray = null;
    private Context context;
    private boolean[] flaggedList; // to change the view of the selected undelivered reason item.
    private boolean isFromNprDialog;
    /**
     * Latest text typed into any row's free-text box, also written into the first pickup task.
     */
    private String failureReason = "";
    private ScrollView scrollView;

    /**
     * If the reason list is null, the size lookup throws and is caught, leaving flaggedList,
     * isFromNprDialog and scrollView unset.
     */
    public PickupFailedReasonsAdapter(Context context, ArrayList<UndeliveredReasons> listOfReasonsUndelivered, BulkPickupArray bulkPickupArray, boolean isFromNprDialog, ScrollView scrollView) {
        try {
            this.context = context;
            this.listOfReasonsUndelivered = listOfReasonsUndelivered;
            this.bulkPickupArray = bulkPickupArray;
            // The flag array is sized only here and indexed by row position, so the reason list
            // has to keep this size while the adapter is in use.
            flaggedList = new boolean[this.listOfReasonsUndelivered.size()]; //  Filling the flaglist with default values(false).
            this.isFromNprDialog = isFromNprDialog;
            this.scrollView = scrollView;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public UndeliveredReasonsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        try {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_failed_reason_item_layout, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        // If inflation failed, a null view is still passed on to the holder.
        return new UndeliveredReasonsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final UndeliveredReasonsViewHolder holder, final int position)
    {
        try
        {
            holder.rbUndeliveredReason.setChecked(false);
            holder.rbUndeliveredReason.setText(listOfReasonsUndelivered.get(position).getReasonObject().getName());
            if (Build.VERSION.SDK_INT >= 16)
                holder.rbUndeliveredReason.setPaddingRelative(40, 10, 40, 10);

            holder.rbUndeliveredReason.setChecked(listOfReasonsUndelivered.get(position).isSelected());
            holder.rbUndeliveredReason.setTag(position);

            holder.rbUndeliveredReason.setTextColor(R.color.Graphites);
            holder.edUndeliveredResonOthersInputBox.setId(position);

            // The text box shows only on the flagged row whose reason name is "other" or "others",
            // ignoring case; for example, a flagged "Others" row shows it and an unflagged one
            // does not.
            if (listOfReasonsUndelivered.get(position).getReasonObject().getName().equalsIgnoreCase("other") && flaggedList[position])
                holder.edUndeliveredResonOthersInputBox.setVisibility(View.VISIBLE); //  Enbaling the edit text
            else if(listOfReasonsUndelivered.get(position).getReasonObject().getName().equalsIgnoreCase("others") && flaggedList[position])
                holder.edUndeliveredResonOthersInputBox.setVisibility(View.VISIBLE);
            else
                holder.edUndeliveredResonOthersInputBox.setVisibility(View.GONE);

            // Replaces any listener left on a recycled button with one that does nothing, so the
            // setChecked call that follows triggers no action.
            holder.rbUndeliveredReason.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {

                }
            });

            // Overrides the isSelected state set above, so the check mark shown always follows
            // flaggedList.
            holder.rbUndeliveredReason.setChecked(flaggedList[position]);
            // Watchers are added, not replaced, so a rebound holder carries several; each writes
            // the same current text.
            holder.edUndeliveredResonOthersInputBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    failureReason = s.toString();
                    if (bulkPickupArray != null) {
                        // Empty text is stored as well, so clearing the box clears the stored
                        // reason.
                        bulkPickupArray.getPickupTasks().get(0).setFailureReason(failureReason);
                    }
                }
            });

            holder.rbUndeliveredReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatRadioButton rb = (AppCompatRadioButton) view;

                    // The tag holds the row position set during binding, not the holder's current
                    // adapter position.
                    int objectId = (int) rb.getTag();

                    // Clearing every flag before setting one keeps at most one row selected.
                    clearArray(); // to 0

                    // to clear the old view (fix for ed-text)
                    holder.clear();

                    flaggedList[objectId] = true; // selecting the current flag

                    // The isSelected values of other reasons are not reset here; only flaggedList
                    // decides what is shown as checked.
                    listOfReasonsUndelivered.get(objectId).setSelected(rb.isChecked());

                    // modifying the bulkPickupAddArray
                    if (bulkPickupArray != null) {
                        String failureReasonId = listOfReasonsUndelivered.get(objectId).getReasonObject().getId();
                        bulkPickupArray.getPickupTasks().get(0).setFailureReasonId(failureReasonId);
                        // Redraws all rows so the previously checked one loses its check; without
                        // a BulkPickupArray no redraw happens.
                        notifyDataSetChanged();

                    }

                    // Uses the same "other"/"others" name test as binding, checked against this
                    // holder's button.
                    if ((listOfReasonsUndelivered.get(objectId).getReasonObject().getName().equalsIgnoreCase("other") || listOfReasonsUndelivered.get(objectId).getReasonObject().getName().equalsIgnoreCase("others")) && holder.rbUndeliveredReason.isChecked()) {
                        holder.edUndeliveredResonOthersInputBox.setVisibility(View.VISIBLE); // enbaling the edit text
                        if (isFromNprDialog) {
                            // The 100 ms delay lets the box's visibility change take effect before
                            // scrolling to the bottom.
                            scrollView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            }, 100);
                        }
                    } else {
                        // Any other reason stores its display name as the failure reason and hides
                        // the keyboard, since no typed text is needed.
                        bulkPickupArray.getPickupTasks().get(0).setFailureReason(listOfReasonsUndelivered.get(objectId).getReasonObject().getName());
                        RiderUtils.hideKeyboard(context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // A null reason list throws here, outside any catch.
        return listOfReasonsUndelivered.size();
    }

    /**
     * Non-static holder; its ButterKnife fields are filled by the generated binding class.
     */
    public class UndeliveredReasonsViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.rb_undelivered_reason)
        AppCompatRadioButton rbUndeliveredReason;
        @BindView(R.id.ll_undelivered_reason_main_layout)
        LinearLayout llUndeliveredReasonMainLayout;
        @BindView(R.id.ed_undelivered_reson_others_input_box)
        EditText edUndeliveredResonOthersInputBox;
        @BindView(R.id.rl_undelivered_reason_outer)
        RelativeLayout rlUndeliveredReasonOuter;

        UndeliveredReasonsViewHolder(View itemView)
        {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Empties the free-text box; the text watchers also run on this change.
         */
        public void clear() {
            try {
                edUndeliveredResonOthersInputBox.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

    }

    /**
     * Sets every flag false; the click handler then sets exactly one back to true.
     */
    private void clearArray()
    {
        for (int i = 0; i < flaggedList.length; i++)
            flaggedList[i] = false;
    }
}
