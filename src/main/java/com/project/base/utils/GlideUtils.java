/*
 * Wraps Glide calls that load a URL, resource id or GIF into an ImageView with a chosen set of
 * request options: placeholder and error colour, priority, cache strategy and a transformation
 * such as rounded corners, circle crop, blur or grayscale. The static entry points loadImage and
 * loadImageFromArray choose a GIF path by the ".gif" suffix and otherwise delegate to the shared
 * singleton. The singleton holds one RequestOptions that both loadImageSimple and
 * loadResourceImage reuse. Several methods check isActivityDestroyed before starting a request,
 * and some cast the given Context to Activity for that check.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.project.base.R;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import com.project.base.widgets.LoadingDialog;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;

/**
 * Glide 图片加载工具类
 */
public class GlideUtils {

    /**
     * Default options built once in the constructor. The field is public and can be reassigned,
     * and any new value is what later calls to loadImageSimple and loadResourceImage on this
     * instance use.
     */
    public RequestOptions requestOptions;

    /**
     * Both constants hold the same colour resource id, so placeholder and error images look the
     * same wherever either is used.
     */
    public final static int placeholderColor = R.color.color_f5;
    public final static int defaultColor = placeholderColor;

    /**
     * Uses one light colour as both placeholder and error drawable, with high priority and no
     * animation. DiskCacheStrategy.ALL caches both the fetched data and the decoded, transformed
     * result.
     */
    public GlideUtils() {
        this.requestOptions = new RequestOptions()
                .placeholder(R.color.color_f5)
                .error(R.color.color_f5)
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }


