/*
 * Shows a plain Dialog that lists strings and has a search box, which filters them through
 * PickerWithSearchAdapter. Picking a row reports that row's index in the full list to an optional
 * listener, writes the row's text into a supplied TextView and closes the dialog. When booking
 * customers are set, each change to the search text also recomputes the mark index passed to the
 * adapter, so setBookingCustomerList should be called before the user types. onStop detaches the
 * text watcher.
 */
package com.garlafen.dtdc.riderapp.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.adapters.PickerWithSearchAdapter;
import com.garlafen.dtdc.riderapp.models.BookingCustomer;

import java.util.List;

public class PickerWithSearchDialog extends Dialog {

    private final String TAG = PickerWithSearchDialog.class.getSimpleName();
    private PickerWithSearchAdapter adapter;
    private PickerWithSearchDialog.OnPickerItemClickedListener mListener;
    private ListView listView;
    private EditText filterText = null;
    private List<String> mData;
    private int markIndex;
    private View showResultInView;
    private TextView tvDialogTitle;

    private List<BookingCustomer> bookingCustomers = null;
    /**
     * onTextChanged counts, starting from -1, the customers whose lower-cased name starts with the
     * typed text and whose isMapped is true. One match gives 0 and none gives -1, and the adapter
     * receives that mark index before filtering. With no customers set, -1 replaces the markIndex
     * given to the constructor.
     */
    private TextWatcher filterTextWatcher = new TextWatcher() {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            int unmappedCount = -1;
            if (bookingCustomers != null && !bookingCustomers.isEmpty()) {
                for (BookingCustomer bookingCustomer : bookingCustomers) {
                    if ((bookingCustomer.getName().toLowerCase().indexOf(s.toString().toLowerCase()) == 0) && bookingCustomer.isMapped()) {
                        unmappedCount++; }
                }
            }
            adapter.setMarkIndex(unmappedCount);
            adapter.getFilter().filter(s);
        }

    };

    /**
     * showResultInView must be a TextView, because the click handler casts it to one.
     */
    public PickerWithSearchDialog(@NonNull Context context, View showResultInView, List<String> data, int markIndex) {

        super(context);
        this.markIndex = markIndex;
        this.showResultInView = showResultInView;
        // The content view has to be set first, because the findViewById calls below need the
        // inflated layout.
        this.setContentView(R.layout.dialog_picker_search_dialog);

        tvDialogTitle = findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tvDialogTitle);

        filterText = (EditText) findViewById(R.id.et_dialog_search);
        filterText.addTextChangedListener(filterTextWatcher);

        mData = data;
        listView = (ListView) findViewById(R.id.List);
        adapter = new PickerWithSearchAdapter(context, data);
        adapter.setMarkIndex(markIndex);
        listView.setAdapter(adapter);

        // The position i counts rows in the filtered list, so the clicked text is looked up in the
        // full mData to report its original index. Text that is not found gives -1, and duplicate
        // text reports its first match.
        listView.setOnItemClickListener((adapterView, view1, i, l) -> {
            String clickedItem = listView.getItemAtPosition(i).toString();
            if (mListener != null)
                mListener.onClick(findInList(clickedItem, mData));
            if (clickedItem != null) {
                ((TextView)showResultInView).setText(clickedItem);
                dismiss();
            }
        });
    }

    public interface OnPickerItemClickedListener {

        void onClick(int position);
    }

    public void setListener(PickerWithSearchDialog.OnPickerItemClickedListener listener) {
        mListener = listener;
    }

    public void setBookingCustomerList(List<BookingCustomer> bookingCustomers) {
        this.bookingCustomers = bookingCustomers;
    }

    @Override
    public void onStop() {
        filterText.removeTextChangedListener(filterTextWatcher);
    }

    /**
     * Returns -1 when either argument is null; otherwise it returns indexOf's first match, or -1.
     */
    private int findInList(String item, List<String> items) {

        int index = -1;
        if (item != null && items != null) {
            index = items.indexOf(item);
        }
        return index;
    }

    /**
     * Also writes the title into the layout's own title view, because the window title is not
     * shown in this custom layout.
     */
    @Override
    public void setTitle(CharSequence title) {

        super.setTitle(title);
        tvDialogTitle.setText(title);
    }
}
