/*
 * Describes one service-type option: a list of allowed load types, a regex pattern kept as a
 * string, and a list of service type names.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class BookingServiceType {
    private List<String> load_type;
    private String regex;
    private List<String> service_type;


    public List<String> getLoad_type() {
        return load_type;
    }

    public void setLoad_type(List<String> load_type) {
        this.load_type = load_type;
    }


    /**
     * The accessor name getRegexPattern differs from the field name regex, which is the name
     * Gson's default naming uses as the JSON key.
     */
    public String getRegexPattern() {
        return regex;
    }

    public List<String> getServiceTypeList() {
        return service_type;
    }

    public void setRegexPattern(String regex) {
        this.regex = regex;
    }

    public void setServiceTypeList(List<String> service_type) {
        this.service_type = service_type;
    }
}
