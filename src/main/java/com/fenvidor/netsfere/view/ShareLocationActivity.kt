/*
 * Lets the user pick a point on a Google map, either their own current fix or a place found by
 * text search or long-press, and hands it back to the caller as an activity result. Setup is
 * asynchronous: onCreate requests the map, onMapReady asks for location permission, and only then
 * does initMap register listeners and request a location fix. Each chosen point becomes the red
 * marker held in locationMarker and selectedLatLng and starts FetchAddressIntentService, whose
 * reply arrives through AddressResultReceiver and titles the marker. Text searches go to
 * PlaceSearchIntentService and return through SearchPlaceReceiver to showPlacesOnMap. The done
 * action packs coordinates, zoom, address, place ID and priority into the result Intent.
 */
package com.fenvidor.netsfere.view

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Address
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.fenvidor.netsfere.R
import com.fenvidor.netsfere.databinding.ActivityShareLocationBinding
import com.fenvidor.netsfere.databinding.MapInfoWindowLayoutBinding
import com.fenvidor.netsfere.service.FetchAddressIntentService
import com.fenvidor.netsfere.service.PlaceSearchIntentService
import com.fenvidor.netsfere.utility.AppUtility
import com.fenvidor.netsfere.utility.DialogUtility
import com.fenvidor.netsfere.utility.FormattingUtility
import com.fenvidor.netsfere.utility.Permission
import com.fenvidor.netsfere.utility.SystemUtility

/**
 * Serves as its own listener for the map, the search box, search-item expansion and marker clicks,
 * so every callback reads and writes the same fields below.
 */
