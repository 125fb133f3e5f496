/*
 * Static helpers with no instance state other than the two public flags. Amounts are formatted in
 * the Indonesian locale through one private routine that tolerates null and non-numeric text. The
 * request key and the reference id both start from the ANDROID_ID read by getDevId.
 * saveObjToInternalStorage and getObjFromFile work as a pair over the app's private files
 * directory, and the reader returns raw JSON for the caller to parse.
 */
package com.BRIREREX.ppob;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.BRIREREX.ppob.HistoryTransaksi.HistoryTransaksiActivity_;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the Java and Kotlin screens.
 */
public class Utils {
    public static final String TAG = "PPOB";
    /** Extra for HistoryTransaksiActivity: true opens the ticketing tab. */
    public static final String KEY_HISTORY_TICKETING = "history_ticketing";
    /**
     * In this locale "." groups thousands and "," marks decimals, which every amount format below
     * depends on.
     */
    private static final Locale LOCALE_ID = new Locale("id", "ID");

    public static boolean isUsingProductionUrl = false;
    public static boolean debug = true;

    public static void showLogI(String msg) {
        // The "" + msg concatenation logs a null message as "null" instead of passing null.
        if (debug) Log.i(TAG, "" + msg);
    }

    public static void showLogI(Context context, String msg) {
        if (debug) Log.i(context == null ? TAG : context.getClass().getSimpleName(), "" + msg);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** "150000" gives "Rp 150.000". */
    public static String getRupiahDisplay(String nominal) {
        return getRupiahDisplay(nominal, false);
    }

    /** withDecimal adds the sen part: "Rp 150.000,00". */
    public static String getRupiahDisplay(String nominal, boolean withDecimal) {
        // NumberFormat is not thread-safe, so a fresh one per call keeps concurrent callers apart.
        NumberFormat format = NumberFormat.getNumberInstance(LOCALE_ID);
        // Equal minimum and maximum force exactly 2 or 0 fraction digits. With 0, "1500.75"
        // becomes "Rp 1.501" under the default HALF_EVEN rounding.
        format.setMinimumFractionDigits(withDecimal ? 2 : 0);
        format.setMaximumFractionDigits(withDecimal ? 2 : 0);
        return "Rp " + format(nominal, format);
    }

    /** "150000" gives "150.000". */
    public static String getThousandSeparator(String nominal) {
        // The default digits allow up to three decimals, so "1234.5678" gives "1.234,568".
        return format(nominal, NumberFormat.getNumberInstance(LOCALE_ID));
    }

    /**
     * null gives "" and text BigDecimal cannot parse comes back unchanged, so no exception reaches
     * callers. getRupiahDisplay still adds its prefix, so "12a" shows "Rp 12a". BigDecimal keeps
     * large amounts exact where a double would round.
     */
    private static String format(String nominal, NumberFormat format) {
        if (nominal == null) return "";
        try {
            return format.format(new BigDecimal(nominal.trim()));
        } catch (NumberFormatException e) {
            return nominal;
        }
    }

    /** Keeps the digits of a contact number and turns a leading 62 into 0. */
    public static String getFineNumberContact(String number) {
        // number must not be null. For example, "+62 812-3456" becomes "628123456" and then
        // "08123456"; a number starting with 0 is left as is.
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.startsWith("62")) digits = "0" + digits.substring(2);
        return digits;
    }

    public static String getDevId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMemberId(Context context) {
        return new PrefUtils().getWalletId();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // "%02x" keeps each byte's leading zero, so the result is always 32 lowercase hex
            // characters.
            for (byte b : hash) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Bitmap.compress ignores quality for lossless formats such as PNG.
        image.compress(compressFormat, quality, out);
        // NO_WRAP leaves out line breaks, so the whole image is one line of text.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String getCurrentDateFormat(String format) {
        return getDateFormatString(new Date(), format);
    }

    public static String getCurrentDate(String format) {
        return getCurrentDateFormat(format);
    }

    /** A null date gives "". */
    public static String getDateFormatString(Date date, String format) {
        if (date == null) return "";
        return new SimpleDateFormat(format, LOCALE_ID).format(date);
    }

    /** Returns null when the text does not match the format. */
    public static Date getDateFromString(String date, String format) {
        try {
            // parse may stop before the end of the text, so trailing characters after a match are
            // accepted. A null string throws instead of returning null.
            return new SimpleDateFormat(format, LOCALE_ID).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Writes obj as Gson JSON to a private internal file. */
    public static void saveObjToInternalStorage(Context context, Object obj, String fileName) {
        // try-with-resources closes the writer and its stream even when writing fails.
        // MODE_PRIVATE overwrites any earlier file of that name.
        try (Writer writer = new OutputStreamWriter(
                context.openFileOutput(fileName, Context.MODE_PRIVATE), StandardCharsets.UTF_8)) {
            writer.write(new Gson().toJson(obj));
        } catch (IOException e) {
            Log.e(TAG, "saveObjToInternalStorage: " + e.getMessage());
        }
    }

    /** Reads back a file written by saveObjToInternalStorage; "" when absent. */
    public static String getObjFromFile(Context context, String fileName) {
        // getFilesDir is the directory openFileOutput writes to, so this finds what
        // saveObjToInternalStorage saved.
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) return "";
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) text.append(buffer, 0, n);
        } catch (IOException e) {
            Log.e(TAG, "getObjFromFile: " + e.getMessage());
            // A read error gives "" just like a missing file, so callers see both cases the same
            // way.
            return "";
        }
        return text.toString();
    }

    /** Request signature: md5 of device id, time and request type. */
    public static String getStringKeyPesawat(String jenis, Context context) {
        // The time has one-second resolution, so calls with the same jenis on one device within
        // one second give the same key.
        return md5(getDevId(context) + getCurrentDate("yyyyMMddHHmmss") + jenis);
    }

    /** A reference id unique per device and moment. */
    public static String getReffId(Context context) {
        return getDevId(context) + System.currentTimeMillis();
    }

    public static void showHistoryActivity(Activity activity, boolean isTicketing) {
        // The generated HistoryTransaksiActivity_ builder puts the flag into the extra that the
        // activity's @Extra field reads.
        HistoryTransaksiActivity_.intent(activity).extra(KEY_HISTORY_TICKETING, isTicketing).start();
    }
}
