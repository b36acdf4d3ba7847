/*
 * Suggests state names for an auto-complete field, searched on the server within the country held
 * by the adapter. performFiltering calls the listener's show, fetches state records for text
 * longer than two characters when a country is set, and calls hide. publishResults replaces the
 * record list and refills the name list in the same order, so their indexes match. getState maps a
 * chosen name back to its StateModel, and updateCountry affects only later searches.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.StateModel;
import com.garlafen.dtdc.riderapp.models.StateResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AutoCompleteStateAdapter extends ArrayAdapter<String> implements Filterable {
    private List<StateModel> stateModelList = new ArrayList<>();
    private List<String> stateNameList = new ArrayList<>();
    /**
     * An empty string means no search is made; an empty list is then published, which clears the
     * suggestions.
     */
    private String country;
    private LoaderShowHideListener mListener;

    public interface LoaderShowHideListener {
        void show();

        void hide();
    }

    public AutoCompleteStateAdapter(Context context, String country, int resId, LoaderShowHideListener listener) {
        super(context, resId);
        this.mListener = listener;
        this.country = country;
    }

    public int getCount() {
        return stateNameList.size();
    }

    @Nullable
    public String getItem(int index) {
        // Returns null when the name list is empty.
        return stateNameList == null || stateNameList.size() == 0 ? null : stateNameList.get(index);
    }

    public Filter getFilter() {
        return new Filter() {
            @NonNull
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                Log.d("performFiltering", "called");
                if (charSequence != null) {
                    if (charSequence.toString().length() > 2) {
                        mListener.show();
                        // Starts empty and is filled with addAll, so if anything fails before
                        // then, the empty list is still published and old suggestions are cleared.
                        List<StateModel> models = new ArrayList<>();
                        try {
                            if (!country.equals("")) {
                                Call<StateResponse> call = RiderApplication.riderService.getStateList(HeaderGenerator.createHeaderMap(getContext()),
                                        charSequence.toString(), country);
                                StateResponse resp = call.execute().body();
                                // Copies the response data into the local list instead of keeping
                                // the response's own list.
                                models.addAll(resp.getData());
                            }
                        } catch (Exception e) {
                            if (e instanceof UnknownHostException) {
                                ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                            }
                        }
                        // For text of two characters or fewer this branch is skipped, values stays
                        // null and the current lists stay in place.
                        filterResults.values = models;
                        filterResults.count = models.size();
                    }
                }
                mListener.hide();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.values != null) {
                    stateModelList = (List<StateModel>) filterResults.values;
                    // Refills the existing name list in place, so a reference taken from
                    // getStateList stays current.
                    stateNameList.clear();
                    for (StateModel stateModel : stateModelList)
                        stateNameList.add(stateModel.getStateName());
                }
                // A count of zero calls notifyDataSetInvalidated instead of redrawing the
                // dropdown.
                if (filterResults != null && filterResults.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    public void updateCountry(String country) {
        this.country = country;
    }

    /**
     * Looks for an exact, case-sensitive name among the last results and returns null when none
     * matches.
     */
    public StateModel getState(String stateName) {
        for (StateModel state : stateModelList) {
            if (state.getStateName().equals(stateName))
                return state;
        }
        return null;
    }

    /**
     * Returns the live name list, not a copy.
     */
    public List<String> getStateList() {
        return stateNameList;
    }
}
