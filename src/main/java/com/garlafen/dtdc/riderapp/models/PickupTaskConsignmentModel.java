/*
 * A plain holder for one consignment line of a pickup task: reference and ebooking numbers, piece
 * count and weight as text, a not_picked_up count and a delivery Location, each with a getter and
 * a setter.
 */
package com.garlafen.dtdc.riderapp.models;

/**
 * Unlike PickupConsignment, it is not Serializable.
 */
public class PickupTaskConsignmentModel {

    private String reference_number;
    private String ebooking_number;
    /**
     * The piece count and weight are strings, so callers must parse them.
     */
    private String num_pieces;
    private String weight;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    private int not_picked_up;

    private Location deliverylocation;

    public Location getDeliverylocation() {
        return deliverylocation;
    }

    public void setDeliverylocation(Location deliverylocation) {
        this.deliverylocation = deliverylocation;
    }

    public String getReference_number() {
        return reference_number;
    }

    public void setReference_number(String reference_number) {
        this.reference_number = reference_number;
    }

    public String getEbooking_number() {
        return ebooking_number;
    }

    public void setEbooking_number(String ebooking_number) {
        this.ebooking_number = ebooking_number;
    }

    public String getNum_pieces() {
        return num_pieces;
    }

    public void setNum_pieces(String num_pieces) {
        this.num_pieces = num_pieces;
    }

    @Override
    public String toString() {
        // Omits weight and not_picked_up; deliverylocation prints through Location's own toString.
        return "PickupTaskConsignmentModel{" +
                "reference_number='" + reference_number + '\'' +
                ", ebooking_number='" + ebooking_number + '\'' +
                ", num_pieces='" + num_pieces + '\'' +
                ", deliverylocation=" + deliverylocation +
                '}';
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getNot_picked_up() {
        return not_picked_up;
    }

    public void setNot_picked_up(int not_picked_up) {
        this.not_picked_up = not_picked_up;
    }
}
