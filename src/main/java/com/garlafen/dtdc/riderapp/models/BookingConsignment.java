/*
 * Holds one booking consignment: reference number, delivery location, piece count and piece
 * details, and service type. It also holds declared value, destination city, state and country,
 * commodity, and international shipment details. Pincode and phone validation rules and image and
 * OCR results complete the record. Because it implements Serializable, Java serialization of an
 * instance needs every non-null object field, including Location, VasCodeDetail, CountryModel,
 * PieceObject and PhoneValidation values, to be Serializable as well.
 */
package com.garlafen.dtdc.riderapp.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookingConsignment implements Serializable {

    /**
     * SerializedName fixes the key Gson reads and writes. Here it matches the field name, so
     * renaming the field still keeps the JSON key reference_number.
     */
    @SerializedName("reference_number")
    private String reference_number;
    /**
     * Gson maps the JSON key deliverylocation, written without an underscore, to this differently
     * named field.
     */
    @SerializedName("deliverylocation")
    private Location delivery_location;
    /**
     * Piece count and declared value are strings, so any arithmetic needs parsing first, and
     * non-numeric text is accepted as is.
     */
    private String no_of_pieces;
    /**
     * The JSON key vas_code_details maps to the camel-case field vasCodeDetails.
     */
    @SerializedName("vas_code_details")
    private VasCodeDetail vasCodeDetails;
    private String riderId;
    /**
     * Fields without SerializedName, such as this one, use their own names as JSON keys under
     * Gson's default naming.
     */
    private String service_type_name;

    private String booking_service_type_id;
    private String declared_value;
    private boolean is_international;
    private String international_detail_shipment_purpose;
    private String international_detail_invoice_url;
    private String international_detail_inco_terms;

    /**
     * Boxed Boolean starting at false, so getTaskIsChecked gives false on a new object.
     * setTaskIsChecked(null) can still make it null, and unboxing that would throw
     * NullPointerException.
     */
    private Boolean taskIsChecked = false;
    private String scan_time;
    private String dst_city;
    private String dst_state;
    private String dst_country;
    /**
     * The model references and lists below stay null until set. Their setters store the caller's
     * list itself, not a copy, so later changes to that list show up here.
     */
    private CountryModel selectedCountry;
    private List<String> cities;
    private List<String> countries;
    private List<String> states;
    /**
     * Field initializers run in the implicit no-argument constructor. A new object therefore
     * starts with no risk surcharge, serviceable set to true and load type DOCUMENT, until a
     * setter or incoming data replaces them.
     */
    private boolean is_risk_surcharge_applicable = false;
    private String risk_surcharge_type;
    private boolean isServiceable = true;
    private String imagePath;
    private String load_type = "DOCUMENT";
    private String commodity_id;
    private String commodity_name;
    /**
     * Pincode pattern kept as plain text; nothing here compiles or applies it.
     */
    private String pincodeRegex;

    private List<PhoneValidation> phoneValidations;
    private List<PieceObject> pieces_detail;
    /**
     * OCR result and retake count default to false and 0 until setOcrSuccess and
     * setImageRetakeCount are called.
     */
    private boolean ocr_success;
    private int image_retake_count;

    public void setVasCodeDetails(VasCodeDetail vasCodeDetails) {
        this.vasCodeDetails = vasCodeDetails;
    }

    public VasCodeDetail getVasCodeDetails() {
        return vasCodeDetails;
    }

    public void setSelectedCountry(CountryModel selectedCountry) {
        this.selectedCountry = selectedCountry;
    }

    public CountryModel getSelectedCountry() {
        return selectedCountry;
    }

    public void setCities(List<String> cities) {
        this.cities = cities;
    }

    public void setCountries(List<String> countries) {
        this.countries = countries;
    }

    public void setStates(List<String> states) {
        this.states = states;
    }

    public List<String> getCities() {
        return cities;
    }

    public List<String> getCountries() {
        return countries;
    }

    public List<String> getStates() {
        return states;
    }

    /**
     * Accessor names here and in several places below differ from the field names. For example,
     * setIsInternational writes is_international, and setShipmentPurpose writes
     * international_detail_shipment_purpose. Bean-style tools go by the method names, while Gson
     * goes by the field names.
     */
    public void setIsInternational(boolean is_international) {
        this.is_international = is_international;
    }

    public boolean isIsInternational() {
        return is_international;
    }

    public List<PieceObject> getPiecesDetail() {
        return pieces_detail;
    }

    public void setPiecesDetail(List<PieceObject> pieces_detail) {
        this.pieces_detail = pieces_detail;
    }

    public void setShipmentPurpose(String international_detail_shipment_purpose) {
        this.international_detail_shipment_purpose = international_detail_shipment_purpose;
    }

    public String getShipmentPurpose() {
        return international_detail_shipment_purpose;
    }

    public void setInternationalDetailInvoiceUrl(String international_detail_invoice_url) {
        this.international_detail_invoice_url = international_detail_invoice_url;
    }

    public String getInternationalDetailInvoiceUrl() {
        return international_detail_invoice_url;
    }

    public void setIncoterm(String international_detail_inco_terms) {
        this.international_detail_inco_terms = international_detail_inco_terms;
    }

    public String getIncoterm() {
        return international_detail_inco_terms;
    }

    public String getDstCity() {
        return dst_city;
    }

    public String getDstState() {
        return dst_state;
    }

    public String getDstCountry() {
        return dst_country;
    }

    public void setDstCity(String dst_city) {
        this.dst_city = dst_city;
    }

    public void setDstState(String dst_state) {
        this.dst_state = dst_state;
    }

    public void setDstCountry(String dst_country) {
        this.dst_country = dst_country;
    }

    public void setServiceable(boolean serviceable) {
        isServiceable = serviceable;
    }

    public boolean isServiceable() {
        return isServiceable;
    }

    public void setRiskSurchargeType(String risk_surcharge_type) {
        this.risk_surcharge_type = risk_surcharge_type;
    }

    public String getRiskSurchargeType() {
        return risk_surcharge_type;
    }

    /**
     * The getter keeps the field's is_ prefix, while the matching setter is named
     * setRiskSurchargeApplicable.
     */
    public boolean isIs_risk_surcharge_applicable() {
        return is_risk_surcharge_applicable;
    }

    public void setRiskSurchargeApplicable(boolean is_risk_surcharge_applicable) {
        this.is_risk_surcharge_applicable = is_risk_surcharge_applicable;
    }

    public String getReference_number() {
        return reference_number;
    }

    public String getDeclared_value() {
        return declared_value;
    }

    public void setDeclaredValue(String declared_value) {
        this.declared_value = declared_value;
    }

    public Location getDelivery_location() {
        return delivery_location;
    }

    public String getBooking_service_type_id() {
        return booking_service_type_id;
    }

    public String getService_type_name() {
        return service_type_name;
    }

    public Boolean getTaskIsChecked() {
        return taskIsChecked;
    }

    public String getScan_time() {
        return scan_time;
    }

    public String getRiderId() {
        return riderId;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public void setDelivery_location(Location delivery_location) {
        this.delivery_location = delivery_location;
    }

    public void setBooking_service_type_id(String booking_service_type_id) {
        this.booking_service_type_id = booking_service_type_id;
    }

    public void setService_type_name(String service_type_name) {
        this.service_type_name = service_type_name;
    }

    public void setTaskIsChecked(Boolean taskIsChecked) {
        this.taskIsChecked = taskIsChecked;
    }

    public void setScan_time(String scan_time) {
        this.scan_time = scan_time;
    }

    public void setRiderId(String riderId) {
        this.riderId = riderId;
    }

    /**
     * Prints under the label PickupConsignment. It includes only the reference number, service
     * type id and name, checked flag, scan time and rider id. Location, destination, pieces and
     * international details are left out.
     */
    @Override
    public String toString() {
        return "PickupConsignment{" +
                "reference_number='" + reference_number + '\'' +
                ", booking_service_type_id='" + booking_service_type_id + '\'' +
                ", service_type_name='" + service_type_name + '\'' +
                ", taskIsChecked=" + taskIsChecked +
                ", scan_time='" + scan_time + '\'' +
                ", riderId='" + riderId + '\'' +
                '}';
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLoad_type() {
        return load_type;
    }

    public void setLoad_type(String load_type) {
        this.load_type = load_type;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getNo_of_pieces() {
        return no_of_pieces;
    }

    public void setNo_of_pieces(String no_of_pieces) {
        this.no_of_pieces = no_of_pieces;
    }

    public String getPincodeRegex() {
        return pincodeRegex;
    }

    public void setPincodeRegex(String pincodeRegex) {
        this.pincodeRegex = pincodeRegex;
    }

    public List<PhoneValidation> getPhoneValidations() {
        return phoneValidations;
    }

    public void setPhoneValidations(List<PhoneValidation> phoneValidations) {
        this.phoneValidations = phoneValidations;
    }

    public boolean isOcrSuccess() {
        return ocr_success;
    }

    public int getImageRetakeCount() {
        return image_retake_count;
    }

    public void setOcrSuccess(boolean ocr_success) {
        this.ocr_success = ocr_success;
    }

    public void setImageRetakeCount(int image_retake_count) {
        this.image_retake_count = image_retake_count;
    }

}
