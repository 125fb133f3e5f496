// Stand-in for the ZJ Bluetooth printer SDK (a vendor jar, no registry): a fake printer link; tests read what was sent.
package com.zj.btsdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class BluetoothService {
    private static final int MESSAGE_STATE_CHANGE = 1;
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;

    private static final ByteArrayOutputStream SENT = new ByteArrayOutputStream();

    private final Handler handler;
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        this.handler = handler;
    }

    public static synchronized byte[] getSentBytes() {
        return SENT.toByteArray();
    }

    public static synchronized void clearSent() {
        SENT.reset();
    }

    public boolean isAvailable() {
        return adapter != null;
    }

    public boolean isBTopen() {
        return adapter != null && adapter.isEnabled();
    }

    public BluetoothDevice getDevByMac(String mac) {
        return adapter.getRemoteDevice(mac);
    }

    public void connect(BluetoothDevice device) {
        setState(STATE_CONNECTING);
        setState(STATE_CONNECTED);
    }

    public void sendMessage(String message, String charset) {
        try {
            write(message.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            write(message.getBytes());
        }
    }

    public void write(byte[] out) {
        if (state != STATE_CONNECTED || out == null) return;
        synchronized (BluetoothService.class) {
            SENT.write(out, 0, out.length);
        }
    }

    public void stop() {
        setState(STATE_NONE);
    }

    private void setState(int newState) {
        state = newState;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
    }
}
