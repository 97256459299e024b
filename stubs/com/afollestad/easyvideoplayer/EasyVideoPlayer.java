/*
 * Stand-in for EasyVideoPlayer, which is not served here. The app plays its video in a VideoView
 * and only hands this player to its callbacks, so it holds just the auto-play setting they change.
 */
package com.afollestad.easyvideoplayer;

/**
 * Unlike the library's player, not a view.
 */
public class EasyVideoPlayer {
    private boolean autoPlay;

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
