/*
 * Activity that connects to a Bluetooth printer and sends a bill receipt, built from intent
 * extras, as text. afterViews creates the BluetoothService with mHandler and turns the send, close
 * and test buttons off, and onStart asks the user to enable Bluetooth if it is off. Search opens
 * DeviceListActivity, onActivityResult connects to the returned address, and connection outcomes
 * come back through mHandler, which turns those buttons on or off. Send prints either a token
 * receipt with only line breaks added, or a centered header above a body whose rows are fitted to
 * 32 characters.
 */
package com.BRIREREX.ppob.BluetoothService;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.BRIREREX.ppob.R;
import com.zj.btsdk.BluetoothService;
import com.zj.btsdk.PrintPic;

import java.io.ByteArrayOutputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_print_layout)
public class PrintClass extends Activity {
    /**
     * These request codes let onActivityResult tell the device picker's answer apart from the
     * enable-Bluetooth prompt.
     */
    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;
    /**
     * Characters per printed line; centering, row fitting and the 32-dash separators all depend on
     * it.
     */
    public static final int MAX_CHAR_WIDTH = 32;
    /**
     * Created in afterViews, used by every button and lifecycle method, and set to null in
     * onDestroy.
     */
    BluetoothService mService = null;
    BluetoothDevice con_dev = null;
    @Extra
    String dataStruk;
    @Extra
    String produk;
    @Extra
    String date;
    @Extra
    String token;
    /**
     * Picks the raw token layout in btnSend instead of the formatted bill layout.
     */
    @Extra
    boolean isPLNToken;
    @ViewById
    Button btnSearch;
    @ViewById
    Button btnSend;
    @ViewById
    Button btnClose;
    @ViewById
    Button btn_test;


