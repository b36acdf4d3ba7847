/*
 * Runs as a started Android service that pushes the app's offline queues to the server on a
 * background thread. There are three queues: pending rows in the transaction table, queued image
 * uploads in the POD transaction table, and event-log files marked ready for upload. startSyncing
 * sends each transaction to a handler chosen by its transactionType in mapOfTransactionMethods.
 * Each handler posts the row with a blocking Retrofit call and then deletes or keeps it based on
 * the server's answer; many handlers also queue follow-up image uploads through
 * createS3Transaction. After each pass, syncAgainIfNeededOrNumberOfRetries re-reads all three
 * queues and either starts another pass or ends the service with completion events, a local
 * broadcast and stopSelf. The companion flag isAlive tells other code whether a sync is running.
 */
package com.garlafen.dtdc.riderapp.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper
import com.garlafen.dtdc.riderapp.events.AppSettingsEvent
import com.garlafen.dtdc.riderapp.events.ConsignmentTransactionSyncComplete
import com.garlafen.dtdc.riderapp.events.DirectBookingSyncedEvent
import com.garlafen.dtdc.riderapp.events.DutyStatusChangeEvent
import com.garlafen.dtdc.riderapp.events.LogoutEvent
import com.garlafen.dtdc.riderapp.events.PickupTaskTransactionSyncComplete
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.SyncDirectBookingImage
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated
import com.garlafen.dtdc.riderapp.models.AddKMParams
import com.garlafen.dtdc.riderapp.models.AddKMResponse
import com.garlafen.dtdc.riderapp.models.AppUpdate
import com.garlafen.dtdc.riderapp.models.BookingTask
import com.garlafen.dtdc.riderapp.models.BulkArray
import com.garlafen.dtdc.riderapp.models.BulkPickupArray
import com.garlafen.dtdc.riderapp.models.CachedLocation
import com.garlafen.dtdc.riderapp.models.Consignment
import com.garlafen.dtdc.riderapp.models.EventFileGetURLModel
import com.garlafen.dtdc.riderapp.models.EventFileModel
import com.garlafen.dtdc.riderapp.models.EventFileObject
import com.garlafen.dtdc.riderapp.models.ImageURL
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteRequest
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteResponse
import com.garlafen.dtdc.riderapp.models.PODTransaction
import com.garlafen.dtdc.riderapp.models.PickupTask
import com.garlafen.dtdc.riderapp.models.PickupTaskConsignmentModel
import com.garlafen.dtdc.riderapp.models.PickupTaskModel
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostData
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostModel
import com.garlafen.dtdc.riderapp.models.PreparePRSPostModel
import com.garlafen.dtdc.riderapp.models.PreparePRSPostResponseModel
import com.garlafen.dtdc.riderapp.models.Transaction
import com.garlafen.dtdc.riderapp.models.UpdateAdHocPickupStatusPostResponseModel
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostResponseModel
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusResponseData
import com.garlafen.dtdc.riderapp.models.UpdatePickupTaskStatusPostModel
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostModel
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostResponseModel
import com.garlafen.dtdc.riderapp.models.admapimodels.ADMUniversalPostModel
import com.garlafen.dtdc.riderapp.models.directbookingresponsemodels.ConsignmentResponse
import com.garlafen.dtdc.riderapp.models.directbookingresponsemodels.CpdpDirectBookingResponse
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.NetworkReceiver
import com.garlafen.dtdc.riderapp.network.RetrofitErrorUtils.parseErrorResponse
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager.log
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager.reportNonFatalExceptions
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.RiderUtils.convertKmMetadataToKmObject
import com.garlafen.dtdc.riderapp.utils.RiderUtils.convertMetadataToPickupTaskListDataObject
import com.garlafen.dtdc.riderapp.utils.RiderUtils.convertMetadataToTaskListDataObject
import com.garlafen.dtdc.riderapp.utils.RiderUtils.convertMetadataToUpdatePickupStatusPostObject
import com.garlafen.dtdc.riderapp.utils.RiderUtils.convertMetadataToUpdateStatusPostObject
import com.garlafen.dtdc.riderapp.utils.RiderUtils.convertPickupToJSONObject
import com.garlafen.dtdc.riderapp.utils.RiderUtils.convertToJSONObject
import com.garlafen.dtdc.riderapp.utils.RiderUtils.createTarGZ
import com.garlafen.dtdc.riderapp.utils.RiderUtils.getSharedPrefEditor
import com.garlafen.dtdc.riderapp.utils.RiderUtils.getSharedPrefs
import com.garlafen.dtdc.riderapp.utils.RiderUtils.handleWrongTime
import com.garlafen.dtdc.riderapp.utils.RiderUtils.isAppIsInBackground
import com.garlafen.dtdc.riderapp.utils.RiderUtils.uploadFileToS3
import com.garlafen.dtdc.riderapp.utils.RiderUtils.uploadImageToS3
import com.garlafen.dtdc.riderapp.utils.image.ImageUtility
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Response
import java.io.File
import java.net.URL

/**
 * Clients cannot bind to this service. Work is started by onCreate, by onStartCommand and by
 * SyncDirectBookingImage events on the EventBus, and all network work runs on the thread held in
 * the thread field.
 */
class UploadDataService : Service() {
    /**
     * Set on the worker thread at the start of every pass. eventLog also creates it if it is still
     * null when an analytics event has to be logged.
     */
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Holds the service_key extra from the latest start intent. sendBroadcast echoes it back as
     * return_key, but only for the two values it recognises.
     */
    private var key: String? = null
    /**
     * The worker thread of the current pass. Every pass replaces it with a new Thread.
     * onStartCommand and onSyncDirectBookingimage start a pass only when this is null or has
     * finished.
     */
    private var thread: Thread? = null
    /**
     * Counts extra passes over the life of this service instance; nothing in this class ever
     * resets it. With maxRetries 3, the check numberOfRetries <= maxRetries passes at counts 0, 1,
     * 2 and 3. So while rows remain there are at most four extra passes, five in all.
     */
    private var numberOfRetries = 0
    private val maxRetries = 3
    private var intent: Intent? = null
    private val successCode = 200
    private val forbiddenErrorCode = 403
    /**
     * Maps transactionType strings to the handler that syncs them. initializeMap fills it at the
     * start of every pass. A type with no entry is skipped, and its row stays in the table and
     * keeps counting as pending in the retry check.
     */
    private val mapOfTransactionMethods: HashMap<String, (Transaction, DBHelper) -> Unit> = HashMap()

    /**
     * Returning null makes this a started-only service.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Registers on the EventBus so that onSyncDirectBookingimage receives events, marks the sync
     * as running and starts the first pass. The intent field is only assigned in onStartCommand,
     * which the platform calls after onCreate, so key is normally filled there rather than here.
     */
    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so registration is guarded by
        // isRegistered here and again inside the try block.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        try {
            if (intent != null) {
                key = intent!!.getStringExtra("service_key")
            }
            if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
            // Set before the worker starts, so code that checks isAlive sees the sync as running
            // at once.
            isAlive = true
            initializeSyncing()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Starts one pass on a new thread, because the execute() calls in the handlers block and
     * Android forbids network calls on the main thread. The retry check runs at the end of the
     * same thread and may call back here. Each later pass therefore runs on a thread started by
     * the previous one, and the field always points at the newest.
     */
    private fun initializeSyncing() {
        thread = Thread(Runnable {
            try {
                Log.e("hello", "Upload Data Service onCreate")
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
                // The order matters: the retry check has to see what this pass left in the tables.
                startSyncing()
                syncAgainIfNeededOrNumberOfRetries()
            } catch (e: Exception) {
                e.printStackTrace()
                reportNonFatalExceptions(e)
            }
        })
        thread!!.start()
    }

    /**
     * Decides whether to run another pass or shut down. It re-reads pending transactions, POD rows
     * and ready event files. Rows that were kept because of should_retry answers, network errors
     * or a missing handler keep the loop going until numberOfRetries runs past maxRetries.
     */
    private fun syncAgainIfNeededOrNumberOfRetries() {
        // Builds the clause where ready_for_upload = '1', the same filter startSyncing uses. Only
        // event files marked ready keep the service looping.
        val queryWhereEventFileObjectsReadyForUpload = StringBuilder()
        queryWhereEventFileObjectsReadyForUpload.append("where ").append("ready_for_upload")
            .append(" =  '").append(1).append("'")
        val dbHelper = DBHelper(this)

        val pendingTransactions: ArrayList<Transaction>? = dbHelper.getAllTransactions(null)
        val podTransactionItems: ArrayList<PODTransaction>? = dbHelper.getAllPodTransactions(null)
        val eventFileObjects: ArrayList<EventFileObject>? =
            dbHelper.getAllEventFileObjects(queryWhereEventFileObjectsReadyForUpload.toString())
        // A null list counts as empty. Example: 0 transactions, 2 POD rows and 0 event files with
        // numberOfRetries at 1 gives another pass and sets numberOfRetries to 2. If all three are
        // empty, or numberOfRetries has reached 4, the else branch ends the service.
        if (((pendingTransactions?.size ?: 0) != 0 || (podTransactionItems?.size ?: 0) != 0 || (eventFileObjects?.size ?: 0) != 0) && numberOfRetries <= maxRetries) {
            numberOfRetries += 1
            initializeSyncing()
        } else {
            // Cleared before the events and the broadcast go out, so receivers that react to them
            // already see no sync running.
            isAlive = false
            // These completion events are also posted in the middle of every pass. Here they mark
            // the final end of syncing.
            sendConsigmentsSyncCompleteEvent()
            sendPickupTasksSyncCompleteEvent()
            sendBroadcast()
            // Stopping the service leads to onDestroy, which unregisters from the EventBus.
            stopSelf()
        }
    }

    /**
     * Unregisters from the EventBus and clears isAlive. A worker thread that is still running is
     * not interrupted here.
     */
    override fun onDestroy() {
        try {
            Log.e("hello", "Upload data service onDestroy")
            EventBus.getDefault().unregister(this)
            isAlive = false
        } catch (e: Exception) {
            e.printStackTrace()
            reportNonFatalExceptions(e)
        }
        super.onDestroy()
    }

    /**
     * Stores the latest intent and its service_key, then starts a pass only if none is running. A
     * running pass is left alone; its end-of-pass check re-reads the tables, so rows queued in the
     * meantime still get synced.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        this.intent = intent
        key = intent?.getStringExtra("service_key")
        if (thread == null || !thread!!.isAlive) {
            initializeSyncing()
        }
        // START_STICKY asks the platform to recreate the service after the process is killed. The
        // recreated call can deliver a null intent, which leaves key null and sends the final
        // broadcast without return_key.
        return START_STICKY
    }

    /**
     * Any SyncDirectBookingImage event starts a pass if none is running; the event's contents are
     * not read. With EventBus's default thread mode, this runs on the thread that posted the
     * event, and the pass itself still runs on a new thread.
     */
    @Subscribe
    fun onSyncDirectBookingimage(event: SyncDirectBookingImage) {
        if (thread == null || !thread!!.isAlive) initializeSyncing()
    }

