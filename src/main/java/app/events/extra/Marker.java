/*
 * Runs a media browser service that creates and activates a media session when created, publishes
 * its token and releases the session when destroyed; clients get a root with id "root" and an
 * empty child list.
 */
package app.events.extra;

import android.media.browse.MediaBrowser;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's media browser service: it offers an active media session to the car and an empty
 * media tree.
 */
public class Marker extends MediaBrowserService {
    public MediaSession session;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSession(this, "Marker");
        session.setActive(true);
        // Publishing the token lets connecting clients reach this session.
        setSessionToken(session.getSessionToken());
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Returning a non-null root accepts every caller, whatever its package or uid.
        return new BrowserRoot("root", null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        result.sendResult(new ArrayList<>());
    }

    @Override
    public void onDestroy() {
        session.release();
        super.onDestroy();
    }
}
