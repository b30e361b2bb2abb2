package com.project.jifu;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

import app.session.PrefsManager;

/** Helpers of the main-shell tests: a signed-in user, lists laid out on demand, hosted fragments. */
public abstract class JifuTest extends AppTest {

    /** Stores a user and signs in as it; answers its id. */
    protected int signIn(String nickname) {
        int id = addUser(nickname);
        PrefsManager.setUserId(String.valueOf(id));
        PrefsManager.setRootCompanyId("3");
        return id;
    }

    protected int addUser(String nickname) {
        Map<String, Object> user = new HashMap<>();
        user.put("nickname", nickname);
        user.put("rootcompanyid", 3);
        return store.add("users", user);
    }

    /** Lays the list out so its rows exist; answers the number of items. */
    protected static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at this position, laid out. */
    protected static View row(RecyclerView list, int position) {
        rows(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    protected static void clickRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idleFor(0);
    }

    /** Shows the fragment in a plain FragmentActivity, as a tab of the main screen would. */
    protected static <F extends Fragment> F host(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleFor(0);
        return fragment;
    }

    protected static <V extends View> V find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** A plain screen that hosts one fragment. */
    public static class Host extends FragmentActivity {
    }
}
