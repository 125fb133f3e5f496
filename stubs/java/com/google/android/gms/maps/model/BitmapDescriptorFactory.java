// Stand-in for Google Maps' BitmapDescriptorFactory (no pre-AndroidX release is served).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor();
    }
}
