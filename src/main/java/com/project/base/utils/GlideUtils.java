package com.project.base.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.project.base.R;

import e.d.a.e_2;
import e.d.a.l.h_2;
import e.d.a.l.m.k_2;
import e.d.a.o.g.j_2;

import e.project.app.dialog.LoadingDialog;

import i.b.a.a.d_2;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

/**
 * Glide 图片加载工具类
 */
public class GlideUtils {

    public RequestOptions requestOptions;

    public final static int placeholderColor = R.color.color_f5;
    /**
     * Same resource as placeholderColor.
     */
    public final static int defaultColor = placeholderColor;

    public GlideUtils() {
        this.requestOptions = new RequestOptions()
                .e(R.color.color_f5)
                .b(R.color.color_f5)
                .a(e_2.HIGH)
                .f()
                .a(DiskCacheStrategy.a_4);
    }


    /**
     * The holder class is initialised on first use, so INSTANCE is created lazily, and class
     * loading makes that creation thread-safe.
     */
    public static GlideUtils getInstance() {
        return GlideLoadUtilsHolder.getInstance();
    }

    public static class GlideLoadUtilsHolder {
        public static final GlideUtils INSTANCE = new GlideUtils();

        public static GlideUtils getInstance() {
            return INSTANCE;
        }
    }

