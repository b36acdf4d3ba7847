/*
 * Holds the app's configuration as a plain mutable bean that Gson fills from a JSON object by
 * reflection. Under Gson's default naming, fields without @SerializedName are read from a key
 * equal to the field name, while annotated fields are read only from the annotation's key, so
 * several Java names differ from the wire names. The public no-argument constructor lets field
 * initializers run before values are applied, which is how show_adm_pickup starts as true. Each
 * accessor reads or replaces a single field, service_type has two accessor pairs, and toString
 * prints a large subset of fields for logging. Nothing here validates, copies or reorders the
 * values.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No method here checks ranges or nulls, so zero sizes, zero intervals, empty lists or a maximum
 * below a minimum reach callers exactly as the payload sent them. Every setter replaces its field
 * outright rather than merging with the old value.
 */
public class AppConfigurationData {

    /**
     * Reason lists stay null when their key is absent: Gson leaves a field it was not given at its
     * constructed value, and nothing here substitutes an empty list. Callers that iterate one must
     * check for null first.
     */
    private ArrayList<GenericIdName> failure_reason_list;
    private ArrayList<GenericIdName> receiver_relation_list;
    private ArrayList<GenericIdName> address_type_list;
    /**
     * Declared as ArrayList, so Gson builds that concrete type directly. The getter returns the
     * same list instance, so a caller that edits it changes this configuration.
     */
    private ArrayList<DeliveryProcessValue> delivery_process;
    /**
     * Filled from a different key than payment_mode_configs below, and nothing here keeps the two
     * consistent with each other.
     */
    private ArrayList<PaymentModeOption> payment_mode_options;
    /**
     * Declared as List, so Gson supplies an ArrayList. The accessors for this field and
     * shipment_purpose use camel case, but the JSON keys are still incoterms and shipment_purpose.
     */
    private List<String> incoterms;
    private List<String> shipment_purpose;

    /**
     * Read by getPaymentModeConfigs and written by setPaymentModeConfigs. Those camel-case names
     * differ from the payment_mode_configs key that Gson reads.
     */
    private PaymentModeConfig payment_mode_configs;

    /**
     * Patterns are kept as raw strings. Nothing in this class compiles or tests them, so a
     * malformed pattern only fails where a caller compiles it.
     */
    private ArrayList<String> consignment_regex_list;
    private AppUpdate app_update;
    /**
     * Intervals are plain long values with no unit conversion here. A missing key leaves 0, so any
     * caller using one as a delay or period has to decide what 0 means.
     */
    private long status_send_interval;
    private long gps_sampling_interval;
    /**
     * create_event_file and event_file_interval arrive independently. The flag does not gate the
     * interval here, so the interval keeps whatever the payload sent even when the flag is false.
     */
    private boolean create_event_file;
    private long event_file_interval;
    private long get_settings_interval;
    /**
     * Signature width, height and quality are ints with no bounds. If their keys are absent each
     * is 0, so a caller resizing to these numbers gets 0 by 0 at quality 0 unless it applies its
     * own fallback.
     */
    private int signature_image_width;
    private int signature_image_height;
    private int signature_image_quality;

    /**
     * The three booking address image limits have getters but no setters, so only the payload
     * decides them after deserialization. toString prints all three.
     */
    private int booking_address_img_max_height;
    private int booking_address_img_max_width;
    private int booking_address_img_quality;

    /**
     * The kyc and poc image sizes follow the same rule as the signature sizes: ints that are 0
     * when absent, each of the six with its own getter and setter.
     */
    private int kyc_image_width;
    private int kyc_image_height;
    private int kyc_image_quality;
    private int poc_image_width;
    private int poc_image_height;
    private int poc_image_quality;

    private boolean outstation_scan;
    /**
     * This is separate from customer_search_online. The keys direct_booking_customer_search_online
     * and customer_search_online fill different fields, which are read through
     * Isdirect_booking_customer_search_online and isCustomer_search_online respectively.
     */
    private boolean direct_booking_customer_search_online;

    /**
     * Both skip flags are false when their key is absent, as is every primitive boolean here that
     * has no initializer setting otherwise.
     */
    private boolean skip_km_reading_image_on_error;
    private boolean skip_poc_image_on_error;

    private boolean preassigned_select_all;

    /**
     * Reached through two getter and setter pairs, getService_type and
     * getServiceTypeDeliveryProcessList. Both pairs read and write this one field, so a value set
     * through either is seen by both.
     */
    private ArrayList<ServiceTypeConfig> service_type;

    private boolean onduty;

    /**
     * Stored exactly as given. Nothing here sorts or deduplicates the entries.
     */
    private ArrayList<BatteryIntervalObject> battery_based_intervals;

    /**
     * Minimum, maximum and distance are three independent values, and no code here enforces min <=
     * max. For example, a payload with min 60000 and max 30000 is stored as 60000 and 30000
     * unchanged.
     */
    private long status_send_interval_min;
    private long status_send_interval_max;
    private long status_send_distance;
    /**
     * Null when the key is absent, because String fields here get no empty-string default.
     */
    private String other_app_package_name;
    private long gps_cache_expiry;

    private boolean delete_image_on_error;
    private boolean hide_add_consignment;
    private boolean hide_add_consignment_drs;

    private boolean allow_cash_edit;
    /**
     * An int count of days that is 0 when absent. getUnresolve_days and setUnresolve_days pass it
     * through unchanged.
     */
    private int unresolve_days;
    private boolean hide_undelivered_retained;
    private boolean show_profile_change_phone;
    /**
     * Read through IsShow_drs_slot_selection, with a capital I, and written through
     * setShow_drs_slot_selection.
     */
    private boolean show_drs_slot_selection;
    private List<FlowConfig> app_flow_config;
    /**
     * Uses the same element type as the failure and relation lists but is declared as List. Its
     * accessors expose List, while Gson still builds an ArrayList.
     */
    private List<GenericIdName> delivery_kyc_list;
    private List<String> receiver_phone_regex_list;
    /**
     * The JSON key is booking_service_type. The domestic, international and b2c lists are separate
     * keys.
     */
    private ArrayList<BookingServiceType> booking_service_type;
    /**
     * Holds PickupCustomer entries under key customer_list. This is distinct from
     * direct_booking_customer_list, which holds BookingCustomer entries under its own key, and the
     * two lists are never merged here.
     */
    private List<PickupCustomer> customer_list;
    private boolean hide_adhoc_pickup;
    /**
     * The only field with an initializer of true. Because the object is built through the public
     * no-argument constructor, a payload without show_adm_pickup still yields true. With
     * {"show_adm_pickup": false}, isShow_adm_task returns false; with the key absent it returns
     * true.
     */
    private boolean show_adm_pickup=true;
    private boolean hide_prepare_prs;
    private boolean hide_pickup_task_list;
    private boolean customer_search_online;
    private boolean show_direct_booking;
    /**
     * A count of days that is 0 when absent. Nothing here deletes files or clamps the number.
     */
    private int log_file_ttl_days;
    /**
     * A String read by getIn_favour_of and null when absent. It is stored apart from the
     * deliveryPaymentAutoPopulateInFavourOf flag and from the cod_fod_in_favour_of_regex list
     * further down.
     */
    private String in_favour_of;
    private boolean hide_bulk_delivery;
    /**
     * The explicit false matches the default a primitive boolean would have anyway, so the
     * initializer changes nothing when the key is absent.
     */
    private boolean allow_pickup_checkin = false;
    private List<String> restrict_offline_update;
    /**
     * Written by setRvpGenericFeature and read by hideRvpGenericFeature. The setter's name drops
     * the hide prefix, but the value passed in is stored as-is in this field, with no inversion.
     */
    private boolean hide_rvp_generic_feature;
    private List<Holiday> holidays;
    /**
     * The JSON key is max_cn_add_limit, but the accessors are getMax_consignment_count and
     * setMax_consignment_count. Gson ignores unknown keys, so {"max_cn_add_limit": 50} gives 50,
     * while {"max_consignment_count": 50} leaves 0.
     */
    private int max_cn_add_limit;
    private List<TimeSlotsModel> delivery_timeslots;
    private boolean show_retail_options;
    private boolean show_hub_ops_action;
    /**
     * The field keeps its is_ prefix, so the key is is_direct_booking_worker_enabled and the
     * getter becomes isIs_direct_booking_worker_enabled.
     */
    private boolean is_direct_booking_worker_enabled;
    /**
     * The annotation fixes the key as show_rtb_consignment_bucket, so a payload key equal to the
     * camel-case field name is not read.
     */
    @SerializedName("show_rtb_consignment_bucket")
    private boolean showRtbConsignmentBucket;
    /**
     * A list of RiskSurchargeOption entries. Its setter takes a parameter named list and assigns
     * it without a this qualifier, which works because the parameter does not shadow the field.
     */
    private List<RiskSurchargeOption> risk_surcharge_policy;

