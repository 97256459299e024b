/*
 * Shows the incoming-call screen, or a preview of it: it reads the number, the name and an
 * incoming-call flag from the launching Intent, and reads the display flags through
 * SharedPrefHelper. It takes the image and video paths from the static
 * CallerIdConstant.imageUrises list, which HomeActivity fills. It plays the chosen or bundled
 * video in a looping VideoView over the chosen image or the default background. For a real
 * incoming call it also sets the ringer mode, vibration and music volume from the preferences, and
 * the decline button ends the call through the hidden telephony service reached by reflection. The
 * EasyVideoPlayer callbacks only log, except onCompletion.
 */
package com.quavizo.videocalleridforincomingcall.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.afollestad.easyvideoplayer.EasyVideoCallback;
import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.quavizo.videocalleridforincomingcall.R;
import com.quavizo.videocalleridforincomingcall.models.ImageUris;
import com.quavizo.videocalleridforincomingcall.receiver.ITelephony;
import com.quavizo.videocalleridforincomingcall.utils.CallerIdConstant;
import com.quavizo.videocalleridforincomingcall.utils.SharedPrefHelper;

import java.lang.reflect.Method;

public class CallerIdActivity extends AppCompatActivity implements EasyVideoCallback {
    private TextView txtName, txtNumber;
    /**
     * Number and Name stay null when the Intent lacks their extras; imageUri and selectedVideoUri
     * are filled from CallerIdConstant.imageUrises in onCreate.
     */
    private String Number, Name, imageUri, selectedVideoUri;
    /**
     * Stays false unless the Intent carries "isIncomingCall". It decides between real-call
     * behaviour (audio settings, call rejection) and preview behaviour.
     */
    private boolean isIncomingCall;

