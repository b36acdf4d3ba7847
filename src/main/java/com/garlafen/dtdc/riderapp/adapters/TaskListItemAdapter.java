/*
 * Shows consignments as task rows in a RecyclerView, filling each row from the consignment and
 * from shared-preference switches, and routing taps to the owning TaskListItemFragment or to a
 * detail screen. taskListData is the caller's own list and is what is shown; searchTaskListData is
 * a copy from which filter() rebuilds taskListData in place. In bulk mode a tap toggles the row's
 * check box and reports the list to the fragment; otherwise it opens a detail fragment for that
 * one consignment, unless a drag is under way. Dragging reorders taskListData through onItemMove
 * and passes the new order to the list-changed listener.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.listeners.OnConsignmentListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.Consignment;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.PendingTaskDetailFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.RetailTaskDetailFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.TaskListItemFragment;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperAdapter;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperViewHolder;
import com.garlafen.dtdc.riderapp.utils.ListExtensions;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.Locale;

public class TaskListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * View type that getItemViewType returns when taskListData is empty. Other rows use the
     * default type 0, so this value only has to differ from 0.
     */
    private static final int EMPTY_VIEW = 10;
    private ArrayList<Consignment> taskListData;
    private ArrayList<Consignment> searchTaskListData;
    private Context context;
    private String mTitle;
    private Boolean isBulk;
    private OnStartDragListener mDragStartListener;
    private RecyclerView rvTaskList;
    /**
     * Static, so every adapter instance shares it. onItemSelected sets it to true, and while it is
     * true the non-bulk row click shows a snackbar instead of opening details.
     */
    public static boolean isInDragDropMode = false;
    private OnConsignmentListChangedListener mListChangedListener;
    private String currentSortingMode = "";
    private TaskListItemFragment taskListItemFragment;


    /**
     * Keeps data by reference, so later filter() and onItemMove calls change the caller's list,
     * and copies it into searchTaskListData as the unfiltered source. A null data throws at
     * addAll; the catch reports it, and the fields assigned after that line stay unset.
     */
    public TaskListItemAdapter(TaskListItemFragment taskListItemFragment, Context context, String title, ArrayList<Consignment> data, Boolean isBulk,
                               OnStartDragListener dragListener, OnConsignmentListChangedListener listChangedListener,
                               RecyclerView rvTaskList, String sorting) {
        try {
            this.context = context;
            mTitle = title;
            taskListData = data;
            this.isBulk = isBulk;

            searchTaskListData = new ArrayList<>();
            searchTaskListData.addAll(data);
            mDragStartListener = dragListener;
            mListChangedListener = listChangedListener;
            this.rvTaskList = rvTaskList;
            currentSortingMode = sorting;
            this.taskListItemFragment = taskListItemFragment;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        try {

            if (viewType == EMPTY_VIEW) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_recycler_view, parent, false);
                return new EmptyViewHolder(view);
            }

            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_list_item_index, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        // Task rows get the adapter's drag listener, which onItemSelected uses to start a drag of
        // that row.
        return new TaskListItemViewHolder(context, view, mDragStartListener);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder == null) {
            return;
        }
        try {

            // Empty-state rows get only the no-data string and skip all the task-row setup below.
            if (holder.getItemViewType() == EMPTY_VIEW) {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                return;
            }

            // The cast holds because every type other than EMPTY_VIEW is created as a
            // TaskListItemViewHolder; position indexes the current, possibly filtered,
            // taskListData.
            final TaskListItemViewHolder vh = (TaskListItemViewHolder) holder;
            vh.clear();
            final Consignment listData = taskListData.get(position);

            // This and the later visibility switches are read from shared preferences on every
            // bind, so a changed preference shows up the next time rows are bound.
            if (RiderUtils.getSharedPrefs(context).getBoolean("show_whatsapp_icon", false))
                vh.llWhatsapp.setVisibility(View.VISIBLE);
            else vh.llWhatsapp.setVisibility(View.GONE);
            // Without a reference number the title keeps the hidden, empty state from clear(), and
            // the call and navigate handlers then pass an empty string.
            if (listData.getReference_number() != null && !listData.getReference_number().equalsIgnoreCase("")) {
                vh.tvTaskTitle.setVisibility(View.VISIBLE);
                vh.tvTaskTitle.setText(listData.getReference_number());
                vh.tvTaskTitle.setTypeface(null, Typeface.BOLD);
            }

            if (listData.getDelivery_time_slot() != null && !listData.getDelivery_time_slot().equalsIgnoreCase("")) {
                vh.llTimeSlot.setVisibility(View.VISIBLE);

                // An unknown slot value falls to default: the slot row stays visible, but its text
                // is the empty string left by clear(). slot1 and slot2 give the reschedule label
                // the light primary colour, and not_today gives it the error colour. The
                // slot-missed step below may replace that colour.
                switch (listData.getDelivery_time_slot()) {
                    case "slot1":
                        vh.tvTimeSlot.setText("Before 2:00 PM");
                        vh.ivTimeSlot.setImageResource(R.drawable.ic_sun);
                        vh.tvRescheduled.setBackgroundColor(RiderUtils.getColor(context, R.color.PrimaryLight));
                        break;

                    case "slot2":
                        vh.tvTimeSlot.setText("After 2:00 PM");
                        vh.ivTimeSlot.setImageResource(R.drawable.ic_ic_time);
                        vh.tvRescheduled.setBackgroundColor(RiderUtils.getColor(context, R.color.PrimaryLight));
                        break;

                    case "not_today":
                        vh.ivTimeSlot.setImageResource(R.drawable.ic_ic_time);
                        vh.tvTimeSlot.setTextColor(RiderUtils.getColor(context, R.color.ErrorDark));
                        vh.tvTimeSlot.setText("Not Today");
                        vh.tvRescheduled.setBackgroundColor(ContextCompat.getColor(context, R.color.ErrorDark));
                        break;

                    default:
                        break;
                }

            } else {
                // INVISIBLE keeps the space of the slot row, where the other empty rows use GONE
                // and give their space up.
                vh.llTimeSlot.setVisibility(View.INVISIBLE);
            }

            if (listData.getIs_rescheduled()) {
                vh.llRescheduled.setVisibility(View.VISIBLE);
                vh.tvRescheduled.setVisibility(View.VISIBLE);
                vh.tvRescheduled.setText("Rescheduled");

            } else {
                vh.llRescheduled.setVisibility(View.GONE);
                vh.tvRescheduled.setVisibility(View.GONE);
            }

            // The parent slot row is hidden when there is neither a slot nor a reschedule, and
            // shown otherwise.
            if (((listData.getDelivery_time_slot() == null || listData.getDelivery_time_slot().equalsIgnoreCase("")) && !listData.getIs_rescheduled())) {
                vh.llParentTimeSlot.setVisibility(View.GONE);
            } else vh.llParentTimeSlot.setVisibility(View.VISIBLE);

            // These three rows follow only their preference switches. Their texts are set below
            // even when a row is hidden, and become empty when the value is null.
            vh.llConsignmentCustRef.setVisibility(RiderUtils.getSharedPrefs(context).getBoolean("SHOW_CUSTOMER_REF_NUMBER", false) ? View.VISIBLE : View.GONE);
            vh.llConsignmentCustDesc.setVisibility(RiderUtils.getSharedPrefs(context).getBoolean("SHOW_DESCRIPTION", false) ? View.VISIBLE : View.GONE);
            vh.llConsignmentCustPiece.setVisibility(RiderUtils.getSharedPrefs(context).getBoolean("SHOW_NO_OF_PIECES", false) ? View.VISIBLE : View.GONE);


            vh.tvConsignmentCustRef.setText(listData.getCustomerReferenceNumber() != null ? "Customer Ref No: " + listData.getCustomerReferenceNumber() : "");
            vh.tvConsignmentCustDesc.setText(listData.getDescription() != null ? "Description: " + listData.getDescription() : "");
            vh.tvConsignmentCustPiece.setText(listData.getNumPieces() != null ? "No Of Pieces: " + listData.getNumPieces() : "");

            setGeocodeAddress(vh, listData);
            // Runs after the reschedule block, so a missed slot overrides that label and colour.
            // The label shows Slot Missed even for a consignment that was not rescheduled.
            if (RiderUtils.isSlotMissed(listData.getDelivery_time_slot())) {
                vh.tvRescheduled.setVisibility(View.VISIBLE);
                vh.tvRescheduled.setText("Slot Missed");
                vh.tvRescheduled.setBackgroundColor(ContextCompat.getColor(context, R.color.Pumpkin));
            }

            // extractTaskAddress returns a trimmed string, so a location with every part missing
            // yields an empty string and hides the address row.
            if (listData.getLocation() != null) {
                vh.llAddress.setVisibility(View.VISIBLE);
                final String address = extractTaskAddress(listData.getLocation());
                if (!address.equalsIgnoreCase("")) {
                    vh.tvTaskAddress.setText(address);
                } else vh.llAddress.setVisibility(View.GONE);
            } else vh.llAddress.setVisibility(View.GONE);

            // The RTO tag needs both its preference and a movement type equal to rto, ignoring
            // case. With a null movement type, the tag keeps the GONE set by clear().
            if (listData.getMovementType() != null) {
                vh.tvTypeRTO.setVisibility(RiderUtils.getSharedPrefs(context).getBoolean("SHOW_RTO_CONSIGNMENT_TAG", false) &&
                        listData.getMovementType().equalsIgnoreCase("rto") ? View.VISIBLE : View.GONE);
            }

            // With retail options on, the type label is made visible but filled only for
            // consignments whose type equals the reverse-type string. Those show the pickup title
            // string in upper case.
            if (RiderUtils.getSharedPrefs(context).getBoolean("show_retail_options", false)) {
                vh.tvTaskType.setVisibility(View.VISIBLE);

                if (listData.getConsignment_type() != null && listData.getConsignment_type().equalsIgnoreCase(context.getResources().getString(R.string.reverse_type))) {
                    vh.tvTaskType.setText(context.getResources().getString(R.string.fragment_add_pickup_consignment_title).toUpperCase());
                }

            } else {
                // Otherwise the label shows the service type name only when both the service type
                // id and name are non-empty.
                if (listData.getService_type_id() != null && !listData.getService_type_id().equalsIgnoreCase("") && listData.getService_type_name() != null && !listData.getService_type_name().equalsIgnoreCase("")) {
                    vh.tvTaskType.setVisibility(View.VISIBLE);
                    vh.tvTaskType.setText(listData.getService_type_name());
                } else vh.tvTaskType.setVisibility(View.GONE);

                // mutate() gives this label its own background drawable, so setting its colour
                // does not recolour other rows that share the same drawable state. The cast
                // requires the label's background in the layout to be a GradientDrawable.
                GradientDrawable gradientDrawable = (GradientDrawable) vh.tvTaskType.getBackground().mutate();

                if (listData.getBg_color() != null) {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. A value it
                    // cannot parse throws and ends the binding through the outer catch.
                    gradientDrawable.setColor(Color.parseColor(listData.getBg_color()));
                } else {
                    // A colour of 0 from RiderUtils.getColor is skipped, leaving the background
                    // colour as it was.
                    int color = RiderUtils.getColor(context, R.color.service_type_background_color);
                    if (color != 0) {
                        gradientDrawable.setColor(color);
                    }
                }

                // Notes are shown or hidden only in this non-retail branch.
                if (listData.getNotes() != null && !listData.getNotes().isEmpty()) {
                    vh.llConsignmentNotes.setVisibility(View.VISIBLE);
                    vh.tvConsignmentNotes.setText(listData.getNotes());
                } else
                    vh.llConsignmentNotes.setVisibility(View.GONE);
            }

            // Checked after both branches, so a HYPERLOCAL consignment shows that label whatever
            // the retail setting or service type.
            if (listData.getConsignment_type() != null && listData.getConsignment_type().equalsIgnoreCase("HYPERLOCAL")) {
                vh.tvTaskType.setVisibility(View.VISIBLE);
                vh.tvTaskType.setText("HYPERLOCAL");
            }

            int color = RiderUtils.getColor(context, R.color.text_color);
            if (color != 0) {
                vh.tvTaskTitle.setTextColor(color);
            }

            if (listData.getAttempt_count() != null) {
                // parseInt normalises the stored string: "03" becomes " 3", with a leading space
                // for the label. A non-numeric count throws NumberFormatException and ends the
                // binding.
                final String attemptCount = " " + String.valueOf(Integer.parseInt(listData.getAttempt_count()));
                vh.attemptCount.setText(attemptCount);
            }

            // The COD row shows only for COD consignments with a non-null, non-zero amount.
            // Shipping charges are added when present: an amount of 100.0 with charges of 20.0
            // shows "120.0", because String.valueOf on a Double keeps the decimal.
            if (listData.getIs_cod() && listData.getCod_amount() != null && listData.getCod_amount() != 0.0) {
                String codAmount = String.valueOf(listData.getCod_amount());

                if (listData.getShippingCharges() != null) {
                    Double customCodAmount = listData.getCod_amount() + listData.getShippingCharges();
                    codAmount = String.valueOf(customCodAmount);
                }

                vh.llCodAmount.setVisibility(View.VISIBLE);
                vh.codAmount.setText(codAmount);

                // The collection-mode label is shown only when the bulk payment-check preference
                // is on and a collection mode is set.
                if (RiderUtils.getSharedPrefs(context).getBoolean("shared_pref_enable_bulk_delivery_payment_checks", false)
                        && listData.getIs_cod() && listData.getCod_collection_mode() != null) {
                    vh.tvCollectionMode.setVisibility(View.VISIBLE);
                    vh.tvCollectionMode.setText(listData.getCod_collection_mode());
                }

            } else vh.llCodAmount.setVisibility(View.GONE);

            if (isBulk) {
                vh.cbTaskList.setVisibility(View.VISIBLE);
                // The checked state is read from the consignment, not from the view, since a
                // recycled check box may still hold another row's state. This line uses
                // holder.getAdapterPosition(), where the rest of the method uses position.
                vh.cbTaskList.setChecked(taskListData.get(holder.getAdapterPosition()).getTaskIsChecked());

                vh.rlTaskListParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The check box is toggled first and its new state copied into the
                        // consignment, so the model holds the state for later binds. setCount then
                        // receives the whole list.
                        vh.cbTaskList.toggle();
                        listData.setTaskIsChecked(vh.cbTaskList.isChecked());
                        taskListItemFragment.setCount(taskListData);
                    }
                });

            } else {
                vh.cbTaskList.setVisibility(View.GONE);
                // Unchecked as well as hidden, so a holder reused after bulk mode shows no
                // leftover tick.
                vh.cbTaskList.setChecked(false);

                vh.rlTaskListParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (!isInDragDropMode) {
                            // Wraps this one consignment in a BulkArray and stores it on the
                            // application object before switching fragments. The list title goes
                            // into the bundle under task_list_item_title. The context must be a
                            // RiderActivity, or the cast throws.
                            final BulkArray bulkArray = new BulkArray();
                            final RiderActivity riderActivity = (RiderActivity) context;
                            final ArrayList<Consignment> consignments = new ArrayList<>();
                            consignments.add(listData);
                            bulkArray.setConsignments(consignments);

                            ((RiderApplication) riderActivity.getApplication()).setBulkArray(bulkArray);
                            RiderUtils.hideSoftKeyboard(context, vh.tvTaskTitle);

                            if (RiderUtils.getSharedPrefs(context).getBoolean("show_retail_options", false)) {
                                final RetailTaskDetailFragment retailTaskDetailFragment = RetailTaskDetailFragment.newInstance();
                                final Bundle bundle = new Bundle();
                                bundle.putString("task_list_item_title", mTitle);
                                retailTaskDetailFragment.setArguments(bundle);
                                riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), retailTaskDetailFragment, context.getResources().getString(R.string.fragment_task_list_detail_tag), "ADD");
                            } else {
                                final PendingTaskDetailFragment pendingTaskDetailFragment = PendingTaskDetailFragment.newInstance();
                                final Bundle bundle = new Bundle();
                                bundle.putString("task_list_item_title", mTitle);
                                pendingTaskDetailFragment.setArguments(bundle);
                                riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), pendingTaskDetailFragment, context.getResources().getString(R.string.fragment_task_list_detail_tag), "ADD");
                            }
                        } else {
                            // While a drag is under way, a tap shows a snackbar instead of opening
                            // the detail screen.
                            RiderUtils.showSnackbar(rvTaskList,
                                    context.getString(R.string.task_detail_pending_exit_drag_drop_mode), 0);
                        }
                    }
                });
            }

            vh.llCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row's title text, which holds the reference number or is empty,
                    // to getSelectedItemPhoneNumber.
                    String recyclerViewItemPosition = vh.tvTaskTitle.getText().toString();
                    taskListItemFragment.getSelectedItemPhoneNumber(recyclerViewItemPosition);
                }
            });

            vh.llNavigate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same as the call handler: the title text is what getSelectedItemLocation
                    // receives.
                    String recyclerViewItemPosition = vh.tvTaskTitle.getText().toString();
                    taskListItemFragment.getSelectedItemLocation(recyclerViewItemPosition);
                }
            });

            // With route optimization off, both the modify-location button and the geocoded row
            // are hidden, whatever setGeocodeAddress set.
            if (!RiderUtils.isRouteOptimizationEnabled()) {
                vh.btnModifyLocation.setVisibility(View.GONE);
                vh.ll_geocodeAddress.setVisibility(View.GONE);
            }
            // The listener is set even when the button is hidden. It captures the consignment and
            // the position it had at bind time.
            vh.btnModifyLocation.setOnClickListener(view ->
                    taskListItemFragment.openModifyLocationActivity(listData, position));

            vh.llWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds a WhatsApp chat link from the receiver's phone and a message template
                    // stored in preferences. The country code is passed both to the validity check
                    // and to the formatting step. If validation fails, or anything in the block
                    // throws (for example, a null location), the invalid-number toast is shown.
                    if (RiderUtils.isWhatsAppInstalled()) {
                        try {
                            String countryCode =
                                    RiderUtils.getSharedPrefs(context).getString("show_whatsapp_country_code", "");
                            String phoneNumber = listData.getLocation().getPhone();
                            String message =
                                    RiderUtils.getSharedPrefs(context).getString("show_whatsapp_default_msg", "");

                            final boolean validNumber =
                                    RiderUtils.isPhoneNumberValid(phoneNumber, countryCode, context);
                            if (validNumber) {
                                final String phone =
                                        RiderUtils.validatedPhoneNumber(phoneNumber, countryCode, context);

                                String driverName =
                                        RiderUtils.getSharedPrefs(context).getString("RIDER_NAME", "");

                                String consignmentNumber =
                                        listData.getReference_number() != null ? listData.getReference_number() : "";

                                String codAmount =
                                        listData.getCod_amount() != null ? listData.getCod_amount().toString() : "";

                                String receiverName =
                                        listData.getLocation() != null && listData.getLocation().getName() != null ? listData.getLocation().getName() : "";

                                String customerName =
                                        listData.getCustomer_name() != null ? listData.getCustomer_name() : "";

                                String addressLine1 = "";
                                String city = "";

                                if (listData.getLocation() != null) {
                                    addressLine1 =
                                            listData.getLocation().getAddress_line_1() != null ? listData.getLocation().getAddress_line_1() : "";

                                    city = listData.getLocation().getCity() != null ? listData.getLocation().getCity() : "";
                                }

                                // Each placeholder, such as _driver_name_, is replaced in turn. A
                                // template with none of them is sent unchanged, and a missing
                                // template preference sends an empty text.
                                message = message.replaceAll("_driver_name_", driverName)
                                        .replaceAll("_consignment_number_", consignmentNumber)
                                        .replaceAll("_customer_name_", customerName)
                                        .replaceAll("_cod_amount_", codAmount)
                                        .replaceAll("_receiver_name_", receiverName)
                                        .replaceAll("_address_line1_", addressLine1)
                                        .replaceAll("_city_", city);


                                // The formatted phone and message go into the link, which is
                                // opened with an ACTION_VIEW intent.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://api.whatsapp.com/send?phone=%s&text=%s", phone, message))));

                            } else {
                                ContextExtentionsKt.showToast(context, R.string.phone_number_invalid);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ContextExtentionsKt.showToast(context, R.string.phone_number_invalid);
                        }

                    } else {
                        ContextExtentionsKt.showToast(context, R.string.whatsapp_not_installed);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the number of consignments currently shown, after any filter.
        return taskListData.size() > 0 ? taskListData.size() : 0;
    }

    @Override
    public int getItemViewType(final int position) {
        try {
            if (taskListData.size() == 0)
                return EMPTY_VIEW;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return super.getItemViewType(position);
    }

    /**
     * Rebuilds taskListData in place from searchTaskListData. An empty query restores every
     * consignment; any other query keeps those whose reference number contains it, ignoring case,
     * so "ab1" matches "XAB12". The list object is shared with the caller, so the caller sees the
     * filtered list too.
     */
    public void filter(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            taskListData.clear();
            if (charText.length() == 0) {
                taskListData.addAll(searchTaskListData);
            } else {
                for (final Consignment itemList : searchTaskListData) {
                    if (itemList.getReference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(charText)) {
                        taskListData.add(itemList);
                    }
                }
            }
            // The redraw is requested at once, so filter() must be called on the main thread.
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns the live filtered list, not a copy, so changes made through it change the rows.
     */
    public ArrayList<Consignment> returnSearchedList() {
        return taskListData;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            Consignment prev = taskListData.get(fromPosition);
            taskListData.remove(fromPosition);
            taskListData.add(toPosition, prev);
            notifyItemMoved(fromPosition, toPosition);

            mListChangedListener.onConsignmentListChanged(taskListData);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /* for updating task data post sorting*/
    public void refreshWithData(ArrayList<Consignment> data, String sortingType) {
        try {
            // Takes the caller's list by reference and refreshes searchTaskListData from it, so a
            // later filter searches the new data.
            taskListData = data;
            searchTaskListData = new ArrayList<>();
            searchTaskListData.addAll(data);
            currentSortingMode = sortingType;
            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /* for updating screen mode */
    public void updateScreenMode(boolean screenMode) {
        // Switches between bulk and single mode and redraws. Leaving bulk mode clears the COD flag
        // of the first consignment when that one is self-added. An empty list makes get(0) throw;
        // the catch reports it, and the redraw is skipped, although isBulk has already changed.
        try {
            isBulk = screenMode;
            if (taskListData.get(0).getSelfAdded() && !screenMode) {
                taskListData.get(0).setIs_cod(false);
            }

            this.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    protected String extractTaskAddress(Location location) {
        final StringBuilder taskAddress = new StringBuilder();
        final String country = ListExtensions.doesExist(location.getCountry()) ? (location.getCountry() + " ") : "";
        final String city = ListExtensions.doesExist(location.getCity()) ? (location.getCity() + " ") : "";
        taskAddress
                .append(ListExtensions.doesExist(location.getName()) ?
                        location.getName() : "").append("\n")
                .append(ListExtensions.doesExist(location.getAddress_line_1()) ?
                        location.getAddress_line_1() : "").append(" ")
                .append(ListExtensions.doesExist(location.getAddress_line_2()) ?
                        location.getAddress_line_2() : "").append(" ")
                .append(city).append(country).append(ListExtensions.doesExist(location.getPincode()) ?
                location.getPincode() : "");
        return taskAddress.toString().trim();
    }

    @Override
    public void onItemDismiss(int position) {

    }


    /**
     * Holder for the empty-state layout; onBindViewHolder sets its title to the no-data string.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Holder for one task row. Being static, it holds no reference to the adapter; it receives the
     * drag listener through its constructor.
     */
    static class TaskListItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        @BindView(R.id.cb_task_list)
        AppCompatCheckBox cbTaskList;
        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;
        @BindView(R.id.tv_collection_mode)
        TextView tvCollectionMode;
        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;
        @BindView(R.id.tv_task_type)
        TextView tvTaskType;
        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;
        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;
        @BindView(R.id.tv_cod_amount)
        TextView codAmount;
        @BindView(R.id.tv_no_of_attempts_count)
        TextView attemptCount;
        @BindView(R.id.ll_time_slot)
        LinearLayout llTimeSlot;
        @BindView(R.id.ll_address)
        LinearLayout llAddress;
        @BindView(R.id.ll_cod_amount)
        LinearLayout llCodAmount;
        @BindView(R.id.ll_call)
        LinearLayout llCall;
        @BindView(R.id.ll_Whatsapp)
        LinearLayout llWhatsapp;
        @BindView(R.id.tv_time_slot)
        TextView tvTimeSlot;
        @BindView(R.id.img_time_slot)
        ImageView ivTimeSlot;
        @BindView(R.id.ll_rescheduled)
        LinearLayout llRescheduled;
        @BindView(R.id.tv_rescheduled)
        TextView tvRescheduled;
        @BindView(R.id.ll_navigate)
        LinearLayout llNavigate;
        @BindView(R.id.tv_consignment_notes)
        TextView tvConsignmentNotes;
        @BindView(R.id.ll_consignment_notes)
        LinearLayout llConsignmentNotes;
        @BindView(R.id.ll_parent_time_slot)
        LinearLayout llParentTimeSlot;
        @BindView(R.id.tv_type_rto)
        TextView tvTypeRTO;
        @BindView(R.id.ll_consignment_cust_ref)
        LinearLayout llConsignmentCustRef;
        @BindView(R.id.tv_consignment_cust_ref)
        TextView tvConsignmentCustRef;
        @BindView(R.id.ll_consignment_cust_desc)
        LinearLayout llConsignmentCustDesc;
        @BindView(R.id.tv_consignment_cust_desc)
        TextView tvConsignmentCustDesc;
        @BindView(R.id.ll_consignment_cust_piece)
        LinearLayout llConsignmentCustPiece;
        @BindView(R.id.tv_consignment_cust_piece)
        TextView tvConsignmentCustPiece;
        @BindView(R.id.tv_geocoded_address)
        TextView tvGeocodedAddress;
        @BindView(R.id.ll_modify_location)
        LinearLayout btnModifyLocation;
        @BindView(R.id.ll_geocoded_address)
        LinearLayout ll_geocodeAddress;
        private OnStartDragListener mDragStartListener;

        TaskListItemViewHolder(Context context, View itemView, OnStartDragListener dragStartListener) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
                mDragStartListener = dragStartListener;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets the views that onBindViewHolder sets only on some paths. Without it, a recycled
         * row could show the previous consignment's tick, title, address, COD amount, type, RTO
         * tag, slot text, notes or geocoded address.
         */
        public void clear() {
            try {
                cbTaskList.setChecked(false);
                tvTaskTitle.setText("");
                tvTaskAddress.setText("");
                codAmount.setText("");
                tvTaskType.setVisibility(View.GONE);
                tvTaskTitle.setVisibility(View.GONE);
                tvTypeRTO.setVisibility(View.GONE);
                tvTimeSlot.setText("");
                tvConsignmentNotes.setText("");
                tvGeocodedAddress.setText("");
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        public void onItemSelected() {
            // Runs when the touch helper selects this row: it tints the row, starts the drag
            // through the listener and sets the shared flag that blocks detail clicks.
            try {
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                mDragStartListener.onStartDrag(this);
                isInDragDropMode = true;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        @Override
        public void onItemClear() {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent, null));
                } else {
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

   /**
    * Shows the text from ListExtensions.getGeoCodedAddress when either the consignment or its
    * location has a geocoded address; otherwise it hides the whole geocoded row.
    */
   private void setGeocodeAddress(TaskListItemViewHolder vh, Consignment listData) {
       // Checks the consignment's address first, then the location's when a location exists.
       if (listData.getGeocoded_address() != null || (listData.getLocation() != null && listData.getLocation().getGeocodedAddress() != null)) {
           vh.tvGeocodedAddress.setText(ListExtensions.getGeoCodedAddress(listData));

       } else vh.ll_geocodeAddress.setVisibility(View.GONE);
   }

    /**
     * Writes each consignment in taskListData to the database through updateConsignment, with the
     * status incomplete, its current index i in the list and its priority.
     */
    private void saveConsignmentSorting() {
        for (int i = 0; i < taskListData.size(); i++) {
            final Consignment consignment = taskListData.get(i);
            JsonObject editedConsignment =
                    RiderUtils.convertToJSONObject(consignment);
            RiderApplication.getDbHelper().updateConsignment(
                    consignment.getReference_number(),
                    "incomplete",
                    editedConsignment,
                    null, i,
                    consignment.getPriority(), null);
        }
    }

    private void findMaxCharsAddressCanFill(TextView tvGeocodedAddress, String gcAddress) {

        // Paint.breakText measures forward from the start and counts how many characters of
        // gcAddress fit within the view's width. Before layout, getWidth() is 0, so the count is
        // 0.
        int charLimit = tvGeocodedAddress.getPaint().breakText(gcAddress, 0, gcAddress.length(),
                true, tvGeocodedAddress.getWidth(), null);

        // The count is only logged; nothing is returned or changed.
        Log.d("hello", "max chars that can fit in address: " + charLimit);
    }
}
