/*
 * Shows delivery tasks on a Google map in one of two modes, chosen by intent extras. In
 * single-task mode the rider moves the task's marker by long-pressing or dragging and then saves
 * the new position to the server. In all-task mode every task is drawn as a numbered marker,
 * joined either by straight lines or by a driving route. onCreate reads the extras and requests
 * the map, and onMapReady branches on allTaskMode. The fields lat and lng are shared state: they
 * are set from the extras, overwritten when the marker moves, and sent on save, whose outcome
 * comes back through the EventBus subscribers.
 */
package com.garlafen.dtdc.riderapp.ui.activities

import android.os.Bundle
import android.location.Address
import android.location.Geocoder
import android.widget.TextView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.textfield.TextInputEditText
import com.google.maps.android.ui.IconGenerator
import com.google.maps.model.DirectionsResult
import com.google.maps.model.TravelMode
import com.garlafen.dtdc.riderapp.R
import com.garlafen.dtdc.riderapp.RiderApplication
import com.garlafen.dtdc.riderapp.databinding.ActivityTaskMapBinding
import com.garlafen.dtdc.riderapp.events.RetrofitErrorEvent
import com.garlafen.dtdc.riderapp.events.RetrofitSuccessEvent
import com.garlafen.dtdc.riderapp.models.CnLocation
import com.garlafen.dtdc.riderapp.models.ResponseStatus
import com.garlafen.dtdc.riderapp.models.UpdateLocationRequest
import com.garlafen.dtdc.riderapp.network.HeaderGenerator
import com.garlafen.dtdc.riderapp.network.RetrofitNetworkCalls
import com.garlafen.dtdc.riderapp.utils.FirebaseCrashlyticsManager
import com.garlafen.dtdc.riderapp.utils.prepend
import com.garlafen.dtdc.riderapp.utils.toArrayList
import com.garlafen.dtdc.riderapp.utils.RiderUtils
import com.garlafen.dtdc.riderapp.utils.maps.DirectionAPIHelper
import com.garlafen.dtdc.riderapp.utils.showToast
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TaskMapActivity : AppCompatActivity(), OnMapReadyCallback,
    GoogleMap.OnMarkerDragListener, GoogleMap.OnMapLongClickListener {
    private lateinit var binding: ActivityTaskMapBinding
    private lateinit var geocoder: Geocoder
    private lateinit var directionAPIHelper: DirectionAPIHelper

    private lateinit var mMap: GoogleMap
    private lateinit var taskId: String
    private lateinit var address: String
    private lateinit var refNumber: String
    private lateinit var mode: String
    /**
     * Initial state of the save button: onCreate passes it to changeBtnState, so the button starts
     * enabled only when "is_default" is true.
     */
    private var isDefaultLocation: Boolean = false
    /**
     * Stay 0.0 until extracted; Bundle.getDouble also yields 0.0 when the key is absent.
     */
    private var lat: Double = 0.0
    private var lng: Double = 0.0
    /**
     * Label drawn on the single-task marker in every icon refresh; defaults to 1 when "task_no" is
     * absent.
     */
    private var taskIndex = 1

    /**
     * Set only when mode matches ALL_TASK_MODE, ignoring case; allTaskList is assigned only then,
     * so it must be read only in that mode.
     */
    private var allTaskMode: Boolean = false
    private lateinit var allTaskList: ArrayList<CnLocation>

    companion object {
        const val SINGLE_TASK_MODE = "single_task_mode"
        const val ALL_TASK_MODE = "all_task_mode"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTaskMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The loader shown here is removed in onMapReady for a single task, or once the route is
        // drawn in all-task mode.
        RiderUtils.showLoader(this)
        // Must run before changeBtnState and initView, which read isDefaultLocation, allTaskMode
        // and refNumber set here.
        extractIntentData()
        changeBtnState(isDefaultLocation)
        geocoder = Geocoder(this)
        initView()
        directionAPIHelper = DirectionAPIHelper(this)

        // The guard avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    private fun initView() {
        if (allTaskMode) initializeToolbar("Map View")
        else {
            initializeToolbar("Modify Location")
            setLocationTitle(refNumber)
        }

        val mapFragment: SupportMapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        binding.apply {
            // Saves whatever lat and lng hold at click time, which is the last dragged or
            // long-pressed position.
            btnSave.setOnClickListener { callSaveApi() }
        }
    }

    private fun extractIntentData() {
        intent?.extras?.let {
            lat = it.getDouble("lat")
            lng = it.getDouble("lng")

            // toString() on a missing extra throws NullPointerException (getString is platform
            // typed); "mode", which the modify-location caller does not send, falls back to "".
            // Without extras these lateinit fields stay uninitialised and later reads throw.
            taskId = it.getString("task_id").toString()
            refNumber = it.getString("ref_number").toString()
            taskIndex = it.getInt("task_no", 1)
            address = it.getString("address").toString()
            mode = it.getString("mode") ?: ""
            isDefaultLocation = it.getBoolean("is_default")

            if (mode.equals(ALL_TASK_MODE, true)) {
                allTaskMode = true
                // The !! throws if all-task mode is requested without a "list" extra.
                allTaskList = it.getParcelableArrayList("list")!!
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        mMap.isBuildingsEnabled = true
        try {
            // Throws SecurityException when location permission is missing; catching it lets the
            // map load without the my-location layer.
            mMap.isMyLocationEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (allTaskMode) {
            binding.infoLayout.visibility = View.GONE
            binding.infoAllLayout.visibility = View.VISIBLE
            val builder = LatLngBounds.Builder()
            // Order follows allTaskList. With a hub, [A, B] becomes [Hub, A, B, Hub], so both the
            // line and the road route start and end at the hub.
            val locationList = allTaskList.map { LatLng(it.lat, it.lng) }.toMutableList()
            addHubLocationIfPresent(locationList)
            val isRoadRouteEnabled = RiderUtils.isRoadRoutesEnabled()
            addTaskRoutes(locationList, isRoadRouteEnabled)
            // The builder arrives empty and only receives the two bounding corners.
            fitAllMarkersOnScreen(locationList, builder)
        } else {
            RiderUtils.removeSimpleProgressBar(this)
            setupMapForSingleTask()
        }
    }


    private fun setupMapForSingleTask() {
        binding.infoLayout.visibility = View.VISIBLE
        binding.infoAllLayout.visibility = View.GONE

        binding.infoLayout.findViewById<TextView>(R.id.tvAddress).text = address

        mMap.setOnMapLongClickListener(this)
        mMap.setOnMarkerDragListener(this)
        val taskLatLng = LatLng(lat, lng)
        // Only the marker from long-press is draggable, since draggable defaults to false here.
        val markerIcon = getMapIcon("$taskIndex")
        mMap.addMarker(MarkerOptions().position(taskLatLng).title(address).icon(markerIcon))
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(taskLatLng, 15f))
    }


    private fun addTaskRoutes(
        locationList: List<LatLng>,
        isRoadRoute: Boolean = false
    ) {

        // Markers are numbered 1, 2, … by list position; the hub is not counted because it carries
        // its own "Hub" label.
        allTaskList.forEachIndexed { ind, obj ->
            val latLng = LatLng(obj.lat, obj.lng)

            val index = ind + 1
            val markerIcon = getMapIcon("$index")
            mMap.addMarker(
                MarkerOptions().position(latLng)
                    .icon(markerIcon).title(obj.address)
            )
        }


        if (!isRoadRoute) {
            // Straight segments joined in list order, so no distance or duration is known and both
            // texts are hidden.
            mMap.addPolyline(directionAPIHelper.getPolyline().addAll(locationList))
            RiderUtils.removeSimpleProgressBar(this)
            binding.tvDistance.visibility = View.GONE
            binding.tvDuration.visibility = View.GONE
        } else {
            // everything between the first and the last location is a waypoint
            val waypoints = locationList.drop(1).dropLast(1).map { latLng ->
                    com.google.maps.model.LatLng(latLng.latitude, latLng.longitude)
                }.toArrayList()
            // The directions request runs on a background thread; if it yields null, only the
            // route and the distance and duration texts are skipped.
            Thread {
                // Origin and destination are the list's ends, so with a hub the route is a loop.
                // For example, [Hub, A, B, Hub] gives Hub to Hub through waypoints [A, B].
                val directionsResult: DirectionsResult? = directionAPIHelper.getDirectionsDetails(
                    com.google.maps.model.LatLng(
                        locationList.first().latitude,
                        locationList.first().longitude
                    ),
                    com.google.maps.model.LatLng(
                        locationList.last().latitude,
                        locationList.last().longitude
                    ),
                    waypoints.toTypedArray(),
                    mode = TravelMode.DRIVING
                )
                // View and map changes must run on the main thread; the isDestroyed check skips
                // them once the activity has gone.
                runOnUiThread {
                    if (isDestroyed) return@runOnUiThread
                    directionsResult?.let {
                        directionAPIHelper.addPolyline(directionsResult, mMap)
                        binding.tvDistance.text =
                            directionAPIHelper.getDistance(directionsResult)
                        binding.tvDuration.text =
                            directionAPIHelper.getDuration(directionsResult)
                    }

                    // Runs whether or not a route came back, so the loader never stays up after
                    // the request ends.
                    RiderUtils.removeSimpleProgressBar(this)
                }
            }.start()
        }
    }


    private fun addHubLocationIfPresent(locationList: MutableList<LatLng>) {
        if (RiderUtils.isHubLocationPresent()) {
            val hubLatLng = RiderUtils.getHubLocation()
            // Added at both ends so the route leaves from and returns to the hub.
            locationList.prepend(hubLatLng)
            locationList.add(hubLatLng)
            mMap.addMarker(
                MarkerOptions().position(hubLatLng)
                    .icon(getMapIcon("Hub")).title("Hub")
            )
        }
    }

    private fun fitAllMarkersOnScreen(
        locationList: List<LatLng>,
        builder: LatLngBounds.Builder
    ) {
        // minOf and maxOf throw NoSuchElementException on an empty list, so at least one location
        // is required. With points (12.9, 77.5) and (13.1, 77.7), the corners become (12.9, 77.5)
        // and (13.1, 77.7), enclosing every marker.
        val lowLat = (locationList.minOf { it.latitude })
        val lowLng = (locationList.minOf { it.longitude })
        val lowest = LatLng(lowLat, lowLng)

        val highLat = (locationList.maxOf { it.latitude })
        val highLng = (locationList.maxOf { it.longitude })
        val highest = LatLng(highLat, highLng)

        builder.include(lowest)
        builder.include(highest)
        val bounds = builder.build()

        //the padding for map markers
        val padding: Int = 0

        //width of the window
        val width = resources.displayMetrics.widthPixels

        //height of the window
        val height = resources.displayMetrics.heightPixels

        // The screen size is given, so the update does not wait for the map's layout; zero padding
        // lets edge markers touch the screen border.
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
        mMap.animateCamera(cu)
    }

    private fun getMapIcon(title: String): BitmapDescriptor {
        // A fresh generator on each call renders the given text into a coloured bubble bitmap for
        // the marker.
        val factory = IconGenerator(this)
        factory.setColor(resources.getColor(R.color.SecondaryDark))
        factory.setTextAppearance(R.style.WhiteText)
        return BitmapDescriptorFactory.fromBitmap(factory.makeIcon(title))
    }


    override fun onMarkerDragStart(marker: Marker?) {
        // Resets the same numbered icon during dragging, as onMarkerDrag does on each move.
        marker?.setIcon(getMapIcon("$taskIndex"))
    }

    override fun onMarkerDrag(marker: Marker?) {
        marker?.setIcon(getMapIcon("$taskIndex"))
    }

    /**
     * Stores the dropped position for saving and enables the button. Geocoding here runs
     * synchronously on the UI thread, unlike in onMapLongClick.
     */
    override fun onMarkerDragEnd(marker: Marker?) {
        marker?.position?.let {
            lat = it.latitude
            lng = it.longitude
            marker.title = getGeocodedAddress(it)
            changeBtnState(true)

            marker.setIcon(getMapIcon("$taskIndex"))
        }
    }

    override fun onMapLongClick(latLng: LatLng?) {
        latLng?.let {
            // Clearing removes every marker, including the original task marker, so only the new
            // draggable one remains.
            mMap.clear()
            lat = it.latitude
            lng = it.longitude
            val marker = mMap.addMarker(
                MarkerOptions().position(it).draggable(true)
                    .icon(getMapIcon("$taskIndex"))
            )
            // Geocoding may block on network, so it runs on a worker thread and sets the title
            // afterwards if the activity still exists.
            Thread {
                val title = getGeocodedAddress(latLng)
                runOnUiThread {
                    if (!isDestroyed) marker?.title = title
                }
            }.start()
            changeBtnState(true)
        }

    }

    /**
     * When disabled, the button stays clickable but isEnabled is false, so taps do nothing; alpha
     * 0.5 dims it.
     */
    fun changeBtnState(isEnabled: Boolean) {
        binding.btnSave.apply {
            if (isEnabled) {
                this.isEnabled = true
                this.isClickable = true
                this.alpha = 1f
            } else {
                this.isEnabled = false
                this.isClickable = true
                this.alpha = 0.5f
            }
        }
    }

    fun setLocationTitle(location: String) {
        binding.tvLatLngTitle.text = location
    }

    /**
     * Writes the coordinates as "lat,lng", for example "12.9,77.5".
     */
    fun setLocationTitle(lat: Double, lng: Double) {
        binding.tvLatLngTitle.text = "$lat,$lng"
    }

    private fun callSaveApi() {
        RiderUtils.showLoader(this)
        // Coordinates are sent as Double.toString text together with taskId taken from the extras.
        val call = RiderApplication.riderService.updateGeoLocation(
            HeaderGenerator.createHeaderMap(this),
            UpdateLocationRequest(lat.toString(), lng.toString(), taskId)
        )
        // The tag must equal the string matched in both subscribers, or the result is never
        // handled.
        RetrofitNetworkCalls.makeRetrofitCall(this, call, "RiderApp/updateTaskGeolocation", null, null)
    }

    /**
     * EventBus delivers every Retrofit event to this subscriber; the loader is removed for any
     * tag, but a toast appears only for the save tag.
     */
    @Subscribe
    fun onRetrofitError(event: RetrofitErrorEvent) {
        RiderUtils.removeSimpleProgressBar(this)
        when (event.tag) {
            "RiderApp/updateTaskGeolocation" -> {
                this.showToast(event.apiError.message)
            }
        }
    }

    @Subscribe
    fun onRetrofitSuccess(event: RetrofitSuccessEvent) {
        RiderUtils.removeSimpleProgressBar(this)
        when (event.tag) {
            "RiderApp/updateTaskGeolocation" -> {
                // RESULT_OK is set for any response to the save call, even a non-2xx one.
                setResult(RESULT_OK)
                if (event.response.isSuccessful) {
                    val responseStatus = event.response.body() as ResponseStatus
                    // Only a case-insensitive "OK" status shows success and disables the button
                    // until the next move; any other status shows nothing.
                    if (responseStatus.status.equals("OK", true)) {
                        showSuccessSnackbar()
                        changeBtnState(false)
                    }
                } else {
                    RiderUtils.showSnackbar(
                        findViewById<TextInputEditText>(R.id.etReferenceNumber),
                        getString(R.string.generic_error_msg),
                        0
                    )
                }
            }
        }
    }

    fun showSuccessSnackbar() =
        RiderUtils.showSnackbar(binding.root, "Location updated successfully", 0)

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Asks for at most one result and returns its first address line. It returns "Address not
     * found" when the list is empty or the lookup throws IOException.
     */
    fun getGeocodedAddress(location: LatLng): String {
        return try {
            val addresses = geocoder.getFromLocation(
                location.latitude,
                location.longitude, 1
            ) as List<Address>
            if (addresses.count() > 0) addresses[0].getAddressLine(0) else "Address not found"
        } catch (e: IOException) {
            e.printStackTrace()
            "Address not found"
        }
    }

    /**
     * Failures here are printed and reported as non-fatal, so a missing toolbar view does not stop
     * the screen from opening.
     */
    private fun initializeToolbar(mTitle: String) {
        try {
            binding.appToolbar.apply {
                tvToolbarLabel.text = mTitle
                ivToolbarBack.setOnClickListener { finish() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlyticsManager.reportNonFatalExceptions(e)
        }
    }
}
