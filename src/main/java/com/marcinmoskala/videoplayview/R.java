package com.marcinmoskala.videoplayview;

public final class R {
  public static final class attr {
    public static final int autoplay = 0x7f030034;
    public static final int image = 0x7f0300d4;
    public static final int loadingButton = 0x7f03012b;
    public static final int loop = 0x7f03012e;
    public static final int playButton = 0x7f03016f;
    public static final int videoUrl = 0x7f0301f1;
  }
  public static final class drawable {
    public static final int videoplayview_defaultplay = 0x7f0700ba;
  }
  public static final class id {
    public static final int imageView = 0x7f08008b;
    public static final int loadingView = 0x7f0800a2;
    public static final int playView = 0x7f0800c8;
    public static final int videoView = 0x7f080129;
  }
  public static final class layout {
    public static final int view_video_play = 0x7f0a006a;
  }
  public static final class styleable {
    public static final int[] VideoPlayView = new int[] {
      0x7f030034,
      0x7f0300d4,
      0x7f03012b,
      0x7f03012e,
      0x7f03016f,
      0x7f0301f1
    };
    /**
     * <p>This symbol is the offset where the {@link com.marcinmoskala.videoplayview.R.attr#autoplay}
     * attribute's value can be found in the {@link #VideoPlayView} array.
     */
    public static final int VideoPlayView_autoplay = 0;
    /**
     * <p>This symbol is the offset where the {@link com.marcinmoskala.videoplayview.R.attr#image}
     * attribute's value can be found in the {@link #VideoPlayView} array.
     */
    public static final int VideoPlayView_image = 1;
    /**
     * <p>This symbol is the offset where the {@link com.marcinmoskala.videoplayview.R.attr#loadingButton}
     * attribute's value can be found in the {@link #VideoPlayView} array.
     */
    public static final int VideoPlayView_loadingButton = 2;
    /**
     * <p>This symbol is the offset where the {@link com.marcinmoskala.videoplayview.R.attr#loop}
     * attribute's value can be found in the {@link #VideoPlayView} array.
     */
    public static final int VideoPlayView_loop = 3;
    /**
     * <p>This symbol is the offset where the {@link com.marcinmoskala.videoplayview.R.attr#playButton}
     * attribute's value can be found in the {@link #VideoPlayView} array.
     */
    public static final int VideoPlayView_playButton = 4;
    /**
     * <p>This symbol is the offset where the {@link com.marcinmoskala.videoplayview.R.attr#videoUrl}
     * attribute's value can be found in the {@link #VideoPlayView} array.
     */
    public static final int VideoPlayView_videoUrl = 5;
  }
}
