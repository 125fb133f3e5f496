/*
 * Lets the caller pick a Bluetooth device. onCreate first sets the cancelled result and builds the
 * list. It then registers a receiver for ACTION_FOUND broadcasts and seeds the list with bonded
 * devices. Both sources go through addDevice, which keeps mAddresses and the display rows in step
 * and skips repeats. A tap stops discovery and returns the chosen address, and onDestroy stops
 * discovery and unregisters the receiver.
 */
package com.BRIREREX.ppob.BluetoothService;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.BRIREREX.ppob.R;

import java.util.ArrayList;

/**
 * Lists the paired Bluetooth devices and, after a scan, the ones found nearby. The device tapped
 * is returned to the caller as its MAC address in EXTRA_DEVICE_ADDRESS with RESULT_OK.
 */
public class DeviceListActivity extends Activity {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    private BluetoothAdapter mBtAdapter;
    /**
     * Display strings for the rows; addDevice appends to it only after appending to mAddresses.
     */
    private ArrayAdapter<String> mDevicesAdapter;
    /**
     * Same positions as the rows of mDevicesAdapter.
     */
    private final ArrayList<String> mAddresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // Backing out without a pick leaves the caller with RESULT_CANCELED.
        setResult(Activity.RESULT_CANCELED);

        mDevicesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView lvDevices = (ListView) findViewById(R.id.lv_devices);
        lvDevices.setAdapter(mDevicesAdapter);
        lvDevices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ends any scan still running before the pick is returned.
                mBtAdapter.cancelDiscovery();
                Intent intent = new Intent();
                // position indexes mAddresses directly, because both lists grow together in
                // addDevice; the row text itself joins the name and the address with a newline.
                intent.putExtra(EXTRA_DEVICE_ADDRESS, mAddresses.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        findViewById(R.id.btn_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A scan already in progress is cancelled first, so startDiscovery begins a fresh
                // one.
                if (mBtAdapter.isDiscovering()) {
                    mBtAdapter.cancelDiscovery();
                }
                mBtAdapter.startDiscovery();
            }
        });

        // Devices found by a scan arrive through this receiver after the bonded ones are listed,
        // and addDevice drops any address already shown.
        registerReceiver(mReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));

        // Assigned before onCreate returns, so it is set before any click listener above can run.
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        for (BluetoothDevice device : mBtAdapter.getBondedDevices()) {
            addDevice(device);
        }
    }

    private void addDevice(BluetoothDevice device) {
        // Deduplicates by MAC address, so a bonded device that the scan also reports, or a device
        // reported twice, is listed once.
        if (mAddresses.contains(device.getAddress())) {
            return;
        }
        mAddresses.add(device.getAddress());
        // A device whose getName is null shows the word null on its first line, because string
        // concatenation turns null into that text.
        mDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            addDevice(device);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops discovery and removes the receiver registered in onCreate, so no broadcast reaches
        // a finished activity.
        mBtAdapter.cancelDiscovery();
        unregisterReceiver(mReceiver);
    }
}