    @Override
    public String toString() {
        // Joins labels and values with string concatenation, so null fields print as the text null
        // and nested objects print through their own toString. The show_adm_pickup value appears
        // under the label show_adm_task, matching its accessor names rather than its key. After
        // show_drs_slot_selection, entries are separated by a comma with no following space. A
        // configuration with only onduty set prints onduty=true alongside entries such as
        // failure_reason_list=null.
        return "AppConfigurationData{" +
                "failure_reason_list=" + failure_reason_list +
                ", receiver_relation_list=" + receiver_relation_list +
                ", address_type_list=" + address_type_list +
                ", delivery_process=" + delivery_process +
                ", payment_mode_options=" + payment_mode_options +
                ", consignment_regex_list=" + consignment_regex_list +
                ", app_update=" + app_update +
                ", status_send_interval=" + status_send_interval +
                ", gps_sampling_interval=" + gps_sampling_interval +
                ", create_event_file=" + create_event_file +
                ", event_file_interval=" + event_file_interval +
                ", get_settings_interval=" + get_settings_interval +
                ", signature_image_width=" + signature_image_width +
                ", signature_image_height=" + signature_image_height +
                ", signature_image_quality=" + signature_image_quality +
                ", poc_image_width=" + poc_image_width +
                ", poc_image_height=" + poc_image_height +
                ", poc_image_quality=" + poc_image_quality +
                ", outstation_scan=" + outstation_scan +
                ", direct_booking_customer_search_online=" + direct_booking_customer_search_online +
                ", skip_km_reading_image_on_error=" + skip_km_reading_image_on_error +
                ", skip_poc_image_on_error=" + skip_poc_image_on_error +
                ", preassigned_select_all=" + preassigned_select_all +
                ", service_type=" + service_type +
                ", onduty=" + onduty +
                ", battery_based_intervals=" + battery_based_intervals +
                ", status_send_interval_min=" + status_send_interval_min +
                ", status_send_interval_max=" + status_send_interval_max +
                ", status_send_distance=" + status_send_distance +
                ", other_app_package_name='" + other_app_package_name + '\'' +
                ", gps_cache_expiry=" + gps_cache_expiry +
                ", delete_image_on_error=" + delete_image_on_error +
                ", hide_add_consignment=" + hide_add_consignment +
                ", hide_add_consignment_drs=" + hide_add_consignment_drs +
                ", allow_cash_edit=" + allow_cash_edit +
                ", unresolve_days=" + unresolve_days +
                ", hide_undelivered_retained=" + hide_undelivered_retained +
                ", show_profile_change_phone=" + show_profile_change_phone +
                ", show_drs_slot_selection=" + show_drs_slot_selection+
                ",app_flow_config="+app_flow_config+
                ",delivery_kyc_list="+delivery_kyc_list+
                ",receiver_phone_regex_list="+receiver_phone_regex_list+
                ",booking_service_type="+booking_service_type+
                ",customer_list="+customer_list+
                ",hide_adhoc_pickup="+hide_adhoc_pickup+
                ",hide_prepare_prs="+hide_prepare_prs+
                ",hide_pickup_task_list="+hide_pickup_task_list+
                ",customer_search_online="+customer_search_online+
                ",show_direct_booking="+show_direct_booking+
                ",log_file_ttl_days="+log_file_ttl_days+
                ",in_favour_of="+in_favour_of+
                ",hide_bulk_delivery="+hide_bulk_delivery+
                ",payment_mode_configs="+payment_mode_configs+
                ",booking_service_type_domestic="+booking_service_type_domestic+
                ",booking_service_type_international="+booking_service_type_international+
                ",show_adm_task="+show_adm_pickup+
                ",show_sms_sync="+show_sms_sync+
                ",sms_sync_number="+sms_sync_number+
                ",sms_prefix_keyword="+sms_prefix_keyword+
                ",worker_current_phone="+worker_current_phone+
                ",is_direct_booking_worker_enabled="+is_direct_booking_worker_enabled+
                ",booking_address_img_max_height="+booking_address_img_max_height+
                ",booking_address_img_max_width="+booking_address_img_max_width+
                ",booking_address_img_quality="+booking_address_img_quality+
                ",show_retail_options="+show_retail_options+
                ",incoterms="+incoterms+
                ",shipment_purpose="+shipment_purpose+
                ",skipCustomerSelection="+skipCustomerSelection+
                ",blockedReceiverNameList="+blockedReceiverNameList+
                ",collectionMode="+collectionMode+
                '}';
    }

    /**
     * The JSON key is timezone, and the value is null when that key is absent.
     */
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    /**
     * Declared below the accessors that use it. A field's position in the class body has no effect
     * on Java or on how Gson reads it, which is also why toString can refer to fields declared
     * further down.
     */
    private String timezone;



    /**
     * Reads show_adm_pickup, so the getter and setter names say adm_task while the JSON key stays
     * show_adm_pickup.
     */
    public boolean isShow_adm_task() {
        return show_adm_pickup;
    }

    public void setShow_adm_task(boolean show_adm_pickup) {
        this.show_adm_pickup = show_adm_pickup;
    }

    /**
     * The domestic and international service type lists have getters but no setters, so only the
     * payload fills them. They are separate from booking_service_type and from the b2c list, each
     * with its own key.
     */
    private List<BookingServiceType> booking_service_type_domestic;
    private List<BookingServiceType> booking_service_type_international;

    /**
     * The SMS sync flag, number, prefix keyword and current phone are four independent keys. The
     * strings are null when absent, and nothing here ties the number or keyword to the flag.
     */
    private boolean show_sms_sync;
    private String sms_sync_number;
    private String sms_prefix_keyword;
    private String worker_current_phone;

    public List<String> getShipmentPurpose() {
        return shipment_purpose;
    }

    public void setShipmentPurpose(List<String> shipmentPurpose) {
        this.shipment_purpose = shipmentPurpose;
    }

    public List<String> getIncoterms() {
        return incoterms;
    }

    public void setIncoterms(List<String> incoterms) {
        this.incoterms = incoterms;
    }

    /**
     * The annotated keys carry the virtual_c_note prefix while the fields use camel case. The
     * domestic, international and b2c lists are independent, and each is null unless its own key
     * is present.
     */
    @SerializedName("virtual_c_note_service_types_domestic")
    private List<String> virtualCNoteServiceTypesDomestic;

    @SerializedName("virtual_c_note_service_types_international")
    private List<String> virtualCNoteServiceTypesInternational;

