// Stand-in for linchaolong's ImagePicker (gallery and camera are device apps, the crop screen is
// not available): asks the device's gallery or camera for an image, copies it to a local file
// (onPickImage), then crops its centre square into another local file (onCropImage). Both get
// file:// Uris.
package com.linchaolong.android.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    private static final int REQUEST_GALLERY = 0x2601;

    private static final int REQUEST_CAMERA = 0x2602;

    public interface Callback {
        void onPickImage(Uri imageUri);

        void onCropImage(Uri imageUri);
    }

    private Callback callback;

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        start(activity, null, galleryIntent(), REQUEST_GALLERY);
    }

    public void startGallery(Fragment fragment, Callback callback) {
        this.callback = callback;
        start(null, fragment, galleryIntent(), REQUEST_GALLERY);
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        start(activity, null, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    public void startCamera(Fragment fragment, Callback callback) {
        this.callback = callback;
        start(null, fragment, new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private static Intent galleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    private static void start(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // No gallery or camera app on this device: nothing to pick.
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        handleResult(activity, requestCode, resultCode, data);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        handleResult(fragment.getContext(), requestCode, resultCode, data);
    }

    /**
     * No permission is asked for: the gallery and camera apps read and take the pictures.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    private void handleResult(Context context, int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAMERA) || resultCode != Activity.RESULT_OK
                || data == null || callback == null) {
            return;
        }
        try {
            File picked = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (data.getData() != null) {
                InputStream in = context.getContentResolver().openInputStream(data.getData());
                if (in == null) {
                    return;
                }
                OutputStream out = new FileOutputStream(picked);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                out.close();
            } else if (thumbnail instanceof Bitmap) {
                save((Bitmap) thumbnail, picked);
            } else {
                return;
            }
            callback.onPickImage(Uri.fromFile(picked));
            File cropped = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            Bitmap bitmap = BitmapFactory.decodeFile(picked.getPath());
            if (bitmap == null) {
                return;
            }
            // This stub always crops, right after onPickImage and with no crop screen: it cuts the
            // largest centred square, so a 4000x3000 picture gives side 3000 taken from x 500, y
            // 0. The library instead calls onCropImage only when cropping is turned on with
            // setCropImage(true), after the user has chosen the area on its own crop screen.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            save(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side), cropped);
            callback.onCropImage(Uri.fromFile(cropped));
        } catch (IOException e) {
            // The picked image could not be read or saved: nothing to hand back.
        }
    }

    private static void save(Bitmap bitmap, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }
}
