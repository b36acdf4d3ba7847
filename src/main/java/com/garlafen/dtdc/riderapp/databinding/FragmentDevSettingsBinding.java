/*
 * Holds typed references to the views of the fragment_dev_settings layout, so callers can reach
 * its buttons, text fields, spinner and switches without repeated lookups. Both inflate methods
 * create the layout and hand its root to bind. bind looks up each required view by id and then
 * either builds the holder or throws, naming the first id it could not find. Instances come only
 * from bind through the private constructor, so every public field is non-null once a caller holds
 * one. The root LinearLayout is stored twice: once as rootView behind getRoot, and once as the
 * public llMainDevSettings field.
 */
package com.garlafen.dtdc.riderapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garlafen.dtdc.riderapp.R;

/**
 * Implementing ViewBinding lets code that handles any such holder ask it for its root through
 * getRoot without knowing the concrete class.
 */
public final class FragmentDevSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root to LinearLayout before the
   * constructor runs, so a layout with any other root type fails with ClassCastException and no
   * instance is created.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btSettingsDone;

  @NonNull
  public final Button btSettingsReset;

  /**
   * The 14 EditText fields from here down to etSettingsStatusSendMin each hold the view found
   * under the id spelled the same way in snake case. For example, etSettingsBaseUrl is filled from
   * et_settings_base_url. All are final and set once in the constructor.
   */
  @NonNull
  public final EditText etSettingsBaseUrl;

  @NonNull
  public final EditText etSettingsEventFileCreationInterval;

  @NonNull
  public final EditText etSettingsGetSettings;

  @NonNull
  public final EditText etSettingsGpsSamplingInterval;

  @NonNull
  public final EditText etSettingsPocImageHeight;

  @NonNull
  public final EditText etSettingsPocImageQuality;

  @NonNull
  public final EditText etSettingsPocImageWidth;

  @NonNull
  public final EditText etSettingsSignatureImageHeight;

  @NonNull
  public final EditText etSettingsSignatureImageQuality;

  @NonNull
  public final EditText etSettingsSignatureImageWidth;

  @NonNull
  public final EditText etSettingsStatusSend;

  @NonNull
  public final EditText etSettingsStatusSendDistance;

  @NonNull
  public final EditText etSettingsStatusSendMax;

  @NonNull
  public final EditText etSettingsStatusSendMin;

  /**
   * Not looked up by id. bind assigns the root view itself here, so this field and getRoot hand
   * out the same LinearLayout object.
   */
  @NonNull
  public final LinearLayout llMainDevSettings;

  @NonNull
  public final Spinner spinnerSettingsBaseUrl;

  /**
   * The 26 Switch fields from here on follow the same id naming. Six of them have a partner whose
   * name adds a Main suffix, such as swSettingsDutyStatus and swSettingsDutyStatusMain, and bind
   * checks each member of such a pair on its own.
   */
  @NonNull
  public final Switch swSettingsBaseUrlMain;

  @NonNull
  public final Switch swSettingsCreateEventFile;

  @NonNull
  public final Switch swSettingsCreateEventFileMain;

  @NonNull
  public final Switch swSettingsDutyStatus;

  @NonNull
  public final Switch swSettingsDutyStatusMain;

  @NonNull
  public final Switch swSettingsEventFileCreationIntervalMain;

  @NonNull
  public final Switch swSettingsGetIntervalMain;

  @NonNull
  public final Switch swSettingsGpsIntervalMain;

  @NonNull
  public final Switch swSettingsOutstationScan;

  @NonNull
  public final Switch swSettingsOutstationScanMain;

  @NonNull
  public final Switch swSettingsPocImageHeightMain;

  @NonNull
  public final Switch swSettingsPocImageQualityMain;

  @NonNull
  public final Switch swSettingsPocImageWidthMain;

  @NonNull
  public final Switch swSettingsPreassignedSelectAll;

  @NonNull
  public final Switch swSettingsPreassignedSelectAllMain;

  @NonNull
  public final Switch swSettingsSignatureImageHeightMain;

  @NonNull
  public final Switch swSettingsSignatureImageQualityMain;

  @NonNull
  public final Switch swSettingsSignatureImageWidthMain;

  @NonNull
  public final Switch swSettingsSkipKmImageOnError;

  @NonNull
  public final Switch swSettingsSkipKmImageOnErrorMain;

  @NonNull
  public final Switch swSettingsSkipPocImageOnError;

  @NonNull
  public final Switch swSettingsSkipPocImageOnErrorMain;

  @NonNull
  public final Switch swSettingsStatusSendDistanceMain;

  @NonNull
  public final Switch swSettingsStatusSendIntervalMain;

  @NonNull
  public final Switch swSettingsStatusSendMaxIntervalMain;

  @NonNull
  public final Switch swSettingsStatusSendMinIntervalMain;

  /**
   * Private, so the only way to get an instance is bind, which passes views it has already checked
   * for null. Most parameters share the types EditText and Switch. Swapping two of them in the
   * call at the end of bind would still compile but would wire a field to the wrong view, so the
   * argument order there must match this list.
   */
  private FragmentDevSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btSettingsDone,
      @NonNull Button btSettingsReset, @NonNull EditText etSettingsBaseUrl,
      @NonNull EditText etSettingsEventFileCreationInterval, @NonNull EditText etSettingsGetSettings,
      @NonNull EditText etSettingsGpsSamplingInterval, @NonNull EditText etSettingsPocImageHeight,
      @NonNull EditText etSettingsPocImageQuality, @NonNull EditText etSettingsPocImageWidth,
      @NonNull EditText etSettingsSignatureImageHeight,
      @NonNull EditText etSettingsSignatureImageQuality,
      @NonNull EditText etSettingsSignatureImageWidth, @NonNull EditText etSettingsStatusSend,
      @NonNull EditText etSettingsStatusSendDistance, @NonNull EditText etSettingsStatusSendMax,
      @NonNull EditText etSettingsStatusSendMin, @NonNull LinearLayout llMainDevSettings,
      @NonNull Spinner spinnerSettingsBaseUrl, @NonNull Switch swSettingsBaseUrlMain,
      @NonNull Switch swSettingsCreateEventFile, @NonNull Switch swSettingsCreateEventFileMain,
      @NonNull Switch swSettingsDutyStatus, @NonNull Switch swSettingsDutyStatusMain,
      @NonNull Switch swSettingsEventFileCreationIntervalMain,
      @NonNull Switch swSettingsGetIntervalMain, @NonNull Switch swSettingsGpsIntervalMain,
      @NonNull Switch swSettingsOutstationScan, @NonNull Switch swSettingsOutstationScanMain,
      @NonNull Switch swSettingsPocImageHeightMain,
      @NonNull Switch swSettingsPocImageQualityMain,
      @NonNull Switch swSettingsPocImageWidthMain,
      @NonNull Switch swSettingsPreassignedSelectAll,
      @NonNull Switch swSettingsPreassignedSelectAllMain,
      @NonNull Switch swSettingsSignatureImageHeightMain,
      @NonNull Switch swSettingsSignatureImageQualityMain,
      @NonNull Switch swSettingsSignatureImageWidthMain,
      @NonNull Switch swSettingsSkipKmImageOnError,
      @NonNull Switch swSettingsSkipKmImageOnErrorMain,
      @NonNull Switch swSettingsSkipPocImageOnError,
      @NonNull Switch swSettingsSkipPocImageOnErrorMain,
      @NonNull Switch swSettingsStatusSendDistanceMain,
      @NonNull Switch swSettingsStatusSendIntervalMain,
      @NonNull Switch swSettingsStatusSendMaxIntervalMain,
      @NonNull Switch swSettingsStatusSendMinIntervalMain) {
    this.rootView = rootView;
    this.btSettingsDone = btSettingsDone;
    this.btSettingsReset = btSettingsReset;
    this.etSettingsBaseUrl = etSettingsBaseUrl;
    this.etSettingsEventFileCreationInterval = etSettingsEventFileCreationInterval;
    this.etSettingsGetSettings = etSettingsGetSettings;
    this.etSettingsGpsSamplingInterval = etSettingsGpsSamplingInterval;
    this.etSettingsPocImageHeight = etSettingsPocImageHeight;
    this.etSettingsPocImageQuality = etSettingsPocImageQuality;
    this.etSettingsPocImageWidth = etSettingsPocImageWidth;
    this.etSettingsSignatureImageHeight = etSettingsSignatureImageHeight;
    this.etSettingsSignatureImageQuality = etSettingsSignatureImageQuality;
    this.etSettingsSignatureImageWidth = etSettingsSignatureImageWidth;
    this.etSettingsStatusSend = etSettingsStatusSend;
    this.etSettingsStatusSendDistance = etSettingsStatusSendDistance;
    this.etSettingsStatusSendMax = etSettingsStatusSendMax;
    this.etSettingsStatusSendMin = etSettingsStatusSendMin;
    this.llMainDevSettings = llMainDevSettings;
    this.spinnerSettingsBaseUrl = spinnerSettingsBaseUrl;
    this.swSettingsBaseUrlMain = swSettingsBaseUrlMain;
    this.swSettingsCreateEventFile = swSettingsCreateEventFile;
    this.swSettingsCreateEventFileMain = swSettingsCreateEventFileMain;
    this.swSettingsDutyStatus = swSettingsDutyStatus;
    this.swSettingsDutyStatusMain = swSettingsDutyStatusMain;
    this.swSettingsEventFileCreationIntervalMain = swSettingsEventFileCreationIntervalMain;
    this.swSettingsGetIntervalMain = swSettingsGetIntervalMain;
    this.swSettingsGpsIntervalMain = swSettingsGpsIntervalMain;
    this.swSettingsOutstationScan = swSettingsOutstationScan;
    this.swSettingsOutstationScanMain = swSettingsOutstationScanMain;
    this.swSettingsPocImageHeightMain = swSettingsPocImageHeightMain;
    this.swSettingsPocImageQualityMain = swSettingsPocImageQualityMain;
    this.swSettingsPocImageWidthMain = swSettingsPocImageWidthMain;
    this.swSettingsPreassignedSelectAll = swSettingsPreassignedSelectAll;
    this.swSettingsPreassignedSelectAllMain = swSettingsPreassignedSelectAllMain;
    this.swSettingsSignatureImageHeightMain = swSettingsSignatureImageHeightMain;
    this.swSettingsSignatureImageQualityMain = swSettingsSignatureImageQualityMain;
    this.swSettingsSignatureImageWidthMain = swSettingsSignatureImageWidthMain;
    this.swSettingsSkipKmImageOnError = swSettingsSkipKmImageOnError;
    this.swSettingsSkipKmImageOnErrorMain = swSettingsSkipKmImageOnErrorMain;
    this.swSettingsSkipPocImageOnError = swSettingsSkipPocImageOnError;
    this.swSettingsSkipPocImageOnErrorMain = swSettingsSkipPocImageOnErrorMain;
    this.swSettingsStatusSendDistanceMain = swSettingsStatusSendDistanceMain;
    this.swSettingsStatusSendIntervalMain = swSettingsStatusSendIntervalMain;
    this.swSettingsStatusSendMaxIntervalMain = swSettingsStatusSendMaxIntervalMain;
    this.swSettingsStatusSendMinIntervalMain = swSettingsStatusSendMinIntervalMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call; nothing here re-inflates or re-binds.
    return rootView;
  }

  @NonNull
  public static FragmentDevSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's own layout attributes get no container to build
    // layout params from. Callers that need those params should use the three-argument form with a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent only
    // supplies layout params for the root, and attaching is done separately by addView below. As a
    // result, the inflater returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_dev_settings, parent, false);
    // Precondition: attachToParent set to true requires a non-null parent, since addView is called
    // directly on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, the exception comes from bind
    // while the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDevSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed check does break missingId,
    // which jumps past the return to the throw at the end. Only a run that passes every check
    // reaches the return inside the block.
    missingId: {
      // The id is stored before each lookup, not after it. That way, when a check breaks out, the
      // variable still holds the id that failed. Moving an assignment below its findViewById would
      // make the message report the previous view's id instead.
      id = R.id.bt_settings_done;
      // findViewById searches the root and its descendants and returns null when no view carries
      // the id. The assignment casts the result to Button, so a view with this id but a different
      // class fails with ClassCastException here rather than taking the null break.
      Button btSettingsDone = rootView.findViewById(id);
      if (btSettingsDone == null) {
        break missingId;
      }

      id = R.id.bt_settings_reset;
      Button btSettingsReset = rootView.findViewById(id);
      if (btSettingsReset == null) {
        break missingId;
      }

      id = R.id.et_settings_base_url;
      EditText etSettingsBaseUrl = rootView.findViewById(id);
      if (etSettingsBaseUrl == null) {
        break missingId;
      }

      id = R.id.et_settings_event_file_creation_interval;
      EditText etSettingsEventFileCreationInterval = rootView.findViewById(id);
      if (etSettingsEventFileCreationInterval == null) {
        break missingId;
      }

      id = R.id.et_settings_get_settings;
      EditText etSettingsGetSettings = rootView.findViewById(id);
      if (etSettingsGetSettings == null) {
        break missingId;
      }

      id = R.id.et_settings_gps_sampling_interval;
      EditText etSettingsGpsSamplingInterval = rootView.findViewById(id);
      if (etSettingsGpsSamplingInterval == null) {
        break missingId;
      }

      id = R.id.et_settings_poc_image_height;
      EditText etSettingsPocImageHeight = rootView.findViewById(id);
      if (etSettingsPocImageHeight == null) {
        break missingId;
      }

      // Example: suppose the layout has every view up to et_settings_poc_image_height but lacks
      // et_settings_poc_image_quality. Then id becomes R.id.et_settings_poc_image_quality here,
      // the lookup returns null, and the break skips all remaining lookups. The error message
      // names that id, and the views listed after it are never searched.
      id = R.id.et_settings_poc_image_quality;
      EditText etSettingsPocImageQuality = rootView.findViewById(id);
      if (etSettingsPocImageQuality == null) {
        break missingId;
      }

      id = R.id.et_settings_poc_image_width;
      EditText etSettingsPocImageWidth = rootView.findViewById(id);
      if (etSettingsPocImageWidth == null) {
        break missingId;
      }

      id = R.id.et_settings_signature_image_height;
      EditText etSettingsSignatureImageHeight = rootView.findViewById(id);
      if (etSettingsSignatureImageHeight == null) {
        break missingId;
      }

      id = R.id.et_settings_signature_image_quality;
      EditText etSettingsSignatureImageQuality = rootView.findViewById(id);
      if (etSettingsSignatureImageQuality == null) {
        break missingId;
      }

      id = R.id.et_settings_signature_image_width;
      EditText etSettingsSignatureImageWidth = rootView.findViewById(id);
      if (etSettingsSignatureImageWidth == null) {
        break missingId;
      }

      id = R.id.et_settings_status_send;
      EditText etSettingsStatusSend = rootView.findViewById(id);
      if (etSettingsStatusSend == null) {
        break missingId;
      }

      id = R.id.et_settings_status_send_distance;
      EditText etSettingsStatusSendDistance = rootView.findViewById(id);
      if (etSettingsStatusSendDistance == null) {
        break missingId;
      }

      id = R.id.et_settings_status_send_max;
      EditText etSettingsStatusSendMax = rootView.findViewById(id);
      if (etSettingsStatusSendMax == null) {
        break missingId;
      }

      id = R.id.et_settings_status_send_min;
      EditText etSettingsStatusSendMin = rootView.findViewById(id);
      if (etSettingsStatusSendMin == null) {
        break missingId;
      }

      // Takes the root itself rather than a child, so no null check is needed and id is left
      // unchanged. The cast throws ClassCastException here if the root is not a LinearLayout,
      // before any of the lookups below run.
      LinearLayout llMainDevSettings = (LinearLayout) rootView;

      // The checks continue after the root assignment. Because only the first null ever breaks
      // out, the order of these lookups decides which id is reported when several views are
      // missing at once.
      id = R.id.spinner_settings_base_url;
      Spinner spinnerSettingsBaseUrl = rootView.findViewById(id);
      if (spinnerSettingsBaseUrl == null) {
        break missingId;
      }

      id = R.id.sw_settings_base_url_main;
      Switch swSettingsBaseUrlMain = rootView.findViewById(id);
      if (swSettingsBaseUrlMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_create_event_file;
      Switch swSettingsCreateEventFile = rootView.findViewById(id);
      if (swSettingsCreateEventFile == null) {
        break missingId;
      }

      // Both the plain and the Main switch of a pair are required. A layout holding only one of
      // them fails at the missing one instead of leaving a field null.
      id = R.id.sw_settings_create_event_file_main;
      Switch swSettingsCreateEventFileMain = rootView.findViewById(id);
      if (swSettingsCreateEventFileMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_duty_status;
      Switch swSettingsDutyStatus = rootView.findViewById(id);
      if (swSettingsDutyStatus == null) {
        break missingId;
      }

      id = R.id.sw_settings_duty_status_main;
      Switch swSettingsDutyStatusMain = rootView.findViewById(id);
      if (swSettingsDutyStatusMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_event_file_creation_interval_main;
      Switch swSettingsEventFileCreationIntervalMain = rootView.findViewById(id);
      if (swSettingsEventFileCreationIntervalMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_get_interval_main;
      Switch swSettingsGetIntervalMain = rootView.findViewById(id);
      if (swSettingsGetIntervalMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_gps_interval_main;
      Switch swSettingsGpsIntervalMain = rootView.findViewById(id);
      if (swSettingsGpsIntervalMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_outstation_scan;
      Switch swSettingsOutstationScan = rootView.findViewById(id);
      if (swSettingsOutstationScan == null) {
        break missingId;
      }

      id = R.id.sw_settings_outstation_scan_main;
      Switch swSettingsOutstationScanMain = rootView.findViewById(id);
      if (swSettingsOutstationScanMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_poc_image_height_main;
      Switch swSettingsPocImageHeightMain = rootView.findViewById(id);
      if (swSettingsPocImageHeightMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_poc_image_quality_main;
      Switch swSettingsPocImageQualityMain = rootView.findViewById(id);
      if (swSettingsPocImageQualityMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_poc_image_width_main;
      Switch swSettingsPocImageWidthMain = rootView.findViewById(id);
      if (swSettingsPocImageWidthMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_preassigned_select_all;
      Switch swSettingsPreassignedSelectAll = rootView.findViewById(id);
      if (swSettingsPreassignedSelectAll == null) {
        break missingId;
      }

      id = R.id.sw_settings_preassigned_select_all_main;
      Switch swSettingsPreassignedSelectAllMain = rootView.findViewById(id);
      if (swSettingsPreassignedSelectAllMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_signature_image_height_main;
      Switch swSettingsSignatureImageHeightMain = rootView.findViewById(id);
      if (swSettingsSignatureImageHeightMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_signature_image_quality_main;
      Switch swSettingsSignatureImageQualityMain = rootView.findViewById(id);
      if (swSettingsSignatureImageQualityMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_signature_image_width_main;
      Switch swSettingsSignatureImageWidthMain = rootView.findViewById(id);
      if (swSettingsSignatureImageWidthMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_skip_km_image_on_error;
      Switch swSettingsSkipKmImageOnError = rootView.findViewById(id);
      if (swSettingsSkipKmImageOnError == null) {
        break missingId;
      }

      id = R.id.sw_settings_skip_km_image_on_error_main;
      Switch swSettingsSkipKmImageOnErrorMain = rootView.findViewById(id);
      if (swSettingsSkipKmImageOnErrorMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_skip_poc_image_on_error;
      Switch swSettingsSkipPocImageOnError = rootView.findViewById(id);
      if (swSettingsSkipPocImageOnError == null) {
        break missingId;
      }

      id = R.id.sw_settings_skip_poc_image_on_error_main;
      Switch swSettingsSkipPocImageOnErrorMain = rootView.findViewById(id);
      if (swSettingsSkipPocImageOnErrorMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_status_send_distance_main;
      Switch swSettingsStatusSendDistanceMain = rootView.findViewById(id);
      if (swSettingsStatusSendDistanceMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_status_send_interval_main;
      Switch swSettingsStatusSendIntervalMain = rootView.findViewById(id);
      if (swSettingsStatusSendIntervalMain == null) {
        break missingId;
      }

      id = R.id.sw_settings_status_send_max_interval_main;
      Switch swSettingsStatusSendMaxIntervalMain = rootView.findViewById(id);
      if (swSettingsStatusSendMaxIntervalMain == null) {
        break missingId;
      }

      // Last required lookup. Once it passes, all 43 looked-up views and the root are known
      // non-null.
      id = R.id.sw_settings_status_send_min_interval_main;
      Switch swSettingsStatusSendMinIntervalMain = rootView.findViewById(id);
      if (swSettingsStatusSendMinIntervalMain == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout again for the first argument, and llMainDevSettings
      // already holds that same object, so both references point to one view.
      return new FragmentDevSettingsBinding((LinearLayout) rootView, btSettingsDone, btSettingsReset,
          etSettingsBaseUrl, etSettingsEventFileCreationInterval, etSettingsGetSettings,
          etSettingsGpsSamplingInterval, etSettingsPocImageHeight, etSettingsPocImageQuality,
          etSettingsPocImageWidth, etSettingsSignatureImageHeight, etSettingsSignatureImageQuality,
          etSettingsSignatureImageWidth, etSettingsStatusSend, etSettingsStatusSendDistance,
          etSettingsStatusSendMax, etSettingsStatusSendMin, llMainDevSettings, spinnerSettingsBaseUrl,
          swSettingsBaseUrlMain, swSettingsCreateEventFile, swSettingsCreateEventFileMain,
          swSettingsDutyStatus, swSettingsDutyStatusMain, swSettingsEventFileCreationIntervalMain,
          swSettingsGetIntervalMain, swSettingsGpsIntervalMain, swSettingsOutstationScan,
          swSettingsOutstationScanMain, swSettingsPocImageHeightMain, swSettingsPocImageQualityMain,
          swSettingsPocImageWidthMain, swSettingsPreassignedSelectAll, swSettingsPreassignedSelectAllMain,
          swSettingsSignatureImageHeightMain, swSettingsSignatureImageQualityMain,
          swSettingsSignatureImageWidthMain, swSettingsSkipKmImageOnError, swSettingsSkipKmImageOnErrorMain,
          swSettingsSkipPocImageOnError, swSettingsSkipPocImageOnErrorMain,
          swSettingsStatusSendDistanceMain, swSettingsStatusSendIntervalMain,
          swSettingsStatusSendMaxIntervalMain, swSettingsStatusSendMinIntervalMain);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form, so the message shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads like "Missing required view with ID: <package>:id/bt_settings_reset". No
    // partial holder is returned, and the views already found are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
