/*
 * Models one pickup task assigned to a rider: its schedule slot, customer and address details,
 * load and money-collection data, status, timing values, failure reason and several lists of
 * PickupConsignment objects, with a nested BookingScanType enum. Annotated fields take the JSON
 * key given in SerializedName, and under Gson's default naming the rest use their field names.
 * Apart from the two load-type checks, each method reads or writes one field; setTask_status,
 * setStatus and getStatus all act on task_status. Serializable lets the task and its consignment
 * lists go through Java serialization.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, the JVM computes one from the class shape, so changing fields
 * breaks reading back older serialized tasks; every PickupConsignment in the lists must also stay
 * serializable.
 */
public class PickupTask implements Serializable {

    /**
     * Static, so neither Java serialization nor Gson by default writes it; it is a fixed text
     * constant, not per-task data.
     */
    public static final String TASK_TYPE_ADM = "adm_pickup";

    /**
     * The item count and weight are kept as text, so callers must parse them and handle null or
     * non-numeric values.
     */
    private String items_count;
    private String weight;
    private String riderId;
    private String accessToken;
    private Long completion_time;
    /**
     * Defaults to false rather than null, but the Boolean setter still accepts null.
     */
    private Boolean taskIsChecked = false;
    private Long selection_time;
    private boolean selfAdded = false;
    private String id;
    private String task_type;
    private String trip_id;
    private String time_slot_start;
    private String time_slot_end;
    private String task_reference_number;
    /**
     * Holds the task's consignments. The original, pending, mapped and valid-scan lists below are
     * separate fields, and no code here copies between them.
     */
    private List<PickupConsignment> consignments;
    private String pickup_type;
    /**
     * Defaults to 0.0, and is_money_collection to false, when the keys are absent.
     */
    private double money_amount;
    private boolean is_money_collection;
    private String load_type;
    private String bg_color;
    /**
     * customer_code, customer_name and customer_id are separate fields; customer_id is declared
     * further down and is left out of toString.
     */
    private String customer_code;
    private String customer_name;
    private String location_address_line_1;
    private String location_address_line_2;
    private String location_city;
    private String location_pincode;
    private String location_name;
    private String location_phone;
    private String location_alternate_phone;
    /**
     * Coordinates are text, so callers must parse them before any map or distance use.
     */
    private String location_lat;
    private String location_lng;
    private String customer_id;
    /**
     * Under default naming the JSON key is isADM. This flag is independent of TASK_TYPE_ADM and of
     * task_type, since nothing here ties them together.
     */
    private boolean isADM;
    /**
     * The failure reason and its id are set through setFailureReason and setFailureReasonId, whose
     * names drop the underscores that the fields keep.
     */
    private String failure_reason;
    private String failure_reason_id;
    /**
     * Starts at 0L, so getArrivalTime returns 0 rather than null for a task built through the
     * no-argument constructor until a value is set.
     */
    private Long arrival_time = 0L;
    /**
     * Both start null, so callers must check for null before unboxing them.
     */
    private Long resetTime, pickupStartTime;
    /**
     * Primitive, so it stays false until setAttemptProofTaken(true) is called.
     */
    private boolean isAttemptProofTaken;
    /**
     * The acceptance time is text, while the completion, selection and arrival times are Long, so
     * they need conversion before they can be compared.
     */
    private String acceptance_time;
    private String priority;
    private String transaction_id;
    /**
     * Boxed Integer, so an unset priority is null and unboxing it in a sort comparator would
     * throw.
     */
    private Integer sorting_priority;
    /**
     * The single store for status: setTask_status, setStatus and getStatus all use it, so a write
     * through either setter is the same change.
     */
    private String task_status;
    private String pickup_flow;
    /**
     * Its accessors are setIs_reverse and isIs_reverse, which keep the field's own prefix.
     */
    private boolean is_reverse;
    /**
     * Both counts default to 0 and are separate from consignmentCount and from any list size.
     */
    private int new_consignment_count;
    private int old_consignment_count;
    /**
     * The arrival coordinates are text and separate from location_lat and location_lng.
     */
    private String arrival_lat, arrival_lng;
    /**
     * Two list fields in one declaration; each starts null until set.
     */
    private List<PickupConsignment> originalConsignmentList,pendingConsignmentList;
    /**
     * False unless set; read through getShow_reschedule_pickup.
     */
    private boolean show_reschedule_pickup;
    /**
     * Holds PickupConsignment items, whereas each PickupConsignment keeps its own validScans list
     * of ScannedConsignment records.
     */
    private List<PickupConsignment> validScansConsigments;
    /**
     * Read from consignment_count rather than computed from the consignments list, so it can
     * differ from that list's size.
     */
    @SerializedName("consignment_count")
    private int consignmentCount;
    /**
     * Plain String. Comparing it with BookingScanType.SCAN.value or COUNT.value through equals is
     * an exact, case-sensitive match.
     */
    @SerializedName("bookingScanType")
    private String bookingScanType;
    @SerializedName("is_future")
    private boolean isFuture;
    @SerializedName("tag_to_show")
    private String tagToShow;
    /**
     * Primitive, so a missing mandatory_scan_for_doc_type key reads as false.
     */
    @SerializedName("mandatory_scan_for_doc_type")
    private boolean mandatoryScanForDocType;
    /**
     * Nested object from extra_details. It is null when the key is absent, so callers must check
     * it before reading from it.
     */
    @SerializedName("extra_details")
    private PickupExtraDetails extraDetails;
    /**
     * Has no SerializedName, so under default naming its JSON key is mappedConsignmentList itself.
     */
    private List<PickupConsignment> mappedConsignmentList;
    /**
     * The JSON key show_shipping_charge maps to this differently named field, which defaults to
     * false when the key is absent.
     */
    @SerializedName("show_shipping_charge")
    private boolean showShippingChargeDialog;
    /**
     * The charges arrive as text, not as a number.
     */
    @SerializedName("shipping_charges")
    private String shippingCharges;


