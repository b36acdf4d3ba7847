/*
 * Shows a developer settings screen in which each setting has a master switch that enables its
 * input, fills those controls from values saved in the database, and on Done validates, saves and
 * applies them. onViewCreated wires the toolbar, the spinner and the switch listeners, reads the
 * stored list through DBHelper, then fills the controls, so the listeners already react as saved
 * switches are checked. The shared developerSettingsDBs list is positional:
 * storeDevelopmentSettings rebuilds it in a fixed order of twenty entries and loadFieldStates
 * reads it back by index. Saving rebuilds the Retrofit service in RiderApplication, posts
 * DevSettingsRefreshed on the default EventBus and closes the fragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.garlafen.dtdc.riderapp.R;
import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.models.DevSettingsRefreshed;
import com.garlafen.dtdc.riderapp.models.DeveloperSettingsDB;
import com.garlafen.dtdc.riderapp.network.RiderService;
import com.garlafen.dtdc.riderapp.ui.activities.LoginActivity;
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity;
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment itself is the one checked-change listener for all twenty master switches;
 * onCheckedChanged tells them apart by view id.
 */
public class DevSettingsFragment extends RiderFragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Root layout used as the anchor view for every snackbar this screen shows.
     */
    @BindView(R.id.ll_main_dev_settings)
    LinearLayout llMainContainer;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label)
    TextView tvToolbarLabel;

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back)
    ImageView ivToolbarBack;

    /**
     * initializeToolbar looks up the label and back control inside this toolbar as local views
     * rather than using the two bound fields above.
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    Toolbar toolbar;

    /**
     * Three positions are used: 0 and 1 are saved as the codes "101" and "102", and 2 means a
     * custom URL typed into etBaseUrl, which is saved as that text.
     */
    @BindView(R.id.spinner_settings_base_url)
    Spinner spinnerSettingsBaseUrl;
    /**
     * Visible only while the base-url master switch is on and the spinner is at position 2; hidden
     * otherwise by the spinner listener and onCheckedChanged.
     */
    @BindView(R.id.et_settings_base_url)
    EditText etBaseUrl;
    /**
     * Each EditText from here pairs with a master switch of the same stem below; its text is saved
     * only while that switch is on, and validateInputs then requires it to be non-empty.
     */
    @BindView(R.id.et_settings_status_send)
    EditText etSettingsStatusSend;
    @BindView(R.id.et_settings_status_send_min)
    EditText etSettingsStatusSendMin;
    @BindView(R.id.et_settings_status_send_max)
    EditText etSettingsStatusSendMax;
    @BindView(R.id.et_settings_status_send_distance)
    EditText etSettingsStatusSendDistance;
    @BindView(R.id.et_settings_gps_sampling_interval)
    EditText etSettingsGpsSamplingInterval;
    @BindView(R.id.et_settings_get_settings)
    EditText etSettingsGetSettings;
    @BindView(R.id.et_settings_event_file_creation_interval)
    EditText etSettingsEventFileCreationInterval;
    @BindView(R.id.et_settings_signature_image_width)
    EditText etSettingsSignatureImageWidth;
    @BindView(R.id.et_settings_signature_image_height)
    EditText etSettingsSignatureImageHeight;
    @BindView(R.id.et_settings_signature_image_quality)
    EditText etSettingsSignatureImageQuality;
    @BindView(R.id.et_settings_poc_image_width)
    EditText etSettingsPocImageWidth;
    @BindView(R.id.et_settings_poc_image_height)
    EditText etSettingsPocImageHeight;
    @BindView(R.id.et_settings_poc_image_quality)
    EditText etSettingsPocImageQuality;
    /**
     * Master switches, ending in Main: checked means the setting is saved with status 1 and its
     * paired control is enabled; unchecked saves status 0 with no value.
     */
    @BindView(R.id.sw_settings_base_url_main)
    Switch swSettingsBaseUrlMain;
    @BindView(R.id.sw_settings_status_send_interval_main)
    Switch swSettingsStatusSendIntervalMain;
    @BindView(R.id.sw_settings_status_send_min_interval_main)
    Switch swSettingsStatusSendMinIntervalMain;
    @BindView(R.id.sw_settings_status_send_max_interval_main)
    Switch swSettingsStatusSendMaxIntervalMain;
    @BindView(R.id.sw_settings_status_send_distance_main)
    Switch swSettingsStatusSendDistanceMain;
    @BindView(R.id.sw_settings_gps_interval_main)
    Switch swSettingsGpsIntervalMain;
    @BindView(R.id.sw_settings_get_interval_main)
    Switch swSettingsGetIntervalMain;
    @BindView(R.id.sw_settings_event_file_creation_interval_main)
    Switch swSettingsEventFileCreationIntervalMain;
    @BindView(R.id.sw_settings_signature_image_width_main)
    Switch swSettingsSignatureImageWidthMain;
    @BindView(R.id.sw_settings_signature_image_height_main)
    Switch swSettingsSignatureImageHeightMain;
    @BindView(R.id.sw_settings_signature_image_quality_main)
    Switch swSettingsSignatureImageQualityMain;
    @BindView(R.id.sw_settings_poc_image_width_main)
    Switch swSettingsPocImageWidthMain;
    @BindView(R.id.sw_settings_poc_image_height_main)
    Switch swSettingsPocImageHeightMain;
    @BindView(R.id.sw_settings_poc_image_quality_main)
    Switch swSettingsPocImageQualityMain;

    /**
     * From here the switches come in pairs: the Main one turns the override on and the plain one
     * holds the value, saved as "1" when checked and "0" when not.
     */
    @BindView(R.id.sw_settings_create_event_file_main)
    Switch swSettingsCreateEventFileMain;

    @BindView(R.id.sw_settings_create_event_file)
    Switch swSettingsCreateEventFile;

    @BindView(R.id.sw_settings_skip_km_image_on_error_main)
    Switch swSettingsSkipKmImageOnErrorMain;

    @BindView(R.id.sw_settings_skip_km_image_on_error)
    Switch swSettingsSkipKmImageOnError;

    @BindView(R.id.sw_settings_skip_poc_image_on_error_main)
    Switch swSettingsSkipPocImageOnErrorMain;

    @BindView(R.id.sw_settings_skip_poc_image_on_error)
    Switch swSettingsSkipPocImageOnError;

    @BindView(R.id.sw_settings_preassigned_select_all_main)
    Switch swSettingsPreassignedSelectAllMain;

    @BindView(R.id.sw_settings_preassigned_select_all)
    Switch swSettingsPreassignedSelectAll;

    @BindView(R.id.sw_settings_outstation_scan_main)
    Switch swSettingsOutstationScanMain;

    @BindView(R.id.sw_settings_outstation_scan)
    Switch swSettingsOutstationScan;

    @BindView(R.id.sw_settings_duty_status_main)
    Switch swSettingsDutyStatusMain;

    @BindView(R.id.sw_settings_duty_status)
    Switch swSettingsDutyStatus;

    @BindView(R.id.bt_settings_reset)
    Button btSettingsReset;
    @BindView(R.id.bt_settings_done)
    Button btSettingsDone;

    /**
     * Taken from RiderApplication in onViewCreated; it must be set before
     * getCurrentDeveloperSettings and storeDevelopmentSettings use it.
     */
    private DBHelper dbHelper = null;

    /**
     * Kept from the first bind so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    /**
     * Host set in onAttach and cleared in onDetach; onBackPressed casts it when the host is not a
     * login screen.
     */
    private RiderActivity activity = null;

    /**
     * Positional list shared by load and save: 0 base url, 1 to 4 status send interval, min, max
     * and distance, 5 GPS sampling, 6 get settings, 7 event file interval, 8 and 9 signature
     * height and width, 10 signature quality, 11 and 12 POC height and width, 13 POC quality, 14
     * to 19 the six on/off options. It stays null when the database returns null.
     */
    private ArrayList<DeveloperSettingsDB> developerSettingsDBs = null;

    /**
     * Takes no arguments, so the fragment carries no bundle and reads all its state from the
     * database.
     */
    public static DevSettingsFragment newInstance() {
        return new DevSettingsFragment();
    }

    /**
     * Keeps the host only when it is a RiderActivity and no host is already held; a host of any
     * other type leaves activity null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            if (context instanceof RiderActivity && activity == null) {
                activity = (RiderActivity) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Inflates the layout and binds the annotated views; a bind failure is reported to Crashlytics
     * and the view is still returned.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dev_settings, container, false);
        try{
            unbinder = ButterKnife.bind(this, view);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The order of the steps below matters: listeners must exist before loadFieldStates checks
        // switches, and the settings must be read before they are loaded.
        super.onViewCreated(view, savedInstanceState);
        try{
            // Needed before getCurrentDeveloperSettings, which reads through this helper.
            dbHelper = RiderApplication.getDbHelper();

            initializeToolbar();
            initialiseBaseUrlSpinner();
            // Registered before loadFieldStates so that each setChecked(true) there reaches
            // onCheckedChanged and enables the paired control.
            initializeSwitchButtons();

            getCurrentDeveloperSettings();
            // The spinner starts disabled; loadFieldStates, or the base-url switch listener it
            // triggers, enables it again only when the stored base-url status is 1.
            spinnerSettingsBaseUrl.setEnabled(false);

            // An exception in any step here is reported and skips the steps after it, so a failure
            // in loading leaves the controls partly filled.
            loadFieldStates();
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }

    /**
     * Copies stored entries into the controls; a null or empty list leaves every control at its
     * layout state. Entries are read by index, so a non-empty list needs all twenty positions, and
     * a value is read only when status is 1, matching storeDevelopmentSettings, which sets a value
     * only for enabled entries. Checking a master switch here fires onCheckedChanged only if its
     * state actually changes, which then enables the paired control.
     */
    private void loadFieldStates() {
        if(developerSettingsDBs != null && developerSettingsDBs.size() != 0){
            if(developerSettingsDBs.get(0).getStatus() == 1){
                swSettingsBaseUrlMain.setChecked(true);
                spinnerSettingsBaseUrl.setEnabled(true);
                // The stored code picks the spinner position: "101" gives 0, "102" gives 1, and
                // any other text is taken as a custom URL, selecting 2 and placing the text in
                // etBaseUrl.
                switch (developerSettingsDBs.get(0).getValue()){
                    case "101": spinnerSettingsBaseUrl.setSelection(0); break;
                    case "102": spinnerSettingsBaseUrl.setSelection(1); break;
                    default:
                        spinnerSettingsBaseUrl.setSelection(2);
                        etBaseUrl.setVisibility(View.VISIBLE);
                        etBaseUrl.setText(developerSettingsDBs.get(0).getValue());
                        break;
                }
            }
            // Indices 1 to 7 follow the field order on screen: a status of 1 checks the master
            // switch and copies the saved text into its field.
            if(developerSettingsDBs.get(1).getStatus() == 1){
                swSettingsStatusSendIntervalMain.setChecked(true);
                etSettingsStatusSend.setText(developerSettingsDBs.get(1).getValue());
            }
            if(developerSettingsDBs.get(2).getStatus() == 1){
                swSettingsStatusSendMinIntervalMain.setChecked(true);
                etSettingsStatusSendMin.setText(developerSettingsDBs.get(2).getValue());
            }
            if(developerSettingsDBs.get(3).getStatus() == 1){
                swSettingsStatusSendMaxIntervalMain.setChecked(true);
                etSettingsStatusSendMax.setText(developerSettingsDBs.get(3).getValue());
            }
            if(developerSettingsDBs.get(4).getStatus() == 1){
                swSettingsStatusSendDistanceMain.setChecked(true);
                etSettingsStatusSendDistance.setText(developerSettingsDBs.get(4).getValue());
            }
            if(developerSettingsDBs.get(5).getStatus() == 1){
                swSettingsGpsIntervalMain.setChecked(true);
                etSettingsGpsSamplingInterval.setText(developerSettingsDBs.get(5).getValue());
            }
            if(developerSettingsDBs.get(6).getStatus() == 1){
                swSettingsGetIntervalMain.setChecked(true);
                etSettingsGetSettings.setText(developerSettingsDBs.get(6).getValue());
            }
            if(developerSettingsDBs.get(7).getStatus() == 1){
                swSettingsEventFileCreationIntervalMain.setChecked(true);
                etSettingsEventFileCreationInterval.setText(developerSettingsDBs.get(7).getValue());
            }
            // Width is read from 9 and height from 8 because storeDevelopmentSettings appends the
            // signature height before the width.
            if(developerSettingsDBs.get(9).getStatus() == 1){
                swSettingsSignatureImageWidthMain.setChecked(true);
                etSettingsSignatureImageWidth.setText(developerSettingsDBs.get(9).getValue());
            }
            if(developerSettingsDBs.get(8).getStatus() == 1){
                swSettingsSignatureImageHeightMain.setChecked(true);
                etSettingsSignatureImageHeight.setText(developerSettingsDBs.get(8).getValue());
            }
            if(developerSettingsDBs.get(10).getStatus() == 1){
                swSettingsSignatureImageQualityMain.setChecked(true);
                etSettingsSignatureImageQuality.setText(developerSettingsDBs.get(10).getValue());
            }
            // Same swap for the POC image: width at 12, height at 11, matching the order in which
            // they are saved.
            if(developerSettingsDBs.get(12).getStatus() == 1){
                swSettingsPocImageWidthMain.setChecked(true);
                etSettingsPocImageWidth.setText(developerSettingsDBs.get(12).getValue());
            }
            if(developerSettingsDBs.get(11).getStatus() == 1){
                swSettingsPocImageHeightMain.setChecked(true);
                etSettingsPocImageHeight.setText(developerSettingsDBs.get(11).getValue());
            }
            if(developerSettingsDBs.get(13).getStatus() == 1){
                swSettingsPocImageQualityMain.setChecked(true);
                etSettingsPocImageQuality.setText(developerSettingsDBs.get(13).getValue());
            }
            // For the six on/off options the value switch is checked only when the stored text is
            // "1" in any case; "0" or any other text leaves it unchecked.
            if(developerSettingsDBs.get(14).getStatus() == 1){
                swSettingsCreateEventFileMain.setChecked(true);
                swSettingsCreateEventFile.setChecked(developerSettingsDBs.get(14).getValue().equalsIgnoreCase("1"));
            }
            if(developerSettingsDBs.get(15).getStatus() == 1){
                swSettingsSkipKmImageOnErrorMain.setChecked(true);
                swSettingsSkipKmImageOnError.setChecked(developerSettingsDBs.get(15).getValue().equalsIgnoreCase("1"));
            }
            if(developerSettingsDBs.get(16).getStatus() == 1){
                swSettingsSkipPocImageOnErrorMain.setChecked(true);
                swSettingsSkipPocImageOnError.setChecked(developerSettingsDBs.get(16).getValue().equalsIgnoreCase("1"));
            }
            if(developerSettingsDBs.get(17).getStatus() == 1){
                swSettingsPreassignedSelectAllMain.setChecked(true);
                swSettingsPreassignedSelectAll.setChecked(developerSettingsDBs.get(17).getValue().equalsIgnoreCase("1"));
            }
            if(developerSettingsDBs.get(18).getStatus() == 1){
                swSettingsOutstationScanMain.setChecked(true);
                swSettingsOutstationScan.setChecked(developerSettingsDBs.get(18).getValue().equalsIgnoreCase("1"));
            }
            if(developerSettingsDBs.get(19).getStatus() == 1){
                swSettingsDutyStatusMain.setChecked(true);
                swSettingsDutyStatus.setChecked(developerSettingsDBs.get(19).getValue().equalsIgnoreCase("1"));
            }

        }
    }

    /**
     * Shows the custom URL field only for position 2 and hides it for every other position,
     * whether the selection comes from the user or from loadFieldStates.
     */
    private void initialiseBaseUrlSpinner() {
        spinnerSettingsBaseUrl.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 2) {
                    etBaseUrl.setVisibility(View.VISIBLE);
                } else {
                    etBaseUrl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Asks DBHelper for the saved settings with a null argument; the result may be null, which
     * both loadFieldStates and storeDevelopmentSettings check before use.
     */
    private void getCurrentDeveloperSettings() {
        Log.d("hello","get current developer settings");
        //Get all current saved developer settings stored in db
        developerSettingsDBs = dbHelper.getDeveloperSettings(null);

    }

    /**
     * Registers the fragment on each of the twenty master switches only; the value switches have
     * no listener, so their checked state is simply read at save time.
     */
    private void initializeSwitchButtons() {
        swSettingsBaseUrlMain.setOnCheckedChangeListener(this);
        swSettingsStatusSendIntervalMain.setOnCheckedChangeListener(this);
        swSettingsStatusSendMinIntervalMain.setOnCheckedChangeListener(this);
        swSettingsStatusSendMaxIntervalMain.setOnCheckedChangeListener(this);
        swSettingsStatusSendDistanceMain.setOnCheckedChangeListener(this);
        swSettingsGpsIntervalMain.setOnCheckedChangeListener(this);
        swSettingsGetIntervalMain.setOnCheckedChangeListener(this);
        swSettingsEventFileCreationIntervalMain.setOnCheckedChangeListener(this);
        swSettingsSignatureImageWidthMain.setOnCheckedChangeListener(this);
        swSettingsSignatureImageHeightMain.setOnCheckedChangeListener(this);
        swSettingsSignatureImageQualityMain.setOnCheckedChangeListener(this);
        swSettingsPocImageWidthMain.setOnCheckedChangeListener(this);
        swSettingsPocImageHeightMain.setOnCheckedChangeListener(this);
        swSettingsPocImageQualityMain.setOnCheckedChangeListener(this);
        swSettingsCreateEventFileMain.setOnCheckedChangeListener(this);
        swSettingsSkipKmImageOnErrorMain.setOnCheckedChangeListener(this);
        swSettingsSkipPocImageOnErrorMain.setOnCheckedChangeListener(this);
        swSettingsPreassignedSelectAllMain.setOnCheckedChangeListener(this);
        swSettingsOutstationScanMain.setOnCheckedChangeListener(this);
        swSettingsDutyStatusMain.setOnCheckedChangeListener(this);
    }

    /**
     * Sets the title from a string resource and makes the back control call onBackPressed; a
     * failure is caught here, so onViewCreated still goes on to the spinner and switches.
     */
    private void initializeToolbar() {
        try {
            TextView tvToolbarLabel = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label);
            LinearLayout ivToolbarBack = toolbar.findViewById(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back);
            tvToolbarLabel.setText(getResources().getString(R.string.dev_settings_title));
            ivToolbarBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }


    }

    /**
     * Saves only when validateInputs passes, otherwise shows settings_error. The analytics event
     * after the try is logged on every click, whether saving ran, failed or was refused.
     */
    @OnClick(R.id.bt_settings_done)
    public void onDoneButtonClicked(){
        try{
            if(validateInputs()){
                storeDevelopmentSettings();
            } else {
                RiderUtils.showSnackbar(llMainContainer, getString(R.string.settings_error), Snackbar.LENGTH_LONG);
            }
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        if(getLifecycleActivity() != null){
            Bundle bundle = new Bundle();
            bundle.putString("setting_done","setting done");
            ((RiderActivity)getLifecycleActivity()).eventLog("setting_done" ,bundle);
        }
    }

    /**
     * Reuses the list loaded when the view was created: if that load returned null nothing is
     * saved and a generic error is shown. Otherwise the list is cleared and refilled with exactly
     * twenty entries in the fixed index order, one per master switch, and the whole list goes to
     * the database before the network layer is rebuilt.
     */
    private void storeDevelopmentSettings() {
        try{
            if(developerSettingsDBs != null) {

                //Remove previously saved developer settings
                developerSettingsDBs.clear();
                // Reverse of the mapping in loadFieldStates: position 0 saves "101", 1 saves
                // "102", and 2 saves the typed URL.
                if(swSettingsBaseUrlMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_base_url_label));
                    switch (spinnerSettingsBaseUrl.getSelectedItemPosition()){
                        case 0: devSetting.setValue("101");break;
                        case 1: devSetting.setValue("102");break;
                        case 2: devSetting.setValue(etBaseUrl.getText().toString());break;
                    }
                    // Entries saved with status 0 carry only a name and no value, so
                    // loadFieldStates never reads their value.
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_base_url_label));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                // Each setting from here follows one pattern: when its master switch is on, the
                // field text is saved with status 1; when off, a name-only entry with status 0
                // keeps the slot so later indices stay aligned.
                if(swSettingsStatusSendIntervalMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_status_send_interval));
                    devSetting.setValue(etSettingsStatusSend.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_status_send_interval));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsStatusSendMinIntervalMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_status_send_min_interval));
                    devSetting.setValue(etSettingsStatusSendMin.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_status_send_min_interval));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsStatusSendMaxIntervalMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_status_send_max_interval));
                    devSetting.setValue(etSettingsStatusSendMax.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_status_send_max_interval));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsStatusSendDistanceMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_status_send_distance_interval));
                    devSetting.setValue(etSettingsStatusSendDistance.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_status_send_distance_interval));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsGpsIntervalMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_gps_sampling_interval));
                    devSetting.setValue(etSettingsGpsSamplingInterval.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_gps_sampling_interval));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsGetIntervalMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_get_settings_interval));
                    devSetting.setValue(etSettingsGetSettings.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_get_settings_interval));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsEventFileCreationIntervalMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_event_file_creation_interval));
                    devSetting.setValue(etSettingsEventFileCreationInterval.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_event_file_creation_interval));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                // Height is appended before width, giving signature height index 8 and width index
                // 9, the order loadFieldStates expects.
                if(swSettingsSignatureImageHeightMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_signature_image_height));
                    devSetting.setValue(etSettingsSignatureImageHeight.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_signature_image_height));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsSignatureImageWidthMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_signature_image_width));
                    devSetting.setValue(etSettingsSignatureImageWidth.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_signature_image_width));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsSignatureImageQualityMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_signature_image_quality));
                    devSetting.setValue(etSettingsSignatureImageQuality.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_signature_image_quality));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                // POC height goes in before width as well, landing at 11 and 12.
                if(swSettingsPocImageHeightMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_poc_image_height));
                    devSetting.setValue(etSettingsPocImageHeight.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_poc_image_height));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsPocImageWidthMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_poc_image_width));
                    devSetting.setValue(etSettingsPocImageWidth.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_poc_image_width));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsPocImageQualityMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_poc_image_quality));
                    devSetting.setValue(etSettingsPocImageQuality.getText().toString());
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_poc_image_quality));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                // The six on/off options store the value switch as "1" or "0", which
                // loadFieldStates compares against "1".
                if(swSettingsCreateEventFileMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_create_event_file));
                    devSetting.setValue(swSettingsCreateEventFile.isChecked() ? "1" : "0");
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_create_event_file));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsSkipKmImageOnErrorMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_skip_km_image_on_error));
                    devSetting.setValue(swSettingsSkipKmImageOnError.isChecked() ? "1" : "0");
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_skip_km_image_on_error));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsSkipPocImageOnErrorMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_skip_poc_image_on_error));
                    devSetting.setValue(swSettingsSkipPocImageOnError.isChecked() ? "1" : "0");
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_skip_poc_image_on_error));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsPreassignedSelectAllMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_preassigned_select_all));
                    devSetting.setValue(swSettingsPreassignedSelectAll.isChecked() ? "1" : "0");
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_preassigned_select_all));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsOutstationScanMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_outstation_scan));
                    devSetting.setValue(swSettingsOutstationScan.isChecked() ? "1" : "0");
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_outstation_scan));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }

                if(swSettingsDutyStatusMain.isChecked()){
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_duty_status));
                    devSetting.setValue(swSettingsDutyStatus.isChecked() ? "1" : "0");
                    devSetting.setStatus(1);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                } else {
                    DeveloperSettingsDB devSetting = new DeveloperSettingsDB();
                    devSetting.setName(getString(R.string.settings_duty_status));
                    devSetting.setStatus(0);//1 switched on, 0 switched off
                    developerSettingsDBs.add(devSetting);
                }
                //Store last saved developer settings into database
                dbHelper.insertDeveloperSettings(developerSettingsDBs);

                //Rebuild retrofit services with the selected base url
                resetRetrofitServices();

                // Shown before onBackPressed closes the fragment, anchored on this screen's root
                // layout.
                RiderUtils.showSnackbar(llMainContainer, getString(R.string.settings_success), Snackbar.LENGTH_SHORT);

                //Notify subscribers that developer settings were refreshed
                DevSettingsRefreshed devSettingsRefreshed = new DevSettingsRefreshed();
                // Any subscriber registered on the default EventBus receives this after the new
                // settings and service are in place.
                EventBus.getDefault().post(devSettingsRefreshed);

                // Closes the screen through the same path as the toolbar back control.
                onBackPressed();
            } else {
                RiderUtils.showSnackbar(llMainContainer, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);

            }
        } catch (Exception e){
            // Any exception shows a generic error and skips every later step; for example, if the
            // database insert throws, the Retrofit service is not rebuilt and no event is posted.
            e.printStackTrace();
            RiderUtils.showSnackbar(llMainContainer, getString(R.string.generic_error_msg), Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Checks only that enabled text settings are non-empty by RiderUtils.isEmpty; the base URL is
     * checked only at position 2, and the six on/off options need no check. For example, the
     * status send interval switched on with an empty field returns false, and the Done handler
     * shows settings_error. An exception also returns false, which the caller treats as invalid
     * input.
     */
    private boolean validateInputs() {
        try{
            if(swSettingsBaseUrlMain.isChecked()){

                if(spinnerSettingsBaseUrl.getSelectedItemPosition() == 2){
                    if(RiderUtils.isEmpty(etBaseUrl.getText().toString()))
                        return false;
                }

            }
            if(swSettingsStatusSendIntervalMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsStatusSend.getText().toString()))
                    return false;
            }
            if(swSettingsStatusSendMinIntervalMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsStatusSendMin.getText().toString()))
                    return false;
            }
            if(swSettingsStatusSendMaxIntervalMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsStatusSendMax.getText().toString()))
                    return false;
            }
            if(swSettingsStatusSendDistanceMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsStatusSendDistance.getText().toString()))
                    return false;
            }
            if(swSettingsGpsIntervalMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsGpsSamplingInterval.getText().toString()))
                    return false;
            }
            if(swSettingsGetIntervalMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsGetSettings.getText().toString()))
                    return false;
            }
            if(swSettingsEventFileCreationIntervalMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsEventFileCreationInterval.getText().toString()))
                    return false;
            }
            if(swSettingsSignatureImageHeightMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsSignatureImageHeight.getText().toString()))
                    return false;
            }
            if(swSettingsSignatureImageWidthMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsSignatureImageWidth.getText().toString()))
                    return false;
            }
            if(swSettingsSignatureImageQualityMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsSignatureImageQuality.getText().toString()))
                    return false;
            }
            if(swSettingsPocImageHeightMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsPocImageHeight.getText().toString()))
                    return false;
            }
            if(swSettingsPocImageWidthMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsPocImageWidth.getText().toString()))
                    return false;
            }
            if(swSettingsPocImageQualityMain.isChecked()){

                if(RiderUtils.isEmpty(etSettingsPocImageQuality.getText().toString()))
                    return false;
            }
            return true;
        } catch (Exception e){
            e.printStackTrace();
            return false;
        }


    }

    /**
     * Starts from the base_url string resource and overrides it only while the base-url master
     * switch is on: position 0 or 1 uses a fixed address, position 2 the typed text.
     */
    private void resetRetrofitServices() {
        try{
            String baseUrl = getString(R.string.base_url);
            if(swSettingsBaseUrlMain.isChecked()){
                switch (spinnerSettingsBaseUrl.getSelectedItemPosition()){
                    case 0: baseUrl="https://api.backend.example:4000/api/";break;
                    case 1: baseUrl="http://demo.backend.example:3001/api/";break;
                    case 2: baseUrl = etBaseUrl.getText().toString();break;
                }
            }
            // Retrofit's builder throws on a base URL it cannot parse or one that lacks a trailing
            // slash; the catch then reports it, and because the static fields are assigned only
            // after build succeeds, the previous service stays in use while the new settings are
            // already stored.
            RiderApplication.retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)  // base url here
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(RiderApplication.httpClient.build())
                    .build();
            // Callers that read RiderApplication.riderService after this point get the service
            // bound to the newly chosen base URL.
            RiderApplication.riderService = RiderApplication.retrofit.create(RiderService.class);
        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }

    }
    /**
     * Shows the coming_soon message and logs an analytics event through the host activity when one
     * is attached.
     */
    @OnClick(R.id.bt_settings_reset)
    public void resetBaseUrlToDefault(){
        RiderUtils.showSnackbar(llMainContainer, getString(R.string.coming_soon), Snackbar.LENGTH_LONG);
        if(getLifecycleActivity() != null){
            Bundle bundle = new Bundle();
            bundle.putString("setting_reset","reset setting");
            ((RiderActivity)getLifecycleActivity()).eventLog("setting_reset" ,bundle);
        }

    }

    /**
     * Acts only while the fragment is visible. A host whose class name contains "loginactivity",
     * in any case, hides its frame container; any other host is the held activity, cast to
     * MainLandingActivity, which switches its fragment container off. removeSelf then runs, and
     * the fragment_dev_settings label is returned; when not visible, or if a step throws, an empty
     * string is returned instead.
     */
    @Override
    public String onBackPressed() {
        try {

            if (isVisible()) {
                if(getLifecycleActivity().getLocalClassName().toLowerCase().contains("loginactivity")) {
                    Log.d("hello","from login screen, hide fragment container");
                    ((LoginActivity) getLifecycleActivity()).hideFrameContainer();
                }
                else
                    ((MainLandingActivity) activity).toggleFragmentContainerOff();
                removeSelf(activity, this);
                return getString(R.string.fragment_dev_settings);
            }

        } catch (Exception e){
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);

        }
        return "";
    }

    /**
     * Releases the views bound in onCreateView before the base class tears down the view; the null
     * check covers a failed bind.
     */
    @Override
    public void onDestroyView() {
        if(unbinder != null)
            unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Clearing the host lets onAttach take a new one, since onAttach only assigns when activity is
     * null.
     */
    @Override
    public void onDetach() {
        activity = null;
        super.onDetach();
    }

    /**
     * Each master switch enables or disables its paired control. Disabling keeps the text or
     * checked state in place, but storeDevelopmentSettings ignores it while the master is off.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            // Turning the base url on enables the spinner and shows the custom field only if
            // position 2 is already selected; turning it off disables the spinner and always hides
            // the field.
            case R.id.sw_settings_base_url_main:
                if(isChecked){
                    spinnerSettingsBaseUrl.setEnabled(true);
                    if(spinnerSettingsBaseUrl.getSelectedItemPosition() == 2)
                        etBaseUrl.setVisibility(View.VISIBLE);
                    else
                        etBaseUrl.setVisibility(View.GONE);
                } else {
                    spinnerSettingsBaseUrl.setEnabled(false);
                    etBaseUrl.setVisibility(View.GONE);
                }
                break;
            case R.id.sw_settings_status_send_interval_main:
                if(isChecked){
                    etSettingsStatusSend.setEnabled(true);
                } else {
                    etSettingsStatusSend.setEnabled(false);
                }
                break;
            case R.id.sw_settings_status_send_min_interval_main:
                if(isChecked){
                    etSettingsStatusSendMin.setEnabled(true);
                } else {
                    etSettingsStatusSendMin.setEnabled(false);
                }
                break;
            case R.id.sw_settings_status_send_max_interval_main:
                if(isChecked){
                    etSettingsStatusSendMax.setEnabled(true);
                } else {
                    etSettingsStatusSendMax.setEnabled(false);
                }
                break;
            case R.id.sw_settings_status_send_distance_main:
                if(isChecked){
                    etSettingsStatusSendDistance.setEnabled(true);
                } else {
                    etSettingsStatusSendDistance.setEnabled(false);
                }
                break;
            case R.id.sw_settings_gps_interval_main:
                if(isChecked){
                    etSettingsGpsSamplingInterval.setEnabled(true);
                } else {
                    etSettingsGpsSamplingInterval.setEnabled(false);
                }
                break;
            case R.id.sw_settings_get_interval_main:
                if(isChecked){
                    etSettingsGetSettings.setEnabled(true);
                } else {
                    etSettingsGetSettings.setEnabled(false);
                }
                break;
            case R.id.sw_settings_event_file_creation_interval_main:
                if(isChecked){
                    etSettingsEventFileCreationInterval.setEnabled(true);
                } else {
                    etSettingsEventFileCreationInterval.setEnabled(false);
                }
                break;
            case R.id.sw_settings_signature_image_height_main:
                if(isChecked){
                    etSettingsSignatureImageHeight.setEnabled(true);
                } else {
                    etSettingsSignatureImageHeight.setEnabled(false);
                }
                break;
            case R.id.sw_settings_signature_image_width_main:
                if(isChecked){
                    etSettingsSignatureImageWidth.setEnabled(true);
                } else {
                    etSettingsSignatureImageWidth.setEnabled(false);
                }
                break;
            case R.id.sw_settings_signature_image_quality_main:
                if(isChecked){
                    etSettingsSignatureImageQuality.setEnabled(true);
                } else {
                    etSettingsSignatureImageQuality.setEnabled(false);
                }
                break;
            case R.id.sw_settings_poc_image_height_main:
                if(isChecked){
                    etSettingsPocImageHeight.setEnabled(true);
                } else {
                    etSettingsPocImageHeight.setEnabled(false);
                }
                break;
            case R.id.sw_settings_poc_image_width_main:
                if(isChecked){
                    etSettingsPocImageWidth.setEnabled(true);
                } else {
                    etSettingsPocImageWidth.setEnabled(false);
                }
                break;
            case R.id.sw_settings_poc_image_quality_main:
                if(isChecked){
                    etSettingsPocImageQuality.setEnabled(true);
                } else {
                    etSettingsPocImageQuality.setEnabled(false);
                }
                break;

            // The remaining cases pair a master switch with a value switch rather than a text
            // field; the value switch keeps its checked state while disabled.
            case R.id.sw_settings_create_event_file_main:
                if(isChecked){
                    swSettingsCreateEventFile.setEnabled(true);
                } else {
                    swSettingsCreateEventFile.setEnabled(false);
                }
                break;

            case R.id.sw_settings_skip_km_image_on_error_main:
                if(isChecked){
                    swSettingsSkipKmImageOnError.setEnabled(true);
                } else {
                    swSettingsSkipKmImageOnError.setEnabled(false);
                }
                break;

            case R.id.sw_settings_skip_poc_image_on_error_main:
                if(isChecked){
                    swSettingsSkipPocImageOnError.setEnabled(true);
                } else {
                    swSettingsSkipPocImageOnError.setEnabled(false);
                }
                break;

            case R.id.sw_settings_preassigned_select_all_main:
                if(isChecked){
                    swSettingsPreassignedSelectAll.setEnabled(true);
                } else {
                    swSettingsPreassignedSelectAll.setEnabled(false);
                }
                break;

            case R.id.sw_settings_outstation_scan_main:
                if(isChecked){
                    swSettingsOutstationScan.setEnabled(true);
                } else {
                    swSettingsOutstationScan.setEnabled(false);
                }
                break;

            case R.id.sw_settings_duty_status_main:
                if(isChecked){
                    swSettingsDutyStatus.setEnabled(true);
                } else {
                    swSettingsDutyStatus.setEnabled(false);
                }
                break;
        }
    }
    /**
     * Passes the screen label and class label to the host's setCurrentScreen, skipped when the
     * fragment has no host.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getLifecycleActivity() != null){
            ((RiderActivity)getLifecycleActivity()).setCurrentScreen(getLifecycleActivity(), "Developer Setting", "DevSettingFragment");
        }
    }
}
