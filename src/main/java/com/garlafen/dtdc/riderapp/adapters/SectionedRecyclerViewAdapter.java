package com.garlafen.dtdc.riderapp.adapters;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for lists split into titled sections (landing items, task and prepare lists, sync status).
 * The work is done by the sectioned-recyclerview library's adapter: subclasses give the section
 * count, each section's item count and the header and item binding; header rows have view type
 * -2 and item rows -1, and a section with no items shows no header. This class only keeps the
 * name the adapters of this package extend.
 */
public abstract class SectionedRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>
        extends com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter<VH> {
}
