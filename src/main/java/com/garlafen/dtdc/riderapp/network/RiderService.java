/*
 * Declares the rider app's HTTP API as a Retrofit interface, where each abstract method stands for
 * one endpoint and Retrofit builds the implementation at runtime from the annotations. Most
 * methods take a header map, whose entries Retrofit copies onto the request, plus query values or
 * a body object that the registered converter serializes. Every method returns an unexecuted Call,
 * so nothing goes over the network until the caller runs execute or enqueue, and each Call can run
 * only once unless cloned. Paths without a leading slash resolve under the base URL's path, while
 * paths starting with /api resolve from the host root.
 */
package com.garlafen.dtdc.riderapp.network;

import com.garlafen.dtdc.riderapp.models.AddDeliveryTaskResponse;
import com.garlafen.dtdc.riderapp.models.AddKMParams;
import com.garlafen.dtdc.riderapp.models.AddKMResponse;
import com.garlafen.dtdc.riderapp.models.AppConfigurationResponseModel;
import com.garlafen.dtdc.riderapp.models.AppStateFileModel;
import com.garlafen.dtdc.riderapp.models.AppVersionResponse;
import com.garlafen.dtdc.riderapp.models.BookingTask;
import com.garlafen.dtdc.riderapp.models.CallLogRequest;
import com.garlafen.dtdc.riderapp.models.ChangePasswordRequest;
import com.garlafen.dtdc.riderapp.models.ChangePasswordResponse;
import com.garlafen.dtdc.riderapp.models.ChildCnRequest;
import com.garlafen.dtdc.riderapp.models.ChildCnResponse;
import com.garlafen.dtdc.riderapp.models.CityResponse;
import com.garlafen.dtdc.riderapp.models.CnInScanResponseModel;
import com.garlafen.dtdc.riderapp.models.CnInscanPostModel;
import com.garlafen.dtdc.riderapp.models.CommodityResponse;
import com.garlafen.dtdc.riderapp.models.ConsignmentLabelStreamBody;
import com.garlafen.dtdc.riderapp.models.CountryResponse;
import com.garlafen.dtdc.riderapp.models.DutyStatus;
import com.garlafen.dtdc.riderapp.models.EventFileGetURLModel;
import com.garlafen.dtdc.riderapp.models.EventFileModel;
import com.garlafen.dtdc.riderapp.models.FCMTokenRequest;
import com.garlafen.dtdc.riderapp.models.GenerateOTPRequest;
import com.garlafen.dtdc.riderapp.models.GenerateOTPResponse;
import com.garlafen.dtdc.riderapp.models.GetOnDutyOtpRequest;
import com.garlafen.dtdc.riderapp.models.GetVirtualNumberResponse;
import com.garlafen.dtdc.riderapp.models.HubRestrictionResponse;
import com.garlafen.dtdc.riderapp.models.InvoiceUrlRequestModel;
import com.garlafen.dtdc.riderapp.models.InvoiceUrlResponse;
import com.garlafen.dtdc.riderapp.models.KMReadingResponse;
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteRequest;
import com.garlafen.dtdc.riderapp.models.LogS3ErrorDeleteResponse;
import com.garlafen.dtdc.riderapp.models.LoginResponse;
import com.garlafen.dtdc.riderapp.models.MakeBridgeCall;
import com.garlafen.dtdc.riderapp.models.OnlinePaymentStatusResponse;
import com.garlafen.dtdc.riderapp.models.OrganisationResponse;
import com.garlafen.dtdc.riderapp.models.OtpCodeVerificationRequest;
import com.garlafen.dtdc.riderapp.models.OtpPostModel;
import com.garlafen.dtdc.riderapp.models.OtpResponse;
import com.garlafen.dtdc.riderapp.models.OtpToConsignorResponse;
import com.garlafen.dtdc.riderapp.models.OutstationDRSModel;
import com.garlafen.dtdc.riderapp.models.OutstationDRSPostModel;
import com.garlafen.dtdc.riderapp.models.PickupFCMResponse;
import com.garlafen.dtdc.riderapp.models.PickupTaskListResponse;
import com.garlafen.dtdc.riderapp.models.PickupTaskModel;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityPostModel;
import com.garlafen.dtdc.riderapp.models.PincodeServiceabilityResponseData;
import com.garlafen.dtdc.riderapp.models.PrepareDRSModel;
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostModel;
import com.garlafen.dtdc.riderapp.models.PrepareDRSPostResponseModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSPostModel;
import com.garlafen.dtdc.riderapp.models.PreparePRSPostResponseModel;
import com.garlafen.dtdc.riderapp.models.RemoveDeliveryTaskResponse;
import com.garlafen.dtdc.riderapp.models.ReschedulePickupPostModel;
import com.garlafen.dtdc.riderapp.models.ReschedulePickupResponse;
import com.garlafen.dtdc.riderapp.models.ReschedulingPickupSlotResponse;
import com.garlafen.dtdc.riderapp.models.ResponseStatus;
import com.garlafen.dtdc.riderapp.models.RiderStateUploadPostModel;
import com.garlafen.dtdc.riderapp.models.RtbConsignmentCallResponse;
import com.garlafen.dtdc.riderapp.models.SearchAdhocPickupCustomerResponse;
import com.garlafen.dtdc.riderapp.models.SearchBookingCustomerResponse;
import com.garlafen.dtdc.riderapp.models.SearchDropOffBranchResponse;
import com.garlafen.dtdc.riderapp.models.StateResponse;
import com.garlafen.dtdc.riderapp.models.TaskListResponse;
import com.garlafen.dtdc.riderapp.models.TripStartRequestModel;
import com.garlafen.dtdc.riderapp.models.TripStartResponseModel;
import com.garlafen.dtdc.riderapp.models.TripTaskListResponse;
import com.garlafen.dtdc.riderapp.models.UpdateAdHocPickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdateLocationRequest;
import com.garlafen.dtdc.riderapp.models.UpdatePickupStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.UpdatePickupTaskStatusPostModel;
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostModel;
import com.garlafen.dtdc.riderapp.models.UpdateStatusPostResponseModel;
import com.garlafen.dtdc.riderapp.models.User;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsRequest;
import com.garlafen.dtdc.riderapp.models.ValidPickupCnsResponse;
import com.garlafen.dtdc.riderapp.models.ValidateConsignmentForPRSRequest;
import com.garlafen.dtdc.riderapp.models.ValidateConsignmentForPRSResponse;
import com.garlafen.dtdc.riderapp.models.ValidateOtpRequest;
import com.garlafen.dtdc.riderapp.models.ValidateOtpResponse;
import com.garlafen.dtdc.riderapp.models.ValidatePickupCnResponse;
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpRequest;
import com.garlafen.dtdc.riderapp.models.ValidateTaskOtpResponse;
import com.garlafen.dtdc.riderapp.models.VitalStats;
import com.garlafen.dtdc.riderapp.models.admapimodels.ADMUniversalPostModel;
import com.garlafen.dtdc.riderapp.models.directbookingresponsemodels.CpdpDirectBookingResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Holds no state, because all request data comes from the arguments. Method names and endpoint
 * paths do not always match in wording, so use the annotation string to tell which endpoint a
 * method reaches.
 */
