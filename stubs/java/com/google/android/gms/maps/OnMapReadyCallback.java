// Stand-in for Google Maps' OnMapReadyCallback (no pre-AndroidX release is served).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
