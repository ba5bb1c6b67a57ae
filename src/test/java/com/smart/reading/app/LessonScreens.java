package com.smart.reading.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DataLoadStateView;

import java.util.Map;

import stubserver.StubServer;

/** What the lesson, task and project screens' tests add to StartScreens: the pupil chosen, texts shown. */
public final class LessonScreens {

    private LessonScreens() {
    }

    /** Logs the seed pupil in and makes it the default child, as the account page leaves it. */
    public static Map<String, Object> logIn(StubServer server, String account) {
        Map<String, Object> pupil = StartScreens.logIn(server, account);
        StudentVo student = new StudentVo();
        student.id = ((Number) pupil.get("id")).longValue();
        student.name = (String) pupil.get("name");
        UserInfoManager.getInstance().setDefaultStudentVos(student);
        return pupil;
    }

    /** Whether a view under root shows exactly this text (lists are laid out as on a phone first). */
    public static boolean shows(View root, String text) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, Math.max(root.getMeasuredHeight(), 1920));
        return find(root, text) != null;
    }

    /** Whether the screen is done loading: no load tip (DataLoadStateView) is shown over it. */
    public static boolean loaded(View view) {
        if (view instanceof DataLoadStateView) {
            return view.getVisibility() != View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!loaded(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Taps what shows the text: the nearest view at or above it that listens for taps. */
    public static void tapText(View root, String text) {
        View view = shows(root, text) ? find(root, text) : null;
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap shows " + text);
        }
        view.performClick();
    }

    /** Taps the row of a list that shows the text, as a finger on it does. */
    public static void tapItem(AbsListView list, String text) {
        shows(list.getRootView(), text);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
