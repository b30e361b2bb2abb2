/*
 * Turns a plain string into a SpannableString in which each bracketed emotion name that has an
 * image is drawn as that image, sized from the TextView's text size.
 */
package com.project.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情名称（如 [微笑]）换成表情图片
 */
public class SpanStringUtils {

    public static SpannableString getEmotionContent(int emotionType, Context context, TextView textView, String source) {
        SpannableString spannable = new SpannableString(source);
        // Icons are 1.3 times the text size, in integer pixels; for example, 40px text gives 40 *
        // 13 / 10 = 52px squares.
        int size = (int) textView.getTextSize() * 13 / 10;
        // Matches "[", then one or more characters that are not brackets, then "]"; in "[[微笑]"
        // only "[微笑]" matches.
        Matcher matcher = Pattern.compile("\\[[^\\[\\]]+\\]").matcher(source);
        while (matcher.find()) {
            int resId = EmotionUtils.getEmotionResId(emotionType, matcher.group());
            // A result of -1 leaves that bracketed text as plain characters.
            if (resId == -1) continue;
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
