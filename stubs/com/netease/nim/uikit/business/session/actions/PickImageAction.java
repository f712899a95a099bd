// Stand-in for the IM UI kit's PickImageAction (a panel action that gets a picture and hands it on as a
// file), written from this project's callers. Camera and gallery are the device's own apps.
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.netease.nim.uikit.business.session.helper.LocalFiles;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class PickImageAction extends BaseAction {

    private static final int PICK_IMAGE = 1;
    private static final int TAKE_PHOTO = 2;

    /** True: take the picture with the camera; false: pick it from the gallery. */
    private final boolean takePhoto;

    protected PickImageAction(int iconResId, int titleId, boolean takePhoto) {
        super(iconResId, titleId);
        this.takePhoto = takePhoto;
    }

    protected abstract void onPicked(File file);

    @Override
    public void onClick() {
        if (takePhoto) {
            getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), makeRequestCode(TAKE_PHOTO));
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            getActivity().startActivityForResult(intent, makeRequestCode(PICK_IMAGE));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        File file = null;
        if (requestCode == PICK_IMAGE) {
            file = LocalFiles.fromUri(getActivity(), data.getData(), ".jpg");
        } else if (requestCode == TAKE_PHOTO) {
            file = data.getData() != null ? LocalFiles.fromUri(getActivity(), data.getData(), ".jpg")
                    : saveThumbnail(data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data"));
        }
        if (file != null && file.exists()) {
            onPicked(file);
        }
    }

    private File saveThumbnail(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getActivity().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return file;
        } catch (IOException e) {
            return null;
        }
    }
}
