/*
 * Lists the pieces of a booking being edited, one row per piece, showing the dimensions and weight
 * that are set, plus an Add or Edit link. The link opens EditBookingAddPieceDialog for that
 * position, with the adapter as its listener. When the dialog completes, onComplete replaces the
 * piece in the list, passes the list to the UpdatePieceDetailsListener and redraws. The row count
 * comes from the itemCount given to the constructor, not from the list, so the list must hold at
 * least that many entries.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.PieceObject;
import com.garlafen.dtdc.riderapp.ui.dialogs.EditBookingAddPieceDialog;

import java.util.List;

public class EditBookingPieceAdapter extends RecyclerView.Adapter<EditBookingPieceAdapter.EditBookingPieceViewHolder> implements EditBookingAddPieceDialog.OnCompleteListener {

    /**
     * Fixed number of rows; setItems and updatePieceList replace the list but leave this count
     * unchanged.
     */
    private int itemCount;
    private Fragment fragment;
    private List<PieceObject> list;
    private EditBookingAddPieceDialog.OnCompleteListener onCompleteListener;
    private UpdatePieceDetailsListener updatePieceDetailsListener;

    public EditBookingPieceAdapter(int itemCount, Fragment fragment, List<PieceObject> list, UpdatePieceDetailsListener updatePieceDetailsListener) {
        this.itemCount = itemCount;
        this.fragment = fragment;
        this.list = list;
        this.updatePieceDetailsListener = updatePieceDetailsListener;
    }

    /**
     * Replaces the list and redraws. updatePieceList below replaces it without redrawing, so rows
     * keep their old text until they are next bound.
     */
    public void setItems(List<PieceObject> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class EditBookingPieceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.piece_item_sno)
        TextView tvPieceItemSno;

        @BindView(R.id.piece_item_add_edit)
        TextView tvAddEdit;

        @BindView(R.id.ll_item_piece_details)
        LinearLayout llPieceDetails;

        @BindView(R.id.piece_l)
        TextView tvPieceL;

        @BindView(R.id.piece_b)
        TextView tvPieceB;

        @BindView(R.id.piece_h)
        TextView tvPieceH;

        @BindView(R.id.piece_weight)
        TextView tvPieceWeight;

        public EditBookingPieceViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @NonNull
    @Override
    public EditBookingPieceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.edit_booking_piece_item, viewGroup, false);
        return new EditBookingPieceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EditBookingPieceViewHolder holder, int position) {

        PieceObject piece = list.get(position);
        holder.tvPieceItemSno.setText("Piece " + (position + 1) + " Details");
        // The adapter sets itself as the dialog listener on each bind, so completed dialogs report
        // back to onComplete.
        onCompleteListener = this;

        if (list.get(position) != null) {
            PieceObject item = list.get(position);
            if (item != null) {
                boolean flag = false;
                // The four texts are cleared first, so a recycled row does not keep values that
                // the current piece lacks.
                holder.tvPieceL.setText("");
                holder.tvPieceWeight.setText("");
                holder.tvPieceH.setText("");
                holder.tvPieceB.setText("");
                // Each value is a string parsed as a double, so length, weight, height and width
                // must all be numeric. Only values above zero are shown: a length of "0" leaves L
                // blank, while "12.5" shows "L=12.5cm".
                if (Double.parseDouble(item.getLength()) > 0.0) {
                    holder.tvPieceL.setText("L=" + piece.getLength() + "cm");
                    flag = true;
                }
                if (Double.parseDouble(item.getWeight()) > 0.0) {
                    holder.tvPieceWeight.setText("Weight=" + piece.getWeight() + "kg");
                    flag = true;
                }
                if (Double.parseDouble(item.getHeight()) > 0.0) {
                    holder.tvPieceH.setText("H=" + piece.getHeight() + "cm");
                    flag = true;
                }
                if (Double.parseDouble(item.getWidth()) > 0.0) {
                    holder.tvPieceB.setText("B=" + piece.getWidth() + "cm");
                    flag = true;
                }
                // The row switches to "Edit" only if some value was positive; a piece with all
                // zeros shows "Add" with the details hidden.
                if (flag) {
                    holder.tvAddEdit.setText("Edit");
                    holder.llPieceDetails.setVisibility(View.VISIBLE);
                } else {
                    holder.tvAddEdit.setText("Add");
                    holder.llPieceDetails.setVisibility(View.GONE);
                }
            }
        } else {
            holder.tvAddEdit.setText("Add");
            holder.llPieceDetails.setVisibility(View.GONE);
        }

        // The dialog receives the whole list and this position, and is shown through the
        // fragment's child fragment manager.
        holder.tvAddEdit.setOnClickListener(v -> EditBookingAddPieceDialog.newInstance()
                .setPosition(position)
                .setList(list)
                .setListener(onCompleteListener)
                .show(fragment.getChildFragmentManager()));
    }

    public void updatePieceList(List<PieceObject> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onComplete(int position, String l, String b, String h, String weight) {
        // A new PieceObject replaces the old one, storing the strings as given. For example,
        // onComplete(1, "10", "5", "4", "2") sets entry 1, and its next bind shows Edit with
        // L=10cm, B=5cm, H=4cm and Weight=2kg.
        PieceObject piece = new PieceObject();
        piece.setLength(l);
        piece.setWidth(b);
        piece.setHeight(h);
        piece.setWeight(weight);
        list.set(position, piece);
        updatePieceDetailsListener.updateList(list);
        notifyDataSetChanged();
    }

    /**
     * Lets the owner receive the list after each completed edit; it is the same list object the
     * adapter holds.
     */
    public interface UpdatePieceDetailsListener {
        void updateList(List<PieceObject> list);
    }

}
