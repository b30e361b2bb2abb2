/*
 * Shows a list of image URLs, passed in the intent, as a swipeable pager of zoomable photo views
 * that starts at a given index and shows a "n/total" counter. Every touch goes first to
 * SwipeCloseHelper, which can close the screen by a swipe. Its intercept() callback reports a
 * block while the pager is scrolling or locked, or while the visible photo is zoomed. The
 * adapter's matrix listener locks the pager while a zoomed image is panned away from its edges,
 * and the shared pagerLocked flag carries that state to intercept(). The download button fetches
 * the current page's URL on a background thread and saves the decoded bitmap.
 */
package com.project.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.project.base.R;
import com.project.base.base.BaseActivity;
import com.project.base.sydialoglib.manager.ScreenUtil;
import com.project.base.utils.AppUtil;
import com.project.base.utils.GlideUtils;
import com.project.base.utils.ToastUtils;
import com.project.base.view.HackyViewPager;

import lib.project.app.widget.drag.SwipeCloseHelper;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.List;

/**
 * 功能：多图预览
 */
public class BigImageActivity extends BaseActivity {

    /**
     * Created in initView; initListener and dispatchTouchEvent both dereference it, so they rely
     * on initView having run first.
     */
    public SwipeCloseHelper touchInterceptor;
    public RelativeLayout photoLayout;
    public HackyViewPager viewPager;
    //当前页
    public int currentIndex = 0;
    public Bitmap currentBitmap = null;
    public URL currentUrl = null;
    /**
     * True while the pager is dragging or settling, or while the matrix listener has locked the
     * pager; intercept() reads it.
     */
    public boolean pagerLocked;
    /**
     * Read from the "image" extra and expected non-null, because initView and getCount call size()
     * on it.
     */
    public List<String> imageUrls;
    public ImageView backButton;
    public TextView indexText;
    public ImageView downloadButton;

    /**
     * Opens the URL at currentIndex with a plain stream and decodes it with BitmapFactory; any
     * exception is printed and swallowed.
     */
    private void downloadImage() {
        new Thread(() -> {
            currentBitmap = null;
            try {
                // currentIndex is read when the thread runs, so it is the page selected at that
                // moment.
                currentUrl = new URL(imageUrls.get(currentIndex)); // 获取网络图片转化为bitmap
                InputStream inputStream = currentUrl.openStream();
                currentBitmap = BitmapFactory.decodeStream(inputStream); // 根据流生成Bitmap对象
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs in finally, but currentBitmap was cleared before the fetch, so a failed
                // download saves nothing and shows no toast.
                if (currentBitmap != null) {
                    // The toast is shown on the main thread, so this thread ends once the image
                    // is saved.
                    AppUtil.saveBitmap(this, currentBitmap);
                    runOnUiThread(() -> ToastUtils.show("保存成功!"));
                }
            }
        }).start();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        viewPager = findViewById(R.id.viewpager);
        photoLayout = findViewById(R.id.rl_photo);
        // Both extras come from the startActivityBigImg helpers; the index defaults to 0 when it
        // is absent.
        currentIndex = getIntent().getIntExtra("currentItem", 0);
        imageUrls = (List<String>) getIntent().getSerializableExtra("image");
        backButton = findViewById(R.id.img_back);
        indexText = findViewById(R.id.txt_index);
        downloadButton = findViewById(R.id.txt_file);
        backButton.setOnClickListener(v -> finish());
        downloadButton.setOnClickListener(v -> downloadImage());

        adapter = new PhotoPagerAdapter();
        viewPager.setAdapter(adapter);
        // The page listener is only added in initListener, so the counter is set here by hand; for
        // example, currentItem 2 with five URLs shows "3/5".
        viewPager.setCurrentItem(currentIndex);
        indexText.setText((currentIndex + 1) + "/" + imageUrls.size());

        touchInterceptor = new SwipeCloseHelper(this);
        touchInterceptor.setTransitionMode(false);
        touchInterceptor.setViews(photoLayout, viewPager);
    }


