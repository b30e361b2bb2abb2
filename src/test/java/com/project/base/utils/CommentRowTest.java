/*
 * Binds one comment row through ClassCommentUtils and reads back the author, text, time and avatar
 * behaviour. A single inflated row is rebound several times, so each bind must overwrite what the
 * one before it set. The second test checks that known emotion codes in the text become image
 * spans. It also checks that the avatar click starts the person screen with the bound user id.
 */
package com.project.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.project.base.R;
import com.project.base.activity.LaunchActivity;
import com.project.jifu.AppTest;

import org.junit.Test;

/** Comment rows as ClassCommentUtils binds them for every comment list. */
public class CommentRowTest extends AppTest {

    /**
     * Inflates the news comment layout with no parent, giving a holder whose views the bind calls
     * fill.
     */
    private static BaseViewHolder row(LaunchActivity activity) {
        return new BaseViewHolder(View.inflate(activity, R.layout.item_comment_news, null));
    }

    private static String text(BaseViewHolder row, int id) {
        return ((TextView) row.getView(id)).getText().toString();
    }

    @Test
    public void authorsArePhoneMaskedAnonymousOrDeregistered() {
        LaunchActivity activity = start(LaunchActivity.class);
        BaseViewHolder row = row(activity);
        // A phone-number name keeps its first three and last two digits, so "13812345678" shows as
        // "138******78".
        ClassCommentUtils.bindCommentView(activity, row, "很好的课", 1, 0, "13812345678", "", 0L, "21");
        assertEquals("138******78", text(row, R.id.tv_people_name));
        assertEquals("很好的课", text(row, R.id.tv_comment));
        assertEquals(DataUtils.formatTime(0L), text(row, R.id.tv_time));

        // A non-phone name passes through unchanged. With the second int set to 1 instead, the row
        // shows "匿名发布".
        ClassCommentUtils.bindCommentView(activity, row, "x", 1, 0, "小王", "", 0L, "21");
        assertEquals("小王", text(row, R.id.tv_people_name));
        ClassCommentUtils.bindCommentView(activity, row, "x", 1, 1, "小王", "", 0L, "21");
        assertEquals("匿名发布", text(row, R.id.tv_people_name));
        // bindCommentHolder with its first int 0 shows "已注销" whatever name is passed.
        ClassCommentUtils.bindCommentHolder(activity, row, "x", 0, 0, "小王", "", 0L, "21");
        assertEquals("已注销", text(row, R.id.tv_people_name));
    }

    @Test
    public void emotionsBecomeImagesAndTheAvatarOpensThePerson() {
        probe("/mine/student/activity/StudentPersonActivity");
        LaunchActivity activity = start(LaunchActivity.class);
        BaseViewHolder row = row(activity);
        // Only "[微笑]" is a known code and "[不存在]" stays plain text, so exactly one span exists.
        ClassCommentUtils.bindCommentView(activity, row, "好[微笑]呀[不存在]", 1, 0, "小王", "", 0L, "21");
        Spanned comment = (Spanned) ((TextView) row.getView(R.id.tv_comment)).getText();
        ImageSpan[] spans = comment.getSpans(0, comment.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The span covers "[微笑]" from index 1 to 5, the four characters after "好".
        assertEquals(1, comment.getSpanStart(spans[0]));
        assertEquals(5, comment.getSpanEnd(spans[0]));

        // The avatar click starts an activity whose userId extra is the bound user id "21".
        row.getView(R.id.iv_img).performClick();
        assertEquals("21", nextStarted().getStringExtra("userId"));

        // no person page for an anonymous author
        ClassCommentUtils.bindCommentView(activity, row, "x", 1, 1, "小王", "", 0L, "22");
        row.getView(R.id.iv_img).performClick();
        assertTrue(nextStarted() == null);
    }
}
