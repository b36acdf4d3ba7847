/*
 * Picks which proof screens a rider sees after a delivery action: the OTP, attempt proof, DRS
 * proof and premise proof fragments. It uses a two-factor config stored as a string in shared
 * preferences, plus flags on the consignments held in RiderApplication.bulkArray. getCurrentState
 * maps the current fragment's simple class name to a screen tag and collects the first
 * consignment's taken-flags. The mandatory, visibility and regex checks filter the config's
 * mandatoryConfigs against that state and use the first match. loadNextFragment walks
 * screenFlowOrder past the current screen, launches the first screen whose conditions hold, and
 * posts a DeliveryActionEvent when none does. Most entry points read consignments[0], so the bulk
 * array must be non-empty first.
 */
package com.garlafen.dtdc.riderapp.utils

import android.app.Activity
import android.content.Context
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.enums.Screens
import com.garlafen.dtdc.riderapp.events.DeliveryActionEvent
import com.garlafen.dtdc.riderapp.models.Config2FA
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.GenericIdName
import com.garlafen.dtdc.riderapp.models.MandatoryConfig
import com.garlafen.dtdc.riderapp.models.TwoFactorConfig
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.ui.fragments.AddAttemptProofFragment
import com.garlafen.dtdc.riderapp.ui.fragments.ContactLessOtpFragment
import com.garlafen.dtdc.riderapp.ui.fragments.DRSProofFragment
import com.garlafen.dtdc.riderapp.ui.fragments.PremiseProofFragment
import com.garlafen.dtdc.riderapp.ui.fragments.RiderFragment
import kotlin.reflect.KMutableProperty1
import org.greenrobot.eventbus.EventBus

/**
 * Item tags which want to show on relative screens
 * */
const val SCD_SCREEN_TAG = "scd"
const val POD_SCREEN_TAG = "pod"
const val DRS_SCREEN_TAG = "drs"
const val PREMISE_SCREEN_TAG = "premise"
/**
 * Keyed by fragment simple class name, valued by one of the tags above; every path that reads it
 * calls initScreenTagMap first, so it is filled before any lookup.
 */
private val mapOfScreenTags = hashMapOf<String, String>()
private val mapOfScreenCode = hashMapOf<String, Screens>()

/**
 * Returns null when the CONFIG_TWO_FA preference is absent or empty, which callers treat as no
 * two-factor flow. loadNextFragment then does nothing, isCurrentScreenMandatory answers true, and
 * setShowScdInStateMachine stores false.
 */
fun twoFactorConfig(context: Context?): Config2FA? {
    val configString = RiderUtils.getSharedPrefs(context).getString("CONFIG_TWO_FA", "")
    return if (!configString.isNullOrEmpty()) {
        RiderUtils.convertStringToObject(configString, Config2FA::class.java) as Config2FA
    } else {
        null
    }
}

/**
 * True only when a config is stored and at least one consignment in the bulk array has
 * isTwoFactorConfigChanged set; an application that is not a RiderApplication always gives false.
 */
fun isTwoFactorConfigFlow(activity: Activity): Boolean {
    val configTwoFA = twoFactorConfig(activity)
    val application = activity.application
    if (application is RiderApplication) {
        val anyTwoFactorConfigChanged = application.bulkArray.consignments.isAnyTwoFactorConfigChanged()
        if (configTwoFA != null && anyTwoFactorConfigChanged) {
            return true
        }
    }
    return false
}

/**
 *
 * whenever a new care is required for a certain screen, pass it as follows
 *  mapOfScreenTags.put(<AddAttemptProofFragment::class.java.simpleName>, <SCD_SCREEN_TAG>)
 */
private fun initScreenTagMap() {
    // Assigns the same four keys on every call, so repeated calls leave the map unchanged; lookups
    // must pass the fragment's simple class name to find a tag.
    mapOfScreenTags[ContactLessOtpFragment::class.java.simpleName] = SCD_SCREEN_TAG
    mapOfScreenTags[AddAttemptProofFragment::class.java.simpleName] = POD_SCREEN_TAG
    mapOfScreenTags[DRSProofFragment::class.java.simpleName] = DRS_SCREEN_TAG
    mapOfScreenTags[PremiseProofFragment::class.java.simpleName] = PREMISE_SCREEN_TAG
}

