/*
 * Lists a consignment's pieces in a RecyclerView, with a count and a detail text per row, and lets
 * the rider mark which pieces are delivered, or picked up when the consignment type matches the
 * reverse-type string. The marks are written straight into the consignment's piece status list at
 * the row's index, so the pieces list, the details list and the status list must line up by
 * position. Each checkbox change notifies the partial delivery fragment. Exceptions during
 * creation, binding and type lookup are printed and reported to Crashlytics as non-fatal rather
 * than rethrown.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.ui.fragments.PartialDeliveryFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.List;

public class TaskPiecesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for the empty placeholder row; it differs from the 0 that the default
     * getItemViewType returns for piece rows.
     */
    private static final int EMPTY_VIEW = 10;
    /**
     * Parallel lists read at the same index during binding: piecesList gives the count text and
     * detailsList the detail text.
     */
    private List<String> piecesList, detailsList;
    /**
     * Its piece status list is changed in place by binding and by checkbox changes, so anyone
     * holding this consignment sees the marks.
     */
    private Consignment consignment;
    private int selectedItemCount;
    /**
     * When false, rows show only their two texts, and the checkbox and status list are left
     * untouched.
     */
    private boolean isFromTaskDetailScreen;
    private Context context;
    private PartialDeliveryFragment partialDeliveryFragment;

    public TaskPiecesAdapter(Context context, List<String> piecesCount, List<String> details, Consignment consignment, boolean isFromTaskDetailScreen, PartialDeliveryFragment partialDeliveryFragment) {
        try {
            this.context = context;
            this.piecesList = piecesCount;
            this.detailsList = details;
            this.consignment = consignment;
            this.isFromTaskDetailScreen = isFromTaskDetailScreen;
            this.partialDeliveryFragment = partialDeliveryFragment;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = null;
        try {
            // The empty-state layout gets its own holder and returns here; any other type falls
            // through to a piece row holder below.
            if (viewType == EMPTY_VIEW) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                return new EmptyViewHolder(itemView);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pieces_row_item_layout, parent, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new TaskPiecesAdapter.TaskPiecesItemViewHolder(context, itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder != null) {
            try {
                // Placeholder rows only get the localized no-data text and read none of the lists.
                if (holder.getItemViewType() == EMPTY_VIEW) {
                    ((EmptyViewHolder) holder).tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                } else {
                    TaskPiecesItemViewHolder taskPiecesItemViewHolder = (TaskPiecesItemViewHolder) holder;
                    // If details is shorter than pieces this throws IndexOutOfBoundsException,
                    // which is caught below and reported, leaving the row partly bound.
                    taskPiecesItemViewHolder.tvDetails.setText(detailsList.get(position));
                    taskPiecesItemViewHolder.tvPieces.setText(piecesList.get(position));

                    if (isFromTaskDetailScreen) {
                        // A single piece is always selected and needs no checkbox
                        if (piecesList != null && piecesList.size() == 1) {
                            taskPiecesItemViewHolder.cbItem.setVisibility(View.INVISIBLE);
                            if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(context.getString(R.string.reverse_type))) {
                                consignment.getPiece_status_list().get(position).setPicked_up(true);
                            } else {
                                consignment.getPiece_status_list().get(position).setDelivered(true);
                            }
                        } else {
                            taskPiecesItemViewHolder.cbItem.setVisibility(View.VISIBLE);
                            // A tap anywhere on the row toggles the box, which fires the change
                            // listener set below and so updates the status.
                            taskPiecesItemViewHolder.llParentItem.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppCompatCheckBox cb = taskPiecesItemViewHolder.cbItem;
                                    cb.toggle();
                                }
                            });
                        }

                        // A recycled row's box shows this piece's own status; the previous row's
                        // listener is cleared first so setting the box does not change that piece.
                        PieceObject pieceStatus = consignment.getPiece_status_list().get(position);
                        taskPiecesItemViewHolder.cbItem.setOnCheckedChangeListener(null);
                        // Example: for a reverse-type consignment the box shows this piece's
                        // isPicked_up; for any other type, or a null type, it shows isDelivered.
                        taskPiecesItemViewHolder.cbItem.setChecked(consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(context.getString(R.string.reverse_type)) ? pieceStatus.isPicked_up() : pieceStatus.isDelivered());

                        // Attached only after the box has its initial state, so that the
                        // setChecked above neither writes back to the status list nor notifies the
                        // fragment.
                        taskPiecesItemViewHolder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                                // Writes the box's current state to the same flag the box
                                // displays, so unchecking reverts the piece too; the index is the
                                // position captured when this row was bound.
                                if (taskPiecesItemViewHolder.cbItem.isChecked()) {
                                    if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(context.getString(R.string.reverse_type))) {
                                        consignment.getPiece_status_list().get(position).setPicked_up(true);
                                    } else {
                                        consignment.getPiece_status_list().get(position).setDelivered(true);
                                    }
                                } else {
                                    if (consignment.getConsignment_type() != null && consignment.getConsignment_type().equalsIgnoreCase(context.getString(R.string.reverse_type))) {
                                        consignment.getPiece_status_list().get(position).setPicked_up(false);
                                    } else {
                                        consignment.getPiece_status_list().get(position).setDelivered(false);
                                    }
                                }
                                // The fragment is told after every change, checked or unchecked,
                                // and null is passed as the argument.
                                partialDeliveryFragment.onItemCheckedEvent(null);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the pieces list size, so an empty list gives 0 rows.
        return piecesList.size() > 0 ? piecesList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        try {
            // Returns the placeholder type when the pieces list is empty, otherwise the default
            // type. A null list throws here, is reported, and also falls through to the default
            // type.
            if (piecesList.size() == 0)
                return EMPTY_VIEW;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds the four views of a piece row, which ButterKnife fills from the annotated ids when the
     * holder is constructed.
     */
    static class TaskPiecesItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_pieces_count)
        TextView tvPieces;

        @BindView(R.id.tv_details)
        TextView tvDetails;

        @BindView(R.id.cb_item)
        AppCompatCheckBox cbItem;

        @BindView(R.id.ll_parent_item)
        LinearLayout llParentItem;

        TaskPiecesItemViewHolder(Context context, View itemView) {
            super(itemView);
            try {
                // If binding throws, the failure is reported and some fields may stay null, so
                // binding this row later fails inside onBindViewHolder's catch.
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Inner holder for the placeholder row, with its single title view.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
