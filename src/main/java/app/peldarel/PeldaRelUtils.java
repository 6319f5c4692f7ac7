/*
 * Static helpers for the app: string replacement and matching with optional case folding, version
 * ordering by release stage, draining streams and readers, classifying page URIs by path fragments
 * and query parameters, web view setup, and a broadcast of the current media title. Most methods
 * stand alone. compareVersions ranks both strings through releaseTypeRank and then reads numbers
 * with parsePreReleaseNumber, which relies on parseLeadingInt. startsWithPrefix hands its
 * case-insensitive path to regionMatchesWith, and closeQuietly and readAllText pass every failure
 * out unchanged through rethrow. Whether configuration exists is tracked by the "config" string in
 * the "PeldaRel" shared preferences.
 */
package app.peldarel;

import app.events.DoneBus;
import app.startup.StartUpFragment;
import app.player.web.LoggingChromeClient;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import as4.ffff.crooporwi.caccaacacaca.R;

import com.izikode.izilib.veinview.VeinView;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.util.List;
import java.util.regex.Pattern;

import javax.annotation.Nonnull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.HttpUrl;

public final class PeldaRelUtils {
    /**
     * Replaces each match of oldValue, scanning left to right so inserted text is never searched
     * again; with no match the same text instance is returned. For example, replacing "X" with
     * "yy" in "aXbX" gives "ayybyy".
     */
    public static String replaceText(String text, String oldValue, String newValue, boolean ignoreCase, int mask) {
        // When bit 4 of mask is set, the passed ignoreCase is discarded and matching is
        // case-sensitive.
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        Intrinsics.checkNotNullParameter(text, "$this$replace");
        Intrinsics.checkNotNullParameter(oldValue, "oldValue");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        int index = StringsKt.indexOf(text, oldValue, 0, ignoreCase);
        if (index < 0) {
            return text;
        }
        int length = oldValue.length();
        // An empty oldValue matches at every position, so each search must advance by at least one
        // char: replacing "" with "-" in "ab" gives "-a-b-".
        int step = length < 1 ? 1 : length;
        // Sized for a single replacement; the builder grows as needed for more. A negative sum
        // means the int addition overflowed.
        int capacity = (text.length() - length) + newValue.length();
        if (capacity < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(capacity);
        int start = 0;
        do {
            sb.append((CharSequence) text, start, index);
            sb.append(newValue);
            start = index + length;
            // Only an empty oldValue can match at text.length(); stopping there keeps the next
            // search from starting past the end.
            if (index >= text.length()) {
                break;
            }
            index = StringsKt.indexOf(text, oldValue, index + step, ignoreCase);
        } while (index > 0);
        // Copies the tail that follows the last match.
        sb.append((CharSequence) text, start, text.length());
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "stringBuilder.append(this, i, length).toString()");
        return result;
    }

