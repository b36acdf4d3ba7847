/*
 * Shows a list of earlier app releases in a RecyclerView and lets the rider open the download link
 * of a chosen release. onBindViewHolder fills each row from the shared list and sets a click
 * listener on the row. A click opens a confirmation dialog through showConfirmationPopup, and only
 * its positive button calls goToURL, which starts a view intent for the release link. The dialogs
 * and the intent use the Context passed to the constructor, so that context has to be able to show
 * dialogs and start activities. Inflation, lookup and dialog errors are printed and reported to
 * Crashlytics instead of being thrown.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.models.AppVersionData;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;

import java.util.ArrayList;

public class AppVersionsAdapter extends RecyclerView.Adapter<AppVersionsAdapter.AppVersionsViewHolder> {

    /**
     * The constructor stores the caller's list reference, so changes the caller makes to it show
     * up here, but rows refresh only after the adapter is notified.
     */
    public ArrayList<AppVersionData> appVersionsList;
    private Context context;

    public AppVersionsAdapter(Context context, ArrayList<AppVersionData> appVersionsList) {
        this.appVersionsList = appVersionsList;
        this.context = context;
    }

    @NonNull
    @Override
    public AppVersionsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        try {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_version_element, viewGroup, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return new AppVersionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AppVersionsViewHolder appVersionsViewHolder, int i) {
        String old_version_name = appVersionsList.get(i).getOld_version_name();
        String old_version_number = appVersionsList.get(i).getOld_version_number();
        String old_version_release_date = appVersionsList.get(i).getOld_version_release_date();
        // Each field is set only when it is non-null and non-empty; otherwise the TextView is left
        // untouched and keeps the layout default or text from an earlier bind of a recycled
        // holder.
        if (old_version_name != null && !old_version_name.equals(""))
            appVersionsViewHolder.versionName.setText(old_version_name);
        if (old_version_number != null && !old_version_number.equals(""))
            appVersionsViewHolder.versionNumber.setText(context.getString(R.string.versions_adapter_version_label) + " " + old_version_number);
        if (old_version_release_date != null && !old_version_release_date.equals(""))
            appVersionsViewHolder.versionDate.setText(old_version_release_date);
        // Each bind sets a new listener on the row, replacing the one from the holder's previous
        // item.
        appVersionsViewHolder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the row is clicked, not taken from the bind-time i, so
                // it follows the item's current place after inserts or removals.
                showConfirmationPopup(appVersionsViewHolder.getAdapterPosition());
            }
        });
    }

    /**
     * pos is final so the anonymous listener can capture it; the list entry at that index is read
     * only when the positive button is pressed.
     */
    private void showConfirmationPopup(final int pos){
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.versions_adapter_change_alert_title));
            builder.setMessage(context.getString(R.string.versions_adapter_change_alert_text));
            builder.setPositiveButton(context.getString(R.string.alert_button_pos),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            goToURL(pos);
                        }
                    });
            builder.setNegativeButton(context.getString(R.string.alert_button_neg),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The negative button only closes the dialog and opens nothing.
                            dialogInterface.dismiss();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private void goToURL(int position) {
        String old_version_link = appVersionsList.get(position).getOld_version_link();
        if (!old_version_link.startsWith("http://") && !old_version_link.startsWith("https://"))
            old_version_link ="http://" + old_version_link;
        if(!old_version_link.equals("")){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(old_version_link));
            context.startActivity(browserIntent);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size directly.
        return appVersionsList.size();
    }

    class AppVersionsViewHolder extends RecyclerView.ViewHolder {

        private TextView versionName;
        private TextView versionNumber;
        private TextView versionDate;
        private RelativeLayout parentLayout;

        /**
         * Looks up the four row views once, so binding does not search the layout again; a lookup
         * error is reported and leaves the fields null.
         */
        AppVersionsViewHolder(View view) {
            super(view);
            try {
                versionName = view.findViewById(R.id.tv_version_name);
                versionNumber = view.findViewById(R.id.tv_version_number);
                versionDate = view.findViewById(R.id.tv_version_date);
                parentLayout = view.findViewById(R.id.rl_app_version_parent);
            } catch (Exception e){
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }
}
