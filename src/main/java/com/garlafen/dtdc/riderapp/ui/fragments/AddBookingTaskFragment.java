/*
 * Lets a rider choose a booking customer and start a self-added booking task, then opens the
 * add-consignment screen. A shared preference picks the mode: online search through an
 * autocomplete adapter, or an offline picker dialog over customers read from DBHelper. Picking in
 * the dialog fills bookingTask. On create, a customer matched from the search text overwrites its
 * customer and branch fields, and the task is wrapped in a BulkPickupArray stored on the
 * application. onAttach must set activity before the view callbacks use it, and ButterKnife
 * binding in onViewCreated must precede the listener and toolbar setup.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.adapters.BookingAutoCompleteArrayAdapter;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.enums.Screens;
import com.garlafen.dtdc.riderapp.models.BookingCustomer;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.Location;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.ui.dialogs.PickerWithSearchDialog;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;
import com.garlafen.dtdc.riderapp.utils.ScreenLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AddBookingTaskFragment extends RiderFragment {

  /**
   * Host activity, set only when the attached context is a RiderActivity; the view setup, dialog,
   * create, back and screen-tracking paths all dereference it.
   */
  private RiderActivity activity;
  private RiderApplication application;
  private DBHelper dbHelper;
  private Unbinder unbinder;

  /**
   * Task being built, set by the dialog's selection listener or created empty in
   * createBookingTask. It is kept between presses, so a second create reuses the same object and
   * gives it a new id.
   */
  public BookingTask bookingTask;

  @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tv_select_customer)
  TextView tvSelectCustomer;
  @BindView(R.id.bt_create_booking_task)
  Button btCreateBooking;
  @BindView(R.id.iv_select_customer)
  ImageView ivSelectCustomer;
  @BindView(R.id.ll_select_customer)
  LinearLayout llSelectCustomer;

  @BindView(R.id.actv_search_customer)
  AutoCompleteTextView actvSearchCustomer;
  @BindView(R.id.iv_search_customer)
  ImageView ivSearchCustomer;
  @BindView(R.id.ll_search_customer)
  LinearLayout llSearchCustomer;
  @BindView(R.id.tv_customer_search_label)
  TextView tvCustomerSearchLabel;

  @BindView(R.id.pb_add_booking_task)
  ProgressBar progressBar;
  /**
   * Created only in online mode; stays null while the offline picker is shown.
   */
  private BookingAutoCompleteArrayAdapter bookingAutoCompleteArrayAdapter;
  @BindView(R.id.rg_cod_fod)
  RadioGroup rgCodFod;
  @BindView(R.id.ll_cod_fod)
  LinearLayout llCodFod;
  /**
   * COD/FOD choice from the radio group, false until the true button is checked; written to
   * preferences under ISCODFOD when the task is created.
   */
  private boolean isCodFod = false;
  private String PINCODE_REGEX = "[1-9][0-9]{5}";
  private FirebaseAnalytics mFirebaseAnalytics;
  /**
   * Offline customer list behind the picker; positions reported by the dialog are used directly as
   * indexes into it. Stays null in online mode.
   */
  private List<BookingCustomer> listOfBookingCustomerObject;

  public AddBookingTaskFragment() {
  }

  public static AddBookingTaskFragment newInstance() {
    return new AddBookingTaskFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      // Retained instance keeps bookingTask and isCodFod across configuration changes; the
      // activity field is refreshed on every attach.
      setRetainInstance(true);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      // Any other host leaves activity and application null; onViewCreated fetches application
      // again if it is missing.
      if (context instanceof RiderActivity) {
        activity = (RiderActivity) context;
        application = (RiderApplication) getLifecycleActivity().getApplication();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    try {
      // Убедиться что портретный режим
      switchToPortrait(activity);
      return inflater.inflate(R.layout.fragment_add_booking_task, container, false);
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
      // Returning null gives the fragment no view, so onViewCreated does not run and nothing is
      // bound.
      return null;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);
      // Fallback for when onAttach skipped the assignment because the host was not a
      // RiderActivity.
      if (application == null) {
        application = (RiderApplication) getLifecycleActivity().getApplication();
      }
      dbHelper = RiderApplication.getDbHelper();
      // Must run before the radio listener and toolbar setup below, which use the bound views.
      unbinder = ButterKnife.bind(this, view);
      rgCodFod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
          // checkedId is the RadioButton selected
          Log.d("chk", "id" + checkedId);
          // Any other id, including -1 when the group is cleared, leaves isCodFod unchanged.
          if (checkedId == R.id.radioButtonTrue) {
            isCodFod = true;
          } else if (checkedId == R.id.radioButtonFalse) {
            isCodFod = false;
          }
        }
      });

      initializeToolbar();
      initOfflineOnlineView();

    } catch (Exception e) {
      Log.e("", "");
    }
  }

  private void initOfflineOnlineView() {
    // The preference defaults to false, so without the key the offline picker layout is used.
    if (RiderUtils.getSharedPrefs(activity).getBoolean("direct_booking_customer_search_online", false)) {
      llSearchCustomer.setVisibility(View.VISIBLE);
      llSelectCustomer.setVisibility(View.GONE);

      bookingAutoCompleteArrayAdapter = new BookingAutoCompleteArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line, new BookingAutoCompleteArrayAdapter.LoaderShowHideListener() {
        @Override
        public void show() {
          // Loader callbacks post to the UI thread and null-check progressBar, because unbind
          // clears that field after onDestroyView.
          activity.runOnUiThread(() -> {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
          });
        }

        @Override
        public void hide() {
          activity.runOnUiThread(() -> {
            if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
          });
        }
      });
      actvSearchCustomer.setAdapter(bookingAutoCompleteArrayAdapter);
    } else {
      llSearchCustomer.setVisibility(View.GONE);
      llSelectCustomer.setVisibility(View.VISIBLE);
      // Loaded once per view creation; the picker dialog reads this same list each time it opens.
      listOfBookingCustomerObject = dbHelper.getAllOnlineBookingCustomers();
    }
  }


  /**
   * Builds the name list in list order, so dialog position i maps back to entry i of
   * listOfBookingCustomerObject. It is reached only from the select-customer views, which are
   * visible only in offline mode, where the list is loaded.
   */
  void showdialog() {

    ArrayList<String> idList = new ArrayList<>();
    // Starts at -1 and goes up by one per mapped customer, ending at their count minus one: three
    // mapped customers give 2, none gives -1.
    int featured = -1;
    for (BookingCustomer bookingCustomer :
            listOfBookingCustomerObject) {
      idList.add(bookingCustomer.getName());
      if (bookingCustomer.isMapped()) {
        featured++;
      }

    }

    PickerWithSearchDialog pickerWithSearchDialog = new PickerWithSearchDialog(activity, tvSelectCustomer, idList, featured);
    pickerWithSearchDialog.setBookingCustomerList(listOfBookingCustomerObject);
    pickerWithSearchDialog.show();

    // Each selection replaces bookingTask with a fresh object holding the chosen customer's ids,
    // names, branch, category and type.
    pickerWithSearchDialog.setListener(position -> {
      BookingCustomer selectedBookingCustomer = listOfBookingCustomerObject.get(position);
      bookingTask = new BookingTask();
      bookingTask.setCustomer_code(selectedBookingCustomer.getCode());
      bookingTask.setCustomer_id(selectedBookingCustomer.getId());
      bookingTask.setCustomer_name(selectedBookingCustomer.getName());
      bookingTask.setBranch_code(selectedBookingCustomer.getBranch_code());
      bookingTask.setBranch_id(selectedBookingCustomer.getBranch_id());
      bookingTask.setBranch_name(selectedBookingCustomer.getBranch_name());
      bookingTask.setCustomerCategory(selectedBookingCustomer.getCustomerCategory());
      bookingTask.setCustomerType(selectedBookingCustomer.getCustomerType());
    });
  }


  private void initializeToolbar() {
    try {
      TextView tvToolbarTitle = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
      LinearLayout llBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
      tvToolbarTitle.setText(getResources().getString(R.string.fragment_list_booking_consignment_title));
      llBack.setOnClickListener(view -> onBackPressed());

      // The COD/FOD row is shown only when ENABLE_AUTO_ALLOCATION is true; otherwise the radio
      // group cannot be reached.
      if (RiderUtils.getSharedPrefs(activity).getBoolean("ENABLE_AUTO_ALLOCATION", false)) {
        llCodFod.setVisibility(View.VISIBLE);
      } else {
        llCodFod.setVisibility(View.GONE);
      }

    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  @Override
  public void onDestroyView() {
    // unbinder stays null when binding never ran, for example when onCreateView returned no view.
    if (unbinder != null) unbinder.unbind();
    super.onDestroyView();
  }

  @OnClick({R.id.bt_create_booking_task, R.id.iv_select_customer, R.id.ll_select_customer, R.id.iv_search_customer, R.id.ll_search_customer})
  public void onClick(View view) {
    // Only the select-customer views and the create button act here; clicks on the search icon and
    // search row reach this method but match no case.
    switch (view.getId()) {

      case R.id.iv_select_customer:
      case R.id.ll_select_customer:
        showdialog();
        Log.d("customerSearch", "clicked");
        Bundle bundle = new Bundle();
        bundle.putString("select_customer", "search a customer");

        break;

      case R.id.bt_create_booking_task:
        createBookingTask();
        break;

    }
  }

  private void createBookingTask() {
    // Saved first, so the COD/FOD flag is stored even when building the task fails below.
    RiderUtils.getSharedPrefEditor(activity).putBoolean("ISCODFOD", isCodFod).apply();
    progressBar.setVisibility(View.GONE);
    try {
      RiderUtils.hideSoftKeyboard(activity, actvSearchCustomer);

      BulkPickupArray bulkPickupArray = new BulkPickupArray();
      // Null when the search field is empty, as it is in offline mode where the field is hidden,
      // so the dialog's choice stays in place.
      BookingCustomer bookingCustomer = getSelectedBookingCustomer();


      //NullPointer check
      if (bookingTask == null)
        bookingTask = new BookingTask();



      // A matched search result overwrites the customer and branch fields but leaves category and
      // type from any earlier dialog choice.
      if (bookingCustomer != null) {
        bookingTask.setCustomer_id(bookingCustomer.getId());
        bookingTask.setCustomer_code(bookingCustomer.getCode());
        bookingTask.setCustomer_name(bookingCustomer.getName());
        bookingTask.setBranch_id(bookingCustomer.getBranch_id());
        bookingTask.setBranch_code(bookingCustomer.getBranch_code());
        bookingTask.setBranch_name(bookingCustomer.getBranch_name());
      }

      // The source address starts as an empty Location, and each press assigns a new random id
      // even when bookingTask is reused.
      Location location = new Location();
      bookingTask.setSrcAddress(location);
      String id = UUID.randomUUID().toString();
      bookingTask.setId(id);
      bookingTask.setSelfAdded(true);
      bookingTask.setStatus("incomplete");

      // The bulk pickup holds exactly this one task and its own random bulk id. It is stored on
      // the application before the next screen loads.
      List<BookingTask> bookingTaskList1 = new ArrayList<>();
      bookingTaskList1.add(bookingTask);
      bulkPickupArray.setBookingTasksList(bookingTaskList1);

      bulkPickupArray.setStatus("success");
      bulkPickupArray.setBulk_id(UUID.randomUUID().toString());
      application.setBulkPickupArray(bulkPickupArray);

      loadNextScreen();
    } catch (Exception e) {
      e.printStackTrace();
      FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
    }
  }

  private void loadNextScreen() {
    ScreenLoader.loadNextScreen(activity, Screens.BOOKING_ADD_CONSIGNMENT_SCREEN);

  }

  @Override
  public String onBackPressed() {
    // Handles back only while visible. It clears the search text, hides the keyboard, removes this
    // fragment, turns the container off and returns this screen's title; otherwise the base class
    // decides.
    if (isVisible()) {
      actvSearchCustomer.clearListSelection();
      actvSearchCustomer.setText("");

      RiderUtils.hideSoftKeyboard(activity, actvSearchCustomer);

      removeSelf(activity, this);
      ((MainLandingActivity) activity).toggleFragmentContainerOff();
      return getString(R.string.fragment_add_booking_task);
    }
    return super.onBackPressed();
  }


  /**
   * Looks up the customer whose code matches the typed text through the adapter. Empty text
   * returns null without touching the adapter, which is null in offline mode.
   */
  public BookingCustomer getSelectedBookingCustomer() {
    BookingCustomer bookingCustomer = null;
    if (!actvSearchCustomer.getText().toString().equalsIgnoreCase("")) {
      bookingCustomer = bookingAutoCompleteArrayAdapter.getBookingCustomerForCode(actvSearchCustomer.getText().toString());
    }
    return bookingCustomer;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Records the screen as Booking / AddBookingTaskFragment; activity must already be set by
    // onAttach.
    activity.setCurrentScreen(activity, "Booking", "AddBookingTaskFragment");

  }


}
