package com.smart.reading.app.shadows;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's media player under Robolectric: Robolectric's own refuses a source that a test has not
 * described (an IllegalArgumentException that no phone throws), so the app's sounds, such as the
 * challenge's music from its assets, crash their screens in the start. Here a source that no test
 * describes plays as a second of sound; one that a test describes plays as described (registered in
 * robolectric.properties).
 */
@Implements(MediaPlayer.class)
public class ShadowMediaPlayerAnyMedia extends ShadowMediaPlayer {

    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null) {
            addMediaInfo(dataSource, new MediaInfo(1000, 0));
        }
        super.doSetDataSource(dataSource);
    }
}
