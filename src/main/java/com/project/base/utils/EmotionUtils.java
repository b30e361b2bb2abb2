/*
 * Maps bracketed emotion names to drawable resources in a fixed table that is filled once when the
 * class loads.
 */
package com.project.base.utils;

import com.project.base.R;

import java.util.LinkedHashMap;

/**
 * 表情：名称与图片的对应关系
 */
public class EmotionUtils {
    //经典表情
    public static final int EMOTION_CLASSIC_TYPE = 1;
    /**
     * LinkedHashMap keeps the insertion order above, so iteration yields the emotions in that
     * order.
     */
    public static final LinkedHashMap<String, Integer> EMOTION_CLASSIC_MAP = new LinkedHashMap<>();

    static {
        EMOTION_CLASSIC_MAP.put("[微笑]", R.drawable.emotion_weixiao);
        EMOTION_CLASSIC_MAP.put("[大笑]", R.drawable.emotion_daxiao);
        EMOTION_CLASSIC_MAP.put("[难过]", R.drawable.emotion_nanguo);
        EMOTION_CLASSIC_MAP.put("[生气]", R.drawable.emotion_shengqi);
        EMOTION_CLASSIC_MAP.put("[点赞]", R.drawable.emotion_dianzan);
        EMOTION_CLASSIC_MAP.put("[爱心]", R.drawable.emotion_aixin);
    }

    /**
     * 表情名称对应的图片，没有时返回 -1
     */
    public static int getEmotionResId(int emotionType, String name) {
        // Lookup is by exact key with the brackets included: "[微笑]" is found, while "微笑" gives -1.
        Integer resId = EMOTION_CLASSIC_MAP.get(name);
        return resId == null ? -1 : resId;
    }
}
