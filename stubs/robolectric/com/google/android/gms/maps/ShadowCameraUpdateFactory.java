/*
 * Stand-in for the map renderer of Google Maps behind CameraUpdateFactory: an update carries the
 * camera position it moves to (ShadowGoogleMap reads it).
 */
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(CameraUpdateFactory.class)
public class ShadowCameraUpdateFactory {

    @Implementation
    protected static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return update(CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    /** The bounds' centre; the zoom that fits them is left to a renderer. */
    @Implementation
    protected static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // The padding is ignored and the zoom is always 15, whatever the span of the bounds.
        return update(CameraPosition.fromLatLngZoom(bounds.getCenter(), 15));
    }

    private static CameraUpdate update(CameraPosition position) {
        return ReflectionHelpers.callConstructor(CameraUpdate.class,
                ClassParameter.from(IObjectWrapper.class, ObjectWrapper.wrap(position)));
    }
}