public interface RiderService {
    /**
     * The DutyStatus object becomes the JSON body and worker_id rides in the query string of the
     * same POST. If workerId is null, Retrofit leaves the parameter out rather than sending an
     * empty value.
     */
    @POST("RiderApp/onDuty")
    Call<ResponseStatus> updateDutyStatusOn(@HeaderMap Map<String, String> headerMap,@Body DutyStatus uploadBatteryPostData, @Query("worker_id") String workerId);

    /**
     * Uses the same body type and query parameter as the on-duty call and differs only in path, so
     * one DutyStatus can be built and the method picked by the target state.
     */
    @POST("RiderApp/offDuty")
    Call<ResponseStatus> updateDutyStatusOff(@HeaderMap Map<String, String> headerMap,@Body DutyStatus uploadBatteryPostData, @Query("worker_id") String workerId);

    /**
     * Posts only the VitalStats body and sends no query parameters. The reply is parsed into the
     * shared ResponseStatus type.
     */
    @POST("RiderApp/vitalStats")
    Call<ResponseStatus> updateVitalStats(@HeaderMap Map<String, String> headerMap, @Body VitalStats vitalStatsPostdata);

    /**
     * This call and the force-update check share AppConfigurationResponseModel as their response
     * type, so one parsing path can handle either reply.
     */
    @GET("RiderApp/appSettings")
    Call<AppConfigurationResponseModel> getAppConfigurations(@HeaderMap Map<String, String> headerMap, @Query("worker_id") String workerId);

    /**
     * Sends the RiderStateUploadPostModel as the body and parses the reply as ResponseStatus.
     */
    @POST("RiderApp/updateRiderUploadRequest")
    Call<ResponseStatus> updateRiderStateUploadRequest(@HeaderMap Map<String, String> headerMap,@Body RiderStateUploadPostModel uploadPostData);

    @GET("RiderApp/checkForceUpdate")
    Call<AppConfigurationResponseModel> getAppUpdate(@HeaderMap Map<String, String> headerMap, @Query("worker_id") String workerId);

