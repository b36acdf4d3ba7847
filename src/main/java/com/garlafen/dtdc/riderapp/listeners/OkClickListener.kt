/*
 * Single-method callback receiving a non-null id and reason string.
 */
package com.garlafen.dtdc.riderapp.listeners

interface OkClickListener {
   fun onOkClicked(id:String,reason:String)
}
