// Stand-in for ijkplayer: the player interface, as far as the app's prepared listener uses it.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void start();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
