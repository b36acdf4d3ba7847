/*
 * Lets a rider build a list of consignment numbers by camera scan or typing, checks each one with
 * the server, and hands the list back to the hosting activity on exit. A scanned or typed value
 * goes through resultFound, which stores it in scannedCn and sends a validation request. The reply
 * arrives as an EventBus event tagged with the request name, and an OK reply runs executeScan on
 * the stored value, which applies the local regex and duplicate rules before adding a row. The
 * validate button can send the whole list for a child-number check, whose reply may open dialogs
 * that prune the list. onBackPressed writes openConsignments back to MainLandingActivity and
 * removes the fragment.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.common.base.CharMatcher
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.otaliastudios.cameraview.CameraView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.adapters.ChildConsignmentAdapter
import com.garlafen.dtdc.riderapp.adapters.OnHoldCnListAdapter
import com.garlafen.dtdc.riderapp.adapters.ScannedConsignmentsAdapter
import com.garlafen.dtdc.riderapp.events.OutstationScanCompleteEvent
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.events.SetCountEvent
import com.garlafen.dtdc.riderapp.models.ChildCnRequest
import com.garlafen.dtdc.riderapp.models.ChildCnResponse
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.ScannedConsignment
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper
import com.garlafen.dtdc.riderapp.utils.Const
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray

/**
 * State shared across the scan flow: openConsignments backs the adapter, scannedCn carries one
 * value from request to reply, and scannedItemsCount drives both count labels.
 */
class ScanFragmentNew : RiderFragment() {

    private lateinit var adapter: ScannedConsignmentsAdapter
    private lateinit var barcodeFallbackHelper: BarcodeFallbackHelper
    /**
     * Set from arguments; -1 when absent. It picks the branch in resultFound and in onBackPressed.
     */
    private var fromScreen = -1
    private var scanCount = -1
    private var outstationConsignmentsScannedCount = 0
    /**
     * Reset to the list size in setRecyclerView, raised by one in addScannedNumberToList and
     * lowered by one in updateScanCount; it is written to tvCnCount and the toolbar count.
     */
    private var scannedItemsCount = 0
    private var scanning = false
    /**
     * Full-match patterns a number must satisfy when child scanning is off. An empty preference
     * gives ".*", which accepts everything. If the stored JSON fails to parse, the list stays
     * empty and isEnteredNumberValid rejects every number.
     */
    private var regexListForReferenceNumber: MutableList<String> = mutableListOf()
    /**
     * Numbers matching any of these are refused in executeScan unless already listed; an empty
     * preference leaves the list empty, so nothing is refused.
     */
    private var regexListForRestrictedOfflineUpdates: MutableList<String> = mutableListOf()
    private var outstationDRSModel: OutstationDRSModel? = null
    /**
     * The list object is shared with ScannedConsignmentsAdapter; removeInvalidCns swaps in a new
     * object and must rebuild the adapter.
     */
    private var openConsignments = mutableListOf<Consignment>()
    /**
     * Only one value is held, so a reply to an earlier request is applied to whichever number was
     * scanned last.
     */
    private var scannedCn: String = ""

    companion object {

        const val FROM_SCREEN_TAG = "FROM_SCREEN_TAG"
        const val OUTSTATION_DRS_FRAGMENT = 1
        const val ADD_CONSIGNMENT_FRAGMENT = 0
        /**
         * Matched in onRequestPermissionsResult to recognise the camera request made by
         * checkForCameraPermission.
         */
        const val requestCodeAskPermissions = 104
        const val PREPARE_DRS_FRAGMENT = 2
        /**
         * Used both as the request tag and as the key that onRetrofitSuccess and onRetrofitFailure
         * switch on.
         */
        const val FETCH_VALID_CHILD_CN="FETCH_VALID_CHILD_CN"
        val TAG: String = ScanFragmentNew::class.java.simpleName
        /**
         * Stores only FROM_SCREEN_TAG; "SCAN_COUNT" is read in onViewCreated but not set here, so
         * it falls back to -1.
         */
        fun newInstance(fromScreen: Int): ScanFragmentNew {
            val scanFragmentNew = ScanFragmentNew()
            val bundle = Bundle()
            bundle.putInt(FROM_SCREEN_TAG, fromScreen)
            scanFragmentNew.arguments = bundle
            return scanFragmentNew
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_scan_new, container, false)
    }