    /**
     * Uses the same request and response models as the three status-update endpoints below, so one
     * UpdateStatusPostModel builder can feed any of them.
     */
    @POST("RiderApp/updateRtoConsignmentStatus")
    Call<UpdateStatusPostResponseModel> updateRtoStatus(@HeaderMap Map<String, String> headerMap,@Body UpdateStatusPostModel ratings);

    /**
     * This call, the RTO list and the by-status list all parse into TaskListResponse. A caller can
     * render their results with the same code.
     */
    @GET("RiderApp/currentTasks")
    Call<TaskListResponse> getTaskList(@HeaderMap Map<String, String> headerMap,@Query("worker_id") String workerId);

    /**
     * Sends only worker_id, unlike the pickup list below, which also takes task_id. Both replies
     * parse into PickupTaskListResponse.
     */
    @GET("RiderApp/currentTasksAdmPickup")
    Call<PickupTaskListResponse> getPickupADMTaskList(@HeaderMap Map<String, String> headerMap,@Query("worker_id") String workerId);

    /**
     * Retrofit drops a null taskId from the query string, so passing null sends only worker_id to
     * the same path.
     */
    @GET("RiderApp/currentTasksPickup")
    Call<PickupTaskListResponse> getPickupTaskList(@HeaderMap Map<String, String> headerMap, @Query("worker_id") String workerId, @Query("task_id") String taskId);

    @GET("RiderApp/currentTasksRto")
    Call<TaskListResponse> getRtoTaskList(@HeaderMap Map<String, String> headerMap,@Query("worker_id") String workerId);

    /**
     * Returns a PreparePRSModel. Compare postAllSelectedPickupTasks further down, which posts a
     * PreparePRSPostModel to the prepare endpoint.
     */
    @GET("RiderApp/consignmentsForPRS")
    Call<PreparePRSModel> getAllPRSConsignments(@HeaderMap Map<String, String> headerMap,@Query("worker_id") String workerId);

    /**
     * Unlike most methods here, this takes no header map, so the request carries no
     * caller-supplied headers. It sends only the two query values.
     */
    @GET("RiderApp/currentTasksByStatus")
    Call<TaskListResponse> getTaskListByStatus(@Query("worker_id") String workerId,@Query("status") String status);

    /**
     * Together with the next two methods, this posts the same UpdateStatusPostModel and expects
     * the same response type. Only the path decides which server operation runs, so the same model
     * object could be sent to any of the three.
     */
    @POST("RiderApp/updateConsignmentStatusMultiple")
    Call<UpdateStatusPostResponseModel> updateStatus(@HeaderMap Map<String, String> headerMap,@Body UpdateStatusPostModel updateStatusPostModel);

    /**
     * The method name says single, but the path is the multiple-update pickup endpoint. The body
     * is the shared UpdateStatusPostModel.
     */
    @POST("RiderApp/updatePickupConsignmentStatusMultiple")
    Call<UpdateStatusPostResponseModel> updateSinglePickupStatus(@HeaderMap Map<String, String> headerMap,@Body UpdateStatusPostModel updateStatusPostModel);

    /**
     * The path is the partial-update endpoint. The body and response types match the two status
     * methods above.
     */
    @POST("RiderApp/partialUpdateConsignmentMultiple")
    Call<UpdateStatusPostResponseModel> updateStatusThroughSMS(@HeaderMap Map<String, String> headerMap,@Body UpdateStatusPostModel updateStatusPostModel);

    /**
     * ADMUniversalPostModel serves as both request and response type, so the reply comes back in
     * the same shape as the object sent.
     */
    @POST("RiderApp/arrivedAtLocationForPickup")
    Call<ADMUniversalPostModel> postArrivedAtLocation(@HeaderMap Map<String, String> headerMap, @Body ADMUniversalPostModel admUniversalPostModel);

    /**
     * Same request and response shape as the arrival call above, but the path goes to the ADM
     * pickup endpoint.
     */
    @POST("RiderApp/arrivedForAdmPickup")
    Call<ADMUniversalPostModel> postADMArrivedAtLocation(@HeaderMap Map<String, String> headerMap, @Body ADMUniversalPostModel admUniversalPostModel);

    /**
     * Posts the same universal model to the reset endpoint, and the reply is parsed into that
     * model type too.
     */
    @POST("RiderApp/resetAdmPickup")
    Call<ADMUniversalPostModel> postADMResetTask(@HeaderMap Map<String, String> headerMap, @Body ADMUniversalPostModel admUniversalPostModel);

