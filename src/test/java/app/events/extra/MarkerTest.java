/*
 * Builds the Marker service, registers its binder with Robolectric so that a bind to that
 * component gets it, and connects a platform MediaBrowser to it. The test then idles the main
 * looper and checks the root id and session token that the connection delivered.
 */
package app.events.extra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.service.media.MediaBrowserService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import it.lorvelin.aav.Harness;

/** The app's media browser service, as the car's media browser reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MarkerTest {
    @Test
    public void mediaBrowserConnectsAndGetsTheSessionToken() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName(app, Marker.class);
        ServiceController<Marker> service = Robolectric.buildService(Marker.class).create();
        // Without this registration, Robolectric's bindService has no binder for the component, so
        // the browser would never connect and getRoot would stay unset.
        shadowOf(app).setComponentNameAndServiceForBindService(component,
                service.get().onBind(new Intent(MediaBrowserService.SERVICE_INTERFACE)));
        MediaBrowser browser = new MediaBrowser(app, component, new MediaBrowser.ConnectionCallback() {
        }, null);
        browser.connect();
        // connect only queues the bind and the connection callbacks on the main looper, so nothing
        // is connected until the looper runs.
        Harness.idle();
        assertEquals("root", browser.getRoot());
        assertNotNull(browser.getSessionToken());
        // Disconnects before the service is destroyed, so the binder is not torn down under a live
        // connection.
        browser.disconnect();
        service.destroy();
    }
}
