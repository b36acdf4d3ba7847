/*
 * Lets a rider enter or scan a consignment reference number, request that consignment's label from
 * the server and save the returned PDF to storage. Input comes from the text field or from
 * scanners set up through BarcodeFallbackHelper; scanned text goes through getAwbFrom1DBarcode
 * before it lands in the field. A TextWatcher on that field switches between the print button and
 * the Done button. The print button sends a call tagged "LABEL_STREAM_DOWNLOAD", and its outcome
 * comes back through EventBus to onRetrofitSuccess or onRetrofitError. On success the body is
 * written to a PDF named after the field's text, a notification that opens it is posted, and the
 * field is reset.
 */
package com.garlafen.dtdc.riderapp.ui.fragments

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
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

import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.google.android.material.textfield.TextInputEditText
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.otaliastudios.cameraview.CameraView
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.ConsignmentLabelStreamBody
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.ui.activities.MainLandingActivity
import com.garlafen.dtdc.riderapp.ui.activities.RiderActivity
import com.garlafen.dtdc.riderapp.utils.BarcodeFallbackHelper
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.FirebaseUtils
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.camera.BarcodeCallback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PrintLabelFragment : RiderFragment() {

    @BindView(R.id.iv_toggle_scanner)
    lateinit var ivToggleScanner: ImageView
    @BindView(R.id.ll_barcode_placeholder)
    lateinit var barcodePlaceholder: LinearLayout
    @BindView(R.id.et_print_label_ref_no)
    lateinit var etPrintLabelRefNo: TextInputEditText
    @BindView(R.id.bt_scan_and_print_label)
    lateinit var btScanAndPrintLabel: Button
    @BindView(R.id.bt_print_label_done)
    lateinit var btPrintLabelDone: Button

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.tv_toolbar_label)
    lateinit var tvToolbarTitle: TextView

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_toolbar_back)
    lateinit var ivToolbarBack: LinearLayout

    /**
     * ZXing scanner view
     */
    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.zxing_camera_view)
    lateinit var zxingScanner: DecoratedBarcodeView


    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.firebase_camera_view)
    lateinit var barcodeView: CameraView

    @BindView(com.garlafen.dtdc.riderapp.prod.R.id.iv_flash)
    lateinit var flashImage: ImageView

    private var scanning = false
    private lateinit var unbinder: Unbinder
    private lateinit var application: RiderApplication
    private lateinit var activity: RiderActivity
    /**
     * Four-digit prefixes mapped to letters, filled by initAlphaToCharMap and read by getMapping
     * when a long 1D barcode is turned into a reference number.
     */
    private val numberToAlphaMap: HashMap<String, String> = HashMap()
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult handles only results
     * that carry this code.
     */
    private val requestCodeAskPermissions = 102
    /**
     * Fixed notification id, so each new label notification replaces the one shown before it.
     */
    private val notificationId = 99
    private lateinit var barcodeFallbackHelper: BarcodeFallbackHelper


    companion object {
        fun newInstance(): PrintLabelFragment {
            return PrintLabelFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The field is set only when the host is a RiderActivity; every later use of activity
        // assumes this, and a lateinit read would throw otherwise.
        if (context is RiderActivity) {
            this.activity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance survives configuration changes; onViewCreated still runs again and rewrites
        // the same map keys, so the map never gains duplicates.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_print_label, container, false)
        unbinder = ButterKnife.bind(this, view)

        // The guard stops a second registration when the view is recreated on the retained
        // instance; onDestroyView unregisters, so the event handlers only run while the bound
        // views exist.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        application = lifecycleActivity!!.application as RiderApplication

        setupToolbar()
        initAlphaToCharMap()
        createNotificationChannel()

        // The camera view goes to FirebaseUtils together with this fragment, and the ZXing view is
        // added in setUpScanners; the helper switches between the two scanners.
        val firebaseUtils = FirebaseUtils(this, barcodeView, null)
        barcodeFallbackHelper = BarcodeFallbackHelper(flashImage)
        zxingScanner.setStatusText("")
        barcodeFallbackHelper.setUpScanners(zxingScanner, firebaseUtils, barcodeView)
        // Continuous mode keeps the scanner running after a decode; the result handlers stop it
        // themselves once a code is read.
        barcodeFallbackHelper.isContinuous = true

        barcodePlaceholder.setOnClickListener {

            toggleButtons(false)

            // The field is cleared only when no scan is in progress, so a tap during a scan keeps
            // the current text.
            if (!barcodeFallbackHelper.isScanning) {
                etPrintLabelRefNo.setText("")
            }

            // Scanning starts only after camera permission is confirmed, either here or later in
            // onRequestPermissionsResult.
            checkForCameraPermission()

        }

        ivToggleScanner.setOnClickListener {

            toggleButtons(false)
            // Tapping the icon stops a running scan, or starts one with an empty field and the
            // keyboard hidden.
            if (barcodeFallbackHelper.isScanning) {
                barcodeFallbackHelper.stopScanner()
            } else {
                barcodeFallbackHelper.startScanner(barcodeCallback)
                RiderUtils.hideSoftKeyboard(activity, etPrintLabelRefNo)
                etPrintLabelRefNo.setText("")
            }
        }

        etPrintLabelRefNo.setOnClickListener {
            // Tapping the field to type ends any scan, so camera results can't overwrite the typed
            // text.
            if (barcodeFallbackHelper.isScanning) {
                barcodeFallbackHelper.stopScanner()
            }
        }

        etPrintLabelRefNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text, whether typed or set from a scan, stops the scanner and
                // shows the print button. Clearing the field hides the button again.
                if (s.toString().isNotEmpty()) {
                    if (barcodeFallbackHelper.isScanning) {
                        barcodeFallbackHelper.stopScanner()
                    }
                    toggleButtons(true)
                } else {
                    toggleButtons(false)
                }
            }
        })

        btScanAndPrintLabel.setOnClickListener {
            // The print button is only visible while the field holds text (see the TextWatcher),
            // so the one-character substring below has a character to read.
            var awbNum = etPrintLabelRefNo.text.toString()
            // Only the first character is upper-cased
            awbNum = awbNum.substring(0, 1).uppercase(Locale.getDefault()) + awbNum.substring(1)
            // The request carries a single reference number; the tag given to the call lets the
            // EventBus handlers below pick out its result.
            val body = ConsignmentLabelStreamBody(true, arrayListOf(awbNum))
            RiderUtils.showLoader(activity)
            RetrofitNetworkCalls.makeRetrofitCall(activity, RiderApplication.riderService
                    .getConsignmentLabelStream(HeaderGenerator.createHeaderMap(activity), body), "LABEL_STREAM_DOWNLOAD", null, null)
        }

        btPrintLabelDone.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Initialises the values to be checked before extracting the awb no from a 1D bar code.
     */
    private fun initAlphaToCharMap() {
        // Each key is a zero-padded number from 0001 to 0026 for the letters A to Z; a key outside
        // this set has no entry.
        numberToAlphaMap["0001"] = "A"
        numberToAlphaMap["0002"] = "B"
        numberToAlphaMap["0003"] = "C"
        numberToAlphaMap["0004"] = "D"
        numberToAlphaMap["0005"] = "E"
        numberToAlphaMap["0006"] = "F"
        numberToAlphaMap["0007"] = "G"
        numberToAlphaMap["0008"] = "H"
        numberToAlphaMap["0009"] = "I"
        numberToAlphaMap["0010"] = "J"
        numberToAlphaMap["0011"] = "K"
        numberToAlphaMap["0012"] = "L"
        numberToAlphaMap["0013"] = "M"
        numberToAlphaMap["0014"] = "N"
        numberToAlphaMap["0015"] = "O"
        numberToAlphaMap["0016"] = "P"
        numberToAlphaMap["0017"] = "Q"
        numberToAlphaMap["0018"] = "R"
        numberToAlphaMap["0019"] = "S"
        numberToAlphaMap["0020"] = "T"
        numberToAlphaMap["0021"] = "U"
        numberToAlphaMap["0022"] = "V"
        numberToAlphaMap["0023"] = "W"
        numberToAlphaMap["0024"] = "X"
        numberToAlphaMap["0025"] = "Y"
        numberToAlphaMap["0026"] = "Z"
    }

    private fun getMapping(charSubString: String): String {
        // A prefix with no entry is returned as it is, so "0099" stays "0099" in the reference
        // number.
        return numberToAlphaMap[charSubString] ?: charSubString

    }

    /**
     * Returns the AWB No extracted from a 1D barcode
     */
    private fun getAwbFrom1DBarcode(result: BarcodeResult):String{

        // Text longer than 15 characters is read as a 4-digit letter code plus an 8-character
        // number, and any characters after index 11 are dropped. For example "0001123456780000"
        // gives prefix "0001" mapped to "A" and body "12345678", so the result is "A12345678".
        // Text of 15 characters or fewer is returned unchanged.
        if (result.text.length > 15) {
            val firstIndex = result.text.substring(0, 4)
            val secondIndex = result.text.substring(4, 12)
            var alphabetsOfFirstIndex= getMapping(firstIndex)
            return (alphabetsOfFirstIndex + secondIndex)
        } else {
            return result.text
        }
    }

    /**
     * Returns the AWB No extracted from a 1D barcode
     */
    private fun getAwbFrom1DBarcode(result: String):String{

        // Same conversion as the BarcodeResult overload, applied to plain text; this is the
        // version used by resultFound.
        if (result.length > 15) {
            val firstIndex = result.substring(0, 4)
            val secondIndex = result.substring(4, 12)
            var alphabetsOfFirstIndex= getMapping(firstIndex)
            return (alphabetsOfFirstIndex + secondIndex)
        }

        return result
    }

    /**
     * Receives decoded text from the scanner that was set up with this fragment as its listener; a
     * null result is ignored. The scan is stopped before the text is set, and setting the text
     * fires the TextWatcher, which also shows the print button.
     */
    override fun resultFound(result: String?) {
        result?.let {
            if (barcodeFallbackHelper.isScanning) {
                barcodeFallbackHelper.stopScanner()
            }

            val barCode = getAwbFrom1DBarcode(result)

            etPrintLabelRefNo.setText(barCode)
            toggleButtons(true)
        }

    }


    /**
     * Receives results from the ZXing scanner started through BarcodeFallbackHelper; a result with
     * null text changes nothing.
     */
    private val barcodeCallback: BarcodeCallback = object : BarcodeCallback() {
        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>) {}
        override fun barcodeResult(result: BarcodeResult?) {
            super.barcodeResult(result)
            result!!.let {

                if (result.text != null) {

                    if (barcodeFallbackHelper.isScanning) {
                        barcodeFallbackHelper.stopScanner()
                    }

                    var barCode = getAwbFrom1DBarcode(result)
                    etPrintLabelRefNo.setText(barCode)

                    toggleButtons(true)

                }
            }

        }
    }


    private fun toggleButtons(isPrint: Boolean) {

        // Only one action is offered at a time: with a reference number present, Print is shown
        // and Done is disabled and grayed out; with none, Print is hidden and Done is enabled.
        if (isPrint) {
            btScanAndPrintLabel.visibility = View.VISIBLE
            btPrintLabelDone.isEnabled = false
            btPrintLabelDone.setBackgroundColor(resources.getColor(R.color.pickup_gray))
        } else {
            btScanAndPrintLabel.visibility = View.GONE
            btPrintLabelDone.isEnabled = true
            btPrintLabelDone.setBackgroundColor(resources.getColor(R.color.secondaryColor))
        }

    }

    private fun checkForCameraPermission() {
        try {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            // When permission is missing the system dialog opens and scanning waits for
            // onRequestPermissionsResult. When permission is already held, toggleViews switches
            // the scanner views right away.
            if (ContextCompat.checkSelfPermission(activity,
                            permissions[0])
                    != PackageManager.PERMISSION_GRANTED) {

                requestPermissions(permissions, requestCodeAskPermissions)

            } else {
                barcodeFallbackHelper.toggleViews(barcodeCallback)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == requestCodeAskPermissions) {
            try {
                // An empty grantResults, which happens when the request is interrupted, counts as
                // a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    barcodeFallbackHelper.startScanner(barcodeCallback)
                } else {
                    // A denial leaves the scanner off; a tap on the barcode placeholder asks again.
                    showToast("Camera permission denied")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
                // After a failure while starting the scanner, the permission check runs again,
                // which may start the scanner through toggleViews.
                checkForCameraPermission()
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    private fun setupToolbar() {
        tvToolbarTitle.text = getString(R.string.print_label)

        ivToolbarBack.setOnClickListener {
            onBackPressed()
        }
    }


    /**
     * Removes this fragment and hides the host's fragment container; the cast assumes the host is
     * a MainLandingActivity. The returned title is this screen's name.
     */
    override fun onBackPressed(): String {
        removeSelf(activity, this)
        (activity as MainLandingActivity).toggleFragmentContainerOff()
        return getString(R.string.print_label)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the ButterKnife bindings; any later access to a bound view would fail.
        unbinder.unbind()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    @Subscribe
    @Throws(IOException::class)
    fun onRetrofitSuccess(retrofitSuccessEvent: RetrofitSuccessEvent) {
        // Results from all Retrofit calls are posted on the same bus, so results with other tags
        // are dropped here.
        if (!retrofitSuccessEvent.tag.equals("LABEL_STREAM_DOWNLOAD", ignoreCase = true)) {
            return
        }
        when (retrofitSuccessEvent.tag) {
            "LABEL_STREAM_DOWNLOAD" -> {
                RiderUtils.removeLoader(activity)

                // The label PDF comes as the raw response body and is copied to a file before the
                // loader is dismissed.
                val responseBody: ResponseBody = retrofitSuccessEvent.response.body() as ResponseBody
                // The file name is built from the field's text, so the field must be cleared only
                // after this call; a null return means the write failed and no notification is
                // posted.
                val file = convertAndDownloadPdf(responseBody)
                file?.let { showDownloadNotification(file) }
                toggleButtons(false)
                etPrintLabelRefNo.setText("")
                RiderUtils.hideSoftKeyboard(activity, etPrintLabelRefNo)
            }
        }

    }

    @Subscribe
    fun onRetrofitError(retrofitErrorEvent: RetrofitErrorEvent) {
        if (!retrofitErrorEvent.tag.equals("LABEL_STREAM_DOWNLOAD", ignoreCase = true)) {
            return
        }
        when (retrofitErrorEvent.tag) {
            "LABEL_STREAM_DOWNLOAD" -> {
                RiderUtils.removeLoader(activity)
                val apiError = retrofitErrorEvent.apiError
                // The loader is removed and the error message shown, while the field keeps its
                // text so the rider can try printing again.
                showToast(apiError.message)
            }
        }
    }

    @Throws(IOException::class)
    private fun convertAndDownloadPdf(responseBody: ResponseBody): File? {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            val downloadPath = RiderUtils.getExternalStorageObject()
            // The file is named after the current field text, for example "Label_A12345678.pdf"; a
            // file that already has this name is overwritten when FileOutputStream opens it.
            val createdFile = File(downloadPath, "Label_${etPrintLabelRefNo.text.toString()}.pdf")
            val fileReader = ByteArray(4096)

            inputStream = responseBody.byteStream()
            outputStream = FileOutputStream(createdFile)

            // The body is copied in 4096-byte chunks until read returns -1 at end of stream, so
            // the whole PDF is never held in memory at once.
            while (true) {
                val read = inputStream.read(fileReader)
                if (read == -1) {
                    break
                }
                outputStream.write(fileReader, 0, read)
            }
            showToast(createdFile.name + " Downloaded Successfully")
            outputStream.flush()
            return createdFile
        } catch (e: Exception) {
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
            e.printStackTrace()
            return null
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
    }

    private fun showDownloadNotification(createdFile: File) {
        val intent = getImplicitIntent(createdFile)
        // Request code 0 is reused for every label, so FLAG_UPDATE_CURRENT puts this label's file
        // into the existing PendingIntent; FLAG_IMMUTABLE is the mutability flag Android 12 requires.
        val pIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The channel id matches the one registered in createNotificationChannel; on Android 8 and
        // above a notification on a channel that was never created is not shown.
        val mBuilder = NotificationCompat.Builder(activity, activity.getString(R.string.notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(createdFile.name).setContentText("Download Complete")
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pIntent)
                .setAutoCancel(true)
        val notificationManager = NotificationManagerCompat.from(activity)
        notificationManager.notify(notificationId, mBuilder.build())
    }

    private fun getImplicitIntent(createdFile: File): Intent {
        // The file is shared through a FileProvider content URI and not a file path, and the
        // read-permission grant lets the chosen viewer open it.
        val fileUri = FileProvider.getUriForFile(activity, "unique_authority", createdFile)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri, "application/pdf")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (fileUri != null) {
            intent.putExtra(Intent.EXTRA_STREAM, fileUri)
        }
        // The chooser wrapper lets the rider pick which app opens the PDF, even when a default
        // viewer is set.
        return Intent.createChooser(intent, "Open File With ")
    }

    private fun createNotificationChannel() {

        // Notification channels exist only from Android 8 (API 26); on older versions the
        // builder's channel id is ignored. Creating a channel that already exists again leaves it
        // as it is, so calling this on every view creation is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = activity.getString(R.string.notification_channel_id)
            val description = getString(R.string.notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(name, description, importance).apply {
                this.description = getString(R.string.notification_channel_for_attendance)
            }
            // Register the channel with the system
            val notificationManager: NotificationManager =
                    activity.getSystemService(NotificationManager::class.java)
            notificationManager.createNotificationChannel(channel)
        }
    }
}
