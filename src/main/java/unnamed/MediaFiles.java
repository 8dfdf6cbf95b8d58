/*
 * Manages app-private media files kept in per-bucket folders under the internal files directory.
 * getStorageDir resolves and creates a bucket's folder, createMediaFile makes a timestamped empty
 * file in it, and listFilePaths returns the paths of its plain files. The remaining methods share,
 * delete or measure free space. Failures in these three are logged and turned into a null or
 * partial result instead of being thrown.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.garvoRa.utils.StorageDirectory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MediaFiles {

    /**
     * A null path is ignored, and whether deletion succeeded is not reported.
     */
    public static void deleteFile(File path) {
        if (path != null)
            path.delete();
    }

    public static void shareVideo(Context context, File filePath) {
        if (filePath == null)
            return;

        // The authority must match the FileProvider declared for the app, and the file must lie
        // under a path it exposes, or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", filePath);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Find video Attachement");
        shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
        shareIntent.setType("video/mp4");

        context.startActivity(Intent.createChooser(shareIntent, "Share Video!!!"));
    }

    public static ArrayList<String> listFilePaths(Context context, StorageDirectory storageDirectory, int mediaType) {
        ArrayList<String> pathsList = new ArrayList<>();
        try {
            File mediaStorageDir = getStorageDir(context, storageDirectory);
            File[] filesList = mediaStorageDir.listFiles();
            // If the folder cannot be listed, listFiles gives null and the loop throws; the catch
            // then returns what was gathered so far, here an empty list.
            for (File file : filesList) {
                if (file.isFile()) {
                    pathsList.add(file.getPath());
                }
            }
        } catch (Exception e) {
            Log.e("", "Exception in getOutputMediaFile ==>> %s " + e.getMessage());
        }
        return pathsList;
    }

    @SuppressLint("UsableSpace")
    public static long getFreeSpaceMb(Context context) {
        // Integer division truncates to whole mebibytes. For example, 5,000,000,000 usable bytes
        // gives 4768; a null context gives 0.
        return (context != null) ? context.getFilesDir().getUsableSpace() / 1024 / 1024 : 0;
    }

    public static File createMediaFile(Context context, StorageDirectory storageBucket, int mediaType) {
        File filePath = null;
        try {
            File storageDir = MediaFiles.getStorageDir(context, storageBucket);
            // The timestamp has one-second resolution, so names follow the form
            // VID_<yyyyMMdd_HHmmss>.mp4. Two calls for the same type within one second build the
            // same path, and createNewFile then leaves the existing file as it is.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            if (mediaType == 1) // media type image
                filePath = new File(storageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            else if (mediaType == 2) // media type video
                filePath = new File(storageDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
            else if (mediaType == 3) // media type audio
                filePath = new File(storageDir.getPath() + File.separator + "AUDIO_" + timeStamp + ".mp3");
            // A mediaType other than 1, 2 or 3 leaves the path null, so nothing is created and
            // null is returned. If createNewFile throws, the path already built is still returned.
            if (filePath != null)
                filePath.createNewFile();
        } catch (Exception e) {
            Log.e("", "Exception in getOutputMediaFile ==>> %s " + e.getMessage());
        }
        return filePath;
    }

    public static File getStorageDir(Context context, StorageDirectory storageBucket) {
        File storageDir = null;
        try {
            // A null bucket falls back to the videos folder.
            if (storageBucket == null)
                storageBucket = StorageDirectory.videos;
            // The folder is named after the enum constant's name, directly under the app's
            // internal files directory.
            storageDir = new File(context.getFilesDir(), storageBucket.name());
            if (!storageDir.exists()) {
                storageDir.mkdirs();
            }
        } catch (Exception e) {
            Log.e("", "Exception in getStorageDirectory ==>> %s " + e.getMessage());
        }
        // Null only if building the path failed, for example with a null context; the mkdirs
        // result is not checked, so the folder may still be missing.
        return storageDir;
    }
}
