/*
 * Supplies drop-off branch suggestions to an auto-complete field, fetched from the server for the
 * typed text. performFiltering runs the request on the Filter's worker thread and packs the branch
 * names and the branches into one two-element array. publishResults unpacks that array into the
 * two parallel lists read by getCount, getItem, getView and getDropOffBranchForName. Rows display
 * the name with the code in parentheses, while getItem yields only the name, which is what
 * getDropOffBranchForName matches. The listener's show and hide bracket each search of three or
 * more characters.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.DropOffBranch;
import com.garlafen.dtdc.riderapp.models.SearchDropOffBranchResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class BookingDropOffBranchAutoCompleteArrayAdapter extends ArrayAdapter<String> implements Filterable {

    /**
     * These are parallel lists: the name at index i belongs to the branch at index i, and
     * publishResults replaces both together.
     */
    private List<String> dropOffBranchNameList = new ArrayList<>();
    private List<DropOffBranch> dropOffBranchList = new ArrayList<>();

    private BookingCompleteLoaderShowHideListener mListener;

    public BookingDropOffBranchAutoCompleteArrayAdapter(Context context, int resource, BookingCompleteLoaderShowHideListener mListener) {
        super(context, resource);
        this.mListener = mListener;
    }

    @Override
    public int getCount() {
        return dropOffBranchNameList.size();
    }

    @Override
    public String getItem(int position) {
        // Returns null when there are no branches, instead of indexing an empty list.
        if (dropOffBranchList == null || dropOffBranchList.size() == 0)
            return null;

        return dropOffBranchNameList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Reuses convertView when given. Otherwise it inflates the platform's one-line dropdown
        // layout, whose root is a TextView, which is what makes the cast below work.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        } else {
            view = convertView;
        }
        DropOffBranch branch = dropOffBranchList.get(position);
        if (branch != null) {
            TextView tvBranchDisplayName = (TextView) view;
            // For example, a branch named Central with code 12 shows as "Central ( 12 )".
            tvBranchDisplayName.setText(branch.getBranchName() + " ( " + branch.getBranchCode() + " )");
        }
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                // At least three characters are needed; otherwise values stays null and count
                // stays 0.
                if (constraint != null && constraint.toString().length() > 2) {
                    mListener.show();
                    // Both lists start empty, so a failed request still publishes a pair of empty
                    // lists.
                    List<String> names = new ArrayList<>();
                    List<DropOffBranch> branches = new ArrayList<>();
                    try {

                        Call<SearchDropOffBranchResponse> call = RiderApplication.riderService.getDropOffBranch(
                                HeaderGenerator.createHeaderMap(getContext()), constraint.toString());

                        SearchDropOffBranchResponse response = call.execute().body();

                        // The response replaces the list reference, so getDropOffBranchForName
                        // afterwards searches the server's list object.
                        branches = response.getData();
                        // Any branch without a name aborts the search with empty results
                        for (DropOffBranch obj : branches) {
                            if (obj.getBranchName() == null) {
                                // This abort publishes an empty name list together with the
                                // fetched branches, and count stays 0, so no suggestions appear.
                                filterResults.values = new Object[]{names, branches};
                                return filterResults;
                            }
                        }
                        for (DropOffBranch obj : branches) {
                            names.add(obj.getBranchName());
                        }
                    } catch (Exception obj) {

                        if (obj instanceof UnknownHostException) {
                            ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                        }
                        Log.e("myException", obj.getMessage());
                    }

                    // FilterResults carries a single value, so the two lists travel together as
                    // {names, branches} and publishResults indexes them as 0 and 1.
                    filterResults.values = new Object[]{names, branches};
                    filterResults.count = names.size();
                }
                mListener.hide();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The instanceof check also rejects the null values from short input. In that case
                // the previous lists are kept while the count of 0 invalidates the dropdown.
                if (results != null && results.values instanceof Object[]) {
                    Object[] lists = (Object[]) results.values;
                    dropOffBranchNameList = (List<String>) lists[0];
                    dropOffBranchList = (List<DropOffBranch>) lists[1];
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
     * Matches on branch name, which is the string getItem returns for a selected suggestion.
     */
    public DropOffBranch getDropOffBranchForName(String branchName) {
        // Linear search by exact name. With duplicate names the earliest branch wins, and null is
        // returned when nothing matches.
        for (DropOffBranch branch : dropOffBranchList) {
            if (branch.getBranchName().equals(branchName)) {
                return branch;
            }
        }
        return null;
    }

    public interface BookingCompleteLoaderShowHideListener {
        void show();
        void hide();
    }
}
