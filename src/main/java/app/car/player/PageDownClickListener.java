package app.car.player;

import android.view.View;

import it.lorvelin.aav.auto.main.player.PlaylistFragment;

/**
 * Pages the playlist fragment's webView down on each click, with false as the only argument to
 * pageDown; the clicked view is ignored.
 */
public final class PageDownClickListener implements View.OnClickListener {
    public final PlaylistFragment owner;

    @Override
    public final void onClick(View view) {
        this.owner.webView.pageDown(false);
    }

    public PageDownClickListener(PlaylistFragment owner) {
        this.owner = owner;
    }
}
