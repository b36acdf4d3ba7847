/*
 * Mutable record describing one entry to be written to a file: an event type string, a value, a
 * cached location, a timestamp string, a JSON payload and one of two bulk array kinds. The two
 * constructors differ only in the second argument's type and null out the other bulk field, so a
 * freshly built event holds a BulkArray or a BulkPickupArray, never both; the setters can later
 * change that. LogoutEvent builds one with type logout and posts it sticky on EventBus.
 */
package com.garlafen.dtdc.riderapp.events;

import com.garlafen.dtdc.riderapp.models.BulkArray;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.CachedLocation;

import org.json.JSONObject;

public class FileWriteEvent {

    private String eventType;
    private BulkArray bulkArray;
    private String value;
    private CachedLocation cachedLocation;
    private String eventTimestamp;
    private JSONObject jsonObject;
    private BulkPickupArray bulkPickupArray;

    /**
     * Casting a null second argument to BulkArray selects this overload, as LogoutEvent does; a
     * bare null would be ambiguous between the two constructors.
     */
    public FileWriteEvent(String eventType, BulkArray bulkArray, String value, CachedLocation cachedLocation, String eventTimestamp, JSONObject jsonObject) {
        this.eventType = eventType;
        this.bulkArray = bulkArray;
        this.value = value;
        this.cachedLocation = cachedLocation;
        this.eventTimestamp = eventTimestamp;
        this.jsonObject = jsonObject;
        this.bulkPickupArray = null;
    }

    /**
     * Mirror of the other constructor; here bulkArray is forced to null.
     */
    public FileWriteEvent(String eventType, BulkPickupArray bulkPickupArray, String value, CachedLocation cachedLocation, String eventTimestamp, JSONObject jsonObject) {
        this.eventType = eventType;
        this.bulkPickupArray = bulkPickupArray;
        this.value = value;
        this.cachedLocation = cachedLocation;
        this.eventTimestamp = eventTimestamp;
        this.jsonObject = jsonObject;
        this.bulkArray = null;
    }

    public BulkPickupArray getBulkPickupArray() {
        return bulkPickupArray;
    }

    public void setBulkPickupArray(BulkPickupArray bulkPickupArray) {
        this.bulkPickupArray = bulkPickupArray;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public BulkArray getBulkArray() {
        return bulkArray;
    }

    public void setBulkArray(BulkArray bulkArray) {
        this.bulkArray = bulkArray;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getEventTimestamp() {
        return eventTimestamp;
    }

    public void setEventTimestamp(String eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public CachedLocation getCachedLocation() {
        return cachedLocation;
    }

    public void setCachedLocation(CachedLocation cachedLocation) {
        this.cachedLocation = cachedLocation;
    }

    /**
     * Omits bulkPickupArray, so two events that differ only in pickup data print the same text.
     */
    @Override
    public String toString() {
        return "FileWriteEvent{" +
                "eventType='" + eventType + '\'' +
                ", bulkArray=" + bulkArray +
                ", value='" + value + '\'' +
                ", cachedLocation=" + cachedLocation +
                ", eventTimestamp='" + eventTimestamp + '\'' +
                ", jsonObject=" + jsonObject +
                '}';
    }
}
