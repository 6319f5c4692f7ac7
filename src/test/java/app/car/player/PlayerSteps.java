/*
 * Static helpers reach the car player the way a user does and read back what it did. Fragments are
 * found in the activity's fragment manager by their class-name tag. A Home link and the page's
 * script are replayed by calling the fragments' JsBridge inner classes directly. Touches go to the
 * player's fadeLayout as two-pointer MotionEvents. Every step that posts work ends with idle, so
 * queued work has run before the caller asserts. The broadcast helpers send to this app and read
 * the app's broadcasts to the companion receiver from Robolectric's record.
 */
package app.car.player;

import static it.lorvelin.aav.Harness.idle;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.car.ui.CarMainActivity;
import app.home.HomeFragment;
import app.search.sdk.host.LocalCarHost;

/** Steps the player tests share: reaching the player as a user does, and reading what it did. */
public final class PlayerSteps {
    private PlayerSteps() {
    }

    /**
     * Returns null when no fragment with that tag is attached, so callers that use the result then
     * fail.
     */
    public static CarPlayerFragment player(CarMainActivity activity) {
        return (CarPlayerFragment) activity.getSupportFragmentManager().findFragmentByTag(CarPlayerFragment.class.getName());
    }

    public static YouTubePlayerView.Engine engine(CarMainActivity activity) {
        // The cast fails with ClassCastException if the player's youTubePlayer is not an Engine.
        return (YouTubePlayerView.Engine) player(activity).youTubePlayer;
    }

    /** Opens Home from the drawer and taps a link on its page. */
    public static void tapOnHome(CarMainActivity activity, String url) {
        // Item 0 is the first drawer entry, the one CarHostJobsTest shows opening HomeFragment.
        LocalCarHost.get().menu.click(0);
        idle();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // A new JsBridge bound to the found Home fragment receives the URL as a tapped link on the
        // page.
        home.new JsBridge(home).onClickRedirect(url);
        idle();
    }

    /** The page's video list, as its script reports it to the player. */
    public static void pageLists(CarMainActivity activity, String... ids) {
        StringBuilder json = new StringBuilder("[");
        for (String id : ids) {
            // A comma goes before every entry after the first, detected by the builder holding
            // more than the opening bracket; ids are inserted unescaped, so they must not contain
            // quotes.
            json.append(json.length() > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"href\":\"https://m.youtube.com/watch?v=").append(id).append("\"}");
        }
        CarPlayerFragment player = player(activity);
        player.new JsBridge(player).nextVideos(json.append("]").toString());
        idle();
    }

    /** A two-finger swipe over the controls. */
    public static void swipe(CarMainActivity activity, float dx, float dy) {
        View view = player(activity).fadeLayout;
        // Pointer index 1, shifted into the action's index bits, goes down with both pointers at
        // rest, then moves by dx,dy and lifts, so the view sees one two-finger gesture.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0);
        touch(view, MotionEvent.ACTION_MOVE, dx, dy);
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), dx, dy);
        idle();
    }

    /** A two-finger tap over the controls, without movement. */
    public static void twoFingerTap(CarMainActivity activity) {
        View view = player(activity).fadeLayout;
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0);
        // Down and up arrive at the same coordinates, so the gesture has zero displacement.
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 0);
        idle();
    }

    /**
     * Both pointers sit at y 80 and x 40 and 80, each offset by dx,dy; for example a dx of -200
     * puts them at x -160 and -120.
     */
    private static void touch(View view, int action, float dx, float dy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 40 + 40 * i + dx;
            coords[i].y = 80 + dy;
        }
        // Down time and event time are both 0, precision is 1 on each axis, and meta state,
        // buttons, device, edge flags, source and flags are all 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** A media button of the companion app, as its broadcast to this app. */
    public static void mediaButton(long actionType) {
        // The package restriction delivers the broadcast only inside this app; the button code
        // travels in the long extra action_type.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("as4.ffff.crooporwi.caccaacacaca.mediaplayercontroller")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("action_type", actionType));
        idle();
    }

    /** The broadcasts sent to the companion app's receiver, oldest first. */
    public static List<Intent> toCompanion() {
        // Keeps only explicit intents whose component names the companion receiver class; implicit
        // broadcasts have no component and are skipped.
        List<Intent> sent = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals("it.lorvelin.cartubecontroller.MediaControllerReceiver")) {
                sent.add(intent);
            }
        }
        return sent;
    }

    public static Intent lastToCompanion() {
        List<Intent> sent = toCompanion();
        // Throws IndexOutOfBoundsException when nothing has been sent to the companion.
        return sent.get(sent.size() - 1);
    }
}
