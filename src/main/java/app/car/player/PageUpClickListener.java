package app.car.player;

import android.view.View;

import it.lorvelin.aav.auto.main.player.PlaylistFragment;

/**
 * Pages the playlist fragment's webView up on each click, with false as the only argument to
 * pageUp; the clicked view is ignored.
 */
public final class PageUpClickListener implements View.OnClickListener {
    public final PlaylistFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.webView.pageUp(false);
    }

    public PageUpClickListener(PlaylistFragment owner) {
        this.owner = owner;
    }
}
