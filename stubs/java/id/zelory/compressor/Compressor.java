// Stand-in for Compressor 1.x (its getDefault API is not served by any registry): re-encodes an image as JPEG.
package id.zelory.compressor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Compressor {
    private final Context context;

    private Compressor(Context context) {
        this.context = context;
    }

    public static Compressor getDefault(Context context) {
        return new Compressor(context);
    }

    public File compressToFile(File file) {
        // Keeps the full size, while Compressor's default scales images down to fit 612 by 816
        // first.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) return file;
        File out = new File(context.getCacheDir(), "compressed_" + file.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return file;
        }
        return out;
    }
}
