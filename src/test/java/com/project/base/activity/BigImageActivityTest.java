/*
 * Drives BigImageActivity under Robolectric with three small PNG files as its images: paging
 * updates the position text, a vertical drag finishes the activity unless a zoomed photo takes it,
 * and the download button writes the shown image through the media store. A provider registered
 * under the media store authority records each insert and backs its file with a temporary
 * directory, so saves can be counted and read back. The helper open goes through LaunchActivity,
 * so the gallery starts from the intent the app builds.
 */
package com.project.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.project.base.R;
import com.project.base.view.HackyViewPager;
import com.project.jifu.AppTest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The photo gallery: pages with "i/n", drag down to close, download of the current image. */
public class BigImageActivityTest extends AppTest {
    /**
     * Fresh for each test; it holds the PNG sources and the media directory.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store, which receives the saved image. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; the download test
         * empties saved and sets dir before registering it.
         */
        static final List<ContentValues> saved = new ArrayList<>();
        static File dir;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            saved.add(values);
            // The returned URI ends in the insert count, so the first insert yields segment 1 and
            // openFile then writes 1.jpg in dir.
            return Uri.withAppendedPath(uri, String.valueOf(saved.size()));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(dir, uri.getLastPathSegment() + ".jpg"),
                    ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        }
    }

    private List<String> images() throws Exception {
        List<String> urls = new ArrayList<>();
        // Each image is an 8 by 8 bitmap compressed to PNG, and its file URI string is what the
        // gallery receives.
        for (String name : new String[]{"a.png", "b.png", "c.png"}) {
            File file = folder.newFile(name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            urls.add(file.toURI().toString());
        }
        return urls;
    }

    private static BigImageActivity open(List<String> urls, int index) {
        LaunchActivity from = start(LaunchActivity.class);
        BigImageActivity.startActivityBigImg(from, urls, index);
        // The gallery is started with the intent LaunchActivity issued, so the extras set by
        // startActivityBigImg reach it.
        return start(BigImageActivity.class, started(from, BigImageActivity.class));
    }

    @Test
    public void pagesShowTheirIndexAndDownloadSavesTheCurrentImage() throws Exception {
        // saved is static and outlives a test, so it is emptied before inserts are counted.
        MediaStoreProvider.saved.clear();
        MediaStoreProvider.dir = folder.newFolder("media");
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        List<String> urls = images();
        BigImageActivity gallery = open(urls, 0);
        assertEquals("1/3", text(gallery, R.id.txt_index));
        ((HackyViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idling lets the page change callback run before the index text is read.
        idleFor(0);
        assertEquals("3/3", text(gallery, R.id.txt_index));

        click(gallery, R.id.txt_file);
        File saved = new File(MediaStoreProvider.dir, "1.jpg");
        // The saved file appears asynchronously; its length turning positive shows bytes were
        // written through openFile.
        waitFor("the saved image", () -> saved.length() > 0);
        // currentUrl holds the URL of the page that was downloaded, here the third.
        assertEquals(urls.get(2), gallery.currentUrl.toString());
        assertEquals("image/jpeg", MediaStoreProvider.saved.get(0).getAsString(MediaStore.Images.Media.MIME_TYPE));
        waitFor("the saved toast", () -> "保存成功!".equals(toast()));
        // Waiting for the worker to end keeps the second download from overlapping the first.
        waitFor("the download thread to end", BigImageActivityTest::downloadEnded);

        // the first image is gone: its download fails, saves nothing and shows no success toast
        new File(new URI(urls.get(0))).delete();
        ((HackyViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(0);
        idleFor(0);
        click(gallery, R.id.txt_file);
        // currentUrl switching back to the first URL shows the second download started even though
        // it fails.
        waitFor("the failing download", () -> urls.get(0).equals(String.valueOf(gallery.currentUrl)));
        waitFor("the download thread to end", BigImageActivityTest::downloadEnded);
        idleFor(0);
        // Still one insert and one toast: the failed download added no media record and no success
        // message.
        assertEquals(1, MediaStoreProvider.saved.size());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static boolean downloadEnded() {
        // Looks for any live thread with a stack frame whose class name equals BigImageActivity
        // exactly; none means the download has returned.
        return Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                java.util.Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals(BigImageActivity.class.getName())));
    }

    @Test
    public void aDragDownClosesTheGallery() throws Exception {
        BigImageActivity gallery = open(images(), 1);
        assertEquals("2/3", text(gallery, R.id.txt_index));
        dragDown(gallery);
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aDragOnTheZoomedPhotoDoesNotCloseTheGallery() throws Exception {
        // pages 0 and 2 are built beside the one shown, page 2 last
        BigImageActivity gallery = open(images(), 1);
        ViewGroup pager = gallery.findViewById(R.id.viewpager);
        // Waits until all three pages exist and each photo has a decoded drawable, since zooming
        // needs an image size.
        waitFor("the photos", () -> pager.getChildCount() == 3 && IntStream.range(0, 3).allMatch(i ->
                ((ImageView) pager.getChildAt(i).findViewById(R.id.photo_view)).getDrawable().getIntrinsicWidth() > 0));
        // a double tap at the left border zooms the shown photo to 2 with its edge there, so the pager stays unlocked
        long t = SystemClock.uptimeMillis();
        // Two taps 100 ms apart at x 0, y 300, each held for 50 ms, form the double tap.
        for (long at : new long[]{t, t + 100}) {
            gallery.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 0, 300, 0));
            gallery.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 0, 300, 0));
        }
        dragDown(gallery);
        assertFalse(gallery.isFinishing());
    }

    private static void dragDown(BigImageActivity gallery) {
        long t = SystemClock.uptimeMillis();
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves from y 120 to 400 in 40 px steps, eight events, for 300 px of downward travel from
        // the touch at y 100; the timestamps grow with y.
        for (int y = 120; y <= 400; y += 40) {
            gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        gallery.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        // Half a second of idle time lets delayed work after the release run before isFinishing is
        // checked.
        idleFor(500);
    }
}