    /**
     * This method and the ADM variant below share UpdatePickupTaskStatusPostModel and
     * UpdatePickupStatusPostResponseModel. Only the path differs between them.
     */
    @POST("RiderApp/updatePickupTaskStatus")
    Call<UpdatePickupStatusPostResponseModel> updatePickupTaskStatus(@HeaderMap Map<String, String> headerMap, @Body UpdatePickupTaskStatusPostModel updatePickupStatusPostModel);

    @POST("RiderApp/updateAdmTaskStatus")
    Call<UpdatePickupStatusPostResponseModel> updateADMPickupTaskStatus(@HeaderMap Map<String, String> headerMap, @Body UpdatePickupTaskStatusPostModel updatePickupStatusPostModel);

    /**
     * Retrofit URL-encodes the query value, so callers pass raw search text. The parameter name
     * here is search, while the branch search below uses query_string.
     */
    @GET("RiderApp/searchAdHocCustomers")
    Call<SearchAdhocPickupCustomerResponse> getAdHocCustomer(@HeaderMap Map<String, String> headerMap, @Query("search") String query);

    /**
     * Sends the search text under query_string, a different key from the customer searches. The
     * server key must match exactly.
     */
    @GET("RiderApp/cpdpBranchSearch")
    Call<SearchDropOffBranchResponse> getDropOffBranch(@HeaderMap Map<String, String> headerMap, @Query("query_string") String query);

    /**
     * Posts the BookingTask as the body and parses the reply into CpdpDirectBookingResponse from
     * the directbookingresponsemodels package.
     */
    @POST("RiderApp/createCPDPDirectBooking")
    Call<CpdpDirectBookingResponse> postDirectBookingConsignments(@HeaderMap Map<String, String> headerMap, @Body BookingTask bookingTask);

    /**
     * Uses the same search key as the ad hoc customer search but returns a different response
     * type, SearchBookingCustomerResponse.
     */
    @GET("RiderApp/searchBookingCustomers")
    Call<SearchBookingCustomerResponse> getBookingCustomer(@HeaderMap Map<String, String> headerMap, @Query("search") String query);

    /**
     * Despite the method name, the path goes to the create-task endpoint, and the body is a
     * PickupTaskModel rather than a status model.
     */
    @POST("RiderApp/createAdhocPickupTask")
    Call<UpdateAdHocPickupStatusPostResponseModel> updateAdHocPickupTaskStatus(@HeaderMap Map<String, String> headerMap, @Body PickupTaskModel updatePickupStatusPostModel);

    /**
     * Reads readings for a worker via the query string. The add call below posts AddKMParams in
     * the body instead.
     */
    @GET("RiderApp/getKMReading")
    Call<KMReadingResponse> getKMReadings(@HeaderMap Map<String, String> headerMap, @Query("worker_id") String workerId);

    /**
     * Sends the reading as an AddKMParams body and parses the reply into AddKMResponse.
     */
    @POST("RiderApp/addKMReading")
    Call<AddKMResponse> postKMReading(@HeaderMap Map<String, String> headerMap, @Body AddKMParams kmReadingParams);

    /**
     * Trip start and end post the same TripStartRequestModel and parse the same
     * TripStartResponseModel. Only the path separates the two actions.
     */
    @POST("RiderApp/startTrip")
    Call<TripStartResponseModel> postTripStart(@HeaderMap Map<String, String> headerMap, @Body TripStartRequestModel tripStartRM);

    /**
     * Shares both its types with the start call above, so the same request object can be reused
     * with only its field values changed.
     */
    @POST("RiderApp/endTrip")
    Call<TripStartResponseModel> postTripEnd(@HeaderMap Map<String, String> headerMap, @Body TripStartRequestModel tripStartRM);

    /**
     * Returns a TripTaskListResponse, which is a different type from the TaskListResponse that the
     * current-task endpoints return.
     */
    @GET("RiderApp/getTrip")
    Call<TripTaskListResponse> getTripData(@HeaderMap Map<String, String> headerMap, @Query("worker_id") String workerId);

    /**
     * Even login takes a header map, so any headers the caller builds are sent before a session
     * exists. The User object is serialized as the body.
     */
    @POST("RiderApp/login")
    Call<LoginResponse> login(@HeaderMap Map<String, String> headerMap, @Body User user);

    /**
     * Shares OtpCodeVerificationRequest with the phone-update verification further down. Only the
     * path decides which flow the code is checked against.
     */
    @POST("RiderApp/ondutywithotp")
    Call<ResponseStatus> verifyOtpCode(@HeaderMap Map<String, String> headerMap, @Body OtpCodeVerificationRequest otpCodeVerificationRequest);

