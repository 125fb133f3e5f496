/*
 * Map screen that centers on the device's last known location and places four fixed agent markers,
 * each titled with a reverse-geocoded address. Drawing needs two asynchronous sources: the
 * GoogleMap from getMapAsync and the GoogleApiClient, which is connected in onStart and
 * disconnected in onStop. Whichever of the two arrives second is the one that triggers
 * onConnected's drawing. Tapping a marker slides a detail panel, made of host-activity views, up
 * into view, and tapping the map slides it down. count records which state the panel is in, so
 * each animation runs only from the opposite state.
 */
package com.BRIREREX.ppob.LokasiAgen;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.BRIREREX.ppob.MainActivity_;
import com.BRIREREX.ppob.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.List;

public class LokasiAgenFragment extends SupportMapFragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener {

    /**
     * Location-only client built in onViewCreated, connected in onStart and disconnected in
     * onStop.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last fix from the fused provider; null when the device has none cached.
     */
    private Location mCurrentLocation;
    /**
     * Null until onMapReady assigns it.
     */
    private GoogleMap mMap;

    private Marker currentMarker=null;
    /**
     * These animations and panel views are reassigned on every marker or map click; the views come
     * from the host activity's layout, not from this fragment's.
     */
    private Animation animation1;
    private Animation animation2;
    private RelativeLayout rl_text;
    private ImageView image;
    // 1 while the detail panel is shown, 0 while it is hidden
    private int count=0;

