/*
 * Supplies customer-code suggestions to an auto-complete field by querying the server for
 * customers that match the typed text. The network call runs synchronously in performFiltering on
 * the Filter's worker thread. publishResults then swaps in both the customer list and the parallel
 * list of their codes, which getCount, getItem and getBookingCustomerForCode read. The listener's
 * show and hide bracket each search of three or more characters, and hide is also called for
 * shorter input. A code picked from the suggestions maps back to its full customer through
 * getBookingCustomerForCode.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.BookingCustomer;
import com.garlafen.dtdc.riderapp.models.SearchBookingCustomerResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BookingAutoCompleteArrayAdapter extends ArrayAdapter<String> implements Filterable {
    /**
     * Holds the codes of bookingCustomerList in the same order; publishResults replaces both lists
     * together.
     */
    private List<String> bookingCustomerCodeList;
    private List<BookingCustomer> bookingCustomerList;
    private LoaderShowHideListener mListener;

    public BookingAutoCompleteArrayAdapter(Context context, int resource, LoaderShowHideListener mListener) {
        super(context, resource);
        bookingCustomerCodeList = new ArrayList<>();
        bookingCustomerList = new ArrayList<>();
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return bookingCustomerCodeList.size();
    }

    @Override
    public String getItem(int position) {
        // Returns null when there are no suggestions, instead of indexing an empty list.
        if (bookingCustomerCodeList == null || bookingCustomerCodeList.size() == 0)
            return null;

        return bookingCustomerCodeList.get(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                Log.d("performFiltering", "called");
                // Only three or more characters trigger a request. For null or shorter input, such
                // as "ab", values stays null and count stays 0.
                if (constraint != null && constraint.toString().length() > 2) {
                    mListener.show();
                    try {
                        // Results are gathered here and handed to the shared lists in
                        // publishResults, on the UI thread.
                        List<BookingCustomer> customers = new ArrayList<>();
                        filterResults.values = customers;

                        Call<SearchBookingCustomerResponse> call = RiderApplication.riderService.getBookingCustomer(
                                HeaderGenerator.createHeaderMap(getContext()), constraint.toString());

                        // execute blocks this worker thread until the reply arrives. Retrofit
                        // gives a null body for an unsuccessful HTTP status.
                        SearchBookingCustomerResponse response = call.execute().body();

                        // A null body or null data makes a NullPointerException, which the catch
                        // below swallows, leaving the results empty.
                        List<BookingCustomer> data = response.getData();
                        // Any customer without a code aborts the search with empty results
                        for (BookingCustomer obj : data) {
                            if (obj.getCode() == null)
                                return filterResults;
                        }
                        filterResults.values = data;
                    } catch (Exception obj) {
                        // Only an unknown host, meaning no network, shows a toast. Other failures
                        // leave the empty result without notice.
                        if (obj instanceof UnknownHostException) {
                            ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                        }
                    }

                    // values was set to an empty list before the request, so it is never null
                    // here, and any failure yields a count of 0.
                    filterResults.count = ((List<?>) filterResults.values).size();
                }
                mListener.hide();
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Lists are replaced only when values exist. For short input values is null, so
                // the previous suggestions are kept, but the count of 0 invalidates the dropdown.
                if (results != null && results.values != null) {
                    List<BookingCustomer> customers = (List<BookingCustomer>) results.values;
                    List<String> codes = new ArrayList<>();
                    for (BookingCustomer obj : customers) {
                        codes.add(obj.getCode());
                    }
                    bookingCustomerList = customers;
                    bookingCustomerCodeList = codes;
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };

    }

    /**
     * Linear search by code over the last published customers; returns the first match, or null.
     * Every stored customer has a non-null code, because performFiltering discards any response
     * that contains a null code.
     */
    public BookingCustomer getBookingCustomerForCode(String code) {
        for (BookingCustomer bookingCustomer : bookingCustomerList) {
            if (bookingCustomer.getCode().equals(code)) {
                return bookingCustomer;
            }
        }
        return null;
    }

    public interface LoaderShowHideListener {
        void show();
        void hide();
    }
}