    /**
     * Shares GetOnDutyOtpRequest and OtpResponse with the phone-update OTP request further down.
     */
    @POST("RiderApp/getondutyotp")
    Call<OtpResponse> getOtpCode(@HeaderMap Map<String, String> headerMap, @Body GetOnDutyOtpRequest getOnDutyOtpRequest);

    /**
     * Despite the method name, the path is the delivery OTP generation endpoint, and the body is
     * an OtpPostModel.
     */
    @POST("RiderApp/generateOtpOnDelivery")
    Call<ResponseStatus> resendOtp(@HeaderMap Map<String, String> headerMap, @Body OtpPostModel otpPostModel);

    /**
     * Takes an org.json JSONObject as the body. How it is written on the wire depends on the
     * converter registered with Retrofit.
     */
    @POST("RiderApp/forgotPassword")
    Call<ResponseStatus> resetPass(@HeaderMap Map<String, String> headerMap, @Body JSONObject phoneModel);

    /**
     * Sends a POST with no body and no query parameters. Only the headers identify what the
     * request is for.
     */
    @POST("RiderApp/prepareOptimizedRouteData")
    Call<TaskListResponse> optimizeRoutes(@HeaderMap Map<String, String> headerMap);

    /**
     * Posts a CnInscanPostModel and parses the reply into CnInScanResponseModel.
     */
    @POST("RiderApp/markConsignmentAsInscanAtHub")
    Call<CnInScanResponseModel> postCnInscan(@HeaderMap Map<String, String> headerMap, @Body CnInscanPostModel cnInscanPostModel);

    @GET("RiderApp/validateTaskAdmPickup")
    Call<PickupFCMResponse> validateAddAdmTask(@HeaderMap Map<String, String> headerMap, @Query("task_id") String taskId);

    @GET("RiderApp/validateTaskAdmPickup")
    Call<PickupFCMResponse> validateRemoveAdmTask(@HeaderMap Map<String, String> headerMap, @Query("task_id") String taskId);

    /**
     * This method and the five below each take a single task_id and parse into PickupFCMResponse.
     * One response handler can therefore serve every add or remove check.
     */
    @GET("RiderApp/checkAddPickupTaskFCM")
    Call<PickupFCMResponse> validateAddPickupTask(@HeaderMap Map<String, String> headerMap, @Query("task_id") String taskId);

    /**
     * Shares its query key and response type with the add check above. Only the path differs.
     */
    @GET("RiderApp/checkRemovePickupTaskFCM")
    Call<PickupFCMResponse> validateRemovePickupTask(@HeaderMap Map<String, String> headerMap, @Query("task_id") String taskId);

    /**
     * Covers the pre-assigned pickup variant and keeps the same task_id-only query.
     */
    @GET("RiderApp/checkAddPreAssignedPickupTaskFCM")
    Call<PickupFCMResponse> validateAddPreAssignedPickupTask(@HeaderMap Map<String, String> headerMap, @Query("task_id") String taskId);

    /**
     * Removal check for pre-assigned pickups. The request shape matches the add check.
     */
    @GET("RiderApp/checkRemovePreAssignedPickupTaskFCM")
    Call<PickupFCMResponse> validateRemovePreAssignedPickupTask(@HeaderMap Map<String, String> headerMap, @Query("task_id") String taskId);

    /**
     * Covers open pickups and sends the same task_id query as the other checks.
     */
    @GET("RiderApp/checkAddOpenPickupTaskFCM")
    Call<PickupFCMResponse> validateAddOpenPickupTask(@HeaderMap Map<String, String> headerMap, @Query("task_id") String taskId);

    /**
     * Removal check for open pickups, with the same response type as the other checks.
     */
    @GET("RiderApp/checkRemoveOpenPickupTaskFCM")
    Call<PickupFCMResponse> validateRemoveOpenPickupTask(@HeaderMap Map<String, String> headerMap, @Query("task_id") String taskId);

    /**
     * The query key is camelCase referenceNumber, while the delivery checks below use
     * reference_number. Each key has to match its endpoint.
     */
    @GET("RiderApp/checkPickupConsignmentForSoftdata")
    Call<ValidatePickupCnResponse> validatePickupConsignment(@HeaderMap Map<String, String> headerMap, @Query("referenceNumber") String referenceNumber);

    /**
     * The leading slash makes Retrofit resolve from the host root and ignore the base URL's path.
     * For example, with a base path of /x/, RiderApp/a becomes /x/RiderApp/a, but /api/RiderApp/a
     * stays /api/RiderApp/a.
     */
    @GET("/api/RiderApp/previousAppVersions")
    Call<AppVersionResponse> getAllAppVersions(@HeaderMap Map<String, String> headerMap);

