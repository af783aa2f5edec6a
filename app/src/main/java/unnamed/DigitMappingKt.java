package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Number display in the user's digits (Latin, Arabic-Indic, ...), plus a few shared helpers.
 * Instances serve as the base of callbacks and shape corner treatments: the hooks below do
 * nothing until overridden.
 */
public class DigitMappingKt {

    /**
     * Distance in metres for display: whole metres below 1 km ("850 m"), else kilometres with
     * one decimal ("1.2 km"), in the digits and decimal mark of the context's locale.
     */
    public static String formatDistance(Context context, float metres) {
        Locale locale = ContextLocales.getLocale(context);
        NumberFormat format = NumberFormat.getNumberInstance(locale);
        if (metres < 1000.0f) {
            format.setMaximumFractionDigits(0);
            return format.format(Math.round(metres)) + " m";
        }
        format.setMinimumFractionDigits(1);
        format.setMaximumFractionDigits(1);
        return format.format(metres / 1000.0f) + " km";
    }

    /** Rewrites the ASCII digits of text in the digits of the context's locale. */
    public static String localizeDigits(Context context, String text) {
        char zeroDigit = DecimalFormatSymbols.getInstance(ContextLocales.getLocale(context)).getZeroDigit();
        return ListUtils.localizeDigits(text, zeroDigit);
    }

    /** A value computed by initializer on first use, guarded as mode says. */
    public static Lazy lazy(LazyMode mode, Function0 initializer) {
        kotlin.Lazy lazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
        return new Lazy() {
            @Override
            public Object getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }

            @Override
            public String toString() {
                return lazy.toString();
            }
        };
    }

    /** A new empty list to fill; toList hands it out once filled. */
    public static NameList newList() {
        return new NameList();
    }

    /** The filled list, read-only from here on by convention. */
    public static List toList(NameList names) {
        return names;
    }

    /**
     * Runs block with value and continuation in context, without dispatching: the caller is
     * already on the right dispatcher, only the context (and its thread elements) changes.
     */
    public static Object runInContext(CoroutineContextType context, Object value, Object threadElements, Object block, Object continuation) {
        return ((Function2) block).invoke(value, continuation);
    }

    /** Called when a font request fails with the given reason; nothing to do by default. */
    public void onRetrievalFailed(int reason) {
    }

    /** Called with the font a request returned; nothing to do by default. */
    public void onFontRetrieved(Typeface typeface) {
    }
}
