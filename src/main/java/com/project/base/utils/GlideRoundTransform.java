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
import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 描述：Glide的圆角图片
 */

public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Every instance carries this same string, and it is fed into the disk cache key along with
     * the radius.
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
    private float radius;

    /**
     * Leaves cornerRadius at whatever an earlier constructor set, or 0 if none has run.
     */
    public GlideRoundTransform() throws UnsupportedEncodingException {
        radius = cornerRadius;
    }

    public GlideRoundTransform(Context context) {
        this(context, 5);
    }

    /**
     * Scales by the system display density, not the passed context. For example, 5 dp at density
     * 3.0 gives a 15 px radius.
     */
    public GlideRoundTransform(Context context, int dp) {
        // cornerRadius is static and used by applyRoundCorners; each instance keeps its own
        // radius.
        cornerRadius = Resources.getSystem().getDisplayMetrics().density * dp;
        radius = cornerRadius;
    }

    /**
     * Returns null for a null source. The output keeps the source's size; the requested outWidth
     * and outHeight are not used.
     */
    public static Bitmap applyRoundCorners(BitmapPool pool, Bitmap source) {
        return roundCorners(pool, source, cornerRadius);
    }

    private static Bitmap roundCorners(BitmapPool pool, Bitmap source, float radius) {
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
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Instances compare equal only when their radii match.
        return o instanceof GlideRoundTransform
                && Float.compare(((GlideRoundTransform) o).radius, radius) == 0;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals, which compares the radius.
        return cacheKey.hashCode() * 31 + Float.floatToIntBits(radius);
    }


    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key includes the radius, so images cached at one radius are kept apart from another.
        messageDigest.update(cacheKeyBytes);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }
}
