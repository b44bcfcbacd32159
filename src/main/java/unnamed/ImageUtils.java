package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Small helpers the screens share: null-safe text, label parts, locale, keyboard and file names.
 */
public class ImageUtils {

    /**
     * The text of a value, with null read as "".
     */
    public static String normalize(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * This and the seven methods below are aliases of normalize: null becomes "", anything else
     * its toString.
     */
    public static String safeString(Object value) {
        return normalize(value);
    }

    public static String toSafeString(Object value) {
        return normalize(value);
    }

    public static String toCleanString(Object value) {
        return normalize(value);
    }

    public static String toNonNull(Object value) {
        return normalize(value);
    }

    public static String sanitize(Object value) {
        return normalize(value);
    }

    public static String normalizePath(Object value) {
        return normalize(value);
    }

    public static String getFlag(Object value) {
        return normalize(value);
    }

    public static String normalizeLanguage(Object value) {
        return normalize(value);
    }

    /**
     * Starts the wallet session: a fresh session id made on the device.
     */
    public static void initSession() {
        // Replaces any earlier session id; the value is a random UUID, so every call gives a new
        // one.
        AppConfig.sessionId = java.util.UUID.randomUUID().toString();
    }

    /**
     * Part number index of a label split at the separator; "" when the label has no such part.
     */
    public static String splitPart(String label, String separator, int index) {
        // split reads the separator as a regular expression, so "." or "|" must be escaped.
        // Trailing empty parts are dropped: "a,b," split at "," gives two parts, so index 2 yields
        // "". A negative index throws.
        String[] parts = normalize(label).split(separator);
        return index < parts.length ? parts[index] : "";
    }

    /**
     * loadImageId, loadText and parseDatePart are aliases of splitPart with the same arguments.
     */
    public static String loadImageId(String label, String separator, int index) {
        return splitPart(label, separator, index);
    }

    public static String loadText(String label, String separator, int index) {
        return splitPart(label, separator, index);
    }

    public static String parseDatePart(String date, String separator, int index) {
        return splitPart(date, separator, index);
    }

    public static String decodeValue(String value) {
        return AppCrypto.deceBase64(value);
    }

    /**
     * Applies the language to the activity's resources, so screens inflated after it use it.
     */
    public static void setLocale(String language, Activity activity) {
        // Locale.setDefault also changes the process-wide default, so formatting everywhere
        // follows the chosen language.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = activity.getResources().getConfiguration();
        config.setLocale(locale);
        // Views already shown keep their text; only resources read after this call use the new
        // locale.
        activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
    }

    public static void applyMode(String language, Activity activity) {
        setLocale(language, activity);
    }

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide from, so nothing is done.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static String timestamp() {
        // Locale.US keeps the digits ASCII whatever the app language. The pattern gives a
        // four-digit year, month and day, an underscore, then 24-hour time.
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    public static String encodeUrl(String url) {
        // Only spaces are escaped; other characters pass through unchanged, and null gives "".
        return normalize(url).replace(" ", "%20");
    }

    // Library-fragment helpers
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        // Gives the collection's own size when iterable is a Collection, else defaultSize.
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    public static <T> Sequence<T> asSequence(Iterator<? extends T> iterator) {
        // The sequence wraps the iterator and can be iterated only once.
        return SequencesKt.asSequence(iterator);
    }

    public static <T> List<T> toList(Sequence<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }

    public static void addSuppressed(Throwable throwable, Throwable exception) {
        throwable.addSuppressed(exception);
    }

    /**
     * The camera lens the camera screen starts on: the back one.
     */
    public static SelectorFunction defaultLens() {
        return new LensSelector(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Front-facing lens, the alternative to defaultLens.
     */
    public static SelectorFunction alternateLens() {
        return new LensSelector(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }
}
