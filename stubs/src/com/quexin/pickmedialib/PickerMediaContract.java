/*
 * Replacement for the media picker library (com.quexin.pickmedialib, not served): opens the system's
 * picker for the parameter's media type and gives back the picked file's path.
 */
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {
    private Context context;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.context = context;
        return new Intent(Intent.ACTION_GET_CONTENT).setType(input.getType()).addCategory(Intent.CATEGORY_OPENABLE);
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        ArrayList<MediaModel> picked = new ArrayList<>();
        Uri uri = resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
        String path = uri == null ? null : "file".equals(uri.getScheme()) ? uri.getPath() : queryPath(uri);
        if (path != null) {
            picked.add(new MediaModel(path));
        }
        return new PickerMediaResutl(picked);
    }

    private String queryPath(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