    /**
     * The field keeps an is prefix, so its getter is isPackagingRequired and its setter is
     * setPackagingRequired. Its key is is_packaging_required.
     */
    @SerializedName("is_packaging_required")
    private boolean isPackagingRequired;

    /**
     * Read by isTransactionIdOptionalInCardPayment and written by
     * setTransactionIdOptionalInCardPayment. The setter's name drops the is prefix the field
     * carries.
     */
    @SerializedName("is_transaction_id_optional_in_card_payment")
    private boolean isTransactionIdOptionalInCardPayment;

    /**
     * The key show_print_option_on_landing fills showPrintLabel. The accessors isShowPrintLabel
     * and setShowPrintLabel follow the field name, not the key.
     */
    @SerializedName("show_print_option_on_landing")
    private boolean showPrintLabel;

    /**
     * The key show_return_task_list fills showReturns, which is read by isShowReturns.
     */
    @SerializedName("show_return_task_list")
    private boolean showReturns;

    /**
     * The key validate_otp_international_consignment fills showOtpInInternationalBooking, which
     * stays false when the key is absent.
     */
    @SerializedName("validate_otp_international_consignment")
    private boolean showOtpInInternationalBooking;

    public List<String> getVirtualCNoteServiceTypesB2C() {
        return virtualCNoteServiceTypesB2C;
    }

    public void setVirtualCNoteServiceTypesB2C(List<String> virtualCNoteServiceTypesB2C) {
        this.virtualCNoteServiceTypesB2C = virtualCNoteServiceTypesB2C;
    }

    @SerializedName("virtual_c_note_service_types_b2c")
    private List<String> virtualCNoteServiceTypesB2C;

    public ArrayList<BookingServiceType> getBookingServiceTypesB2C() {
        return bookingServiceTypesB2C;
    }

    public void setBookingServiceTypesB2C(ArrayList<BookingServiceType> bookingServiceTypesB2C) {
        this.bookingServiceTypesB2C = bookingServiceTypesB2C;
    }

    /**
     * The key booking_service_type_domestic_b2c fills this ArrayList, which the accessors call
     * BookingServiceTypesB2C. Unlike the domestic and international lists, it has a setter.
     */
    @SerializedName("booking_service_type_domestic_b2c")
    private ArrayList<BookingServiceType> bookingServiceTypesB2C;

    public List<String> getBlockedReceiverNameList() {
        return blockedReceiverNameList;
    }

    public void setBlockedReceiverNameList(List<String> blockedReceiverNameList) {
        this.blockedReceiverNameList = blockedReceiverNameList;
    }

    /**
     * Receiver names are held as plain strings. Any matching, case handling or trimming happens
     * where the list is consumed, not here.
     */
    @SerializedName("blocked_receiver_name_list")
    private List<String> blockedReceiverNameList;

    public boolean isSkipCustomerSelection() {
        return skipCustomerSelection;
    }

    public void setSkipCustomerSelection(boolean skipCustomerSelection) {
        this.skipCustomerSelection = skipCustomerSelection;
    }

    /**
     * The key skip_customer_selection; false when absent.
     */
    @SerializedName("skip_customer_selection")
    private boolean skipCustomerSelection;

    public List<Bank> getBankList() {
        return bankList;
    }

    public void setBankList(List<Bank> bankList) {
        this.bankList = bankList;
    }

    /**
     * The key bank_list fills a list of Bank objects that Gson builds from each array element.
     * Null when absent.
     */
    @SerializedName("bank_list")
    private List<Bank> bankList;

    public List<String> getOnlineCodPaymentRegexList() {
        return onlineCodPaymentRegexList;
    }

    public void setOnlineCodPaymentRegexList(List<String> onlineCodPaymentRegexList) {
        this.onlineCodPaymentRegexList = onlineCodPaymentRegexList;
    }

    /**
     * Patterns for online COD payment, kept as raw strings under key
     * online_cod_payment_regex_list.
     */
    @SerializedName("online_cod_payment_regex_list")
    private List<String> onlineCodPaymentRegexList;

    public String getSenderPhoneRegex() {
        return senderPhoneRegex;
    }

    public void setSenderPhoneRegex(String senderPhoneRegex) {
        this.senderPhoneRegex = senderPhoneRegex;
    }

    /**
     * A single pattern string, unlike the list-valued regex keys, read from
     * sender_phone_number_regex_domestic. It is null when absent, so a caller must check it before
     * compiling it.
     */
    @SerializedName("sender_phone_number_regex_domestic")
    private String senderPhoneRegex;

    public Config2FA getConfig2FA() {
        return config2FA;
    }

    public void setConfig2FA(Config2FA config2FA) {
        this.config2FA = config2FA;
    }

    /**
     * The key config_for_2fa maps to a Config2FA object. It is null when absent, so callers
     * reaching into it need a null check.
     */
    @SerializedName("config_for_2fa")
    private Config2FA config2FA;

    public String getSkipReferenceNumberRegex() {
        return skipReferenceNumberRegex;
    }

    public void setSkipReferenceNumberRegex(String skipReferenceNumberRegex) {
        this.skipReferenceNumberRegex = skipReferenceNumberRegex;
    }

    /**
     * The key skip_garbage_number_app and the field skipReferenceNumberRegex do not share a name,
     * so a search by key leads only to this annotation. It holds one pattern string and is null
     * when absent.
     */
    @SerializedName("skip_garbage_number_app")
    private String skipReferenceNumberRegex;

    /**
     * ignore_hyperlocal_otp and allow_english_input are plain flags whose accessors appear further
     * down. Both are false when absent.
     */
    @SerializedName("ignore_hyperlocal_otp")
    private boolean ignoreHyperlocalOtp;

    @SerializedName("allow_english_input")
    private boolean allowEnglishInput;

    public List<String> getCallLogStatusConfig() {
        return callLogStatusConfig;
    }

    public void setCallLogStatusConfig(List<String> callLogStatusConfig) {
        this.callLogStatusConfig = callLogStatusConfig;
    }

    /**
     * The key call_log_status_list fills a list of strings, read through getCallLogStatusConfig.
     */
    @SerializedName("call_log_status_list")
    private List<String> callLogStatusConfig;

    /**
     * Returns a boxed Boolean that is null when the key is absent. Assigning the result straight
     * to a boolean unboxes it and throws NullPointerException in that case, so compare with
     * Boolean.TRUE or check for null first.
     */
    public Boolean getAllowCallLogConfig() {
        return allowCallLogConfig;
    }

    public void setAllowCallLogConfig(Boolean allowCallLogConfig) {
        this.allowCallLogConfig = allowCallLogConfig;
    }

    /**
     * Boxed rather than primitive, so it has three states: null when absent, TRUE and FALSE. For
     * example, {"allow_call_log_in_rider_app": true} yields Boolean.TRUE.
     */
    @SerializedName("allow_call_log_in_rider_app")
    private Boolean allowCallLogConfig;

    public boolean isIgnoreHyperlocalOtp() {
        return ignoreHyperlocalOtp;
    }

    public void setIgnoreHyperlocalOtp(boolean ignoreHyperlocalOtp) {
        this.ignoreHyperlocalOtp = ignoreHyperlocalOtp;
    }

    public boolean isAllowEnglishInput() {
        return allowEnglishInput;
    }

    public void setAllowEnglishInput(boolean allowEnglishInput) {
        this.allowEnglishInput = allowEnglishInput;
    }

    /**
     * The key validate_mapped_consignment_for_forward_prs; its accessors sit near the end of the
     * class.
     */
    @SerializedName("validate_mapped_consignment_for_forward_prs")
    private boolean validateMappedConsignmentForForwardPrs;

    public void setWhatsapp_config(WhatsappConfig whatsapp_config) {
        this.whatsapp_config = whatsapp_config;
    }