    /**
     * Posts an UpdateLocationRequest and parses the reply as ResponseStatus.
     */
    @POST("RiderApp/updateTaskGeolocation")
    Call<ResponseStatus> updateGeoLocation(@HeaderMap Map<String, String> headerMap, @Body UpdateLocationRequest locationRequest);

    /**
     * The path has an extra fcm segment under RiderApp. The FCMTokenRequest becomes the body.
     */
    @POST("RiderApp/fcm/updatetoken")
    Call<ResponseStatus> sendFCMToken(@HeaderMap Map<String, String> headerMap, @Body FCMTokenRequest fcmTokenRequest);

    /**
     * Resolves from the host root, like the other /api paths, and sends no query or body.
     */
    @GET("/api/RiderApp/orgdetails")
    Call<OrganisationResponse> getOrgDetails(@HeaderMap Map<String, String> headerMap);

    /**
     * Sends the phone number as a query parameter, so it appears in the request URL rather than in
     * a body.
     */
    @GET("RiderApp/sendOtpToConsignor")
    Call<OtpToConsignorResponse> sendOtpToConsignor(@HeaderMap Map<String, String> headerMap, @Query("phone") String phone);

    /**
     * Posts a ValidateOtpRequest and parses the reply into ValidateOtpResponse.
     */
    @POST("RiderApp/validateOTPForConsignor")
    Call<ValidateOtpResponse> validateOtp(@HeaderMap Map<String, String> headerMap, @Body ValidateOtpRequest validateOtpRequest);

    /**
     * Uses its own request and response types, separate from the consignor OTP validation above.
     */
    @POST("RiderApp/validateTaskOtp")
    Call<ValidateTaskOtpResponse> validateTaskOtp(@HeaderMap Map<String, String> headerMap, @Body ValidateTaskOtpRequest taskOtpRequest);

    /**
     * This method and the removal check below use the reference_number key and have separate
     * response types for add and remove.
     */
    @GET("RiderApp/checkAddDeliveryTaskFCM")
    Call<AddDeliveryTaskResponse> validateAddDeliveryTask(@HeaderMap Map<String, String> headerMap, @Query("reference_number") String referenceNumber);

    /**
     * Parses into RemoveDeliveryTaskResponse, not the add response type.
     */
    @GET("RiderApp/checkRemoveDeliveryTaskFCM")
    Call<RemoveDeliveryTaskResponse> validateRemoveDeliveryTask(@HeaderMap Map<String, String> headerMap, @Query("reference_number") String referenceNumber);

    /**
     * Sends reference_number and action as two query parameters on a versioned path. A null action
     * is left out of the URL.
     */
    @GET("RiderApp/consignment/v1/fetchAndValidate")
    Call<ResponseStatus> validateConsignment(@HeaderMap Map<String, String> headerMap, @Query("reference_number") String referenceNumber, @Query("action") String action);

    /**
     * Sends a GET with only headers and parses the reply into RtbConsignmentCallResponse.
     */
    @GET("RiderApp/rtbconsignmentlist")
    Call<RtbConsignmentCallResponse> getRtbConsignments(@HeaderMap Map<String, String> headerMap);

    /**
     * Both filters are optional at the HTTP level, because Retrofit omits any null value from the
     * URL.
     */
    @GET("RiderApp/internationalCitiesForDirectBooking")
    Call<CityResponse> getCityList(@HeaderMap Map<String, String> headerMap, @Query("city_name") String cityName, @Query("country_name") String countryName);

    /**
     * Takes one filter, country_name, which is the same key the city and state lookups use.
     */
    @GET("RiderApp/countryListForDirectBooking")
    Call<CountryResponse> getCountryList(@HeaderMap Map<String, String> headerMap, @Query("country_name") String countryName);

    /**
     * Uses the same pattern as the city lookup, with a name filter plus country_name.
     */
    @GET("RiderApp/internationalStatesForDirectBooking")
    Call<StateResponse> getStateList(@HeaderMap Map<String, String> headerMap, @Query("state_name") String stateName, @Query("country_name") String countryName);

    /**
     * Posts a PincodeServiceabilityPostModel and parses the reply into
     * PincodeServiceabilityResponseData.
     */
    @POST("RiderApp/serviceabilityCheckForDirectBooking")
    Call<PincodeServiceabilityResponseData> checkPincodeServiceability(@HeaderMap Map<String, String> headerMap, @Body PincodeServiceabilityPostModel pincodeServiceabilityPostModel);

