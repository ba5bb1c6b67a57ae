package com.dorreza.primarylibrary.commentlibrary.ui.newstarhome;

import static com.smart.reading.app.StartScreens.until;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.smart.reading.app.StartScreens;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** What the star-home tests share: a pupil logged in with the account the app loaded, task records. */
public final class StarHome {

    private StarHome() {
    }

    /** Starts the server stand-in, logs the seed pupil in and loads the account as the app does after login. */
    public static StubServer loggedIn(String account) throws Exception {
        StubServer server = StartScreens.startServer();
        StartScreens.logIn(server, account);
        UserInfoManager.getInstance().loadParentUserInfo(null);
        until(() -> UserInfoManager.getInstance().getDefaultStudent() != null);
        return server;
    }

    /** The id of the pupil's record of a theme task, as the task lists hand it out. */
    public static long taskRecord(StubServer server, long pupilId, long themeTaskId) {
        for (Map<String, Object> record : server.store.where("taskRecords", "themeTaskId", themeTaskId)) {
            if (String.valueOf(record.get("studentId")).equals(String.valueOf(pupilId))) {
                return ((Number) record.get("id")).longValue();
            }
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("studentId", pupilId);
        record.put("themeTaskId", themeTaskId);
        record.put("completionStatus", 1);
        return ((Number) server.store.insert("taskRecords", record).get("id")).longValue();
    }

    /** Lays a list out as on a phone screen and returns its row at this position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts a list's rows show in this view, in order. */
    public static java.util.List<String> texts(RecyclerView list, int id) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((android.widget.TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Taps a list's row at this position and returns it. */
    public static View tapItem(RecyclerView list, int position) {
        View row = row(list, position);
        row.performClick();
        return row;
    }

    /** The screen's own view with this id, not one of the same id in its lists' rows. */
    public static <T extends View> T own(Activity screen, int id) {
        return own(screen.getWindow().getDecorView(), id);
    }

    /** The page's own view with this id, not one of the same id in its lists' rows. */
    public static <T extends View> T own(View page, int id) {
        return find(page, id);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, int id) {
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView) && !(view instanceof AbsListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays a list or grid out as on a phone screen and returns its row at this position. */
    public static View row(AbsListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The view with this id on the part of the screen that is shown (hidden pages skipped). */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
