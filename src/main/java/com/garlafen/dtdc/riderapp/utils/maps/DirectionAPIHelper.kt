/*
 * Wraps the Google Directions web service for a map screen. It fetches a route from the origin
 * through the waypoints to the destination, then draws it as a red polyline and formats distance
 * and time text. getDirectionsDetails comes first; its nullable result feeds the other methods,
 * which assume at least one route and leg.
 */
package com.garlafen.dtdc.riderapp.utils.maps

import android.app.Activity
import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.android.PolyUtil
import com.google.maps.errors.ApiException
import com.google.maps.model.DirectionsResult
import com.google.maps.model.Distance
import com.google.maps.model.Duration
import com.google.maps.model.LatLng
import com.google.maps.model.TravelMode
import com.garlafen.dtdc.riderapp.R
import java.io.IOException
import java.util.concurrent.TimeUnit

class DirectionAPIHelper(val activity: Activity) {

    /**
     * A new context is built on each call, with 30-second connect, read and write timeouts; the
     * caller must shut it down.
     */
    private fun getGeoContext(): GeoApiContext {
        return GeoApiContext.Builder()
            .apiKey(activity.getString(R.string.google_maps_key))
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    fun getDirectionsDetails(
        origin: LatLng,
        destination: LatLng,
        wayPointList: Array<LatLng>,
        mode: TravelMode
    ): DirectionsResult? {
        var result: DirectionsResult? = null
        val geoContext = getGeoContext()
        try {
            // await blocks the calling thread until the service replies, so call this off the main
            // thread.
            result = DirectionsApi.newRequest(geoContext)
                .mode(mode)
                .origin(origin)
                .departureTimeNow()
                .waypoints(*wayPointList)
                .destination(destination)
                .await()
        } catch (e: ApiException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The per-call context is released whether the request succeeded or failed.
            geoContext.shutdown()
        }
        // This is null if any of the three caught exceptions was thrown.
        return result
    }

    fun addPolyline(results: DirectionsResult, mMap: GoogleMap) {
        val polyline = getPolyline()

        val route = results.routes
        val size = route.size
        // Every route's overview path is appended to one polyline, so alternative routes are drawn
        // joined end to end.
        for (i in 0 until size) {
            val overviewPolyLine = route[i].overviewPolyline
            val decodedPath = PolyUtil.decode(overviewPolyLine.encodedPath)

            polyline.addAll(decodedPath)
        }
        mMap.addPolyline(polyline)
    }

    fun getDistance(results: DirectionsResult): String? {
        val route = results.routes
        // first() throws NoSuchElementException if routes or legs are empty.
        val shortestRoute = route.first()
        val leg = shortestRoute.legs
        // Only the first leg is read, so with waypoints this covers the origin to the first
        // waypoint.
        val shortestLeg = leg.first()
        val distance: Distance = shortestLeg.distance
        return "Total Distance : " + distance.humanReadable
    }

    fun getDuration(results: DirectionsResult): String? {
        val route = results.routes
        val shortestRoute = route.first()
        val leg = shortestRoute.legs
        val shortestLeg = leg.first()
        val duration: Duration = shortestLeg.duration
        return "Total Time : " + duration.humanReadable
    }

    /**
     * The line is 12 pixels wide, with round joints and great-circle segments.
     */
    fun getPolyline(): PolylineOptions {
        return PolylineOptions().width(12f).jointType(JointType.ROUND).color(Color.RED)
            .geodesic(true)
    }
}
