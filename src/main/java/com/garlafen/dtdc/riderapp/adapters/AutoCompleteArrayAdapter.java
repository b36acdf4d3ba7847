/*
 * Supplies pickup customer codes as suggestions to an auto-complete field by asking the server
 * whenever the typed text is longer than two characters. The filter's performFiltering runs the
 * blocking search and packs the codes together with the full customer records into one result.
 * publishResults then swaps both lists in at the same moment, so they stay aligned. getCount and
 * getItem read only the code list, and getPickupCustomerForCode finds the matching record in the
 * customer list once a code is chosen.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.PickupCustomer;
import com.garlafen.dtdc.riderapp.models.SearchAdhocPickupCustomerResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

public class AutoCompleteArrayAdapter extends ArrayAdapter<String> implements Filterable {
    private static final String TAG = "AutoCompleteArray";
    /**
     * The two lists are parallel: the code at index n comes from the customer at index n, because
     * the codes are built by walking the customers in order.
     */
    private List<String> pickupCustomerCodeList = new ArrayList<>();
    private List<PickupCustomer> pickupCustomerList = new ArrayList<>();

    public AutoCompleteArrayAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    /**
     * The count comes from the filtered codes, not from items stored in the ArrayAdapter itself.
     */
    public int getCount() {
        return pickupCustomerCodeList.size();
    }

    public String getItem(int index) {
        // An index past the end returns an empty string instead of throwing.
        if (index <= pickupCustomerCodeList.size() - 1) {
            return pickupCustomerCodeList.get(index);
        } else {
            return "";
        }
    }

    public Filter getFilter() {
        Filter myFilter = new Filter() {

            // Runs on the Filter's worker thread, so the blocking network call is allowed here;
            // the results are built into new lists that are swapped in on the main thread.
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Input of two characters or fewer skips the network call; values then stays null
                // and count 0, so publishResults keeps the current lists and invalidates the view.
                if (constraint != null && constraint.toString().length() > 2) {
                    List<String> codeList = new ArrayList<>();
                    List<PickupCustomer> customerList = new ArrayList<>();
                    try {
                        // Both lists start empty so a failed call leaves no stale
                        // suggestions.
                        Call<SearchAdhocPickupCustomerResponse> call = RiderApplication.riderService.getAdHocCustomer(HeaderGenerator.createHeaderMap(getContext()),
                                constraint.toString());
                        // body() is read right after the synchronous execute. Any exception here,
                        // including a network failure, goes to the catch below, and an empty code
                        // list is published.
                        SearchAdhocPickupCustomerResponse resp = call.execute().body();
                        customerList = resp.getData();
                        for (PickupCustomer pickupCustomer: customerList)
                            codeList.add(pickupCustomer.getCode());
                    } catch (Exception e) {
                        // Only an unknown host is shown to the user, as a no-internet toast; other
                        // failures are only logged.
                        if (e instanceof UnknownHostException) {
                            ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                        }
                        Log.e("myException", e.getMessage());
                    }
                    // Both lists travel in the single values slot: index 0 holds the codes and
                    // index 1 the customers, which matches the casts in publishResults.
                    filterResults.values = new Object[]{codeList, customerList};
                    filterResults.count = codeList.size();
                    Log.w(TAG, constraint + " " + Arrays.toString(codeList.toArray()));
                }
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence contraint, FilterResults results) {
                if (results != null && results.values != null) {
                    Object[] lists = (Object[]) results.values;
                    pickupCustomerCodeList = (List<String>) lists[0];
                    pickupCustomerList = (List<PickupCustomer>) lists[1];
                }
                // A positive count redraws the dropdown; a count of zero calls
                // notifyDataSetInvalidated instead.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return myFilter;
    }

    /**
     * Looks for an exact, case-sensitive code match and returns null when the code is not in the
     * latest results.
     */
    public PickupCustomer getPickupCustomerForCode(String pickupCustomerCode) {
        for (PickupCustomer pickupCustomer : pickupCustomerList) {
            if (pickupCustomer.getCode().equals(pickupCustomerCode))
                return pickupCustomer;
        }
        return null;
    }

}
