/*
 * Drives the document courseware screens against a seeded store and a loopback HTTP host that
 * serves the courseware's file. seed logs user 7 in and adds a course, its lecturer and a document
 * courseware whose file address carries the host's port; stopFileHost shuts the host after each
 * test. The first test opens the document through openDocument and downloads it with
 * FileDownloader's service bound in-process, then checks the encrypted copy, the LitePal record
 * and the counts the store receives. The second opens the comment screen by route, then pages,
 * posts and follows; the third lists and deletes files already on disk.
 */
package com.project.courses;

import static com.project.courses.CourseDetailsTest.row;
import static com.project.courses.CourseDetailsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.project.base.bean.FileBean;
import com.project.base.constants.ALYConstants;
import com.project.courses.activitys.FileCatchActivity;
import com.project.courses.student.activity.file.CourseGroupFileActivity;
import com.project.courses.student.activity.file.StudentFileCommentActivity;
import com.project.jifu.AppTest;
import com.project.jifu.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import app.session.PrefsManager;
import crypto.FileEncryptor;

/** Document courseware: its pages, the download of the original, and the downloaded files of a course. */
public class DocumentTest extends AppTest {
    /**
     * Every request to the file host gets these bytes, so the test can compare the decrypted copy
     * with them and size the encrypted one from their length.
     */
    private static final byte[] ORIGINAL = "%PDF 讲义的原文".getBytes();
    /** The file host the courseware's address points at (not the app's server). */
    private HttpServer fileHost;

