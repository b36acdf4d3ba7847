/*
 * Declares an empty class, with no fields or methods, to carry.
 */
package com.garlafen.dtdc.riderapp.models;

public class CnInscanEvent {
}
