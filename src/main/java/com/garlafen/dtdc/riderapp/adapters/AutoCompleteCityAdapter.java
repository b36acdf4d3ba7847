/*
 * Offers city names for an auto-complete field, fetched from the server for the typed text within
 * the country currently set on the adapter. performFiltering calls the listener's show and runs
 * the blocking city search when the text is longer than two characters and a country is set, then
 * calls hide before it returns. publishResults swaps in the new name list and refreshes the
 * dropdown. The CityModel records are kept as well, so getCity can map a chosen name back to its
 * full record. updateCountry changes only the country used by the next search.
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
import com.garlafen.dtdc.riderapp.models.CityModel;
import com.garlafen.dtdc.riderapp.models.CityResponse;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AutoCompleteCityAdapter extends ArrayAdapter<String> implements Filterable {
    private List<CityModel> cityModelList = new ArrayList<>();
    private List<String> cityNameList = new ArrayList<>();
    /**
     * An empty string means no country is chosen; the search is then skipped and an empty
     * suggestion list is published.
     */
    private String country;
    /**
     * show and hide are called from performFiltering, which Android runs on the filter's worker
     * thread, so any UI work they do has to be posted to the main thread.
     */
    private LoaderShowHideListener mListener;

    public interface LoaderShowHideListener {
        void show();

        void hide();
    }

    public AutoCompleteCityAdapter(Context context, String country, int resId, LoaderShowHideListener listener) {
        super(context, resId);
        this.country = country;
        this.mListener = listener;
        this.country = country;
    }

    public int getCount() {
        return cityNameList.size();
    }

    @Nullable
    public String getItem(int index) {
        // Returns null when there are no names; an index past the end of a non-empty list throws.
        return cityNameList == null || cityNameList.size() == 0 ? null : cityNameList.get(index);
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
                        List<String> names = new ArrayList<>();
                        try {
                            // The records are reset before the call, so after a failed or skipped
                            // search getCity finds nothing to match.
                            cityModelList = new ArrayList<>();
                            if (!country.equals("")) {
                                Call<CityResponse> call = RiderApplication.riderService.getCityList(HeaderGenerator.createHeaderMap(getContext()),
                                        charSequence.toString(), country);
                                CityResponse resp = call.execute().body();
                                cityModelList = resp.getData();
                                for (CityModel cityModel : cityModelList) {
                                    // If any returned city has a null name, the whole result is
                                    // dropped: values is set to an empty list and count stays 0,
                                    // so the dropdown is cleared.
                                    if (cityModel.getCity_name() == null) {
                                        filterResults.values = names;
                                        return filterResults;
                                    }
                                }
                                for (CityModel cityModel : cityModelList)
                                    names.add(cityModel.getCity_name());
                            }
                        } catch (Exception e) {
                            if (e instanceof UnknownHostException) {
                                ContextExtentionsKt.showToast(getContext(), R.string.no_internet);
                            }
                        }
                        // On failure the empty names list is still published, which clears old
                        // suggestions; for text of two characters or fewer values stays null and
                        // the previous names are kept.
                        filterResults.values = names;
                        filterResults.count = names.size();
                    }
                }
                // This runs for every input, including null or short text for which show was never
                // called.
                mListener.hide();
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                if (filterResults != null && filterResults.values != null) {
                    cityNameList = (List<String>) filterResults.values;
                }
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
     * Looks for an exact, case-sensitive name among the records from the last search and returns
     * null when none matches.
     */
    public CityModel getCity(String cityName) {
        for (CityModel city : cityModelList) {
            if (city.getCity_name().equals(cityName))
                return city;
        }
        return null;
    }

    /**
     * Returns the list that publishResults swaps in, not a copy, so a reference kept from an
     * earlier call goes stale after the next search.
     */
    public List<String> getCityNameList() {
        return cityNameList;
    }
}
