/*
 * Stand-in for the map renderer of Google Maps behind BitmapDescriptorFactory: a default marker icon
 * is its hue.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.ObjectWrapper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BitmapDescriptorFactory.class)
public class ShadowBitmapDescriptorFactory {

    @Implementation
    protected static BitmapDescriptor defaultMarker(float hue) {
        // Wraps just the hue, not a marker image.
        return new BitmapDescriptor(ObjectWrapper.wrap(hue));
    }
}
