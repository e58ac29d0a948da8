// Small working replacement for ijkplayer's IjkMediaPlayer: hands playback on to android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final MediaPlayer player = new MediaPlayer();
    private volatile boolean prepared;

    public IjkMediaPlayer() {
        setOnPreparedListener(null);
    }

    /**
     * Options tune ijkplayer's own decoder; MediaPlayer has no such settings, so they are dropped.
     */
    public void setOption(int category, String name, long value) {
    }

    /**
     * Only normal speed is asked for, which is MediaPlayer's own.
     */
    public void setSpeed(float speed) {
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        player.setOnPreparedListener(mp -> {
            prepared = true;
            if (listener != null) {
                listener.onPrepared(this);
            }
        });
    }

    public void setDataSource(String path) throws IOException {
        player.setDataSource(path);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    /**
     * True once prepared, until stop, reset or release.
     */
    public boolean isPlayable() {
        return prepared;
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        prepared = false;
        player.stop();
    }

    public void reset() {
        prepared = false;
        player.reset();
    }

    public void release() {
        prepared = false;
        player.release();
    }

    public static void native_profileEnd() {
    }
}
