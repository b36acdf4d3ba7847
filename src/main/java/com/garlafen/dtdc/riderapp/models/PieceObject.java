package com.garlafen.dtdc.riderapp.models;

import java.io.Serializable;

/**
 * One piece of a consignment: the dimensions and weight typed for a booking (strings, as
 * entered) and, on delivery, whether the piece was delivered or picked up. Serializable because
 * it travels inside Consignment.
 */
public class PieceObject implements Serializable {

    /**
     * Not parsed here: "12.5", "" and null are all kept as given.
     */
    private String length;
    private String width;
    private String height;
    private String weight;
    /**
     * Has no setter; only parsing fills it.
     */
    private String description;
    /**
     * Both start false and are set apart; nothing here stops a piece from being both delivered and
     * picked up.
     */
    private boolean delivered;
    private boolean picked_up;

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getDescription() {
        return description;
    }

    public boolean isDelivered() {
        return delivered;
    }

    public void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean isPicked_up() {
        return picked_up;
    }

    public void setPicked_up(boolean picked_up) {
        this.picked_up = picked_up;
    }
}
