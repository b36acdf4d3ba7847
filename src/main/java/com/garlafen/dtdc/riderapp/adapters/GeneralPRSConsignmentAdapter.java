/*
 * Lists pickup tasks as tappable rows showing the task reference, a reverse or forward label, an
 * optional type tag and a future marker, with text search over the reference number. The
 * constructor keeps the caller's list as the visible list and copies its items into
 * searchListItems, and filter() empties the visible list and refills it from that copy. Each tap
 * flips a row's checkbox, stores the checked state and an acceptance time on the PickupTask, then
 * calls the fragment's setCount(). returnSearchedList() hands back the visible list with any
 * selections made on it.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.ui.fragments.PreparePRSFragment;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class GeneralPRSConsignmentAdapter extends RecyclerView.Adapter<GeneralPRSConsignmentAdapter.PreparePRSViewHolder> {

    private boolean isMarkAllowed;
    private boolean areAllValuesMarked;
    /**
     * Serves as the tap callback through setCount() and as the Context for the default tag color.
     */
    private PreparePRSFragment preparePRSFragment;

    /**
     * The visible list is the same object the caller passed in, so filter() clearing and refilling
     * it changes the caller's list too.
     */
    private ArrayList<PickupTask> listItems;

    /**
     * filter() only ever draws from this copy, so the visible list after a search holds just items
     * that were present at construction.
     */
    private ArrayList<PickupTask> searchListItems;

    private Context context;

    public GeneralPRSConsignmentAdapter(PreparePRSFragment preparePRSFragment, ArrayList<PickupTask> listItems, boolean isMarkAllowed, boolean areAllValuesMarked) {
        try {
            this.listItems = listItems;
            this.preparePRSFragment = preparePRSFragment;
            this.isMarkAllowed = isMarkAllowed;
            this.areAllValuesMarked = areAllValuesMarked;

            searchListItems = new ArrayList<>();
            // Copies references to the same PickupTask objects, so a checked flag set through one
            // list shows in the other.
            searchListItems.addAll(this.listItems);
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @NonNull
    @Override
    public PreparePRSViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;

        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.prs_list_element_mark_layout, parent, false);
        } catch (Exception e) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return new PreparePRSViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull PreparePRSViewHolder holder, int position) {
        try {
            // clear() hides both direction labels, the tag and the COD icon first, so the steps
            // below decide afresh which ones show.
            holder.clear();
            GradientDrawable drawable = (GradientDrawable) holder.tvReverse.getBackground().mutate();
            GradientDrawable drawableForward = (GradientDrawable) holder.tvForward.getBackground().mutate();

            if (!isMarkAllowed) {
                holder.checkBox.setVisibility(View.GONE);
            }

            if (areAllValuesMarked) {
                holder.checkBox.setChecked(true);
            }

            holder.title.setText(listItems.get(position).getTask_reference_number());
            holder.checkBox.setChecked(listItems.get(holder.getAdapterPosition()).getTaskIsChecked());

            // Exactly one of the reverse and forward labels is shown per row, each with its own
            // fixed color.
            if (listItems.get(position).isIs_reverse()) {
                holder.tvReverse.setVisibility(View.VISIBLE);
                drawable.setColor(Color.parseColor("#D0021B"));
            } else {
                holder.tvForward.setVisibility(View.VISIBLE);
                drawableForward.setColor(Color.parseColor("#065492"));
            }

            // A tag of "ecom" in any case is shown as is; any other non-empty tag shows the pickup
            // type instead, if that is non-empty; a null or empty tag leaves the tag hidden.
            String tagToShow = listItems.get(position).getTagToShow();
            if (tagToShow != null && !tagToShow.isEmpty()) {
                if (tagToShow.equalsIgnoreCase("ecom")) {
                    holder.tvItemType.setVisibility(View.VISIBLE);
                    holder.tvItemType.setText(tagToShow);
                } else {
                    if (listItems.get(position).getPickup_type() != null && !listItems.get(position).getPickup_type().equalsIgnoreCase("")) {
                        holder.tvItemType.setVisibility(View.VISIBLE);
                        holder.tvItemType.setText(listItems.get(position).getPickup_type());
                    }
                }
            }

            // The tag background is mutated like the labels, so each row's color stays its own; a
            // null bg_color falls back to the app's service type color.
            GradientDrawable backgroundTag = (GradientDrawable) holder.tvItemType.getBackground().mutate();

            if (listItems.get(position).getBg_color() != null) {
                backgroundTag.setColor(Color.parseColor(listItems.get(position).getBg_color()));
            } else {
                backgroundTag.setColor(RiderUtils.getColor(preparePRSFragment.getContext(), R.color.service_type_background_color));
            }

            // Set in both branches, so a recycled row always matches its task without help from
            // clear().
            if (listItems.get(position).isFuture()) {
                holder.tagFuture.setVisibility(View.VISIBLE);
            } else {
                holder.tagFuture.setVisibility(View.GONE);
            }
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A holder whose item was removed or is being reset reports NO_POSITION, and
                    // the tap is ignored.
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    holder.checkBox.toggle();
                    listItems.get(holder.getAdapterPosition()).setTaskIsChecked(holder.checkBox.isChecked());
                    listItems.get(holder.getAdapterPosition()).setAcceptance_time(RiderUtils.getCurrentTimestamp());
                    // Called after the flag is stored, so the fragment's recount sees the new
                    // state.
                    preparePRSFragment.setCount();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class PreparePRSViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;

        AppCompatCheckBox checkBox;

        protected RelativeLayout parentLayout;

        TextView tvItemType, tvReverse, tvForward, tagFuture;
        ImageView codImage = null;

        PreparePRSViewHolder(View view) {
            super(view);

            try {
                checkBox = view.findViewById(R.id.cb_generic_element);
                title = view.findViewById(R.id.tv_generic_element);
                parentLayout = view.findViewById(R.id.rl_generic_layout);
                tvItemType = view.findViewById(R.id.tv_task_type);
                codImage = view.findViewById(R.id.iv_cod_imageView);
                tvReverse = view.findViewById(R.id.tv_reverse_type);
                tvForward = view.findViewById(R.id.tv_forward_type);
                tagFuture = view.findViewById(R.id.tagFuture);
                tagFuture = view.findViewById(R.id.tagFuture);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        public void clear() {
            try {
                title.setText("");
                tvItemType.setText("");
                tvItemType.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
                tvReverse.setVisibility(View.GONE);
                tvForward.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    public void filter(String textToSearch) {
        try {
            // Both the query and each reference are lower-cased with the default locale, so the
            // match ignores case; for example "ab1" matches the reference "XAB12".
            String charText = textToSearch.toLowerCase(Locale.getDefault());
            // listItems is cleared at once and the view is notified at once.
            listItems.clear();
            // An empty query restores every item from the snapshot.
            if (charText.length() == 0) {
                listItems.addAll(searchListItems);
            } else {
                for (PickupTask modal : searchListItems) {

                    // A task with a null reference number throws here; the catch reports it and
                    // notifyDataSetChanged is skipped, leaving the list as refilled so far.
                    String referenceNumber = modal.getTask_reference_number();
                    if ((referenceNumber.toLowerCase().toLowerCase(Locale.getDefault()))
                            .contains(charText)) {
                        listItems.add(modal);
                    }
                }
            }
            // One full refresh after rebuilding, since items can both drop out and come back.
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the live visible list, not a copy, so after a search it holds only the matching
     * tasks.
     */
    public ArrayList<PickupTask> returnSearchedList() {
        return this.listItems;
    }
}
