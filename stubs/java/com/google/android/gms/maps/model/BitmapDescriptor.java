// Stand-in for Google Maps' BitmapDescriptor (no pre-AndroidX release is served).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