    @AfterViews
    void afterViews() {
        // These stay off until mHandler reports a connected state; search stays on so a device can
        // be picked first.
        btnClose.setEnabled(false);
        btnSend.setEnabled(false);
        btn_test.setEnabled(false);
        mService = new BluetoothService(this, mHandler);
        // Without Bluetooth on the device, the activity closes at once.
        if (mService.isAvailable() == false) {
            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Click
    void btnSearch() {
        Intent serverIntent = new Intent(this, DeviceListActivity.class);
        startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
    }

    @Click
    void btnSend() {
        if (isPLNToken) {
            if (dataStruk != null) {
                // Each "|" in a token receipt becomes its own printed line, and two line breaks
                // are added at the end.
                String strTrim = dataStruk.replace("|", "\n");
                String text = strTrim + "\n\n";
                // The text is encoded as GBK before it is sent.
                mService.sendMessage("" + text, "GBK");
            }

        } else {
            if (dataStruk != null) {
                // "Struk Tagihan" has 13 characters, so (32 - 13) / 2 = 9 spaces go on each side,
                // giving 31.
                String header = getCenterString("Struk Tagihan") + "\n";
                String title = getCenterString(produk) + "\n";
                String time = getCenterString("Waktu : " + date) + "\n";
                // The body is not centered; each row is laid out to the full width on its own.
                String content = formatContentStruck(dataStruk.replace("u0009", "").replace("\\", " "));

                // Each separator is exactly 32 dashes, so it fills one line.
                String strTrim = header + title + "--------------------------------\n" + time + "--------------------------------\n" + content + "--------------------------------\n\n";
                mService.sendMessage("" + strTrim, "GBK");
            }

        }


    }

    String getCenterString(String allString) {
        String spaceCharLeft = "";
        // Text of 32 or more characters comes back unchanged. For shorter text, integer division
        // drops the odd space, so an odd gap ends one character short.
        if (allString.length() < MAX_CHAR_WIDTH) {
            int spaceCharLeftCount = (MAX_CHAR_WIDTH - allString.length()) / 2;
            for (int i = 0; i < spaceCharLeftCount; i++) {
                spaceCharLeft += " ";
            }
            allString = spaceCharLeft + allString + spaceCharLeft;
        }

        return allString;
    }

    String formatContentStruck(String struck) {
        String allText = "";
        // split drops trailing empty strings, so blank rows at the end are lost. Each kept row
        // gets its own "\n", so the result ends with one.
        String[] splitText = struck.split("\n");
        for (int i = 0; i < splitText.length; i++) {
            allText += getFitTexContent(splitText[i]) + "\n";
        }

        return allText;
    }

    /**
     * Right-aligns values by replacing the first ":" in the row with the free space; "Nama:Budi" (9
     * chars) gets 23 spaces and becomes 31 chars, one short because the colon is removed too. Rows
     * of 32 or more just lose ": ".
     */
    String getFitTexContent(String contentRowString) {
        Log.i("PPOB", "getFitTexContent: " + contentRowString);
        String content = "";
        if (contentRowString.length() < MAX_CHAR_WIDTH) {
            int emptyCharCount = MAX_CHAR_WIDTH - contentRowString.length();
            String space = "";
            for (int i = 0; i < emptyCharCount; i++) {
                space += " ";
            }
            // A row with no ":" comes back unchanged and unpadded.
            content = contentRowString.replaceFirst(":", space);
        } else {
            // Here every ": " in the row is removed, not only the first.
            content = contentRowString.replace(": ", "");
        }

        return content;
    }

    @Click
    void btnClose() {
        // Stops the connection; the buttons change only when mHandler receives a message.
        mService.stop();
    }

    /**
     * A field initializer, so it exists before afterViews passes it to BluetoothService. The
     * no-argument Handler uses the looper of the thread that creates it, here the main thread, so
     * handleMessage may change the buttons.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // connection state changed
                case 1:
                    switch (msg.arg1) {
                        // connected
                        case 3:
                            Toast.makeText(getApplicationContext(), "Connect successful", Toast.LENGTH_SHORT).show();
                            btnClose.setEnabled(true);
                            btnSend.setEnabled(true);
                            btn_test.setEnabled(true);
                            break;
                        // These other states only write a log entry and leave the buttons as they
                        // are.
                        case 2:
                            Log.d("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd.....");
                            break;
                        case 1:
                        case 0:
                            Log.d("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\u0234\ufffd\ufffd\ufffd\ufffd\ufffd.....");
                            break;
                    }
                    break;
                // connection lost
                case 5:
                    Toast.makeText(getApplicationContext(), "Device connection was lost", Toast.LENGTH_SHORT).show();
                    btnClose.setEnabled(false);
                    // Send and test are disabled until a new connection is made.
                    btnSend.setEnabled(false);
                    btn_test.setEnabled(false);
                    break;
                // unable to connect
                case 6:
                    Toast.makeText(getApplicationContext(), "Unable to connect device", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };

    @Override
    public void onStart() {
        super.onStart();
        // mService already exists here because afterViews runs while the activity is created. The
        // user's answer to the prompt comes back as REQUEST_ENABLE_BT.
        if (!mService.isBTopen()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops any open connection before the service reference is dropped.
        if (mService != null)
            mService.stop();
        mService = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the chosen device's MAC address, and the result of the
                    // connect attempt is reported through mHandler.
                    String address = data.getExtras()
                            .getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    con_dev = mService.getDevByMac(address);
                    mService.connect(con_dev);
                }
                break;
            case REQUEST_ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "Bluetooth open successful", Toast.LENGTH_LONG).show();
                } else {
                    // If the user declines to turn Bluetooth on, the activity closes because
                    // nothing can be printed.
                    finish();
                }
                break;
        }
    }

    @SuppressLint("SdCardPath")
    private void printImage() {
        byte[] sendData = null;
        PrintPic pg = new PrintPic();
        pg.initCanvas(384);
        pg.initPaint();
        pg.drawImage(0, 0, "/mnt/sdcard/icon.jpg");
        sendData = pg.printDraw();
        mService.write(sendData);
    }

    void convertBitmapToByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        mService.write(byteArray);
    }
}