private fun initScreenCodeMap() {
    mapOfScreenCode[POD_SCREEN_TAG] = Screens.ATTEMPT_PROOF_SCREEN
    mapOfScreenCode[DRS_SCREEN_TAG] = Screens.DRS_PROOF_SCREEN
    mapOfScreenCode[PREMISE_SCREEN_TAG] = Screens.PREMISE_PROOF_SCREEN
}

/**
 * Builds the state that mandatoryConfigs entries are matched against: the screen tag plus the
 * first consignment's undelivered and four taken-flags.
 */
private fun getCurrentState(
    consignment: Consignment,
    currentScreenTag: String
): TwoFactorCurrentState {
    // Filled here so the lookup works even when loadNextFragment has not run yet.
    initScreenTagMap()
    // An unrecognised fragment name gives the empty string as currentScreen, which only matches
    // config entries with an empty screen and falls to the else branches below.
    return TwoFactorCurrentState(
        currentScreen = mapOfScreenTags[currentScreenTag] ?: "",
        isCurrentFlowUndelivered = consignment.isUndelivered,
        isScdTaken = consignment.isScdTaken,
        isPodTaken = consignment.isPodTaken,
        isDrsTaken = consignment.isDrsTaken,
        isPremiseTaken = consignment.isPremiseTaken
    )
}

/**
 * Decides whether the proof on the current screen must be captured. The answer is true unless a
 * config entry matches the current state. When one does, the consignment's own per-screen flag for
 * its delivered or undelivered state is OR-ed with the first matching entry's currentMandatory.
 */
fun isCurrentScreenMandatory(activity: RiderActivity?, currentScreenTag: String): Boolean {
    val config2FA = twoFactorConfig(activity)
    val consignment = (activity?.application as RiderApplication).bulkArray.consignments[0]

    val currentState = getCurrentState(consignment, currentScreenTag)

    // The filter compares screen and taken-flags only; delivered versus undelivered is chosen
    // afterwards from the consignment, not from the entry.
    val configList = config2FA?.mandatoryConfigs?.filter { config ->
        currentState.currentScreen == config.currentScreen
                && currentState.isScdTaken == config.isScdTaken
                && currentState.isDrsTaken == config.isDrsTaken
                && currentState.isPodTaken == config.isPodTaken
                && currentState.isPremiseTaken == config.isPremiseTaken
    }

    // No stored config (null) or no matching entry both make the screen mandatory.
    if (configList.isNullOrEmpty()) {
        return true
    } else {
        // Example: an undelivered consignment on the DRS screen with isDrsMandatoryUndelivered
        // false and the first match's currentMandatory false gives false, so the screen is
        // optional; either flag true gives true.
        return if (currentState.isCurrentFlowUndelivered)
            when (currentState.currentScreen) {
                PREMISE_SCREEN_TAG -> consignment.twoFactorConfig.isPremiseMandatoryUndelivered || configList[0].currentMandatory
                DRS_SCREEN_TAG -> consignment.twoFactorConfig.isDrsMandatoryUndelivered || configList[0].currentMandatory
                POD_SCREEN_TAG -> consignment.twoFactorConfig.isPodMandatoryUndelivered || configList[0].currentMandatory
                SCD_SCREEN_TAG -> consignment.twoFactorConfig.isScdMandatoryUndelivered || configList[0].currentMandatory
                else -> {
                    true
                }
            }
        else when (currentState.currentScreen) {
            PREMISE_SCREEN_TAG -> consignment.twoFactorConfig.isPremiseMandatoryDelivered || configList[0].currentMandatory
            DRS_SCREEN_TAG -> consignment.twoFactorConfig.isDrsMandatoryDelivered || configList[0].currentMandatory
            POD_SCREEN_TAG -> consignment.twoFactorConfig.isPodMandatoryDelivered || configList[0].currentMandatory
            SCD_SCREEN_TAG -> consignment.twoFactorConfig.isScdMandatoryDelivered || configList[0].currentMandatory
            else -> {
                true
            }
        }
    }
}

