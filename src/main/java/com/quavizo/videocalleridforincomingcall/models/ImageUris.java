/*
 * Plain holder of two strings, either of which stays null until set, as when the receiver copies a
 * preference that was never written.
 */
package com.quavizo.videocalleridforincomingcall.models;

/**
 * The background image and the video that the call screen shows.
 */
public class ImageUris {
    private String imageUri;
    private String videoUri;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(String videoUri) {
        this.videoUri = videoUri;
    }
}