    /**
     * Goes through the holder class. Its static INSTANCE is created when the holder is first
     * initialised, and JVM class-initialisation locking makes that happen once without explicit
     * synchronisation.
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
     * url must be non-null, since endsWith is called on it. A GIF skips the memory cache and uses
     * no disk cache, so every call fetches it again. Any other url goes to
     * loadRoundImageWithPlaceholder with a radius of 5 dp.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        if (url.endsWith(".gif")) {
            RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).asGif().apply(options).load(url).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    // Returning false leaves the failure to Glide's normal handling.
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Limits playback to five loops once the GIF is ready. Returning false lets
                    // Glide go on to set the drawable on the view.
                    if (resource != null)
                        resource.setLoopCount(5);
                    return false;
                }
            }).into(imageView);
        } else
            getInstance()
                    .loadRoundImageWithPlaceholder(context, url, imageView, 5, R.color.color_f5);
    }

    /**
     * Only the memory cache is skipped. With DiskCacheStrategy.ALL, a repeat load still reads from
     * disk rather than the network.
     */
    public static void loadImageWithCache(Context context, String url, ImageView imageView) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderColor)
                .error(R.color.color_f5)
                .skipMemoryCache(true)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public void loadRoundImageWithPlaceholder(Context context, String url, ImageView imageView, int roundRadius, int defaultLogo) {
        RequestOptions mOptions = new RequestOptions()
                .circleCrop()
                .placeholder(defaultLogo)
                .error(defaultLogo)
                .dontAnimate();
        // roundRadius is in dp and converted by dpToPx; for example, 5 dp at density 2.0 gives 10
        // px. Margin 0 and CornerType.ALL round every corner flush with the image edge.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(dpToPx(context, roundRadius), 0, RoundedCornersTransformation.CornerType.ALL))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The two option sets are applied in order, so where both set the same thing,
        // requestOptions overrides mOptions.
        Glide.with(context)
                .load(url)
                .apply(mOptions)
                .apply(requestOptions)
                .transition(new DrawableTransitionOptions().crossFade())
                .into(imageView);
    }

    /**
     * Does nothing when context is null; otherwise loads with the shared requestOptions field.
     */
    public void loadImageSimple(Context context, String url, ImageView imageView) {
        if (context != null)
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
    }

    public void loadBitmap(Activity activity, String url, ImageView imageView) {
        RequestOptions mOptions = new RequestOptions()
                .placeholder(R.color.color_f5)
                .error(R.color.color_f5)
                .priority(Priority.HIGH)
                .dontAnimate()
                .fitCenter()
                .override(-1)
                .dontTransform()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Skips the load when the activity is null, finishing or destroyed, because Glide.with
        // refuses to start a load for a destroyed activity.
        if (!isActivityDestroyed(activity)) {
            Glide.with(activity).asBitmap().load(url).apply(mOptions).into(new BitmapImageViewTarget(imageView) {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // Overriding onResourceReady sets the bitmap directly, so the transition
                    // argument is ignored and no animation runs.
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }

    /**
     * Same flow as loadImageSimple but for a resource id; a null context means no load.
     */
    public void loadResourceImage(Context context, int respourceId, ImageView imageView) {
        if (context != null)
            Glide.with(context)
                    .load(respourceId)
                    .apply(requestOptions)
                    .into(imageView);
    }



    public void loadCroppedRoundImage(Context context, String url, ImageView imageView, int roundRadius, int defaultLogo) {
        // The second priority call replaces the first, so the request runs at HIGH.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultLogo)
                .error(defaultLogo)
                .priority(Priority.NORMAL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .transform(new MultiTransformation<>(new CenterCrop(), new GlideRoundTransform(context, roundRadius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadRoundCornersImage(Context context, String url, ImageView imageView, int radius) {
        RequestOptions requestOptions_ = new RequestOptions()
                .priority(Priority.NORMAL)
                .priority(Priority.HIGH)
                .dontAnimate();
        // radius is used in pixels without dp conversion, with zero margin.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(radius, 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Only the rounded-corner options reach this request, so no placeholder or error drawable
        // is set.
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadImageSafely(Context context, String url, ImageView img, RelativeLayout rl) {
        // Catches only exceptions thrown while building or starting the request. Failures during
        // the asynchronous load go through Glide and end in the error colour.
        try {
            RequestOptions reqOpt = new RequestOptions()
                    .placeholder(R.color.color_f5)
                    .error(R.color.color_f5)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .fitCenter()
                    .override(Integer.MIN_VALUE)
                    .dontTransform()
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(reqOpt)
                    .into(new BitmapImageViewTarget(img) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                            img.setImageBitmap(bitmap);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("imagebitmap", "loadFileImage: ");
        }
    }

    public void loadGifResource(Context context, int resource, ImageView imageView) {
        // context must be an Activity because it is cast for the destroyed check. The GIF is not
        // disk-cached, so each call decodes it from the resource again.
        if (!isActivityDestroyed((Activity) context)) {
            RequestOptions options = new RequestOptions().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .asGif()
                    .load(resource)
                    .apply(options)
                    .into(imageView);
        }
    }

    public void loadImageWithDialog(Context context, String url, ImageView imageView) {
        if (!isActivityDestroyed((Activity) context)) {
            // The dialog is shown before the request starts. It is dismissed on failure, on
            // success, or when the target is cleared, so it does not stay up after a request is
            // cancelled or its view reused mid-load.
            final LoadingDialog loadingDialog = LoadingDialog.show(context);
           RequestOptions requestOptions = new RequestOptions()
                   .placeholder(placeholderColor)
                   .error(defaultColor);
            Glide.with(context)
                    .load(url)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            loadingDialog.dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            loadingDialog.dismiss();
                            return false;
                        }
                    })
                    .into(new DrawableImageViewTarget(imageView) {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                            loadingDialog.dismiss();
                        }
                    });
        }
    }

    public void loadImageFromFragment(Fragment fragment, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.color_f5)
                .error(R.color.color_f5)
                .priority(Priority.HIGH)
                .dontAnimate()
                .override(800, 800)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads only while the fragment is attached to an activity. override(800, 800) makes Glide
        // decode at that size instead of the view's size.
        if (fragment != null && fragment.getActivity() != null)
            Glide.with(fragment)
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
    }

    public void loadSizedImage(Context context, String url, ImageView imageView, int width, int height) {
        // width and height fix the decoded size, and centerCrop fills that size, cutting off
        // whatever overflows.
        RequestOptions requestOptions_ = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderColor)
                .error(R.color.color_f5)
                .override(width, height)
                .dontAnimate()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(requestOptions_)
                .into(imageView);
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadImageWithPlaceholder(Activity activity, String url, ImageView imageView, int defaultLogo) {
        // circleCrop is set after centerCrop and replaces it as the transformation, so the image
        // ends up circular. On failure, a gray header icon is shown instead of defaultLogo.
        RequestOptions requestOptions_ = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(defaultLogo)
                .error(R.drawable.icon_gray_header)
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Checks only isDestroyed, not isFinishing as isActivityDestroyed does.
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(url)
                    .apply(requestOptions_)
                    .into(imageView);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void loadResourceImageWithPlaceholder(Activity activity, int drawableId, ImageView imageView, int defaultLogo) {
        RequestOptions requestOptions_ = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .placeholder(defaultLogo)
                .error(R.drawable.icon_gray_header)
                .priority(Priority.HIGH)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (!activity.isDestroyed()) {
            Glide.with(activity)
                    .load(drawableId)
                    .apply(requestOptions_)
                    .into(imageView);
        }
    }

    public void preloadImage(Context context, String url) {
        // Fetches and caches the image without showing it, which warms Glide's caches for later
        // loads of the same url.
        Glide.with(context)
                .load(url)
                .preload();
    }

    /**
     * Uses the given roundRadius, which is passed to GlideRoundTransform and its shared static
     * radius.
     */
    public void loadRoundResourceImage(Context context, int resourceId, ImageView imageView, int roundRadius, int defaultLogo) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultLogo)
                .error(defaultLogo)
                .priority(Priority.NORMAL)
                .priority(Priority.HIGH)
                .dontAnimate()
                .transform(new GlideRoundTransform(context, roundRadius))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(resourceId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * Unlike loadRoundImageWithPlaceholder, the 45 given to RoundedCornersTransformation here is
     * used as-is, not converted by dpToPx.
     */
    public void loadCornerTypeImage(Context context, String url, ImageView imageView, RoundedCornersTransformation.CornerType cornerType) {
        RequestOptions requestOptions_ = new RequestOptions()
                .priority(Priority.NORMAL)
                .priority(Priority.HIGH)
                .dontAnimate();
        // cornerType chooses which corners are rounded; the margin is zero.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, cornerType))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadResourceCornerTypeImage(Context context, int resourceId, ImageView imageView, int roundRadius, RoundedCornersTransformation.CornerType cornerType) {
        RequestOptions requestOptions_ = new RequestOptions()
                .placeholder(R.color.color_f5)
                .error(R.color.color_f5)
                .priority(Priority.HIGH)
                .dontAnimate();
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCornersTransformation(roundRadius, 0, cornerType))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Placeholder options are applied first and the rounded-corner transform second;
        // roundRadius is in pixels, not dp.
        Glide.with(context)
                .load(resourceId)
                .apply(requestOptions_)
                .apply(requestOptions)
                .into(imageView);
    }

    // 模糊图片
    public void loadBlurredImage(Context context, String url, ImageView imageView, int radius) {
        // radius sets the blur strength passed to BlurTransformation. With DiskCacheStrategy.ALL,
        // the blurred result is also cached on disk.
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(radius))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    //灰色图片
    public void loadGrayscaleImage(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions_ = new RequestOptions()
                .centerCrop()
                .placeholder(placeholderColor)
                .error(defaultColor)
                .priority(Priority.HIGH)
                .dontAnimate();
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new GrayscaleTransformation()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The MultiTransformation in requestOptions is applied last and replaces the centerCrop
        // from requestOptions_, so the image is cropped first and then turned gray.
        Glide.with(context).load(url).apply(requestOptions_).apply(requestOptions).into(imageView);
    }

    public void loadResourceImageWithDialog(Context context, int resource, ImageView imageView) {
        // context must be an Activity because it is cast for the destroyed check.
        if (!isActivityDestroyed((Activity) context)) {
           RequestOptions requestOptions = new RequestOptions()
                   .placeholder(placeholderColor)
                   .error(defaultColor);
            Glide.with(context)
                    .load(resource)
                    .apply(requestOptions)
                    .listener(new RequestListener<Drawable>() {
                        // Both listener methods return false, so Glide still puts the result or
                        // the error colour on the view as usual.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }

    public int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel. For example, 5 dp at density
        // 1.5 gives 7.5 + 0.5 = 8, and at density 2.0 gives 10.5, truncated to 10.
        return (int) (dp * scale + 0.5f);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        // A null activity counts as destroyed. isDestroyed exists only from API 17, so the SDK
        // check comes first and short-circuits on older devices.
        return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    /**
     * 加载数组中指定位置的图片
     */
    public static void loadImageFromArray(Context context, String[] imgUrls, int position, ImageView imgview){
        // position must be a valid index into imgUrls, and that entry must be non-null. GIFs play
        // once and are never cached; other images go through loadImageSimple with the shared
        // options.
        if (imgUrls[position].endsWith(".gif")) {
            RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).asGif().apply(options).load(imgUrls[position]).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource != null)
                        resource.setLoopCount(1);
                    return false;
                }
            }).into(imgview);
        } else
            getInstance()
                    .loadImageSimple(context, imgUrls[position], imgview);

    }
}
