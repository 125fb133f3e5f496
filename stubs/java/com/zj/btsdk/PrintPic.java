// Stand-in for the ZJ printer SDK's PrintPic (a vendor jar, no registry): an image file as an ESC/POS "GS v 0" raster.
package com.zj.btsdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class PrintPic {
    private int width;
    private Paint paint;
    private Bitmap canvasBitmap;

    public void initCanvas(int w) {
        width = w;
    }

    public void initPaint() {
        paint = new Paint();
        paint.setFilterBitmap(true);
    }

    public void drawImage(float x, float y, String path) {
        Bitmap image = BitmapFactory.decodeFile(path);
        if (image == null) return;
        int w = Math.max(1, width - (int) x);
        int h = Math.max(1, image.getHeight() * w / image.getWidth());
        canvasBitmap = Bitmap.createBitmap(width, (int) y + h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(Bitmap.createScaledBitmap(image, w, h, true), x, y, paint);
    }

    public byte[] printDraw() {
        if (canvasBitmap == null) return new byte[0];
        int rowBytes = (width + 7) / 8, h = canvasBitmap.getHeight();
        byte[] out = new byte[8 + rowBytes * h];
        out[0] = 0x1D; out[1] = 0x76; out[2] = 0x30; out[3] = 0;
        out[4] = (byte) rowBytes; out[5] = (byte) (rowBytes >> 8);
        out[6] = (byte) h; out[7] = (byte) (h >> 8);
        for (int y = 0; y < h; y++)
            for (int x = 0; x < width; x++) {
                int c = canvasBitmap.getPixel(x, y);
                int lum = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (Color.alpha(c) > 127 && lum < 128) out[8 + y * rowBytes + x / 8] |= (byte) (0x80 >> (x % 8));
            }
        return out;
    }
}
