/*
 * Robolectric tests that drive the home screen as a user would: they launch it from the launcher
 * Intent, tap its rows and dialogs, pass through GalleryActivity and feed the gallery's result
 * back with receiveResult. RowsProvider, registered under the media store authority, supplies the
 * rows the gallery lists. Checks go to the saved preferences and to the first entry of the static
 * CallerIdConstant.imageUrises list, which @Before empties because it outlives each test.
 */
package com.quavizo.videocalleridforincomingcall.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavizo.videocalleridforincomingcall.R;
import com.quavizo.videocalleridforincomingcall.RowsProvider;
import com.quavizo.videocalleridforincomingcall.utils.CallerIdConstant;
import com.quavizo.videocalleridforincomingcall.utils.SharedPrefHelper;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * The second of the two image rows below, so tapping row 1 must return exactly this path.
     */
    private static final String IMAGE = "/sdcard/DCIM/beach.jpg";

    @Before
    public void freshList() {
        CallerIdConstant.imageUrises.clear();
    }

    /** Starts the app as the launcher does, and lets the ad stand-in answer. */
    static HomeActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest, so the assertion also checks that the launcher opens
        // HomeActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        // Runs posted main-thread tasks, including the ads' no-fill answers, so the home screen's
        // ad listeners have fired before a test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static boolean checked(Activity activity, int id) {
        return ((SwitchButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void launcherShowsHomeScreenWithSavedSettings() {
        SharedPrefHelper.getPrefsHelper().setData("PREF_VIBRATE", true);
        HomeActivity home = launch();

        assertEquals(home.getString(R.string.app_name), ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(checked(home, R.id.switch_vibrate));
        // Only vibrate was written, so the rest show their defaults: off for ringtone and
        // orientation, on for the dialer.
        assertFalse(checked(home, R.id.switch_default_ringtone));
        assertFalse(checked(home, R.id.switch_orientation));
        assertTrue(checked(home, R.id.switch_video_call_dialer));
        // Still gone once launch() has let the ads' no-fill answer through.
        assertEquals(View.GONE, home.findViewById(R.id.bottom_banner).getVisibility());
    }

    @Test
    public void screenBackgroundPickFromGalleryIsSavedForCallScreen() {
        // Registered under the media store authority, so the gallery's query reaches these rows.
        RowsProvider media = Robolectric.setupContentProvider(RowsProvider.class, MediaStore.AUTHORITY);
        // The gallery lists names in row order, so park.jpg is row 0 and beach.jpg row 1.
        media.rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"/sdcard/DCIM/park.jpg", IMAGE});
        HomeActivity home = launch();

        home.findViewById(R.id.llScreenBackground).performClick();
        // Kept to build the gallery and to hand its result back against the same request.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        assertEquals("Select media", gallery.getTitle().toString());
        ListView list = gallery.findViewById(R.id.lvMedia);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("beach.jpg", list.getAdapter().getItem(1));
        shadowOf(list).performItemClick(1);
        // One tap finishes the gallery, so the request asks for at most one item.
        assertTrue(gallery.isFinishing());
        // Robolectric passes no result between activities by itself, so the gallery's code and
        // Intent are handed to home here.
        shadowOf(home).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        assertEquals(IMAGE, SharedPrefHelper.getPrefsHelper().getPref("PREF_IMAGE_URL"));
        assertEquals(false, SharedPrefHelper.getPrefsHelper().getPref("PREF_DEFAULT"));
        assertEquals(IMAGE, CallerIdConstant.imageUrises.get(0).getImageUri());
    }

    @Test
    public void pickVideoListsOnlyVideosAndBackChangesNothing() {
        RowsProvider media = Robolectric.setupContentProvider(RowsProvider.class, MediaStore.AUTHORITY);
        media.rows.put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{IMAGE});
        media.rows.put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"/sdcard/Movies/hello.mp4"});
        HomeActivity home = launch();

        home.findViewById(R.id.llDefaultVideoScreen).performClick();
        // The video row opens a dialog offering the default video or a pick from the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.llPickVideo).performClick();
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        ListView list = gallery.findViewById(R.id.lvMedia);
        // Only the video row is listed, so the request asked for mode 3.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("hello.mp4", list.getAdapter().getItem(0));
        // Going back before any pick sets no result, so home receives RESULT_CANCELED and null
        // data.
        gallery.onBackPressed();
        assertTrue(gallery.isFinishing());
        shadowOf(home).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());

        assertNull(SharedPrefHelper.getPrefsHelper().getPref("PREF_VIDEO_URL"));
        // The list still has an entry, only with its video left null.
        assertNull(CallerIdConstant.imageUrises.get(0).getVideoUri());
    }

    @Test
    public void defaultVideoOptionSavesTheDefaultVideo() {
        HomeActivity home = launch();

        home.findViewById(R.id.llDefaultVideoScreen).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llDefaultVideo).performClick();

        // The number names the bundled default video.
        assertEquals(2131558400, R.raw.default_video);
        // Saved as an android.resource Uri built from the package name and that resource id.
        String defaultVideo = "android.resource://" + home.getPackageName() + "/2131558400";
        assertEquals(defaultVideo, SharedPrefHelper.getPrefsHelper().getPref("PREF_VIDEO_URL"));
        assertEquals(true, SharedPrefHelper.getPrefsHelper().getPref("PREF_VIDEO"));
        assertEquals(defaultVideo, CallerIdConstant.imageUrises.get(0).getVideoUri());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void previewRefusesWithNothingChosenThenOpensCallScreen() {
        HomeActivity home = launch();
        home.findViewById(R.id.fab).performClick();
        // With nothing saved, the fab only shows a toast and starts nothing.
        assertEquals("Please select video or image first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        SharedPrefHelper.getPrefsHelper().setData("PREF_IMAGE_URL", IMAGE);
        // Relaunched after saving, so the new home screen starts with the image in preferences.
        home = launch();
        home.findViewById(R.id.fab).performClick();
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(CallerIdActivity.class.getName(), preview.getComponent().getClassName());
        assertFalse(preview.getBooleanExtra("isIncomingCall", true));
        // A preview carries a fixed sample number and, as the name, the same fallback text the
        // receiver uses.
        assertEquals("9876543210", preview.getStringExtra("mobilenumber"));
        assertEquals("Unknown Number", preview.getStringExtra("mobileName"));
    }
}
