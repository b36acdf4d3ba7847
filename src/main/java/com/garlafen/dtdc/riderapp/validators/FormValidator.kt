/*
 * Decides whether a consignee phone string is acceptable by applying rejections in order: empty,
 * any non-digit, length outside 10–11, one repeated digit, then neither a mobile nor a landline
 * shape. Only the first method is public, and each private helper tests one rule.
 */
package com.garlafen.dtdc.riderapp.validators

import java.util.regex.Pattern

object FormValidator {
    fun isValidConsigneePhoneNumber(phoneNumberString: String) : Boolean{
        if(phoneNumberString.isEmpty()){
            return false;
        }
        if(!isContainingOnlyDigits(phoneNumberString)){
            return false;
        }
        val phoneNumberStringLength = phoneNumberString.length;
        // Passing here isn't enough, since "12345678901" is 11 long but is rejected later for not
        // starting with 0.
        if(phoneNumberStringLength < 10 || phoneNumberStringLength > 11){
            return false;
        }
        // "9999999999" passes the length and mobile rules, so only this check rejects it.
        if(isEveryDigitSame(phoneNumberString)){
            return false;
        }
        if(!isValidMobileOrLandline(phoneNumberString)){
            return false;
        }
        return true;
    }

    private fun isValidMobileOrLandline(phoneNumberString: String): Boolean {
        return isValidMobileNumber(phoneNumberString) || isValidLandline(phoneNumberString);
    }

    private fun isValidLandline(phoneNumberString: String): Boolean {
        return (phoneNumberString.length == 11 && phoneNumberString.startsWith("0"))
    }

    private fun isValidMobileNumber(phoneNumberString: String): Boolean {
        return (phoneNumberString.length == 10
                && (phoneNumberString.startsWith("6")
                || phoneNumberString.startsWith("7")
                || phoneNumberString.startsWith("8")
                || phoneNumberString.startsWith("9")))
    }

    private fun isContainingOnlyDigits(phoneNumberString: String): Boolean{
        // matches() needs the whole string to be ASCII digits, so "98a76" fails.
        val pattern = Pattern.compile("[0-9]+");
        val matcher = pattern.matcher(phoneNumberString);
        return matcher.matches();
    }

    private fun isEveryDigitSame(phoneNumberString: String): Boolean
    {
        // Reading index 0 only works because the caller rejects empty strings first.
        val thisDigit: Char = phoneNumberString[0]
        for (c in phoneNumberString) {
            if (c != thisDigit) return false
        }
        return true
    }
}