    public WhatsappConfig getWhatsapp_config() {
        return whatsapp_config;
    }

    /**
     * The annotation applies to the whatsapp_config field after the blank line and names the same
     * key the field name would give under default naming.
     */
    @SerializedName("whatsapp_config")

    private WhatsappConfig whatsapp_config;

    public boolean isShowRtoConsignmentTag() {
        return show_rto_consignment_tag;
    }

    public void setShowRtoConsignmentTag(boolean show_rto_consignment_tag) {
        this.show_rto_consignment_tag = show_rto_consignment_tag;
    }

    /**
     * Unannotated, so the key is show_rto_consignment_tag, while the accessors use camel case:
     * isShowRtoConsignmentTag and setShowRtoConsignmentTag.
     */
    private boolean show_rto_consignment_tag;

    public boolean IsShow_drs_slot_selection() {
        return show_drs_slot_selection;
    }

    public void setShow_drs_slot_selection(boolean show_drs_slot_selection) {
        this.show_drs_slot_selection = show_drs_slot_selection;
    }

    public String getIn_favour_of() {
        return in_favour_of;
    }

    public void setIn_favour_of(String in_favour_of) {
        this.in_favour_of = in_favour_of;
    }

    public boolean isHide_bulk_delivery() {
        return hide_bulk_delivery;
    }

    public void setHide_bulk_delivery(boolean hide_bulk_delivery) {
        this.hide_bulk_delivery = hide_bulk_delivery;
    }

    public boolean Isdirect_booking_customer_search_online() {
        return direct_booking_customer_search_online;
    }

    public void setdirect_booking_customer_search_online(boolean direct_booking_customer_search_online) {
        this.direct_booking_customer_search_online = direct_booking_customer_search_online;
    }

    public int getLog_file_ttl_days() {
        return log_file_ttl_days;
    }

    public void setLog_file_ttl_days(int log_file_ttl_days) {
        this.log_file_ttl_days = log_file_ttl_days;
    }

    public boolean isHide_adhoc_pickup() {
        return hide_adhoc_pickup;
    }

    public void setHide_adhoc_pickup(boolean hide_adhoc_pickup) {
        this.hide_adhoc_pickup = hide_adhoc_pickup;
    }

    public boolean isCustomer_search_online() {
        return customer_search_online;
    }

    public void setCustomer_search_online(boolean customer_search_online) {
        this.customer_search_online = customer_search_online;
    }

    public boolean isHide_prepare_prs() {
        return hide_prepare_prs;
    }

    public void setHide_prepare_prs(boolean hide_prepare_prs) {
        this.hide_prepare_prs = hide_prepare_prs;
    }

    public List<PickupCustomer> getCustomer_list() {
        return customer_list;
    }

    public void setCustomer_list(List<PickupCustomer> customer_list) {
        this.customer_list = customer_list;
    }

    public boolean isHide_pickup_task_list() {
        return hide_pickup_task_list;
    }

    public void setHide_pickup_task_list(boolean hide_pickup_task_list) {
        this.hide_pickup_task_list = hide_pickup_task_list;
    }

    /**
     * Returns the stored list reference, or null when direct_booking_customer_list was not in the
     * payload.
     */
    public List<BookingCustomer> getDirect_booking_customer_list() {
        return direct_booking_customer_list;
    }

    public void setDirect_booking_customer_list(List<BookingCustomer> direct_booking_customer_list) {
        this.direct_booking_customer_list = direct_booking_customer_list;
    }

    /**
     * Unannotated, so the key is direct_booking_customer_list. It holds BookingCustomer entries,
     * not the PickupCustomer entries of customer_list.
     */
    private List<BookingCustomer> direct_booking_customer_list;

    public ArrayList<BookingServiceType> getBooking_service_type() {
        return booking_service_type;
    }

    public void setBooking_service_type(ArrayList<BookingServiceType> booking_service_type) {
        this.booking_service_type = booking_service_type;
    }

    /**
     * The parameter isShow_sms_sync differs from the field name, so the assignment needs no this
     * qualifier.
     */
    public void setShow_sms_sync(boolean isShow_sms_sync) {
        show_sms_sync = isShow_sms_sync;
    }

    public boolean isShow_sms_sync() {
        return show_sms_sync;
    }

    public void setShow_direct_booking(boolean show_direct_booking) {
        this.show_direct_booking = show_direct_booking;
    }

    public boolean isShow_direct_booking() {
        return show_direct_booking;
    }


    public void setSms_sync_number(String sms_sync_number) {
        this.sms_sync_number = sms_sync_number;
    }

    public String getSms_sync_number() {
        return sms_sync_number;
    }

    public void setSms_prefix_keyword(String sms_prefix_keyword) {
        this.sms_prefix_keyword = sms_prefix_keyword;
    }

    public String getSms_prefix_keyword() {
        return sms_prefix_keyword;
    }

    public void setWorker_current_phone(String worker_current_phone) {
        this.worker_current_phone = worker_current_phone;
    }

    public String getWorker_current_phone() {
        return worker_current_phone;
    }

    public boolean isIs_direct_booking_worker_enabled() {
        return is_direct_booking_worker_enabled;
    }

    public void setIs_direct_booking_worker_enabled(boolean is_direct_booking_worker_enabled) {
        this.is_direct_booking_worker_enabled = is_direct_booking_worker_enabled;
    }

    public void setShowRtbConsignmentBucket(boolean showRtbConsignmentBucket) {
        this.showRtbConsignmentBucket = showRtbConsignmentBucket;
    }

    public boolean isShowRtbConsignmentBucket() {
        return showRtbConsignmentBucket;
    }

    public boolean isCheckPickupCnForSoftdata() {
        return checkPickupCnForSoftdata;
    }

    public void setCheckPickupCnForSoftdata(boolean checkPickupCnForSoftdata) {
        this.checkPickupCnForSoftdata = checkPickupCnForSoftdata;
    }

    public boolean isShowOtpInInternationalBooking() {
        return showOtpInInternationalBooking;
    }

    public void setShowOtpInInternationalBooking(boolean showOtpInInternationalBooking) {
        this.showOtpInInternationalBooking = showOtpInInternationalBooking;
    }

    /**
     * The key check_pickup_consignment_for_softdata; false when absent.
     */
    @SerializedName("check_pickup_consignment_for_softdata")
    private boolean checkPickupCnForSoftdata;

    /**
     * The explicit false matches the primitive default. The camel-case accessors
     * isSkipPinCodeValidation and setSkipPinCodeValidation read and write the field behind the
     * snake-case key skip_pincode_validation.
     */
    private boolean skip_pincode_validation = false;
    public boolean isSkipPinCodeValidation() {
        return skip_pincode_validation;
    }

    public void setSkipPinCodeValidation(boolean skip_pincode_validation) {
        this.skip_pincode_validation = skip_pincode_validation;
    }

    public ConsignmentKeysConfig getConsignmentKeysConfig() {
        return consignmentKeysConfig;
    }

    public void setConsignmentKeysConfig(ConsignmentKeysConfig consignmentKeysConfig) {
        this.consignmentKeysConfig = consignmentKeysConfig;
    }

    /**
     * The key consignment_keys_config maps to a nested object that stays null without its key.
     */
    @SerializedName("consignment_keys_config")
    private ConsignmentKeysConfig consignmentKeysConfig;

    public boolean isShowRouteOptimization() {
        return showRouteOptimization;
    }

    public void setShowRouteOptimization(boolean showRouteOptimization) {
        this.showRouteOptimization = showRouteOptimization;
    }

    @SerializedName("show_route_optimization")
    private boolean showRouteOptimization;