    /**
     * Tells the activity side that syncing finished, using a local broadcast with action
     * toActivity. return_key is added only when key is main_landing_refresh or
     * main_landing_logout. Any other key, or null, sends the broadcast without it.
     */
    private fun sendBroadcast() {
        val intent = Intent()
        if (key != null) when {
            key.equals("main_landing_refresh") -> {
                intent.putExtra("return_key", "main_landing_refresh")
            }
            key.equals("main_landing_logout") -> {
                intent.putExtra("return_key", "main_landing_logout")
            }
        }
        intent.action = ACTION_STRING_ACTIVITY
        LocalBroadcastManager.getInstance(RiderApplication.context).sendBroadcast(intent)
    }

    /**
     * One pass, in a fixed order: transactions, then POD image uploads, then event files.
     * Transaction handlers insert POD rows through createS3Transaction. Because POD rows are read
     * only after every transaction has been handled, those images are uploaded in the same pass.
     */
    private fun startSyncing() {
        // Refilling the map on each pass does no harm: put replaces the same keys with the same
        // handlers.
        initializeMap()
        val dbHelper: DBHelper = DBHelper(this)
        // Passing null reads every row. Rows added while the loop runs are not visited until the
        // next pass.
        val pendingTransactions: ArrayList<Transaction>? = dbHelper.getAllTransactions(null)

        // The !! expects DBHelper to return a list. A null throws, and initializeSyncing's catch
        // ends the pass.
        for (pt in pendingTransactions!!) {
            val method: ((Transaction, DBHelper) -> Unit)? =
                mapOfTransactionMethods[pt.transactionType]
            if (method != null) {
                // Handlers catch most errors themselves. An exception that escapes one, such as a
                // metadata parse failure before a handler's try block, ends the whole pass and
                // skips the remaining rows.
                method(pt, dbHelper)
            }
        }
        // Posted after the transaction stage and before image uploads, so subscribers hear about
        // task changes without waiting for the uploads.
        sendConsigmentsSyncCompleteEvent()
        sendPickupTasksSyncCompleteEvent()
        // Read now, so it includes image rows queued by the handlers above.
        val podTransformationItems: ArrayList<PODTransaction>? = dbHelper.getAllPodTransactions(null)
        for (podTransaction in podTransformationItems!!) {
            // Each upload runs on its own. A failure keeps that row for a later pass and does not
            // stop the loop.
            uploadPODData(podTransaction, dbHelper)
        }
        val queryWhereEventFileObjectsReadyForUpload = StringBuilder()
        // The same ready_for_upload filter as in the retry check, so both count the same set of
        // event files.
        queryWhereEventFileObjectsReadyForUpload.append("where ").append("ready_for_upload")
            .append(" =  '").append(1).append("'")
        val eventFileObjects: ArrayList<EventFileObject>? =
            dbHelper.getAllEventFileObjects(queryWhereEventFileObjectsReadyForUpload.toString())
        for (fileObject in eventFileObjects!!) {
            // Event files go last, after transaction and image work in this pass.
            processEventFile(fileObject, dbHelper)
        }
    }

