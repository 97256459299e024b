/*
 * Queries the media store for only the file path column of images or videos, shows each file's
 * name, and keeps the full paths in a list whose positions match the shown rows. Each tap appends
 * the path at that position to the picks. Once their count reaches maxSelection, the picks go back
 * under "result" and the activity finishes. Backing out earlier sets no result, so the caller sees
 * RESULT_CANCELED and no data.
 */
package com.quavizo.videocalleridforincomingcall.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quavizo.videocalleridforincomingcall.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the device's images (mode 2) or videos (mode 3) and returns the plain file paths of the
 * picked ones under "result" once maxSelection items are picked.
 */
public class GalleryActivity extends AppCompatActivity {
    /**
     * Full paths in cursor order, matching the names list, so a row position indexes both.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    /**
     * Tapping the same row twice adds its path twice.
     */
    private final ArrayList<String> picks = new ArrayList<>();
    private int maxSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setTitle(getIntent().getStringExtra("title"));
        // Without the extra, one tap returns.
        maxSelection = getIntent().getIntExtra("maxSelection", 1);

        // Any other mode, or none, lists images.
        Uri media = getIntent().getIntExtra("mode", 2) == 3
                ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = getContentResolver().query(media, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        // A null cursor leaves both lists empty, so the list shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                paths.add(path);
                names.add(new File(path).getName());
            }
            cursor.close();
        }

        ListView lvMedia = findViewById(R.id.lvMedia);
        lvMedia.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvMedia.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                picks.add(paths.get(position));
                // With maxSelection 0 or below, the first tap still returns.
                if (picks.size() >= maxSelection) {
                    setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("result", picks));
                    finish();
                }
            }
        });
    }
}
