// Stand-in for Google Maps' Marker (no pre-AndroidX release is served): its view always shows the title, so there is no info window to show.
package com.google.android.gms.maps.model;

public final class Marker {
    public void showInfoWindow() {
    }
}
