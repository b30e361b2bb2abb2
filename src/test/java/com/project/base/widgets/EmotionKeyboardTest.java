/*
 * Builds a minimal comment screen in code and checks the emotion keyboard end to end. The screen
 * puts the classic emotion fragment into a hidden panel and points the shared grid click handler
 * at its edit text. It then builds an EmotionKeyboard over the content, edit text, button and
 * panel. The test opens the panel with the button, inserts and deletes an emotion through the
 * grid, and closes the panel with a back press.
 */
package com.project.base.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.project.base.utils.ClearEditText;
import com.project.base.utils.EmotionUtils;
import com.project.base.utils.GlobalOnItemClickManagerUtils;
import com.project.base.widgets.emotionkeyboardview.EmotionKeyboard;
import com.project.base.widgets.emotionkeyboardview.fragment.EmotiomComplateFragment;
import com.project.base.widgets.emotionkeyboardview.fragment.FragmentFactory;
import com.project.jifu.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The emotion keyboard as the comment screens wire it: button, panel, edit text. */
public class EmotionKeyboardTest extends AppTest {

    /** A comment bar like the detail screens': content, edit text, emotion button, panel. */
    public static class CommentScreen extends FragmentActivity {
        /**
         * Fields are package-visible so the test can reach the views and the keyboard after setup.
         */
        ClearEditText edit;
        View button;
        FrameLayout panel;
        EmotionKeyboard keyboard;

        @Override
        protected void onCreate(Bundle state) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat);
            super.onCreate(state);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            View content = new View(this);
            // Height 0 with weight 1 lets the content take whatever height the edit text, button
            // and panel leave.
            root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
            edit = new ClearEditText(this, null);
            root.addView(edit);
            button = new View(this);
            root.addView(button, 40, 40);
            panel = new FrameLayout(this);
            // The panel needs an id to serve as the fragment container below.
            panel.setId(View.generateViewId());
            // The panel starts hidden, and the button click is what shows it.
            panel.setVisibility(View.GONE);
            root.addView(panel, -1, 400);
            setContentView(root);
            // commitNow attaches the emotion fragment at once, so it exists before the keyboard is
            // built and is the first fragment the test finds.
            getSupportFragmentManager().beginTransaction()
                    .add(panel.getId(), FragmentFactory.getInstance().getFragment(EmotionUtils.EMOTION_CLASSIC_TYPE)).commitNow();
            // Grid clicks write into the edit text the shared handler holds, so it must be set to
            // this one.
            GlobalOnItemClickManagerUtils.getInstance(this).setEditText(edit);
            keyboard = EmotionKeyboard.with(this).setEmotionView(panel).bindToContent(content)
                    .bindToEditText(edit).bindToEmotionButton(button).build();
        }
    }

    @Test
    public void anEmotionTapInsertsItsImageAndDeleteRemovesIt() {
        // setup runs the activity through create, start and resume.
        CommentScreen screen = Robolectric.buildActivity(CommentScreen.class).setup().get();
        screen.button.performClick();
        // The clock is advanced so that posted or delayed visibility changes run before the check.
        idleFor(500);
        assertEquals(View.VISIBLE, screen.panel.getVisibility());

        EmotiomComplateFragment page = (EmotiomComplateFragment) screen.getSupportFragmentManager().getFragments().get(0);
        ViewPager pager = page.emotionPager;
        GridView grid = (GridView) ((EmotiomComplateFragment.GridPagerAdapter) pager.getAdapter()).views.get(0);
        // With the caret after "好", the emotion is inserted at index 1.
        screen.edit.setText("好");
        screen.edit.setSelection(1);
        // Grid position 0 inserts "[微笑]" as text covered by one image span.
        grid.performItemClick(null, 0, 0);
        Spanned text = screen.edit.getText();
        assertEquals("好[微笑]", text.toString());
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));

        // The last grid cell deletes, removing the whole emotion code rather than a single
        // character.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        assertFalse(screen.edit.getText().toString().contains("微笑"));

        // A back press while the panel shows is consumed and hides the panel.
        assertTrue(screen.keyboard.interceptBackPress());
        idleFor(500);
        assertEquals(View.GONE, screen.panel.getVisibility());
    }
}