    public boolean isTransactionIdOptionalInCardPayment() {
        return isTransactionIdOptionalInCardPayment;
    }

    public void setTransactionIdOptionalInCardPayment(boolean isTransactionIdOptionalInCardPayment) {
        this.isTransactionIdOptionalInCardPayment = isTransactionIdOptionalInCardPayment;
    }

    public boolean isEnableRoadRoutes() {
        return enableRoadRoutes;
    }

    public void setEnableRoadRoutes(boolean enableRoadRoutes) {
        this.enableRoadRoutes = enableRoadRoutes;
    }

    @SerializedName("enable_road_routes")
    private boolean enableRoadRoutes;

    public boolean isRestrictDrsScanToSameHub() {
        return restrictDrsScanToSameHub;
    }

    public void setRestrictDrsScanToSameHub(boolean restrictDrsScanToSameHub) {
        this.restrictDrsScanToSameHub = restrictDrsScanToSameHub;
    }

    /**
     * Returns the map Gson built from dial_in_cn_no_mapping, or null when that key is absent. The
     * getter hands out the stored reference, so get on an unknown key returns null and any edits
     * change this configuration.
     */
    public Map<String, String> getDialInCnNoMapping() {
        return dialInCnNoMapping;
    }

    public void setDialInCnNoMapping(Map<String, String> dialInCnNoMapping) {
        this.dialInCnNoMapping = dialInCnNoMapping;
    }

    @SerializedName("dial_in_cn_no_mapping")
    private Map<String, String> dialInCnNoMapping;

    /**
     * The key restrict_drs_same_hub fills restrictDrsScanToSameHub, whose accessors are declared
     * above.
     */
    @SerializedName("restrict_drs_same_hub")
    private boolean restrictDrsScanToSameHub;
    /**
     * The key enable_app_auto_allocation fills enableAutoAllocation. The accessors drop the app
     * part of the key.
     */
    @SerializedName("enable_app_auto_allocation")
    private boolean enableAutoAllocation;

    public List<String> getVirtualCNoteServiceTypesDomestic() {
        return virtualCNoteServiceTypesDomestic;
    }

    public void setVirtualCNoteServiceTypesDomestic(List<String> virtualCNoteServiceTypesDomestic) {
        this.virtualCNoteServiceTypesDomestic = virtualCNoteServiceTypesDomestic;
    }

    public List<String> getVirtualCNoteServiceTypesInternational() {
        return virtualCNoteServiceTypesInternational;
    }

    public void setVirtualCNoteServiceTypesInternational(List<String> virtualCNoteServiceTypesInternational) {
        this.virtualCNoteServiceTypesInternational = virtualCNoteServiceTypesInternational;
    }

    public boolean isShowReturns() {
        return showReturns;
    }

    public void setShowReturns(boolean showReturns) {
        this.showReturns = showReturns;
    }

    public boolean isEnableAutoAllocation() {
        return enableAutoAllocation;
    }

    public void setEnableAutoAllocation(boolean enableAutoAllocation) {
        this.enableAutoAllocation = enableAutoAllocation;
    }

    public boolean isShowNoOfPiecesInBookingForNonDocs() {
        return showNoOfPiecesInBookingForNonDocs;
    }

    public void setShowNoOfPiecesInBookingForNonDocs(boolean showNoOfPiecesInBookingForNonDocs) {
        this.showNoOfPiecesInBookingForNonDocs = showNoOfPiecesInBookingForNonDocs;
    }

    /**
     * The key show_no_of_pieces_in_booking fills showNoOfPiecesInBookingForNonDocs. Only the field
     * and accessor names carry the NonDocs suffix, not the key.
     */
    @SerializedName("show_no_of_pieces_in_booking")
    private boolean showNoOfPiecesInBookingForNonDocs;

    public boolean isShowProofOfPickup() {
        return showProofOfPickup;
    }

    public void setShowProofOfPickup(boolean showProofOfPickup) {
        this.showProofOfPickup = showProofOfPickup;
    }

    @SerializedName("show_proof_of_pickup")
    private boolean showProofOfPickup;

    public boolean isShowPrintOptionInPickupHistory() {
        return showPrintOptionInPickupHistory;
    }

    public void setShowPrintOptionInPickupHistory(boolean showPrintOptionInPickupHistory) {
        this.showPrintOptionInPickupHistory = showPrintOptionInPickupHistory;
    }

    /**
     * The key show_print_option_completed_pickups fills showPrintOptionInPickupHistory.
     */
    @SerializedName("show_print_option_completed_pickups")
    private boolean showPrintOptionInPickupHistory;

    public boolean isPackagingRequired() {
        return isPackagingRequired;
    }

    public void setPackagingRequired(boolean packagingRequired) {
        isPackagingRequired = packagingRequired;
    }

    public List<String> getContactLessDeliveryRegexList() {
        return contactLessDeliveryRegexList;
    }

    public void setContactLessDeliveryRegexList(List<String> contactLessDeliveryRegexList) {
        this.contactLessDeliveryRegexList = contactLessDeliveryRegexList;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }

    public void setNotificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    /**
     * A nested NotificationConfig under key notification_config; null when absent.
     */
    @SerializedName("notification_config")
    private NotificationConfig notificationConfig;

    /**
     * The key contactless_delivery_regex_list fills a list of raw pattern strings, read by
     * getContactLessDeliveryRegexList. It is separate from contactless_skip_sms_regex_list further
     * down.
     */
    @SerializedName("contactless_delivery_regex_list")
    private List<String> contactLessDeliveryRegexList;

    public String getStatic_bridge_number() {
        return static_bridge_number;
    }

    public void setStatic_bridge_number(String static_bridge_number) {
        this.static_bridge_number = static_bridge_number;
    }

    /**
     * An unannotated String under key static_bridge_number; null when absent.
     */
    private String static_bridge_number;

    public String getDefault_shipping_amount() {
        return default_shipping_amount;
    }

    public void setDefault_shipping_amount(String default_shipping_amount) {
        this.default_shipping_amount = default_shipping_amount;
    }

    /**
     * Kept as a String, not a number, so a caller doing arithmetic must parse it and handle null
     * or non-numeric text itself. Its key is retail_booking_rider_app_default_shipping_amount.
     */
    @SerializedName("retail_booking_rider_app_default_shipping_amount")
    private String default_shipping_amount;

    public int getUnresolve_days() {
        return unresolve_days;
    }

    public void setUnresolve_days(int unresolve_days) {
        this.unresolve_days = unresolve_days;
    }

    public void setShow_profile_change_phone(boolean show_profile_change_phone) {
        this.show_profile_change_phone = show_profile_change_phone;
    }

    public boolean isShow_profile_change_phone() {
        return show_profile_change_phone;
    }

    public boolean isHide_undelivered_retained() {
        return hide_undelivered_retained;
    }

    public void setHide_undelivered_retained(boolean hide_undelivered_retained) {
        this.hide_undelivered_retained = hide_undelivered_retained;
    }

    public int getBooking_address_img_max_width() {
        return booking_address_img_max_width;
    }

    public int getBooking_address_img_max_height() {
        return booking_address_img_max_height;
    }

    public int getBooking_address_img_quality() {
        return booking_address_img_quality;
    }

    public void setConsignment_serviceability_check(boolean consignment_serviceability_check) {
        this.consignment_serviceability_check = consignment_serviceability_check;
    }

    public boolean isConsignment_serviceability_check() {
        return consignment_serviceability_check;
    }

    /**
     * Unannotated, so the key is consignment_serviceability_check; false when absent.
     */
    private boolean consignment_serviceability_check;

    public void setHide_add_consignment(boolean hide_add_consignment) {
        this.hide_add_consignment = hide_add_consignment;
    }

