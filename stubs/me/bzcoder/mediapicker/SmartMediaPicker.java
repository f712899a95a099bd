// Stand-in for SmartMediaPicker (gallery and camera are device apps): show() asks the device's
// gallery (request code 23) or camera (request code 101) for media; getResultData turns their
// answer into local file paths (content is copied to the app's cache); a camera screen's answer
// may also name its file in the extra "url".
package me.bzcoder.mediapicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.bzcoder.mediapicker.config.MediaPickerEnum;

public class SmartMediaPicker {

    public static final int REQUEST_CODE_PHOTO_PICKER = 23;

    public static final int REQUEST_CODE_CAMERA = 101;

    private final Builder builder;

    private SmartMediaPicker(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(FragmentActivity activity) {
        return new Builder(activity);
    }

    public void show() {
        Intent intent;
        int requestCode;
        // Any type other than CAMERA opens the device's gallery, and CAMERA asks the device for a
        // still photo only, unlike the library, whose own camera screen can also record video.
        if (builder.type == MediaPickerEnum.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            requestCode = REQUEST_CODE_CAMERA;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, builder.maxImage > 1);
            requestCode = REQUEST_CODE_PHOTO_PICKER;
        }
        try {
            builder.activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // No gallery or camera app on this device: nothing to pick.
        }
    }

    /**
     * The picked files' local paths, or null when this is not a picker answer with media.
     */
    public static List<String> getResultData(Context context, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null
                || (requestCode != REQUEST_CODE_PHOTO_PICKER && requestCode != REQUEST_CODE_CAMERA)) {
            return null;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        try {
            for (Uri uri : uris) {
                paths.add(toLocalPath(context, uri));
            }
            Object thumbnail = data.getExtras() == null ? null : data.getExtras().get("data");
            if (uris.isEmpty() && data.getStringExtra("url") != null) {
                paths.add(data.getStringExtra("url"));
            } else if (uris.isEmpty() && thumbnail instanceof Bitmap) {
                File file = new File(context.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                OutputStream out = new FileOutputStream(file);
                ((Bitmap) thumbnail).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                paths.add(file.getPath());
            }
        } catch (IOException e) {
            return null;
        }
        return paths.isEmpty() ? null : paths;
    }

    private static String toLocalPath(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String type = context.getContentResolver().getType(uri);
        String extension = type == null ? "jpg" : type.substring(type.indexOf('/') + 1);
        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime() + "." + extension);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        out.close();
        return file.getPath();
    }

    /**
     * The MIME type by the file's extension, e.g. "image/jpeg" or "video/mp4"; "" when unknown.
     */
    public static String getFileType(String path) {
        String extension = path == null ? "" : path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (extension) {
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "png":
            case "gif":
            case "bmp":
            case "webp":
                return "image/" + extension;
            case "mp4":
            case "webm":
                return "video/" + extension;
            case "3gp":
                return "video/3gpp";
            case "mov":
                return "video/quicktime";
            case "mkv":
                return "video/x-matroska";
            default:
                return "";
        }
    }

    public static final class Builder {

        private final FragmentActivity activity;
        private MediaPickerEnum type = MediaPickerEnum.PHOTO_PICKER;
        private int maxImage = 1;

        private Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder withMaxImageSelectable(int count) {
            maxImage = count;
            return this;
        }

        /**
         * The device's picker sets its own limits; kept for the caller.
         */
        public Builder withMaxVideoSelectable(int count) {
            // This setter and withCountable, withMaxVideoLength, withMaxHeight and withMaxWidth
            // ignore their argument here, while the library passes these settings to its own
            // picker and camera screens.
            return this;
        }

        public Builder withCountable(boolean countable) {
            return this;
        }

        public Builder withMaxVideoLength(int millis) {
            return this;
        }

        public Builder withMaxHeight(int height) {
            return this;
        }

        public Builder withMaxWidth(int width) {
            return this;
        }

        /**
         * The device's picker draws its own thumbnails; any engine is accepted.
         */
        public Builder withImageEngine(Object engine) {
            return this;
        }

        public Builder withMediaPickerType(MediaPickerEnum pickerType) {
            type = pickerType;
            return this;
        }

        public SmartMediaPicker build() {
            return new SmartMediaPicker(this);
        }
    }
}
