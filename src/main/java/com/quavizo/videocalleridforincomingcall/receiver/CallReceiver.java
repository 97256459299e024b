/*
 * Acts only on the ringing phone state. It makes sure the shared CallerIdConstant.imageUrises list
 * holds an entry, building one from saved preferences if the list is empty, then starts
 * CallerIdActivity with the number and a contact name. The call screen reads that list, so the
 * list must be filled before startActivity. contactName asks the contacts provider's phone lookup
 * and falls back to "Unknown Number".
 */
package com.quavizo.videocalleridforincomingcall.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;

import com.quavizo.videocalleridforincomingcall.activities.CallerIdActivity;
import com.quavizo.videocalleridforincomingcall.models.ImageUris;
import com.quavizo.videocalleridforincomingcall.utils.CallerIdConstant;
import com.quavizo.videocalleridforincomingcall.utils.SharedPrefHelper;

/**
 * Shows the call screen when the phone rings.
 */
public class CallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Idle, off-hook and broadcasts with no state extra return without starting anything;
        // comparing the constant with the extra also covers a null extra.
        if (!TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            return;
        }
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

        // A process started by the call itself has not run HomeActivity, which fills the list.
        if (CallerIdConstant.imageUrises.isEmpty()) {
            ImageUris imageUris = new ImageUris();
            // Each value is null when its key was never written, and the cast leaves it null.
            imageUris.setVideoUri((String) SharedPrefHelper.getPrefsHelper().getPref("PREF_VIDEO_URL"));
            imageUris.setImageUri((String) SharedPrefHelper.getPrefsHelper().getPref("PREF_IMAGE_URL"));
            CallerIdConstant.imageUrises.add(imageUris);
        }

        Intent callIntent = new Intent(context, CallerIdActivity.class);
        // A receiver's context is not an activity, so the new activity needs a task of its own.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.putExtra("isIncomingCall", true);
        callIntent.putExtra("mobilenumber", number);
        callIntent.putExtra("mobileName", contactName(context, number));
        context.startActivity(callIntent);
    }

    private String contactName(Context context, String number) {
        String name = "Unknown Number";
        // A missing number skips the lookup, and the screen gets the fallback name.
        if (number == null || number.isEmpty()) {
            return name;
        }
        // Uri.encode keeps characters such as + or # from altering the Uri path.
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(lookup,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
            cursor.close();
        }
        return name;
    }
}
