package com.dallerix.learnalphabets;

import android.media.MediaPlayer;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric takes this class in place of the manifest's MyApplication: the same application,
 * with the host's media player told that every sound lasts ten seconds, and every player that
 * the app creates kept for the tests to look at.
 */
public class TestMyApplication extends MyApplication {
    static final List<MediaPlayer> players = new ArrayList<>();

    @Override
    public void onCreate() {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        super.onCreate();
    }
}
