/*
 * Uploads queued pickup records from the local transaction table to the rider service and deletes
 * the rows the server has settled. doWork runs three passes in a fixed order. Acceptance rows are
 * posted in one batch. Status rows ('success' or 'Failed') are grouped by bulk id, and the first
 * task of the first group is sent. Ad hoc success rows are grouped the same way and sent one group
 * after another. Each request takes its user id and access token from the first queued row, and
 * rows are deleted on success, on a failure the server marks as not to retry, or on a 403; any
 * other outcome leaves them for a later run.
 */
package com.garlafen.dtdc.riderapp.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.garlafen.dtdc.riderapp.RiderApplication;
import com.garlafen.dtdc.riderapp.db_helpers.DBHelper;
import com.garlafen.dtdc.riderapp.events.TaskListDataUpdated;
import com.garlafen.dtdc.riderapp.models.BulkPickupArray;
import com.garlafen.dtdc.riderapp.models.PickupConsignment;
import com.garlafen.dtdc.riderapp.models.PickupTask;
import com.garlafen.dtdc.riderapp.models.PickupTaskConsignmentModel;
import com.garlafen.dtdc.riderapp.models.PickupTaskModel;
import com.garlafen.dtdc.riderapp.models.PostPickupTaskResponsePRS;
import com.garlafen.dtdc.riderapp.models.PreparePRSPostModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSPostResponseModel;
import com.garlafen.dtdc.riderapp.models.Transaction;
import com.garlafen.dtdc.riderapp.models.UpdateAdHocPickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusResponseData;
import com.garlafen.dtdc.riderapp.models.UpdatePickupTaskStatusPostModel;
import com.garlafen.dtdc.riderapp.network.HeaderGenerator;
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls;
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager;
import com.garlafen.dtdc.riderapp.utils.RiderUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class PickupWorker extends Worker {
    /**
     * Database helper taken from the application object; every query and delete in this worker
     * goes through it.
     */
    private DBHelper mDbHelper;

    public PickupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        mDbHelper = RiderApplication.getDbHelper();
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.e("pickup-work", "started");
        StringBuilder builder = new StringBuilder();
        // Selects only acceptance rows; the status and ad hoc passes read their rows later with
        // their own filters.
        builder.append("where ").append("transaction_type").append(" =  '").append("Acceptance_Task").append("'");
        ArrayList<Transaction> list = mDbHelper.getAllTransactions(builder.toString());
        builder.setLength(0);
        // Pending acceptances are sent first; the status-update queue follows in the same run, and
        // a task's status waits only while that task's own acceptance is still queued.
        if (list.size() > 0) {
            ArrayList<PickupTask> arrayList = new ArrayList<>();
            // A row whose metadata can't be converted is reported and left out of the request, but
            // it stays in the transaction list, so a 403 below still deletes it.
            for(Transaction transaction : list){
                try {
                    PickupTask pickupTask = RiderUtils.convertMetadataToPickupTaskListDataObject(transaction.getMetaData());
                    // The reference number becomes the task id, and the row's worker id and token
                    // travel with the task, because the request headers later read them from the
                    // first task.
                    pickupTask.setId(transaction.getReferenceNumber());
                    pickupTask.setRiderId(transaction.getWorkerId());
                    pickupTask.setAccessToken(transaction.getAccessToken());
                    arrayList.add(pickupTask);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
            sendPickupScannedUpdate(arrayList, list);
        }
        sendPickupFailedStatusUpdate();
        sendAdHocPickupFailedStatusUpdate();
        // Success is returned even when a pass failed, so WorkManager does not retry; unsent rows
        // simply remain in the table.
        return Result.success();
    }

    /**
     * Posts every parsed acceptance in one request, so all tasks are sent under the first task's
     * rider id and token.
     */
    private void sendPickupScannedUpdate(ArrayList<PickupTask> list, ArrayList<Transaction> transactionList) {
        try {
            Log.e("pickup-Uploading", "started");
            PreparePRSPostModel preparePRSPostModel = new PreparePRSPostModel();
            preparePRSPostModel.setWorker_id(list.get(0).getRiderId());
            preparePRSPostModel.setTasks(list);
            Map<String, String> map = HeaderGenerator.createHeaderMap(getApplicationContext());
            // Without a header map nothing is sent and the rows stay queued.
            if (map == null) return;
            map.put("request-user-id", list.get(0).getRiderId());
            map.put("request-access-token", list.get(0).getAccessToken());
            Call<PreparePRSPostResponseModel> requestToPreparePRSPost = RiderApplication.riderService.postAllSelectedPickupTasks(map,
                    preparePRSPostModel);
            Response<PreparePRSPostResponseModel> loginResponse = requestToPreparePRSPost.execute();
            if (loginResponse.isSuccessful()) {
                RetrofitNetworkCalls.handleSuccess(loginResponse, getApplicationContext());
                // Rows are removed item by item in handlePRSSuccess, not here, so the items the
                // server asks to retry survive.
                handlePRSSuccess(loginResponse);
            } else {
                RetrofitNetworkCalls.handleError(loginResponse, getApplicationContext());
                // A 403 deletes every acceptance row read in this run, including any whose
                // metadata failed to parse; other error codes and thrown exceptions keep the rows.
                if(loginResponse.code() == 403){
                    for (Transaction transaction : transactionList) {
                        mDbHelper.deleteTransactionById(transaction.getTransactionId());
                    }
                }
            }
        }  catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Settles each acceptance by the transaction id echoed in the response. Example: items
     * {success}, {failed, retry} and {failed, no retry} delete the first and third rows and keep
     * the second.
     */
    private void handlePRSSuccess(Response<PreparePRSPostResponseModel> loginResponse) {
        PreparePRSPostResponseModel responseModel = loginResponse.body();
        if (responseModel == null) return;
        if (responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("OK")) {
            List<PostPickupTaskResponsePRS> responseList = responseModel.getData();
            for (PostPickupTaskResponsePRS prs : responseList) {
                // Each item has its own try, so one bad entry doesn't stop the rest from being
                // settled.
                try {
                    if (prs.getSuccess()) {
                        mDbHelper.deleteTransactionById(prs.getTransaction_id());
                        // When the server returns task data, the stored pickup task is overwritten
                        // with it as JSON; the other update arguments are passed as null.
                        if (prs.isTask_data_present()) {
                            mDbHelper.updatePickupTask(prs.getTask_id(), null, RiderUtils.convertPickupToJSONObject(prs.getTasks()), null, null, null, null, null, null);
                        }
                    } else if (!prs.isShould_retry()) {
                        mDbHelper.deleteTransactionById(prs.getTransaction_id());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                }
            }
        }
    }

    /**
     * Gathers the status rows of the rider's org one bulk id at a time, and rebuilds each group's
     * stored request body with only the rows that may be sent now.
     */
    private void sendPickupFailedStatusUpdate() {
        try {
            //get all successful and failed transactions,
            //create objects for them and send updates
            StringBuilder builder = new StringBuilder();
            // getRider(null) must return a rider; a null one throws here, and the catch below ends
            // the pass before any request is made.
            builder.append("where (").append("transaction_type").append(" =  '").append("success").append("' OR ").append("transaction_type").append(" =  '").append("Failed").append("') AND ").append("org_id").append(" = '").append(mDbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkList = mDbHelper.getAllBulkIds(builder.toString());
            builder.setLength(0);
            if (bulkList.size() > 0) {
                ArrayList<BulkPickupArray> newBulkArray = new ArrayList<>();
                for(String bulkId : bulkList){
                    builder.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (");
                    builder.append("transaction_type").append(" =  '").append("success").append("' OR ").append("transaction_type").append(" =  '").append("Failed").append("')");
                    ArrayList<Transaction> transactions = mDbHelper.getAllTransactions(builder.toString());
                    builder.setLength(0);
                    if(transactions.size() > 0) {
                        // Only the first row's metadata is parsed, and its task list supplies the
                        // data for every row of the group.
                        BulkPickupArray object = RiderUtils.convertMetadataToUpdatePickupStatusPostObject(transactions.get(0).getMetaData());
                        if (object == null) continue;
                        ArrayList<PickupTask> tempList = new ArrayList<>();
                        // The whole group is sent with the first row's worker id and token.
                        String workerId = transactions.get(0).getWorkerId();
                        String accessToken = transactions.get(0).getAccessToken();
                        for (Transaction transaction : transactions) {
                            // When the first row's metadata cannot be parsed, the group is
                            // skipped above and its rows stay, while the other groups are
                            // still sent. A task whose acceptance is still queued is held back.
                            if (mDbHelper.transactionExists(transaction.getReferenceNumber(), "Acceptance_Task")) continue;
                            if (object != null) {
                                List<PickupTask> pickupTask = object.getPickupTasks();
                                PickupTask tempTask = new PickupTask();
                                // The last task whose id equals the row's reference number wins;
                                // with no match, a blank PickupTask carrying only the id is sent.
                                // Example: rows R1 and R2 against stored tasks [R2] give a blank
                                // task for R1 and the stored task for R2.
                                for (PickupTask task : pickupTask) {
                                    if (transaction.getReferenceNumber().equals(task.getId())){
                                        tempTask = task;
                                    }
                                }
                                tempTask.setId(transaction.getReferenceNumber());
                                tempList.add(tempTask);
                            }
                        }
                        // If every row of the group is held back, the group is dropped from this
                        // run instead of being sent with an empty task list.
                        if (tempList.isEmpty()) continue;
                        BulkPickupArray bulkArray = createNewBulkPickupArrayObject(object, tempList);
                        bulkArray.setRider_id(workerId);
                        bulkArray.setAccess_token(accessToken);
                        newBulkArray.add(bulkArray);
                    }
                }
                updatePickupTasks(newBulkArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sends only the first group, and only its first task goes into the request. After a
     * successful response the first group is removed and no further group is sent in this call.
     * After a 403 its rows are deleted and the method recurses on the rest. Any other error stops
     * here and leaves everything queued.
     */
    private void updatePickupTasks(ArrayList<BulkPickupArray> list) throws IOException {
        if (list.size() > 0) {
            UpdatePickupTaskStatusPostModel taskStatusPostModel = buildUpdatePickupTaskStatusPostModel(false, list, null);
            Map<String, String> map = HeaderGenerator.createHeaderMap(getApplicationContext());
            if (map == null) return;
            map.put("request-user-id", list.get(0).getRider_id());
            map.put("request-access-token", list.get(0).getAccess_token());
            Call<UpdatePickupStatusPostResponseModel> requestToSendRiderPickupAcceptance = RiderApplication.riderService.updatePickupTaskStatus(map,
                    taskStatusPostModel);
            Response<UpdatePickupStatusPostResponseModel> adhocPickupStatusPostResponseModelResponse = requestToSendRiderPickupAcceptance.execute();
            if (adhocPickupStatusPostResponseModelResponse.isSuccessful()) {
                RetrofitNetworkCalls.handleSuccess(adhocPickupStatusPostResponseModelResponse, getApplicationContext());
                handlePickupTaskSuccess(adhocPickupStatusPostResponseModelResponse);
                list.remove(0);
            } else {
                RetrofitNetworkCalls.handleError(adhocPickupStatusPostResponseModelResponse, getApplicationContext());
                if (adhocPickupStatusPostResponseModelResponse.code() == 403 && taskStatusPostModel != null){
                    for(PickupTaskModel pickupTaskModel : taskStatusPostModel.getTasks()){
                        // Rows are deleted by the task's reference number, the same id used in the
                        // request.
                        mDbHelper.deleteTransactionByReference(pickupTaskModel.getId());
                    }
                    list.remove(0);
                    updatePickupTasks(list);
                }
            }
        }
    }

    /**
     * Settles status rows by task id. When the first item succeeded, each item is judged on its
     * own: success or a no-retry failure deletes it, and a retryable failure keeps it. When the
     * first item failed without retry, every returned task id is deleted whatever its own flags; a
     * retryable first failure deletes nothing.
     */
    private void handlePickupTaskSuccess(Response<UpdatePickupStatusPostResponseModel> loginResponse) {
        UpdatePickupStatusPostResponseModel responseModel = loginResponse.body();
        if (responseModel == null) return;
        if (responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("OK")) {
            List<UpdatePickupStatusResponseData> list = responseModel.getData();
            // An empty data list throws here; the exception passes through updatePickupTasks to
            // the catch in sendPickupFailedStatusUpdate, and no event is posted.
            if (list.get(0).isSuccess()) {
                List<UpdatePickupStatusResponseData> responseList = responseModel.getData();
                for (int i = 0; i < responseList.size(); i++) {
                    try {
                        if (responseList.get(i).isSuccess()){
                            mDbHelper.deleteTransactionByReference(responseList.get(i).getTask_id());
                        } else {
                            if (responseList.get(i).should_retry() == false){
                                mDbHelper.deleteTransactionByReference(responseList.get(i).getTask_id());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                }
            } else {
                if(responseModel.getData().get(0).isSuccess() == false && responseModel.getData().get(0).should_retry() == false){
                    for (UpdatePickupStatusResponseData data : responseModel.getData()) {
                        mDbHelper.deleteTransactionByReference(data.getTask_id());
                    }
                }
            }
            // Posted for every OK response, even when nothing was deleted, so subscribers to
            // TaskListDataUpdated are notified.
            TaskListDataUpdated updated = new TaskListDataUpdated();
            EventBus.getDefault().post(updated);
        }
    }

    /**
     * Handles one ad hoc response, which carries a single data item, then moves the queue on: the
     * first group is removed and updateAdHocPickupTasks is called on the rest. The catch moves on
     * the same way, so a null body or bad data skips that group instead of halting the pass, and
     * the group's rows stay in the table.
     */
    private void handleAdhocPickupTaskSuccess(Response<UpdateAdHocPickupStatusPostResponseModel> loginResponse, ArrayList<BulkPickupArray> list) {
        try {
            UpdateAdHocPickupStatusPostResponseModel responseModel = loginResponse.body();
            // A null body throws here and lands in the catch below.
            Log.e("hello", responseModel.toString());
            if (responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase("OK")) {
                if (responseModel.getData().isSuccess()) {
                    UpdatePickupStatusResponseData updatePickupStatusResponseData = responseModel.getData();
                    try {
                        if (updatePickupStatusResponseData.isSuccess()){
                            mDbHelper.deleteTransactionByReference(updatePickupStatusResponseData.getTask_id());
                        }else {
                            if (updatePickupStatusResponseData.should_retry() == false){
                                mDbHelper.deleteTransactionByReference(updatePickupStatusResponseData.getTask_id());
                            }
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                        FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
                    }
                } else {
                    if(responseModel.getData().isSuccess() == false && responseModel.getData().should_retry() == false){
                        UpdatePickupStatusResponseData data = responseModel.getData();
                        mDbHelper.deleteTransactionByReference(data.getTask_id());
                    }
                }
                TaskListDataUpdated updated = new TaskListDataUpdated();
                EventBus.getDefault().post(updated);
            }
            if (list != null && list.size() > 0){
                list.remove(0);
            }
            // This recursion, together with the 403 path in updateAdHocPickupTasks, walks the list
            // one group per call, so stack depth grows with the number of groups.
            updateAdHocPickupTasks(list);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
            if (list != null && list.size() > 0){
                list.remove(0);
            }
            updateAdHocPickupTasks(list);
        }
    }

    /**
     * Replaces the parsed task list with the filtered one and returns the same object it was
     * given. The switch writes back the value it read, so the status does not change; a null
     * status makes the switch throw, which is caught, and the object still comes back with its new
     * list.
     */
    private BulkPickupArray createNewBulkPickupArrayObject(BulkPickupArray object, ArrayList<PickupTask> arrayList) {
        try {
            object.setPickupTaskList(arrayList);
            String status = object.getStatus();
            switch (status) {
                    case "success":
                        object.setStatus("success");
                        break;
                    case "failed":
                        object.setStatus("failed");
                        break;
                    default:
                        break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
        return object;
    }

    /**
     * Wraps a single PickupTaskModel in the task list, so the post body never carries more than
     * one task.
     */
    private UpdatePickupTaskStatusPostModel buildUpdatePickupTaskStatusPostModel(boolean isAdHocRequest, ArrayList<BulkPickupArray> oldPickupTaskList, ArrayList<BulkPickupArray> newPickupTaskList) {
        UpdatePickupTaskStatusPostModel postModel = new UpdatePickupTaskStatusPostModel();
        List<PickupTaskModel> list = new ArrayList<>();
        PickupTaskModel pickupTaskModel = buildPickupTaskModel(isAdHocRequest, oldPickupTaskList, newPickupTaskList);
        list.add(pickupTaskModel);
        postModel.setTasks(list);
        return postModel;
    }

    /**
     * Maps the first task of the first group to the request model. Timestamp, coordinates and
     * capture time come from the group, and the rest comes from the task; isAdHocRequest only
     * chooses which list to read. The chosen list and its first task list must be non-empty, or
     * get(0) throws.
     */
    private PickupTaskModel buildPickupTaskModel(boolean isAdHocRequest, ArrayList<BulkPickupArray> oldPickupTaskList, ArrayList<BulkPickupArray> newPickupTaskList) {
        BulkPickupArray arrayObject;
        PickupTask object;
        if (isAdHocRequest) {
            arrayObject = newPickupTaskList.get(0);
            object = newPickupTaskList.get(0).getPickupTasks().get(0);
        }else{
            arrayObject = oldPickupTaskList.get(0);
            object = oldPickupTaskList.get(0).getPickupTasks().get(0);
        }
        PickupTaskModel taskModel = new PickupTaskModel();
        taskModel.setTimestamp(arrayObject.getTimestamp());
        taskModel.setTransaction_id(object.getTransaction_id());
        taskModel.setStatus(object.getStatus());
        taskModel.setId(object.getId());
        taskModel.setCustomer_id(object.getCustomer_id());
        taskModel.setAddress_line_1(object.getLocation_address_line_1());
        taskModel.setAddress_line_2(object.getLocation_address_line_2());
        taskModel.setPincode(object.getLocation_pincode());
        taskModel.setLat(arrayObject.getLat());
        taskModel.setLng(arrayObject.getLng());
        taskModel.setConsignment_count(object.getConsignmentCount());
        taskModel.setFailure_reason(object.getFailureReason());
        taskModel.setFailure_reason_id(object.getFailureReasonId());
        taskModel.setLocation_captured_at(arrayObject.getLocation_captured_at());
        // Consignments are copied field by field only when present; otherwise the model's
        // consignment list is left unset.
        if (object.getConsignments() != null) {
            List<PickupTaskConsignmentModel> consignments = new ArrayList<>();
            for (PickupConsignment consignment : object.getConsignments()) {
                PickupTaskConsignmentModel taskConsignmentModel = new PickupTaskConsignmentModel();
                taskConsignmentModel.setEbooking_number(consignment.getEbooking_number());
                taskConsignmentModel.setReference_number(consignment.getReference_number());
                taskConsignmentModel.setDeliverylocation(consignment.getDeliverylocation());
                taskConsignmentModel.setNum_pieces(consignment.getNum_pieces());
                consignments.add(taskConsignmentModel);
            }
            taskModel.setConsignments(consignments);
        }
        return taskModel;
    }

    /**
     * Works like the status pass, but for 'adhoc_success' rows: there is no pending-acceptance
     * check, ids match ignoring case, and a group is never dropped as empty because each of its
     * rows adds a task.
     */
    private void sendAdHocPickupFailedStatusUpdate() {
        try {
            Log.e("adhoc-uploading", "started");
            //get all ad hoc successful transactions,
            //create objects for them and send updates
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.setLength(0);
            strBuilder.append("where ").append("transaction_type").append(" =  '").append("adhoc_success").append("' AND ").append("org_id").append(" = '").append(mDbHelper.getRider(null).getOrg_id()).append("'");
            ArrayList<String> bulkList = mDbHelper.getAllBulkIds(strBuilder.toString());
            strBuilder.setLength(0);
            if (bulkList.size() > 0) {
                ArrayList<BulkPickupArray> newBulkArray = new ArrayList<>();
                for (String bulkId : bulkList) {
                    strBuilder.append("where (").append("bulk_id").append(" = '").append(bulkId).append("') AND (");
                    strBuilder.append("transaction_type").append(" =  '").append("adhoc_success").append("')");
                    ArrayList<Transaction> list = mDbHelper.getAllTransactions(strBuilder.toString());
                    strBuilder.setLength(0);
                    if (list.size() > 0) {
                        BulkPickupArray object = RiderUtils.convertMetadataToUpdatePickupStatusPostObject(list.get(0).getMetaData());
                        if (object == null) continue;
                        ArrayList<PickupTask> tempList = new ArrayList<>();
                        String workerId = list.get(0).getWorkerId();
                        String accessToken = list.get(0).getAccessToken();
                        for (Transaction transaction : list) {
                            if (object != null) {
                                List<PickupTask> pickupTask = object.getPickupTasks();
                                PickupTask tempTask = new PickupTask();
                                for (PickupTask task : pickupTask) {
                                    if (transaction.getReferenceNumber().equalsIgnoreCase(task.getId())){
                                        tempTask = task;
                                    }
                                }
                                tempTask.setId(transaction.getReferenceNumber());
                                tempList.add(tempTask);
                            }
                        }
                        BulkPickupArray bulkArray = createNewBulkPickupArrayObject(object, tempList);
                        bulkArray.setRider_id(workerId);
                        bulkArray.setAccess_token(accessToken);
                        newBulkArray.add(bulkArray);
                    }
                }
                // The groups are then sent one per request, in list order.
                updateAdHocPickupTasks(newBulkArray);
            }
        }  catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }

    /**
     * Sends the first ad hoc group. The wrapper model is built only to find the task ids to delete
     * on a 403, while the single PickupTaskModel is the request body. Success hands off to
     * handleAdhocPickupTaskSuccess, which continues with the next group. A 403 deletes the rows
     * and continues here. Any other error or exception stops the pass and keeps the remaining
     * groups queued.
     */
    private void updateAdHocPickupTasks(ArrayList<BulkPickupArray> list){
        try {
            if (list.size() > 0) {
                UpdatePickupTaskStatusPostModel taskStatusPostModel = buildUpdatePickupTaskStatusPostModel(true, null, list);
                PickupTaskModel postModel = buildPickupTaskModel(true, null, list);
                Map<String, String> map = HeaderGenerator.createHeaderMap(getApplicationContext());
                if (map == null) return;
                map.put("request-user-id", list.get(0).getRider_id());
                map.put("request-access-token", list.get(0).getAccess_token());
                Log.e("adhoc-uploading", "pickup-worker");
                Call<UpdateAdHocPickupStatusPostResponseModel> requestToSendRiderPickupAcceptance = RiderApplication.riderService.updateAdHocPickupTaskStatus(map,
                        postModel);
                Response<UpdateAdHocPickupStatusPostResponseModel> adhocPickupStatusPostResponseModelResponse = requestToSendRiderPickupAcceptance.execute();
                if (adhocPickupStatusPostResponseModelResponse.isSuccessful()) {
                    RetrofitNetworkCalls.handleSuccess(adhocPickupStatusPostResponseModelResponse, getApplicationContext());
                    handleAdhocPickupTaskSuccess(adhocPickupStatusPostResponseModelResponse, list);
                } else {
                    RetrofitNetworkCalls.handleError(adhocPickupStatusPostResponseModelResponse, getApplicationContext());
                    if (adhocPickupStatusPostResponseModelResponse.code() == 403){
                        for(PickupTaskModel pickupTaskModel : taskStatusPostModel.getTasks()){
                            mDbHelper.deleteTransactionByReference(pickupTaskModel.getId());
                        }
                        list.remove(0);
                        updateAdHocPickupTasks(list);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e);
        }
    }
}
