/*
 * Static file helpers. They cover read, write, delete and existence checks in the app's private
 * internal storage, a write into a folder under external storage, and a recursive extension search
 * under external storage. The search shares two static fields with its filter. getFilesAtPath sets
 * exts and a fresh fileNames list, then walkdir lists each directory, and the filter adds matching
 * names as a side effect of listFiles. Both fields must therefore be set before walkdir runs.
 */
package com.beltatix.io;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileManager {

    static String exts = new String();
    private static List<String> fileNames;
    static FilenameFilter filter = new FilenameFilter() {

        @Override
        public boolean accept(File dir, String name) {
            // The extension is the text after the last dot, or the whole name when there is no
            // dot, since lastIndexOf gives -1; "kick.wav" gives "wav", "readme" gives "readme".
            String ext = name.substring(name.lastIndexOf(".") + 1);

            if (exts.equals(ext)) {
                // Only bare names are kept, without their folder, so equal names from different
                // folders each appear.
                fileNames.add(name);
            }

            return exts.equals(ext);
        }
    };

    /**
     * Read from internal
     */
    public static String read(Context context, String fname) {
        File file = context.getFileStreamPath(fname);
        String line;
        StringBuilder text = new StringBuilder();
        BufferedReader br = null;

        try {
            br = new BufferedReader(new FileReader(file));
            while ((line = br.readLine()) != null) {
                // readLine drops line breaks, so a multi-line file comes back joined into one
                // line; any failure returns null, not partial text.
                text.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return text.toString();
    }

    /**
     * Write to Internal
     */
    public static boolean write(Context context, String filename, String text) {
        boolean success = false;

        try {
            FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
            fos.write(text.getBytes());
            fos.close();
            success = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Delete File
     */
    public static boolean delete(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        return file.delete();
    }

    /**
     * Write to external file system.
     */
    public static boolean write(String path, String fileName, String content) {
        boolean success = false;
        try {
            // The path is built as root/path/fileName; the folder is not created here, so a
            // missing folder makes the write fail and return false.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path
                    + File.separator + fileName);
            FileOutputStream fileOutStream = new FileOutputStream(file);
            fileOutStream.write(content.getBytes());
            fileOutStream.close();
            success = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Check if file exists
     */
    public static boolean fileExists(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        return file.exists();
    }

    public static List<String> getFilesAtPath(String path, String ext) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + path);
        exts = ext;

        fileNames = new ArrayList<String>();
        walkdir(dir);

        return fileNames;
    }

    private static void walkdir(File dir) {
        // The unfiltered listing is used only to find subdirectories; listFiles gives null for
        // non-directories or unreadable folders, which ends the walk there.
        File listFile[] = dir.listFiles();
        // the filter collects matching names into fileNames
        dir.listFiles(filter);

        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    walkdir(listFile[i]);
                }
            }
        }
    }

}