class ShareLocationActivity : NSHomeUpActivity(), OnMapReadyCallback, SearchView.OnQueryTextListener,
    MenuItem.OnActionExpandListener, GoogleMap.OnMarkerClickListener {

    /**
     * Stays null until onCreate inflates it; every view access goes through safe calls, so calls
     * made before then do nothing.
     */
    private var binding: ActivityShareLocationBinding? = null
    private var searchMenuItem: MenuItem? = null
    private var doneMenuItem: MenuItem? = null
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    private var mMap: GoogleMap? = null
    /**
     * Replaced by a new receiver on every reverse-geocode request, and AddressResultReceiver
     * compares itself to this field, so only the newest request's reply is applied.
     */
    private var mResultReceiver: AddressResultReceiver? = null
    private var mSearchReceiver: SearchPlaceReceiver? = null
    /**
     * The marker currently treated as selected and drawn red; its id is the key into placeIdMap,
     * and it is passed to the address formatting on done.
     */
    private var locationMarker: Marker? = null
    /**
     * The last successful fix from the fused client; it stays null until a fix succeeds, and while
     * it is null, done is blocked in own-location mode.
     */
    private var mCurrentLocation: Location? = null
    /**
     * Zoom level taken from search-result extras; 0 means unset, so returnLocationResult falls
     * back to the camera zoom; clearMap resets it.
     */
    private var shareZoomLevel: Int = 0
    /**
     * Maps a marker id to a search result's place ID; it is created lazily in showPlacesOnMap and
     * stays null until the first non-empty search.
     */
    private var placeIdMap: HashMap<String, String?>? = null
    private var selectedLatLng: LatLng? = null
    /**
     * Set to true only in the permission-grant callback; until then, onMapReady and
     * startFetchIntentService request permission instead of proceeding.
     */
    private var mLocationPermissionGranted = false
    /**
     * 3 when the critical chip is checked, 0 otherwise; initMessagePriorityViews overwrites this
     * starting value.
     */
    private var priority: Int = 3

    companion object {

        /**
         * The returned intent always opens the screen in own-location mode; the emergency flag
         * only decides whether the priority chips are shown.
         */
        @JvmStatic
        fun getStartIntent(context: Context, isEmergencyPropertyEnabled: Boolean): Intent {
            return Intent(context, ShareLocationActivity::class.java).apply {
                putExtra("isMyLocation", true)
                putExtra("isEmergencyPropertyEnabled", isEmergencyPropertyEnabled)
            }
        }

    }

    /**
     * The content view must be set before initLocationServices, because the map fragment is looked
     * up in the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShareLocationBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setActionBarTitle(R.string.shareLocation_screenTitle)
        initLocationServices()
        initBottomNavigation()
        initMessagePriorityViews()
    }

    /**
     * Null or whitespace-only queries are ignored. mCurrentLocation is sent even if it is still
     * null, and results arrive later at mSearchReceiver.
     */
    private fun searchGeoLocation(txtLocation: String?) {
        txtLocation ?: return
        if (txtLocation.trim { it <= ' ' }.isNotEmpty()) {
            DialogUtility.showInfoMessage(this, R.string.location_searching_toastText)
            val searchIntent = Intent(this, PlaceSearchIntentService::class.java)
            searchIntent.putExtra("com.fenvidor.netsfere.location.RECEIVER", mSearchReceiver)
            searchIntent.putExtra("com.fenvidor.netsfere.location.LOCATION_DATA_EXTRA", mCurrentLocation)
            searchIntent.putExtra("com.fenvidor.netsfere.location.SEARCH_STRING", txtLocation)
            SystemUtility.startForegroundService(this, searchIntent)
        }
    }

    /**
     * The location layer is re-enabled directly only in other-location mode with both a picked
     * point and a prior fix. In every other case a new fix is requested, and its success handler
     * replaces the current marker with it.
     */
    override fun onStart() {
        super.onStart()
        if (mMap != null && mLocationPermissionGranted) {
            if (!isMyLocationMode() && selectedLatLng != null && mCurrentLocation != null) {
                mMap?.isMyLocationEnabled = true
                mMap?.uiSettings?.isMyLocationButtonEnabled = true
            } else {
                getCurrentLocation()
            }
        }
    }

    /**
     * Uses the same guard as onStart, so the layer is only toggled on a map that has permission.
     */
    override fun onStop() {
        super.onStop()
        if (mMap != null && mLocationPermissionGranted) {
            mMap?.isMyLocationEnabled = false
            mMap?.uiSettings?.isMyLocationButtonEnabled = false
        }
    }

    /**
     * Any other request, or a declined settings change, goes to the base class and leaves no new
     * fix.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the location settings resolution started in getCurrentLocationFailureListener
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getCurrentLocation()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Selecting the navigation item here runs after searchMenuItem is assigned, so the mode
     * handlers can show or hide the search action.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_share_location, menu)
        searchMenuItem = menu.findItem(R.id.action_search)
        doneMenuItem = menu.findItem(R.id.action_done)
        val searchView: SearchView? = searchMenuItem?.actionView as SearchView?
        searchMenuItem?.setOnActionExpandListener(this)
        searchView?.setOnQueryTextListener(this)
        if (intent.getBooleanExtra("isMyLocation", false)) {
            binding?.locationNavigation?.selectedItemId = R.id.location_mine_item
        } else {
            binding?.locationNavigation?.selectedItemId = R.id.location_other_item
        }
        return true
    }

    /**
     * Done finishes the screen only when a location passes verification; otherwise the screen
     * stays open. Every other item, home-up included, goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var isHandled = true
        when (item.itemId) {
            R.id.action_done -> {
                val isMyLocation = isMyLocationMode()
                if (verifyLocationIsSelected(isMyLocation)) {
                    returnLocationResult(isMyLocation)
                }
            }

            else -> {
                isHandled = super.onOptionsItemSelected(item)
            }
        }
        return isHandled
    }

    /**
     * Returning false leaves the SearchView's default submit handling in place.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        searchGeoLocation(query)
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        return false
    }

    /**
     * Done stays hidden for as long as the search field is expanded.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        doneMenuItem?.isVisible = false
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        doneMenuItem?.isVisible = true
        return true
    }

    /**
     * initMap is reached either here, once permission is already held, or from the
     * permission-grant callback.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        if (!mLocationPermissionGranted) {
            getLocationPermission()
        } else {
            initMap()
        }
    }

    /**
     * The previous selection turns blue and the tapped marker turns red and becomes the selection,
     * then its address is looked up. Returning false keeps the map's default marker-click
     * behaviour of centering the camera and opening the info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        locationMarker?.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
        marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        selectedLatLng = marker.position
        locationMarker = marker
        startFetchIntentService(selectedLatLng)
        return false
    }

    /**
     * Replies are dropped if the user has switched to own-location mode in the meantime.
     * resultCode is not examined, and a missing list reaches the no-results branch of
     * showPlacesOnMap.
     */
    private inner class SearchPlaceReceiver(handler: Handler?) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            if (isMyLocationMode()) {
                return
            }
            val addresses: ArrayList<Address>? =
                resultData.getParcelableArrayList("com.fenvidor.netsfere.location.RESULT_DATA_KEY")
            showPlacesOnMap(addresses)
        }
    }

    /**
     * Both receivers get a Handler bound to the current thread's looper, so replies run on the UI
     * thread. Without the map fragment only a message is shown, and mMap stays null.
     */
    private fun initLocationServices() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val supportMapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        if (supportMapFragment == null) {
            DialogUtility.showInfoMessage(this, R.string.location_getMapFailed_toastTest)
        } else {
            supportMapFragment.getMapAsync(this)
        }
        mResultReceiver = AddressResultReceiver(Handler())
        mSearchReceiver = SearchPlaceReceiver(Handler())
    }

    /**
     * Returning true lets the tapped item become the selected one.
     */
    private fun initBottomNavigation() {
        binding?.locationNavigation?.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.location_mine_item -> {
                    onLocationMine()
                }

                R.id.location_other_item -> {
                    onLocationOther()
                }
            }
            true
        }
    }

    /**
     * Example: with the emergency flag on, priority starts at 3; unchecking the critical chip
     * leaves checkedIds without it, so priority becomes 0. With the flag off, the layout is hidden
     * and priority starts at 0.
     */
    private fun initMessagePriorityViews() {
        val showEmergencyFlag = intent.getBooleanExtra("isEmergencyPropertyEnabled", false)
        val messagePriorityLayout = binding?.messagePriorityLayout?.root
        val messagePriorityChipGroup = binding?.messagePriorityLayout?.messagePriorityChipGroup?.root
        val messagePriorityDividerView = binding?.messagePriorityDividerView
        if (showEmergencyFlag) {
            priority = 3
            messagePriorityLayout?.visibility = View.VISIBLE
            messagePriorityDividerView?.visibility = View.VISIBLE
        } else {
            priority = 0
            messagePriorityLayout?.visibility = View.GONE
            messagePriorityDividerView?.visibility = View.GONE
        }
        messagePriorityChipGroup?.setOnCheckedStateChangeListener { _, checkedIds ->
            priority = if (checkedIds.contains(R.id.critical_chip))
                3
            else
                0
        }
    }

    /**
     * Keeps whatever marker is already on the map; only the search action becomes available.
     */
    private fun onLocationOther() {
        setActionBarTitle(R.string.shareOtherLocation_screenTitle)
        searchMenuItem?.isVisible = true
    }

    /**
     * Collapsing the search view also triggers onMenuItemActionCollapse, which shows done again.
     * The map is redrawn with a single marker only when both a fix and the map exist.
     */
    private fun onLocationMine() {
        setActionBarTitle(R.string.shareLocation_screenTitle)
        searchMenuItem?.collapseActionView()
        searchMenuItem?.isVisible = false
        if (mCurrentLocation != null) {
            mMap ?: return
            clearMap()
            addMarker(LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude), true)
        }
    }

    /**
     * Also resets the state that comes from searches: shareZoomLevel returns to 0, so the camera
     * zoom is used again, and place IDs are emptied.
     */
    private fun clearMap() {
        mMap?.clear()
        shareZoomLevel = 0
        placeIdMap?.clear()
    }

    /**
     * In own-location mode this overwrites selectedLatLng with the last fix and returns false
     * without a message when there is none. In other-location mode any previously selected point
     * passes.
     */
    private fun verifyLocationIsSelected(isMyLocation: Boolean): Boolean {
        if (isMyLocation) {
            mCurrentLocation ?: return false
            selectedLatLng = LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude)
        }
        return if (selectedLatLng == null) {
            DialogUtility.showInfoMessage(this, R.string.location_notSelected_toastText)
            false
        } else {
            true
        }
    }

    /**
     * The result type is 1 for own location and 2 for other location.
     */
    private fun returnLocationResult(isMyLocation: Boolean) {
        var locationAddress: String? = null
        if (selectedLatLng != null) {
            locationAddress = FormattingUtility.getFormattedAddress(
                locationMarker,
                selectedLatLng!!.latitude,
                selectedLatLng!!.longitude
            )
        }

        val locationType = if (isMyLocation) {
            1
        } else {
            2
        }

        // Example: after a search that set shareZoomLevel to 12, 12 is sent; otherwise a camera
        // zoom of 15.7 becomes 15 through toInt, and with no map the value is 0.
        var zoomLevel: Int = shareZoomLevel
        if (zoomLevel == 0) {
            zoomLevel = if (mMap != null) {
                val cameraPosition: CameraPosition? = mMap?.cameraPosition
                cameraPosition?.zoom?.toInt() ?: 0
            } else {
                0
            }
        }

        // Stays an empty string unless the selected marker came from a search result that carried
        // a place ID.
        var placeID: String? = ""
        if (locationMarker != null && placeIdMap != null && placeIdMap!!.containsKey(locationMarker!!.id)) {
            placeID = placeIdMap!![locationMarker!!.id]
        }

        val result = Intent().apply {
            putExtra("latitude", selectedLatLng?.latitude)
            putExtra("longitude", selectedLatLng?.longitude)
            putExtra("type", locationType)
            putExtra("zoom", zoomLevel)
            putExtra("address", locationAddress)
            putExtra("placeId", placeID)
            putExtra("priority", priority)
        }
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Returns false when the binding or its navigation view is absent.
     */
    private fun isMyLocationMode(): Boolean {
        return binding?.locationNavigation != null && R.id.location_mine_item == binding?.locationNavigation!!.selectedItemId
    }

    /**
     * Long-press adds a marker only in other-location mode, and each press replaces the previous
     * one because addMarker clears the map.
     */
    private fun initMap() {
        if (mMap != null && mLocationPermissionGranted) {
            getCurrentLocation()

            mMap?.uiSettings?.apply {
                isMapToolbarEnabled = false
                isRotateGesturesEnabled = false
                isTiltGesturesEnabled = false
            }

            mMap?.setOnMapLongClickListener { latLng ->
                if (!isMyLocationMode()) {
                    addMarker(latLng, false)
                }
            }

            mMap?.setOnMarkerClickListener(this)
            mMap?.setInfoWindowAdapter(CustomWindowAdapter(layoutInflater))
        }
    }

    /**
     * Clears the whole map first, so search markers and their place IDs disappear and the new red
     * marker is the only one. The camera moves to zoom 15 only when moveCamera is true, as it is
     * for own-location fixes.
     */
    private fun addMarker(latLng: LatLng?, moveCamera: Boolean) {
        if (mMap != null && latLng != null) {
            clearMap()
            selectedLatLng = latLng
            if (locationMarker != null) {
                locationMarker!!.remove()
            }
            val markerOptions = MarkerOptions().apply {
                position(latLng)
                icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                visible(true)
            }
            locationMarker = mMap?.addMarker(markerOptions)
            if (moveCamera) {
                mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
            }
            startFetchIntentService(latLng)
        }
    }

    /**
     * The progress dialog shown here is hidden by both the success and the failure listener. The
     * null cancellation token means this request cannot be cancelled from here.
     */
    @Suppress("MissingPermission")
    private fun getCurrentLocation() {
        showProgressDialog(getString(R.string.location_getMMyLocation_loadingText), false)
        mFusedLocationClient?.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
            ?.addOnSuccessListener { location: Location? ->
                getCurrentLocationSuccessListener(location)
            }?.addOnFailureListener { e: Exception ->
                getCurrentLocationFailureListener(e)
            }
    }

    /**
     * A null location means no fix was available and only produces a message. The fix is stored
     * even when the map is not yet ready.
     */
    private fun getCurrentLocationSuccessListener(location: Location?) {
        hideProgressDialog()
        if (location == null) {
            DialogUtility.showInfoMessage(this, R.string.location_getMyLocationFailed_toastTest)
        } else {
            mCurrentLocation = location
            mMap ?: return

            // This is enabled only after a fix succeeds, and onStop turns it off again. onStart
            // then re-enables it, re-requesting the location unless a picked place is shown.
            mMap?.isMyLocationEnabled = true
            mMap?.uiSettings?.isMyLocationButtonEnabled = true
            // Returning true replaces the default re-centering with a fresh fix request, which
            // then moves the marker.
            mMap?.setOnMyLocationButtonClickListener {
                if (mMap != null && mLocationPermissionGranted) {
                    getCurrentLocation()
                }
                true
            }
            if (mCurrentLocation != null) {
                addMarker(LatLng(mCurrentLocation!!.latitude, mCurrentLocation!!.longitude), true)
            }
        }
    }

    /**
     * Only RESOLUTION_REQUIRED opens the system settings dialog, and its answer returns to
     * onActivityResult with request code 1. Other ApiException codes, and a failure to send the
     * intent, show nothing.
     */
    private fun getCurrentLocationFailureListener(e: Exception) {
        hideProgressDialog()
        if (e is ApiException) {
            when (e.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        val rae = e as ResolvableApiException
                        rae.startResolutionForResult(this, 1)
                    } catch (sie: IntentSender.SendIntentException) {
                        //Ignore the error.
                    }
                }

                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                    DialogUtility.showInfoMessage(this, R.string.location_settingsInadequate_toastTest, true)
                }
            }
        } else {
            DialogUtility.showInfoMessage(this, R.string.location_getMyLocationFailed_toastTest)
        }
    }

    /**
     * The lambda runs when permission is granted: it sets the flag and then runs initMap, which
     * requests the first fix.
     */
    private fun getLocationPermission() {
        requestAppPermissions(
            Permission.PermissionBuilder(
                this,
                5
            ) {
                mLocationPermissionGranted = true
                initMap()
            }.build()
        )
    }

    /**
     * The identity check drops replies from superseded requests. The title is filled only when it
     * is empty, so titles built from search results are kept, and the info window is opened in
     * either case.
     */
    private inner class AddressResultReceiver(handler: Handler?) : ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            if (this !== mResultReceiver) {
                return
            }
            locationMarker?.let {
                if (TextUtils.isEmpty(it.title)) {
                    val addressOutput = resultData.getString("com.fenvidor.netsfere.location.RESULT_DATA_KEY")
                    it.title = addressOutput
                }
                it.showInfoWindow()
            }
        }
    }

    /**
     * Without permission this only requests it. Otherwise it copies the point into a Location and
     * sends it, with a fresh receiver that makes any earlier pending lookup obsolete.
     */
    private fun startFetchIntentService(location: LatLng?) {
        if (!mLocationPermissionGranted) {
            getLocationPermission()
        } else {
            val latLng = Location("")
            location?.let {
                latLng.latitude = it.latitude
                latLng.longitude = it.longitude
            }

            mResultReceiver = AddressResultReceiver(Handler())
            val intent = Intent(this, FetchAddressIntentService::class.java)
            intent.putExtra("com.fenvidor.netsfere.location.RECEIVER", mResultReceiver)
            intent.putExtra("com.fenvidor.netsfere.location.LOCATION_DATA_EXTRA", latLng)
            SystemUtility.startForegroundService(this, intent)
        }
    }

    /**
     * A null list, or an empty list while a marker exists, keeps the current marker, looks up its
     * address again, recenters at the current zoom and shows a no-results message. An empty list
     * with no marker takes the other branch and leaves an empty map.
     */
    private fun showPlacesOnMap(places: ArrayList<Address>?) {
        var marker: Marker?
        var location: LatLng

        if (places == null || (places.isEmpty() && locationMarker != null)) {
            selectedLatLng = locationMarker?.position
            startFetchIntentService(selectedLatLng)

            var cameraUpdate: CameraUpdate? = null
            selectedLatLng?.let { latLng ->
                mMap?.cameraPosition?.let { cameraPosition ->
                    cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, cameraPosition.zoom)
                }
            }
            cameraUpdate?.let { update -> mMap?.moveCamera(update) }
            DialogUtility.showInfoMessage(this, R.string.location_noSearchResultsTryAgain_toastText)
        } else {
            searchMenuItem?.collapseActionView()
            clearMap()

            if (placeIdMap == null) {
                placeIdMap = HashMap()
            }

            // The first result becomes the red selected marker and the others are blue; tapping
            // one selects it through onMarkerClick.
            places.forEachIndexed { index, place ->
                location = LatLng(place.latitude, place.longitude)
                val markerOptions = MarkerOptions()
                markerOptions.position(location)
                if (index == 0) {
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                }
                markerOptions.visible(true)
                val formattedAddress = getFormattedAddress(place)
                formattedAddress?.let {
                    markerOptions.title(it)
                }
                marker = mMap?.addMarker(markerOptions)

                val extra = place.extras
                marker?.let {
                    val placeID = extra.getString("place_id")
                    if (!TextUtils.isEmpty(placeID) && placeIdMap != null) {
                        placeIdMap!![it.id] = placeID
                    }
                }

                if (index == 0) {
                    locationMarker = marker
                    selectedLatLng = marker?.position
                    startFetchIntentService(selectedLatLng)

                    // When the extras carry viewport bounds, the camera animates to fit them with
                    // 4 dp of padding and the extras' zoom level is kept for the result; otherwise
                    // the camera moves to zoom 15.
                    if (extra.containsKey("viewportBounds")) {
                        val viewPortBounds: LatLngBounds? = extra.getParcelable("viewportBounds")
                        shareZoomLevel = extra.getInt("zoomLevel", 0)
                        viewPortBounds?.let { bounds ->
                            mMap?.animateCamera(
                                CameraUpdateFactory.newLatLngBounds(
                                    bounds,
                                    AppUtility.convertDpToPixel(4, this)
                                )
                            )
                        }
                    } else {
                        selectedLatLng?.let {
                            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f))
                        }
                    }
                }
            }
        }
    }

    /**
     * Joins all address lines with newlines and puts the thoroughfare first when the first line
     * does not contain it. Example: with the line "12 Main St, Springfield" and thoroughfare "Oak
     * Ave", the result is "Oak Ave\n12 Main St, Springfield"; with "Main St" it stays one line.
     * With no lines and a blank thoroughfare the result is null.
     */
    private fun getFormattedAddress(place: Address): String? {
        val addressElements: ArrayList<String?> = ArrayList()
        for (i in 0..place.maxAddressLineIndex) {
            addressElements.add(place.getAddressLine(i))
        }

        val addressFragment: String? = place.thoroughfare
        if (!addressFragment.isNullOrBlank()) {
            if (addressElements.isNotEmpty()) {
                if (addressElements[0] == null || !addressElements[0]!!.contains(addressFragment)) {
                    addressElements.add(0, addressFragment)
                }
            } else {
                addressElements.add(0, addressFragment)
            }
        }

        return if (addressElements.size != 0) TextUtils.join("\n", addressElements) else null
    }

    /**
     * A class, to create a view for custom windows on the map.
     */
    private inner class CustomWindowAdapter(inflater: LayoutInflater) : GoogleMap.InfoWindowAdapter {

        /**
         * The popup view is inflated once on first use and reused; only its title text changes
         * from marker to marker.
         */
        private var binding: MapInfoWindowLayoutBinding? = null
        private var popup: View? = null
        private val inflater: LayoutInflater

        init {
            this.inflater = inflater
        }

        /**
         * Returning null for an untitled marker makes the map use its default info contents.
         */
        override fun getInfoContents(marker: Marker): View? {
            val title = marker.title
            return if (TextUtils.isEmpty(title)) {
                null
            } else {
                if (popup == null) {
                    binding = MapInfoWindowLayoutBinding.inflate(inflater)
                    popup = binding?.root
                }
                binding?.title?.text = title
                popup
            }
        }

        /**
         * Returning null keeps the default window frame, which is filled from getInfoContents.
         */
        override fun getInfoWindow(marker: Marker): View? {
            return null
        }

    }

}
