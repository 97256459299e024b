/*
 * Robolectric tests of the call screen, each opening CallerIdActivity with an Intent and checking
 * the Uri given to its VideoView, the background, the requested orientation or the audio settings
 * it changes. CallerIdConstant.imageUrises is static and outlives each test, so @Before empties
 * it. Settings are written through the helper the application created before any test ran.
 */
package com.quavizo.videocalleridforincomingcall.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.widget.VideoView;

import com.quavizo.videocalleridforincomingcall.R;
import com.quavizo.videocalleridforincomingcall.models.ImageUris;
import com.quavizo.videocalleridforincomingcall.utils.CallerIdConstant;
import com.quavizo.videocalleridforincomingcall.utils.SharedPrefHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallerIdActivityTest {
    private SharedPrefHelper prefs;

    @Before
    public void freshList() {
        CallerIdConstant.imageUrises.clear();
        prefs = SharedPrefHelper.getPrefsHelper();
    }

    private static CallerIdActivity open(Intent intent) {
        // setup() runs create, start and resume, so the screen has loaded its media and applied
        // its settings when it is returned.
        return Robolectric.buildActivity(CallerIdActivity.class, intent).setup().get();
    }

    private static String videoOf(CallerIdActivity screen) {
        // The shadow records the Uri the VideoView was given without playing anything.
        return shadowOf((VideoView) screen.findViewById(R.id.videoPlayer)).getVideoURIString();
    }

    @Test
    public void previewOfOnlyAnImageShowsItOverTheDefaultVideo() throws IOException {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A real PNG file, so the saved background path points at an image that decodes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.setData("PREF_IMAGE_URL", image.getPath());
        prefs.setData("PREF_ORIENTATION", true);
        // The preview goes through the home screen's fab, so the Intent that HomeActivity builds
        // is the one tested.
        HomeActivity home = HomeActivityTest.launch();
        home.findViewById(R.id.fab).performClick();

        CallerIdActivity screen = open(shadowOf(home).getNextStartedActivity());
        // With only an image saved, the screen plays the bundled default video, whose id
        // HomeActivityTest checks.
        assertEquals("android.resource://" + screen.getPackageName() + "/2131558400", videoOf(screen));
        assertNotNull(screen.findViewById(R.id.rlVideo).getBackground());
        // PREF_ORIENTATION true gives landscape; when it is unset the screen asks for portrait, as
        // the next test shows.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
    }

    @Test
    public void chosenVideoPlaysAndDeclineClosesThePreview() {
        ImageUris chosen = new ImageUris();
        chosen.setVideoUri("/sdcard/Movies/hello.mp4");
        CallerIdConstant.imageUrises.add(chosen);
        // False marks a preview, which plays the video of the list entry added just above.
        CallerIdActivity screen = open(new Intent().putExtra("isIncomingCall", false));

        assertEquals("/sdcard/Movies/hello.mp4", videoOf(screen));
        // START shows that playback was begun, not only that the Uri was set.
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) screen.findViewById(R.id.videoPlayer)).getCurrentVideoState());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        screen.findViewById(R.id.imgDecline).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void incomingCallSetsRingerAndMusicVolumeFromSwitches() {
        // The same AudioManager serves both opens, and each checked value changes between them, so
        // the second checks see the screen's own new writes.
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        Intent incoming = new Intent().putExtra("isIncomingCall", true);
        prefs.setData("PREF_VIBRATE", true);
        prefs.setData("PREF_VIDEO", true);
        open(incoming);
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);

        prefs.setData("PREF_VIBRATE", false);
        prefs.setData("PREF_DEFAULT_RINGTONE", true);
        open(incoming);
        // Vibrate off with the default ringtone on gives normal ringer mode and mutes the music
        // stream to 0.
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
