// Stand-in for Google Maps' Marker (no pre-AndroidX release is served): nothing is drawn.
package com.google.android.gms.maps.model;

public final class Marker {
    public void showInfoWindow() {
    }
}
