package com.garlafen.dtdc.riderapp.models;

/**
 * One step of the delivery process and its setting (input), e.g. whether a photo or signature is
 * asked for; stored in the deliver_process table as name and value.
 */
public class DeliveryProcessValue {

    private String name;
    /**
     * Only the input has a setter, so a step's name stays as it was built.
     */
    private String input;

    public DeliveryProcessValue(String name, String input) {
        this.name = name;
        this.input = input;
    }

    public String getName() {
        return name;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }
}
