/*
 * Maps a file extension to the icon drawn on a file-browser row. The lookup ignores case, and
 * anything it does not list gets the unknown-file icon.
 */
package com.lanratra.sdyijiaoliao.view.file;

import com.lanratra.sdyijiaoliao.R;

import java.util.Locale;

/**
 * Row icons of the file browser, chosen by file extension (given with its dot, e.g. ".pdf").
 */
public class FileIcons {

    public static int smallIcon(String suffix) {
        // Null becomes "" and gets the default icon. Lowercasing with Locale.ROOT makes ".PDF"
        // match ".pdf" in any device locale. An extension without its dot, such as "pdf", matches
        // no case.
        String ext = suffix == null ? "" : suffix.toLowerCase(Locale.ROOT);
        switch (ext) {
            case ".doc":
            case ".docx":
            case ".wps":
                return R.mipmap.file_ic_session_word;
            case ".xls":
            case ".xlsx":
            case ".csv":
                return R.mipmap.file_ic_session_excel;
            case ".ppt":
            case ".pptx":
                return R.mipmap.file_ic_session_ppt;
            case ".pdf":
                return R.mipmap.file_ic_session_pdf;
            case ".txt":
            case ".log":
                return R.mipmap.file_ic_session_txt;
            case ".zip":
            case ".rar":
            case ".7z":
                return R.mipmap.file_ic_session_zip;
            case ".mp3":
            case ".aac":
            case ".amr":
            case ".wav":
                return R.mipmap.file_ic_session_audio;
            case ".mp4":
            case ".3gp":
            case ".avi":
            case ".mov":
                return R.mipmap.file_ic_session_video;
            case ".jpg":
            case ".jpeg":
            case ".png":
            case ".gif":
            case ".bmp":
                return R.mipmap.file_ic_session_image;
            default:
                // Used for any unlisted extension, the empty string included.
                return R.mipmap.file_ic_session_unknow;
        }
    }
}
