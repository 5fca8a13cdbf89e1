/*
 * Static helpers for the app's file handling: creating directories, deleting single files or whole
 * trees, copying, renaming, reading files and streams, formatting sizes, and mapping between file
 * names, extensions and MIME types. The delete methods call each other recursively, so
 * deleteFile(File, boolean) and deleteFilesInDir walk a tree child by child. Every MIME lookup
 * ends in getMimeTypeFromExtension, which expects an extension without its dot, while getExtension
 * keeps the dot. The class holds no mutable state beyond the encrypted-file suffix, and it is
 * declared abstract, so it cannot be instantiated directly.
 */
package com.fenvidor.netsfere.utility;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public abstract class FileUtility {
    private static final String TAG = "FileUtility";
    /**
     * Returns true at once if the path already exists. Otherwise it creates the directory and any
     * missing parents only when mkdirs is set, so with mkdirs false a missing directory gives
     * false.
     */
    public static boolean isDirExistsOrCreate(File dir, boolean mkdirs){
        if(dir.exists())
            return true;
        boolean result = false;
        if(mkdirs){
            result = dir.mkdirs();
            NetsfereLog.d(TAG, "create " + dir.getAbsolutePath() + ", result: " + result, false);
        }
        return result;
    }

    public static boolean isDirExistsOrCreate(String dir, boolean mkdirs){
        return isDirExistsOrCreate(new File(dir), mkdirs);
    }

    /**
     * The return value of delete() is only logged, so callers cannot tell whether deletion
     * succeeded; use the boolean overloads when that matters.
     */
    public static void deleteFile(File file){
        if(!file.exists()){
            NetsfereLog.w(TAG, "delete " + file.getAbsolutePath() + ", not exist", false);
            return;
        }
        boolean result = file.delete();
        NetsfereLog.d(TAG, "delete " + file.getAbsolutePath() + " , result:" + result, true);
    }

    public static void deleteFile(String file){
        deleteFile(new File(file));
    }

    /**
     * With recursive true a directory is removed along with everything in it. With recursive false
     * each child is still passed back here with false, so files at every depth are deleted but
     * every directory, including this one, is kept.
     */
    public static boolean deleteFile(File file, boolean recursive) {
        boolean result = true;
        if (file.isDirectory()) {
            if(recursive)
                result = deleteDir(file);
            else
                result = deleteFilesInDir(file, recursive);
        } else {
            result = file.delete();
            NetsfereLog.d(TAG, "delete " + file.getAbsolutePath() + ", result: " + result, false);
        }

        return result;
    }

    /**
     * The directory itself is deleted only if every child was removed, because delete() fails on a
     * non-empty directory; a single failed child makes the whole result false.
     */
    public static boolean deleteDir(File dir) {
        boolean result = deleteFilesInDir(dir, true);
        if(result)
            result = dir.delete();
        NetsfereLog.d(TAG, "delete " + dir.getAbsolutePath() + ", result: " + result, false);

        return result;
    }

    public static boolean deleteFilesInDir(File dir, boolean recursive) {
        return deleteFilesInDir(dir, null, recursive);
    }

    /**
     * list returns null when dir is not a directory or cannot be read, and that case counts as
     * success, as does an empty listing. The &= keeps deleting the remaining children after a
     * failure and reports false at the end if any child failed.
     */
    public static boolean deleteFilesInDir(File dir, FilenameFilter filter, boolean recursive) {
        boolean result = true;
        String[] children = dir.list(filter);
        if(children == null || children.length == 0)
            return result;

        for (String child : children) {
            result &= deleteFile(new File(dir, child), recursive);
        }

        NetsfereLog.d(TAG, "delete files from " + dir.getAbsolutePath() + ", result: " + result, false);
        return result;
    }

    public static boolean copyFile(String from, String to) {
        NetsfereLog.d(TAG, "copy " + from + " -> " + to, true);
        return copyFile(from, to, true);
    }

    /**
     * Fails without touching anything when the source is missing, or when the target exists and
     * overwrite is false. FileOutputStream truncates an existing target, and both channels are
     * closed in finally whether or not the transfer succeeded.
     */
    public static boolean copyFile(String from, String to, boolean overwrite) {
        if(new File(from).exists() == false)
            return false;
        else if(new File(to).exists() && !overwrite)
            return false;

        boolean result = false;
        FileChannel inChannel, outChannel;
        inChannel = outChannel = null;
        try {
            inChannel = new FileInputStream(from).getChannel();
            outChannel = new FileOutputStream(to).getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            try {
                if(inChannel != null) inChannel.close();
                if(outChannel != null) outChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * renameTo gives no reason on failure; the result is simply logged and returned.
     */
    public static boolean renameFile(File sourceFile, File toFile){
        if(!sourceFile.exists()){
            NetsfereLog.w(TAG, "rename " + sourceFile.getAbsolutePath() + " -> " + toFile.getAbsolutePath() + ", source file does not exist", false);
            return false;
        }
        boolean result = sourceFile.renameTo(toFile);
        NetsfereLog.d(TAG, "rename " + sourceFile.getAbsolutePath() + " -> " + toFile.getAbsolutePath() + ", result:" + result, true);
        return result;
    }

    public static boolean renameFile(String sourceFile, String toFile){
        return renameFile(new File(sourceFile), new File(toFile));
    }

    /**
     * getExtension keeps the dot, so newExtension should carry its own dot. For example, "a.txt"
     * with ".pdf" becomes "a.pdf", and "a" with ".pdf" becomes "a" + ".pdf".
     */
    public static String changeFileExtension(String path, String newExtension){
        String oldExtension = getExtension(path);
        if(TextUtils.isEmpty(oldExtension))
            return path + newExtension;
        else
            return path.substring(0, path.length() - oldExtension.length()) + newExtension;
    }

    /**
     * Returns the files in the same directory whose absolute path matches
     * the given file's absolute path, ignoring case.
     */
    public static Set getFileVersions(File file){
        File parentFile = file.getParentFile();
        Set versions = new HashSet();
        if(parentFile == null)
            return versions;

        File[] children = parentFile.listFiles();
        if(children != null){
            String absPath = file.getAbsolutePath();
            for(File child : children){
                if(absPath.equalsIgnoreCase(child.getAbsolutePath())){
                    versions.add(child);
                }
            }
        }

        return versions;
    }

    /**
     * The array is sized from file.length() cast to int, and one read call fills it. Open and read
     * errors return null rather than throwing.
     */
    public static byte[] getFileBytes(String fullPath) {
        File file = new File(fullPath);
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
            return bytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A null type gives "file". When Android has no mapping, image, audio and video types fall
     * back to their subtype, so "image/x-foo" gives "x-foo"; any other unmapped type gives "file".
     */
    public static String getFileExtensionFromMime(String mimeType) {
        if (mimeType == null)
            return "file";
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension = mime.getExtensionFromMimeType(mimeType);
        if (extension == null) {
            String superType = mimeType.substring(0, mimeType.indexOf('/')).toLowerCase(Locale.US);
            switch (superType) {
                case "image":
                case "audio":
                case "video":
                    extension = mimeType.substring(superType.length() + 1);
                    break;
                default:
                    extension = "file";
                    break;
            }
        }
        return extension;
    }

    /**
     * either filePath or fileName
     */
    public static String getExtension(String filePath) {
        // Returns null for null input, "" when there is no dot, and otherwise the text from the
        // last dot on, dot included, so "a/b.tar.gz" gives ".gz".
        String ext = null;
        if (filePath != null) {
            int dotPos = filePath.lastIndexOf(".");
            if (dotPos >= 0) {
                ext = filePath.substring(dotPos);
            } else {
                ext = "";
            }
        }
        return ext;
    }

    /**
     * When the dot-based extension is empty, the whole path is passed on instead. An empty or null
     * path then yields null, and an unmapped one yields "application/octet-stream".
     */
    public static String getMimeTypeForFilePath(String filePath) {
        String extensionUsingDotCharacter = getExtensionUsingDotCharacter(filePath);
        return getMimeTypeFromExtension(TextUtils.isEmpty(extensionUsingDotCharacter) ? filePath : extensionUsingDotCharacter);
    }

    public static String getHumanReadableFileSize(long size) {
        return getHumanReadableFileSize((float) size);
    }

    public static String getHumanReadableFileSize(float size) {
        if (size <= 0)
            return "0";
        final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        // digitGroups is the power of 1024 that selects the unit. For example, 1536 gives
        // log10(1536)/log10(1024) ≈ 1.06, truncated to 1, so the output is 1536/1024 = "1.5 KB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.#");
        return decimalFormat.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * readLine strips line terminators, so the lines are joined with no separator. An IOException
     * is printed and whatever was read so far is returned, so the result is never null.
     */
    public static String readStream(InputStream inputStream) {
        BufferedReader reader = null;
        StringBuffer buff = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null) {
                buff.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return buff.toString();
    }

    /**
     * Copies the resource in 1 KB chunks. Any exception while opening, reading or writing is
     * logged and turns the result false. Errors while closing are ignored and do not change the
     * result.
     */
    public static boolean saveRawResourceToFile(Context context, int rawResourceId, File toFile) {
        boolean hasOccurredError = false;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            inputStream = context.getResources().openRawResource(rawResourceId);
            fileOutputStream = new FileOutputStream(toFile);
            byte[] buff = new byte[1024];
            int read;
            while ((read = inputStream.read(buff)) > 0) {
                fileOutputStream.write(buff, 0, read);
            }
            fileOutputStream.flush();
        } catch (Exception ex) {
            NetsfereLog.e(TAG, "Error writing " + toFile.getAbsolutePath(), ex, false);
            hasOccurredError = true;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ex) {
            }
        }
        return !hasOccurredError;
    }

    /**
     * Suffix on encrypted copies; getMimeTypeForFile strips it so the type comes from the name
     * underneath.
     */
    private static String ENCRYPTED_FILE_EXTENSION = ".secureData";

    /**
     * Returns null for a file that does not exist. For example, "/x/photo.JPG.secureData" becomes
     * "/x/photo.JPG", and its lowercased path gives the extension "jpg".
     */
    public static String getMimeTypeForFile(File file) {
        if (!file.exists()) {
            return null;
        }
        String absoluteFilePath = file.getAbsolutePath();
        // Remove the encrypted-file suffix to get at the original name.
        if (absoluteFilePath.endsWith(ENCRYPTED_FILE_EXTENSION)) {
            // endsWith guarantees the last occurrence is the suffix itself, so lastIndexOf cuts
            // exactly that and keeps any earlier occurrence in the name.
            file = new File(absoluteFilePath.substring(0, absoluteFilePath.lastIndexOf(ENCRYPTED_FILE_EXTENSION)));
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath().toLowerCase());
        // Falls back to splitting the lowercased name at its last dot when the URL-based extractor
        // returns nothing.
        if (TextUtils.isEmpty(extension)) {
            extension = getExtensionUsingDotCharacter(file.getName().toLowerCase());
        }
        return getMimeTypeFromExtension(extension);
    }

    /**
     * Takes an extension without its dot, such as "wmf". Returns null for null or empty input, so
     * callers must handle null as well as the octet-stream default.
     */
    public static String getMimeTypeFromExtension(String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        extension = extension.trim().toLowerCase(Locale.getDefault());
        String mimeType = null;
        // These four extensions are answered here before MimeTypeMap is consulted; every other
        // extension goes to the platform map and falls back to "application/octet-stream".
        switch (extension) {
            case "wmf":
                mimeType = "image/x-wmf"; //$NON-NLS-1$
                break;
            case "gpx":
                mimeType = "application/gpx+xml"; //$NON-NLS-1$
                break;
            case "exe":
                mimeType = "application/x-msdownload"; //$NON-NLS-1$
                break;
            case "gz":
                mimeType = "application/gzip"; //$NON-NLS-1$
                break;
            default:
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "application/octet-stream"; //$NON-NLS-1$
                }
                break;
        }

        return mimeType;
    }

    /**
     * Returns the lowercased text after the last dot, or "" for null or empty input. With no dot,
     * lastIndexOf gives -1, so substring(0) returns the whole string lowercased; a trailing dot
     * gives "".
     */
    public static String getExtensionUsingDotCharacter(String filePath) {
        String extension = "";//$NON-NLS-1$
        if (!TextUtils.isEmpty(filePath)) {
            int dotInd = filePath.lastIndexOf('.');
            extension = filePath.substring(dotInd + 1).toLowerCase(Locale.getDefault());
        }
        return extension;
    }
}
