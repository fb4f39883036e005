package com.valrelio.valrelio.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;

import com.valrelio.valrelio.activities.ParentActivty;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared helpers: alerts, values kept in the app's private files, sizes and image borders.
 */
public class Utils {

    /**
     * The store's data, shipped with the app in its assets.
     */
    public static final String STORE_DATA = "store.json";

    public static void showSweetAlertError(String title, String message, Context context) {
        showAlert(title, message, android.R.drawable.ic_dialog_alert, context);
    }

    public static void showSweetAlertSuccess(String title, String message, Context context) {
        showAlert(title, message, android.R.drawable.ic_dialog_info, context);
    }

    private static void showAlert(String title, String message, int icon, Context context) {
        new AlertDialog.Builder(context)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    /**
     * Keeps value in a private file named key, replacing what was there.
     */
    public static void saveToFileSystem(Context context, String value, String key) {
        try (FileOutputStream out = context.openFileOutput(key, Context.MODE_PRIVATE)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The string saved under key, or null when nothing is saved there.
     */
    public static Object readFromFileSystem(Context context, String key) {
        try (InputStream in = context.openFileInput(key)) {
            return readAll(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static void deleteFileFromSystem(Context context, String key) {
        context.deleteFile(key);
    }

    /**
     * Reads the store's data file from the assets.
     */
    public static JSONObject readStoreData(Context context) throws IOException, JSONException {
        try (InputStream in = context.getAssets().open(STORE_DATA)) {
            return new JSONObject(readAll(in));
        }
    }

    /**
     * The store's product with the given id, or null when the store has none.
     */
    public static JSONObject findProduct(JSONObject store, String productID) throws JSONException {
        JSONArray products = store.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("product_id").equals(productID)) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

    public static int getPixelsFromDP(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(ParentActivty activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Draws a 2dp ring of the given colour around the round part of the image, the part a round
     * cell shows.
     */
    public static Bitmap addBorder(Bitmap bitmap, Context context, String color) {
        int border = getPixelsFromDP(2, context);
        Bitmap bordered = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(Color.parseColor(color));
        float radius = Math.min(bordered.getWidth(), bordered.getHeight()) / 2f;
        new Canvas(bordered).drawCircle(bordered.getWidth() / 2f, bordered.getHeight() / 2f, radius - border / 2f, paint);
        return bordered;
    }

    /**
     * Frames the image in a rectangle of the given colour, borderX dp at the sides and borderY dp
     * at top and bottom.
     */
    public static Bitmap addBorderNoneCircle(Bitmap bitmap, int color, int borderX, int borderY, Context context) {
        int x = getPixelsFromDP(borderX, context);
        int y = getPixelsFromDP(borderY, context);
        Bitmap bordered = Bitmap.createBitmap(bitmap.getWidth() + 2 * x, bitmap.getHeight() + 2 * y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bordered);
        canvas.drawColor(color);
        canvas.drawBitmap(bitmap, x, y, null);
        return bordered;
    }

    public static boolean isValidEmailAddress(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Inserts object at pos; the entries from pos on move one place on.
     */
    public static void addToPos(int pos, JSONObject object, JSONArray array) throws JSONException {
        for (int i = array.length(); i > pos; i--) {
            array.put(i, array.get(i - 1));
        }
        array.put(pos, object);
    }
}
