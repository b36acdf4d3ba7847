/*
 * Converts between epoch milliseconds and formatted date strings with SimpleDateFormat, using the
 * default locale and time zone.
 */
package com.garlafen.dtdc.riderapp.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

fun convertToDateString(format : String,epoch : Long) : String {
    return SimpleDateFormat(format).format(Date(epoch))
}

@Throws(ParseException::class)
fun convertToEpoch(format : String,dateString : String) : Long {
    val date = SimpleDateFormat(format).parse(dateString)
    return date.time
}
