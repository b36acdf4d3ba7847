/*
 * Holds an organisation's id, name and logo URL plus an AnalyticToolsModel for app monitoring
 * tools configuration. The single constructor takes all four values, so there is no no-argument
 * constructor. Setters can still replace any field later.
 */
package com.garlafen.dtdc.riderapp.models;

public class OrganisationData {
    private String organisation_id;
    private String organisation_name;
    private String logo_url;
    private AnalyticToolsModel app_monitoring_tools_configuration;

    /**
     * Arguments are stored as given, with no null checks, in the order id, name, logo URL, tools
     * config. Id and name are both strings, so swapping them compiles without error.
     */
    public OrganisationData(String organisation_id, String organisation_name, String logo_url,
                            AnalyticToolsModel app_monitoring_tools_configuration) {
        this.organisation_id = organisation_id;
        this.organisation_name = organisation_name;
        this.logo_url = logo_url;
        this.app_monitoring_tools_configuration = app_monitoring_tools_configuration;
    }

    /**
     * Replaces only the tools configuration; the other three fields keep the values they were
     * constructed with.
     */
    public void setApp_monitoring_tools_configuration(AnalyticToolsModel app_monitoring_tools_configuration) {
        this.app_monitoring_tools_configuration = app_monitoring_tools_configuration;
    }

    public AnalyticToolsModel getApp_monitoring_tools_configuration() {
        return app_monitoring_tools_configuration;
    }

    public String getOrganisation_id() {
        return organisation_id;
    }

    public void setOrganisation_id(String organisation_id) {
        this.organisation_id = organisation_id;
    }

    public String getOrganisation_name() {
        return organisation_name;
    }

    public void setOrganisation_name(String organisation_name) {
        this.organisation_name = organisation_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }
}