/**
 * Returns null when no config is stored and an empty list when nothing matches; callers treat both
 * the same through isNullOrEmpty.
 */
private fun getConfigBasedOnCurrentState(activity: RiderActivity?, tag: String): List<MandatoryConfig>? {
    val config2FA = twoFactorConfig(activity)
    val consignment = (activity?.application as RiderApplication).bulkArray.consignments[0]

    val currentState = getCurrentState(consignment, tag)

    return config2FA?.mandatoryConfigs?.filter { config ->
        currentState.currentScreen == config.currentScreen
                && currentState.isScdTaken == config.isScdTaken
                && currentState.isDrsTaken == config.isDrsTaken
                && currentState.isPodTaken == config.isPodTaken
                && currentState.isPremiseTaken == config.isPremiseTaken
    }
}

/**
 * Screens with no matching entry are visible by default; otherwise only the first match's
 * isVisible counts.
 */
private fun checkVisibilityOfScreen(activity: RiderActivity?, tag: String): Boolean {
    val configList = getConfigBasedOnCurrentState(activity, tag)

    if (configList.isNullOrEmpty())
        return true
    return configList[0].isVisible
}

/**
 * Lets a config entry force a screen by consignment reference number, and returns false when no
 * entry matches the current state.
 */
private fun isConsignmentMatchesRegex(activity: RiderActivity?, tag: String): Boolean {
    val configList = getConfigBasedOnCurrentState(activity, tag)
    val consignments = (activity?.application as RiderApplication).bulkArray.consignments
    val isConsignmentUndelivered = consignments.isUndelivered()
    if (configList.isNullOrEmpty())
        return false

    val config = configList[0]
    val undeliveredRegex = config.undeliveredRegex
    // When any consignment is undelivered and undeliveredRegex is set, only those patterns are
    // tried and the regular list is ignored, even if none match.
    if (isConsignmentUndelivered && !undeliveredRegex.isNullOrEmpty()) {
        // Patterns are compiled on each call; an invalid pattern string makes the Regex
        // constructor throw.
        return consignments.matchesAnyRegexFrom(undeliveredRegex.map { regex -> Regex(regex) })
    }
    // Falls back to the regular regex list when no undelivered regex is configured
    val regexList = config.regex
    if (!regexList.isNullOrEmpty()) {
        return consignments.matchesAnyRegexFrom(regexList.map { regex -> Regex(regex) })
    }

    return false
}

/**
 * Uses Regex.matches, so a pattern must cover the whole reference_number, not just part of it; an
 * empty consignment or pattern list gives false.
 */
fun List<Consignment>.matchesAnyRegexFrom(regexList: List<Regex>): Boolean {
    for (consignment in this) {
        for (regex in regexList) {
            if (regex.matches(consignment.reference_number)) {
                return true
            }
        }
    }
    return false
}

/**
 * Resumes the configured screen order after the screen named by screenTag, which is a fragment
 * simple class name. Each remaining tag is checked in turn, and the first screen whose conditions
 * hold is launched. Nothing happens when no config is stored.
 */