    @Override
    public void initData() {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initListener() {
        touchInterceptor.setSwipeCloseListener(new SwipeCloseHelper.SwipeCloseListener() {
            @Override
            public boolean intercept() {
                // The adapter's photoView is the primary page's view, which setPrimaryItem sets.
                float currentScale = adapter.getPhotoView().getScale();
                Log.e("scale", "intercept: " + currentScale);
                // Scale is treated as 1 within a tolerance of 0.01: a scale of 1.5, or any
                // non-idle pager, returns true, while a scale of 1.0 on an idle pager returns
                // false.
                return pagerLocked || currentScale < 0.99 || currentScale > 1.01;
            }

            @Override
            public void onSwipeStart() {
            }

            @Override
            public void onSwipeClose(boolean handled) {
                if (handled) {
                    onBackPressed();
                }
            }

            @Override
            public void onSwiping(float factor) {

            }

            @Override
            public void onSwipeCancel() {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeping currentIndex in step makes downloadImage fetch the visible page.
                currentIndex = position;
                indexText.setText((position + 1) + "/" + imageUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Both dragging and settling count as locked; only SCROLL_STATE_IDLE clears the
                // flag.
                pagerLocked = state != ViewPager.SCROLL_STATE_IDLE;
            }
        });
        touchInterceptor.setClickListener((v, canDrag) -> {
        });
    }

    /*
      跳转图片批量预览
      urls url 集合
      position url的角标，从那个图片开始
     */
    public static void startActivityBigImg(Activity activity, View sharedView, List<String> urls, int position) {

        // The shared element is the R.id.photos view found inside sharedView, under the transition
        // name "share_photo".
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView.findViewById(R.id.photos), "share_photo");
        Intent intent = new Intent();
        intent.putExtra("currentItem", position);
        // The cast requires that the list really is Serializable, such as an ArrayList; otherwise
        // a ClassCastException is thrown here.
        intent.putExtra("image", (Serializable) urls);
        intent.setClass(activity, BigImageActivity.class);
        activity.startActivity(intent, options.toBundle());
    }

    /*
    跳转图片批量预览
    photoList url 集合
    current url的角标，从那个图片开始
   */
    public static void startActivityBigImg(Activity activity, List<String> photoList, int current) {
        Intent intent = new Intent(activity, BigImageActivity.class);
        intent.putExtra("currentItem", current);
        intent.putExtra("image", (Serializable) photoList);
        activity.startActivity(intent);
        // Passing 0 for both animations shows the screen with no transition.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 图片浏览器Viewpager 适配器
     */
    public PhotoPagerAdapter adapter;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the helper consumes the event, the pager and photo views never receive it.
        if (touchInterceptor.dispatchTouch(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    public class PhotoPagerAdapter extends PagerAdapter {

        public PhotoView photoView;

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page's key object is its inflated layout, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each call overwrites photoView; setPrimaryItem then sets it back to the page on
            // screen, which getPhotoView() returns.
            View photoViewLayout = View.inflate(BigImageActivity.this, R.layout.item_pic_show, null);
            photoView = photoViewLayout.findViewById(R.id.photo_view);
            setPhotoView(photoView);

            // Images narrower than the screen lock the pager only when zoomed away from 1. Wider
            // images unlock it only when an edge sits within dragWidth of the screen edge. For
            // example, with screenWidth 1080 and dragWidth 8, a rect spanning -300 to 1500 locks
            // the pager, but one starting at left 0 unlocks it. The scale is read from the
            // adapter's photoView field.
            photoView.setOnMatrixChangeListener(rect -> {
                int screenWidth = ScreenUtil.getScreenWidth((Context) BigImageActivity.this);
                // Half of the system touch slop is the tolerance for "at the edge".
                int dragWidth = ViewConfiguration.get(BigImageActivity.this).getScaledTouchSlop() / 2;
                if (rect.width() < screenWidth) {
                    if (photoView.getScale() < 0.99 || photoView.getScale() > 1.01) {
                        viewPager.setLocked(true);
                        pagerLocked = true;
                    } else {
                        viewPager.setLocked(false);
                        pagerLocked = false;
                    }
                } else {
                    if (Math.abs(rect.left - 0) <= dragWidth || Math.abs(rect.right - screenWidth) <= dragWidth) {
                        viewPager.setLocked(false);
                        pagerLocked = false;
                    } else {
                        viewPager.setLocked(true);
                        pagerLocked = true;
                    }
                }
            });

            GlideUtils.getInstance().loadImageWithDialog(BigImageActivity.this, imageUrls.get(position), photoView);

            // Tapping a photo finishes the activity, running the shared-element return transition
            // where one exists.
            photoView.setOnPhotoTapListener((view, v, v1) -> ActivityCompat.finishAfterTransition(BigImageActivity.this));
            container.addView(photoViewLayout);
            return photoViewLayout;
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // ViewPager calls this with the page now on screen.
            setPhotoView(((View) object).findViewById(R.id.photo_view));
        }

        public PhotoView getPhotoView() {
            return photoView;
        }

        public void setPhotoView(PhotoView photoView) {
            this.photoView = photoView;
        }

    }
}