    private final int[] MAP_TYPES = { GoogleMap.MAP_TYPE_SATELLITE,
            GoogleMap.MAP_TYPE_NORMAL,
            GoogleMap.MAP_TYPE_HYBRID,
            GoogleMap.MAP_TYPE_TERRAIN,
            GoogleMap.MAP_TYPE_NONE };
    private int curMapTypeIndex = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);

        // Only LocationServices.API is added, and this fragment receives both the connection and
        // the failure callbacks.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        initListeners();
    }

    private void initListeners() {
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                // The fragment itself handles all four map events; the info-window and long-click
                // handlers are empty.
                mMap.setOnMarkerClickListener(LokasiAgenFragment.this);
                mMap.setOnMapLongClickListener(LokasiAgenFragment.this);
                mMap.setOnInfoWindowClickListener(LokasiAgenFragment.this);
                mMap.setOnMapClickListener(LokasiAgenFragment.this);
                // A client that connected first found no map, so the camera and markers come now
                if (mGoogleApiClient.isConnected()) onConnected(null);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // connect is asynchronous; onConnected or onConnectionFailed reports the result later.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // The map comes asynchronously; onMapReady calls this again once it is there
        if (mMap == null) return;
        // Either fine or coarse permission is enough; with neither granted, nothing is drawn and
        // no permission request is made here.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // getLastLocation returns a cached fix without waiting for a new one, so it is null
            // when the device has none.
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);

            if (mCurrentLocation != null){
              // A real fix gets zoom 16; the fixed fallback point below gets the wider zoom 10.
              initCamera(mCurrentLocation);}

                else if(mCurrentLocation==null){
                initCamera(-6.2293867,106.6894284);}

            // Each agent point runs a synchronous Geocoder lookup for its marker title before the
            // marker is added, so the four lookups run one after another on the callback's thread.
            alamatAgen(-6.23827,106.97557);
            alamatAgen(-6.285702,106.9192);
            alamatAgen(-6.286277,106.9190);
            alamatAgen(-6.286138,106.9197);
        }
    }

    /**
     * The marker title is the first address line for the point, or empty when geocoding finds
     * nothing or fails.
     */
    private void alamatAgen(double lat,double lon){
        MarkerOptions markerOptions = new MarkerOptions()
                    .position(new LatLng(lat, lon));
        markerOptions.title(getAddressFromLatLng(new LatLng(lat,lon)));
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker());
        mMap.addMarker(markerOptions);
    }


    /**
     * This coordinate overload is used only for the fallback point; it repeats the permission
     * check, so a call without permission leaves the camera where it is.
     */
    private void initCamera(double lat,double lon){
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            CameraPosition position = CameraPosition.builder()
                    .target(new LatLng(lat,lon))
                    .zoom(10f)
                    .bearing(0.0f)
                    .tilt(0.0f)
                    .build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    private void initCamera(Location location) {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Bearing 0 and tilt 0 give a north-up, top-down view, and moveCamera jumps there
            // without animating.
            CameraPosition position = CameraPosition.builder()
                    .target(new LatLng(location.getLatitude(),
                            location.getLongitude()))
                    .zoom(16f)
                    .bearing(0.0f)
                    .tilt(0.0f)
                    .build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // A suspended connection only shows a toast; no fields are reset.
        showToast("Mohon Periksa Koneksi Anda");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // After a failed connection the user gets the same toast and a new MainActivity_ is
        // started on top with default flags; no resolution of the ConnectionResult is attempted.
        showToast("Mohon Periksa Koneksi Anda");
        Intent i = new Intent(getContext(), MainActivity_.class);
        startActivity(i);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        final RelativeLayout rl_gambar=(RelativeLayout) getActivity().findViewById(R.id.rl_gambar);
        rl_text=(RelativeLayout) getActivity().findViewById(R.id.rl_text);
        final ScrollView sv_scroll=(ScrollView) getActivity().findViewById(R.id.sv_scroll);
        image=(ImageView) getActivity().findViewById(R.id.iv_gambar_jalan);

            // Hiding runs only when count is 1, so map taps while the panel is hidden do nothing.
            if (count==1) {
                // Clearing first stops any slide still running, so the new animation starts from
                // its own first frame.
                image.clearAnimation();
                rl_text.clearAnimation();

                animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                image.startAnimation(animation1);

                animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down);
                rl_text.startAnimation(animation2);

                // The views are set invisible right after their animations start, not when the
                // animations end.
                image.setVisibility(View.INVISIBLE);
                rl_gambar.setVisibility(View.INVISIBLE);
                rl_text.setVisibility(View.INVISIBLE);
                sv_scroll.setVisibility(View.INVISIBLE);

                count=0;
            }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    /**
     * Asks for at most one result; an IOException, as when no network or geocoding service is
     * reachable, is swallowed and the empty default is returned.
     */
    private String getAddressFromLatLng(LatLng latLng) {
        Geocoder geocoder = new Geocoder(getActivity());
        String address = "";
        try {
            List<Address> addresses = geocoder
                    .getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                address = addresses.get(0).getAddressLine(0);
            }
        } catch (IOException ignored) {
        }
        return address;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        final RelativeLayout rl_gambar=(RelativeLayout) getActivity().findViewById(R.id.rl_gambar);
        rl_text=(RelativeLayout) getActivity().findViewById(R.id.rl_text);
        final ScrollView sv_scroll=(ScrollView) getActivity().findViewById(R.id.sv_scroll);
        image=(ImageView) getActivity().findViewById(R.id.iv_gambar_jalan);

        // Showing runs only from the hidden state, so tapping another marker while the panel is up
        // just opens that marker's info window and leaves the panel as it is.
        if (count==0) {
            image.clearAnimation();
            rl_text.clearAnimation();

            sv_scroll.setVisibility(View.VISIBLE);

            animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            image.startAnimation(animation1);

            animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
            rl_text.startAnimation(animation2);

            rl_gambar.setVisibility(View.VISIBLE);
            rl_text.setVisibility(View.VISIBLE);
            sv_scroll.setVisibility(View.VISIBLE);

            // count stays 1 from here until a map tap hides the panel.
            count=1;
        }

        return true;
    }

    private void showToast(String toast) {
        Toast.makeText(getActivity(), toast, Toast.LENGTH_SHORT).show();
    }

}
