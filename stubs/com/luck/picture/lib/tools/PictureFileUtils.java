// Stand-in for PictureSelector com.luck.picture.lib.tools.PictureFileUtils: the cache folder of compressed copies.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class PictureFileUtils {
    private static final int MAX_SIDE = 1280;

    private PictureFileUtils() {
    }

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_cache");
    }

    /** Deletes every compressed copy made by the picker. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Writes a JPEG copy of the image at path into the cache folder, halved until neither side
     * exceeds 1280 pixels, and returns the copy's path; null when the file cannot be decoded.
     */
    public static String compressImage(Context context, String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File dir = cacheDir(context);
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}
