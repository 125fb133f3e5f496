/*
 * Prints a bill receipt to a Bluetooth printer through the SDK's BluetoothService. After the views
 * are set up, the service is created with mHandler, and onStart asks the system to enable
 * Bluetooth if it is off. The search button opens DeviceListActivity, and the address it returns
 * is used to connect. mHandler enables the send, close and test buttons once the connection is
 * made and disables them again when it is lost. btnSend either sends the token text as is, or
 * builds a 32-column receipt with a centered header and padded body lines, encoded as GBK.
 */
package com.LORMEDOR.ppob.BluetoothService;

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

import com.LORMEDOR.ppob.R;
import com.zj.btsdk.BluetoothService;
import com.zj.btsdk.PrintPic;

import java.io.ByteArrayOutputStream;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@SuppressLint("NewApi")
@EActivity(R.layout.activity_print_layout)
public class PrintClass extends Activity {

    /**
     * Printer line width in characters; both centering and padding aim at lines of this length.
     */
    public static final int MAX_CHAR_WIDTH = 32;

    @ViewById
    Button btnSearch, btnSend, btnClose,btn_test;

    /**
     * Supplied by the launching intent; when dataStruk is null, btnSend sends nothing in either
     * branch.
     */
    @Extra
    String produk,token,date,dataStruk;
    @Extra
    boolean isPLNToken;


    private static final int REQUEST_CONNECT_DEVICE = 1;
    private static final int REQUEST_ENABLE_BT = 2;

    BluetoothService mService = null;
    BluetoothDevice con_dev = null;

    @AfterViews
    void afterViews() {
        // The three buttons stay disabled until mHandler reports the connected state (arg1 3), so
        // nothing can be sent before a connection exists.
        btnClose.setEnabled(false);
        btnSend.setEnabled(false);
        btn_test.setEnabled(false);
        mService = new BluetoothService(this, mHandler);
        if( mService.isAvailable() == false ){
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
                // Each "|" becomes a line break, e.g. "A|B" is sent as "A\nB\n\n"; the trailing
                // blank lines feed paper past the tear edge.
                String token = dataStruk.replace("|", "\n") + "\n\n";
                mService.sendMessage("" + token,"GBK");
            }
        } else {
            if (dataStruk != null) {

                String data;
                String headerStruk = getCenterString("Struk Tagihan") + "\n";
                // produk must be non-null, since getCenterString calls length() on its argument.
                String produkStruk = getCenterString(produk) + "\n";
                String dateTime = getCenterString("Waktu : " + date) + "\n";

                // Removes the literal text "u0009" and turns backslashes into spaces, then centers
                // the whole multi-line block at once, so only the start of the first line and the
                // end of the last line get padding.
                String sendJson = getCenterString(dataStruk.replace("u0009", "").replace("\\", " "));
                String formatJson = formatContentStruck(sendJson);

                data = headerStruk
                        + produkStruk
                        + "--------------------------------\n"
                        + dateTime
                        + "--------------------------------\n"
                        + formatJson
                        + "--------------------------------\n\n";

                mService.sendMessage("" + data, "GBK");

            }
        }
    }

    /**
     * For input shorter than 32, pads both sides with (32 - length) / 2 spaces; "Struk Tagihan"
     * (13 chars) gets 9 spaces each side, giving 31 chars. Input of 32 or more is returned
     * unchanged.
     */
    String getCenterString(String allString){
        String spaceCharLeft="";
        if(allString.length()<MAX_CHAR_WIDTH){
            int spaceCharLeftCount=(MAX_CHAR_WIDTH-allString.length())/2;
            for(int i=0;i<spaceCharLeftCount;++i){
                spaceCharLeft+=" ";
            }
            allString=spaceCharLeft+allString+spaceCharLeft;
        }
        return allString;
    }

    /**
     * Splits into lines, fits each one, and ends every line with "\n"; split drops trailing empty
     * lines.
     */
    String formatContentStruck(String struck){
        String allText="";
        String[] splitText=struck.split("\n");
        for (int i=0;i<splitText.length;++i){
            allText += getFitTexContent(splitText[i])+"\n";
        }
        return allText;
    }

    String getFitTexContent(String contentRowString){
        Log.i("PPOB", "getFitTexContent: "+contentRowString);
        String content;
        // A line shorter than 32 has every ":" replaced by the full gap, e.g. "Tagihan:5000" (12
        // chars) gets 20 spaces in place of its one colon and fills 32 columns. A line of 32 or
        // more loses each ": " instead.
        if(contentRowString.length()<MAX_CHAR_WIDTH){
            int emptyCharCount=MAX_CHAR_WIDTH-(contentRowString.length());
            String space="";
            for(int i=0;i<emptyCharCount;++i){
                space+=" ";
            }
            content=contentRowString.replace(":",space);
        }else{
            content=contentRowString.replace(": ","");
        }
        return content;
    }




    @Click
    void btnClose() {
        mService.stop();
    }

    public void onStart() {
        super.onStart();
        // The enable dialog's answer comes back as REQUEST_ENABLE_BT in onActivityResult; a
        // refusal finishes the activity.
        if( mService.isBTopen() == false)
        {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the service releases the printer connection once the activity is gone.
        if (mService != null)mService.stop();
        mService = null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CONNECT_DEVICE:

                if (resultCode == Activity.RESULT_OK) {
                    // The chosen MAC address is resolved to a device and connected; success or
                    // failure arrives later through mHandler.
                    String address = data.getExtras()
                            .getString(DeviceListActivity.EXTRA_DEVICE_ADDRESS);
                    con_dev = mService.getDevByMac(address);
                    mService.connect(con_dev);
                }

                break;

            case REQUEST_ENABLE_BT:

                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "Bluetooth open successful", Toast.LENGTH_LONG).show();
                }else{
                    finish();
                }
        }
    }

    /**
     * Created with the no-argument constructor, so it handles messages on the thread that builds
     * the activity and can touch the buttons directly.
     */
    private final Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                // connection state changed
                case 1:


                    // arg1 carries the new connection state.
                    switch(msg.arg1) {
                        // connected
                        case 3:


                            Toast.makeText(getApplicationContext(), "Connect successful",
                                    Toast.LENGTH_SHORT).show();
                            btnClose.setEnabled(true);
                            btnSend.setEnabled(true);
                            btn_test.setEnabled(true);
                            break;
                        // These states only log and leave the buttons as they are.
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
                    Toast.makeText(getApplicationContext(), "Device connection was lost",
                            Toast.LENGTH_SHORT).show();
                    // Disabling the buttons forces a reconnect through btnSearch before sending
                    // again.
                    btnClose.setEnabled(false);
                    btnSend.setEnabled(false);
                    btn_test.setEnabled(false);
                    break;
                // unable to connect
                case 6:
                    Toast.makeText(getApplicationContext(), "Unable to connect device",
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }

    };
    @SuppressLint("SdCardPath")
    private void printImage()
    {
        byte[] sendData = null;
        PrintPic pg = new PrintPic();
        pg.initCanvas(384);
        pg.initPaint();
        pg.drawImage(0, 0, "/mnt/sdcard/icon.jpg");
        sendData = pg.printDraw();
        mService.write(sendData);


    }

    /**
     * Compresses the bitmap to PNG at quality 100 and writes those bytes directly to the printer
     * connection.
     */
    void convertBitmapToByte (Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        mService.write(byteArray);
    }



}
