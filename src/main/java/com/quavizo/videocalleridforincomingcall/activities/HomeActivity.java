/*
 * Runs the settings screen that picks the caller-screen media and toggles vibrate, the default
 * ringtone, landscape orientation and the call receiver. Choices are saved through
 * SharedPrefHelper under PREF_* keys and also mirrored into the static
 * CallerIdConstant.imageUrises list, which CallerIdActivity reads. addUriInList must run after uri
 * or picUri changes, or the caller screen keeps the old pair. Media comes from GalleryActivity,
 * started for a result and handled in onActivityResult. The floating button opens a
 * CallerIdActivity preview with a fixed number and name. Many actions also show an interstitial
 * ad.
 */
package com.quavizo.videocalleridforincomingcall.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.suke.widget.SwitchButton;
import com.quavizo.videocalleridforincomingcall.R;
import com.quavizo.videocalleridforincomingcall.models.ImageUris;
import com.quavizo.videocalleridforincomingcall.receiver.CallReceiver;
import com.quavizo.videocalleridforincomingcall.utils.CallerIdConstant;
import com.quavizo.videocalleridforincomingcall.utils.SharedPrefHelper;

import java.io.File;
import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
    /**
     * These request codes tell the two GalleryActivity results apart. Image picks from the dialog
     * and from the background row share 123.
     */
    public static final int SELECT_IMAGE_REQUEST_CODE = 123;
    public static final int REQUEST_TAKE_GALLERY_VIDEO = 100;
    private String filePath;
    private ArrayList<String> selectionResult;
    private String selectedVideoUri;
    /**
     * Created in OpenVideoPicker. The dialog cases in onClick dismiss it, and they can only fire
     * while it is showing.
     */
    private Dialog dialog;
    /**
     * picUri and uri hold the current image and video choices; null means nothing is chosen. The
     * floating button checks both.
     */
    private Uri picUri;
    private Uri uri;
    private String userChoosenTask;
    private String selectedImageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        CallerIdConstant.SendRequestInterstitialAds(this);
        CallerIdConstant.ShowInterstitialAds();

        RelativeLayout mAdViewBottom = findViewById(R.id.bottom_banner);
        CallerIdConstant.CommonAdmobBannerAds(this, mAdViewBottom);


        setupToolBar();
        setupUI();
    }

    private void setupToolBar() {
        ImageButton ivMenu = findViewById(R.id.action_drawer);
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView txtTitle = findViewById(R.id.toolbar_title);
        txtTitle.setText(getResources().getString(R.string.app_name));
    }

    private void setupUI() {

        LinearLayout llDefaultVideoScreen = findViewById(R.id.llDefaultVideoScreen);
        llDefaultVideoScreen.setOnClickListener(this);
        LinearLayout llScreenBackground = findViewById(R.id.llScreenBackground);
        llScreenBackground.setOnClickListener(this);


        // Restores the saved choices; a missing preference leaves uri or picUri null. After the
        // default-image choice the stored image value is the text "null", which Uri.parse turns
        // into a non-null Uri.
        selectedVideoUri = (String) SharedPrefHelper.getPrefsHelper().getPref("PREF_VIDEO_URL");
        selectedImageUri = (String) SharedPrefHelper.getPrefsHelper().getPref("PREF_IMAGE_URL");

        if (selectedVideoUri != null) {
            uri = Uri.parse(selectedVideoUri);
        }

        if (selectedImageUri != null) {
            picUri = Uri.parse(selectedImageUri);
        } else {
            picUri = null;
        }

        // Seeds the shared list at startup so the caller screen sees the saved choices before the
        // user picks anything new.
        addUriInList();

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A preview needs at least one saved video or image.
                if (uri == null && picUri == null) {
                    Toast.makeText(HomeActivity.this, "Please select video or image first", Toast.LENGTH_SHORT).show();
                } else {
                    // Passing false makes CallerIdActivity skip all audio changes and turns both
                    // of its buttons into back navigation.
                    Intent intent = new Intent(HomeActivity.this, CallerIdActivity.class);
                    intent.putExtra("isIncomingCall", false);
                    intent.putExtra("mobilenumber", "9876543210");
                    intent.putExtra("mobileName", "Unknown Number");
                    startActivity(intent);
                }
            }
        });

        boolean isVibrate = (Boolean) SharedPrefHelper.getPrefsHelper().getPref("PREF_VIBRATE", false);
        boolean isDefaultRington = (Boolean) SharedPrefHelper.getPrefsHelper().getPref("PREF_DEFAULT_RINGTONE", false);
        boolean isOrientation = (Boolean) SharedPrefHelper.getPrefsHelper().getPref("PREF_ORIENTATION", false);
        // Unlike the other switches, the dialer switch defaults to true.
        boolean isCallerDiler = (Boolean) SharedPrefHelper.getPrefsHelper().getPref("PREF_CALLER_DIALER", true);


        // Each switch's saved state is set before its listener is attached. Otherwise restoring
        // the state would fire onCheckedChanged, showing an ad and rewriting the preference or the
        // receiver state.
        SwitchButton switch_vibrate = findViewById(R.id.switch_vibrate);
        switch_vibrate.setChecked(isVibrate);
        switch_vibrate.setOnCheckedChangeListener(this);

        SwitchButton switch_default_ringtone = findViewById(R.id.switch_default_ringtone);
        switch_default_ringtone.setChecked(isDefaultRington);
        switch_default_ringtone.setOnCheckedChangeListener(this);

        SwitchButton switch_orientation = findViewById(R.id.switch_orientation);
        switch_orientation.setChecked(isOrientation);
        switch_orientation.setOnCheckedChangeListener(this);

        SwitchButton switch_video_call_dialer = findViewById(R.id.switch_video_call_dialer);
        switch_video_call_dialer.setChecked(isCallerDiler);
        switch_video_call_dialer.setOnCheckedChangeListener(this);
    }

    /**
     * Clears the shared static list and adds a single entry, so CallerIdActivity always reads the
     * current pair. A null video Uri stays null, so CallerIdActivity falls back to the default
     * video; String.valueOf stores a null image Uri as the text "null".
     */
    private void addUriInList() {
        Log.e("addUriInList..", "" + uri);
        Log.e("addUriInList_Pic..", "" + picUri);

        CallerIdConstant.imageUrises.clear();
        ImageUris imageUris = new ImageUris();

        imageUris.setImageUri(String.valueOf(picUri));
        imageUris.setVideoUri(uri != null ? String.valueOf(uri) : null);
        CallerIdConstant.imageUrises.add(imageUris);

        Log.e("imageUrises Size ", "" + CallerIdConstant.imageUrises.size());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Default video turns video mode on and stores the android.resource URI of raw
            // default_video, the same URI CallerIdActivity builds when no video is set.
            case R.id.llDefaultVideo:
                SharedPrefHelper.getPrefsHelper().setData("PREF_VIDEO", true);
                // Must match the fallback in CallerIdActivity.
                uri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.default_video);
                Log.e("selectedVideoUri..", "" + uri);
                SharedPrefHelper.getPrefsHelper().setData("PREF_VIDEO_URL", String.valueOf(uri));
                addUriInList();
                dialog.dismiss();
                break;
            // Default image turns video off and the default-image flag on, then clears picUri.
            // String.valueOf on the null Uri stores the text "null" under PREF_IMAGE_URL.
            case R.id.llDefaultImage:
                CallerIdConstant.ShowInterstitialAds();
                SharedPrefHelper.getPrefsHelper().setData("PREF_VIDEO", false);
                SharedPrefHelper.getPrefsHelper().setData("PREF_DEFAULT", true);
                picUri = null;
                addUriInList();
                dialog.dismiss();
                SharedPrefHelper.getPrefsHelper().setData("PREF_IMAGE_URL", String.valueOf(picUri));
                break;
            // Asks GalleryActivity for one item in mode 3. PREF_VIDEO is written before the picker
            // returns, whatever its result.
            case R.id.llPickVideo:
                SharedPrefHelper.getPrefsHelper().setData("PREF_VIDEO", true);
                Intent videoIntent = new Intent(this, GalleryActivity.class);
                videoIntent.putExtra("title", "Select media");
                videoIntent.putExtra("mode", 3);
                videoIntent.putExtra("maxSelection", 1);
                startActivityForResult(videoIntent, REQUEST_TAKE_GALLERY_VIDEO);
                dialog.dismiss();
                break;
            case R.id.llPickImage:
                SharedPrefHelper.getPrefsHelper().setData("PREF_VIDEO", false);
                Intent imageIntent = new Intent(this, GalleryActivity.class);
                imageIntent.putExtra("title", "Select media");
                imageIntent.putExtra("mode", 2);
                imageIntent.putExtra("maxSelection", 1);
                startActivityForResult(imageIntent, SELECT_IMAGE_REQUEST_CODE);
                dialog.dismiss();
                break;
            // The background row opens the image picker directly, not from the dialog. There is no
            // dismiss here because the dialog may never have been created.
            case R.id.llScreenBackground:
                SharedPrefHelper.getPrefsHelper().setData("PREF_VIDEO", false);
                Intent bgIntent = new Intent(this, GalleryActivity.class);
                bgIntent.putExtra("title", "Select media");
                bgIntent.putExtra("mode", 2);
                bgIntent.putExtra("maxSelection", 1);
                startActivityForResult(bgIntent, SELECT_IMAGE_REQUEST_CODE);
                break;
            case R.id.llDefaultVideoScreen:
                OpenVideoPicker();
                break;
        }
    }

    /**
     * Builds a file Uri for profile.png in the app's external cache directory. It returns null
     * when getExternalCacheDir reports no such directory.
     */
    private Uri getCaptureImageOutputUri() {
        Uri outputFileUri = null;
        File getImage = getExternalCacheDir();
        if (getImage != null) {
            outputFileUri = Uri.fromFile(new File(getImage.getPath(), "profile.png"));
        }
        return outputFileUri;
    }

    /**
     * Builds a new dialog on each call and stores it in the shared field. All four rows route back
     * to this activity's onClick.
     */
    private void OpenVideoPicker() {
        dialog = new Dialog(HomeActivity.this);
        dialog.setContentView(R.layout.custom_dialog);
        LinearLayout llPickVideo = dialog.findViewById(R.id.llPickVideo);
        LinearLayout llPickImage = dialog.findViewById(R.id.llPickImage);
        LinearLayout llDefaultVideo = dialog.findViewById(R.id.llDefaultVideo);
        LinearLayout llDefaultImage = dialog.findViewById(R.id.llDefaultImage);
        llPickVideo.setOnClickListener(this);
        llPickImage.setOnClickListener(this);
        llDefaultVideo.setOnClickListener(this);
        llDefaultImage.setOnClickListener(this);
        dialog.show();
    }

    /**
     * Each switch saves its state under its own key. Only the dialer switch also changes a
     * component's state.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.switch_vibrate:
                CallerIdConstant.ShowInterstitialAds();
                SharedPrefHelper.getPrefsHelper().setData("PREF_VIBRATE", isChecked);
                break;
            case R.id.switch_default_ringtone:
                CallerIdConstant.ShowInterstitialAds();
                SharedPrefHelper.getPrefsHelper().setData("PREF_DEFAULT_RINGTONE", isChecked);
                break;
            case R.id.switch_orientation:
                CallerIdConstant.ShowInterstitialAds();
                SharedPrefHelper.getPrefsHelper().setData("PREF_ORIENTATION", isChecked);
                break;
            case R.id.switch_video_call_dialer:
                CallerIdConstant.ShowInterstitialAds();
                // Enabling or disabling the CallReceiver component decides whether the system
                // delivers its broadcasts at all. The preference is saved after the change.
                if (isChecked == false) {
                    Log.e("isChecked..", "False");
                    disableBroadcastReceiver();
                } else {
                    Log.e("isChecked..", "True");
                    enableBroadcastReceiver();
                }
                SharedPrefHelper.getPrefsHelper().setData("PREF_CALLER_DIALER", isChecked);
                break;
        }
    }

    /**
     * DONT_KILL_APP keeps the running process alive while the component's enabled state changes.
     * disableBroadcastReceiver below works the same way.
     */
    public void enableBroadcastReceiver() {
        ComponentName receiver = new ComponentName(this, CallReceiver.class);
        PackageManager pm = this.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);
    }

    public void disableBroadcastReceiver() {
        ComponentName receiver = new ComponentName(this, CallReceiver.class);
        PackageManager pm = this.getPackageManager();
        pm.setComponentEnabledSetting(receiver,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
        Log.e("disableReceiver..", "In");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled picks and results without data are ignored. Picked paths come back in the
        // "result" string list.
        if (resultCode == Activity.RESULT_OK && data != null) {
            selectionResult = data.getStringArrayListExtra("result");
            if (requestCode == REQUEST_TAKE_GALLERY_VIDEO && data != null) {
                Log.e("selectionResult..", "" + selectionResult);
                for (int i = 0; i < selectionResult.size(); i++) {
                    uri = Uri.parse(selectionResult.get(i));

                    Uri fileUri = Uri.fromFile(new File(selectionResult.get(i)));
                    addUriInList();
                    SharedPrefHelper.getPrefsHelper().setData("PREF_VIDEO_URL", String.valueOf(fileUri));

                }
            } else if (requestCode == SELECT_IMAGE_REQUEST_CODE && data != null) {
                Log.e("picUri..", "" + picUri);
                for (int i = 0; i < selectionResult.size(); i++) {
                    // Each picked image path is saved. Clearing PREF_DEFAULT makes
                    // CallerIdActivity load this path instead of the bg drawable. addUriInList
                    // runs once, after the loop, with the last pick.
                    picUri = Uri.parse(selectionResult.get(i));
                    SharedPrefHelper.getPrefsHelper().setData("PREF_IMAGE_URL", String.valueOf(picUri));
                }
                SharedPrefHelper.getPrefsHelper().setData("PREF_DEFAULT", false);
                addUriInList();
            }
        }
    }
}
