/*
 * Shows the consignments kept in the application's bulk array as rows, each with its reference
 * number and an editable runsheet (DRS) number. The adapter keeps no list of its own: typing, scan
 * results, the copy-down button and drag reordering all write straight into the Consignment
 * objects returned by riderApplication.getBulkArray().getConsignments(). A runsheet number saved
 * in shared preferences under LAST_DRS_NUMBER fills consignments that have none. Reorders are
 * passed to the list-changed listener. Most methods catch any exception, print it and report it as
 * a non-fatal to Crashlytics instead of throwing.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.listeners.OnConsignmentListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.ui.fragments.RunsheetFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperAdapter;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperViewHolder;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.List;

public class RunsheetAdapter extends RecyclerView.Adapter<RunsheetAdapter.RunSheetViewHolder> implements ItemTouchHelperAdapter {

    private RiderApplication riderApplication;
    private RunsheetFragment runsheetFragment;
    /**
     * Set to the reference number of the row whose copy button was tapped.
     */
    private String duplicatedRefNo = "";

    private OnStartDragListener mDragStartListener;
    private OnConsignmentListChangedListener mListChangedListener;

    @Override
    public void onItemDismiss(int position) {

    }

    public RunsheetAdapter(RiderApplication riderApplication, RunsheetFragment runsheetFragment, OnStartDragListener onStartDragListener, OnConsignmentListChangedListener mListChangedListener) {
        this.riderApplication = riderApplication;
        this.runsheetFragment = runsheetFragment;
        this.mDragStartListener = onStartDragListener;
        this.mListChangedListener = mListChangedListener;
    }

    /**
     * Removing first and then inserting at toPosition moves one item. For example, moving 0 to 2
     * in [A, B, C] gives [B, C] and then [B, C, A]. notifyItemMoved animates only that row, and
     * the listener then receives the whole reordered list.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        try {

            Consignment prev = riderApplication.getBulkArray().getConsignments().get(fromPosition);
            riderApplication.getBulkArray().getConsignments().remove(fromPosition);
            riderApplication.getBulkArray().getConsignments().add(toPosition, prev);
            notifyItemMoved(fromPosition, toPosition);
            mListChangedListener.onConsignmentListChanged(riderApplication.getBulkArray().getConsignments());

        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

    }

    /**
     * Row holder whose annotated fields are filled by the generated binding class; it also relays
     * drag start to the adapter's drag listener.
     */
    static class RunSheetViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        private OnStartDragListener mDragStartListener;


        public RunSheetViewHolder(View itemView, OnStartDragListener onStartDragListener) {
            super(itemView);

            try {
                // Because the listener is assigned after bind, a binding failure also leaves
                // mDragStartListener null.
                ButterKnife.bind(this, itemView);
                mDragStartListener = onStartDragListener;
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }


        }

        @BindView(R.id.tv_runsheet_title)
        TextView tvRunsheetTitle;

        @BindView(R.id.et_runsheet_number)
        AppCompatEditText etRunsheetNumber;

        @BindView(R.id.ll_runsheet_content)
        LinearLayout llRunsheetContent;

        @BindView(R.id.v_runsheet_divider)
        View vRunsheetDivider;

        @BindView(R.id.bt_runsheet_scan)
        ImageButton btScan;

        @BindView(R.id.bt_runsheet_duplicate)
        ImageButton btDuplicate;

        /**
         * Resets state carried over from the holder's previous row; onBindViewHolder shows the
         * copy button again when the list has more than one item.
         */
        public void clear() {

            try {
                tvRunsheetTitle.setText("");
                btDuplicate.setVisibility(View.GONE);
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }
        }

        /**
         * Tints the row with a translucent colour while it is picked up and asks the drag listener
         * to start dragging this holder.
         */
        @Override
        public void onItemSelected() {

            try {
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                mDragStartListener.onStartDrag(RunSheetViewHolder.this);
            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }

        }

        /**
         * Restores a transparent background after a drag. API 23 and later use the getColor
         * overload that takes a theme, and older versions use the single-argument form.
         */
        @Override
        public void onItemClear() {

            try {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent, null));
                } else {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));

                }


            } catch (Exception ex) {
                ex.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
            }

        }
    }

    @NonNull
    @Override
    public RunSheetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null if anything inside the try fails, so that null is what gets returned.
        RunSheetViewHolder viewHolder = null;
        try {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.runsheet_list_index, parent, false);

            viewHolder = new RunSheetViewHolder(v, mDragStartListener);
            final RunSheetViewHolder holder = viewHolder;


            // finding the last runsheet number if present
            String previousDrsNumber = RiderUtils.getSharedPrefs(runsheetFragment.getLifecycleActivity()).getString("LAST_DRS_NUMBER", "");
            // When a saved number exists, every consignment without a runsheet number is given
            // it each time a holder is created; numbers already typed or scanned are kept.
            if (!previousDrsNumber.equalsIgnoreCase("")) {
                // For example, with a saved value of 123 and numbers [null, 456], the list becomes
                // [123, 456].
                Log.d("hello", "found last entered runsheet number: " + previousDrsNumber);
                for (int index = 0; index < riderApplication.getBulkArray().getConsignments().size(); index++) {
                    if (riderApplication.getBulkArray().getConsignments().get(index).getDrs_number() == null)
                        riderApplication.getBulkArray().getConsignments().get(index).setDrs_number(previousDrsNumber);

                }
            } else {
                Log.d("hello", "last runsheet number is not present");
            }


            // The watcher is added only once, when the holder is created, and it stays across
            // rebinds. It stores the trimmed text on the consignment at the holder's current
            // adapter position, so it follows the row after moves. It also fires when
            // onBindViewHolder calls setText.
            holder.etRunsheetNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {


                    Log.d("hello", "" + s);
                    if (s != null) {


                        riderApplication.getBulkArray().getConsignments().get(holder.getAdapterPosition()).setDrs_number(s.toString().trim());

                        Log.d("hello", riderApplication.getBulkArray().getConsignments().get(holder.getAdapterPosition()).getReference_number());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    Log.d("hello", "" + s.toString());
                }

            });

            return holder;
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);

        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RunSheetViewHolder holder, int position) {


        try {

            holder.clear();
            // The divider is hidden only when the list has exactly one row.
            if (getItemCount() == 1) holder.vRunsheetDivider.setVisibility(View.GONE);


            holder.tvRunsheetTitle.setText(riderApplication.getBulkArray().getConsignments().get(position).getReference_number());


            // A consignment with no number shows the saved last number, or an empty field when
            // none is saved. Because onCreateViewHolder already fills null numbers when a saved
            // value exists, this branch mostly runs when nothing is saved.
            if (riderApplication.getBulkArray().getConsignments().get(position).getDrs_number() == null) {
                // check for last runsheet number and automatically fill it here
                String lastDrsNumber = RiderUtils.getSharedPrefs(runsheetFragment.getLifecycleActivity()).getString("LAST_DRS_NUMBER", "");
                if (lastDrsNumber.equals("")) holder.etRunsheetNumber.setText("");
                else holder.etRunsheetNumber.setText(lastDrsNumber);

            } else {                                                                // use the runsheet number already stored on the consignment
                holder.etRunsheetNumber.setText(riderApplication.getBulkArray().getConsignments().get(position).getDrs_number());
            }

            holder.btScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's current position to the fragment. That index can be passed
                    // back to updateScannedRunsheetNumber to store the scanned value.
                    runsheetFragment.initiateScan(holder.getAdapterPosition());
                }
            });

            if (riderApplication.getBulkArray().getConsignments().size() > 1) {                     // hide the copy button when list is length 1

                holder.btDuplicate.setVisibility(View.VISIBLE);
                // The copy click listener is attached only to rows other than the last, since the
                // last row has nothing below it to copy into.
                if (holder.getAdapterPosition() != riderApplication.getBulkArray().getConsignments().size() - 1) {             // no copy action on the last item
                    holder.btDuplicate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            duplicatedRefNo = riderApplication.getBulkArray().getConsignments().get(holder.getAdapterPosition()).getReference_number();
                            // Copies whatever text the row's field holds at the moment of the tap,
                            // not the stored consignment value.
                            duplicateRunsheetNumberBelow(holder.getAdapterPosition(), holder.etRunsheetNumber.getText().toString());

                        }
                    });
                }
            }

            // Tags the field with the Consignment shown in this row.
            holder.etRunsheetNumber.setTag(riderApplication.getBulkArray().getConsignments().get(position));


        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }

    }

    /**
     * Writes runsheetNumber into the row at current_position and into every row after it. For
     * example, with 5 rows and current_position 2, rows 2, 3 and 4 change. changes is then 5 - 2 =
     * 3, notifyItemRangeChanged(2, 3) follows, and notifyDataSetChanged redraws every row.
     */
    private void duplicateRunsheetNumberBelow(int current_position, String runsheetNumber) {

        try {
            for (int i = current_position; i < riderApplication.getBulkArray().getConsignments().size(); i++) {

                riderApplication.getBulkArray().getConsignments().get(i).setDrs_number(runsheetNumber);
                Log.d("hello", riderApplication.getBulkArray().getConsignments().get(i).getReference_number() + " " + runsheetNumber);
            }
            int changes = riderApplication.getBulkArray().getConsignments().size() - current_position;
            notifyItemRangeChanged(current_position, changes);
            notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }


    /**
     * TextWatcher that stores the untrimmed text on the consignment at the position last given to
     * updatePosition.
     */
    private class MyCustomEditTextListener implements TextWatcher {

        private int position;

        public void updatePosition(int position) {
            this.position = position;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // no op
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.d("hello", "text changed for position: " + position + " & text is " + s);
            riderApplication.getBulkArray().getConsignments().get(position).setDrs_number(s.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // no op
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the bulk array or its consignment list is null. Other methods call
        // getConsignments() without this check.
        return riderApplication.getBulkArray() == null || riderApplication.getBulkArray().getConsignments() == null ? 0 : riderApplication.getBulkArray().getConsignments().size();
    }

    /**
     * Returns the list object held by the application's bulk array, the same one this adapter
     * reads and writes.
     */
    public List<Consignment> getRunsheetArrayList() {
        return riderApplication.getBulkArray().getConsignments();
    }

    /**
     * Stores a scanned runsheet number for one row. notifyItemChanged then rebinds the row, so the
     * field shows the new value.
     */
    public void updateScannedRunsheetNumber(int index, String data) {

        try {
            riderApplication.getBulkArray().getConsignments().get(index).setDrs_number(data);
            Log.d("hello","Data updated is: "+riderApplication.getBulkArray().getConsignments().get(index).getDrs_number());
            notifyItemChanged(index);
        } catch (Exception ex) {
            ex.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(ex);
        }
    }


}
