/*
 * Checks the static URL predicates of PeldaRelUtils against parsed Uris and login strings, and
 * checks compareVersions. Each assertion pairs an accepted input with near misses, so the boundary
 * of each rule is pinned down.
 */
package app.peldarel;

import static app.peldarel.PeldaRelUtils.hasPlaylistUiParam;
import static app.peldarel.PeldaRelUtils.hasValidVideoId;
import static app.peldarel.PeldaRelUtils.isChannelSubpageUrl;
import static app.peldarel.PeldaRelUtils.isChannelUrl;
import static app.peldarel.PeldaRelUtils.isGoogleLoginUrl;
import static app.peldarel.PeldaRelUtils.isPlaylistUrl;
import static app.peldarel.PeldaRelUtils.isVideoInPlaylist;
import static app.peldarel.PeldaRelUtils.isVideoUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The URL checks that route links in the car (C5, C10), and the version order. */
@RunWith(RobolectricTestRunner.class)
public class UrlRulesTest {
    /**
     * Keeps the assertions short. Every predicate except isGoogleLoginUrl takes a parsed Uri.
     */
    private static Uri u(String s) {
        return Uri.parse(s);
    }

    @Test
    public void videoIdsAreElevenUrlSafeCharactersAndAListMakesAPlaylistVideo() {
        // The v value must be exactly 11 characters from letters, digits, underscore and hyphen.
        // So 10 or 12 characters fail, as does a dot, a list parameter, or a mailto URI.
        assertTrue(isVideoUrl(u("https://m.youtube.com/watch?v=aZ09_-aZ09_")));
        assertFalse(isVideoUrl(u("https://m.youtube.com/watch?v=aZ09_-aZ09")));
        assertFalse(isVideoUrl(u("https://m.youtube.com/watch?v=aZ09_-aZ09_x")));
        assertFalse(isVideoUrl(u("https://m.youtube.com/watch?v=aZ09_-aZ0.9")));
        assertFalse(isVideoUrl(u("https://m.youtube.com/watch?v=aaaaaaaaaaa&list=L")));
        assertFalse(isVideoUrl(u("mailto:v@example.com")));

        // isVideoInPlaylist needs only a list parameter, so the short id x still passes.
        // hasValidVideoId passes only when an 11-character id and a list are both present.
        assertTrue(isVideoInPlaylist(u("https://m.youtube.com/watch?v=x&list=L")));
        assertFalse(isVideoInPlaylist(u("https://m.youtube.com/watch?v=x")));
        assertTrue(hasValidVideoId(u("https://m.youtube.com/watch?v=aaaaaaaaaaa&list=L")));
        assertFalse(hasValidVideoId(u("https://m.youtube.com/watch?v=x&list=L")));
        assertFalse(hasValidVideoId(u("https://m.youtube.com/watch?v=aaaaaaaaaaa")));
        // Only the presence of loadPlaylistUI counts, so an empty value is enough.
        assertTrue(hasPlaylistUiParam(u("https://m.youtube.com/watch?v=x&loadPlaylistUI=")));
        assertFalse(hasPlaylistUiParam(u("https://m.youtube.com/watch?v=x")));
    }

    @Test
    public void playlistsChannelsAndSignInAreToldByPathAndPrefix() {
        // A playlist URL needs the playlist path and a list parameter. A watch URL with a list
        // does not count.
        assertTrue(isPlaylistUrl(u("https://m.youtube.com/playlist?list=L")));
        assertFalse(isPlaylistUrl(u("https://m.youtube.com/playlist")));
        assertFalse(isPlaylistUrl(u("https://m.youtube.com/watch?v=x&list=L")));

        // The first path segment must be channel, user or c. A subpage counts only under c with
        // one more segment, so the same depth under channel fails.
        assertTrue(isChannelUrl(u("https://m.youtube.com/channel/UC1")));
        assertTrue(isChannelUrl(u("https://m.youtube.com/user/name")));
        assertTrue(isChannelUrl(u("https://m.youtube.com/c/name")));
        assertFalse(isChannelUrl(u("https://m.youtube.com/feed/library")));
        assertTrue(isChannelSubpageUrl(u("https://m.youtube.com/c/name/videos")));
        assertFalse(isChannelSubpageUrl(u("https://m.youtube.com/c/name")));
        assertFalse(isChannelSubpageUrl(u("https://m.youtube.com/channel/UC1/videos")));

        // The string must begin with the https accounts.google.com prefix. Plain http fails, and
        // so does the prefix embedded later in a query.
        assertTrue(isGoogleLoginUrl("https://accounts.google.com/ServiceLogin?service=youtube"));
        assertFalse(isGoogleLoginUrl("http://accounts.google.com/ServiceLogin"));
        assertFalse(isGoogleLoginUrl("https://m.youtube.com/?u=https://accounts.google.com/ServiceLogin"));
    }

    @Test
    public void versionStagesAreReadInEitherCase() {
        // The numeric suffix decides the order within a stage: RC3 against RC2 gives 1. The stage
        // word is matched case-insensitively, so Beta1 against beta2 gives -1.
        assertEquals(1, PeldaRelUtils.compareVersions("1.0RC3", "1.0RC2"));
        assertEquals(-1, PeldaRelUtils.compareVersions("1.0Beta1", "1.0beta2"));
    }
}
