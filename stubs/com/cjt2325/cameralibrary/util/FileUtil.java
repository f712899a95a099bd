// Stand-in for CameraView's FileUtil: saves a captured picture as a JPEG file.
package com.cjt2325.cameralibrary.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtil {

    /**
     * The saved file's path, or "" when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "JCamera");
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            OutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            return file.getPath();
        } catch (IOException e) {
            return "";
        }
    }
}
