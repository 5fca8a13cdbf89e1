/*
 * Stand-in for the map renderer of Google Maps behind GoogleMap: keeps the markers, the camera, the
 * UI settings and the listeners the app sets; nothing is drawn.
 */
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.ShadowMarker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

@Implements(GoogleMap.class)
public class ShadowGoogleMap {
    public final List<Marker> markers = new ArrayList<>();
    public boolean myLocationEnabled;
    /**
     * Nothing fires these listeners in this stub; a test calls them itself.
     */
    public GoogleMap.OnMapLongClickListener onMapLongClickListener;
    public GoogleMap.OnMarkerClickListener onMarkerClickListener;
    public GoogleMap.InfoWindowAdapter infoWindowAdapter;
    public GoogleMap.OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
    private final UiSettings uiSettings =
            ReflectionHelpers.callConstructor(UiSettings.class, ClassParameter.from(IUiSettingsDelegate.class, null));

    @Implementation
    protected void __constructor__(IGoogleMapDelegate delegate) {
    }

    @Implementation
    protected void clear() {
        markers.clear();
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker marker = ReflectionHelpers.callConstructor(Marker.class,
                ClassParameter.from(com.google.android.gms.internal.maps.zzx.class, null));
        ((ShadowMarker) Shadow.extract(marker)).set(this, options);
        markers.add(marker);
        return marker;
    }

    /** The camera goes where the update (made by CameraUpdateFactory) says. */
    @Implementation
    protected void moveCamera(CameraUpdate update) {
        cameraPosition = ObjectWrapper.unwrap(update.zza());
    }

    @Implementation
    protected void animateCamera(CameraUpdate update) {
        // Jumps at once, as moveCamera does, with no callback; the library animates over time.
        moveCamera(update);
    }

    @Implementation
    protected CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    @Implementation
    protected UiSettings getUiSettings() {
        return uiSettings;
    }

    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
        // Kept without the location permission check under which the library throws
        // SecurityException.
        myLocationEnabled = enabled;
    }

    @Implementation
    protected void setOnMapLongClickListener(GoogleMap.OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    @Implementation
    protected void setOnMarkerClickListener(GoogleMap.OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    @Implementation
    protected void setInfoWindowAdapter(GoogleMap.InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Implementation
    protected void setOnMyLocationButtonClickListener(GoogleMap.OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }
}
