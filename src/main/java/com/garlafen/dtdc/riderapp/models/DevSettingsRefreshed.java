/*
 * Declares no fields or methods, so an instance carries no data beyond its type.
 */
package com.garlafen.dtdc.riderapp.models;

public class DevSettingsRefreshed {
}
