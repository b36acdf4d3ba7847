/*
 * Pairs a display text with its value. No no-argument constructor is declared, so every instance
 * needs both values when it is created. The setters can replace either later.
 */
package com.garlafen.dtdc.riderapp.models;

public class SummaryElement {
    String summaryElementText;
    String summaryElementValue;

    public SummaryElement(String text, String value) {
        this.summaryElementText = text;
        this.summaryElementValue = value;
    }

    public String getSummaryElementText() {
        return summaryElementText;
    }

    public void setSummaryElementText(String summaryElementText) {
        this.summaryElementText = summaryElementText;
    }

    public String getSummaryElementValue() {
        return summaryElementValue;
    }

    public void setSummaryElementValue(String summaryElementValue) {
        this.summaryElementValue = summaryElementValue;
    }
}
