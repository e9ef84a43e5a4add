package com.weldatra.advodroid;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * The device's media store, the host's part that Robolectric leaves out: images inserted here are
 * files in the app's cache, a file that the platform scans is an item too, and a query answers
 * with their path.
 */
public class MediaStoreProvider extends ContentProvider {
    private long nextId = 1;
    private final java.util.Map<String, File> scanned = new java.util.HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    private File file(Uri uri) {
        if (scanned.containsKey(uri.getLastPathSegment())) {
            return scanned.get(uri.getLastPathSegment());
        }
        File dir = new File(getContext().getCacheDir(), "media");
        dir.mkdirs();
        return new File(dir, uri.getLastPathSegment() + ".jpg");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri item = ContentUris.withAppendedId(uri, nextId++);
        try {
            file(item).createNewFile();
        } catch (IOException e) {
            return null;
        }
        return item;
    }

    /**
     * The scan_file call: the platform hands another app a file URI as the media store's item of
     * that file.
     */
    @Override
    public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
        Uri item = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), nextId++);
        scanned.put(item.getLastPathSegment(), new File(arg));
        android.os.Bundle out = new android.os.Bundle();
        out.putParcelable(android.content.Intent.EXTRA_STREAM, item);
        return out;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        if (file(uri).exists()) {
            cursor.addRow(new Object[]{file(uri).getAbsolutePath()});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return file(uri).delete() ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