    public static void acceptCall(Context context) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_id);

        VideoView videoView = findViewById(R.id.videoPlayer);
        RelativeLayout rlVideo = findViewById(R.id.rlVideo);

        if (getIntent().hasExtra("mobilenumber")) {
            Number = getIntent().getStringExtra("mobilenumber");
        }
        if (getIntent().hasExtra("mobileName")) {
            Name = getIntent().getStringExtra("mobileName");
        }
        if (getIntent().hasExtra("isIncomingCall")) {
            isIncomingCall = getIntent().getBooleanExtra("isIncomingCall", false);
        }

        Log.e("imageUrises Size ", "" + CallerIdConstant.imageUrises.size());

        // Each flag reads its PREF_* key with false passed as the default, and is cast to Boolean.
        boolean isVibrate = (Boolean) SharedPrefHelper.getPrefsHelper().getPref("PREF_VIBRATE", false);
        boolean isDefaultRingtone = (Boolean) SharedPrefHelper.getPrefsHelper().getPref("PREF_DEFAULT_RINGTONE", false);
        boolean isOrientation = (Boolean) SharedPrefHelper.getPrefsHelper().getPref("PREF_ORIENTATION", false);
        boolean isVideo = (Boolean) SharedPrefHelper.getPrefsHelper().getPref("PREF_VIDEO", false);
        boolean isDefaultImage = (Boolean) SharedPrefHelper.getPrefsHelper().getPref("PREF_DEFAULT", false);


        txtNumber = findViewById(R.id.txtNumber);
        txtNumber.setText(Number);

        txtName = findViewById(R.id.txtName);
        txtName.setText(Name);

        // Every pass overwrites both fields, so the last list entry wins.
        // HomeActivity.addUriInList clears the list before adding one entry. An empty list leaves
        // both fields null, which selects the default video below.
        for (int i = 0; i < CallerIdConstant.imageUrises.size(); i++) {
            ImageUris imageUris = CallerIdConstant.imageUrises.get(i);
            selectedVideoUri = imageUris.getVideoUri();
            imageUri = imageUris.getImageUri();
        }

        Log.e("selectedVideoUri..", "" + selectedVideoUri);
        Log.e("imageUri..", "" + imageUri + "=========isVideo:" + isVideo);

        // When the default-image flag is off, imageUri is handed to Drawable.createFromPath as a
        // file-system path. Otherwise the bundled bg drawable is used.
        if (!isDefaultImage) {
            Drawable d = Drawable.createFromPath(imageUri);
            rlVideo.setBackground(d);
        } else {
            rlVideo.setBackgroundResource(R.drawable.bg);
        }

        if (selectedVideoUri != null) {
            Log.e("SetVideoURI", "Not Null" + Uri.parse(selectedVideoUri));
            videoView.setVideoURI(Uri.parse(selectedVideoUri));
        } else {
            // Same resource as the default-video choice in HomeActivity.
            Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.default_video);
            Log.e("selectedVideoUri..", "" + uri);
            videoView.setVideoURI(uri);
        }

        // VideoView holds a start request until its media is prepared, so calling start here,
        // before the listener is set, still plays.
        videoView.start();

        // Looping is set in the prepared callback because that is where the VideoView hands over
        // its MediaPlayer. The video then repeats for as long as the screen is open.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
            }
        });

        // Device audio is changed only for real calls, so the preview launched from HomeActivity
        // leaves the ringer and volume untouched.
        if (isIncomingCall) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            // With vibrate on, the ringer switches to vibrate mode and the phone vibrates once for
            // one second. Otherwise the ringer is forced to normal mode.
            if (isVibrate) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                Vibrator vibrations = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // One second at the default amplitude. Below API 26 only the millisecond
                    // overload exists.
                    vibrations.vibrate(VibrationEffect.createOneShot(1000, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrations.vibrate(1000);
                }
            } else {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            }

            // The music stream gets index 100 only when the default ringtone is off and video mode
            // is on, so the video's sound is heard. In the other two cases it is set to 0. Flags 0
            // shows no volume UI.
            if (!isDefaultRingtone) {
                if (isVideo) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                } else {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                }
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            }
        }

        // PREF_ORIENTATION true gives landscape; false or unset gives portrait.
        if (isOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Animation bounce = AnimationUtils.loadAnimation(CallerIdActivity.this, R.anim.bounce);

        // On a real call, decline tries to end it. In preview it just leaves the screen.
        ImageView imgDecline = findViewById(R.id.imgDecline);
        imgDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isIncomingCall) {
                    rejectCall();
                } else {
                    onBackPressed();
                }
            }
        });
        // The accept button bounces to draw attention. In preview a tap leaves the screen.
        ImageView imgRecive = findViewById(R.id.imgRecive);
        imgRecive.startAnimation(bounce);
        imgRecive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isIncomingCall) {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public void onStarted(EasyVideoPlayer player) {
        Log.e("onStarted", "In");
    }

    /**
     * Looks up the hidden getITelephony method on the TelephonyManager's runtime class and opens
     * it with setAccessible. It casts the result to the app's ITelephony interface and calls
     * endCall. Any failure along the way (missing method, access refused, failed cast) is caught
     * and only logged, so the screen stays open.
     */
    private void rejectCall() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            Class c = Class.forName(tm.getClass().getName());
            Method m = c.getDeclaredMethod("getITelephony");
            m.setAccessible(true);
            ITelephony telephonyService = (ITelephony) m.invoke(tm); // Get the internal ITelephony object
            telephonyService.endCall(); // Reject incoming call
        } catch (Exception e) {
            Log.e("Exception", "" + e);
        }
    }

    @Override
    public void onPaused(EasyVideoPlayer player) {
        Log.e("onPaused", "In");
    }

    @Override
    public void onPreparing(EasyVideoPlayer player) {
        Log.e("onPreparing", "In");
    }

    @Override
    public void onPrepared(EasyVideoPlayer player) {
        Log.e("onPrepared", "In");
    }

    @Override
    public void onBuffering(int percent) {
        Log.e("onBuffering", "In");
    }

    @Override
    public void onError(EasyVideoPlayer player, Exception e) {
        Log.e("onError", "In");
        Log.e("onError", "In" + e);
    }

    @Override
    public void onCompletion(EasyVideoPlayer player) {
        Log.e("onCompletion", "In");
        // Turns autoplay on for the player that has just finished.
        player.setAutoPlay(true);
    }

    @Override
    public void onRetry(EasyVideoPlayer player, Uri source) {
        Log.e("onRetry", "In");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onSubmit(EasyVideoPlayer player, Uri source) {
        Log.e("onSubmit", "In");
    }
}