    public PickupExtraDetails getExtraDetails() {
        return extraDetails;
    }

    public void setExtraDetails(PickupExtraDetails extraDetails) {
        this.extraDetails = extraDetails;
    }

    public boolean isMandatoryScanForDocType() {
        return mandatoryScanForDocType;
    }

    public void setMandatoryScanForDocType(boolean mandatoryScanForDocType) {
        this.mandatoryScanForDocType = mandatoryScanForDocType;
    }

    public String getBookingScanType() {
        return bookingScanType;
    }

    public void setBookingScanType(String bookingScanType) {
        this.bookingScanType = bookingScanType;
    }

    public String getArrival_lat() {
        return arrival_lat;
    }

    public void setArrival_lat(String arrival_lat) {
        this.arrival_lat = arrival_lat;
    }

    public String getArrival_lng() {
        return arrival_lng;
    }

    public void setArrival_lng(String arrival_lng) {
        this.arrival_lng = arrival_lng;
    }

    public void setOriginalConsignmentList(List<PickupConsignment> originalConsignmentList) {
        this.originalConsignmentList = originalConsignmentList;
    }

    public List<PickupConsignment> getOriginalConsignmentList() {
        return originalConsignmentList;
    }

    public void setPendingConsignmentList(List<PickupConsignment> pendingConsignmentList) {
        this.pendingConsignmentList = pendingConsignmentList;
    }

    public List<PickupConsignment> getPendingConsignmentList() {
        return pendingConsignmentList;
    }

    public int getOld_consignment_count() {
        return old_consignment_count;
    }

    public int getNew_consignment_count() {
        return new_consignment_count;
    }

    /**
     * Writes the same field as setStatus.
     */
    public void setTask_status(String task_status) {
        this.task_status = task_status;
    }

    public void setOld_consignment_count(int old_consignment_count) {
        this.old_consignment_count = old_consignment_count;
    }

    public void setNew_consignment_count(int new_consignment_count) {
        this.new_consignment_count = new_consignment_count;
    }
    public void setIs_reverse(boolean is_reverse) {
        this.is_reverse=is_reverse;
    }
    public boolean isIs_reverse() {
        return is_reverse;
    }
    public void setPickup_flow(String pickup_flow) {
        this.pickup_flow=pickup_flow;
    }
    public String getPickup_flow() {
        return pickup_flow;
    }

    public String getItems_count() {
        return items_count;
    }

