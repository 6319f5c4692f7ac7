/*
 * Turns media-control broadcasts into calls on every EventBus listener, keyed by the long
 * "action_type" extra compared against PlaybackState action constants. Play, pause, next and
 * previous map to onPlay, onPause, onNext and onPrevious. Play-from-search passes the
 * SearchManager.QUERY string to onPlayFromSearch.
 */
package it.lorvelin.aav.shared.audio;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.session.PlaybackState;

import app.peldarel.PeldaRelUtils;
import app.events.EventBus;

public class MediaControllerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Nothing is dispatched unless PeldaRelUtils.ensureConfig returns true for this context.
        if (!PeldaRelUtils.ensureConfig(context)) {
            return;
        }

        // A missing extra yields -999, which matches no branch, so that broadcast is silently
        // ignored.
        final long type = intent.getLongExtra("action_type", -999L);

        if (type == PlaybackState.ACTION_PLAY) {
            for (EventBus.EventListener listener : EventBus.instance.listeners) {
                listener.onPlay();
            }
        } else if (type == PlaybackState.ACTION_PAUSE) {
            for (EventBus.EventListener listener : EventBus.instance.listeners) {
                listener.onPause();
            }
        } else if (type == PlaybackState.ACTION_SKIP_TO_NEXT) {
            for (EventBus.EventListener listener : EventBus.instance.listeners) {
                listener.onNext();
            }
        } else if (type == PlaybackState.ACTION_SKIP_TO_PREVIOUS) {
            for (EventBus.EventListener listener : EventBus.instance.listeners) {
                listener.onPrevious();
            }
        } else if (type == PlaybackState.ACTION_PLAY_FROM_SEARCH) {
            final EventBus bus = EventBus.instance;
            // The query is null when the extra is absent and is passed to listeners unchanged.
            final String query = intent.getStringExtra(SearchManager.QUERY);

            for (EventBus.EventListener listener : bus.listeners) {
                listener.onPlayFromSearch(query);
            }

        }


    }
}
