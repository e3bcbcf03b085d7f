package app.webview;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import com.elrivex.wrapper.x.core.data.WebKeyMapEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The key map the overlay is built from; enabled only once the asset has been read.
 */
public final class KeyMapUtil {
    /**
     * Stays false unless a non-null map was parsed; a failed load leaves earlier values as they
     * were.
     */
    public static boolean enabled;
    public static WebKeyMapEntity keyMap;

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads the asset key_map.json; a missing or unreadable asset leaves the key map off.
     */
    public static void load(Context context) {
        Gson gson = new Gson();
        try (Reader reader = new InputStreamReader(context.getAssets().open("key_map.json"), StandardCharsets.UTF_8)) {
            WebKeyMapEntity map = gson.fromJson(reader, WebKeyMapEntity.class);
            // Gson gives null for an empty file, so that is treated like a missing asset.
            if (map != null) {
                keyMap = map;
                enabled = true;
            }
        } catch (IOException | JsonParseException e) {
            Log.w("KeyMapUtil", "No key map: " + e);
        }
    }
}