    public void setHide_add_consignment_drs(boolean hide_add_consignment_drs) {
        this.hide_add_consignment_drs = hide_add_consignment_drs;
    }

    public void setAllow_cash_edit(boolean allow_cash_edit) {
        this.allow_cash_edit = allow_cash_edit;
    }

    public void setFirebase_live_tracking(boolean firebase_live_tracking) {
        this.firebase_live_tracking = firebase_live_tracking;
    }

    public boolean isFirebase_live_tracking() {
        return firebase_live_tracking;
    }

    /**
     * An unannotated flag under key firebase_live_tracking; false when absent.
     */
    private boolean firebase_live_tracking;

    public boolean isHide_add_consignment() {
        return hide_add_consignment;
    }

    public boolean isHide_add_consignment_drs() {
        return hide_add_consignment_drs;
    }

    public boolean isAllow_cash_edit() {
        return allow_cash_edit;
    }

    public boolean isDelete_image_on_error() {
        return delete_image_on_error;
    }

    public void setDelete_image_on_error(boolean delete_image_on_error) {
        this.delete_image_on_error = delete_image_on_error;
    }

    public long getStatus_send_interval() {
        return status_send_interval;
    }

    public void setStatus_send_interval(long status_send_interval) {
        this.status_send_interval = status_send_interval;
    }

    public long getGps_sampling_interval() {
        return gps_sampling_interval;
    }

    public void setGps_sampling_interval(long gps_sampling_interval) {
        this.gps_sampling_interval = gps_sampling_interval;
    }

    public int getSignature_image_width() {
        return signature_image_width;
    }

    public void setSignature_image_width(int signature_image_width) {
        this.signature_image_width = signature_image_width;
    }

    public int getSignature_image_height() {
        return signature_image_height;
    }

    public void setSignature_image_height(int signature_image_height) {
        this.signature_image_height = signature_image_height;
    }

    public int getKyc_image_width() {
        return kyc_image_width;
    }

    public void setKyc_image_width(int kyc_image_width) {
        this.kyc_image_width = kyc_image_width;
    }

    public int getKyc_image_height() {
        return kyc_image_height;
    }

    public void setKyc_image_height(int kyc_image_height) {
        this.kyc_image_height = kyc_image_height;
    }

    public int getKyc_image_quality() {
        return kyc_image_quality;
    }

    public void setKyc_image_quality(int kyc_image_quality) {
        this.kyc_image_quality = kyc_image_quality;
    }

    public int getPoc_image_width() {
        return poc_image_width;
    }

    public void setPoc_image_width(int poc_image_width) {
        this.poc_image_width = poc_image_width;
    }

    public int getPoc_image_height() {
        return poc_image_height;
    }

    public void setPoc_image_height(int poc_image_height) {
        this.poc_image_height = poc_image_height;
    }

    public ArrayList<GenericIdName> getFailure_reason_list() {
        return failure_reason_list;
    }

    public void setFailure_reason_list(ArrayList<GenericIdName> failure_reason_list) {
        this.failure_reason_list = failure_reason_list;
    }

    /**
     * The key is pickup_failure_reason, while the accessors add a _list suffix:
     * getPickup_failure_reason_list and setPickup_failure_reason_list. It is separate from
     * failure_reason_list.
     */
    private ArrayList<GenericIdName> pickup_failure_reason;
    public ArrayList<GenericIdName> getPickup_failure_reason_list() {
        return pickup_failure_reason;
    }

    public void setPickup_failure_reason_list(ArrayList<GenericIdName> pickup_failure_reason) {
        this.pickup_failure_reason = pickup_failure_reason;
    }


    public ArrayList<GenericIdName> getReceiver_relation_list() {
        return receiver_relation_list;
    }

    public void setReceiver_relation_list(ArrayList<GenericIdName> receiver_relation_list) {
        this.receiver_relation_list = receiver_relation_list;
    }

    public ArrayList<GenericIdName> getAddress_type_list() {
        return address_type_list;
    }

    public void setAddress_type_list(ArrayList<GenericIdName> address_type_list) {
        this.address_type_list = address_type_list;
    }

    public AppUpdate getApp_update() {
        return app_update;
    }

    public void setApp_update(AppUpdate app_update) {
        this.app_update = app_update;
    }

    public boolean isOnduty() {
        return onduty;
    }

    public void setOnduty(boolean onduty) {
        this.onduty = onduty;
    }

    public boolean isCreate_event_file() {
        return create_event_file;
    }

    public void setCreate_event_file(boolean create_event_file) {
        this.create_event_file = create_event_file;
    }

    public long getEvent_file_interval() {
        return event_file_interval;
    }

    public void setEvent_file_interval(long event_file_interval) {
        this.event_file_interval = event_file_interval;
    }

    public boolean isOutstation_scan() {
        return outstation_scan;
    }

    public void setOutstation_scan(boolean outstation_scan) {
        this.outstation_scan = outstation_scan;
    }

    /**
     * An alias of getService_type: both return the same service_type list instance.
     */
    public ArrayList<ServiceTypeConfig> getServiceTypeDeliveryProcessList() {
        return service_type;
    }

    public void setServiceTypeDeliveryProcessList(ArrayList<ServiceTypeConfig> serviceTypeDeliveryProcessList) {
        this.service_type = serviceTypeDeliveryProcessList;
    }

    public ArrayList<DeliveryProcessValue> getDelivery_process() {
        return delivery_process;
    }

    public void setDelivery_process(ArrayList<DeliveryProcessValue> delivery_process) {
        this.delivery_process = delivery_process;
    }

    public ArrayList<PaymentModeOption> getPayment_mode_options() {
        return payment_mode_options;
    }

    public void setPayment_mode_options(ArrayList<PaymentModeOption> payment_mode_options) {
        this.payment_mode_options = payment_mode_options;
    }

    /**
     * The second accessor pair on service_type. Setting through setService_type also replaces what
     * getServiceTypeDeliveryProcessList returns.
     */
    public ArrayList<ServiceTypeConfig> getService_type() {
        return service_type;
    }

    public void setService_type(ArrayList<ServiceTypeConfig> service_type) {
        this.service_type = service_type;
    }


    public boolean isPreassigned_select_all() {
        return preassigned_select_all;
    }

    public void setPreassigned_select_all(boolean preassigned_select_all) {
        this.preassigned_select_all = preassigned_select_all;
    }

    public ArrayList<String> getConsignment_regex_list() {
        return consignment_regex_list;
    }

    public void setConsignment_regex_list(ArrayList<String> consignment_regex_list) {
        this.consignment_regex_list = consignment_regex_list;
    }

    public long getGet_settings_interval() {
        return get_settings_interval;
    }

    public void setGet_settings_interval(long get_settings_interval) {
        this.get_settings_interval = get_settings_interval;
    }

    public ArrayList<BatteryIntervalObject> getBattery_based_intervals() {
        return battery_based_intervals;
    }

    public void setBattery_based_intervals(ArrayList<BatteryIntervalObject> battery_based_intervals) {
        this.battery_based_intervals = battery_based_intervals;
    }

    public int getSignature_image_quality() {
        return signature_image_quality;
    }

    public void setSignature_image_quality(int signature_image_quality) {
        this.signature_image_quality = signature_image_quality;
    }

    public int getPoc_image_quality() {
        return poc_image_quality;
    }

    public void setPoc_image_quality(int poc_image_quality) {
        this.poc_image_quality = poc_image_quality;
    }

    public long getStatus_send_interval_min() {
        return status_send_interval_min;
    }

    public void setStatus_send_interval_min(long status_send_interval_min) {
        this.status_send_interval_min = status_send_interval_min;
    }

    public long getStatus_send_interval_max() {
        return status_send_interval_max;
    }

