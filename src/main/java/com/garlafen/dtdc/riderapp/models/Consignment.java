/*
 * Serializable data holder for one consignment, filled mainly by Gson from JSON and then read and
 * updated through getters and setters that mostly touch one field each. The accessors that do more
 * are getConsignmentTypeWithNullSafety, which substitutes a default; getIs_cod, which forces
 * is_cod to true once isFod is set; and isHubTypeFranchisee, which compares hubType ignoring case.
 * equals and hashCode depend on reference_number alone, so sets and lookups treat consignments
 * with the same number as one. Field initializers such as is_cod false and signature_not_taken
 * true still hold when JSON omits those keys, because Gson runs the public no-argument constructor
 * first.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("CanBeFinal")
public class Consignment implements Serializable {

  @SerializedName("customer_name")
  private String customer_name;
  private String geocoded_address;
  private String reference_number;
  /**
   * Boxed Double, so it is null when the JSON has no cod_amount, and unboxing it then throws
   * NullPointerException.
   */
  private Double cod_amount;
  /**
   * Starts false, but getIs_cod overwrites it with true whenever isFod is true, so its stored
   * value can change on a read.
   */
  private Boolean is_cod = false;
  private Location location;
  /**
   * The Java name differs from the JSON key start_time, and time_slot_end below likewise maps to
   * end_time; hand-built JSON must use the keys, not the field names.
   */
  @SerializedName("start_time")
  private String time_slot_start;
  private Long completion_time;
  private Long selection_time;
  private String service_type_id;
  private String service_type_name;

  private String task_id;
  @SerializedName("end_time")
  private String time_slot_end;
  private String drs_number;
  private String currency_string;
  /**
   * Boxed Boolean that starts false; setTaskIsChecked accepts null, after which a caller unboxing
   * getTaskIsChecked() in a condition throws NullPointerException.
   */
  private Boolean taskIsChecked = false;
  private String scan_time;
  /* File paths */
  private String signaturePhotoPath;
  private String photoPath;
  private String status;
  private Integer priority;
  private String receiverName;
  private String receiverRelation;
  private String text_color;
  private String bg_color;
  /**
   * No initializer, so this stays null until set or read from JSON, unlike is_cod.
   */
  private Boolean is_retained;
  /**
   * Held as a String, not a number, so any counting or comparison needs parsing by the caller.
   */
  private String attempt_count;
  private String transaction_id;
  private String cod_collection_mode;

  // is a self addition default is false
  private boolean isSelfAdded;
  private boolean kyc_image_taken = false;
  private String customer_id;
  private String product_type_id;
  private boolean is_rescheduled;
  private boolean is_partial_delivery;
  private String delivery_time_slot;
  private String task_priority;
  private String delivery_failure_reason;

  private AlternateContact alternate_receiver_details;
  /**
   * piece_status_list and pieces_detail, declared further down, are separate lists with separate
   * accessors; setting one never fills the other.
   */
  private ArrayList<PieceObject> piece_status_list;
  private String consignment_type;
  private OtpDetail extra_details;
  private String trip_id;

  private String arrival_time;
  private String notes;
  /**
   * Read and written through getCheck_in_lat and setCheck_in_lat (and the _lng pair), while the
   * JSON key under default naming stays arrival_lat.
   */
  private Double arrival_lat;
  private Double arrival_lng;
  private String barcode;

  @SerializedName("movement_type")
  private String movementType;
  @SerializedName("hub_type")
  private String hubType;

  /**
   * Defaults to false when the JSON omits it, since the no-argument constructor's initializer
   * survives Gson's field filling.
   */
  private boolean allow_number_masking = false;
  private List<String> child_consignments;

  private String config_hash;

  @SerializedName("shipping_charges")
  private Double shippingCharges;

  @SerializedName("worker_credits")
  private String workerCredits;

  /**
   * Accessors spell this cod_favour_of, but the field, and so the default JSON key, is
   * cod_favor_of.
   */
  private String cod_favor_of;
  private String riderId;
  private boolean isUndelivered;

  /**
   * isScdTaken, isPodTaken, isDrsTaken and isPremiseTaken come from the is_*_taken keys and
   * default to false when those keys are absent.
   */
  @SerializedName("is_scd_taken")
  private boolean isScdTaken;

  @SerializedName("is_pod_taken")
  private boolean isPodTaken;

  @SerializedName("is_drs_taken")
  private boolean isDrsTaken;

  @SerializedName("is_premise_taken")
  private boolean isPremiseTaken;

  /**
   * signature_not_taken and poc_not_taken start true, the opposite polarity of the is*Taken flags
   * above, and stay true until their setters clear them.
   */
  private boolean signature_not_taken = true;
  private boolean poc_not_taken = true;
  private String accessToken;

  @SerializedName("two_factor_config")
  private TwoFactorConfig twoFactorConfig;

  @SerializedName("otp_history")
  private List<OtpHistory> otpHistory;

  private String otp;

  @SerializedName("is_two_factor_config_changed")
  private boolean isTwoFactorConfigChanged;

  @SerializedName("in_favour_of")
  private String inFavourOf;

  /**
   * Read by getIs_cod as well as isFod; a true value here makes getIs_cod report true whatever
   * is_cod held.
   */
  @SerializedName("is_fod")
  private boolean isFod;

  @SerializedName("customer_reference_number")
  private String customerReferenceNumber;

  @SerializedName("description")
  private String description;

  @SerializedName("num_pieces")
  private String numPieces;

  /**
   * Gson uses this constructor, so every field initializer in the class applies before JSON values
   * are written over them.
   */
  public Consignment() {
  }

  /**
   * A reference number alone is enough for equals and hashCode, so new Consignment("X") passed to
   * list.contains or list.indexOf matches any stored consignment whose reference_number is "X".
   */
  public Consignment(String referenceNumber) {
    this.reference_number = referenceNumber;
  }

  /**
   * The boolean is autoboxed into taskIsChecked; all other fields keep their initial values.
   */
  public Consignment(String referenceNumber,boolean isTaskChecked) {
    this.reference_number = referenceNumber;
    this.taskIsChecked = isTaskChecked;
  }

  public String getGeocoded_address() {
    return geocoded_address;
  }

  public void setGeocoded_address(String geocoded_address) {
    this.geocoded_address = geocoded_address;
  }

  public String getMovementType() {
    return movementType;
  }

  public String getHubType() {
    return hubType;
  }

  public void setMovementType(String movementType) {
    this.movementType = movementType;
  }

  public void setHubType(String hubType) {
    this.hubType = hubType;
  }

  public boolean isAllow_number_masking() {
    return allow_number_masking;
  }

  public void setAllow_number_masking(boolean allowNumberMasking) {
    this.allow_number_masking = allowNumberMasking;
  }

  public String getBarcode() {
    return barcode;
  }

  public void setBarcode(String barcode) {
    this.barcode = barcode;
  }

  public void setCod_favour_of(String cod_favour_of) {
    this.cod_favor_of = cod_favour_of;
  }

  public String getCod_favour_of() {
    return this.cod_favor_of;
  }

  public Double getCheck_in_lat() {
    return arrival_lat;
  }

  public void setCheck_in_lat(Double arrival_lat) {
    this.arrival_lat = arrival_lat;
  }

  public Double getCheck_in_lng() {
    return arrival_lng;
  }

  public void setCheck_in_lng(Double arrival_lng) {
    this.arrival_lng = arrival_lng;
  }

  public void setTrip_id(String trip_id) {
    this.trip_id = trip_id;
  }

  public String getTrip_id() {
    return this.trip_id;
  }

  public String getDelivery_failure_reason() {
    return delivery_failure_reason;
  }

  public void setDelivery_failure_reason(String delivery_failure_reason) {
    this.delivery_failure_reason = delivery_failure_reason;
  }

  public boolean isIs_partial_delivery() {
    return is_partial_delivery;
  }

  public void setIs_partial_delivery(boolean is_partial_delivery) {
    this.is_partial_delivery = is_partial_delivery;
  }

  public void setConsignment_type(String consignment_type) {
    this.consignment_type = consignment_type;
  }

  public String getConsignment_type() {
    return this.consignment_type;
  }

  /**
   * Only null is replaced: a null consignment_type gives "forward", and any non-null value is
   * returned unchanged.
   */
  public String getConsignmentTypeWithNullSafety() {
    return consignment_type == null ? "forward" : consignment_type;
  }

  public void setPiece_status_list(ArrayList<PieceObject> pieces_detail) {
    this.piece_status_list = pieces_detail;
  }

  public ArrayList<PieceObject> getPiece_status_list() {
    return this.piece_status_list;
  }

  public void setPieces_detail(ArrayList<PieceObject> pieces_detail) {
    this.pieces_detail = pieces_detail;
  }

  public ArrayList<PieceObject> getPieces_detail() {
    return this.pieces_detail;
  }

  /**
   * Declared here among the methods; Gson still maps it, under the key pieces_detail with default
   * naming.
   */
  private ArrayList<PieceObject> pieces_detail;

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public String getNotes() {
    return this.notes;
  }

  public void setArrival_time(String arrival_time) {
    this.arrival_time = arrival_time;
  }

  public String getArrival_time() {
    return this.arrival_time;
  }
  /**
   * Equality rests on reference_number alone, so two objects with the same number but different
   * status are equal. Throws NullPointerException when this object's reference_number is null.
   * hashCode is derived from reference_number, so it agrees with equals.
   */
  @Override
  public boolean equals(Object obj) {

    if (obj == this)
      return true;
    // instanceof is false for null, so equals(null) returns false here before the cast.
    if (!(obj instanceof Consignment)) {
      return false;
    }

    Consignment cn = (Consignment) obj;
    // String.equals returns false when cn.reference_number is null, so a consignment with a number
    // never equals one without.
    return reference_number.equals(cn.reference_number);
  }

  @Override
  public int hashCode() {
    // Because the hash comes from reference_number, changing that number with setReference_number
    // while the object sits in a HashSet or as a HashMap key leaves it in the wrong bucket, and
    // lookups then miss it.
    return reference_number == null ? 0 : reference_number.hashCode();
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getRiderId() {
    return riderId;
  }

  public void setRiderId(String riderId) {
    this.riderId = riderId;
  }

  public String getScan_time() {
    return scan_time;
  }

  public void setExtra_details(OtpDetail extra_details) {
    this.extra_details = extra_details;
  }

  public OtpDetail getExtra_details() {
    return extra_details;
  }
  public void setScan_time(String scan_time) {
    this.scan_time = scan_time;
  }

  public String getCurrency_string() {
    return currency_string;
  }

  public void setCurrency_string(String currency_string) {
    this.currency_string = currency_string;
  }

  public Boolean getTaskIsChecked() {
    return taskIsChecked;
  }

  public void setTaskIsChecked(Boolean taskIsChecked) {
    this.taskIsChecked = taskIsChecked;
  }

  public String getDrs_number() {
    return drs_number;
  }

  public void setDrs_number(String drs_number) {
    this.drs_number = drs_number;
  }

  public String getReference_number() {
    return reference_number;
  }

  /**
   * Changes equality and hash identity; see hashCode before calling this on an object already held
   * in a hashed collection.
   */
  public void setReference_number(String reference_number) {
    this.reference_number = reference_number;
  }

  public Double getCod_amount() {
    return cod_amount;
  }

  public void setCod_amount(Double cod_amount) {
    this.cod_amount = cod_amount;
  }

  /**
   * Worked trace: with isFod true and is_cod false, this sets is_cod to true and returns true; a
   * later setFod(false) does not undo that, so the result stays true until setIs_cod(false) is
   * called. If isFod is false and setIs_cod(null) was called, this returns null.
   */
  public Boolean getIs_cod() {
    if(isFod){
      is_cod = true;
    }
    return is_cod;
  }

  public void setIs_cod(Boolean is_cod) {
    this.is_cod = is_cod;
  }

  public Location getLocation() {
    return location;
  }

  public void setLocation(Location location) {
    this.location = location;
  }

  public String getTime_slot_start() {
    return time_slot_start;
  }

  public void setTime_slot_start(String time_slot_start) {
    this.time_slot_start = time_slot_start;
  }

  public Long getCompletion_time() {
    return completion_time;
  }

  public void setCompletion_time(Long completion_time) {
    this.completion_time = completion_time;
  }

  public String getTask_id() {
    return task_id;
  }

  public void setTask_id(String task_id) {
    this.task_id = task_id;
  }

  public String getTime_slot_end() {
    return time_slot_end;
  }

  public void setTime_slot_end(String time_slot_end) {
    this.time_slot_end = time_slot_end;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getSignaturePhotoPath() {
    return signaturePhotoPath;
  }

  public void setSignaturePhotoPath(String signaturePhotoPath) {
    this.signaturePhotoPath = signaturePhotoPath;
  }

  public String getPhotoPath() {
    return photoPath;
  }

  public void setPhotoPath(String photoPath) {
    this.photoPath = photoPath;
  }

  public Integer getPriority() {
    return priority;
  }

  public void setPriority(Integer priority) {
    this.priority = priority;
  }

  public String getReceiverName() {
    return receiverName;
  }

  public void setReceiverName(String receiverName) {
    this.receiverName = receiverName;
  }

  public String getReceiverRelation() {
    return receiverRelation;
  }

  public void setReceiverRelation(String receiverRelation) {
    this.receiverRelation = receiverRelation;
  }

  public String getText_color() {
    return text_color;
  }

  public void setText_color(String text_color) {
    this.text_color = text_color;
  }

  public String getBg_color() {
    return bg_color;
  }

  public void setBg_color(String bg_color) {
    this.bg_color = bg_color;
  }

  public Boolean getIs_retained() {
    return is_retained;
  }

  public void setIs_retained(Boolean is_retained) {
    this.is_retained = is_retained;
  }

  public String getAttempt_count() {
    return attempt_count;
  }

  public void setAttempt_count(String attempt_count) {
    this.attempt_count = attempt_count;
  }

  public String getTransaction_id() {
    return transaction_id;
  }

  public void setTransaction_id(String transaction_id) {
    this.transaction_id = transaction_id;
  }

  public String getCod_collection_mode() {
    return cod_collection_mode;
  }

  public void setCod_collection_mode(String cod_collection_mode) {
    this.cod_collection_mode = cod_collection_mode;
  }

  public String getService_type_id() {
    return service_type_id;
  }

  public void setService_type_id(String service_type_id) {
    this.service_type_id = service_type_id;
  }

  public String getService_type_name() {
    return service_type_name;
  }

  public void setService_type_name(String service_type_name) {
    this.service_type_name = service_type_name;
  }

  /**
   * Named getSelfAdded rather than isSelfAdded, while the field is isSelfAdded; Gson ignores
   * accessors and uses the field name.
   */
  public boolean getSelfAdded() {
    return isSelfAdded;
  }

  public void setSelfAdded(boolean selfAdded) {
    this.isSelfAdded = selfAdded;
  }

  public Long getSelection_time() {
    return selection_time;
  }

  public void setSelection_time(Long selection_time) {
    this.selection_time = selection_time;
  }

  public String getTask_priority() {
    return task_priority;
  }

  public void setTask_priority(String task_priority) {
    this.task_priority = task_priority;
  }

  public String getDelivery_time_slot() {
    return delivery_time_slot;
  }

  public void setDelivery_time_slot(String delivery_time_slot) {
    this.delivery_time_slot = delivery_time_slot;
  }

  /**
   * getIs_rescheduled and isIs_rescheduled below both return the same field and can be used
   * interchangeably.
   */
  public boolean getIs_rescheduled() {
    return is_rescheduled;
  }

  public void setIs_rescheduled(boolean is_rescheduled) {
    this.is_rescheduled = is_rescheduled;
  }

  public boolean isIs_rescheduled() {
    return is_rescheduled;
  }

  public AlternateContact getAlternate_receiver_details() {
    return alternate_receiver_details;
  }

  public void setAlternate_receiver_details(AlternateContact alternate_receiver_details) {
    this.alternate_receiver_details = alternate_receiver_details;
  }

  @Override
  public String toString() {
    // Prints a subset of fields only; customer_name, accessToken, otp, otpHistory,
    // geocoded_address, barcode, pieces_detail and others are left out, so log output does not
    // show them.
    return "Consignment{" +
        "reference_number='" + reference_number + '\'' +
        ", cod_amount=" + cod_amount +
        ", is_cod=" + is_cod +
        ", location=" + location +
        ", time_slot_start='" + time_slot_start + '\'' +
        ", completion_time=" + completion_time +
        ", selection_time=" + selection_time +
        ", service_type_id='" + service_type_id + '\'' +
        ", service_type_name='" + service_type_name + '\'' +
        ", task_id='" + task_id + '\'' +
        ", time_slot_end='" + time_slot_end + '\'' +
        ", drs_number='" + drs_number + '\'' +
        ", currency_string='" + currency_string + '\'' +
        ", taskIsChecked=" + taskIsChecked +
        ", scan_time='" + scan_time + '\'' +
        ", signaturePhotoPath='" + signaturePhotoPath + '\'' +
        ", photoPath='" + photoPath + '\'' +
        ", status='" + status + '\'' +
        ", priority=" + priority +
        ", receiverName='" + receiverName + '\'' +
        ", receiverRelation='" + receiverRelation + '\'' +
        ", text_color='" + text_color + '\'' +
        ", bg_color='" + bg_color + '\'' +
        ", is_retained=" + is_retained +
        ", attempt_count='" + attempt_count + '\'' +
        ", transaction_id='" + transaction_id + '\'' +
        ", cod_collection_mode='" + cod_collection_mode + '\'' +
        ", isSelfAdded=" + isSelfAdded +
        ", kyc_image_taken=" + kyc_image_taken +
        ", customer_id=" + customer_id +
        ", product_type_id=" + product_type_id +
        ", is_rescheduled=" + is_rescheduled +
        ", delivery_time_slot=" + delivery_time_slot +
        ", task_priority=" + task_priority +
        ", alternate_receiver_details=" + alternate_receiver_details +
        ", piece_status_list=" + piece_status_list +
        ", extra_details=" + extra_details +
        ", movementType=" + movementType +
        ", hubType=" + hubType +
        '}';
  }

  public boolean isSignature_not_taken() {
    return signature_not_taken;
  }

  public void setSignature_not_taken(boolean signature_not_taken) {
    this.signature_not_taken = signature_not_taken;
  }

  public boolean isPoc_not_taken() {
    return poc_not_taken;
  }

  public void setPoc_not_taken(boolean poc_not_taken) {
    this.poc_not_taken = poc_not_taken;
  }

  public String getCustomer_id() {
    return customer_id;
  }

  public void setCustomer_id(String customer_id) {
    this.customer_id = customer_id;
  }

  public String getProduct_type_id() {
    return product_type_id;
  }

  public void setProduct_type_id(String product_type_id) {
    this.product_type_id = product_type_id;
  }

  /**
   * Only reports the flag; it is set independently of kyc_photo_path, so a true value does not
   * guarantee that a path is stored.
   */
  public boolean isKycImageTaken() {
    return kyc_image_taken;
  }

  public void setKycImageTaken(boolean kycImageTaken) {
    this.kyc_image_taken = kycImageTaken;
  }

  private String kyc_photo_path;

  public String getKyc_photo_path() {
    return this.kyc_photo_path;
  }

  public void setKyc_photo_path(String kyc_photo_path) {
    this.kyc_photo_path = kyc_photo_path;
  }

  public String getConfig_hash() {return this.config_hash;}

  public void setConfig_hash(String config_hash) {this.config_hash = config_hash;}

  public Double getShippingCharges() { return shippingCharges; }

  public void setShippingCharges(Double shippingCharges) {this.shippingCharges = shippingCharges;}

  public String getWorkerCredits() {
    return workerCredits;
  }

  public void setWorkerCredits(String workerCredits) {
    this.workerCredits = workerCredits;
  }

  /**
   * Returns the stored list itself, not a copy, so changes by the caller alter this consignment's
   * list.
   */
  public List<String> getChildConsignments() {
    return child_consignments;
  }

  public void setChildConsignments(List<String> child_consignments) {
    this.child_consignments = child_consignments;
  }

  public String getCustomer_name() {
    return customer_name;
  }

  public void setCustomer_name(String customer_name) {
    this.customer_name = customer_name;
  }

  public boolean isUndelivered() {
    return isUndelivered;
  }

  public void setUndelivered(boolean undelivered) {
    isUndelivered = undelivered;
  }

  public boolean isScdTaken() {
    return isScdTaken;

  }

  public void setScdTaken(boolean scdTaken) {
    isScdTaken = scdTaken;
  }

  public boolean isPodTaken() {
    return isPodTaken;
  }

  public void setPodTaken(boolean podTaken) {
    isPodTaken = podTaken;
  }

  public boolean isDrsTaken() {
    return isDrsTaken;
  }

  public void setDrsTaken(boolean drsTaken) {
    isDrsTaken = drsTaken;
  }

  public boolean isPremiseTaken() {
    return isPremiseTaken;
  }

  public void setPremiseTaken(boolean premiseTaken) {
    isPremiseTaken = premiseTaken;
  }

  public TwoFactorConfig getTwoFactorConfig() {
    return twoFactorConfig;
  }

  public void setTwoFactorConfig(TwoFactorConfig twoFactorConfig) {
    this.twoFactorConfig = twoFactorConfig;
  }

  public List<OtpHistory> getOtpHistory() {
    return otpHistory;
  }

  public void setOtpHistory(List<OtpHistory> otpHistory) {
    this.otpHistory = otpHistory;
  }

  public String getOtp() {
    return otp;
  }

  public void setOtp(String otp) {
    this.otp = otp;
  }

  public boolean isTwoFactorConfigChanged() {
    return isTwoFactorConfigChanged;
  }

  public void setTwoFactorConfigChanged(boolean twoFactorConfigChanged) {
    isTwoFactorConfigChanged = twoFactorConfigChanged;
  }

  public String getInFavourOf() {
    return inFavourOf;
  }

  public void setInFavourOf(String inFavourOf) {
    this.inFavourOf = inFavourOf;
  }

  public boolean isFod() {
    return isFod;
  }

  public void setFod(boolean fod) {
    isFod = fod;
  }

  public String getCustomerReferenceNumber() {
    return customerReferenceNumber;
  }

  public void setCustomerReferenceNumber(String customerReferenceNumber) {
    this.customerReferenceNumber = customerReferenceNumber;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getNumPieces() {
    return numPieces;
  }

  public void setNumPieces(String numPieces) {
    this.numPieces = numPieces;
  }

  /**
   * hubType must be non-null here, or equalsIgnoreCase is called on null and throws
   * NullPointerException; the comparison ignores case, so "Franchisee" and "FRANCHISEE" both
   * return true.
   */
  public boolean isHubTypeFranchisee(){
    return hubType.equalsIgnoreCase("franchisee");
  }
}
