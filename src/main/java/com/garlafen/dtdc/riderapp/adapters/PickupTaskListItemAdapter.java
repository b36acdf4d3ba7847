/*
 * Shows pickup tasks in a sectioned RecyclerView, forward tasks in section 0 and reverse tasks in
 * section 1, and routes taps on a row to the task detail screen, the map, a reorder menu or a
 * WhatsApp chat. Rows are drawn from two display lists that hold the caller's list objects; filter
 * rebuilds them from the adapter's own forward and reverse copies and then re-splits the flat
 * taskListData into those copies. Drag moves and the move-to-top/last menu reorder taskListData,
 * and the menu also writes the new order to the database. A static drag flag, set by the row
 * holder, blocks opening details while dragging.
 */
package com.garlafen.dtdc.riderapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.listeners.OnPickupListChangedListener;
import com.garlafen.dtdc.riderapp.listeners.OnStartDragListener;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskDB;
import com.garlafen.dtdc.riderapp.models.RunningTaskModel;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskDetailFragment;
import com.garlafen.dtdc.riderapp.ui.fragments.PickupTaskListItemFragment;
import com.garlafen.dtdc.riderapp.utils.ContextExtentionsKt;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperAdapter;
import com.garlafen.dtdc.riderapp.utils.ItemTouchHelperViewHolder;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PickupTaskListItemAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>
        implements ItemTouchHelperAdapter {

    /**
     * Static, so one value is shared by every adapter instance and holder.
     * TaskListItemViewHolder.onItemSelected sets it to true; while it is true a row tap shows a
     * snackbar instead of opening the detail screen.
     */
    public static boolean isInDragDropMode = false;
    /**
     * View type that onBindViewHolder checks to show the no-data text instead of a task row.
     */
    private static final int EMPTY_VIEW = 10;
    private ArrayList<PickupTask> searchTaskListData;
    /**
     * Flat task list kept as the caller's own object, not a copy. The reorder menu and onItemMove
     * change it in place, saveConsignmentSorting persists its order, and filter splits it into the
     * forward and reverse copies.
     */
    private ArrayList<PickupTask> taskListData;
    private Context context;
    private OnStartDragListener mDragStartListener;
    private OnPickupListChangedListener mListChangedListener;
    private RecyclerView rvTaskList;
    private String currentSortingMode = "";
    private DBHelper dbHelper;
    private RunningTaskModel runningTaskModel;
    private PickupTaskListItemFragment taskListItemFragment;
    private String mTitle;

    /**
     * The adapter's own forward and reverse lists; filter searches these and then refills them
     * from taskListData.
     */
    private List<PickupTask> forwardPickupTaskList = new ArrayList<>();
    private List<PickupTask> reversePickupTaskList = new ArrayList<>();
    /**
     * Display lists for sections 0 and 1. They hold the list objects passed to the constructor, so
     * filter clearing and refilling them changes the caller's lists as well.
     */
    private List<PickupTask> searchForwardPickupTaskList;
    private List<PickupTask> searchReversePickupTaskList;

    public PickupTaskListItemAdapter(PickupTaskListItemFragment taskListItemFragment, Context context, String title, ArrayList<PickupTask> listData, List<PickupTask> forwardPickupTaskList, List<PickupTask> reversePickupTaskList, OnStartDragListener dragStartListener, OnPickupListChangedListener listChangedListener,
                                     RecyclerView rvTaskList, String currentSortingMode) {
        // Everything runs inside one try, so an exception, for example a null list passed to
        // addAll, leaves the later fields unassigned; it is only logged and reported.
        try {
            this.context = context;
            this.mTitle = title;
            this.taskListData = listData;
            this.forwardPickupTaskList.addAll(forwardPickupTaskList);
            this.reversePickupTaskList.addAll(reversePickupTaskList);
            // Unlike the copies made just above, these keep the passed-in list references.
            this.searchForwardPickupTaskList = forwardPickupTaskList;
            this.searchReversePickupTaskList = reversePickupTaskList;
            dbHelper = new DBHelper(this.context);
            this.searchTaskListData = new ArrayList<>();
            this.searchTaskListData.addAll(taskListData);
            this.mDragStartListener = dragStartListener;
            this.mListChangedListener = listChangedListener;
            this.rvTaskList = rvTaskList;
            this.currentSortingMode = currentSortingMode;
            this.taskListItemFragment = taskListItemFragment;
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types -2 and -1 select the section header and task row layouts; any other type gets
        // the empty-list layout.
        int layoutTobeInflated;
        switch (viewType) {
            case -2: // section header
                layoutTobeInflated = R.layout.pickup_task_section_layout;
                break;
            case -1: // task item
                layoutTobeInflated = R.layout.tasks_list_item_index;
                break;
            default:
                layoutTobeInflated = R.layout.empty_recycler_view;
                break;
        }

        RecyclerView.ViewHolder recyclerViewHolder;
        try {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutTobeInflated, parent, false);
            // Only type -2 gets a SectionViewHolder; every other type, including the empty layout,
            // is wrapped in a TaskListItemViewHolder.
            if (viewType == -2) {
                recyclerViewHolder = new SectionViewHolder(view);
            } else {
                recyclerViewHolder = new TaskListItemViewHolder(context, view, mDragStartListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            // An inflation failure is reported and a null holder is returned.
            recyclerViewHolder = null;
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        try {
            SectionViewHolder viewHolder = (SectionViewHolder) holder;
            String title = "";
            // Section 0 is titled as forward and section 1 as reverse; any other section index
            // gets an empty title.
            switch (section) {
                case 0:
                    title = context.getString(R.string.pickup_section_forward_title);
                    break;
                case 1:
                    title = context.getString(R.string.pickup_section_reverse_title);
                    break;
            }
            viewHolder.tvSectionTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        PickupTask listData = null;
        TaskListItemViewHolder taskListItemViewHolder;
        // A holder that is not a task row is skipped without reporting.
        try {
            taskListItemViewHolder = (TaskListItemViewHolder) holder;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            try {
                // relativePosition indexes the section's display list, not taskListData. If this
                // lookup fails, listData stays null and its first use below throws into the outer
                // catch, which abandons the rest of the bind.
                switch (section) {
                    case 0:
                        listData = searchForwardPickupTaskList.get(relativePosition);
                        break;
                    case 1:
                        listData = searchReversePickupTaskList.get(relativePosition);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
            if (holder == null) {
                return;
            }

            if (holder.getItemViewType() == EMPTY_VIEW) {
                EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
                emptyViewHolder.tvEmptyRecyclerViewTitle.setText(context.getString(R.string.no_data_available));
                return;
            }

            // Holders are recycled, so the optional labels are reset before this task's values are
            // applied; a view left untouched below would otherwise keep the previous task's data.
            taskListItemViewHolder.clear();
            // The WhatsApp button follows the show_whatsapp_icon preference and is hidden when it
            // is unset.
            boolean whatsapp_Icon_status = RiderUtils.getSharedPrefs(context).getBoolean("show_whatsapp_icon", false);
            if (whatsapp_Icon_status) {
                taskListItemViewHolder.llWhatsapp.setVisibility(View.VISIBLE);
            } else {
                taskListItemViewHolder.llWhatsapp.setVisibility(View.GONE);

            }

            if (listData.getConsignments() != null) {

                listData.setOriginalConsignmentList(listData.getConsignments());

            }

            if (listData.getTask_reference_number() != null && !listData.getTask_reference_number().equalsIgnoreCase("")) {
                taskListItemViewHolder.tvTaskTitle.setVisibility(View.VISIBLE);
                taskListItemViewHolder.tvTaskTitle.setText(listData.getTask_reference_number());
            }



            // Runs only when show_adm_pickup is on; otherwise the ongoing label's visibility is
            // not changed here. isAnyADMTaskOngoing scans every stored pickup task, so this
            // database read happens for each bound row. If the model's task id is null,
            // equalsIgnoreCase returns false and the label is hidden.
            if(RiderUtils.getSharedPrefs(context).getBoolean("show_adm_pickup",false)) {
                runningTaskModel = isAnyADMTaskOngoing();
                if (listData.getId().equalsIgnoreCase(runningTaskModel.getTaskID()) && runningTaskModel.isRunning()) {
                    taskListItemViewHolder.tvOngoingTask.setVisibility(View.VISIBLE);
                } else {
                    taskListItemViewHolder.tvOngoingTask.setVisibility(View.GONE);
                }
            }



            // Both slot ends are strings parsed with Long.parseLong and formatted by
            // RiderUtils.epochToIST; non-numeric text throws and ends the bind in the outer catch.
            if (listData.getTime_slot_start() != null && listData.getTime_slot_end() != null) {
                taskListItemViewHolder.tvTaskTimeSlot.setVisibility(View.VISIBLE);
                String timeSlot = RiderUtils.epochToIST(Long.parseLong(listData.getTime_slot_start())) + " - " + RiderUtils.epochToIST(Long.parseLong(listData.getTime_slot_end()));
                taskListItemViewHolder.tvTaskTimeSlot.setText(timeSlot);
            }
            if (listData.getWeight() != null) {
                taskListItemViewHolder.llWeight.setVisibility(View.VISIBLE);
                taskListItemViewHolder.tvConsignmentWeight.setVisibility(View.VISIBLE);
                // The unit is appended with no space: a weight of 2.5 shows as 2.5kgs.
                String weight = listData.getWeight() + "kgs";
                taskListItemViewHolder.tvConsignmentWeight.setText(weight);
            } else {
                taskListItemViewHolder.llWeight.setVisibility(View.GONE);
            }

            if (listData.getCustomer_name() != null && !listData.getCustomer_name().equalsIgnoreCase("")) {
                taskListItemViewHolder.tvClientName.setVisibility(View.VISIBLE);
                taskListItemViewHolder.tvClientName.setText(listData.getCustomer_name());
            }
            String taskAddress = "";
            if (listData.getLocation_address_line_1() != null && !listData.getLocation_address_line_1().equalsIgnoreCase("")) {
                taskAddress = listData.getLocation_address_line_1();
            }
            taskAddress = taskAddress + " ";
            if (listData.getLocation_address_line_2() != null && !listData.getLocation_address_line_2().equalsIgnoreCase("")) {
                taskAddress = taskAddress + listData.getLocation_address_line_2();
            }
            taskAddress = taskAddress + " ";
            if (listData.getLocation_pincode() != null && !listData.getLocation_pincode().equalsIgnoreCase("")) {
                taskAddress = taskAddress + listData.getLocation_pincode();
            }
            taskAddress = taskAddress.trim();
            if (!taskAddress.equalsIgnoreCase("")) {
                taskListItemViewHolder.tvTaskAddress.setText(taskAddress);
            }

            // An ecom or b2c tag, in any case, is shown as is; any other non-empty tag shows the
            // pickup type instead, if there is one. A null or empty tag leaves the type label
            // hidden by clear().
            String serviceCodeText = listData.getTagToShow();
            if (serviceCodeText != null && !serviceCodeText.isEmpty()) {
                if (serviceCodeText.equalsIgnoreCase("ecom") ||
                        serviceCodeText.equalsIgnoreCase("b2c")) {
                    taskListItemViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                    taskListItemViewHolder.tvTaskType.setText(serviceCodeText);
                } else {
                    if (listData.getPickup_type() != null && !listData.getPickup_type().equalsIgnoreCase("")) {
                        taskListItemViewHolder.tvTaskType.setVisibility(View.VISIBLE);
                        taskListItemViewHolder.tvTaskType.setText(listData.getPickup_type());
                    }
                }
            }

            // The customer reference row appears only for HYPERLOCAL pickups, in any case, whose
            // first consignment has a non-empty reference; later consignments are not checked.
            if (listData.getPickup_type() != null && listData.getPickup_type().equalsIgnoreCase("HYPERLOCAL") && listData.getConsignments() != null && !listData.getConsignments().isEmpty()
                    && listData.getConsignments().get(0).getCustomerReferenceNumber() != null && !listData.getConsignments().get(0).getCustomerReferenceNumber().isEmpty()) {
                taskListItemViewHolder.llCustRefNo.setVisibility(View.VISIBLE);
                taskListItemViewHolder.tvCustRefNo.setText(listData.getConsignments().get(0).getCustomerReferenceNumber());
            } else {
                taskListItemViewHolder.llCustRefNo.setVisibility(View.GONE);
            }

            // A zero result from RiderUtils.getColor leaves the title's current colour.
            int serviceCodeColor = RiderUtils.getColor(context, R.color.text_color);
            if (serviceCodeColor != 0) {
                taskListItemViewHolder.tvTaskTitle.setTextColor(serviceCodeColor);
            }

            // mutate gives this row's background its own drawable state, so setting its colour
            // does not recolour other views sharing that drawable. The cast needs the tv_task_type
            // background to be a GradientDrawable; otherwise the bind ends in the outer catch.
            GradientDrawable serviceCodeBackground = (GradientDrawable) taskListItemViewHolder.tvTaskType.getBackground().mutate();
            // bg_color goes to Color.parseColor, which throws on a string it cannot parse; that
            // exception also ends the bind before any click listener below is attached.
            if (listData.getBg_color() != null) {
                serviceCodeBackground.setColor(Color.parseColor(listData.getBg_color()));
            } else {
                int serviceCodeBackgroundColor = RiderUtils.getColor(context, R.color.service_type_background_color);
                if (serviceCodeBackgroundColor != 0) {
                    serviceCodeBackground.setColor(serviceCodeBackgroundColor);
                }
            }

            if (mTitle.equalsIgnoreCase("Pending Tasks")) {
                taskListItemViewHolder.tvTaskDate.setVisibility(View.GONE);
            }
            // The selection checkbox is never shown by this adapter; it is hidden and unchecked on
            // every bind.
            taskListItemViewHolder.cbTaskList.setVisibility(View.GONE);
            taskListItemViewHolder.cbTaskList.setChecked(false);

            // Effectively final copy so the listeners below can capture the bound task.
            PickupTask finalListData = listData;
            // Opening details needs context to be a RiderActivity, since it is cast for the
            // fragment switch. The selected task is handed over through the application object as
            // a one-task BulkPickupArray, and the list title travels in the fragment arguments.
            taskListItemViewHolder.rlTaskListParent.setOnClickListener(view -> {
                if (!isInDragDropMode) {
                    BulkPickupArray pickupArray = new BulkPickupArray();
                    RiderActivity riderActivity = (RiderActivity) context;
                    ArrayList<PickupTask> pickupTasks = new ArrayList<>();

                    // The mapped and original lists are separate new ArrayLists built from the
                    // consignments, so a later change to one does not show in the other.
                    if(finalListData.getConsignments() != null){
                        ArrayList<PickupConsignment> mappedConsignments = new ArrayList<>(finalListData.getConsignments());
                        ArrayList<PickupConsignment> originalConsignments = new ArrayList<>(finalListData.getConsignments());
                        finalListData.setMappedConsignmentList(mappedConsignments);
                        finalListData.setOriginalConsignmentList(originalConsignments);
                    }

                    // The emptying happens only after the copies above are stored, so the mapped
                    // and original lists keep the consignments. A null pickup type counts as
                    // not HUB_CUSTOMER.
                    if(RiderUtils.getSharedPrefs(context).getBoolean("hide_rvp_generic_feature",false) && !"HUB_CUSTOMER".equalsIgnoreCase(finalListData.getPickup_type())){
                        // reset the consignment list of the selected task
                        finalListData.setConsignments(new ArrayList<>());
                    }
                    pickupTasks.add(finalListData);
                     // Marks a fresh selection in shared preferences and clears the back-pressed
                     // flag before the detail screen opens.
                     RiderUtils.getSharedPrefEditor(context).putBoolean("is_new_item_selected",true).apply();
                     RiderUtils.getSharedPrefEditor(context).putBoolean("is_back_presssed",false).apply();
                    pickupArray.setPickupTaskList(pickupTasks);
                    ((RiderApplication) riderActivity.getApplication()).setBulkPickupArray(pickupArray);
                    RiderUtils.hideSoftKeyboard(context, taskListItemViewHolder.tvTaskTitle);

                    PickupTaskDetailFragment pickupTaskDetailFragment = PickupTaskDetailFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putString("task_list_item_title", mTitle);
                    pickupTaskDetailFragment.setArguments(bundle);
                    riderActivity.switchFragment(riderActivity.getSupportFragmentManager(), pickupTaskDetailFragment, context.getResources().getString(R.string.fragment_task_list_detail_tag), "ADD");
                } else {
                    // In drag mode the tap only shows the task_detail_pending_exit_drag_drop_mode
                    // text in a snackbar on the list.
                    RiderUtils.showSnackbar(rvTaskList, context.getString(R.string.task_detail_pending_exit_drag_drop_mode), 0);
                }
            });

            // The navigate button passes the bound task to the fragment's getSelectedItemLocation.
            taskListItemViewHolder.llNavigate.setOnClickListener(view -> taskListItemFragment.getSelectedItemLocation(finalListData));

            // Own try block, so a failing database check only leaves the sync icon as it was and
            // the bind continues. The icon shows when an Acceptance_Task transaction exists for
            // this task id.
            try {
                if (RiderApplication.getDbHelper().transactionExists(listData.getId(), "Acceptance_Task")) {
                    taskListItemViewHolder.ivIsSynced.setVisibility(View.VISIBLE);
                } else {
                    taskListItemViewHolder.ivIsSynced.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }

            // The reorder menu is offered only in the Pending Tasks list while the sorting mode is
            // pending_custom_sort.
            if (mTitle.equalsIgnoreCase("Pending Tasks") && currentSortingMode.equals("pending_custom_sort")) {
                taskListItemViewHolder.taskMoreOption.setVisibility(View.VISIBLE);
                taskListItemViewHolder.taskMoreOption.setOnClickListener(view -> {
                    PopupMenu popupMenu = new PopupMenu(context, view);
                    popupMenu.getMenuInflater().inflate(R.menu.tasklist_popup_menu_list, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(menuItem -> {
                        // The task bound to this row is looked up in the flat taskListData when
                        // the menu is clicked.
                        PickupTask ingSelectedTask = finalListData;
                        // indexOf relies on PickupTask equals; a task no longer in taskListData,
                        // for example after refreshWithData replaced the list, turns the menu
                        // click into a no-op.
                        int selectedIndex = taskListData.indexOf(ingSelectedTask);
                        if (selectedIndex < 0) {
                            return true;
                        }
                        switch (menuItem.getItemId()) {
                            // Example: with [A, B, C], move_top on C gives [C, A, B] and move_last
                            // on A gives [B, C, A]; both then write every task's index to the
                            // database.
                            case R.id.move_top:
                                taskListData.remove(selectedIndex);
                                taskListData.add(0, ingSelectedTask);
                                saveConsignmentSorting();
                                break;
                            case R.id.move_last:
                                taskListData.remove(selectedIndex);
                                taskListData.add(taskListData.size(), ingSelectedTask);
                                saveConsignmentSorting();
                                break;
                        }
                        // Rows are redrawn from the section display lists; the menu changes only
                        // taskListData.
                        notifyDataSetChanged();
                        return true;
                    });
                    popupMenu.show();
                });
            } else {
                taskListItemViewHolder.taskMoreOption.setVisibility(View.GONE);
            }

            taskListItemViewHolder.llWhatsapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Needs WhatsApp installed and a phone number that RiderUtils accepts for the
                    // stored country code; a missing number is checked as an empty string. Any
                    // exception while building or starting the chat shows the invalid-number
                    // toast.
                    String phoneNumber = "";
                    boolean is_Whatsapp_Installed = RiderUtils.isWhatsAppInstalled();
                    if (is_Whatsapp_Installed) {

                        try {
                            String countryCode = RiderUtils.getSharedPrefs(context).getString("show_whatsapp_country_code", "");
                            String msg = RiderUtils.getSharedPrefs(context).getString("show_whatsapp_default_msg", "");

                            if (finalListData.getLocation_phone() != null) {
                                phoneNumber = finalListData.getLocation_phone();
                            }

                            if (RiderUtils.isPhoneNumberValid(phoneNumber, countryCode, context)) {

                                phoneNumber = RiderUtils.validatedPhoneNumber(phoneNumber, countryCode, context);
                                String rName = RiderUtils.getSharedPrefs(context).getString("RIDER_NAME", "");
                                String awbNumber = "";
                                String custName = "";
                                String addressLine_1 = "";
                                String city = "";

                                if (finalListData.getTask_reference_number() != null) {
                                    awbNumber = finalListData.getTask_reference_number();
                                }
                                if (finalListData.getCustomer_name() != null) {
                                    custName = finalListData.getCustomer_name();
                                }
                                if (finalListData.getLocation_address_line_1() != null) {
                                    if (finalListData.getLocation_address_line_1() != null) {
                                        addressLine_1 = finalListData.getLocation_address_line_1();
                                    }
                                    if (finalListData.getLocation_city() != null) {
                                        city = finalListData.getLocation_city();
                                    }
                                }

                                msg = msg.replace("_driver_name_", rName);
                                msg = msg.replace("_consignment_number_", awbNumber);
                                msg = msg.replace("_customer_name_", custName);
                                msg = msg.replace("_address_line1_", addressLine_1);
                                msg = msg.replace("_city_", city);
                                // The validated number and filled message go into the two %s slots
                                // of the WhatsApp send URL, which ACTION_VIEW then opens.
                                String url = "https://api.whatsapp.com/send?phone=%s&text=%s";
                                String sendText = String.format(url, phoneNumber, msg);
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sendText)));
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

    /**
     * Writes every task in taskListData back as incomplete, passing its list index i along with
     * its existing sorting priority. There is one update per task, so a list of n tasks costs n
     * database writes.
     */
    private void saveConsignmentSorting() {
        for (int i = 0; i < taskListData.size(); i++) {
            PickupTask listData = taskListData.get(i);
            JsonObject pickupObj = RiderUtils.convertPickupToJSONObject(listData);
            RiderApplication.getDbHelper().updatePickupTask(listData.getId(), "incomplete", pickupObj, null, i, listData.getSorting_priority(), null, null, null);


        }
    }

    /**
     * Uses the view's paint to count how many leading characters of the address fit in the view's
     * current width and logs that count; before layout the width is 0.
     */
    private void findMaxCharsAddressCanFill(TextView tvTaskAddress, String taskAddress) {
        int maxChars = tvTaskAddress.getPaint().breakText(taskAddress, 0, taskAddress.length(), true,
                tvTaskAddress.getWidth(), null);
        Log.d("hello", "max chars that can fit in address: " + maxChars);
    }

    /**
     * Holder for the empty-list layout; ButterKnife.bind fills tvEmptyRecyclerViewTitle, and a
     * failed bind is only reported, leaving the field null.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_empty_recycler_view_title)
        TextView tvEmptyRecyclerViewTitle;

        public EmptyViewHolder(View view) {
            super(view);
            try {
                ButterKnife.bind(this, view);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Counts come from the display lists, so after filter only matching tasks are counted; any
     * section other than 0 or 1 has zero items.
     */
    @Override
    public int getItemCount(int section) {
        try {
            switch (section) {
                case 0:
                    return searchForwardPickupTaskList.size();
                case 1:
                    return searchReversePickupTaskList.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

        return 0;
    }

    @Override
    public int getSectionCount() {
        return 4;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Matching is a case-insensitive substring search on the task reference number or any
     * consignment reference number. Example: text "AB12" becomes "ab12" and keeps a task whose
     * reference is "XAB123". Empty text restores every task from the forward and reverse copies.
     */
    public void filter(String text) {
        try {
            text = text.toLowerCase(Locale.getDefault());
            searchForwardPickupTaskList.clear();
            searchReversePickupTaskList.clear();
            // The source lists are read below before they are rebuilt.
            if (text.length() == 0) {
                searchReversePickupTaskList.addAll(reversePickupTaskList);
                searchForwardPickupTaskList.addAll(forwardPickupTaskList);
            } else {
                for (PickupTask taskListData : forwardPickupTaskList) {
                    // The task reference and consignment references are lower-cased for the
                    // match. A null task reference number throws, which aborts the filter.
                    if (taskListData.getTask_reference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(text) || isConsignmentWithMatchingReferenceNumberInList(text, taskListData.getConsignments())) {
                        searchForwardPickupTaskList.add(taskListData);
                    }
                }
                for (PickupTask taskListData : reversePickupTaskList) {
                    if (taskListData.getTask_reference_number().toLowerCase().toLowerCase(Locale.getDefault()).contains(text) || isConsignmentWithMatchingReferenceNumberInList(text, taskListData.getConsignments())) {
                        searchReversePickupTaskList.add(taskListData);
                    }
                }
            }
            // The forward and reverse copies are then refilled from taskListData by isIs_reverse,
            // so the next filter call searches the current flat list, including any reordering.
            reversePickupTaskList.clear();
            forwardPickupTaskList.clear();
            for (PickupTask pickupTask : this.taskListData) {
                if (pickupTask.isIs_reverse()) {
                    reversePickupTaskList.add(pickupTask);
                } else {
                    forwardPickupTaskList.add(pickupTask);
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            // An exception leaves the display lists partly filled and skips notifyDataSetChanged.
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Returns false for a null list. Consignments with a null reference number are skipped. The
     * reference number is lower-cased before the substring test.
     */
    private boolean isConsignmentWithMatchingReferenceNumberInList(String text, List<PickupConsignment> consignments) {
        if (consignments == null) {
            return false;
        }
        for (PickupConsignment consignment : consignments) {
            if (consignment.getReference_number() != null) {
                if (consignment.getReference_number().toLowerCase(Locale.getDefault()).contains(text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns taskListData itself, the same object the adapter reorders, not the filtered section
     * lists.
     */
    public ArrayList<PickupTask> returnSearchedList() {
        return taskListData;
    }

    /**
     * Moves the task within the flat list, then passes the whole list to the listener. Example:
     * moving index 0 to 2 in [A, B, C] gives [B, C, A]. Out-of-range positions throw and are only
     * reported.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            PickupTask fromListItem = taskListData.get(fromPosition);
            taskListData.remove(fromPosition);
            taskListData.add(toPosition, fromListItem);
            notifyItemMoved(fromPosition, toPosition);
            mListChangedListener.onPickupTaskListChanged(taskListData);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Row holder for one task. Its annotated fields come from ButterKnife, while taskMoreOption is
     * looked up by id in the constructor.
     */
    static class TaskListItemViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        @BindView(R.id.cb_task_list)
        AppCompatCheckBox cbTaskList;

        @BindView(R.id.tv_task_title)
        TextView tvTaskTitle;

        @BindView(R.id.tv_consignment_weight)
        TextView tvConsignmentWeight;

        @BindView(R.id.tv_client_name)
        TextView tvClientName;

        @BindView(R.id.tv_task_address)
        TextView tvTaskAddress;

        @BindView(R.id.tv_task_date)
        TextView tvTaskDate;

        @BindView(R.id.tv_task_type)
        TextView tvTaskType;

        @BindView(R.id.tv_task_time_slot)
        TextView tvTaskTimeSlot;

        @BindView(R.id.ll_pending_task_list_content)
        LinearLayout llPendingTaskListContent;

        @BindView(R.id.rl_task_list_parent)
        RelativeLayout rlTaskListParent;

        @BindView(R.id.iv_is_synced)
        ImageView ivIsSynced;

        @BindView(R.id.tv_task_retained_tag)
        TextView tvTaskRetainedTag;

        @BindView(R.id.ll_no_of_attempts)
        LinearLayout llNoOfAttempts;

        @BindView(R.id.tv_no_of_attempts_count)
        TextView tvNoOfAttemptsCount;

        @BindView(R.id.iv_cod)
        ImageView codImage;

        @BindView(R.id.tv_ongoing_task)
        TextView tvOngoingTask;

        @BindView(R.id.ll_weight)
        LinearLayout llWeight;

        @BindView(R.id.ll_cust_ref_no)
        LinearLayout llCustRefNo;

        @BindView(R.id.tv_cust_ref_no)
        TextView tvCustRefNo;

        @BindView(R.id.ll_navigate)
        LinearLayout llNavigate;

        @BindView(R.id.ll_Whatsapp)
        LinearLayout llWhatsapp;

        private OnStartDragListener mDragStartListener;
        ImageView taskMoreOption;

        /**
         * The Theme-taking getColor overload exists from API 23 (M); older versions use the
         * one-argument form. A failed bind or lookup is reported and leaves the remaining fields
         * null.
         */
        TaskListItemViewHolder(Context context, View itemView, OnStartDragListener dragStartListener) {
            super(itemView);
            try {
                ButterKnife.bind(this, itemView);
                mDragStartListener = dragStartListener;
                taskMoreOption = itemView.findViewById(R.id.iv_task_list_more_option);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    taskMoreOption.setColorFilter(context.getResources().getColor(R.color.text_color_blue, null));
                else
                    taskMoreOption.setColorFilter(context.getResources().getColor(R.color.text_color_blue));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Resets texts and hides the optional labels before each bind; the address keeps its
         * visibility and only loses its text.
         */
        public void clear() {
            try {
                cbTaskList.setChecked(false);
                tvTaskTitle.setText("");
                tvClientName.setText("");
                tvConsignmentWeight.setText("");
                tvTaskAddress.setText("");
                tvTaskTimeSlot.setText("");
                tvTaskDate.setText("");
                tvTaskType.setText("");
                tvTaskType.setVisibility(View.GONE);
                tvConsignmentWeight.setVisibility(View.GONE);
                tvTaskTitle.setVisibility(View.GONE);
                tvTaskTimeSlot.setVisibility(View.GONE);
                tvClientName.setVisibility(View.GONE);
                llNoOfAttempts.setVisibility(View.GONE);
                codImage.setVisibility(View.GONE);
                llWeight.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Runs when a drag picks this row: it tints the row, tells the drag listener, and turns on
         * the static drag flag for every adapter.
         */
        @Override
        public void onItemSelected() {
            try {
                itemView.setBackgroundColor(Color.parseColor("#7024749e"));
                mDragStartListener.onStartDrag(this);
                isInDragDropMode = true;
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }

        /**
         * Restores a transparent background once the row is released.
         */
        @Override
        public void onItemClear() {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent, null));
                else
                    itemView.setBackgroundColor(itemView.getContext().getResources().getColor(android.R.color.transparent));
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Swaps in the passed list as taskListData, redraws, then updates the fragment's count from
     * it. The section display lists are not rebuilt here; they follow the new list only after the
     * next filter call.
     */
    public void refreshWithData(ArrayList<PickupTask> listDataSearchedSortedL, String currentSortingMode) {
        try {
            this.taskListData = listDataSearchedSortedL;
            this.currentSortingMode = currentSortingMode;
            notifyDataSetChanged();
            taskListItemFragment.setCount(this.taskListData);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    public void updateScreenMode(boolean isInDragDropMode) {
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle = null;

        private SectionViewHolder(View itemView) {
            super(itemView);
            try {
                tvSectionTitle = itemView.findViewById(R.id.tv_section_title);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            }
        }
    }

    /**
     * Returns the first stored task whose status is not success and whose arrival time is set and
     * non-zero, marked as running; otherwise a new RunningTaskModel. Example: statuses [success,
     * pending, pending] with arrival times [5, 0, 7] pick the third task. A null status throws to
     * the caller.
     */
    private RunningTaskModel isAnyADMTaskOngoing() {
        ArrayList<PickupTaskDB> dbData = dbHelper.getAllPickupTasks(null);
        for(int i = 0; i < dbData.size(); i++)
        {
            PickupTaskDB pickupTaskDB = dbData.get(i);
            if(!pickupTaskDB.getStatus().equals("success") && pickupTaskDB.getArrival_time() != null && pickupTaskDB.getArrival_time() != 0){

                RunningTaskModel runningTaskModel = new RunningTaskModel();
                runningTaskModel.setRunning(true);
                runningTaskModel.setTaskID(pickupTaskDB.getTaskId());
                return runningTaskModel;
            }
        }

        return new RunningTaskModel();
    }
}