    public void setStatus_send_interval_max(long status_send_interval_max) {
        this.status_send_interval_max = status_send_interval_max;
    }

    public long getStatus_send_distance() {
        return status_send_distance;
    }

    public void setStatus_send_distance(long status_send_distance) {
        this.status_send_distance = status_send_distance;
    }

    public boolean isSkip_km_reading_image_on_error() {
        return skip_km_reading_image_on_error;
    }

    public void setSkip_km_reading_image_on_error(boolean skip_km_reading_image_on_error) {
        this.skip_km_reading_image_on_error = skip_km_reading_image_on_error;
    }

    public boolean isSkip_poc_image_on_error() {
        return skip_poc_image_on_error;
    }

    public void setSkip_poc_image_on_error(boolean skip_poc_image_on_error) {
        this.skip_poc_image_on_error = skip_poc_image_on_error;
    }

    public String getOther_app_package_name() {
        return other_app_package_name;
    }

    public void setOther_app_package_name(String other_app_package_name) {
        this.other_app_package_name = other_app_package_name;
    }

    public long getGps_cache_expiry() {
        return gps_cache_expiry;
    }

    public void setGps_cache_expiry(long gps_cache_expiry) {
        this.gps_cache_expiry = gps_cache_expiry;
    }

    public List<FlowConfig> getApp_flow_config() {
        return app_flow_config;
    }

    public void setApp_flow_config(List<FlowConfig> app_flow_config) {
        this.app_flow_config = app_flow_config;
    }

    public List<GenericIdName> getDelivery_kyc_list() {
        return delivery_kyc_list;
    }

    public void setDelivery_kyc_list(List<GenericIdName> delivery_kyc_list) {
        this.delivery_kyc_list = delivery_kyc_list;
    }

    public List<String> getReceiver_phone_regex_list() {
        return receiver_phone_regex_list;
    }

    public void setReceiver_phone_regex_list(List<String> receiver_phone_regex_list) {
        this.receiver_phone_regex_list = receiver_phone_regex_list;
    }

    public List<BookingServiceType> getBookingServiceTypeDomestic() {
        return booking_service_type_domestic;
    }


    public List<BookingServiceType> getBookingServiceTypeInternational() {
        return booking_service_type_international;
    }

    /**
     * Gson builds the object through this no-argument constructor, so field initializers such as
     * show_adm_pickup=true run before the payload is applied. If another constructor were added
     * without this one, Gson would allocate the object without running initializers, and
     * show_adm_pickup would read false when absent.
     */
    public AppConfigurationData() {
    }

    public void setMax_consignment_count(int max_consignment_count) {
        this.max_cn_add_limit = max_consignment_count;
    }

    public int getMax_consignment_count() {
        return max_cn_add_limit;
    }

    public boolean isAllow_pickup_checkin() {
        return allow_pickup_checkin;
    }

    public void setAllow_pickup_checkin(boolean allow_pickup_checkin) {
        this.allow_pickup_checkin = allow_pickup_checkin;
    }

    public void setRestrict_offline_update(List<String> restrict_offline_update) {
        this.restrict_offline_update = restrict_offline_update;
    }

    public List<String> getRestrict_offline_update() {
        return restrict_offline_update;
    }

    public void setRvpGenericFeature(boolean hide_rvp_generic_feature) {
        this.hide_rvp_generic_feature = hide_rvp_generic_feature;
    }

    public boolean hideRvpGenericFeature() {
        return hide_rvp_generic_feature;
    }

    /**
     * The HolidayList accessors wrap the holidays field, whose key is holidays.
     */
    public void setHolidayList(List<Holiday> holidays) {
        this.holidays = holidays;
    }

    public List<Holiday> getHolidayList() {
        return holidays;
    }

    public void setDelivery_timeslots(List<TimeSlotsModel> delivery_timeslots) {
        this.delivery_timeslots = delivery_timeslots;
    }

    public List<TimeSlotsModel> getDelivery_timeslots() {
        return delivery_timeslots;
    }

    public void setShow_retail_options(boolean show_retail_options) {
        this.show_retail_options = show_retail_options;
    }

    public boolean isShow_retail_options() {
        return show_retail_options;
    }

    public void setShow_hub_ops_action(boolean show_hub_ops_action) {
        this.show_hub_ops_action = show_hub_ops_action;
    }

    public boolean isShow_hub_ops_action() {
        return show_hub_ops_action;
    }

    public void setPaymentModeConfigs(PaymentModeConfig paymentModeConfigs) {
        this.payment_mode_configs = paymentModeConfigs;
    }

    public PaymentModeConfig getPaymentModeConfigs() {
        return payment_mode_configs;
    }

    public List<RiskSurchargeOption> getRisk_surcharge_policy() {
        return risk_surcharge_policy;
    }

    public void setRisk_surcharge_policy(List<RiskSurchargeOption> list) {
        risk_surcharge_policy = list;
    }

    public boolean isShowRescheduleDateField() {
        return show_reschedule_date_field;
    }

    public void setShowRescheduleDateField(boolean show_date) {
        this.show_reschedule_date_field = show_date;
    }

    /**
     * Boxed like allowCallLogConfig, so it is null when show_complete_outstanding_amount is
     * absent. Unboxing it without a check throws NullPointerException.
     */
    public Boolean getShowCompleteOutstandingAmount() {
        return show_complete_outstanding_amount;
    }

    public void setShowCompleteOutstandingAmount(Boolean show) {
        this.show_complete_outstanding_amount = show;
    }

    @SerializedName("show_complete_outstanding_amount")
    private Boolean show_complete_outstanding_amount;

    /**
     * Primitive, so an absent key means false. Its accessors use camel case, and the setter
     * parameter is named show_date.
     */
    @SerializedName("show_reschedule_date_field")
    private boolean show_reschedule_date_field;

    /**
     * The key validate_cn_while_adding_to_prs. It is separate from
     * validate_mapped_consignment_for_forward_prs and pickup_restriction_for_prs, each of which is
     * its own flag.
     */
    @SerializedName("validate_cn_while_adding_to_prs")
    private boolean validateCnWhileAddingToPrs;

    public boolean isValidateCnWhileAddingToPrs() {
        return validateCnWhileAddingToPrs;
    }

    public void setValidateCnWhileAddingToPrs(boolean validateCnWhileAddingToPrs) {
        this.validateCnWhileAddingToPrs = validateCnWhileAddingToPrs;
    }

    public boolean isValidateMappedConsignmentForForwardPrs() {
        return validateMappedConsignmentForForwardPrs;
    }

    public void setValidateMappedConsignmentForForwardPrs(boolean validateMappedConsignmentForForwardPrs) {
        this.validateMappedConsignmentForForwardPrs = validateMappedConsignmentForForwardPrs;
    }

    /**
     * The key contactless_skip_sms_regex_list fills skipOtpRegex. The wire name says sms while the
     * Java names say Otp, so search by the key to find this field.
     */
    @SerializedName("contactless_skip_sms_regex_list")
    private List<String> skipOtpRegex;

    public List<String> getSkipOtpRegex() {
        return skipOtpRegex;
    }

    public void setSkipOtpRegex(List<String> skipOtpRegex) {
        this.skipOtpRegex = skipOtpRegex;
    }

    public List<SmsSkipReason> getSkipOtpReasons() {
        return skipOtpReasons;
    }

    public void setSkipOtpReasons(List<SmsSkipReason> skipOtpReasons) {
        this.skipOtpReasons = skipOtpReasons;
    }

    /**
     * The key contactless_skip_sms_reasons_list fills a list of SmsSkipReason objects, read by
     * getSkipOtpReasons.
     */
    @SerializedName("contactless_skip_sms_reasons_list")
    private List<SmsSkipReason> skipOtpReasons;

