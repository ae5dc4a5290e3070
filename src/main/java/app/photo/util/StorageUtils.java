/*
 * Creates the app's storage folders, lists bundled asset files as file URIs and saves bitmaps as
 * PNG files. saveBitmap goes through the shared instance to createImageFile, which asks
 * getDirectoryPath for the folder of the given FolderType. getInstance stores the application
 * context in a static field before building the instance, and getFilesSubDir reads that field, so
 * it works only after getInstance has run. getDirectoryPath reads the external files directory
 * through MyApplication.context instead.
 */
package app.photo.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import app.listeners.FolderType;

import com.branoro.eid.mubarak.photo.frames.eid_cards.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageUtils
{


    public static StorageUtils instance;
    public static Context appContext;

    /**
     * Makes a subfolder of internal app storage, but only when external storage is mounted,
     * readable and writable.
     */
    public StorageUtils()
    {
        boolean externalStorageWritable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && Environment.getExternalStorageDirectory().canWrite() && Environment.getExternalStorageDirectory().canRead();

        if (externalStorageWritable)
        {
            getFilesSubDir("Eid photo frame");
            getFilesSubDir("Eid photo frame");
        }
    }

    public static List<String> listAssetPaths(Activity activity,String path) {
        List<String> convertedList = new ArrayList<>();
        try {
            AssetManager assetManager = activity.getAssets();
            String[] files = assetManager.list(path);
            convertedList.addAll(Arrays.asList(files));
            // Loop through the files list and convert each path into URI format
            for (int i = 0; i < convertedList.size(); i++) {
                String fileName = convertedList.get(i);
                convertedList.set(i, "file:///android_asset/" + path + File.separator + fileName);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return convertedList;
    }

    /**
     * Keeps the application context instead of the caller's, so an Activity passed here is not
     * held by the static field. The second null check inside the lock stops two threads from both
     * building an instance.
     */
    public static StorageUtils getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (StorageUtils.class)
            {
                if (instance == null)
                {
                    appContext = context.getApplicationContext();
                    instance = new StorageUtils();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the saved file's absolute path, or null after logging any exception. PNG is
     * lossless, so the quality value 100 does not change the output.
     */
    public static String saveBitmap(FolderType dir, Bitmap bitmap, Context context)
    {
        try
        {
            File imageFile = getInstance(context).createImageFile(dir, "IMG_", ".png");
            FileOutputStream fos = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return imageFile.getAbsolutePath();
        }
        catch (FileNotFoundException e)
        {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            Log.e("path", e.getMessage());
            return null;
        }
        catch (Exception e)
        {
            Log.e("path", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks the media scanner to index the file so that gallery apps can list it. The scan runs
     * asynchronously, and its callback only logs.
     */
    public static void scanMediaFile(Context context, String path)
    {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener()
        {
            public void onScanCompleted(String path, Uri uri)
            {
                Log.i("TAG", "Finished scanning " + path);
            }
        });
    }

    /**
     * mkdirs returns false when the folder already exists; that result is ignored and the File is
     * returned either way.
     */
    public File getFilesSubDir(String dir)
    {
        String dirPath = appContext.getFilesDir().getAbsolutePath() + "/";
        File dirFile = new File(dirPath + dir);
        dirFile.mkdirs();

        return dirFile;
    }

    public File createImageFile(FolderType dirType, String prefix, String extension) throws IOException
    {
        // The name is the prefix, the current time in ms, then the extension, as in IMG_<ms>.png.
        // createNewFile's result is not checked, so a second call in the same millisecond returns
        // the same file and the later write replaces it.
        File imageFile = new File(getDirectoryPath(dirType) + File.separator + prefix + System.currentTimeMillis() + extension);
        imageFile.createNewFile();
        return imageFile;
    }

    public String getDirectoryPath(FolderType dirType)
    {

        StringBuilder builder = new StringBuilder();
        // The root folder sits in the app's external files directory, which is removed when the
        // app is uninstalled.
        String path = MyApplication.context.getExternalFilesDir(null).getAbsolutePath() + File.separator + "Eid Photo Frame";
        File dirFile = new File(path);
        if (!dirFile.exists())
        {
            dirFile.mkdirs();
        }

        builder.append(dirFile.getAbsolutePath());
        builder.append(File.separator);
        String name = "";
        // CAMERA maps to its own subfolder; every other FolderType shares one.
        if (dirType == FolderType.CAMERA)
        {
            name = "Camera Dir";
        }
        else
        {
            name = "DirType";
        }
        builder.append(name);

        // Both folders are created on first use; later calls only build and return the path.
        File typeDirectory = new File(builder.toString());
        if (!typeDirectory.exists())
        {
            typeDirectory.mkdirs();
            if (dirType == FolderType.TEXT)
            {
                String dir = typeDirectory.getAbsolutePath();
                File text = new File(dir);
                if (!text.exists())
                    try
                    {
                        text.createNewFile();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
            }
        }

        return typeDirectory.getAbsolutePath();
    }
}
