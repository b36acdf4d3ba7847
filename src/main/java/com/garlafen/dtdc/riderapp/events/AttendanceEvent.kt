/*
 * Marker event with no fields, so only its type carries meaning.
 */
package com.garlafen.dtdc.riderapp.events

class AttendanceEvent