    /**
     * Takes no parameters beyond the headers.
     */
    @GET("RiderApp/getContentTypes")
    Call<CommodityResponse> getCommodityList(@HeaderMap Map<String, String> headerMap);

    /**
     * Posts an EventFileGetURLModel and parses the reply into EventFileModel.
     */
    @POST("RiderApp/generateEventsUploadUrl")
    Call<EventFileModel> getFileUploadURL(@HeaderMap Map<String, String> headerMap, @Body EventFileGetURLModel eventFileGetURLModel);

    /**
     * This method has no path and no header map. The url argument replaces the base URL entirely,
     * so the request can target any host. The Content-Type header comes from mimeType, and the raw
     * ResponseBody must be closed by the caller.
     */
    @Multipart
    @PUT
    Call<ResponseBody> uploadEventFile(@Part MultipartBody.Part file, @Url String url, @Header("Content-Type") String mimeType);

    /**
     * Posts an InvoiceUrlRequestModel and parses the reply into InvoiceUrlResponse.
     */
    @POST("RiderApp/getinternationalinvoiceurl")
    Call<InvoiceUrlResponse> getInvoiceUploadUrl(@HeaderMap Map<String, String> headerMap, @Body InvoiceUrlRequestModel invoiceUrlRequestModel);

    /**
     * Takes no body and no query, only headers, and parses into AppStateFileModel.
     */
    @GET("RiderApp/generateStateUploadUrl")
    Call<AppStateFileModel> getStateFileUploadURL(@HeaderMap Map<String, String> headerMap);

    /**
     * Retrofit repeats the key once per list element. For example, ["A1","B2"] gives
     * referenceNumberArray=A1&referenceNumberArray=B2, and an empty list adds nothing.
     */
    @GET("RiderApp/consignments/hubRestriction")
    Call<HubRestrictionResponse> getRestrictedConsignments(@HeaderMap Map<String, String> headerMap, @Query("referenceNumberArray") List<String> referenceNumberArray);

    /**
     * The path is the S3 error-delete log endpoint, whatever the method name suggests. It posts a
     * LogS3ErrorDeleteRequest.
     */
    @POST("RiderApp/logS3ErrorDelete")
    Call<LogS3ErrorDeleteResponse> getNewImageUploadURL(@HeaderMap Map<String, String> headerMap, @Body LogS3ErrorDeleteRequest logS3ErrorDeleteRequest);

    /**
     * isCod is a primitive boolean, so it is always sent, as true or false. The Java parameter
     * named action fills the serviceType key.
     */
    @GET("RiderApp/getVirtualNumber")
    Call<GetVirtualNumberResponse> getVirtualNumber(@HeaderMap Map<String, String> headerMap, @Query("serviceType") String action, @Query("clientId") String clientId, @Query("hubCode") String hubCode, @Query("isCod") boolean isCod);

    /**
     * Posts a GenerateOTPRequest and parses the reply into GenerateOTPResponse.
     */
    @POST("RiderApp/generateOtpForContactlessDelivery")
    Call<GenerateOTPResponse> generateOtpForContactLessDelivery(@HeaderMap Map<String, String> headerMap, @Body GenerateOTPRequest generateOTPRequest);

    /**
     * Posts MakeBridgeCall details and parses the reply as ResponseStatus.
     */
    @POST("RiderApp/requestBridgeCall")
    Call<ResponseStatus> postDetailsForNumberMasking(@HeaderMap Map<String, String> headerMap, @Body MakeBridgeCall makeBridgeCall);

    /**
     * The leading slash resolves this from the host root. The date goes in as a plain string, in
     * whatever format the server expects.
     */
    @GET("/api/RiderApp/getReschedulingPickupSlots")
    Call<ReschedulingPickupSlotResponse> getTimeSlotForDate(@HeaderMap Map<String, String> headerMap, @Query("date") String date);

    /**
     * Also resolves from the host root, like the slot lookup above.
     */
    @POST("/api/RiderApp/reschedulePickupTask")
    Call<ReschedulePickupResponse> reschedulePickup(@HeaderMap Map<String, String> headerMap, @Body ReschedulePickupPostModel rescheduleRequestModel);

    /**
     * Posts a ChangePasswordRequest and parses the reply into ChangePasswordResponse.
     */
    @POST("RiderApp/changePassword")
    Call<ChangePasswordResponse> changePassword(@HeaderMap Map<String, String> headerMap, @Body ChangePasswordRequest changePasswordRequest);

    /**
     * Uses the same request type as the on-duty OTP verification but a different path.
     */
    @POST("RiderApp/updatephoneusingotp")
    Call<ResponseStatus> verifyOtpCodeForPhoneUpdate(@HeaderMap Map<String, String> headerMap, @Body OtpCodeVerificationRequest otpCodeVerificationRequest);

