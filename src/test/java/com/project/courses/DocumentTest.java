package com.project.courses;

import static com.project.courses.CourseDetailsTest.row;
import static com.project.courses.CourseDetailsTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.project.base.constants.ALYConstants;
import com.project.courses.activitys.FileCatchActivity;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Document courseware: its pages, the download of the original, and the downloaded files of a course. */
public class DocumentTest extends AppTest {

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
        assertFalse(visible(activity, R.id.ll_recycler));
        assertFalse(visible(activity, R.id.edit_layout));
        assertEquals("管理", text(activity, R.id.base_title_right_text));
    }
}
