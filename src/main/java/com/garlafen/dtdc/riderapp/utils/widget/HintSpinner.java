package com.garlafen.dtdc.riderapp.utils.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

/**
 * Binds a HintAdapter to a spinner: the spinner starts on the hint, and the callback hears only
 * real picks, with the position in the caller's list and the item at it.
 */
public class HintSpinner<T> {

    private final Spinner spinner;
    private final HintAdapter<T> adapter;
    private final Callback<T> callback;

    public HintSpinner(Spinner spinner, HintAdapter<T> adapter, Callback<T> callback) {
        this.spinner = spinner;
        this.adapter = adapter;
        this.callback = callback;
    }

    /**
     * Sets the adapter, shows the hint and starts reporting picks.
     */
    public void init() {
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Landing on the hint (at start, or after selectHint) is not a pick
                if (position != adapter.getHintPosition() && callback != null) {
                    callback.onItemSelected(position, adapter.getItem(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // This runs after the listener is set, so the listener's hint check is what keeps this
        // from counting as a pick.
        selectHint();
    }

    /**
     * Moves the spinner back to the hint without reporting a pick.
     */
    public void selectHint() {
        // If the spinner is already on the hint, no selection event follows.
        spinner.setSelection(adapter.getHintPosition());
    }

    /**
     * Told about each pick of a real item.
     */
    public interface Callback<T> {
        void onItemSelected(int position, T itemAtPosition);
    }
}