    /**
     * Joins url.encodedPath() and url.encodedQuery() with "?", leaving the "?" out when the query is null.
     */
    public static String requestPath(HttpUrl url) {
        String path = url.encodedPath();
        String query = url.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

    /**
     * Keeps at most the first 9 chars so the value cannot overflow int: "1234567890" parses as
     * 123456789. An empty or non-numeric string throws NumberFormatException.
     */
    public static int parseLeadingInt(@Nonnull String str) {
        if (str.length() > 9)
            str = str.substring(0, 9);
        return Integer.parseInt(str);
    }

    /**
     * Leading whitespace is ignored, so " 7a" gives true and a blank string gives false.
     */
    public static boolean startsWithDigit(@Nonnull String str) {
        String trimmed = str.trim();
        return trimmed.length() > 0 && Character.isDigit(trimmed.charAt(0));
    }

    /**
     * The case-insensitive path compares the prefix's full length from offset 0, so a prefix
     * longer than the string gives false.
     */
    public static final boolean startsWithPrefix(String $this$startsWith, String prefix, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter($this$startsWith, "$this$startsWith");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        if (!ignoreCase)
            return $this$startsWith.startsWith(prefix);
        return regionMatchesWith($this$startsWith, 0, prefix, 0, prefix.length(), ignoreCase);
    }

    /**
     * Sends an explicit broadcast to one named receiver component, carrying the title and a state
     * extra of 3. Flag 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, so the broadcast also reaches
     * the receiver when its app has not been started.
     */
    public static void sendMediaTitle(Context context, String title) {
        Intent intent = new Intent("as4.ffff.crooporwi.caccaacacacaca.mediaplayercontroller");
        intent.addFlags(32);
        intent.setComponent(new ComponentName("as4.ffff.crooporwi.caccaacacacaca.controller", "it.lorvelin.cartubecontroller.MediaControllerReceiver"));
        intent.putExtra("title", title);
        intent.putExtra("state", 3);
        context.sendBroadcast(intent);
    }

    /**
     * With no config stored, every DoneBus listener is called synchronously on this thread and the
     * preference is then read again. The result is therefore true only if the config already
     * existed or was written during those callbacks.
     */
    public static boolean ensureConfig(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PeldaRel", 0);
        if (preferences.getString("config", null) == null)
            for (DoneBus.DoneListener listener : DoneBus.instance.listeners)
                listener.onDone();
        return preferences.getString("config", null) != null;
    }

    /**
     * A null closeable does nothing. Without a cause a close failure propagates; with one, the
     * failure is added to the cause as suppressed and swallowed.
     */
    public static final void closeQuietly(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                    return;
                } catch (Throwable closeError) {
                    Intrinsics.checkNotNullParameter(cause, "$this$addSuppressed");
                    Intrinsics.checkNotNullParameter(closeError, "exception");
                    // Throwable.addSuppressed throws IllegalArgumentException on self-suppression,
                    // so a close error that is the cause itself is simply dropped.
                    if (cause == closeError) {
                        return;
                    }
                    kotlin.ExceptionsKt.addSuppressed(cause, closeError);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the close failure as it is, a checked IOException included, without
            // wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * Compares element by element and treats missing positions in the shorter list as 0: [1,2]
     * equals [1,2,0], and [1] is less than [1,0,1]. The result is 1, -1 or 0.
     */
    public static int compareIntLists(@Nonnull List<Integer> list, @Nonnull List<Integer> list2) {
        int size1 = list.size();
        int size2 = list2.size(), index;
        for (index = 0; index < Math.max(size1, size2); index++) {
            if ((index < size1 ? list.get(index) : 0) > (index < size2 ? list2.get(index) : 0))
                return 1;
            if ((index < size1 ? list.get(index) : 0) < (index < size2 ? list2.get(index) : 0))
                return -1;
        }
        return 0;
    }

    /**
     * Orders versions by release stage and, within rc, beta, alpha or pre-alpha, by the number
     * after the marker; digits before the marker play no part, so "1.0" and "2.0" give 0. For
     * example, "1.0-beta2" is below "1.0-rc1" (stage 3 against 4), and "1.0-beta2" is below
     * "1.0-beta10" (2 against 10).
     */
    public static int compareVersions(@Nonnull String version1, @Nonnull String version2) {
        // Two empty strings are equal; a single empty string ranks as a release (5).
        if (version1.length() <= 0 && version2.length() <= 0)
            return 0;
        int rt1 = releaseTypeRank(version1);
        int rt2 = releaseTypeRank(version2);
        if (rt1 > rt2)
            return 1;
        if (rt1 < rt2)
            return -1;
        // Release (5) and snapshot (0) versions carry no pre-release number, so two of the same
        // stage are equal.
        if (rt1 != 5 && rt1 != 0) {
            int pr1 = parsePreReleaseNumber(version1, rt1);
            int pr2 = parsePreReleaseNumber(version2, rt2);
            if (pr1 > pr2)
                return 1;
            if (pr1 < pr2)
                return -1;
            return 0;
        }
        return 0;
    }

    /**
     * Drains the stream in 1024-byte chunks until read returns -1. The stream is left open for the
     * caller to close.
     */
    public static byte[] readStreamBytes(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int read;
        while ((read = input.read(buffer)) != -1)
            output.write(buffer, 0, read);
        return output.toByteArray();
    }

    /**
     * Under ignoreCase, two chars match if their upper-case or their lower-case forms agree. Both
     * forms are checked because some characters agree in only one of the two mappings.
     */
    public static final boolean charsMatch(char first, char second, boolean ignoreCase) {
        if (first == second)
            return true;
        if (!ignoreCase) {
            return false;
        } else if (Character.toUpperCase(first) == Character.toUpperCase(second))
            return true;
        return Character.toLowerCase(first) == Character.toLowerCase(second);
    }

    /**
     * Null equals only null; a non-null first string with a null second gives false.
     */
    public static final boolean stringsMatch(String first, String second, boolean ignoreCase) {
        if (first == null)
            return second == null;
        if (!ignoreCase)
            return first.equals(second);
        return first.equalsIgnoreCase(second);
    }

    /**
     * Finds the web view under view by id and configures it: scripts, file and content access, DOM
     * storage and databases, autoplay without a user gesture, and 100% text zoom.
     * StartUpFragment.noTouch selects one of two user-agent strings and the viewport mode.
     * Force-dark follows the R.bool.isNight resource when the WebView supports it.
     */
    public static VeinView setupWebView(View view, int id) {
        VeinView webView = view.findViewById(id);
        webView.setWebChromeClient(new WebChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setTextZoom(100);

        // cache stuff
        String cacheDir = "/data/data/" + webView.getContext().getPackageName() + "/cache";
        // The path is built from the package name under /data/data, so it names this app's private
        // cache directory.
        webView.getSettings().setAppCachePath(cacheDir);
        webView.getSettings().setAppCacheEnabled(true);

        if (StartUpFragment.noTouch) {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (SMART-TV; Linux; Tizen 2.4.0) AppleWebkit/538.1 (KHTML, like Gecko) SamsungBrowser/1.1 TV Safari/538.1");
        } else {
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 11; DN2103), AppleWebKit/537.36 (KHTML, like Gecko), Chrome/96.0.4664.104 Mobile Safari/537.36 OPR/67.0.3502.62908c");
        }
        // With noTouch, wide viewport is off and the initial scale is 10 percent, so the page
        // opens fully zoomed out.
        webView.getSettings().setUseWideViewPort(!StartUpFragment.noTouch);
        webView.getSettings().setLoadWithOverviewMode(true);
        if (StartUpFragment.noTouch)
            webView.setInitialScale(10);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Replaces the plain WebChromeClient set at the start, so page callbacks go to
        // LoggingChromeClient.
        webView.setWebChromeClient(new LoggingChromeClient());

        // On WebViews without force-dark support, the page keeps its own colours.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            if (view.getContext().getResources().getBoolean(R.bool.isNight))
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            else
                WebSettingsCompat.setForceDark(webView.getSettings(), WebSettingsCompat.FORCE_DARK_OFF);
        }
        return webView;
    }

    public static boolean isChannelUrl(Uri uri) {
        // Tests the whole URI string, query included, so any of the three fragments anywhere gives
        // true.
        return uri.toString().contains("/channel") ||
                uri.toString().contains("/user/")      ||
                uri.toString().contains("/c/");
    }

    public static boolean isChannelSubpageUrl(Uri uri) {
        // Needs "/c/" plus one of five keywords anywhere in the string, not only as a path
        // segment.
        return uri.toString().contains("/c/") && (
                uri.toString().contains("videos") ||
                        uri.toString().contains("featured") ||
                        uri.toString().contains("playlists") ||
                        uri.toString().contains("search") ||
                        uri.toString().contains("about")
        );
    }

    public static boolean hasPlaylistUiParam(Uri uri) {
        // Opaque URIs such as mailto: cannot be queried (getQueryParameter throws
        // UnsupportedOperationException), so they are rejected first; the other URI checks below
        // do the same.
        if (!uri.isHierarchical())
            return false;
        String loadPlaylistUi = uri.getQueryParameter("loadPlaylistUI");
        // Presence is what counts: an empty value still gives true.
        return loadPlaylistUi != null;
    }

    public static boolean isGoogleLoginUrl(String url) {
        // Plain case-sensitive prefix test on the full string.
        return url.startsWith("https://accounts.google.com/ServiceLogin");
    }

    public static boolean isPlaylistUrl(Uri uri) {
        if (!uri.isHierarchical())
            return false;
        boolean isPlaylist = uri.toString().contains("/playlist");
        String listId = uri.getQueryParameter("list");
        // Needs "/playlist" somewhere in the string and a list parameter; the list value itself is
        // not checked.
        return isPlaylist && listId != null;
    }

    public static boolean isConfigSaved(Context context) {
        // Same read as ensureConfig, but no listeners are notified.
        return context.getSharedPreferences("PeldaRel", 0).getString("config", null) != null;
    }

    public static boolean isVideoUrl(Uri uri) {
        if (!uri.isHierarchical())
            return false;
        String videoId = uri.getQueryParameter("v");
        String listId = uri.getQueryParameter("list");
        // v must be exactly 11 letters, digits, _ or -, and a list parameter makes the result
        // false: "?v=abcdefghijk" gives true, while "?v=abcdefghijk&list=x" does not.
        String pattern = "^[A-Za-z0-9_-]{11}$";
        return videoId != null &&
                listId == null &&
                Pattern.compile(pattern).matcher(videoId).matches();
    }

    /**
     * Needs both v and list but does not check the v format.
     */
    public static boolean isVideoInPlaylist(Uri uri) {
        if (!uri.isHierarchical())
            return false;
        String videoId = uri.getQueryParameter("v");
        String listId = uri.getQueryParameter("list");
        uri.getQueryParameter("index");
        return videoId != null && listId != null;
    }

    public static boolean hasValidVideoId(Uri uri) {
        if (!uri.isHierarchical())
            return false;
        String videoId = uri.getQueryParameter("v");
        String listId = uri.getQueryParameter("list");
        // Same id rule as isVideoUrl, but here a list parameter is required rather than forbidden.
        String pattern = "^[A-Za-z0-9_-]{11}$";
        return videoId != null &&
                listId != null &&
                Pattern.compile(pattern).matcher(videoId).matches();
    }

    public static final <T> kotlin.Lazy<T> lazyValue(kotlin.jvm.functions.Function0<? extends T> initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new m.SynchronizedLazyImpl<>(initializer, null);
    }

    public static final int floorMod(int x, int y) {
        // Java's % keeps the sign of x, and adding y moves a negative remainder into 0..y-1 for
        // positive y: floorMod(-7, 3) is -1 + 3 = 2. A y of 0 throws ArithmeticException.
        int r = x % y;
        return r < 0 ? r + y : r;
    }

    public static boolean requiresBody(String method) {
        // Exact, case-sensitive comparison, so "get" counts as needing a body.
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Returns the number that follows the release marker, or 0 when no digit appears within the
     * first two chars after it. releaseType must come from releaseTypeRank of the same string so
     * that the marker is present.
     */
    public static int parsePreReleaseNumber(@Nonnull String str, int releaseType) {
        String number = "";
        int start = 0;
        // The marker is found in any case, as releaseTypeRank finds it.
        if (releaseType == 4)
            start = str.toLowerCase().indexOf("rc") + 2;
        else if (releaseType == 3)
            start = str.toLowerCase().indexOf("beta") + 4;
        else if (releaseType == 2 || releaseType == 1)
            start = str.toLowerCase().indexOf("alpha") + 5;
        // The digit must start within two chars of the marker, which allows one separator: "rc.2"
        // and "rc2" give 2, while "rc-x2" gives 0.
        if (str.length() > start) {
            for (int offset = 0; offset < str.substring(start, Math.min(start + 2, str.length())).length(); offset++) {
                if (Character.isDigit((str.substring(start, Math.min(start + 2, str.length())).charAt(offset)))) {
                    // A non-digit at start is skipped as the separator, and the first non-digit
                    // after that ends the number: "beta12x" gives 12.
                    for (int pos = start; pos < str.length(); pos++) {
                        char ch = str.charAt(pos);
                        if (Character.isDigit(ch)) {
                            number += ch;
                        } else if (pos != start) {
                            break;
                        }
                    }
                    // Runs longer than 9 digits are cut to 9 by parseLeadingInt.
                    return parseLeadingInt(number);
                }
            }
        }
        return 0;
    }

    // Release stage rank: 5 release, 4 rc, 3 beta, 2 alpha, 1 pre-alpha, 0 snapshot.
    public static int releaseTypeRank(@Nonnull String s) {
        if (s.length() > 0) {
            String lower = s.toLowerCase();
            // Markers are checked in the order rc, beta, alpha, snapshot, and the first hit wins:
            // "2.0-beta-rc" ranks as rc (4).
            if (lower.contains("rc"))
                return 4;
            if (lower.contains("beta"))
                return 3;
            if (!lower.contains("alpha")) {
                if (lower.contains("snapshot"))
                    return 0;
                return 5;
            }
            // Pre-alpha needs "pre" before "alpha": "prealpha3" gives 1 and "alpha-pre" gives 2.
            String beforeAlpha = lower.substring(0, lower.indexOf("alpha"));
            if (beforeAlpha.contains("pre"))
                return 1;
            return 2;
        }
        // An empty string ranks as a full release.
        return 5;
    }

    public static final String readAllText(Reader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "$this$readText");
            StringWriter stringWriter = new StringWriter();
            Intrinsics.checkNotNullParameter(reader, "$this$copyTo");
            Intrinsics.checkNotNullParameter(stringWriter, "out");
            char[] buffer = new char[8192];
            // Reads 8192-char chunks until read returns -1; the reader is not closed here.
            int read = reader.read(buffer);
            while (read >= 0) {
                stringWriter.write(buffer, 0, read);
                read = reader.read(buffer);
            }
            String text = stringWriter.toString();
            Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
            return text;
        } catch (Throwable thrown) {
            // Read failures, checked IOException included, leave unchanged even though no throws
            // clause is declared.
            throw rethrow(thrown);
        }
    }

    /**
     * Negative offsets, or a region running past either end, make String.regionMatches return
     * false rather than throw.
     */
    public static final boolean regionMatchesWith(String text, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(text, "$this$regionMatches");
        Intrinsics.checkNotNullParameter(other, "other");
        if (!ignoreCase)
            return text.regionMatches(thisOffset, other, otherOffset, length);
        return text.regionMatches(ignoreCase, thisOffset, other, otherOffset, length);
    }

    public static float lerpFloat(float start, float end, float fraction) {
        // Not clamped: fraction 0 gives start and 1 gives end, 10 to 20 at 0.25 gives 12.5, and
        // values outside 0..1 extrapolate.
        return (end - start) * fraction + start;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, is thrown as it is. The
     * RuntimeException return type lets callers write throw rethrow(t), though the method never
     * returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
