/*
 * A test registers this content provider under a real authority and fills the public rows map with
 * one value per row for each Uri. query ignores selection, arguments and sort order and puts each
 * value in the first column of a cursor with the requested projection, so only one-column
 * projections fit. Writes change nothing.
 */
package com.quavizo.videocalleridforincomingcall;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The phone's side of a content provider (media store, contacts): each known Uri answers its rows
 * in the one column asked for; any other Uri answers none.
 */
public class RowsProvider extends ContentProvider {
    /**
     * Keys must equal the queried Uri, appended path segment included.
     */
    public final Map<Uri, String[]> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // An unknown Uri gives an empty cursor rather than null, so callers see zero rows.
        MatrixCursor cursor = new MatrixCursor(projection);
        if (rows.containsKey(uri)) {
            for (String value : rows.get(uri)) {
                cursor.addRow(new Object[]{value});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
