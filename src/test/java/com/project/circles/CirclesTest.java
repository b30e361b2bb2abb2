package com.project.circles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.project.base.widgets.refreshrecyclerview.IRecyclerView;
import com.project.jifu.AppTest;
import com.project.jifu.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.session.PrefsManager;

/** Circles screens against the backend stand-in: users, a host for tab fragments, list and picker helpers. */
public abstract class CirclesTest extends AppTest {

    /** A plain screen that hosts a fragment the way a tab of the main screen does. */
    public static class Host extends FragmentActivity {
        @Override
        protected void onCreate(Bundle state) {
            setTheme(R.style.AppTheme);
            super.onCreate(state);
        }
    }

    protected static <T extends Fragment> T host(T fragment) {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleFor(0);
        return fragment;
    }

    /** A user of the company 3; the record's fields after name are key, value pairs. */
    protected int user(String nickname, Object... fields) {
        Map<String, Object> user = new HashMap<>();
        user.put("nickname", nickname);
        user.put("rootcompanyid", 3);
        for (int i = 0; i < fields.length; i += 2) {
            user.put((String) fields[i], fields[i + 1]);
        }
        return store.add("users", user);
    }

    /** A user who is the one using the app. */
    protected int me(String nickname) {
        int id = user(nickname);
        PrefsManager.setUserId(String.valueOf(id));
        PrefsManager.setRootCompanyId("3");
        return id;
    }

    protected int add(String collection, Object... fields) {
        Map<String, Object> record = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            record.put((String) fields[i], fields[i + 1]);
        }
        return store.add(collection, record);
    }

    /** The row at this adapter position, after laying the list out on a tall screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What scrolling to the end of the list asks for. */
    protected static void loadMore(IRecyclerView list) {
        try {
            java.lang.reflect.Field field = IRecyclerView.class.getDeclaredField("loadMoreListener");
            field.setAccessible(true);
            ((IRecyclerView.OnLoadMoreListener) field.get(list)).onLoadMore();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the latest dialog. */
    protected static void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        idleFor(0);
    }

    /** The screen opened the picture picker: it answers with these files as the picked photos. */
    protected static void pick(Activity activity, File... files) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        if (!picker.getComponent().getClassName().equals(PictureSelectorActivity.class.getName())) {
            throw new AssertionError("the picker was not opened");
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia(file.getPath());
            media.setCompressPath(file.getPath());
            picked.add(media);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_media", picked));
    }

    protected static File photo(String name) throws IOException {
        File file = File.createTempFile(name + "-photo", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }
}
