/*
 * Suggests country names for an auto-complete field from a server search on the typed text. When
 * the text is longer than two characters, performFiltering calls the listener's show and runs the
 * blocking country search. It saves the string form of a non-empty result in shared preferences
 * under "country_list", clears isCountryEdited, and then calls hide. publishResults takes the
 * CountryModel list from the results and rebuilds the name list from it, so the two lists line up
 * by index. getCountry maps a chosen name back to its record.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.models.CountryModel;
import com.garlafen.dtdc.riderapp.models.CountryResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AutoCompleteCountryAdapter extends ArrayAdapter<String> implements Filterable {
    private List<CountryModel> countryList;
    private List<String> countryNameList;
    private LoaderShowHideListener mListener;
    private Context context;
    /**
     * Starts true and is set to false on the worker thread after every search of three or more
     * characters, whether or not the call succeeded. This class never sets it back to true; it is
     * public, so callers may set it directly.
     */
    public boolean isCountryEdited = true;

    public interface LoaderShowHideListener {
        void show();

        void hide();
    }

    public AutoCompleteCountryAdapter(Context context, int resId, LoaderShowHideListener listener) {
        // The context is also kept in a field for the shared-preferences editor; ArrayAdapter's
        // getContext returns the same object.
        super(context, resId);
        this.context = context;
        this.countryList = new ArrayList<>();
        this.countryNameList = new ArrayList<>();
        this.mListener = listener;
    }

    public int getCount() {
        return countryNameList.size();
    }

    @Nullable
    public String getItem(int index) {
        // Returns null when the name list is empty.
        return countryNameList == null || countryNameList.size() == 0 ? null : countryNameList.get(index);
    }

    public Filter getFilter() {
        return new Filter() {
            @NonNull
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                Log.d("performFiltering", "called");
                if (charSequence != null) {
                    if (charSequence.toString().length() > 2) {
                        // show runs on the filter's worker thread, not the main thread.
                        mListener.show();
                        List<CountryModel> models = new ArrayList<>();
                        try {
                            Call<CountryResponse> call = RiderApplication.riderService.getCountryList(HeaderGenerator.createHeaderMap(getContext()),
                                    charSequence.toString());
                            CountryResponse resp = call.execute().body();
                            models = resp.getData();
                            // Only a non-empty result is saved, so a search with no matches keeps
                            // the value stored before. The saved text is the list's toString,
                            // which is the elements' toString values joined inside brackets.
                            if (models.size()>0){
                                SharedPreferences.Editor editor = RiderUtils.getSharedPrefEditor(context);
                                // apply writes in the background, so the filter thread does not
                                // wait for the disk.
                                editor.putString("country_list", models.toString()).apply();
                            }
                        } catch (Exception e) {
                            if (e instanceof UnknownHostException) {
                                ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                            }
                        }
                        // The results hold the model list; the name list is rebuilt from it when
                        // publishing.
                        filterResults.values = models;
                        filterResults.count = models.size();
                        // This is outside the try, so the flag is cleared even when the call
                        // failed.
                        isCountryEdited = false;
                    }
                }
                mListener.hide();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.values != null) {
                    countryList = (List<CountryModel>) filterResults.values;
                    // The same list object is cleared and refilled rather than replaced, so a list
                    // obtained earlier from getCountryList sees the new names.
                    countryNameList.clear();
                    for (CountryModel countryModel : countryList) {
                        countryNameList.add(countryModel.getCountry());
                    }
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

    /**
     * Looks for an exact, case-sensitive name among the last results and returns null when none
     * matches.
     */
    public CountryModel getCountry(String countryName) {
        for (CountryModel country : countryList) {
            if (country.getCountry().equals(countryName))
                return country;
        }
        return null;
    }

    public List<String> getCountryList() {
        return countryNameList;
    }

    public boolean isCountryEdited() {
        return isCountryEdited;
    }
}
