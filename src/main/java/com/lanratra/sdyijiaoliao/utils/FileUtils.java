/*
 * Formats file sizes and dates and orders files by modification time. Sizes come from
 * FileInputStream.available() and are scaled by powers of 1024 into B, KB, MB or GB with two
 * decimals. Date text uses the last-modified time, and the two orderings sort ascending or
 * descending by lastModified.
 */
package com.lanratra.sdyijiaoliao.utils;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class FileUtils {

    /**
     * Returns "" when the file cannot be opened and "0B" for an empty file. Otherwise it scales
     * the size, so 1536 bytes gives 1536/1024 = 1.5, formatted as "1.50KB".
     */
    public static String getFileSize(File file) {
        long size = 0;
         String fileSize = "";

        try {
            DecimalFormat df = new DecimalFormat("#.00");
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }

            if (size == 0) {
                fileSize = "0B";
            } else {
                // The pattern "#.00" always prints two decimals, so 500 bytes reads "500.00B".
                if (size < 1024) {
                    fileSize = df.format((double) size) + "B";
                } else if (size < 1048576) {
                    fileSize = df.format((double) size / 1024) + "KB";
                } else if (size < 1073741824) {
                    fileSize = df.format((double) size / (1024 * 1024)) + "MB";
                } else {
                    fileSize = df.format((double) size / (1024 * 1024 * 1024)) + "GB";
                }
            }
        } catch (Exception e) {
            return fileSize;
        }
        return fileSize;
    }

    /**
     * 获取适合显示的文件大小
     * @param fileSize
     * @return
     */
    public static String formatFileSize(long fileSize) {

        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        // Zero returns early as "0B". Negative sizes fall into the bytes branch, so -5 gives
        // "-5.00B".
        if (fileSize == 0) {
            return wrongSize;
        }
        if (fileSize < 1024) {
            fileSizeString = df.format((double) fileSize) + "B";
        } else if (fileSize < 1048576) {
            fileSizeString = df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1073741824) {
            // 3145728 bytes is 3 × 1024 × 1024, shown as "3.00MB"; the int product 1073741824 used
            // for GB still fits in an int.
            fileSizeString = df.format((double) fileSize / (1024 * 1024)) + "MB";
        } else {
            fileSizeString = df.format((double) fileSize / (1024 * 1024 * 1024)) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取文件大小
     * @param file
     * @return
     */
    public static long getFileLong(File file){
        long size = 0;
        // Any failure to open or read the file returns 0, the same as for an empty file.
        try {
            FileInputStream fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } catch (Exception e){
            return size;
        }
        return size;
    }

    /**
     * Formats the last-modified date, not a creation time, as year年month月day日; a file that does
     * not exist gets today's date.
     */
    public static String getFileCreateTime(File file){
        if (file.exists()) {
            long modifiedTime = file.lastModified();
            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy年MM月dd日");
            return dataFormat.format(new Date(modifiedTime));
        } else {
            long modifiedTime = System.currentTimeMillis();
            SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy年MM月dd日");
            return dataFormat.format(new Date(modifiedTime));
        }
    }

    /**
     * 按修改时间升序排列，只返回其中的文件夹
     * @param path
     * @return
     */
    public static ArrayList<File> orderByDate(String path) {
        ArrayList<File> newFile = null;
        newFile = new ArrayList<File>();
        // path must name an existing directory, because listFiles returns null otherwise and the
        // sort would then throw.
        File resultFile[] = new File(path).listFiles();
        Arrays.sort(resultFile, new Comparator<File>() {
            public int compare(File file1, File file2) {
                // Returns only the sign of the difference, since casting a long difference to int
                // could lose or flip it.
                long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            }

            public boolean equals(Object obj) {
                return true;
            }
        });
        // Every entry is sorted first, then only directories are kept, oldest first.
        for (File fileTemp : resultFile) {
            if (fileTemp.isDirectory()) {
                newFile.add(fileTemp);
            }
        }
        return newFile;
    }


    /**
     * 文件夹时间比较，降序排
     */
    public static class FileComparatorByTime implements Comparator<File> {

        /**
         * Newer files come first: if a was modified at 200 and b at 100, compare(a, b) returns -1.
         */
        public int compare(File file1, File file2) {
            if (file1.lastModified() < file2.lastModified()) {
                return 1;
            } else if (file1.lastModified() == file2.lastModified()) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
