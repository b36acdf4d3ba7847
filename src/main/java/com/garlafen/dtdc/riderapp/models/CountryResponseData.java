/*
 * Holds three separate lists, for countries, states and cities, as one data object, each with a
 * plain getter and setter.
 */
package com.garlafen.dtdc.riderapp.models;

import java.util.List;

public class CountryResponseData {
    /**
     * Each list is null until its setter is called, so callers must check before iterating.
     */
    private List<CountryModel> countries;
    private List<StateModel> states;
    private List<CityModel> cities;
    public List<CountryModel> getCountries() {
        return countries;
    }

    public List<StateModel> getStates() {
        return states;
    }

    public List<CityModel> getCities() {
        return cities;
    }

    public void setCountries(List<CountryModel> countries) {
        this.countries = countries;
    }

    public void setStates(List<StateModel> states) {
        this.states = states;
    }

    public void setCities(List<CityModel> cities) {
        this.cities = cities;
    }
}
