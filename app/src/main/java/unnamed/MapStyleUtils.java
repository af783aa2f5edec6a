package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Locale;

/** Colours, fonts and images in the form the map style takes them. */
public final class MapStyleUtils {
    /** Fonts for map labels, first available wins. */
    public static final String[] fontStack = {"Noto Sans Regular", "Open Sans Regular"};

    /**
     * The base style the app's own layers are drawn over: a plain land background (the city's map
     * tiles are an offline dataset, not part of the style).
     */
    public static final String BASE_STYLE = "{\"version\":8,\"name\":\"RoueLibre\",\"sources\":{},"
            + "\"glyphs\":\"asset://glyphs/{fontstack}/{range}.pbf\","
            + "\"layers\":[{\"id\":\"background\",\"type\":\"background\",\"paint\":{\"background-color\":\"#f2efe9\"}}]}";

    private MapStyleUtils() {
    }

    /** "rgba(r, g, b, a)" with alpha from 0 to 1, as the style spec reads colours. */
    public static String toColorString(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %s)", Color.red(color), Color.green(color), Color.blue(color),
                Float.toString(Color.alpha(color) / 255.0f));
    }

    /** The drawable drawn at its intrinsic size (1 px when it has none). */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
