// Stand-in for the NiceVideoPlayer library: the base of the control layer laid over a NiceVideoPlayer.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer mNiceVideoPlayer;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        mNiceVideoPlayer = player;
    }

    /**
     * Called with each NiceVideoPlayer.STATE_* the player enters.
     */
    protected abstract void onPlayStateChanged(int playState);

    /**
     * Back to the look before playback: when attached to a player and when the player is released.
     */
    protected abstract void reset();
}