    @Before
    public void seed() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address; the host must exist
        // before the courseware is stored, because the courseware's address embeds that port.
        fileHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The one handler on the root path answers every path, the courseware's document path
        // included, with status 200 and a Content-Length equal to the bytes written; closing the
        // exchange ends the response.
        fileHost.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, ORIGINAL.length);
            exchange.getResponseBody().write(ORIGINAL);
            exchange.close();
        });
        fileHost.start();
        PrefsManager.setUserId("7");
        PrefsManager.setLogin("1");
        PrefsManager.setUserName("13800000007");
        PrefsManager.setUserNickName("小李");
        store.add("users", Map.of("id", 7, "nickname", "小李"));
        store.add("users", Map.of("id", 9, "nickname", "王老师"));
        store.add("lecturers", Map.of("id", 3, "userid", 9, "nickname", "王老师", "lecturerType", 2));
        store.add("courses", Map.of("id", 11, "courseType", 1, "courseName", "Java 入门", "courseImg", "http://localhost/c.png",
                "labelName", "编程,入门", "isFree", 1, "speakerId", 3));
        // coursewareFilePicture holds two comma-separated page images, which the page list shows
        // as two rows.
        store.add("coursewares", Map.of("id", 31, "courseid", 11, "name", "讲义", "coursewareTypeAll", "4-",
                "coursewareFileUrl", "http://localhost:" + fileHost.getAddress().getPort() + "/docs/讲义.pdf",
                "coursewareFilePicture", "http://localhost/p1.png,http://localhost/p2.png", "isDownload", 1));
    }

    @After
    public void stopFileHost() {
        fileHost.stop(0);
    }

    /** As waitFor, with the main looper's clock going on: FileDownloader posts its callbacks there every 500 ms. */
    private static void downloading(String what, BooleanSupplier condition) {
        // Each poll first advances the main looper by 100 ms, so the downloader's posted callbacks
        // can run before the condition is read again.
        waitFor(what, () -> {
            idleFor(100);
            return condition.getAsBoolean();
        });
    }

    private static CourseGroupFileActivity openDocument(int coursewareId) {
        CourseGroupFileActivity activity = start(CourseGroupFileActivity.class, new Intent(app(), CourseGroupFileActivity.class)
                .putExtra("courseId", 11).putExtra("id", coursewareId).putExtra("wareType", "4-").putExtra("speakId", 3).putExtra("type", "0"));
        waitFor("the document and its course", () -> activity.liveDetails != null);
        return activity;
    }

    @Test
    public void pagesWithWatermarkDownloadStoredEncryptedAndRecorded() throws Exception {
        // the host's part: FileDownloader's service, bound in this process, and the free space of the storage
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        // Robolectric hands this binder to bindService calls for that component name, which is how
        // the downloader reaches the service built above.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        // Registers 100,000 blocks, all free and available, for the download directory, so StatFs
        // reads of that path report room for the file.
        ShadowStatFs.registerStats(ALYConstants.DOWNLOAD_DIR, 100_000, 100_000, 100_000);

        CourseGroupFileActivity activity = openDocument(31);
        assertEquals("讲义", text(activity, R.id.alivc_title_title));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        assertTrue(activity.findViewById(R.id.image).getBackground() != null);
        assertTrue(visible(activity, R.id.cp_progress));

        click(activity, R.id.cp_progress);
        // The file lands under the download directory in a folder named after the course and keeps
        // the name from its address; the encrypted copy takes an "encrypt" prefix.
        File original = new File(ALYConstants.DOWNLOAD_DIR, "Java 入门/讲义.pdf");
        File encrypted = new File(ALYConstants.DOWNLOAD_DIR, "Java 入门/encrypt讲义.pdf");
        // The expected size is 47 plus the original's length rounded up to the next multiple of
        // 16, with a whole extra block when it is already a multiple. With 23 bytes, as UTF-8
        // encodes the text, this is 47 + (23 / 16 + 1) * 16 = 47 + 32 = 79. Waiting on the exact
        // length keeps the check from reading a half-written copy.
        downloading("the download", () -> original.exists() && encrypted.length() == 47 + (ORIGINAL.length / 16 + 1) * 16);
        File decrypted = new File(original.getParent(), "check.pdf");
        FileEncryptor.decryptFile(encrypted.getPath(), decrypted.getPath());
        assertEquals(new String(ORIGINAL), new String(Files.readAllBytes(decrypted.toPath())));
        // One LitePal record for the download, holding the course name and the label with its
        // comma shown as " | ".
        List<FileBean> records = LitePal.findAll(FileBean.class);
        assertEquals(1, records.size());
        assertEquals("Java 入门", records.get(0).courseName);
        assertEquals("编程 | 入门", records.get(0).getLableName());
        waitFor("the view and the download counted", () -> store.count("coursewareFileCounts") == 2);
        // fileInfos is keyed by saveDir; the completed status comes through the downloader's
        // callbacks, hence downloading rather than waitFor.
        downloading("the finished state", () -> activity.fileInfos.get(activity.saveDir).getStatus() == FileDownloadStatus.completed);
        click(activity, R.id.cp_progress);
        waitFor("its toast", () -> "文件已经下载完成".equals(toast()));

        click(activity, R.id.tv_pinglun);
        // userId is 9, the user behind lecturer 3, not the student 7.
        Intent comments = started(activity, StudentFileCommentActivity.class);
        assertEquals(31, comments.getIntExtra("coursewareId", 0));
        assertEquals(9, comments.getIntExtra("userId", 0));
        activity.onBackPressed();
        waitFor("the study record", () -> store.count("coursewareStudies") == 1);
        JsonObject study = store.list("coursewareStudies").get(0);
        assertEquals("4-", study.get("coursewareType").getAsString());
        assertEquals(31, study.get("coursewareId").getAsInt());
    }

    /** Chapter comments as the notices open them, by route. */
    @Test
    public void chapterCommentsListPostAnonymouslyAndReloadAfterAFollow() {
        // Twenty-five comments, so two pages of ten leave five unread.
        for (int i = 1; i <= 25; i++) {
            store.add("chapterDiscusses", Map.of("coursewareId", 31, "coursewareType", "4-", "userId", 9, "discuss", "评论" + i, "cryptonym", 0));
        }
        ARouter.getInstance().build("/courses/student/activity/file/StudentFileCommentActivity").withInt("coursewareId", 31)
                .withString("coursewareType", "4-").withInt("courseid", 11).withInt("userId", 9).withInt("speakId", 3).navigation();
        Intent route = nextStarted();
        StudentFileCommentActivity activity = start(StudentFileCommentActivity.class, route);
        RecyclerView list = activity.findViewById(R.id.rv_comment);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // The top row holds the last comment seeded, so the list runs newest first.
        assertEquals("评论25", textOf(row(list, 0), R.id.tv_comment));

        click(activity, R.id.iv_niming);
        assertEquals("匿名发布", toast());
        type(activity, R.id.bar_edit_text, "讲义清楚");
        click(activity, R.id.bar_btn_send);
        waitFor("the comment", () -> "评论成功".equals(toast()));
        // Index 25 is the first entry after the 25 seeded, the one just posted, with cryptonym 1
        // from the toggle and speakerId 3 from the speakId extra.
        JsonObject posted = store.list("chapterDiscusses").get(25);
        assertEquals("讲义清楚", posted.get("discuss").getAsString());
        assertEquals(1, posted.get("cryptonym").getAsInt());
        assertEquals(3, posted.get("speakerId").getAsInt());
        waitFor("the list from its first page, the credit and the lecturer's notice", () -> "讲义清楚".equals(textOf(row(list, 0), R.id.tv_comment))
                && store.count("credits") == 1 && store.count("messages") == 1);

        // two pages seen, then a follow reloads both of them from the first
        ((com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) activity.findViewById(R.id.refreshLayout)).startLoadMore();
        // With 26 comments, two pages give 20 rows; the later check for 20 again, with the new
        // comment on top, shows the follow reloaded both pages and not just the first.
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 20);
        row(list, 1).findViewById(R.id.iv_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("关注", ((TextView) menu.findViewById(R.id.tv_airsetting_pop_change)).getText().toString());
        menu.findViewById(R.id.tv_airsetting_pop_change).performClick();
        waitFor("the follow", () -> "关注成功".equals(toast()));
        assertEquals(1, store.count("follows"));
        waitFor("both pages again", () -> list.getAdapter().getItemCount() == 20 && "讲义清楚".equals(textOf(row(list, 0), R.id.tv_comment)));
    }

    private static File write(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    @Test
    public void downloadedFilesAreListedAndDeletedInEditMode() throws Exception {
        File dir = new File(ALYConstants.DOWNLOAD_DIR, "Java 入门");
        File notes = write(dir, "讲义.pdf");
        File slides = write(dir, "课件.ppt");
        // Three files exist but two rows appear: the .temp file is not listed.
        write(dir, "草稿.doc.temp"); // a part no download is writing to
        FileCatchActivity activity = start(FileCatchActivity.class, new Intent(app(), FileCatchActivity.class)
                .putExtra("name", "Java 入门").putExtra("courseId", 11).putExtra("id", "1"));
        assertEquals("Java 入门", text(activity, R.id.base_title_text));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("讲义.pdf", textOf(row(list, 0), R.id.tv_header));

        click(activity, R.id.base_title_right_text);
        assertEquals("取消", text(activity, R.id.base_title_right_text));
        row(list, 0).performClick();
        assertEquals("1", text(activity, R.id.delete_count));
        click(activity, R.id.delete_button);
        assertFalse(notes.exists());
        assertTrue(slides.exists());
        assertEquals(1, list.getAdapter().getItemCount());

        click(activity, R.id.select_all_button);
        assertEquals("取消全选", text(activity, R.id.select_all_button));
        assertEquals("1", text(activity, R.id.delete_count));
        click(activity, R.id.delete_button);
        assertFalse(slides.exists());
        // With the last listed file gone, the list and the edit bar hide and the title returns to
        // its manage text, even though the .temp file remains in the folder.
        assertFalse(visible(activity, R.id.ll_recycler));
        assertFalse(visible(activity, R.id.edit_layout));
        assertEquals("管理", text(activity, R.id.base_title_right_text));
    }
}