fun loadNextFragment(activity: RiderActivity?, screenTag: String) {
    initScreenTagMap()
    val config2FA = twoFactorConfig(activity)
    val consignments = (activity?.application as RiderApplication).bulkArray.consignments
    val consignment = consignments[0]
    if (config2FA != null) {
        // An unknown screenTag gives a null tag and indexOf returns -1, so scanning starts at
        // index 0. Example: with order [scd, pod, drs, premise], ContactLessOtpFragment maps to
        // scd at 0 and scanning starts at pod, index 1.
        var index = config2FA.screenFlowOrder.indexOf(mapOfScreenTags[screenTag]).plus(1)
        while (index < config2FA.screenFlowOrder.size) {
            var load = false
            // Tags in screenFlowOrder other than the four constants match no branch and are
            // skipped.
            when (config2FA.screenFlowOrder[index]) {

                // Shown when the consignments' overall delivery state has its matching show flag
                // set on any consignment and the screen's config entry allows visibility.
                PREMISE_SCREEN_TAG -> {
                    val showForUndelivered =
                        consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowPremiseUndelivered)
                    val showForDelivered =
                        !consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowPremiseDelivered)
                    // These lookups pass the fragment's TAG to mapOfScreenTags, which is keyed by
                    // simple class name, so they only resolve to a screen when the two are equal.
                    val visibility = checkVisibilityOfScreen(activity, PremiseProofFragment.TAG)
                    val matchesRegex = isConsignmentMatchesRegex(activity, PremiseProofFragment.TAG)
                    when {
                        (showForUndelivered || showForDelivered) && visibility -> {
                            launchFragment(activity, PremiseProofFragment.newInstance(), PremiseProofFragment.TAG)
                            load = true
                        }

                        // A regex match launches the screen even when the show flags or visibility
                        // rule it out.
                        matchesRegex -> {
                            launchFragment(activity, PremiseProofFragment.newInstance(), PremiseProofFragment.TAG)
                            load = true
                        }

                        else -> {}
                    }
                }
                DRS_SCREEN_TAG -> {
                    val showForUndelivered = consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowDrsUndelivered)
                    val showForDelivered = !consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowDrsDelivered)
                    // Unlike the list-wide checks, this reads only the first consignment's POD
                    // show flag for its own delivery state.
                    val showPod = (consignment.isUndelivered && consignment.twoFactorConfig.isShowPodUndelivered) || (!consignment.isUndelivered && consignment.twoFactorConfig.isShowPodDelivered)

                    val visibility = checkVisibilityOfScreen(activity, DRSProofFragment.TAG)
                    val matchesRegex = isConsignmentMatchesRegex(activity, DRSProofFragment.TAG)
                    when {
                        (showForUndelivered || showForDelivered) && showPod && !consignment.isPodTaken && visibility -> {
                            launchFragment(activity, DRSProofFragment.newInstance(), DRSProofFragment.TAG)
                            load = true
                        }

                        matchesRegex -> {
                            launchFragment(activity, DRSProofFragment.newInstance(), DRSProofFragment.TAG)
                            load = true
                        }

                        else -> {}
                    }
                }
                POD_SCREEN_TAG -> {
                    val showForUndelivered =
                        consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowPodUndelivered)
                    val showForDelivered =
                        !consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowPodDelivered)
                    // Uses the simple class name here, the same form as the map keys.
                    val visibility = checkVisibilityOfScreen(activity, AddAttemptProofFragment::class.java.simpleName)
                    val matchesRegex = isConsignmentMatchesRegex(activity, AddAttemptProofFragment::class.java.simpleName)
                    when {
                        (showForUndelivered || showForDelivered) && visibility -> {
                            launchFragment(activity, AddAttemptProofFragment.newInstance(), AddAttemptProofFragment::class.java.simpleName)
                            load = true
                        }

                        matchesRegex -> {
                            launchFragment(activity, AddAttemptProofFragment.newInstance(), AddAttemptProofFragment::class.java.simpleName)
                            load = true
                        }

                        else -> {}
                    }
                }
                SCD_SCREEN_TAG -> {
                    val showForUndelivered =
                        consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowScdUndelivered)
                    val showForDelivered =
                        !consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowScdDelivered)
                    val visibility = checkVisibilityOfScreen(activity, ContactLessOtpFragment::class.java.simpleName)
                    val matchesRegex = isConsignmentMatchesRegex(activity, ContactLessOtpFragment::class.java.simpleName)
                    when {
                        (showForUndelivered || showForDelivered) && visibility -> {
                            launchFragment(activity, ContactLessOtpFragment.newInstance(), ContactLessOtpFragment::class.java.simpleName)
                            load = true
                        }

                        matchesRegex -> {
                            launchFragment(activity, ContactLessOtpFragment.newInstance(), ContactLessOtpFragment::class.java.simpleName)
                            load = true
                        }

                        else -> {}
                    }
                }
            }
            // Breaking after a launch leaves index below the list size, so the completion event
            // below is not posted.
            if (load) {
                break
            }
            index++
        }
        // No further screen was launched, so the delivery flow is complete
        if (index == config2FA.screenFlowOrder.size) {
            postDeliveryCompletionEvent()
        }
    }
}