    /**
     * Setup order matters: registration comes first so replies can reach this instance, the seed
     * list and regex lists load next, and the scanner helper must exist before initViews wires the
     * listeners that call it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard is needed because onViewCreated can run again for a rebuilt view, while
        // unregistering happens only once, in onDestroy.
        if (!EventBus.getDefault().isRegistered(this@ScanFragmentNew)) {
            EventBus.getDefault().register(this)
        }
        arguments?.let {
            fromScreen = it.getInt(FROM_SCREEN_TAG, -1)
            scanCount = it.getInt("SCAN_COUNT", -1)
        }
        // Starts from the activity's current list, so earlier scans are kept; a view rebuilt for
        // this retained instance keeps the list it has. onBackPressed hands the edited list back.
        if (!::adapter.isInitialized) {
            openConsignments.addAll((lifecycleActivity as MainLandingActivity).updatedOpenConsignments)
        }
        // Both pattern lists are stored in shared preferences as JSON arrays and converted through
        // RiderUtils.convertObjectToRegexList.
        val refNumberRegexString = RiderUtils.getSharedPrefs(lifecycleActivity).getString("REGEX_LIST", "")
        try {
            // Parsing errors are printed and swallowed, so the screen still opens with whatever
            // lists were built before the failure.
            if (refNumberRegexString == "") {
                regexListForReferenceNumber.add(".*")
            } else {
                regexListForReferenceNumber = RiderUtils.convertObjectToRegexList(JSONArray(refNumberRegexString))
            }
            val restrictedRefNumberRegex = RiderUtils.getSharedPrefs(lifecycleActivity).getString("RESTRICT_OFFLINE_UPDATE_REGEX_LIST", "")

            if (restrictedRefNumberRegex != "") {
                regexListForRestrictedOfflineUpdates = RiderUtils.convertObjectToRegexList(JSONArray(restrictedRefNumberRegex))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        initializeScanners()
        initToolbar()
        initViews()
    }

    private fun initToolbar() {
        requireView().findViewById<TextView>(R.id.tv_toolbar_label).text = resources.getString(R.string.scan_consignment)
        requireView().findViewById<LinearLayout>(R.id.iv_toolbar_back).setOnClickListener {
            onBackPressed()
        }
        requireView().findViewById<TextView>(R.id.tv_toolbar_scan_count).visibility = View.VISIBLE

    }

    private fun setRecyclerView() {
        scannedItemsCount = openConsignments.size
        requireView().findViewById<TextView>(R.id.tvCnCount).text = scannedItemsCount.toString()
        adapter = ScannedConsignmentsAdapter(
                context,
                ::updateScanCount,
                openConsignments
        )
        requireView().findViewById<RecyclerView>(R.id.listOfScannedConsignment).layoutManager = LinearLayoutManager(lifecycleActivity)
        requireView().findViewById<RecyclerView>(R.id.listOfScannedConsignment).adapter = adapter
    }

    /**
     * Wires the input controls. Typed text and camera results both end in resultFound, so the same
     * limit, duplicate and server checks apply to both.
     */
    @SuppressLint("RestrictedApi")
    private fun initViews() {
        setRecyclerView()
        // Tapping the scanner area hides the add button, clears the box unless the camera is
        // already reading, and then asks for or uses the camera permission.
        requireView().findViewById<LinearLayout>(R.id.scannerContainer).setOnClickListener {
            requireView().findViewById<Button>(R.id.btAddConsignment).visibility = View.GONE
            if (!barcodeFallbackHelper.isScanning()) {
                requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber).setText("")
            }
            checkForCameraPermission()
        }
        // Tapping the text box stops the camera so the rider can type without new results
        // arriving.
        requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber).setOnClickListener {
            if (barcodeFallbackHelper.isScanning())
                barcodeFallbackHelper.stopScanner()
        }

        // The add button is shown only while the box holds non-blank text.
        requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    requireView().findViewById<Button>(R.id.btAddConsignment).visibility = View.GONE
                } else
                    requireView().findViewById<Button>(R.id.btAddConsignment).visibility = View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // Toggles the camera. When starting, the keyboard is hidden and the box is cleared so
        // typed text does not mix with scan results.
        requireView().findViewById<ImageView>(R.id.btnToggleScanner).setOnClickListener {
            if (barcodeFallbackHelper.isScanning()) {
                barcodeFallbackHelper.stopScanner()
            } else {
                barcodeFallbackHelper.startScanner(barcodeCallback)
                RiderUtils.hideSoftKeyboard(lifecycleActivity, requireView().findViewById(R.id.etReferenceNumber))
                requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber).setText("")
            }
        }

        requireView().findViewById<Button>(R.id.btAddConsignment).setOnClickListener {
            resultFound(requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber).text.toString())
        }

        // With child scanning allowed, the list is first checked by the server; otherwise the
        // button just leaves the screen with the current list.
        requireView().findViewById<Button>(R.id.btnValidate).setOnClickListener {
            if (RiderUtils.getSharedPrefs(lifecycleActivity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false))
                fetchValidation()
            else onBackPressed()
        }
    }

    /**
     * Both camera views go to BarcodeFallbackHelper, which decides which one reads codes. Results
     * return through barcodeCallback.
     */
    private fun initializeScanners() {
        val firebaseUtils = FirebaseUtils(this, requireView().findViewById<CameraView>(R.id.firebase_camera_view), null)
        barcodeFallbackHelper = BarcodeFallbackHelper(requireView().findViewById<ImageView>(R.id.iv_flash))
        // An empty status text removes the prompt DecoratedBarcodeView shows over the preview.
        requireView().findViewById<DecoratedBarcodeView>(R.id.zxing_camera_view).setStatusText("")
        barcodeFallbackHelper.setUpScanners(requireView().findViewById(R.id.zxing_camera_view), firebaseUtils, requireView().findViewById<CameraView>(R.id.firebase_camera_view))
        // Continuous mode lets the camera keep reading after each code instead of stopping at the
        // first one.
        barcodeFallbackHelper.setContinuous(true)
    }

    /**
     * If the permission is already granted, scanning starts at once; otherwise the answer comes
     * back through onRequestPermissionsResult with requestCodeAskPermissions.
     */
    private fun checkForCameraPermission() {
        var permissionArray: Array<String>
        try {
            permissionArray = arrayOf(Manifest.permission.CAMERA)
            // A missing context is treated like a missing permission and leads to a request.
            if (context == null || ContextCompat.checkSelfPermission(context!!, permissionArray[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissionArray, requestCodeAskPermissions)
            } else {
                scanning = true
                barcodeFallbackHelper.startScanner(barcodeCallback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    /**
     * A denial leaves the scanner off and tells the rider; a tap on the scanner area asks again. A
     * failed start asks for the permission again.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            requestCodeAskPermissions -> try {
                // An empty grantResults array, which comes back when the request is cancelled, is
                // handled like a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //access granted
                    scanning = true
                    barcodeFallbackHelper.startScanner(barcodeCallback)
                } else {
                    showToast("Camera permission denied")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                checkForCameraPermission()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Entry point for both camera and typed values. If the camera is running it is resumed first
     * so the next code can be read while this one is checked. Nothing is added here; the value
     * only reaches the list after the server replies OK.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun resultFound(result: String?) {
        val maxCnAddLimit: Int = RiderUtils.getSharedPrefs(lifecycleActivity).getInt("max_cn_add_limit", Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE)
        if (barcodeFallbackHelper.isScanning()) {
            barcodeFallbackHelper.continueScanning()
            barcodeFallbackHelper.startScanner(barcodeCallback)
        }
        result?.let {
            // strip GS (group separator) characters left by barcode scanners
            var newRes = it.replace("""[\x1D]""".toRegex(), "")
            // Only ADD_CONSIGNMENT_FRAGMENT acts on a result; for any other fromScreen value the
            // result is not used.
            when (fromScreen) {
                ADD_CONSIGNMENT_FRAGMENT -> {

                    // The limit comes from preferences, defaulting to
                    // Const.MAX_CN_ADD_LIMIT_DEFAULT_VALUE. With a limit of 50 and 50 listed rows,
                    // the popup shows and no request is sent.
                    if (openConsignments.size == maxCnAddLimit) {
                        showPopUpForConsignmentLimit(maxCnAddLimit)
                    } else {
                        // The cleaned value is stored before the request so the success handler
                        // knows which number the reply is about.
                        if (!isItemAlreadyPresentInTheList(it)) {
                            scannedCn = newRes
                            validateConsignment(newRes)
                        } else {
                            RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), resources.getString(R.string.task_already_added), 0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends every listed reference number, in list order, in one request. The loader shown here is
     * removed by the success or failure handler for FETCH_VALID_CHILD_CN.
     */
    private fun fetchValidation() {
        RiderUtils.showLoader(lifecycleActivity)
        val cnList = arrayListOf<String>()
        for (i in openConsignments.indices) {
            cnList.add(openConsignments[i].reference_number)
        }

        val mChildCnRequest = ChildCnRequest(cnList)

        RetrofitNetworkCalls.makeRetrofitCall(
            lifecycleActivity,
            RiderApplication.riderService.validateChildCn(
                HeaderGenerator.createHeaderMap(lifecycleActivity),
                mChildCnRequest
            ),
            FETCH_VALID_CHILD_CN,
            null,
            null
        )
    }

    /**
     * Asks the server about a single number and shows the loader. The answer is handled in
     * onRetrofitSuccess under "VALIDATE_CONSIGNMENT_TAG". When offline, only a snackbar shows and
     * nothing is added.
     */
    private fun validateConsignment(refNo: String) {
        if (RiderUtils.isNetworkConnected(lifecycleActivity)) {
            RiderUtils.showLoader(lifecycleActivity)
            RetrofitNetworkCalls.makeRetrofitCall(
                lifecycleActivity,
                RiderApplication.riderService.validateConsignment(HeaderGenerator.createHeaderMap(lifecycleActivity),
                        refNo, "riderapp_flm_scan"),
                "VALIDATE_CONSIGNMENT_TAG", null, null)
        } else {
            RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), getString(R.string.no_internet), Snackbar.LENGTH_SHORT)
        }
    }

    /**
     * Lists the on-hold numbers in a dialog; its only button removes them from the list. Without
     * an attached activity nothing is shown.
     */
    private fun checkForOnHoldConsignments(invalidCns: List<String?>?) {
        val mContext = lifecycleActivity
        if (mContext != null) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(mContext!!)
            builder.setTitle("Error")
            builder.setMessage("These Consignments are OnHold. Click OK to delete them from the list.")
            val viewItems: View = layoutInflater.inflate(R.layout.dialog_on_hold_consignment_list, null)
            val rv: RecyclerView = viewItems.findViewById(R.id.listOfOnHoldConsignments)
            builder.setView(viewItems)
            // Callers pass a non-empty list, so the non-null assertion holds on those paths.
            val allCnsAdapter = OnHoldCnListAdapter(invalidCnList = invalidCns!! as MutableList<String>)
            rv.layoutManager = LinearLayoutManager(mContext)
            rv.adapter = allCnsAdapter
            // Removal happens only when the rider confirms; dismissing the dialog any other way
            // keeps the rows.
            builder.setNegativeButton(getString(R.string.okay_btn)) { dialog, pos ->
                removeInvalidCns(invalidCns)
                dialog.dismiss()
            }
            builder.show()
        }
    }

    /**
     * Keeps rows whose reference number is not in invalidCns, using an exact, case-sensitive
     * comparison. For example, rows A, B, C with invalid [B] leave A, C and a count of 2.
     */
    private fun removeInvalidCns(invalidCns: List<String?>?) {
        val validConsignments = mutableListOf<Consignment>()
        for (cnObject in openConsignments) {
            if (!invalidCns!!.contains(cnObject.reference_number)) {
                validConsignments.add(cnObject)
            }
        }
        // A new list object replaces the old one, so setRecyclerView must build a fresh adapter
        // bound to it; that call also resets the counter to the new size.
        openConsignments = mutableListOf()
        openConsignments.addAll(validConsignments)
        setRecyclerView()
    }



    /**
     * EventBus delivers every network success to this subscriber, so only the two tags used here
     * are handled and all others are ignored.
     */
    @Subscribe
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        try {
            // Any exception, for example from a body of an unexpected type, is reported and the
            // loader removed so it does not stay on screen.
            when (retrofitSuccessEvent.tag) {
                "VALIDATE_CONSIGNMENT_TAG" ->{
                    RiderUtils.removeLoader(lifecycleActivity)
                    if (retrofitSuccessEvent.response.isSuccessful) {
                        val response = retrofitSuccessEvent.response.body() as ResponseStatus
                        // A status other than OK, compared ignoring case, adds nothing and shows
                        // no message.
                        if (response.status.equals("OK", ignoreCase = true)) {
                            executeScan(scannedCn)
                        }
                    } else {
                        RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), getString(R.string.generic_error_msg), 0)
                    }
                }
                FETCH_VALID_CHILD_CN -> {
                    RiderUtils.removeLoader(lifecycleActivity)
                    if (retrofitSuccessEvent.response.isSuccessful) {
                        val response = retrofitSuccessEvent.response.body() as ChildCnResponse
                        // Missing child numbers are shown first, and that dialog then leads into
                        // the on-hold dialog. The screen closes only when the reply has neither
                        // missing nor invalid numbers; otherwise the rider must press validate
                        // again.
                        if (response.name.equals("OK", ignoreCase = true)) {
                            if (response.childCnData.missingConsignments != null && response.childCnData.missingConsignments.isNotEmpty()) {
                                validateListPopUp(response.childCnData.missingConsignments, response.childCnData.invalidConsignments)
                            }else{
                                if (response.childCnData.invalidConsignments != null && response.childCnData.invalidConsignments.isNotEmpty()){
                                    checkForOnHoldConsignments(response.childCnData.invalidConsignments)
                                }else{
                                    onBackPressed()
                                }
                            }

                        }
                    } else {
                        RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), getString(R.string.generic_error_msg), 0)
                    }

                }
            }

        } catch (e: Exception) {
            // Reported as non-fatal so the event handler does not crash the screen.
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            RiderUtils.removeLoader(lifecycleActivity)
        }
    }

    /**
     * Both tagged failures clear the loader and show the API error message; failures with other
     * tags are ignored.
     */
    @Subscribe
    fun onRetrofitFailure(errorEvent: RetrofitErrorEvent) {
        when (errorEvent.tag) {
            FETCH_VALID_CHILD_CN -> {
                RiderUtils.removeLoader(lifecycleActivity)
                showToast(errorEvent.apiError.message)
            }
            "VALIDATE_CONSIGNMENT_TAG" -> {
                RiderUtils.removeLoader(lifecycleActivity)
                showToast(errorEvent.apiError.message)
            }
        }
    }

    /**
     * Shows the missing child numbers through ChildConsignmentAdapter. Pressing OK opens the
     * on-hold dialog when invalid numbers were also returned; the list itself is not changed here.
     */
    private fun validateListPopUp(missingConsignments: List<ScannedConsignment>?, invalidConsignments: List<String?>? ) {
        val mContext = lifecycleActivity
        if (mContext != null) {
            val builder = AlertDialog.Builder(mContext)
            builder.setTitle(getString(R.string.text_error))
            builder.setMessage(getString(R.string.text_error_child_validation))
            val viewItems: View = layoutInflater.inflate(R.layout.list_content, null)
            val rv: RecyclerView = viewItems.findViewById(R.id.ll_cn_list)
            builder.setView(viewItems)
            val consignmentList=ArrayList<ScannedConsignment>()
            consignmentList.addAll(missingConsignments!!)
            rv.adapter = ChildConsignmentAdapter(mContext, consignmentList)
            // Invalid numbers travel with this button so both problems are shown one after another
            // from a single reply.
            builder.setNegativeButton(getString(R.string.okay_btn)) { dialog, pos ->
                if (!invalidConsignments.isNullOrEmpty()){
                    checkForOnHoldConsignments(invalidConsignments)
                }
                dialog.dismiss()
            }
            builder.show()
        }
    }

    /**
     * Returns TAG when this visible fragment handled the back action and removed itself, and ""
     * when it is not visible and did nothing.
     */
    override fun onBackPressed(): String {
        // The activity's copy is updated before removal, so the calling screen sees the edited
        // list.
        if (isVisible) {
            when (fromScreen) {
                OUTSTATION_DRS_FRAGMENT -> {
                    (lifecycleActivity as MainLandingActivity).updateOutstationDRSModel(outstationDRSModel)
                    EventBus.getDefault().post(OutstationScanCompleteEvent(outstationConsignmentsScannedCount))
                }
                ADD_CONSIGNMENT_FRAGMENT -> {
                    (lifecycleActivity as MainLandingActivity).updateOpenConsignments(openConsignments)
                    // Posts a count of 0 after handing over the list.
                    EventBus.getDefault().post(SetCountEvent(0))
                }
            }
            // PREPARE_DRS_FRAGMENT and -1 reach this removal without writing anything back to the
            // activity.
            removeSelf(lifecycleActivity as RiderActivity, this)
            return TAG
        }
        return ""
    }



    /**
     * The message is built as "Max 50 " followed by the limit string when the limit is 50; the OK
     * button only dismisses the popup.
     */
    private fun showPopUpForConsignmentLimit(maxConsignmentCount: Int) {
        RiderUtils.showSimplePopup(
                lifecycleActivity,
                getString(R.string.alert_popup_title),
                "Max $maxConsignmentCount " + getString(R.string.max_consignment_limit_msg),
                getString(R.string.alert_button_pos_ok),
                null,
                false,
                DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                },
                null,
                true
        )
    }

    /**
     * Initialised when the fragment is constructed, so it is ready for every startScanner call. A
     * null result passes null to resultFound, which then only resumes the scanner.
     */
    private val barcodeCallback = object : BarcodeCallback() {
        override fun barcodeResult(result: BarcodeResult?) {
            resultFound(result?.text)
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
        }
    }

    /**
     * Unregistering in onDestroy rather than when the view is destroyed keeps the subscription for
     * the whole life of the instance, matching the guarded registration.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Passed to the adapter as its callback. Each call lowers the counter by one and rewrites both
     * labels; openConsignments is not changed here.
     */
    private fun updateScanCount() {
        scannedItemsCount -= 1
        requireView().findViewById<TextView>(R.id.tvCnCount).text = scannedItemsCount.toString()
        requireView().findViewById<TextView>(R.id.tv_toolbar_scan_count).text = scannedItemsCount.toString()
    }

    /**
     * Runs only after the server has accepted the number.
     */
    private fun executeScan(result: String) {
        // With child scanning off, the camera stops after each accepted number, so numbers are
        // added one at a time; with it on, scanning continues.
        if (!RiderUtils.getSharedPrefs(lifecycleActivity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
            blockScanView()
        }
        // A restricted number already in the list skips this branch and reaches
        // handleAddedConsignment, which reports it as a duplicate.
        if (isEnteredNumberRestricted(result) && !isItemAlreadyPresentInTheList(result)) {
            RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), getString(R.string.scanned_number_not_valid), 0)
             if(barcodeFallbackHelper.isScanning()){
                 barcodeFallbackHelper.continueScanning()
                 barcodeFallbackHelper.startScanner(barcodeCallback)
             }
        } else {
            handleAddedConsignment(result)
        }
    }

    /**
     * The scanner is stopped only while the fragment is resumed.
     */
    private fun blockScanView() {
        if (isResumed)
            barcodeFallbackHelper.stopScanner()
    }

    /**
     * Cleans the value by trimming, upper-casing in the default locale and removing ISO control
     * characters, and accepts it if any pattern matches the whole string. For example, " a12345678
     * " becomes "A12345678" and matches "[A-Z]\d{8}". An empty pattern list rejects everything.
     */
    private fun isEnteredNumberValid(refNumber: String): Boolean {
        val matcher = CharMatcher.javaIsoControl()

        val filteredRefNumber = refNumber.trim().uppercase(Locale.getDefault()).let { matcher.removeFrom(it) }.replace("""[\x1D]""".toRegex(), "")
        for (regex in regexListForReferenceNumber) {
            // Patterns are compiled on every call; an invalid pattern throws out of this method.
            if (Regex(regex).matches(filteredRefNumber)) {
                return true
            }
        }
        return false
    }

    /**
     * Compares raw values while ignoring case, so "abc1" duplicates a stored "ABC1", but no
     * trimming is applied.
     */
    private fun isItemAlreadyPresentInTheList(refNumber: String): Boolean {
        for (listItem in openConsignments) {
            if (listItem.reference_number.equals(refNumber, ignoreCase = true)) return true
        }
        return false
    }

    /**
     * Cleans the value like isEnteredNumberValid, but upper-cases with Locale.ROOT. An empty
     * pattern list means nothing is restricted.
     */
    private fun isEnteredNumberRestricted(refNumber: String): Boolean {
        try {
            val matcher = CharMatcher.javaIsoControl()
            val filteredRefNumber = refNumber.trim().uppercase(Locale.ROOT).let { matcher.removeFrom(it) }.replace("""[\x1D]""".toRegex(), "")
            for (regex in regexListForRestrictedOfflineUpdates) {
                if (Regex(regex).matches(filteredRefNumber)) {
                    return true
                }
            }
        } catch (e: Exception) {
            // A bad pattern stops the loop and the number is treated as not restricted.
            e.printStackTrace()
        }
        return false
    }

    /**
     * Adds a server-approved number after local checks. If the fragment is not resumed, for
     * example when the reply arrives while paused, the number is dropped.
     */
    private fun handleAddedConsignment(result: String) {
        if (isResumed) {
            val matcher = CharMatcher.javaIsoControl()
            // Only control characters are removed; case and surrounding spaces are kept in the
            // stored number.
            val scannedAWBNumber = result.let { matcher.removeFrom(it) }
                    .replace("""[\x1D]""".toRegex(), "")
            // With child scanning allowed, the reference-number patterns are skipped and only
            // duplicates are refused; otherwise the duplicate check runs first, then the patterns.
            if (RiderUtils.getSharedPrefs(lifecycleActivity).getBoolean("SHARED_PREF_ALLOW_CHILD_CN_SCANNING", false)) {
                if (isItemAlreadyPresentInTheList(scannedAWBNumber)) {
                    RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), resources.getString(R.string.task_already_added), 0)
                } else {
                    addScannedNumberToList(scannedAWBNumber)
                }
            } else {
                if (isItemAlreadyPresentInTheList(scannedAWBNumber)) {
                    RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), resources.getString(R.string.task_already_added), 0)
                } else if (!isEnteredNumberValid(scannedAWBNumber)) {
                    RiderUtils.showSnackbar(requireView().findViewById(R.id.etReferenceNumber), resources.getString(R.string.scanned_number_not_valid), 0)
                } else {
                    addScannedNumberToList(scannedAWBNumber)
                }
            }
        }
    }

    /**
     * The new entry is pre-checked and stamped with the scan time, the selection time and the
     * default time slot. The list shows the new row, and the counters and the input box are then
     * reset to match.
     */
    private fun addScannedNumberToList(scannedAWBNumber: String) {
        val consignment = Consignment(scannedAWBNumber)
        consignment.taskIsChecked = true
        consignment.scan_time = RiderUtils.getCurrentTimestamp()
        consignment.selection_time = RiderUtils.getCurrentTimestampLong()
        consignment.time_slot_start = RiderUtils.getDefaultStartTime()
        consignment.time_slot_end = RiderUtils.getDefaultEndTime()
        openConsignments.add(consignment)
        // After the add, the new row sits at size - 1; with three rows already listed it is
        // inserted at index 3.
        adapter.notifyItemInserted(openConsignments.size - 1)
        scannedItemsCount += 1
        requireView().findViewById<TextView>(R.id.tvCnCount).text = scannedItemsCount.toString()
        requireView().findViewById<TextView>(R.id.tv_toolbar_scan_count).text = scannedItemsCount.toString()
        requireView().findViewById<TextInputEditText>(R.id.etReferenceNumber).setText("")
        requireView().findViewById<Button>(R.id.btAddConsignment).visibility = View.GONE
    }
}
