// Stand-in for Google Maps' GoogleMap (no pre-AndroidX release is served): nothing is drawn; each marker is a plain view with its title, a tap on it calls the marker-click listener and a tap on the blank area the map-click listener.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final ViewGroup view;
    private CameraPosition cameraPosition;
    private OnMapClickListener onMapClickListener;
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    GoogleMap(ViewGroup view) {
        this.view = view;
        // No projection: a tap or long press gives the camera's target.
        view.setOnClickListener(v -> {
            if (onMapClickListener != null) onMapClickListener.onMapClick(target());
        });
        view.setOnLongClickListener(v -> {
            if (onMapLongClickListener != null) onMapLongClickListener.onMapLongClick(target());
            return onMapLongClickListener != null;
        });
    }

    private LatLng target() {
        return cameraPosition == null ? null : cameraPosition.target;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker();
        TextView markerView = new TextView(view.getContext());
        markerView.setText(options.getTitle());
        markerView.setMinimumHeight(48);
        markerView.setPadding(16, 8, 16, 8);
        markerView.setBackgroundColor(Color.rgb(200, 30, 30));
        markerView.setTextColor(Color.WHITE);
        markerView.setOnClickListener(v -> {
            if (onMarkerClickListener != null) onMarkerClickListener.onMarkerClick(marker);
        });
        view.addView(markerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.cameraPosition;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** No info window is drawn, so the listener is never called. */
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    }
}