    public void setItems_count(String items_count) {
        this.items_count = items_count;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Returns task_status, whichever setter wrote it last.
     */
    public String getStatus() {
        return task_status;
    }

    public void setStatus(String status) {
        this.task_status = status;
    }

    public Long getCompletion_time() {
        return completion_time;
    }

    public void setCompletion_time(Long completion_time) {
        this.completion_time = completion_time;
    }

    public Integer getSorting_priority() {
        return sorting_priority;
    }

    public void setSorting_priority(Integer sorting_priority) {
        this.sorting_priority = sorting_priority;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) { this.transaction_id = transaction_id; }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getAcceptance_time() {
        return acceptance_time;
    }

    public void setAcceptance_time(String acceptance_time) {
        this.acceptance_time = acceptance_time;
    }

    public int getConsignmentCount() {
        return consignmentCount;
    }

    public void setConsignmentCount(int consignmentCount) {
        this.consignmentCount = consignmentCount;
    }

    public Long getSelection_time() {
        return selection_time;
    }

    public void setSelection_time(Long selection_time) {
        this.selection_time = selection_time;
    }

    @Override
    public String toString() {
        // Prints the schedule, consignments, load, money and location fields, but no rider,
        // status, count or time-stamp fields such as completion_time. consignments prints through
        // the list's toString, which for standard lists includes each PickupConsignment's
        // toString.
        return "PickupTask{" +
                "id='" + id + '\'' +
                ", task_type='" + task_type + '\'' +
                ", trip_id='" + trip_id + '\'' +
                ", time_slot_start='" + time_slot_start + '\'' +
                ", time_slot_end='" + time_slot_end + '\'' +
                ", task_reference_number='" + task_reference_number + '\'' +
                ", consignments=" + consignments +
                ", pickup_type='" + pickup_type + '\'' +
                ", money_amount=" + money_amount +
                ", is_money_collection=" + is_money_collection +
                ", load_type='" + load_type + '\'' +
                ", bg_color='" + bg_color + '\'' +
                ", customer_code='" + customer_code + '\'' +
                ", customer_name='" + customer_name + '\'' +
                ", location_address_line_1='" + location_address_line_1 + '\'' +
                ", location_address_line_2='" + location_address_line_2 + '\'' +
                ", location_city='" + location_city + '\'' +
                ", location_pincode='" + location_pincode + '\'' +
                ", location_name='" + location_name + '\'' +
                ", location_phone='" + location_phone + '\'' +
                ", location_phone='" + location_alternate_phone + '\'' +
                ", location_lat='" + location_lat + '\'' +
                ", location_lng='" + location_lng + '\'' +
                '}';
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTask_type() {
        return task_type;
    }

    public void setTask_type(String task_type) {
        this.task_type = task_type;
    }

    public String getTrip_id() {
        return trip_id;
    }

    public void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public String getTime_slot_start() {
        return time_slot_start;
    }

    public void setTime_slot_start(String time_slot_start) {
        this.time_slot_start = time_slot_start;
    }

    public String getTime_slot_end() {
        return time_slot_end;
    }

    public void setTime_slot_end(String time_slot_end) {
        this.time_slot_end = time_slot_end;
    }

    public String getTask_reference_number() {
        return task_reference_number;
    }

    public void setTask_reference_number(String task_reference_number) {
        this.task_reference_number = task_reference_number;
    }

    public List<PickupConsignment> getConsignments() {
        return consignments;
    }

    public void setConsignments(List<PickupConsignment> consignments) {
        this.consignments = consignments;
    }

    public String getPickup_type() {
        return pickup_type;
    }

    public void setPickup_type(String pickup_type) {
        this.pickup_type = pickup_type;
    }

    public double getMoney_amount() {
        return money_amount;
    }

    public void setMoney_amount(double money_amount) {
        this.money_amount = money_amount;
    }

    /**
     * A boolean getter named after the field itself, with no is or get prefix.
     */
    public boolean is_money_collection() {
        return is_money_collection;
    }

    public void setIs_money_collection(boolean is_money_collection) {
        this.is_money_collection = is_money_collection;
    }

    public String getLoad_type() {
        return load_type;
    }

    /**
     * Compares ignoring case, so "Non-Document" gives true while "non document" gives false;
     * load_type must be non-null or this throws NullPointerException.
     */
    public boolean isLoadTypeNonDoc() {
        return load_type.equalsIgnoreCase("non-document");
    }

    /**
     * Matches only "document", ignoring case, so "non-document" gives false here and true in
     * isLoadTypeNonDoc. Any other value makes both checks false, and null makes both throw.
     */
    public boolean isLoadTypeDoc() {
        return load_type.equalsIgnoreCase("document");
    }

    /**
     * The value stored here decides both load-type checks; setting null makes them throw.
     */
    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(String customer_code) {
        this.customer_code = customer_code;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getLocation_address_line_1() {
        return location_address_line_1;
    }

    public void setLocation_address_line_1(String location_address_line_1) {
        this.location_address_line_1 = location_address_line_1;
    }

    public String getLocation_address_line_2() {
        return location_address_line_2;
    }

    public void setLocation_address_line_2(String location_address_line_2) {
        this.location_address_line_2 = location_address_line_2;
    }

    public String getLocation_city() {
        return location_city;
    }

    public void setLocation_city(String location_city) {
        this.location_city = location_city;
    }

    public String getLocation_pincode() {
        return location_pincode;
    }

    public void setLocation_pincode(String location_pincode) {
        this.location_pincode = location_pincode;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLocation_phone() {
        return location_phone;
    }

    public void setLocation_phone(String location_phone) {
        this.location_phone = location_phone;
    }

    public String getLocation_alternate_phone() {
        return location_alternate_phone;
    }

    public void setLocation_alternate_phone(String location_alternate_phone) {
        this.location_alternate_phone = location_alternate_phone;
    }

    public String getLocation_lat() {
        return location_lat;
    }

    public void setLocation_lat(String location_lat) {
        this.location_lat = location_lat;
    }

    public String getLocation_lng() {
        return location_lng;
    }

    public void setLocation_lng(String location_lng) {
        this.location_lng = location_lng;
    }

    /**
     * Returns the Boolean itself, so it can be null after setTaskIsChecked(null).
     */
    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    public boolean isSelfAdded() {
        return selfAdded;
    }

    public void setSelfAdded(boolean selfAdded) {
        this.selfAdded = selfAdded;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setFailureReason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    public void setFailureReasonId(String failure_reason_id) {
        this.failure_reason_id = failure_reason_id;
    }

    public String getFailureReason() {
        return failure_reason;
    }

    public String getFailureReasonId() {
        return failure_reason_id;
    }

    public boolean isADM() {
        return isADM;
    }

    public void setADM(boolean isADM) {
        this.isADM = isADM;
    }

    public Long getArrivalTime() {
        return arrival_time;
    }

    /**
     * Accepts null, which replaces the 0L default and makes getArrivalTime return null.
     */
    public void setArrivalTime(Long arrival_time) {
        this.arrival_time = arrival_time;
    }

    public Long getResetTime() {
        return resetTime;
    }

    public void setResetTime(Long resetTime) {
        this.resetTime = resetTime;
    }

    public Long getPickupStartTime() {
        return pickupStartTime;
    }

    public void setPickupStartTime(Long pickupStartTime) {
        this.pickupStartTime = pickupStartTime;
    }

    public boolean isAttemptProofTaken() {
        return isAttemptProofTaken;
    }

    public void setAttemptProofTaken(boolean attemptProofTaken) {
        isAttemptProofTaken = attemptProofTaken;
    }

    public String getShippingCharges() {
        return shippingCharges;
    }

    public void setShippingCharges(String shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public boolean isShowShippingChargeDialog() {
        return showShippingChargeDialog;
    }

    public void setShowShippingChargeDialog(boolean showShippingChargeDialog) {
        this.showShippingChargeDialog = showShippingChargeDialog;
    }

    /**
     * Backed by the is_future key; false when the key is absent.
     */
    public boolean isFuture() {
        return isFuture;
    }

    public void setFuture(boolean future) {
        isFuture = future;
    }

    public String getTagToShow() {
        return tagToShow;
    }

    public void setTagToShow(String tagToShow) {
        this.tagToShow = tagToShow;
    }

    public List<PickupConsignment> getMappedConsignmentList() {
        return mappedConsignmentList;
    }

    public void setMappedConsignmentList(List<PickupConsignment> mappedConsignmentList) {
        this.mappedConsignmentList = mappedConsignmentList;
    }

    public boolean getShow_reschedule_pickup() {
        return show_reschedule_pickup;
    }

    public void setShow_reschedule_pickup(boolean show_reschedule_pickup) {
        this.show_reschedule_pickup = show_reschedule_pickup;
    }

    public List<PickupConsignment> getValidScansConsigments() {
        return validScansConsigments;
    }

    public void setValidScansConsigments(List<PickupConsignment> validScansConsigments) {
        this.validScansConsigments = validScansConsigments;
    }

    /**
     * Gives the two booking scan modes; each constant's value equals its own name, so value and
     * name() return the same text.
     */
    public enum BookingScanType{
        SCAN("SCAN"),COUNT("COUNT");
        public final String value;

        /**
         * Enum constructors are implicitly private, so only the two constants above exist.
         */
        BookingScanType(String value) {
            this.value = value;
        }
    }
}
