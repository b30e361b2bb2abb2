package com.project.base.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * 描述：Glide的圆角图片
 */

public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Every instance carries this same string, and it is the only data fed into the disk cache
     * key.
     */
    public final String cacheKey = "com.project.jifu";  //这是自己为当前类定义的唯一标识
    public byte[] cacheKeyBytes;

    {
        try {
            // UTF-8 is a charset every Java platform must support, so the catch below does not run
            // in practice.
            cacheKeyBytes = cacheKey.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    //设置圆角大小
    public static float cornerRadius;

    /**
     * Leaves cornerRadius at whatever an earlier constructor set, or 0 if none has run.
     */
    public GlideRoundTransform() throws UnsupportedEncodingException {
    }

    public GlideRoundTransform(Context context) {
        this(context, 5);
    }

    /**
     * Scales by the system display density, not the passed context. For example, 5 dp at density
     * 3.0 gives a 15 px radius.
     */
    public GlideRoundTransform(Context context, int dp) {
        // cornerRadius is static, so each construction changes the radius for every existing
        // instance as well.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    /**
     * Returns null for a null source. The output keeps the source's size; the requested outWidth
     * and outHeight are not used.
     */
    public static Bitmap applyRoundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The CLAMP shader paints the source pixels only inside the rounded rectangle.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // All instances compare equal regardless of radius, so two different radii count as the
        // same transformation.
        return o instanceof GlideRoundTransform;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, which treats all instances as equal, so every instance
        // returns the same hash.
        return cacheKey.hashCode();
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return applyRoundCorners(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key does not include the radius, so images cached at one radius are reused for
        // another.
        messageDigest.update(cacheKeyBytes);
    }
}
