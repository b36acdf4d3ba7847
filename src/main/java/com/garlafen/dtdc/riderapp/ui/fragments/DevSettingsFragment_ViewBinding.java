/*
 * Binds the views of a developer-settings screen into the fields of a DevSettingsFragment and
 * wires up its two buttons. The constructor takes the inflated root view, finds each required id,
 * casts it to the expected widget type and stores it in the fragment. It also attaches debounced
 * click listeners that call the fragment's onDoneButtonClicked and resetBaseUrlToDefault. The
 * binding keeps the fragment and the two clickable views so that unbind can later null every field
 * and detach both listeners. Construct it once per inflated view and call unbind exactly once; a
 * second unbind throws.
 */
package com.garlafen.dtdc.riderapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlafen.dtdc.riderapp.prod.R;

/**
 * Implements ButterKnife's Unbinder, so whoever creates the binding keeps the returned object and
 * calls unbind when the fragment's view goes away.
 */
public class DevSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private DevSettingsFragment target;

  /**
   * The same view object as target.btSettingsDone, held separately because unbind nulls the
   * fragment's field before it detaches the click listener.
   */
  private View doneView;

  /**
   * Same role as doneView, for the reset button that target.btSettingsReset also points to.
   */
  private View resetView;

  /**
   * source must contain every id looked up below. The first id that is missing or has the wrong
   * widget type makes ButterKnife throw IllegalStateException, and the description string names
   * the field in the message. Any fields assigned before the failure stay set on the fragment.
   */
  public DevSettingsFragment_ViewBinding(final DevSettingsFragment target, View source) {
    this.target = target;

    // Reused scratch variable for the two-step lookup-then-cast form, which is used where the raw
    // view is needed again (for example, to keep it for a listener).
    View view;
    // findRequiredView only checks that the id exists; the castView call on the next line checks
    // the type, so a wrong widget class fails there rather than here.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_label, "field 'tvToolbarLabel'");
    target.tvToolbarLabel = Utils.castView(view, R.id.tv_toolbar_label, "field 'tvToolbarLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The remaining views are looked up in the base package's R class, not the prod flavour's
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.et_settings_base_url, "field 'etBaseUrl'");
    target.etBaseUrl = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.et_settings_base_url, "field 'etBaseUrl'", EditText.class);
    // The description names both the field and the click method, so a missing id reports that both
    // bindings depend on it.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_settings_done, "field 'btSettingsDone' and method 'onDoneButtonClicked'");
    target.btSettingsDone = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_settings_done, "field 'btSettingsDone'", Button.class);
    // Saved before the listener is attached so that unbind can reach this view even after
    // target.btSettingsDone has been cleared.
    doneView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before its posted
    // re-enable runs on the main thread. A fast double tap therefore calls onDoneButtonClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so the call does not
        // depend on the binding's field. unbind removes this listener, so it cannot fire
        // afterwards.
        target.onDoneButtonClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call and is used for every view
    // that needs no listener. It fails the same way as the two-step form.
    target.llMainContainer = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.ll_main_dev_settings, "field 'llMainContainer'", LinearLayout.class);
    // Each *Main switch is a separate widget from the same-named EditText or Switch bound further
    // down. Both ids must exist in the layout, or construction stops at whichever comes first.
    target.swSettingsBaseUrlMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_base_url_main, "field 'swSettingsBaseUrlMain'", Switch.class);
    target.swSettingsStatusSendIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_status_send_interval_main, "field 'swSettingsStatusSendIntervalMain'", Switch.class);
    target.swSettingsStatusSendMinIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_status_send_min_interval_main, "field 'swSettingsStatusSendMinIntervalMain'", Switch.class);
    target.swSettingsStatusSendMaxIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_status_send_max_interval_main, "field 'swSettingsStatusSendMaxIntervalMain'", Switch.class);
    target.swSettingsStatusSendDistanceMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_status_send_distance_main, "field 'swSettingsStatusSendDistanceMain'", Switch.class);
    target.swSettingsGpsIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_gps_interval_main, "field 'swSettingsGpsIntervalMain'", Switch.class);
    target.swSettingsGetIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_get_interval_main, "field 'swSettingsGetIntervalMain'", Switch.class);
    target.swSettingsEventFileCreationIntervalMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_event_file_creation_interval_main, "field 'swSettingsEventFileCreationIntervalMain'", Switch.class);
    target.swSettingsSignatureImageWidthMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_signature_image_width_main, "field 'swSettingsSignatureImageWidthMain'", Switch.class);
    target.swSettingsSignatureImageHeightMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_signature_image_height_main, "field 'swSettingsSignatureImageHeightMain'", Switch.class);
    target.swSettingsSignatureImageQualityMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_signature_image_quality_main, "field 'swSettingsSignatureImageQualityMain'", Switch.class);
    target.swSettingsPocImageWidthMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_poc_image_width_main, "field 'swSettingsPocImageWidthMain'", Switch.class);
    target.swSettingsPocImageHeightMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_poc_image_height_main, "field 'swSettingsPocImageHeightMain'", Switch.class);
    target.swSettingsPocImageQualityMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_poc_image_quality_main, "field 'swSettingsPocImageQualityMain'", Switch.class);
    target.swSettingsCreateEventFileMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_create_event_file_main, "field 'swSettingsCreateEventFileMain'", Switch.class);
    target.swSettingsSkipKmImageOnErrorMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_skip_km_image_on_error_main, "field 'swSettingsSkipKmImageOnErrorMain'", Switch.class);
    target.swSettingsSkipPocImageOnErrorMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_skip_poc_image_on_error_main, "field 'swSettingsSkipPocImageOnErrorMain'", Switch.class);
    target.swSettingsPreassignedSelectAllMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_preassigned_select_all_main, "field 'swSettingsPreassignedSelectAllMain'", Switch.class);
    target.swSettingsOutstationScanMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_outstation_scan_main, "field 'swSettingsOutstationScanMain'", Switch.class);
    target.swSettingsDutyStatusMain = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_duty_status_main, "field 'swSettingsDutyStatusMain'", Switch.class);
    // Same pattern as the done button: the description covers the field and resetBaseUrlToDefault,
    // and the raw view is kept in resetView for unbind.
    view = Utils.findRequiredView(source, com.garlafen.dtdc.riderapp.R.id.bt_settings_reset, "field 'btSettingsReset' and method 'resetBaseUrlToDefault'");
    target.btSettingsReset = Utils.castView(view, com.garlafen.dtdc.riderapp.R.id.bt_settings_reset, "field 'btSettingsReset'", Button.class);
    resetView = view;
    // A separate debouncing listener instance, but the suppression state in ButterKnife's
    // DebouncingOnClickListener is shared. A reset tap that lands right after a done tap is also
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetBaseUrlToDefault();
      }
    });
    // Bound like the other fields; no selection listener is attached here, so any reaction to
    // spinner changes has to be set up by the fragment itself.
    target.spinnerSettingsBaseUrl = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.spinner_settings_base_url, "field 'spinnerSettingsBaseUrl'", Spinner.class);
    target.etSettingsStatusSend = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_status_send, "field 'etSettingsStatusSend'", EditText.class);
    target.etSettingsStatusSendMin = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_status_send_min, "field 'etSettingsStatusSendMin'", EditText.class);
    target.etSettingsStatusSendMax = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_status_send_max, "field 'etSettingsStatusSendMax'", EditText.class);
    target.etSettingsStatusSendDistance = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_status_send_distance, "field 'etSettingsStatusSendDistance'", EditText.class);
    target.etSettingsGpsSamplingInterval = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_gps_sampling_interval, "field 'etSettingsGpsSamplingInterval'", EditText.class);
    target.etSettingsGetSettings = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_get_settings, "field 'etSettingsGetSettings'", EditText.class);
    target.etSettingsEventFileCreationInterval = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_event_file_creation_interval, "field 'etSettingsEventFileCreationInterval'", EditText.class);
    target.etSettingsSignatureImageWidth = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_signature_image_width, "field 'etSettingsSignatureImageWidth'", EditText.class);
    target.etSettingsSignatureImageHeight = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_signature_image_height, "field 'etSettingsSignatureImageHeight'", EditText.class);
    target.etSettingsSignatureImageQuality = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_signature_image_quality, "field 'etSettingsSignatureImageQuality'", EditText.class);
    target.etSettingsPocImageWidth = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_poc_image_width, "field 'etSettingsPocImageWidth'", EditText.class);
    target.etSettingsPocImageHeight = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_poc_image_height, "field 'etSettingsPocImageHeight'", EditText.class);
    target.etSettingsPocImageQuality = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.et_settings_poc_image_quality, "field 'etSettingsPocImageQuality'", EditText.class);
    // Switches without the Main suffix start here. They are assigned to different fields from the
    // *Main switches above, and unbind clears both sets.
    target.swSettingsCreateEventFile = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_create_event_file, "field 'swSettingsCreateEventFile'", Switch.class);
    target.swSettingsSkipKmImageOnError = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_skip_km_image_on_error, "field 'swSettingsSkipKmImageOnError'", Switch.class);
    target.swSettingsSkipPocImageOnError = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_skip_poc_image_on_error, "field 'swSettingsSkipPocImageOnError'", Switch.class);
    target.swSettingsPreassignedSelectAll = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_preassigned_select_all, "field 'swSettingsPreassignedSelectAll'", Switch.class);
    target.swSettingsOutstationScan = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_outstation_scan, "field 'swSettingsOutstationScan'", Switch.class);
    target.swSettingsDutyStatus = Utils.findRequiredViewAsType(source, com.garlafen.dtdc.riderapp.R.id.sw_settings_duty_status, "field 'swSettingsDutyStatus'", Switch.class);
  }

  /**
   * After this method, every bound field in the fragment is null. Any fragment code that reads
   * them after its view is torn down will hit a NullPointerException, so such code must run before
   * unbind or check for null.
   */
  @Override
  public void unbind() {
    DevSettingsFragment target = this.target;
    // Guards against a second call; this.target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the binding's own reference is gone even if a later step
    // fails.
    this.target = null;

    // The local copy of target is used from here on because the field was just cleared.
    target.ivToolbarBack = null;
    target.tvToolbarLabel = null;
    target.toolbar = null;
    target.etBaseUrl = null;
    target.btSettingsDone = null;
    target.llMainContainer = null;
    target.swSettingsBaseUrlMain = null;
    target.swSettingsStatusSendIntervalMain = null;
    target.swSettingsStatusSendMinIntervalMain = null;
    target.swSettingsStatusSendMaxIntervalMain = null;
    target.swSettingsStatusSendDistanceMain = null;
    target.swSettingsGpsIntervalMain = null;
    target.swSettingsGetIntervalMain = null;
    target.swSettingsEventFileCreationIntervalMain = null;
    target.swSettingsSignatureImageWidthMain = null;
    target.swSettingsSignatureImageHeightMain = null;
    target.swSettingsSignatureImageQualityMain = null;
    target.swSettingsPocImageWidthMain = null;
    target.swSettingsPocImageHeightMain = null;
    target.swSettingsPocImageQualityMain = null;
    target.swSettingsCreateEventFileMain = null;
    target.swSettingsSkipKmImageOnErrorMain = null;
    target.swSettingsSkipPocImageOnErrorMain = null;
    target.swSettingsPreassignedSelectAllMain = null;
    target.swSettingsOutstationScanMain = null;
    target.swSettingsDutyStatusMain = null;
    target.btSettingsReset = null;
    target.spinnerSettingsBaseUrl = null;
    target.etSettingsStatusSend = null;
    target.etSettingsStatusSendMin = null;
    target.etSettingsStatusSendMax = null;
    target.etSettingsStatusSendDistance = null;
    target.etSettingsGpsSamplingInterval = null;
    target.etSettingsGetSettings = null;
    target.etSettingsEventFileCreationInterval = null;
    target.etSettingsSignatureImageWidth = null;
    target.etSettingsSignatureImageHeight = null;
    target.etSettingsSignatureImageQuality = null;
    target.etSettingsPocImageWidth = null;
    target.etSettingsPocImageHeight = null;
    target.etSettingsPocImageQuality = null;
    target.swSettingsCreateEventFile = null;
    target.swSettingsSkipKmImageOnError = null;
    target.swSettingsSkipPocImageOnError = null;
    target.swSettingsPreassignedSelectAll = null;
    target.swSettingsOutstationScan = null;
    target.swSettingsDutyStatus = null;

    // Uses the saved doneView because target.btSettingsDone was already set to null above.
    // Removing the listener stops the debounced callback from reaching the fragment after unbind.
    doneView.setOnClickListener(null);
    // Dropping these references leaves the binding holding no views, so a retained binding object
    // does not keep the old view hierarchy alive.
    doneView = null;
    resetView.setOnClickListener(null);
    resetView = null;
  }
}
