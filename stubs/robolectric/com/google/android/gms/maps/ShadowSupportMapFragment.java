/*
 * Stand-in for the map renderer of Google Maps (the Play services maps module that SupportMapFragment
 * loads), which cannot run here: the fragment shows a blank view and hands its callback a GoogleMap
 * whose state the other map shadows keep (ShadowGoogleMap).
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(SupportMapFragment.class)
public class ShadowSupportMapFragment {
    private GoogleMap map;

    @Implementation
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Gives a blank view; the library's fragment shows the map.
        return new FrameLayout(inflater.getContext());
    }

    /** The map is ready once the main thread gets to it, as with the maps module. */
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            map = ReflectionHelpers.callConstructor(GoogleMap.class, ClassParameter.from(IGoogleMapDelegate.class, null));
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
