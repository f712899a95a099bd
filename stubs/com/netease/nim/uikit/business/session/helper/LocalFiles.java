// Part of the IM UI-kit stand-in, written from this project's callers: copies what a picker or camera
// hands back (a file or content uri) into a local file for the kit's pickers.
package com.netease.nim.uikit.business.session.helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LocalFiles {

    /** The file behind uri (a copy in the cache folder for content uris), or null. */
    public static File fromUri(Context context, Uri uri, String suffix) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        File out = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + suffix);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (IOException e) {
            return null;
        }
    }
}
