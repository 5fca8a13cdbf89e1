/*
 * Stand-in for the map renderer of Google Maps behind Marker: a marker's position, title and icon,
 * kept on the map it was added to (ShadowGoogleMap).
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.ShadowGoogleMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(Marker.class)
public class ShadowMarker {
    private static int count;
    @RealObject
    private Marker marker;
    private ShadowGoogleMap map;
    private String id;
    private LatLng position;
    private String title;
    public BitmapDescriptor icon;
    public boolean infoWindowShown;

    @Implementation
    protected void __constructor__(zzx delegate) {
    }

    public void set(ShadowGoogleMap map, MarkerOptions options) {
        this.map = map;
        id = "m" + count++;
        position = options.getPosition();
        title = options.getTitle();
        icon = options.getIcon();
    }

    @Implementation
    protected String getId() {
        return id;
    }

    @Implementation
    protected LatLng getPosition() {
        return position;
    }

    @Implementation
    protected String getTitle() {
        return title;
    }

    @Implementation
    protected void setTitle(String title) {
        this.title = title;
    }

    @Implementation
    protected void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    @Implementation
    protected void showInfoWindow() {
        // Only sets the flag; no window is drawn, and the map's InfoWindowAdapter is never asked
        // for one.
        infoWindowShown = true;
    }

    @Implementation
    protected void remove() {
        map.markers.removeIf(added -> added == marker);
    }
}