    /**
     * Reuses GetOnDutyOtpRequest and OtpResponse from the on-duty OTP request.
     */
    @POST("RiderApp/getphoneotp")
    Call<OtpResponse> getOtpCodeForPhoneUpdate(@HeaderMap Map<String, String> headerMap, @Body GetOnDutyOtpRequest getOnDutyOtpRequest);

    /**
     * Sends reference_number as the query and parses the reply into OnlinePaymentStatusResponse.
     */
    @GET("RiderApp/checkOnlinePaymentStatus")
    Call<OnlinePaymentStatusResponse> getOnlinePaymentStatus(@HeaderMap Map<String, String> headerMap, @Query("reference_number") String referenceNumber);

    @POST("RiderApp/getConsignmentLabelStream")
    Call<ResponseBody> getConsignmentLabelStream(@HeaderMap Map<String, String> headerMap, @Body ConsignmentLabelStreamBody consignmentLabelStreamBody);

    /**
     * Posts a ValidPickupCnsRequest and parses the reply into ValidPickupCnsResponse.
     */
    @POST("RiderApp/fetchPickupConsignmentsWithValidSoftdata")
    Call<ValidPickupCnsResponse> fetchValidPickupConsignments(@HeaderMap Map<String, String> headerMap, @Body ValidPickupCnsRequest validPickupCnsRequest);

    /**
     * Posts a ChildCnRequest and parses the reply into ChildCnResponse.
     */
    @POST("RiderApp/validateFLMScannedConsignments")
    Call<ChildCnResponse> validateChildCn(@HeaderMap Map<String, String> headerMap, @Body ChildCnRequest childCnRequest);

    /**
     * Sends a POST with no body, so any session details reach the server only through the supplied
     * headers.
     */
    @POST("RiderApp/logout")
    Call<ResponseStatus> logout(@HeaderMap Map<String, String> headerMap);

    /**
     * Posts a CallLogRequest to a nested consignments path and parses the reply as ResponseStatus.
     */
    @POST("RiderApp/consignments/callLogs/add")
    Call<ResponseStatus> logCall(@HeaderMap Map<String, String> headerMap, @Body CallLogRequest body);

    /**
     * Posts a ValidateConsignmentForPRSRequest and parses the reply into
     * ValidateConsignmentForPRSResponse.
     */
    @POST("RiderApp/validateConsignmentForPRS")
    Call<ValidateConsignmentForPRSResponse> validateConsignmentForPRs(@HeaderMap Map<String, String> headerMap, @Body ValidateConsignmentForPRSRequest validateConsignmentForPRS);

    // outstation implementation using common mirror
    @POST("/api/common/mirror")
    Call<OutstationDRSModel> outstationMirror(@HeaderMap Map<String, String> headerMap, @Body OutstationDRSModel outstationDRSMirrorModel);

    /**
     * Returns PrepareDRSModel. The DRS post further down sends the matching PrepareDRSPostModel to
     * the prepare endpoint.
     */
    @GET("RiderApp/consignmentsForDRS")
    Call<PrepareDRSModel> getAllConsignments(@HeaderMap Map<String, String> headerMap, @Query("worker_id") String workerId);

    /**
     * Parses into OutstationDRSModel, the same type the mirror call sends and receives.
     */
    @GET("RiderApp/consignmentsForOutstation")
    Call<OutstationDRSModel> getAllOutstationConsignments(@HeaderMap Map<String, String> headerMap, @Query("worker_id") String workerId);

    /**
     * Parses into PrepareDRSPostResponseModel, a type shared with the reached-hub call below.
     */
    @POST("RiderApp/prepareDRS")
    Call<PrepareDRSPostResponseModel> postAllSelectedConsignments(@HeaderMap Map<String, String> headerMap, @Body PrepareDRSPostModel prepareDRSPostModel);

    /**
     * This is the PRS counterpart of the DRS post, with its own request and response models.
     */
    @POST("RiderApp/preparePRS")
    Call<PreparePRSPostResponseModel> postAllSelectedPickupTasks(@HeaderMap Map<String, String> headerMap, @Body PreparePRSPostModel preparePRSPostModel);

    /**
     * The path is the reached-hub endpoint, but the reply uses the same response type as the DRS
     * preparation post.
     */
    @POST("RiderApp/markAsReachedHub")
    Call<PrepareDRSPostResponseModel> postAllOutstationConsignments(@HeaderMap Map<String, String> headerMap, @Body OutstationDRSPostModel outstationDRSPostModel);

}