    public boolean isCaptureNPRForNotPickedupCN() {
        return captureNPRForNotPickedupCN;
    }

    public void setCaptureNPRForNotPickedupCN(boolean captureNPRForNotPickedupCN) {
        this.captureNPRForNotPickedupCN = captureNPRForNotPickedupCN;
    }

    public List<String> getCodFodServiceTypes() {
        return codFodServiceTypes;
    }

    public void setCodFodServiceTypes(List<String> codFodServiceTypes) {
        this.codFodServiceTypes = codFodServiceTypes;
    }

    /**
     * The key capture_npr_for_not_pickedup_cns_in_riderapp fills captureNPRForNotPickedupCN.
     */
    @SerializedName("capture_npr_for_not_pickedup_cns_in_riderapp")
    private boolean captureNPRForNotPickedupCN;

    /**
     * The key service_types_for_cod_fod_flow fills a list of service type strings, read by
     * getCodFodServiceTypes. It is null when absent, so a contains check needs a null guard first.
     */
    @SerializedName("service_types_for_cod_fod_flow")
    private List<String> codFodServiceTypes;


    public boolean isPickupRestrictionForPrs() {
        return pickupRestrictionForPrs;
    }

    public void setPickupRestrictionForPrs(boolean pickupRestrictionForPrs) {
        this.pickupRestrictionForPrs = pickupRestrictionForPrs;
    }

    @SerializedName("pickup_restriction_for_prs")
    private boolean pickupRestrictionForPrs;


    public List<String> getRestrictConsignmentOnlineBookingRegexList() {
        return restrictConsignmentOnlineBookingRegexList;
    }

    public void setRestrictConsignmentOnlineBookingRegexList(List<String> restrictConsignmentOnlineBookingRegexList) {
        this.restrictConsignmentOnlineBookingRegexList = restrictConsignmentOnlineBookingRegexList;
    }

    /**
     * The key restrict_consignment_online_booking_regex_list fills a list of raw pattern strings
     * that nothing here compiles.
     */
    @SerializedName("restrict_consignment_online_booking_regex_list")
    private List<String> restrictConsignmentOnlineBookingRegexList;

    public boolean isAllowChildCnScanningInDeliveryPickup() {
        return allow_child_cn_scanning_in_delivery_and_pickup;
    }

    public void setAllowChildCnScanningInDeliveryPickup(boolean allow_child_cn_scanning_in_delivery_and_pickup) {
        this.allow_child_cn_scanning_in_delivery_and_pickup = allow_child_cn_scanning_in_delivery_and_pickup;
    }

    @SerializedName("allow_child_cn_scanning_in_delivery_and_pickup")
    private boolean allow_child_cn_scanning_in_delivery_and_pickup;

    public boolean isCheckOtpFromHistory() {
        return checkOtpFromHistory;
    }

    public void setCheckOtpFromHistory(boolean checkOtpFromHistory) {
        this.checkOtpFromHistory = checkOtpFromHistory;
    }

    /**
     * The key separate_otp_per_phone fills checkOtpFromHistory. A payload keyed
     * checkOtpFromHistory would be ignored, because only the annotated name is read.
     */
    @SerializedName("separate_otp_per_phone")
    private boolean checkOtpFromHistory;

    public boolean isRestrictCountEditPickup() {
        return restrictCountEditPickup;
    }

    public void setRestrictCountEditPickup(boolean restrictCountEditPickup) {
        this.restrictCountEditPickup = restrictCountEditPickup;
    }

    @SerializedName("restrict_count_edit_pickup")
    private boolean restrictCountEditPickup;

    public boolean isShowPrintLabel() {
        return showPrintLabel;
    }

    public void setShowPrintLabel(boolean showPrintLabel) {
        this.showPrintLabel = showPrintLabel;
    }

    public boolean isEnableCnValidationPrepareDrs() {
        return enableCnValidationPrepareDrs;
    }

    public void setEnableCnValidationPrepareDrs(boolean enableCnValidationPrepareDrs) {
        this.enableCnValidationPrepareDrs = enableCnValidationPrepareDrs;
    }

    /**
     * The key enable_cn_validation_prepare_drs; false when absent.
     */
    @SerializedName("enable_cn_validation_prepare_drs")
    private boolean enableCnValidationPrepareDrs;

    public boolean isDeliveryPaymentAutoPopulateInFavourOf() {
        return deliveryPaymentAutoPopulateInFavourOf;
    }

    public void setDeliveryPaymentAutoPopulateInFavourOf(boolean deliveryPaymentAutoPopulateInFavourOf) {
        this.deliveryPaymentAutoPopulateInFavourOf = deliveryPaymentAutoPopulateInFavourOf;
    }

    /**
     * The key delivery_payment_autopopulate_in_favour_of. The flag is stored apart from the
     * in_favour_of string and does not fill it here.
     */
    @SerializedName("delivery_payment_autopopulate_in_favour_of")
    private boolean deliveryPaymentAutoPopulateInFavourOf;

    public boolean isShowSecondImage() {
        return showSecondImage;
    }

    public void setShowSecondImage(boolean showSecondImage) {
        this.showSecondImage = showSecondImage;
    }

    /**
     * The key enable_image_stitching fills showSecondImage, which is read by isShowSecondImage.
     * The key and field names differ, so a search by either name alone will not turn up the other.
     */
    @SerializedName("enable_image_stitching")
    private boolean showSecondImage;

    public List<RegexObject> getCodfodInFavourOfRegex() {
        return codfodInFavourOfRegex;
    }

    public void setCodfodInFavourOfRegex(List<RegexObject> codfodInFavourOfRegex) {
        this.codfodInFavourOfRegex = codfodInFavourOfRegex;
    }

    /**
     * The key cod_fod_in_favour_of_regex fills a list of RegexObject entries, unlike the other
     * regex settings, which are plain strings.
     */
    @SerializedName("cod_fod_in_favour_of_regex")
    private List<RegexObject> codfodInFavourOfRegex;

    public PodQualityAlertMsg getPodQualityAlertMessage() {
        return podQualityAlertMessage;
    }

    public void setPodQualityAlertMessage(PodQualityAlertMsg podQualityAlertMessage) {
        this.podQualityAlertMessage = podQualityAlertMessage;
    }

    /**
     * The key pod_quality_alert_msg maps to a PodQualityAlertMsg object; null when absent.
     */
    @SerializedName("pod_quality_alert_msg")
    private PodQualityAlertMsg podQualityAlertMessage;

    public boolean isRestrictBulkDeliveryForMoreThanOneCODConsignment() {
        return restrictBulkDeliveryForMoreThanOneCODConsignment;
    }

    public void setRestrictBulkDeliveryForMoreThanOneCODConsignment(boolean restrictBulkDeliveryForMoreThanOneCODConsignment) {
        this.restrictBulkDeliveryForMoreThanOneCODConsignment = restrictBulkDeliveryForMoreThanOneCODConsignment;
    }

    /**
     * The key restrict_bulk_delivery_for_more_than_one_cod_consignment. It is stored independently
     * of hide_bulk_delivery, and neither flag changes the other here.
     */
    @SerializedName("restrict_bulk_delivery_for_more_than_one_cod_consignment")
    private boolean restrictBulkDeliveryForMoreThanOneCODConsignment;

    public CollectionMode getCollectionMode() {
        return collectionMode;
    }

    public void setCollectionMode(CollectionMode collectionMode) {
        this.collectionMode = collectionMode;
    }

    /**
     * The key mode_of_collection fills collectionMode, which toString prints under the label
     * collectionMode. Null when absent.
     */
    @SerializedName("mode_of_collection")
    private CollectionMode collectionMode;
}
