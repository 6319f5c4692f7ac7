/*
 * Opens the player through a playlist link on home and checks its bottom sheet, advancing the main
 * looper by fixed amounts between steps. assertOpen checks four things at once: the content,
 * handle and icon visibility, and the card color. The test covers the sheet opening by itself, the
 * close button, a card tap, and a tap on the player container. Finally a pick in the sheet's list
 * starts playback of that video.
 */
package app.sheet;

import static app.car.player.PlayerSteps.engine;
import static app.car.player.PlayerSteps.player;
import static app.car.player.PlayerSteps.tapOnHome;
import static it.lorvelin.aav.Harness.idle;
import static it.lorvelin.aav.Harness.idleFor;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.car.player.CarPlayerFragment;
import app.car.ui.CarMainActivity;
import as4.ffff.crooporwi.caccaacacaca.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import it.lorvelin.aav.Harness;
import it.lorvelin.aav.auto.main.player.PlaylistFragment;

/** The playlist sheet of the player, reached by tapping a playlist link. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistSheetTest {
    private ActivityController<CarMainActivity> controller;

    @After
    public void tearDown() throws Exception {
        Harness.reset(controller);
    }

    /**
     * Open means content and handle visible, icon gone, card in carBackground. Closed is the
     * reverse, with the card in accent. The card's background must be a GradientDrawable.
     */
    private static void assertOpen(CarMainActivity a, BottomSheetView sheet, boolean open) {
        assertEquals(open ? View.VISIBLE : View.GONE, sheet.content.getVisibility());
        assertEquals(open ? View.VISIBLE : View.GONE, sheet.handleView.getVisibility());
        assertEquals(open ? View.GONE : View.VISIBLE, sheet.icon.getVisibility());
        assertEquals(a.getColor(open ? R.color.carBackground : R.color.accent),
                ((GradientDrawable) sheet.card.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void c8_sheetOpensClosesAndPlaysThePickedItem() {
        controller = Harness.startCar();
        CarMainActivity a = controller.get();
        tapOnHome(a, "https://m.youtube.com/playlist?list=PLc8");
        CarPlayerFragment p = player(a);
        BottomSheetView sheet = p.bottomSheet;
        assertEquals(View.VISIBLE, sheet.getVisibility());
        PlaylistFragment list = (PlaylistFragment) p.mFragmentManager.findFragmentById(R.id.playlistFragment);
        // The list's web view gets the playlist URL with playnext=0 appended.
        assertEquals("https://m.youtube.com/playlist?list=PLc8&playnext=0", list.webView.getUrl());
        // with no video chosen yet the sheet opens by itself
        idleFor(800);
        assertOpen(a, sheet, true);
        sheet.getContentView().findViewById(R.id.closePlaylistButton).performClick();
        idleFor(300);
        assertOpen(a, sheet, false);
        sheet.card.performClick();
        idleFor(300);
        assertOpen(a, sheet, true);
        // a tap on the player closes an open sheet
        p.container.performClick();
        idleFor(300);
        assertOpen(a, sheet, false);

        sheet.card.performClick();
        idleFor(300);
        // The licence comes first because a video link that carries a list opens the player only
        // when licensed.
        Harness.makePro();
        // A fresh JsBridge inner instance on the list fragment stands in for the page's click. The
        // picked id must become the engine's video, in the PLAYING state.
        list.new JsBridge(list).onClickRedirect("https://m.youtube.com/watch?v=c8pick00001&list=PLc8");
        idle();
        assertEquals("c8pick00001", engine(a).getVideoId());
        assertEquals(PlayerState.PLAYING, engine(a).getState());
    }
}