    /**
     * A null url throws here. The .gif test is case-sensitive, so ".GIF" takes the non-GIF branch.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (url.endsWith(".gif")) {
            RequestOptions options = new RequestOptions().b(true).a(DiskCacheStrategy.d);
            e.d.a.a.f(context).d().a(options).a(url).a(new e.d.a.o.e_2<e.d.a.l.o.f.b>() {
                @Override
                public boolean onLoadFailed(@Nullable k_2 e, Object model, j_2<e.d.a.l.o.f.b> target, boolean isFirstResource) {
                    // Returning false leaves delivering the result, or the failure, to the
                    // request's target.
                    return false;
                }

                @Override
                public boolean onResourceReady(e.d.a.l.o.f.b resource, Object model, j_2<e.d.a.l.o.f.b> target, e.d.a.l.a dataSource, boolean isFirstResource) {
                    if (resource != null)
                        resource.a(5);
                    return false;
                }
            }).a(imageView);
        } else
            getInstance()
                    .loadRoundImageWithPlaceholder(context, url, imageView, 5, R.color.color_f5);
    }

    public static void loadImageWithCache(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .e(placeholderColor)
                .b(R.color.color_f5)
                .b(true)
                .f()
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context)
                .a(url)
                .a(options)
                .a(imageView);
    }

    /**
     * roundRadius is in dp and is converted with dpToPx before use.
     */
    public void loadRoundImageWithPlaceholder(Context context, String url, ImageView imageView, int roundRadius, int defaultLogo) {
        RequestOptions mOptions = new RequestOptions()
                .d()
                .e(defaultLogo)
                .b(defaultLogo)
                .f();
        RequestOptions requestOptions = RequestOptions.c(new d_2(dpToPx(context, roundRadius), 0, d_2.b.ALL))
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context)
                .a(url)
                .a(requestOptions)
                .a(new DrawableTransitionOptions().c())
                .a(imageView);
    }

    /**
     * A null context skips the load silently. Uses the shared options built in the constructor.
     */
    public void loadImageSimple(Context context, String url, ImageView imageView) {
        if (context != null)
            e.d.a.a.f(context)
                    .a(url)
                    .a(requestOptions)
                    .a(imageView);
    }

    public void loadBitmap(Activity activity, String url, ImageView imageView) {
        RequestOptions mOptions = new RequestOptions()
                .e(R.color.color_f5)
                .b(R.color.color_f5)
                .a(e_2.HIGH)
                .f()
                .h()
                .d(-1)
                .g()
                .a(e.d.a.l.b.PREFER_ARGB_8888)
                .a(DiskCacheStrategy.a_4);
        if (!AppUtil.isDestroy(activity)) {
            // The bitmap is set on the view directly in onResourceReady.
            e.d.a.a.a(activity).a().a(url).a(mOptions).b(new e.d.a.o.g.b(imageView) {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable e.d.a.o.h.d_2<? super Bitmap> transition) {
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }

    public void loadResourceImage(Context context, int respourceId, ImageView imageView) {
        if (context != null)
            e.d.a.a.f(context)
                    .a(respourceId)
                    .a(requestOptions)
                    .a(imageView);
    }



    public void loadCroppedRoundImage(Context context, String url, ImageView imageView, int roundRadius, int defaultLogo) {
        RequestOptions requestOptions = new RequestOptions()
                .e(defaultLogo)
                .b(defaultLogo)
                .a(e_2.NORMAL)
                .a(e_2.HIGH)
                .f()
                .b(new h_2(new CenterCrop(), new GlideRoundTransform(context, roundRadius)))
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context)
                .a(url)
                .a(requestOptions)
                .a(imageView);
    }

    public void loadRoundCornersImage(Context context, String url, ImageView imageView, int radius) {
        RequestOptions requestOptions_ = new RequestOptions()
                .a(e_2.NORMAL)
                .a(e_2.HIGH)
                .f();
        RequestOptions requestOptions = RequestOptions.c(new d_2(radius, 0))
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context)
                .a(url)
                .a(requestOptions)
                .a(imageView);
    }

    /**
     * Only exceptions thrown while building or starting the request are caught. Load failures that
     * occur later are not reported here.
     */
    public void loadImageSafely(Context context, String url, ImageView img, RelativeLayout rl) {
        try {
            RequestOptions reqOpt = new RequestOptions()
                    .e(R.color.color_f5)
                    .b(R.color.color_f5)
                    .a(e_2.HIGH)
                    .f()
                    .h()
                    .d(Integer.MIN_VALUE)
                    .g()
                    .a(e.d.a.l.b.PREFER_ARGB_8888)
                    .a(DiskCacheStrategy.a_4);
            e.d.a.a.f(context)
                    .a()
                    .a(url)
                    .a(reqOpt)
                    .b(new e.d.a.o.g.b(img) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable e.d.a.o.h.d_2<? super Bitmap> transition) {
                            img.setImageBitmap(bitmap);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("imagebitmap", "loadFileImage: ");
        }
    }

    /**
     * context must be an Activity; any other Context makes the cast throw ClassCastException.
     */
    public void loadGifResource(Context context, int resource, ImageView imageView) {
        if (!isActivityDestroyed((Activity) context)) {
            RequestOptions options = new RequestOptions().a(e_2.HIGH).a(DiskCacheStrategy.d);
            e.d.a.a.f(context)
                    .d()
                    .a(resource)
                    .a(options)
                    .a(imageView);
        }
    }

    /**
     * context must be an Activity, or the cast throws. A destroyed or finishing activity gets
     * neither the dialog nor the load.
     */
    public void loadImageWithDialog(Context context, String url, ImageView imageView) {
        if (!isActivityDestroyed((Activity) context)) {
            final LoadingDialog loadingDialog = LoadingDialog.create(context);
           RequestOptions requestOptions = new RequestOptions()
                   .e(placeholderColor)
                   .b(defaultColor);
            e.d.a.a.f(context)
                    .a(url)
                    .a(requestOptions)
                    .a(new e.d.a.o.e_2<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable k_2 e, Object model, j_2<Drawable> target, boolean isFirstResource) {
                            // The dialog is dismissed on both failure and success, so it does not
                            // outlive the request.
                            loadingDialog.dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, j_2<Drawable> target, e.d.a.l.a dataSource, boolean isFirstResource) {
                            loadingDialog.dismiss();
                            return false;
                        }
                    })
                    .a(imageView);
        }
    }

    public void loadImageFromFragment(Fragment fragment, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .e(R.color.color_f5)
                .b(R.color.color_f5)
                .a(e_2.HIGH)
                .f()
                .b(800, 800)
                .a(DiskCacheStrategy.a_4);
        // Skips the load when the fragment is null or not attached to an activity.
        if (fragment != null && fragment.getActivity() != null)
            e.d.a.a.a(fragment)
                    .a(url)
                    .a(requestOptions)
                    .a(imageView);
    }

    public void loadSizedImage(Context context, String url, ImageView imageView, int width, int height) {
        RequestOptions requestOptions_ = new RequestOptions()
                .b()
                .e(placeholderColor)
                .b(R.color.color_f5)
                .b(width, height)
                .f()
                .a(e_2.HIGH)
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context)
                .a(url)
                .a(requestOptions_)
                .a(imageView);
    }


    /**
     * activity must be non-null. isDestroyed exists only from API 17, which the annotation
     * declares.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadImageWithPlaceholder(Activity activity, String url, ImageView imageView, int defaultLogo) {
        RequestOptions requestOptions_ = new RequestOptions()
                .b()
                .d()
                .e(defaultLogo)
                .b(R.drawable.icon_gray_header)
                .a(e_2.HIGH)
                .f()
                .a(DiskCacheStrategy.a_4);
        if (!activity.isDestroyed()) {
            e.d.a.a.a(activity)
                    .a(url)
                    .a(requestOptions_)
                    .a(imageView);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadResourceImageWithPlaceholder(Activity activity, int drawableId, ImageView imageView, int defaultLogo) {
        RequestOptions requestOptions_ = new RequestOptions()
                .b()
                .d()
                .e(defaultLogo)
                .b(R.drawable.icon_gray_header)
                .a(e_2.HIGH)
                .f()
                .a(DiskCacheStrategy.a_4);
        if (!activity.isDestroyed()) {
            e.d.a.a.a(activity)
                    .a(drawableId)
                    .a(requestOptions_)
                    .a(imageView);
        }
    }

    /**
     * No view is bound; the request is not attached to any ImageView.
     */
    public void preloadImage(Context context, String url) {
        e.d.a.a.f(context)
                .a(url)
                .c();
    }

    /**
     * Uses the default 5 dp radius, which also resets the shared static radius of every
     * GlideRoundTransform.
     */
    public void loadRoundResourceImage(Context context, int resourceId, ImageView imageView, int roundRadius, int defaultLogo) {
        RequestOptions requestOptions = new RequestOptions()
                .e(defaultLogo)
                .b(defaultLogo)
                .a(e_2.NORMAL)
                .a(e_2.HIGH)
                .f()
                .b(new GlideRoundTransform(context))
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context)
                .a(resourceId)
                .a(requestOptions)
                .a(imageView);
    }

    /**
     * Unlike loadRoundImageWithPlaceholder, the 45 given to d_2 here is used as-is, not converted
     * by dpToPx.
     */
    public void loadCornerTypeImage(Context context, String url, ImageView imageView, d_2.b cornerType) {
        RequestOptions requestOptions_ = new RequestOptions()
                .a(e_2.NORMAL)
                .a(e_2.HIGH)
                .f();
        RequestOptions requestOptions = RequestOptions.c(new d_2(45, 0, cornerType))
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context)
                .a(url)
                .a(requestOptions)
                .a(imageView);
    }

    public void loadResourceCornerTypeImage(Context context, int resourceId, ImageView imageView, int roundRadius, d_2.b cornerType) {
        RequestOptions requestOptions_ = new RequestOptions()
                .e(R.color.color_f5)
                .b(R.color.color_f5)
                .a(e_2.HIGH)
                .f();
        RequestOptions requestOptions = RequestOptions.c(new d_2(roundRadius, 0, cornerType))
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context)
                .a(resourceId)
                .a(requestOptions)
                .a(imageView);
    }

    // 模糊图片
    public void loadBlurredImage(Context context, String url, ImageView imageView, int radius) {
        RequestOptions options = RequestOptions.c(new BlurTransformation(radius))
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context)
                .a(url)
                .a(options)
                .a(imageView);
    }

    //灰色图片
    public void loadGrayscaleImage(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions_ = new RequestOptions()
                .b()
                .e(placeholderColor)
                .b(defaultColor)
                .a(e_2.HIGH)
                .f();
        RequestOptions requestOptions = RequestOptions.c(new GrayscaleTransformation())
                .a(DiskCacheStrategy.a_4);
        e.d.a.a.f(context).a(url).a(requestOptions).a(imageView);
    }

    public void loadResourceImageWithDialog(Context context, int resource, ImageView imageView) {
        if (!isActivityDestroyed((Activity) context)) {
           RequestOptions requestOptions = new RequestOptions()
                   .e(placeholderColor)
                   .b(defaultColor);
            e.d.a.a.f(context)
                    .a(resource)
                    .a(requestOptions)
                    .a(new e.d.a.o.e_2<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable k_2 e, Object model, j_2<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, j_2<Drawable> target, e.d.a.l.a dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .a(imageView);
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel for positive values. For example, 5 dp at density
     * 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14. Negative input truncates toward zero
     * instead.
     */
    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed. The API check keeps isDestroyed from being called
        // below API 17, where it does not exist.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * 加载数组中指定位置的图片
     */
    public static void loadImageFromArray(Context context, String[] imgUrls, int position, ImageView imgview){
        // position must be a valid index and the entry non-null. Non-GIF entries fall back to
        // loadImageSimple, which ignores a null context.
        if (imgUrls[position].endsWith(".gif")) {
            RequestOptions options = new RequestOptions().b(true).a(DiskCacheStrategy.d);
            e.d.a.a.f(context).d().a(options).a(imgUrls[position]).a(new e.d.a.o.e_2<e.d.a.l.o.f.b>() {
                @Override
                public boolean onLoadFailed(@Nullable k_2 e, Object model, j_2<e.d.a.l.o.f.b> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(e.d.a.l.o.f.b resource, Object model, j_2<e.d.a.l.o.f.b> target, e.d.a.l.a dataSource, boolean isFirstResource) {
                    if (resource != null)
                        resource.a(1);
                    return false;
                }
            }).a(imgview);
        } else
            getInstance()
                    .loadImageSimple(context, imgUrls[position], imgview);

    }
}