    /**
     * Uploads one event log file. It asks the server for a signed upload URL keyed by the file's
     * timestamp, compresses the file with getGzipPath and sends the archive with uploadFileToS3.
     * On HTTP 200 it deletes both files and both table entries and records LAST_EVENT_UPLOAD_TIME.
     * When offline, the row is left for a later pass.
     */
    private fun processEventFile(eventFileObject: EventFileObject, dbHelper: DBHelper) {
        val eventsFile = File(eventFileObject.filePath)
        // If the file no longer exists, its row is neither uploaded nor deleted here.
        if (eventsFile.exists()) {
            if (eventFileObject.fileUploadReady == 1) {
                // Without a connection no request is made, and the row stays ready for upload.
                if (NetworkReceiver.isConnected) {
                    val eventFileGetURLModel = EventFileGetURLModel()
                    eventFileGetURLModel.timestamp = eventFileObject.timestamp
                    val getUrlCall = RiderApplication.riderService.getFileUploadURL(
                        HeaderGenerator.createHeaderMap(this@UploadDataService),
                        eventFileGetURLModel
                    )
                    var getUrlCreated = false
                    // A failed request returns at once and keeps the row, which still counts as
                    // pending in the retry check.
                    val response = try {
                        getUrlCall.execute()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        reportNonFatalExceptions(e)
                        return
                    }
                    // Runs the shared duty-status, force-update and logout checks before the body
                    // is read.
                    retrofitSuccessDuplicateFunctionality(response)
                    if (response.isSuccessful) {
                        // getUrlCreated is true only when the body's status equals OK exactly.
                        // This comparison is case-sensitive, unlike the equals(..., true) checks
                        // in the other handlers.
                        getUrlCreated = ((response.body() as EventFileModel).status != null
                                && (response.body() as EventFileModel).status == "OK")
                        if (getUrlCreated) {
                            val eventFileURLData = (response.body() as EventFileModel)
                                .eventFileURLData
                            val url = eventFileURLData.eventsUploadSignedURL
                            // A null or empty signed URL skips the upload and keeps the row.
                            if (!url.isNullOrEmpty()) {
                                // Starts at 0, so a failure before the upload call reports status
                                // code 0 to both error events.
                                var uploadReturnCode = 0
                                var fileUploaded = false
                                val filePath = eventFileObject.filePath
                                var gzipFilePath: String? = null
                                try {
                                    // getGzipPath returns the archive path even when compression
                                    // fails, and an empty string only when it throws. An empty
                                    // path counts as not uploaded.
                                    gzipFilePath =
                                        getGzipPath(
                                            filePath,
                                            dbHelper,
                                            eventFileObject.timestamp
                                        )
                                    if (!gzipFilePath.isNullOrEmpty()) {
                                        uploadReturnCode =
                                            uploadFileToS3(gzipFilePath, url)
                                        // Only HTTP 200 counts as success. Any other code is sent
                                        // to both analytics channels and the files are kept for
                                        // another try.
                                        if (uploadReturnCode != successCode) {
                                            pushS3ErrorEvent(
                                                uploadReturnCode,
                                                "Event file"
                                            )
                                            pushS3FirebaseEvent(
                                                uploadReturnCode,
                                                "Event file"
                                            )
                                            fileUploaded = false
                                        } else fileUploaded = true
                                    } else fileUploaded = false
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    pushS3ErrorEvent(
                                        uploadReturnCode,
                                        "Event file"
                                    )
                                    pushS3FirebaseEvent(
                                        uploadReturnCode,
                                        "Event file"
                                    )
                                    fileUploaded = false
                                }
                                // The source path and the archive path are both removed, from
                                // storage and from the event file table, so neither is picked up
                                // again.
                                if (fileUploaded) {
                                    try {
                                        ImageUtility.deleteFileFromStorage(filePath)
                                        ImageUtility.deleteFileFromStorage(gzipFilePath)
                                        dbHelper.deleteEventFileEntry(filePath, null)
                                        dbHelper.deleteEventFileEntry(gzipFilePath, null)
                                        // Records the time of the last successful event upload in
                                        // shared preferences under LAST_EVENT_UPLOAD_TIME.
                                        getSharedPrefEditor(this@UploadDataService)
                                            .putLong(
                                                "LAST_EVENT_UPLOAD_TIME",
                                                RiderUtils.getCurrentTimestampLong()
                                            ).apply()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    } else {
                        // The error body is consumed as a string here.
                        // retrofitSuccessDuplicateFunctionality only peeked at it, so it is still
                        // readable. Only a 403 whose reason is REQUEST_FORBIDDEN, compared
                        // ignoring case, drops the row; any other error leaves it for a retry.
                        val errStr = response.errorBody()!!
                            .string()
                        val errorResponse =
                            parseErrorResponse(errStr)
                        if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                                "REQUEST_FORBIDDEN",
                                true
                            )
                        ) {
                            dbHelper.deleteEventFileEntry(eventFileObject.filePath, null)
                        }
                    }
                }
            } else {
                // A row whose fileUploadReady is not 1 is deleted outright without uploading.
                dbHelper.deleteEventFileEntry(eventFileObject.filePath, null)
            }
        }
    }

    /**
     * Archives filepath with createTarGZ, using a target built from external storage, the Rider
     * folder and fileName, which callers pass as the event timestamp. Example: timestamp 42 passes
     * .../Rider/42 to createTarGZ and returns .../Rider/42.tar.gz. When createTarGZ reports
     * success, the source file is deleted and its entry updated with 1 and tar.gz.
     */
    private fun getGzipPath(
        filepath: String,
        dbHelper: DBHelper,
        fileName: Long
    ): String {
        return try {
            val gzipfilepath =
                RiderUtils.getExternalStorageObject().path + "/Rider/"
            if (createTarGZ(filepath, gzipfilepath + fileName)) {
                ImageUtility.deleteFileFromStorage(filepath)
                dbHelper.updateEventFileEntry(
                    filepath,
                    1,
                    "tar.gz"
                )
            }
            // The suffixed path is returned whether or not createTarGZ succeeded. The caller then
            // passes it to the upload, and a failed upload is reported as an S3 error.
            gzipfilepath + fileName + ".tar.gz"
        } catch (e: Exception) {
            // Any exception yields an empty string, which processEventFile treats as not uploaded.
            e.printStackTrace()
            ""
        }
    }

    /**
     * Uploads one queued image to its pre-signed fileURL with uploadImageToS3. HTTP 200 deletes
     * the row and the local file, and any other status reports the error and keeps the row. The
     * exception is a 403 with the delete_image_on_error preference on: then
     * sendNotificationForImageDelete asks the server whether the row can be dropped.
     */
    private fun uploadPODData(PODTransactionItem: PODTransaction?, dbHelper: DBHelper) {
        if (PODTransactionItem != null) {
            val filePath = PODTransactionItem.filePath
            val s3_photo_url = PODTransactionItem.fileURL
            val uploadType = PODTransactionItem.uploadType
            // Stays 0 when the file is missing or the upload is never reached. The error events
            // below then report code 0.
            var status = 0
            // True only for HTTP 200; this alone decides whether the row and file are removed.
            var shouldDelete: Boolean
            try {
                // The URL is built inside the try, so a malformed fileURL is caught here and the
                // row stays for a later pass.
                val url = URL(s3_photo_url)
                val fileObj = File(filePath)
                // A path that is missing or is a directory is not uploaded. The server is told
                // with reason file_not_exists, and status stays 0, so the failure branch below
                // also runs.
                if (fileObj.exists() && !fileObj.isDirectory) {
                    status = uploadImageToS3(
                        this@UploadDataService,
                        uploadType,
                        filePath,
                        url
                    )
                } else {
                    sendNotificationForImageDelete(
                        "file_not_exists",
                        PODTransactionItem,
                        dbHelper
                    )
                }
                // Any status other than 200, including 0 for a missing file, is reported to both
                // the analytics client and Firebase.
                if (status == successCode) {
                    shouldDelete = true
                } else {
                    pushS3ErrorEvent(status, uploadType)
                    pushS3FirebaseEvent(status, uploadType)
                    shouldDelete = false
                }
                try {
                    if (shouldDelete) {
                        // The row is removed before the file. If the file delete fails, the row is
                        // already gone and the file is simply left in storage.
                        dbHelper.deletePODTransaction(filePath)
                        ImageUtility.deleteFileFromStorage(filePath)
                    } else {
                        // Only a 403 combined with the delete_image_on_error preference triggers
                        // the server check. Every other failure keeps the row for the next pass.
                        if (status == forbiddenErrorCode && getSharedPrefs(RiderApplication.context).getBoolean(
                                "delete_image_on_error",
                                false
                            )
                        ) {
                            sendNotificationForImageDelete(
                                "s3_error_403",
                                PODTransactionItem,
                                dbHelper
                            )
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    reportNonFatalExceptions(exception)
                }
            } catch (e: Exception) {
                // Reached on a malformed URL or an upload exception. The error is reported with
                // the status reached so far, usually 0, and the row stays.
                e.printStackTrace()
                reportNonFatalExceptions(e)
                pushS3ErrorEvent(status, uploadType)
                pushS3FirebaseEvent(status, uploadType)
                Log.d("hello", "Exception aagayi")
            }
        }
    }

    /**
     * Reports an image that cannot be uploaded to the server, with its local path, URL, POD
     * reference, upload type and reason. If the server answers with status OK, compared ignoring
     * case, the POD row is deleted, along with the local file if it still exists. Nothing is sent
     * when offline. Thrown errors are posted as a RetrofitErrorEvent tagged
     * DELETE_IMAGE_ON_ERROR_TAG.
     */
    private fun sendNotificationForImageDelete(
        reasonMessage: String,
        PODTransactionItem: PODTransaction,
        dbHelper: DBHelper
    ) {
        val logS3ErrorDeleteRequest = LogS3ErrorDeleteRequest()
        logS3ErrorDeleteRequest.file_path = PODTransactionItem.filePath
        logS3ErrorDeleteRequest.file_url = PODTransactionItem.fileURL
        logS3ErrorDeleteRequest.pod_reference = PODTransactionItem.podReference
        logS3ErrorDeleteRequest.transaction_type = PODTransactionItem.uploadType
        logS3ErrorDeleteRequest.reason = reasonMessage
        if (NetworkReceiver.isConnected) {
            val headerMap =
                HeaderGenerator.createHeaderMap(this@UploadDataService)
            headerMap["request-user-id"] = getSharedPrefs(RiderApplication.context)
                .getString("USER_LOGIN_RIDER_ID", "")
            headerMap["request-access-token"] = getSharedPrefs(RiderApplication.context)
                .getString("ACCESS_TOKEN", "")
            try {
                val response = RiderApplication.riderService.getNewImageUploadURL(
                    HeaderGenerator.createHeaderMap(this@UploadDataService),
                    logS3ErrorDeleteRequest
                ).execute()
                // Runs the shared header and error checks before the body is read.
                retrofitSuccessDuplicateFunctionality(response)
                var delete = false
                if (response.isSuccessful) {
                    delete =
                        (response.body() as LogS3ErrorDeleteResponse).status != null && (response.body() as LogS3ErrorDeleteResponse).status.equals(
                            "OK",
                            true
                        )
                    if (delete) {
                        val logS3ErrorDeleteResponse =
                            response.body() as LogS3ErrorDeleteResponse
                        Log.d("hello", logS3ErrorDeleteResponse.toString())
                        // Both deletes are keyed by filePath, so a null path leaves the row in
                        // place.
                        if (PODTransactionItem.filePath != null) {
                            dbHelper.deletePODTransaction(PODTransactionItem.filePath)
                            val fileObj = File(PODTransactionItem.filePath)
                            // The file may already be missing, as in the file_not_exists case, so
                            // it is only deleted if it exists and is not a directory.
                            if (fileObj.exists() && !fileObj.isDirectory) {
                                ImageUtility.deleteFileFromStorage(
                                    PODTransactionItem.filePath
                                )
                            }
                        }
                    }
                } else {
                    // A non-success response only logs. The POD row stays and is retried on a
                    // later pass.
                    Log.d("SyncDataService", "Error on sending POD error notification sync")
                }
            } catch (ex: Exception) {
                val tag =
                    "DELETE_IMAGE_ON_ERROR_TAG"
                handleExecuteNetworkException(ex, tag)
            }
        }
    }

    /**
     * Pushes an S3 Upload Error event to the analytics client held by RiderApplication. It carries
     * the rider name and hub code when non-null, plus the rider ID, status code and upload type,
     * and it adds a log line to the crash reporter through log. The rider comes from the app-wide
     * DBHelper, not the instance passed through the pass.
     */
    private fun pushS3ErrorEvent(status: Int, uploadType: String) {
        try {
            val properties = HashMap<String, Any>()
            val rider = RiderApplication.getDbHelper()
                .getRider(null)
            if (rider.name != null) properties["Rider Name"] = rider.name
            properties["Rider ID"] = rider.id
            if (rider.hubCode != null) properties["Rider hub code"] =
                rider.hubCode
            properties["Error status code"] = status
            properties["Upload Type"] = uploadType
            RiderApplication.cleverTapAPI
                .pushEvent("S3 Upload Error", properties)
            //Add crashlytics logs
            val logMessage = "S3 error for $uploadType with error code $status"
            log(logMessage)
        } catch (e: Exception) {
            e.printStackTrace()
            reportNonFatalExceptions(e)
        }
    }

    /**
     * Sends the same data as pushS3ErrorEvent as a Firebase Analytics event named
     * upload_error_event, with snake_case keys, and writes the same crash-log line.
     */
    private fun pushS3FirebaseEvent(status: Int, uploadType: String) {
        try {
            val params = Bundle()
            val rider = RiderApplication.getDbHelper()
                .getRider(null)
            if (rider.name != null) params.putString(
                "rider_Name",
                rider.name
            )
            params.putString("rider_id", rider.id)
            if (rider.hubCode != null) params.putString(
                "rider_hub_code",
                rider.hubCode
            )
            params.putInt("error_status_code", status)
            params.putString("upload_type", uploadType)
            eventLog("upload_error_event", params)
            //Add crashlytics logs
            val logMessage = "S3 error for $uploadType with error code $status"
            log(logMessage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs through the Firebase instance made at the start of the pass. If the call comes before
     * that, it creates the instance lazily from the service context.
     */
    private fun eventLog(event: String, params: Bundle) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
        if (mFirebaseAnalytics != null) mFirebaseAnalytics!!.logEvent(event, params)
    }

    /**
     * Registers one handler per transaction type, 14 keys in all. Keys are case-sensitive and must
     * match exactly what is stored in the transaction table. For example, success and Failed both
     * go to syncPickedTransaction, while Delivered, Undelivered, pickup_completed and
     * not_picked_up all go to syncTransactionDelivered.
     */
    private fun initializeMap() {
        mapOfTransactionMethods["adm_arrived"] = ::syncADMArrivedTransaction

        val adhocPickedFunction = ::syncAdhocPickedTransaction
        mapOfTransactionMethods["adhoc_success"] = adhocPickedFunction

        mapOfTransactionMethods["direct_booking_success"] =
            ::syncDirectBookingTransaction


        mapOfTransactionMethods["km_reading"] =
            ::syncKMReadingTransaction


        val pickedFunction = ::syncPickedTransaction
        mapOfTransactionMethods["success"] = pickedFunction
        mapOfTransactionMethods["Failed"] = pickedFunction

        mapOfTransactionMethods["Acceptance_Scan"] =
            ::syncAcceptanceScanTransaction

        mapOfTransactionMethods["Acceptance_Task"] =
            ::syncAcceptanceTaskTransaction

        val deliveredFunction = ::syncTransactionDelivered
        mapOfTransactionMethods["Delivered"] = deliveredFunction
        mapOfTransactionMethods["Undelivered"] = deliveredFunction
        mapOfTransactionMethods["pickup_completed"] = deliveredFunction
        mapOfTransactionMethods["not_picked_up"] = deliveredFunction
        mapOfTransactionMethods["arrived_at_location"] =
            ::syncArrivedAtLocationTransaction
        mapOfTransactionMethods["adm_reset"] =
            ::syncADMResetTransaction
    }

    /**
     * Posts an ADM reset for every pickup task in the transaction's BulkPickupArray metadata,
     * using the current cached GPS location and each task's reset time. Each successful response
     * deletes the transaction whose ID the server echoes back and posts DirectBookingSyncedEvent.
     * Unsuccessful responses and exceptions are ignored, which leaves the row.
     */
    private fun syncADMResetTransaction(item: Transaction?, dbHelper: DBHelper) {
        val gson = Gson()
        val loc: CachedLocation? = GPSTrackerService.getCurrentCachedLocation(this)
        val myType =
            object : TypeToken<BulkPickupArray>() {}.type
        // Parsing runs outside any try block, so bad metadata throws out of the handler and ends
        // the current pass.
        val pickupArray =
            gson.fromJson<BulkPickupArray>(item!!.metaData, myType)
        for (pt in pickupArray.pickupTasks) {
            val opt = ADMUniversalPostModel()
            // The rider ID comes from the current login in shared preferences, not from the
            // transaction row, unlike the pickup and delivery handlers.
            opt.riderId =
                getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "")
            // This needs a cached location. With none, the row is left for a later pass.
            if (loc == null) return
            opt.lat = "" + loc.lat
            opt.lng = "" + loc.lng
            opt.taskId = pt.id
            opt.transactionId = pt.transaction_id
            // resetTime is sent as a whole-number string through toLong().
            opt.resetTime = (pt.resetTime).toLong().toString() + ""
            val call = RiderApplication.riderService.postADMResetTask(
                HeaderGenerator.createHeaderMap(applicationContext), opt
            )
            // Network and parse errors for a task are swallowed with no report, and the loop moves
            // on to the next task.
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    try {
                        // The row to delete is named by the server's response, not by the local
                        // transaction. The !! throws into the catch when the body is null.
                        dbHelper.deleteTransactionById(
                            response.body()!!.transactionId
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Posted on every successful response, even when the delete above threw.
                    EventBus.getDefault().post(DirectBookingSyncedEvent())
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Works like syncADMResetTransaction, but uses the arrival time and coordinates stored on each
     * task, so no current location is needed. The body is null-checked before the delete instead
     * of being force-unwrapped.
     */
    private fun syncArrivedAtLocationTransaction(item: Transaction?, dbHelper: DBHelper) {
        val gson = Gson()
        val myType =
            object : TypeToken<BulkPickupArray>() {}.type
        val pickupArray =
            gson.fromJson<BulkPickupArray>(item!!.metaData, myType)
        for (pt in pickupArray.pickupTasks) {
            val opt = ADMUniversalPostModel()
            opt.riderId =
                getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "")
            // Example: a stored arrivalTime whose whole-number value is 1234 is sent as the string
            // 1234.
            opt.arrivalTime = (pt.arrivalTime).toLong().toString() + ""
            opt.lat = pt.arrival_lat
            opt.lng = pt.arrival_lng
            opt.transactionId = pt.transaction_id
            opt.taskId = pt.id
            val call = RiderApplication.riderService.postArrivedAtLocation(
                HeaderGenerator.createHeaderMap(applicationContext), opt
            )
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    try {
                        val addAdmResponseModel =
                            response.body()
                        if (addAdmResponseModel != null) {
                            dbHelper.deleteTransactionById(
                                addAdmResponseModel.transactionId
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    EventBus.getDefault().post(DirectBookingSyncedEvent())
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Posts each task's arrival to postADMArrivedAtLocation with the current cached location.
     * Unlike the reset handler, a missing location still sends the request, without lat and lng.
     */
    private fun syncADMArrivedTransaction(item: Transaction?, dbHelper: DBHelper) {
        val gson = Gson()
        val loc: CachedLocation? = GPSTrackerService.getCurrentCachedLocation(this)
        val myType =
            object : TypeToken<BulkPickupArray>() {}.type
        val pickupArray =
            gson.fromJson<BulkPickupArray>(item!!.metaData, myType)
        for (pt in pickupArray.pickupTasks) {
            val opt = ADMUniversalPostModel()
            opt.riderId =
                getSharedPrefs(this).getString("USER_LOGIN_RIDER_ID", "")
            opt.arrivalTime = (pt.arrivalTime).toLong().toString() + ""
            if (loc != null) {
                opt.lat = "" + loc.lat
                opt.lng = "" + loc.lng
            }
            opt.transactionId = pt.transaction_id
            opt.taskId = pt.id
            val call = RiderApplication.riderService.postADMArrivedAtLocation(
                HeaderGenerator.createHeaderMap(applicationContext), opt
            )
            try {
                val response = call.execute()
                if (response.isSuccessful) {
                    try {
                        // As in the reset handler, the server-echoed transactionId chooses the row
                        // to delete.
                        dbHelper.deleteTransactionById(
                            response.body()!!.transactionId
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    EventBus.getDefault().post(DirectBookingSyncedEvent())
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Sends one direct booking, parsed as BookingTask from the metadata, to
     * postDirectBookingConsignments. It deletes the row based on the response's retry flag and
     * queues an address-label image upload for each consignment the server returns. Unsuccessful
     * responses and exceptions are swallowed, and the row stays.
     */
    private fun syncDirectBookingTransaction(item: Transaction?, dbHelper: DBHelper) {
        val gson = Gson()
        val pt = gson.fromJson(
            item!!.metaData,
            BookingTask::class.java
        )
        val call: Call<CpdpDirectBookingResponse?>? = RiderApplication.riderService
            .postDirectBookingConsignments(
                HeaderGenerator.createHeaderMap(applicationContext),
                pt
            )
        try {
            val response = call!!.execute()
            if (response.isSuccessful) {
                val bookingResponse = response.body()!!
                val updatedConsignmentsFromResponse: List<ConsignmentResponse>? =
                    bookingResponse.data.consignments
                // Net effect: the row is deleted by task ID exactly when shouldRetry is false.
                // Example: isSuccess true with shouldRetry false deletes it. shouldRetry true
                // keeps it whatever isSuccess says. isSuccess false with shouldRetry false deletes
                // it.
                if (bookingResponse.data.isSuccess || bookingResponse.data.isShouldRetry()) {
                    if (!bookingResponse.data.isShouldRetry()) {
                        dbHelper.deleteTransactionByReference(bookingResponse.data.taskId)
                    }
                } else {
                    dbHelper.deleteTransactionByReference(bookingResponse.data.taskId)
                }
                // Each returned consignment's addressLabelUrl is paired with the local image for
                // the same reference number and queued as an S3_DIRECT_BOOKING upload. This also
                // happens when the booking row was kept for a retry, so a second successful
                // response would queue the same image again.
                for (n in updatedConsignmentsFromResponse!!.indices) {
                    try {
                        // Only this transaction's own metadata is searched for the image path.
                        val filePath = givePathUrl(
                            listOf(item),
                            updatedConsignmentsFromResponse[n].referenceNumber
                        )
                        if (filePath != null) {
                            createS3Transaction(
                                dbHelper,
                                filePath,
                                updatedConsignmentsFromResponse[n].addressLabelUrl,
                                "S3_DIRECT_BOOKING",
                                updatedConsignmentsFromResponse[n].referenceNumber
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Posted for every successful HTTP response, whatever the booking outcome.
                EventBus.getDefault().post(DirectBookingSyncedEvent())
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Returns the imagePath of the first consignment, across the given transactions' BookingTask
     * metadata, whose reference_number matches referenceNumber ignoring case. Returns null when
     * nothing matches or the list is null, and the caller then queues nothing.
     */
    private fun givePathUrl(
        listOfTransactions: List<Transaction>?,
        referenceNumber: String
    ): String? {
        val gson = Gson()
        if (listOfTransactions == null) {
            return null
        }
        for (n in listOfTransactions.indices) {
            val bookingTask = gson.fromJson(
                listOfTransactions[n].metaData, BookingTask::class.java
            )
            for (m in bookingTask.consignments.indices) {
                if (bookingTask.consignments[m].reference_number.equals(
                        referenceNumber, true
                    )
                ) {
                    return bookingTask.consignments[m].imagePath
                }
            }
        }
        return null
    }

    /**
     * Sends an odometer reading from km_reading metadata. On OK it deletes the row and queues the
     * reading's photo for the signed URL in the response. A non-OK status without should-retry
     * deletes the row by the server's transaction ID, and a forbidden 403 deletes it by the local
     * ID. When offline, or on any other failure, the row stays.
     */
    private fun syncKMReadingTransaction(item: Transaction?, dbHelper: DBHelper) {
        var params: AddKMParams? = null
        try {
            // Errors here, including unparseable metadata, go to the outer catch and the row
            // stays.
            params = convertKmMetadataToKmObject(item!!.metaData)
            // The credentials stored on the transaction replace whatever the metadata held.
            params.accessToken = item.accessToken
            params.worker_id = item.workerId
            var kmAdded = false
            // Without a connection nothing is sent and the row stays.
            if (NetworkReceiver.isConnected) {
                if (params != null) {
                    val headerMap =
                        HeaderGenerator.createHeaderMap(this@UploadDataService)
                    // Both auth headers come from the transaction itself, so a reading queued
                    // under one login is sent with that login's credentials.
                    headerMap["request-user-id"] = params.worker_id
                    headerMap["request-access-token"] =
                        params.accessToken
                    try {
                        val response = RiderApplication.riderService.postKMReading(
                            headerMap, params
                        ).execute()
                        retrofitSuccessDuplicateFunctionality(response)
                        if (response.isSuccessful) {
                            try {
                                val kmResponse =
                                    response.body() as AddKMResponse
                                // OK is compared ignoring case. Any other status, or a null one,
                                // counts as not added.
                                kmAdded = (kmResponse.status != null
                                        && kmResponse.status.equals(
                                    "OK",
                                    true
                                ))
                                if (kmAdded) {
                                    Log.d(
                                        "hello",
                                        kmResponse.toString()
                                    )
                                    val tempUrl =
                                        kmResponse.data.image_signed_url
                                    val realPath = params.localPhotoPath
                                    // The row is deleted before the photo is queued. If queueing
                                    // fails, only the photo is lost.
                                    dbHelper.deleteTransactionById(
                                        params.transaction_id
                                    )
                                    // The POD reference is the params object's toString() followed
                                    // by a space and the reading value.
                                    val pathReferenceString =
                                        params.toString() + " " + params.reading

                                    // An empty or null local photo path queues nothing.
                                    if (realPath != null && realPath != "") {
                                        createS3Transaction(
                                            dbHelper,
                                            realPath,
                                            tempUrl,
                                            "S3_KM_READING_IMAGE",
                                            pathReferenceString
                                        )
                                    }
                                } else if (!kmResponse.isShouldRetry()) {
                                    // Deleted by the transaction ID the server returns. With
                                    // should-retry set, the row is kept.
                                    dbHelper.deleteTransactionById(
                                        kmResponse.data.transaction_id
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                reportNonFatalExceptions(e)
                            }
                        } else {
                            val errStr = response.errorBody()!!
                                .string()
                            val errorResponse =
                                parseErrorResponse(errStr)
                            // Only a 403 whose reason is REQUEST_FORBIDDEN, compared ignoring
                            // case, drops the reading. Other HTTP errors keep it for the next
                            // pass.
                            if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                                    "REQUEST_FORBIDDEN",
                                    true
                                )
                            ) {
                                dbHelper.deleteTransactionById(
                                    params.transaction_id
                                )
                            }
                        }
                    } catch (ex: Exception) {
                        val tag =
                            "ADD_KM"
                        // Request failures are posted as a RetrofitErrorEvent tagged ADD_KM, and
                        // the row stays.
                        handleExecuteNetworkException(ex, tag)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reportNonFatalExceptions(e)
        }
    }

    /**
     * Sends one adhoc pickup through updateAdHocPickupTaskStatus, using the credentials stored on
     * the transaction. The task is the one in the metadata whose id matches the transaction's
     * referenceNumber, compared ignoring case, and it is sent alone. Row handling depends on
     * data.isSuccess and should_retry. On every OK response, a proof-of-pickup photo is queued
     * when all its parts are present, and TaskListDataUpdated is posted.
     */
    private fun syncAdhocPickedTransaction(transaction: Transaction?, dbHelper: DBHelper) {
        var tempBulkArrayObject: BulkPickupArray? = null
        tempBulkArrayObject =
            convertMetadataToUpdatePickupStatusPostObject(transaction!!.metaData)
        val consignmentsFromTransactions = java.util.ArrayList<PickupTask?>()
        val riderId: String = transaction.workerId
        val accessToken: String = transaction.accessToken
        if (tempBulkArrayObject != null) {
            // If no task matches, an empty PickupTask is sent that carries only the reference
            // number as its id. If several match, the last one wins.
            var currentConsignment = PickupTask()
            for (consignment in tempBulkArrayObject.pickupTasks) {
                if (transaction.referenceNumber.equals(
                        consignment.id, true
                    )
                ) {
                    currentConsignment = consignment
                }
            }
            currentConsignment.id = transaction.referenceNumber
            consignmentsFromTransactions.add(currentConsignment)
        }
        // createNewBulkPickupArrayObject replaces the parsed task list with just this one task, so
        // buildPickupTaskModel reads it as pickupTasks[0].
        val bulkPickupArrayObject =
            createNewBulkPickupArrayObject(tempBulkArrayObject, consignmentsFromTransactions)
        if (bulkPickupArrayObject != null) {
            bulkPickupArrayObject.rider_id = riderId
        }
        if (bulkPickupArrayObject != null) {
            bulkPickupArrayObject.access_token = accessToken
        }
        // This wrapped model is used only to know which task IDs to delete on a forbidden error.
        // The request itself sends pickupTaskModel.
        val updatePickupTaskStatusPostModel =
            buildUpdatePickupTaskStatusPostModel(true, bulkPickupArrayObject)
        val pickupTaskModel =
            buildPickupTaskModel(true, bulkPickupArrayObject)
        val headerMap =
            HeaderGenerator.createHeaderMap(this@UploadDataService)
        headerMap["request-user-id"] = bulkPickupArrayObject?.rider_id
        headerMap["request-access-token"] =
            bulkPickupArrayObject?.access_token
        try {
            val response = RiderApplication.riderService.updateAdHocPickupTaskStatus(
                headerMap, pickupTaskModel
            ).execute()
            retrofitSuccessDuplicateFunctionality(response)
            if (response.isSuccessful) {
                try {
                    var updatePickupStatusPostResponseModel: UpdateAdHocPickupStatusPostResponseModel? =
                        null
                    updatePickupStatusPostResponseModel =
                        response.body() as UpdateAdHocPickupStatusPostResponseModel
                    Log.e(
                        "hello",
                        updatePickupStatusPostResponseModel.toString()
                    )
                    // A status other than OK, compared ignoring case, leaves the row and posts no
                    // event.
                    if (updatePickupStatusPostResponseModel.status != null && updatePickupStatusPostResponseModel.status.equals(
                            "OK",
                            true
                        )
                    ) {
                        // When data.isSuccess is true, every branch below ends by deleting the row
                        // by task_id.
                        if (updatePickupStatusPostResponseModel.data.isSuccess) {
                            try {
                                val updatePickupStatusResponseData =
                                    updatePickupStatusPostResponseModel.data
                                if (updatePickupStatusResponseData.isSuccess || updatePickupStatusResponseData.should_retry()) {
                                    if (!updatePickupStatusResponseData.isSuccess) {
                                        dbHelper.deleteTransactionByReference(
                                            updatePickupStatusResponseData.task_id
                                        )
                                    } else if (updatePickupStatusResponseData.isSuccess) {
                                        dbHelper.deleteTransactionByReference(
                                            updatePickupStatusResponseData.task_id
                                        )
                                    }
                                } else {
                                    dbHelper.deleteTransactionByReference(
                                        updatePickupStatusResponseData.task_id
                                    )
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                reportNonFatalExceptions(e)
                            }
                        } else {
                            // When data.isSuccess is false, the row is kept if should_retry is
                            // true and deleted by task_id otherwise.
                            if (updatePickupStatusPostResponseModel.data.isSuccess || updatePickupStatusPostResponseModel.data.should_retry()) {
                                // This is just a retry error
                            } else {
                                dbHelper.deleteTransactionByReference(
                                    (updatePickupStatusPostResponseModel.data as UpdatePickupStatusResponseData).task_id
                                )
                            }
                        }
                        // The photo is queued on every OK response, whatever data.isSuccess said,
                        // but only when the photo path, the reference number and the returned
                        // pocImage URL are all non-empty.
                        if (bulkPickupArrayObject != null) {
                            val pocImageResponse: UpdatePickupStatusResponseData =
                                updatePickupStatusPostResponseModel.data
                            val realPath = bulkPickupArrayObject.photoPath
                            val pathReferenceString =
                                transaction.referenceNumber
                            if (!realPath.isNullOrEmpty() && !pathReferenceString.isNullOrEmpty() && !pocImageResponse.pocImage.isNullOrEmpty()) {
                            createS3Transaction(
                                dbHelper,
                                realPath,
                                pocImageResponse.pocImage,
                                "S3_PROOF_OF_PICKUP_IMAGE",
                                pathReferenceString
                            )
                            }
                        }
                        val taskListDataUpdated =
                            TaskListDataUpdated()
                        EventBus.getDefault().post(taskListDataUpdated)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    reportNonFatalExceptions(e)
                }
            } else {
                val errStr = response.errorBody()!!
                    .string()
                val errorResponse =
                    parseErrorResponse(errStr)
                // A forbidden 403 deletes by reference for every task id in the wrapped model,
                // which here is the single task sent.
                if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                        "REQUEST_FORBIDDEN",
                        true
                    )
                ) {
                    if (updatePickupTaskStatusPostModel != null) {
                        for (nPickupTask in updatePickupTaskStatusPostModel.tasks) {
                            dbHelper.deleteTransactionByReference(
                                nPickupTask.id
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // Thrown request errors are posted as a RetrofitErrorEvent under this tag, and the row
            // stays.
            val tag =
                "UPDATE_TRANSACTION_STATUS_ADHOC_PICKEDUP_FAILED_TAG"
            handleExecuteNetworkException(ex, tag)
        }
    }

    /**
     * Selects the task in the same way as syncAdhocPickedTransaction, but with an exact,
     * case-sensitive id match. It then sends the task through updateADMPickupTaskStatus when the
     * show_adm_pickup preference is on, and updatePickupTaskStatus otherwise. Both paths pass
     * success on to updatePickedUpSuccess and drop the row on a REQUEST_FORBIDDEN 403. Nothing is
     * sent when the metadata does not parse into an object.
     */
    private fun syncPickedTransaction(transaction: Transaction?, dbHelper: DBHelper) {
        var tempBulkArrayObject: BulkPickupArray? = null
        tempBulkArrayObject =
            convertMetadataToUpdatePickupStatusPostObject(transaction!!.metaData)
        val consignmentsFromTransactions = ArrayList<PickupTask?>()
        val riderId: String = transaction.workerId
        val accessToken: String = transaction.accessToken
        if (tempBulkArrayObject != null) {
            var currentPickupTask = PickupTask()
            for (pickupTask in tempBulkArrayObject.pickupTasks) {
                if (transaction.referenceNumber == pickupTask.id) {
                    currentPickupTask = pickupTask
                }
            }
            currentPickupTask.id = transaction.referenceNumber
            consignmentsFromTransactions.add(currentPickupTask)
            // After this call the bulk object holds only the selected task, and
            // updatePickedUpSuccess later reads pickupTasks[0] from the same instance.
            val bulkPickupArrayObject =
                createNewBulkPickupArrayObject(
                    tempBulkArrayObject,
                    consignmentsFromTransactions
                )
            if (bulkPickupArrayObject != null) {
                bulkPickupArrayObject.rider_id = riderId
            }
            if (bulkPickupArrayObject != null) {
                bulkPickupArrayObject.access_token = accessToken
            }
            val updatePickupTaskStatusPostModel =
                buildUpdatePickupTaskStatusPostModel(false, bulkPickupArrayObject)
            val headerMap =
                HeaderGenerator.createHeaderMap(this@UploadDataService)
            // Auth headers come from the transaction's stored worker ID and access token.
            headerMap["request-user-id"] = bulkPickupArrayObject?.rider_id
            headerMap["request-access-token"] =
                bulkPickupArrayObject?.access_token

            // The same preference is read again in updatePickedUpSuccess to choose which ID to
            // delete by, so it must not change between the request and the response handling.
            if (getSharedPrefs(RiderApplication.context).getBoolean(
                    "show_adm_pickup",
                    false
                )
            ) {
                val tag =
                    "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG"
                try {
                    val response = RiderApplication.riderService.updateADMPickupTaskStatus(
                        headerMap, updatePickupTaskStatusPostModel
                    ).execute()
                    retrofitSuccessDuplicateFunctionality(response)
                    if (response.isSuccessful) {
                        updatePickedUpSuccess(response, dbHelper, tempBulkArrayObject)
                    } else {
                        val errStr = response.errorBody()!!
                            .string()
                        val errorResponse =
                            parseErrorResponse(errStr)
                        if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                                "REQUEST_FORBIDDEN",
                                true
                            )
                        ) {
                            if (updatePickupTaskStatusPostModel != null) {
                                for (nPickupTask in updatePickupTaskStatusPostModel.tasks) {
                                    dbHelper.deleteTransactionByReference(
                                        nPickupTask.id
                                    )
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    handleExecuteNetworkException(ex, tag)
                }
            } else {
                val tag =
                    "UPDATE_TRANSACTION_STATUS_PICKUP_FAILED_TAG"
                try {
                    val response = RiderApplication.riderService.updatePickupTaskStatus(
                        headerMap, updatePickupTaskStatusPostModel
                    ).execute()
                    retrofitSuccessDuplicateFunctionality(response)
                    if (response.isSuccessful) {
                        updatePickedUpSuccess(response, dbHelper, tempBulkArrayObject)
                    } else {
                        val errStr = response.errorBody()!!
                            .string()
                        val errorResponse =
                            parseErrorResponse(errStr)
                        if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                                "REQUEST_FORBIDDEN",
                                true
                            )
                        ) {
                            if (updatePickupTaskStatusPostModel != null) {
                                for (nPickupTask in updatePickupTaskStatusPostModel.tasks) {
                                    dbHelper.deleteTransactionByReference(
                                        nPickupTask.id
                                    )
                                }
                            }
                        }
                    }
                } catch (ex: Exception) {
                    handleExecuteNetworkException(ex, tag)
                }
            }
        }
    }

    /**
     * Only data[0].isSuccess chooses the branch. When it is true, each result row that succeeded,
     * or failed without should_retry, is deleted by reference: by transaction_id in ADM mode, by
     * task_id otherwise. A proof-of-pickup image is also queued for each result row, whatever its
     * outcome, using the first task's task_reference_number. A non-OK status returns without
     * posting TaskListDataUpdated.
     */
    private fun updatePickedUpSuccess(
        response: Response<*>, dbHelper: DBHelper, bulkArrayObject: BulkPickupArray?
    ) {
        try {
            var updatePickupPostResponseModel: UpdatePickupStatusPostResponseModel? = null
            updatePickupPostResponseModel =
                response.body() as UpdatePickupStatusPostResponseModel
            Log.e("hello", updatePickupPostResponseModel.toString())
            if (updatePickupPostResponseModel.status != null && updatePickupPostResponseModel.status.equals(
                    "OK",
                    true
                )
            ) {
                // Example: data = [success, failed with retry] deletes the first row, keeps the
                // second, and queues two image rows, one per result.
                if (updatePickupPostResponseModel.data[0].isSuccess) {
                    for (n in updatePickupPostResponseModel.data!!.indices) {
                        try {
                            if (!updatePickupPostResponseModel.data!![n].isSuccess && !updatePickupPostResponseModel.data!![n].should_retry()) {
                                if (getSharedPrefs(RiderApplication.context).getBoolean(
                                        "show_adm_pickup",
                                        false
                                    )
                                ) {
                                    dbHelper.deleteTransactionByReference(
                                        updatePickupPostResponseModel.data!![n].transaction_id
                                    )
                                } else {
                                    dbHelper.deleteTransactionByReference(
                                        updatePickupPostResponseModel.data!![n].task_id
                                    )
                                }
                            } else if (updatePickupPostResponseModel.data!![n].isSuccess) {
                                if (getSharedPrefs(RiderApplication.context).getBoolean(
                                        "show_adm_pickup",
                                        false
                                    )
                                ) {
                                    dbHelper.deleteTransactionByReference(
                                        updatePickupPostResponseModel.data!![n].transaction_id
                                    )
                                } else {
                                    dbHelper.deleteTransactionByReference(
                                        updatePickupPostResponseModel.data!![n].task_id
                                    )
                                }
                            }
                            if (bulkArrayObject != null) {
                                val pocImageResponse: UpdatePickupStatusResponseData =
                                    updatePickupPostResponseModel.data!![n]
                                val realPath = bulkArrayObject.photoPath
                                val pathReferenceString =
                                    bulkArrayObject.pickupTasks[0].task_reference_number
                                if (!realPath.isNullOrEmpty() && !pathReferenceString.isNullOrEmpty()) {
                                    createS3Transaction(
                                        dbHelper,
                                        realPath,
                                        pocImageResponse.pocImage,
                                        "S3_PROOF_OF_PICKUP_IMAGE",
                                        pathReferenceString
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            reportNonFatalExceptions(e)
                        }
                    }
                } else {
                    // When data[0] failed, everything is kept if it has should_retry set.
                    // Otherwise every result row is deleted by task_id, even in ADM mode.
                    if (updatePickupPostResponseModel.data!![0].isSuccess || updatePickupPostResponseModel.data!![0].should_retry()) {
                        // This is just a retry error
                    } else {
                        for (nItem in updatePickupPostResponseModel.data!!) {
                            dbHelper.deleteTransactionByReference(
                                nItem.task_id
                            )
                        }
                    }
                }
            } else {
                return
            }
            // Posted after either branch, but not after a non-OK status or an exception.
            val taskListDataUpdated =
                TaskListDataUpdated()
            EventBus.getDefault().post(taskListDataUpdated)
        } catch (e: Exception) {
            e.printStackTrace()
            reportNonFatalExceptions(e)
        }
    }

    /**
     * Replaces the given object's task list in place and returns the same instance, or null when
     * given null. Failures are reported, and the object is returned as it stood at that point.
     */
    private fun createNewBulkPickupArrayObject(
        currentBulkArrayObject: BulkPickupArray?,
        consignmentsFromTransactions: ArrayList<PickupTask?>?
    ): BulkPickupArray? {
        try {
            currentBulkArrayObject?.setPickupTaskList(consignmentsFromTransactions)
            val status: String? = currentBulkArrayObject?.status
            if (status != null) {
                when (status) {
                    "failed" -> currentBulkArrayObject?.status = "failed"
                    "success" -> currentBulkArrayObject?.status = "success"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reportNonFatalExceptions(e)
        }
        return currentBulkArrayObject
    }

    /**
     * Sends an accepted pickup task to postAllSelectedPickupTasks as a one-task PRS request, using
     * the transaction's credentials. Each result row that succeeded is deleted by the
     * server-returned transaction_id and refreshes the local pickup task when the server sends
     * task data. Failed rows are deleted unless the server says to retry.
     */
    private fun syncAcceptanceTaskTransaction(
        transaction: Transaction?,
        dbHelper: DBHelper
    ) {
        val tempTask: PickupTask =
            convertMetadataToPickupTaskListDataObject(transaction!!.metaData)
        // The id and credentials come from the transaction row and override whatever the metadata
        // held.
        tempTask.id = transaction.referenceNumber
        tempTask.riderId = transaction.workerId
        tempTask.accessToken = transaction.accessToken
        val prs = PreparePRSPostModel()
        prs.worker_id = tempTask.riderId
        prs.tasks = arrayListOf(tempTask)
        // Offline, nothing is sent and the row stays.
        if (NetworkReceiver.isConnected) {
            val headerMap =
                HeaderGenerator.createHeaderMap(this@UploadDataService)
            headerMap["request-user-id"] = tempTask.riderId
            headerMap["request-access-token"] =
                tempTask.accessToken
            try {
                var prsResponse: PreparePRSPostResponseModel? = null
                val response = RiderApplication.riderService.postAllSelectedPickupTasks(
                    headerMap, prs
                ).execute()
                retrofitSuccessDuplicateFunctionality(response)
                if (response.isSuccessful) {
                    try {
                        prsResponse = response.body()
                        // Only a status of OK, compared ignoring case, processes results. Any
                        // other status keeps every row.
                        if (prsResponse!!.status != null && prsResponse.status.equals(
                                "OK",
                                true
                            )
                        ) {
                            // Results are handled one by one, so an error on one row does not stop
                            // the others.
                            for (n in prsResponse.data.indices) {
                                try {
                                    if (prsResponse.data[n].success) {
                                        dbHelper.deleteTransactionById(
                                            prsResponse.data[n].transaction_id
                                        )
                                        if (prsResponse.data[n].isTask_data_present) {
                                            // Update entry and so this transaction won't be used anymore
                                            dbHelper.updatePickupTask(
                                                prsResponse.data[n].task_id,
                                                null,
                                                convertPickupToJSONObject(prsResponse.data[n].tasks),
                                                null,
                                                null,
                                                null,
                                                null,
                                                null,
                                                null
                                            )
                                        }
                                    } else if (!prsResponse.data[n].isShould_retry) {
                                        // DELETE this transaction
                                        dbHelper.deleteTransactionById(
                                            prsResponse.data[n].transaction_id
                                        )
                                    } else {
                                        // Leave it as it is
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    reportNonFatalExceptions(e)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        reportNonFatalExceptions(e)
                    }
                } else {
                    val errStr = response.errorBody()!!
                        .string()
                    val errorResponse =
                        parseErrorResponse(errStr)
                    // A forbidden 403 deletes by the local transactionId, because there are no
                    // result rows to read.
                    if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                            "REQUEST_FORBIDDEN",
                            true
                        )
                    ) {
                        dbHelper.deleteTransactionById(transaction.transactionId)
                    }
                }
            } catch (ex: Exception) {
                val tag =
                    "UPDATE_TRANSACTION_STATUS_ACCEPTED_TAG"
                // Thrown errors are posted under this tag, and the row stays for a later pass.
                handleExecuteNetworkException(ex, tag)
            }
        }
    }

    /**
     * Sends a delivery or pickup status update for one consignment, using the transaction's
     * credentials. One of three endpoints is chosen: SMS-synced rows use updateStatusThroughSMS.
     * With retail options on, reverse-type consignments use updateSinglePickupStatus. Everything
     * else uses updateStatus. Success goes to syncTransactionDeliveredSuccesss, and a
     * REQUEST_FORBIDDEN 403 deletes the row.
     */
    private fun syncTransactionDelivered(item: Transaction?, dbHelper: DBHelper) {
        var tempBulkArrayObject: BulkArray? = null
        tempBulkArrayObject = convertMetadataToUpdateStatusPostObject(item!!.metaData)
        val riderId: String = item.workerId
        val accessToken: String = item.accessToken
        // Any isSmsSynced value above zero picks the SMS endpoint below.
        val isUpdatedThroughSMS = (item.isSmsSynced > 0)
        val consignmentsFromTransactions = ArrayList<Consignment>()
        // The last matching consignment wins. If none matches, a blank Consignment carrying only
        // the reference number and transaction ID is sent.
        if (tempBulkArrayObject != null) {
            var currentConsignment = Consignment()
            for (consignment in tempBulkArrayObject.consignments) {
                if (item.referenceNumber == consignment.reference_number) {
                    currentConsignment = consignment
                }
            }
            currentConsignment.reference_number = item.referenceNumber
            currentConsignment.transaction_id = item.transactionId
            consignmentsFromTransactions.add(currentConsignment)
        } else {
            // Metadata that does not parse leaves the row untouched, with no request sent.
            return
        }
        // The bulk object now carries only this one consignment, so the response handler can read
        // consignments by index.
        val bulkArrayObject =
            createNewBulkArrayObject(tempBulkArrayObject, consignmentsFromTransactions)
        if (bulkArrayObject != null) {
            bulkArrayObject.rider_id = riderId
        }
        if (bulkArrayObject != null) {
            bulkArrayObject.access_token = accessToken
        }
        if (bulkArrayObject != null) {
            bulkArrayObject.isUpdatedThroughSMS = isUpdatedThroughSMS
        }
        val postModel = createPostJSONModel(bulkArrayObject)
        val headerMap =
            HeaderGenerator.createHeaderMap(this@UploadDataService)
        headerMap["request-user-id"] = bulkArrayObject.rider_id
        headerMap["request-access-token"] =
            bulkArrayObject.access_token
        if (bulkArrayObject.isUpdatedThroughSMS) {
            try {
                val response =
                    RiderApplication.riderService.updateStatusThroughSMS(headerMap, postModel)
                        .execute()
                retrofitSuccessDuplicateFunctionality(response)
                if (response.isSuccessful) {
                    syncTransactionDeliveredSuccesss(response, dbHelper, postModel)
                } else {
                    val errStr =
                        response.errorBody()!!.string()
                    val errorResponse =
                        parseErrorResponse(errStr)
                    if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                            "REQUEST_FORBIDDEN",
                            true
                        )
                    ) {
                        dbHelper.deleteTransactionById(item.transactionId)
                    }
                }
            } catch (ex: Exception) {
                val tag =
                    "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED"
                handleExecuteNetworkException(ex, tag)
            }
        } else {
            // With show_retail_options on, a first consignment whose consignment_type equals the
            // reverse_type string resource, ignoring case, goes to updateSinglePickupStatus and
            // returns. A null type, or any other type, falls through to updateStatus.
            if (getSharedPrefs(RiderApplication.context).getBoolean(
                    "show_retail_options",
                    false
                )
            ) {
                if (postModel.bulk_array[0].consignments[0].consignment_type != null) {
                    if (postModel.bulk_array[0].consignments[0].consignment_type.equals(
                            resources.getString(R.string.reverse_type),
                            true
                        )
                    ) {
                        try {
                            val response =
                                RiderApplication.riderService.updateSinglePickupStatus(
                                    headerMap,
                                    postModel
                                ).execute()
                            retrofitSuccessDuplicateFunctionality(response)
                            if (response.isSuccessful) {
                                syncTransactionDeliveredSuccesss(response, dbHelper, postModel)
                            } else {
                                val errStr =
                                    response.errorBody()!!.string()
                                val errorResponse = parseErrorResponse(errStr)
                                if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                                        "REQUEST_FORBIDDEN",
                                        true
                                    )
                                ) {
                                    dbHelper.deleteTransactionById(item.transactionId)
                                }
                            }
                        } catch (ex: Exception) {
                            val tag =
                                "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED"
                            handleExecuteNetworkException(ex, tag)
                        }
                        // Returning here stops reverse pickups from also being sent through
                        // updateStatus.
                        return
                    }
                }
            }
            try {
                val response =
                    RiderApplication.riderService.updateStatus(headerMap, postModel)
                        .execute()
                retrofitSuccessDuplicateFunctionality(response)
                if (response.isSuccessful) {
                    syncTransactionDeliveredSuccesss(response, dbHelper, postModel)
                } else {
                    val errStr =
                        response.errorBody()!!.string()
                    val errorResponse =
                        parseErrorResponse(errStr)
                    if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                            "REQUEST_FORBIDDEN",
                            true
                        )
                    ) {
                        dbHelper.deleteTransactionById(item.transactionId)
                    }
                }
            } catch (ex: Exception) {
                val tag =
                    "UPDATE_TRANSACTION_STATUS_DELIVERED_UNDELIVERED"
                handleExecuteNetworkException(ex, tag)
            }
        }
    }

    /**
     * Handles a successful HTTP response for a status update, reading only data[0]; this matches
     * the single bulk entry that createPostJSONModel sends. A status other than OK, or a null one,
     * returns without posting TaskListDataUpdated. Row deletions follow the per-consignment
     * success and should_retry strings, and image uploads are queued when at least one consignment
     * succeeded.
     */
    private fun syncTransactionDeliveredSuccesss(
        response: Response<*>,
        dbHelper: DBHelper,
        postModel: UpdateStatusPostModel
    ) {
        try {
            var status: UpdateStatusPostResponseModel? = null
            status = response.body() as UpdateStatusPostResponseModel
            Log.e("hello", status.toString())
            if (status.status == null) return
            if (status.status.equals("OK", true)) {
                val consignmentsFromTransactions = ArrayList<Consignment>()
                // success and should_retry are compared as the strings true and false, and the
                // comparison is case-sensitive.
                if (status.data[0].success == "true") {
                    for (n in status.data[0].consignment_result!!.indices) {
                        try {
                            // A consignment that failed with should_retry false, or that
                            // succeeded, is deleted by transaction_id. A failed one with retry set
                            // stays.
                            if (status.data[0].consignment_result!![n].success == "false" && status.data[0].consignment_result!![n].should_retry == "false") {
                                // This consignment needs to be deleted
                                dbHelper.deleteTransactionById(
                                    status.data[0].consignment_result!![n].transaction_id
                                )
                            } else if (status.data[0].consignment_result!![n].success == "true") {
                                // This consignment needs to be deleted
                                consignmentsFromTransactions.add(postModel.bulk_array[0].consignments[n])
                                dbHelper.deleteTransactionById(
                                    status.data[0].consignment_result!![n].transaction_id
                                )
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            reportNonFatalExceptions(e)
                        }
                    }
                    // Images are queued only if at least one consignment succeeded. All of them
                    // use bulk_array[0]'s local paths and the single image_url object.
                    if (consignmentsFromTransactions.size > 0) {
                        val responseImageItem: ImageURL =
                            status.data[0].image_url!!
                        val signedImageURL: String? =
                            responseImageItem.signature_image
                        val pocImageURL: String? =
                            status.data[0].image_url!!.poc_image
                        val kycImageURL: String? =
                            status.data[0].image_url!!.kyc_image

                        val drsImageURL: String? =
                            status.data[0].image_url!!.drs_image

                        val premiseImageURL: String? =
                            status.data[0].image_url!!.premise_image

                        val realPath =
                            postModel.bulk_array[0].photoPath
                        val realPathForSignatureImage =
                            postModel.bulk_array[0].signaturePath

                        val realPathForKycImage: String? =
                            postModel.bulk_array[0].kycPhotoPath

                        val realPathForDRSImage: String? =
                            postModel.bulk_array[0].drsImagePath

                        val realPathForPremiseImage: String? =
                            postModel.bulk_array[0].premiseImagePath

                        val pathReferenceStringForPODImage =
                            postModel.bulk_array[0].consignments[0].reference_number
                        // Example: a posted bulk with consignments R1 and R2 gives the reference
                        // BULK (R1), while a single consignment R1 gives just R1.
                        var consgCountPrefix: String? = ""
                        if (postModel.bulk_array[0].consignments.size > 1) {
                            consgCountPrefix = "BULK ($pathReferenceStringForPODImage)"
                        } else {
                            consgCountPrefix = pathReferenceStringForPODImage
                        }

                        // The POD photo and the signature are queued whenever their local path
                        // exists. Their URLs are force-unwrapped, so a null URL throws into the
                        // catch below, and the image types after it are not queued.
                        if (!realPath.isNullOrEmpty()) {
                            createS3Transaction(
                                dbHelper,
                                realPath,
                                pocImageURL!!,
                                "S3_POD_IMAGE",
                                consgCountPrefix!!
                            )
                        }

                        // KYC, DRS and premise images need both a returned URL and a local path.
                        if (!kycImageURL.isNullOrEmpty()) {
                            if(!realPathForKycImage.isNullOrEmpty())
                                {
                                    createS3Transaction(
                                        dbHelper,
                                        realPathForKycImage,
                                        kycImageURL,
                                        "S3_KYC_IMAGE",
                                        consgCountPrefix!!
                                    )
                                }
                        }

                        if(!realPathForSignatureImage.isNullOrEmpty())
                        {
                            createS3Transaction(dbHelper,realPathForSignatureImage, signedImageURL!!,"S3_SIGNATURE_IMAGE",consgCountPrefix!!)
                        }

                        if (!drsImageURL.isNullOrEmpty()) {
                            if(!realPathForDRSImage.isNullOrEmpty())
                            {
                                createS3Transaction(
                                    dbHelper,
                                    realPathForDRSImage,
                                    drsImageURL,
                                    "S3_DRS_IMAGE",
                                    consgCountPrefix!!
                                )
                            }
                        }
                        if (!premiseImageURL.isNullOrEmpty()) {
                            if(!realPathForPremiseImage.isNullOrEmpty())
                            {
                                createS3Transaction(
                                    dbHelper,
                                    realPathForPremiseImage,
                                    premiseImageURL,
                                    "S3_PREMISE_IMAGE",
                                    consgCountPrefix!!
                                )
                            }
                        }
                    }
                } else if (status.data[0].success == "false" && !status.data[0].should_retry()) {
                    for (n in status.data[0].consignment_result!!.indices) {
                        dbHelper.deleteTransactionById(
                            status.data[0].consignment_result!![n].transaction_id
                        )
                    }
                }
            } else {
                return
            }
            // Posted after either branch of an OK response.
            val taskListDataUpdated =
                TaskListDataUpdated()
            EventBus.getDefault().post(taskListDataUpdated)
        } catch (e: Exception) {
            e.printStackTrace()
            reportNonFatalExceptions(e)
        }
    }

    /**
     * Queues an image upload by inserting a POD row with the local file path, the signed URL, the
     * upload type and a reference; uploadPODData reads these rows later in the same pass. Insert
     * failures are reported as non-fatal and swallowed.
     */
    private fun createS3Transaction(
        dbHelper: DBHelper,
        file: String,
        urlString: String,
        s3_Photo: String,
        podReference: String
    ) {
        try {
            dbHelper.insertPODTransaction(
                file, urlString, s3_Photo, podReference
            )
        } catch (e: Exception) {
            e.printStackTrace()
            reportNonFatalExceptions(e)
        }
    }

    /**
     * Puts the consignment list on the bulk object in place and returns it. When the status is
     * attempted and the first consignment is marked retained, is_retained is set to true; this
     * method never sets it back to false.
     */
    private fun createNewBulkArrayObject(
        currentBulkArrayObject: BulkArray,
        consignmentsFromTransactions: java.util.ArrayList<Consignment>
    ): BulkArray {
        try {
            currentBulkArrayObject.consignments = consignmentsFromTransactions
            val status: String? = currentBulkArrayObject.status
            if (status != null) {
                when (status) {
                    "pickup_completed" -> currentBulkArrayObject.status = "pickup_completed"
                    "not_picked_up" -> currentBulkArrayObject.status = "not_picked_up"
                    "attempted" -> {
                        currentBulkArrayObject.status = "attempted"
                        if (consignmentsFromTransactions.size > 0 && consignmentsFromTransactions[0].is_retained != null) {
                            if (consignmentsFromTransactions[0].is_retained == true) {
                                currentBulkArrayObject.is_retained = true
                            }
                        }
                    }
                    "delivered" -> currentBulkArrayObject.status = "delivered"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            reportNonFatalExceptions(e)
        }
        return currentBulkArrayObject
    }

    /**
     * Wraps one BulkArray as the only bulk_array entry, together with its rider and trip IDs.
     * syncTransactionDeliveredSuccesss relies on this single entry by reading bulk_array[0].
     */
    private fun createPostJSONModel(bulkObject: BulkArray): UpdateStatusPostModel {
        val arr: ArrayList<BulkArray> = java.util.ArrayList()
        val statusPostModel = UpdateStatusPostModel()
        try {
            arr.add(bulkObject)
            statusPostModel.worker_id = bulkObject.rider_id
            statusPostModel.trip_id = bulkObject.trip_id
            statusPostModel.setBulk_array(arr)
        } catch (e: Exception) {
            e.printStackTrace()
            reportNonFatalExceptions(e)
        }
        return statusPostModel
    }

    /**
     * Wraps the single task model from buildPickupTaskModel in a one-element tasks list.
     */
    private fun buildUpdatePickupTaskStatusPostModel(
        isAdhocPickup: Boolean,
        bulkArrayObject: BulkPickupArray?
    ): UpdatePickupTaskStatusPostModel {
        val updatePickupTaskStatusPostModel =
            UpdatePickupTaskStatusPostModel()
        val tasks = ArrayList<PickupTaskModel>()
        tasks.add(buildPickupTaskModel(isAdhocPickup, bulkArrayObject))
        updatePickupTaskStatusPostModel.tasks = tasks
        return updatePickupTaskStatusPostModel
    }

    /**
     * Flattens pickupTasks[0] into the request model, adding the bulk object's timestamp, location
     * and capture time. Tasks after the first are ignored. A null object, a null task list or an
     * empty one all give an empty PickupTaskModel.
     */
    private fun buildPickupTaskModel(
        isADhocPickup: Boolean,
        bulkArrayObject: BulkPickupArray?
    ): PickupTaskModel {
        val pickupTaskModel = PickupTaskModel()
        if (bulkArrayObject != null && bulkArrayObject.pickupTasks != null && bulkArrayObject.pickupTasks.size != 0) {
            val pickupTask = bulkArrayObject.pickupTasks[0]
            pickupTaskModel.timestamp = bulkArrayObject.timestamp
            pickupTaskModel.transaction_id = pickupTask.transaction_id
            pickupTaskModel.status = pickupTask.status
            pickupTaskModel.id = pickupTask.id
            // customer_id is left out when the skip_customer_selection preference is on.
            if (!getSharedPrefs(RiderApplication.context).getBoolean(
                    "skip_customer_selection",
                    false
                )
            ) pickupTaskModel.customer_id =
                pickupTask.customer_id
            pickupTaskModel.address_line_1 =
                pickupTask.location_address_line_1
            pickupTaskModel.address_line_2 =
                pickupTask.location_address_line_2
            pickupTaskModel.pincode = pickupTask.location_pincode
            pickupTaskModel.lat = bulkArrayObject.lat
            pickupTaskModel.lng = bulkArrayObject.lng
            pickupTaskModel.consignment_count = pickupTask.consignmentCount
            pickupTaskModel.failure_reason = pickupTask.failureReason
            pickupTaskModel.failure_reason_id = pickupTask.failureReasonId
            pickupTaskModel.location_captured_at = bulkArrayObject.location_captured_at
            pickupTaskModel.setADM(pickupTask.isADM)
            pickupTaskModel.setArrival_time(pickupTask.arrivalTime)
            pickupTaskModel.setArrival_lat(pickupTask.arrival_lat)
            pickupTaskModel.setArrival_lng(pickupTask.arrival_lng)
            pickupTaskModel.setPickup_start_time(pickupTask.pickupStartTime)
            pickupTaskModel.consignment_count = pickupTask.consignmentCount
            pickupTaskModel.failure_reason_id = pickupTask.failureReasonId
            pickupTaskModel.failure_reason = pickupTask.failureReason
            pickupTaskModel.setLoad_type(pickupTask.load_type)
            pickupTaskModel.setBookingScanType(pickupTask.bookingScanType)
            // Each consignment is copied into a request consignment model. A null consignment list
            // leaves the model's consignments unset.
            if (pickupTask.consignments != null) {
                val connignments: java.util.ArrayList<PickupTaskConsignmentModel> =
                    java.util.ArrayList()
                for (consigment in pickupTask.consignments) {
                    val pickupTaskConsignmentModel = PickupTaskConsignmentModel()
                    pickupTaskConsignmentModel.ebooking_number = consigment.ebooking_number
                    pickupTaskConsignmentModel.reference_number = consigment.reference_number
                    pickupTaskConsignmentModel.deliverylocation = consigment.deliverylocation
                    pickupTaskConsignmentModel.num_pieces = consigment.num_pieces
                    // For HYPERLOCAL pickups, compared ignoring case, every consignment gets the
                    // task's weight rather than its own.
                    if (pickupTask.pickup_type != null && pickupTask.pickup_type.equals(
                            "HYPERLOCAL",
                            true
                        )
                    ) {
                        pickupTaskConsignmentModel.weight = pickupTask.weight
                    }
                    connignments.add(pickupTaskConsignmentModel)
                }
                pickupTaskModel.consignments = connignments
            }
            return pickupTaskModel
        }
        return PickupTaskModel()
    }

    /**
     * Sends a scanned consignment to postAllSelectedConsignments as a one-item DRS request, using
     * the transaction's credentials. Result rows are handled like syncAcceptanceTaskTransaction's,
     * but by reference_number and consignment data. After an OK response, TaskListDataUpdated is
     * posted.
     */
    private fun syncAcceptanceScanTransaction(
        transaction: Transaction?, dbHelper: DBHelper
    ) {
        // Parsing happens before the try block, so bad metadata throws out of the handler and ends
        // the pass.
        val consignmentItem: Consignment = convertMetadataToTaskListDataObject(transaction!!.metaData)
        val prs = PrepareDRSPostData()
        prs.transaction_id = consignmentItem.transaction_id
        prs.reference_number = transaction.referenceNumber
        prs.scan_time = consignmentItem.scan_time
        prs.accessToken = transaction.accessToken
        prs.riderId = transaction.workerId
        prs.delivery_time_slot = consignmentItem.delivery_time_slot
        val postData = PrepareDRSPostModel()
        postData.worker_id = prs.riderId
        postData.consignments = arrayListOf(prs)
        if (NetworkReceiver.isConnected) {
            val headerMap =
                HeaderGenerator.createHeaderMap(this@UploadDataService)
            headerMap["request-user-id"] = prs.riderId
            headerMap["request-access-token"] =
                prs.accessToken
            try {
                val response =
                    RiderApplication.riderService.postAllSelectedConsignments(headerMap, postData)
                        .execute()
                retrofitSuccessDuplicateFunctionality(response)
                if (response.isSuccessful) {
                    try {
                        val drsResponse = response.body()
                        if (drsResponse!!.status != null && drsResponse.status.equals(
                                "OK",
                                true
                            )
                        ) {
                            for (n in drsResponse.data!!.indices) {
                                try {
                                    if (drsResponse.data!![n].success) {
                                        dbHelper.deleteTransactionById(
                                            drsResponse.data!![n].transaction_id
                                        )
                                        // When the server returns consignment data, the local
                                        // consignment row matching reference_number is rewritten
                                        // with it.
                                        if (drsResponse.data!![n].isConsignment_data_present) {
                                            // Update entry and so this transaction won't be used anymore
                                            dbHelper.updateConsignment(
                                                drsResponse.data!![n].reference_number,
                                                null,
                                                convertToJSONObject(drsResponse.data!![n].consignment_data),
                                                null,
                                                null,
                                                null,
                                                null
                                            )
                                        }
                                    } else if (!drsResponse.data!![n].isShould_retry) {
                                        // DELETE
                                        dbHelper.deleteTransactionById(
                                            drsResponse.data!![n].transaction_id
                                        )
                                    } else {
                                        // Leave it as it is
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    reportNonFatalExceptions(e)
                                }
                            }
                            // Posted once after all result rows have been processed, and only for
                            // an OK status.
                            val taskListDataUpdated =
                                TaskListDataUpdated()
                            EventBus.getDefault().post(taskListDataUpdated)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        reportNonFatalExceptions(e)
                    }
                } else {
                    val errStr = response.errorBody()!!
                        .string()
                    val errorResponse =
                        parseErrorResponse(errStr)
                    if (errorResponse != null && errorResponse.statusCode == 403 && errorResponse.reason.equals(
                            "REQUEST_FORBIDDEN",
                            true
                        )
                    ) {
                        // A forbidden 403 deletes by the local transactionId.
                        dbHelper.deleteTransactionById(transaction.transactionId)
                    }
                }
            } catch (ex: Exception) {
                val tag =
                    "UPDATE_TRANSACTION_STATUS_SCANNED"
                handleExecuteNetworkException(ex, tag)
            }
        }
    }

    /**
     * Turns a thrown request error into an Error with code -1 and the exception message. It posts
     * that as a RetrofitErrorEvent under the caller's tag and reports the exception as non-fatal.
     */
    private fun handleExecuteNetworkException(ex: Exception, tag: String) {
        val errObj =
            com.garlafen.dtdc.riderapp.models.Error(-1, ex.message)
        EventBus.getDefault().post(RetrofitErrorEvent(errObj, tag))
        ex.printStackTrace()
        reportNonFatalExceptions(ex)
    }

    /**
     * Shared checks after a response. On success, it compares the x-duty-status header with the
     * SHIFT_ONLINE preference. On an error, it parses the error body for the force-update,
     * wrong-time and 401 cases.
     */
    private fun retrofitSuccessDuplicateFunctionality(response: Response<*>) {
        val eventBus = EventBus.getDefault()
        if (response.isSuccessful) {
            val currentDutyStatus = response.headers()["x-duty-status"]
            val sharedPrefsStatus = getSharedPrefs(RiderApplication.context).getBoolean(
                "SHIFT_ONLINE",
                false
            )
            Log.d(
                "hello",
                "current status :$sharedPrefsStatus from header : $currentDutyStatus"
            )
            // A mismatch in either direction is acted on: a false header while the app thinks it
            // is online, or a true header while it thinks it is offline. In the background, only
            // API_RESPONSE_DUTY_SWITCH is set for later. In the foreground, a
            // DutyStatusChangeEvent with the header's value is posted, if anything subscribes.
            // Example: SHIFT_ONLINE true with header FALSE posts DutyStatusChangeEvent(false).
            if (currentDutyStatus != null && sharedPrefsStatus && currentDutyStatus.equals(
                    "false",
                    true
                )
            ) {
                if (isAppIsInBackground(RiderApplication.context)) {
                    getSharedPrefEditor(RiderApplication.context)
                        .putBoolean(
                            "API_RESPONSE_DUTY_SWITCH", true
                        ).apply()
                } else {
                    if (eventBus.hasSubscriberForEvent(
                            DutyStatusChangeEvent::class.java
                        )
                    ) {
                        eventBus.post(DutyStatusChangeEvent(false))
                    }
                }
            } else if (!sharedPrefsStatus && currentDutyStatus != null && currentDutyStatus.equals(
                    "true",
                    true
                )
            ) {
                if (isAppIsInBackground(RiderApplication.context)) {
                    getSharedPrefEditor(RiderApplication.context)
                        .putBoolean(
                            "API_RESPONSE_DUTY_SWITCH", true
                        ).apply()
                } else {
                    if (eventBus.hasSubscriberForEvent(
                            DutyStatusChangeEvent::class.java
                        )
                    ) {
                        eventBus.post(DutyStatusChangeEvent(true))
                    }
                }
            }
        } else {
            //403 force update check code
            try {
                // Peeking reads a copy of the buffered body, so the caller can still read
                // errorBody() afterwards.
                val errStr = response.errorBody()!!
                    .source().peek().readUtf8()
                val errorResponse =
                    parseErrorResponse(errStr)
                // This peeks at the error body without consuming it, so callers can read
                // errorBody() again afterwards for their own 403 checks.
                if (errorResponse.statusCode == 403 && errorResponse.reason != null && errorResponse.reason.equals(
                        "FORCE_UPDATE",
                        true
                    )
                ) {
                    // A force update is raised as a sticky AppSettingsEvent, so a subscriber that
                    // registers later still receives it.
                    val appUpdate = AppUpdate()
                    appUpdate.update_type = "FORCE_UPDATE"
                    appUpdate.message = errorResponse.message
                    appUpdate.link = errorResponse.app_link
                    appUpdate.app_link_side_load = errorResponse.app_link_side_load
                    appUpdate.latest_version_code = errorResponse.latest_version_code
                    appUpdate.min_supported_version_code = errorResponse.min_supported_version_code
                    val appUpdated = AppSettingsEvent()
                    appUpdated.isShowOptionalUpdate = true
                    appUpdated.appUpdate = appUpdate
                    EventBus.getDefault().postSticky(appUpdated)
                    Log.d("hello", "found 403, let's show the force update popup")
                } else if (errorResponse.statusCode == 403 && errorResponse.reason != null && errorResponse.reason.equals(
                        "WRONG_TIME",
                        true
                    )
                ) {
                    // A WRONG_TIME 403 is passed on to handleWrongTime with the app context.
                    handleWrongTime(errorResponse, RiderApplication.context)
                    Log.d("hello", "found 403, let's show wrong time popup")
                } else if (errorResponse.statusCode == 401) {
                        // A 401 logs the rider out. In the background it sets
                        // APP_ERROR_FORCED_LOGOUT for later; in the foreground it posts
                        // LogoutEvent if anything subscribes. In both cases background services
                        // are stopped.
                        if (isAppIsInBackground(RiderApplication.context)) {
                            getSharedPrefEditor(RiderApplication.context)
                                .putBoolean(
                                    "APP_ERROR_FORCED_LOGOUT",
                                    true
                                ).apply()
                        } else {
                            if (eventBus.hasSubscriberForEvent(LogoutEvent::class.java)) {
                                eventBus.post(
                                    LogoutEvent(
                                        true,
                                        RiderApplication.context
                                    )
                                )
                            }
                        }
                        RiderUtils.stopBackgroundServices(RiderApplication.context)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                reportNonFatalExceptions(e)
            }
        }
    }

    /**
     * Tells subscribers that a round of consignment transaction syncing has ended. It is posted
     * mid-pass and again when the service stops.
     */
    private fun sendConsigmentsSyncCompleteEvent() {
        val consignmentTransactionSyncComplete =
            ConsignmentTransactionSyncComplete.newInstance()
        EventBus.getDefault().post(consignmentTransactionSyncComplete)
    }

    /**
     * The pickup-task counterpart of sendConsigmentsSyncCompleteEvent, posted at the same two
     * points.
     */
    private fun sendPickupTasksSyncCompleteEvent() {
        val pickupTaskTransactionSyncComplete =
            PickupTaskTransactionSyncComplete.newInstance()
        EventBus.getDefault().post(pickupTaskTransactionSyncComplete)
    }

    companion object {
        /**
         * Process-wide flag: true from onCreate until the last pass ends or onDestroy runs.
         */
        var isAlive = false
        /**
         * Action of the completion broadcast sent by sendBroadcast; receivers must register for
         * this exact string.
         */
        private const val ACTION_STRING_ACTIVITY = "toActivity"
    }
}
