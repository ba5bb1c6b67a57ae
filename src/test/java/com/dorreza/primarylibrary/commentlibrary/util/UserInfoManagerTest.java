/*
 * Checks that LoginManager reads a saved token back from preferences and how UserInfoManager keeps
 * the pupils. No default pupil exists before any save. After two pupils are saved the default is
 * the one marked DEFULT, choosing another pupil moves the mark in the stored list, and a reload
 * from the server restores the server's mark. Clearing the app's preferences leaves no default and
 * an empty list.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class UserInfoManagerTest {

    /**
     * Fills only the id and the numeric default mark taken from the enum; the manager's tests need
     * nothing else.
     */
    private static StudentVo student(long id, DefaultMarkEnum mark) {
        StudentVo vo = new StudentVo();
        vo.id = id;
        vo.defaultMark = mark.getNo();
        return vo;
    }

    @Test
    public void tokenAndChildrenAreKeptUntilLogoutAndTheDefaultChildCanChange() {
        LoginManager.getInstance().saveToken("t-1");
        // the token is read back from the preferences, not only from memory
        LoginManager.getInstance().setToken("");
        assertEquals("t-1", LoginManager.getInstance().getToken());

        UserInfoManager users = UserInfoManager.getInstance();
        // Nothing has been saved yet, so there is no default pupil.
        assertFalse(users.isHasDefaultStudentWithTips());
        users.saveStudentVos(Arrays.asList(student(1, DefaultMarkEnum.NOT_DEFULT), student(2, DefaultMarkEnum.DEFULT)));
        // The default id comes from the entry marked DEFULT, pupil 2, and is returned as a Long.
        assertEquals(Long.valueOf(2), users.getDefaultID());

        // Entry 0 is pupil 1; making it the default rewrites both marks in the stored list and
        // keeps the list order.
        users.setDefaultStudentVos(users.getStudentVos().get(0));
        assertEquals(Long.valueOf(1), users.getDefaultID());
        List<StudentVo> kept = users.getStudentVos();
        assertEquals(DefaultMarkEnum.DEFULT.getNo(), kept.get(0).defaultMark);
        assertEquals(DefaultMarkEnum.NOT_DEFULT.getNo(), kept.get(1).defaultMark);
        // a reload from the server keeps the server's default mark
        users.saveStudentVos(Arrays.asList(student(1, DefaultMarkEnum.NOT_DEFULT), student(2, DefaultMarkEnum.DEFULT)));
        assertEquals(Long.valueOf(2), users.getDefaultID());

        // logout wipes the store
        SharePrefUtil.clear(FFApplication.instance);
        // The manager reads from the preferences, so clearing them leaves no default pupil and no
        // pupils.
        assertNull(users.getDefaultStudent());
        assertTrue(users.getStudentVos().isEmpty());
    }
}
