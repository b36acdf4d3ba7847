/*
 * Empty model class with no fields, constructor parameters or methods.
 */
package com.garlafen.dtdc.riderapp.models

class AddCallLogModel
