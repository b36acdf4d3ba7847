/*
 * Pairs one GenericIdName reason with a selection flag, so a list of these can track which reasons
 * are ticked. The constructor sets both fields, and both stay mutable afterwards.
 */
package com.garlafen.dtdc.riderapp.models;

public class UndeliveredReasons {
    private GenericIdName reasonObject;
    private boolean isSelected;

    public UndeliveredReasons(GenericIdName reasonObject, boolean isSelected) {
        this.reasonObject = reasonObject;
        this.isSelected = isSelected;
    }

    public GenericIdName getReasonObject() {
        return reasonObject;
    }

    public void setReasonObject(GenericIdName reasonObject) {
        this.reasonObject = reasonObject;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
