/*
 * Reports a tap or long press on a list row by its position.
 */
package com.garlafen.dtdc.riderapp.interfaces;

import android.view.View;

public interface RecyclerClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
