/*
 * Robolectric tests that send phone-state broadcasts through the application so CallReceiver
 * handles them, then check the Intent it started. RowsProvider under the contacts authority knows
 * one number, 5550101, as Office, so both the lookup and the unknown fallback can be checked. Each
 * test begins like a fresh process with an empty static list, which makes the receiver fill it
 * from preferences.
 */
package com.quavizo.videocalleridforincomingcall.receiver;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.quavizo.videocalleridforincomingcall.R;
import com.quavizo.videocalleridforincomingcall.RowsProvider;
import com.quavizo.videocalleridforincomingcall.activities.CallerIdActivity;
import com.quavizo.videocalleridforincomingcall.activities.HomeActivity;
import com.quavizo.videocalleridforincomingcall.utils.CallerIdConstant;
import com.quavizo.videocalleridforincomingcall.utils.SharedPrefHelper;
import com.suke.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallReceiverTest {
    /**
     * Expected unchanged on the VideoView, showing that the receiver's list entry reaches the call
     * screen.
     */
    private static final String VIDEO = "file:///sdcard/Movies/hello.mp4";
    private Application app;

    @Before
    public void freshProcessWithOfficeContact() {
        app = RuntimeEnvironment.getApplication();
        // Forces the receiver to build its list entry from preferences.
        CallerIdConstant.imageUrises.clear();
        RowsProvider contacts = Robolectric.setupContentProvider(RowsProvider.class, ContactsContract.AUTHORITY);
        // The key must equal the Uri the receiver builds, the filter Uri plus the encoded number;
        // digits encode to themselves.
        contacts.rows.put(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, "5550101"), new String[]{"Office"});
    }

    private Intent phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Delivery runs on the main looper, so it must idle before anything has been started.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the receiver started nothing; each call also takes the Intent off the queue.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void ringingShowsCallScreenWithContactAndSavedVideo() {
        SharedPrefHelper.getPrefsHelper().setData("PREF_VIDEO_URL", VIDEO);

        Intent call = phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550101");
        assertEquals(CallerIdActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("isIncomingCall", false));
        // Required to start an activity from a receiver's context.
        assertTrue((call.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The call screen is built from exactly the Intent the receiver made.
        CallerIdActivity screen = Robolectric.buildActivity(CallerIdActivity.class, call).setup().get();
        assertEquals("Office", ((TextView) screen.findViewById(R.id.txtName)).getText().toString());
        assertEquals("5550101", ((TextView) screen.findViewById(R.id.txtNumber)).getText().toString());
        assertEquals(VIDEO, shadowOf((VideoView) screen.findViewById(R.id.videoPlayer)).getVideoURIString());
    }

    @Test
    public void unknownNumberIsNamedSoAndOtherStatesShowNothing() {
        // 5550199 has no contact row, so the empty cursor leaves the fallback name.
        assertEquals("Unknown Number", phoneState(TelephonyManager.EXTRA_STATE_RINGING, "5550199").getStringExtra("mobileName"));
        // Idle and off-hook start nothing, so no Intent is queued.
        assertNull(phoneState(TelephonyManager.EXTRA_STATE_IDLE, "5550101"));
        assertNull(phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5550101"));
    }

    @Test
    public void dialerSwitchTurnsTheReceiverOffAndOn() {
        ComponentName receiver = new ComponentName(app, CallReceiver.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SwitchButton dialer = home.findViewById(R.id.switch_video_call_dialer);

        // The switch starts on, so the first toggle turns it off, which disables the receiver
        // component and saves PREF_CALLER_DIALER false.
        dialer.toggle(false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
        assertEquals(false, SharedPrefHelper.getPrefsHelper().getPref("PREF_CALLER_DIALER"));
        // Toggling back on enables the receiver again.
        dialer.toggle(false);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(receiver));
    }
}