private fun postDeliveryCompletionEvent() {
    EventBus.getDefault().post(DeliveryActionEvent())
}

/**
 * If the chosen non-delivery reason id is in the first consignment's scdCodeNDRList and its
 * undelivered OTP screen is enabled, the OTP screen opens. Otherwise the flow continues as though
 * that screen were already done.
 */
fun loadFirstFragmentAfterReasonSelection(activity: RiderActivity?, selectedReason: GenericIdName) {
    val consignment = (activity?.application as RiderApplication).bulkArray.consignments[0]
    if (!consignment.twoFactorConfig.scdCodeNDRList.isNullOrEmpty() &&
        consignment.twoFactorConfig.scdCodeNDRList?.contains(selectedReason.id) == true &&
        consignment.twoFactorConfig.isShowScdUndelivered
    ) {
        launchFragment(activity, ContactLessOtpFragment.newInstance(), ContactLessOtpFragment::class.java.simpleName)
    } else {
        // Passing the OTP fragment's name makes the scan start just after the scd entry in
        // screenFlowOrder.
        loadNextFragment(activity, ContactLessOtpFragment::class.java.simpleName)
    }
}

/**
 * Same reason check as loadFirstFragmentAfterReasonSelection, but when it fails control goes to
 * ScreenLoader with the caller's chosen screen instead of the configured order.
 */
fun loadFirstFragmentAfterReasonSelectionForUndeliveredFlow(activity: RiderActivity?, selectedReason: GenericIdName, nextScreenToLoad: Screens) {
    val consignment = (activity?.application as RiderApplication).bulkArray.consignments[0]
    if (!consignment.twoFactorConfig.scdCodeNDRList.isNullOrEmpty() &&
        consignment.twoFactorConfig.scdCodeNDRList?.contains(selectedReason.id) == true &&
        consignment.twoFactorConfig.isShowScdUndelivered
    ) {
        launchFragment(activity, ContactLessOtpFragment.newInstance(), ContactLessOtpFragment::class.java.simpleName)
    } else {
        ScreenLoader.loadNextScreen(activity, nextScreenToLoad)
    }
}

/**
 * Does nothing when activity is null; otherwise hands the fragment, its tag and the "ADD" mode to
 * the activity's switchFragment.
 */
private fun launchFragment(activity: RiderActivity?, fragment: RiderFragment, tag: String) {
    activity?.switchFragment(activity.supportFragmentManager, fragment, tag, "ADD")
}

/**
 * Stores in the shared StateMachine flag whether the OTP screen applies to these consignments; it
 * is set to false whenever no config is stored.
 */
fun setShowScdInStateMachine(activity: RiderActivity?, consignments: ArrayList<Consignment>) {
    val config2FA = twoFactorConfig(activity)
    if (config2FA != null) {
        val showScdForUndelivered = consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowScdUndelivered)
        val showScdForDelivered = !consignments.isUndelivered() && consignments.isAnyHaveTwoFactorProperty(TwoFactorConfig::isShowScdDelivered)
        StateMachine.isShowScdForTwoFactor = showScdForDelivered || showScdForUndelivered
    } else {
        StateMachine.isShowScdForTwoFactor = false
    }
}

/**
 * True when at least one consignment is undelivered; an empty list gives false, so callers treat
 * it as delivered.
 */
fun ArrayList<Consignment>.isUndelivered(): Boolean {
    return firstOrNull { it.isUndelivered } != null
}

fun ArrayList<Consignment>.isAnyTwoFactorConfigChanged(): Boolean {
    return any { it.isTwoFactorConfigChanged }
}

/**
 * Reads the given Boolean property from each consignment's twoFactorConfig through the property
 * reference and is true on the first consignment where it is set.
 */
fun ArrayList<Consignment>.isAnyHaveTwoFactorProperty(twoFactorProperty: KMutableProperty1<TwoFactorConfig, Boolean>): Boolean {
    return any { twoFactorProperty.get(it.twoFactorConfig) }
}
