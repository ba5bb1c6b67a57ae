/*
 * Walks through the trial profile screen reached from ActiveCodeActivity's try link and checks
 * that the missing fields are asked for in order: school, grade, nickname, then sex. The school
 * comes back as a faked activity result, the grade comes from a picker dialog that loads after a
 * server call, and the last tap shows a different dialog. A third test seeds saved interests,
 * makes the label route always refuse while counting its calls, confirms the interest dialog and
 * checks that the saved labels are unchanged.
 */
package com.smart.reading.app.ui.activity.userinfo;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogGradeValuePicker;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.ui.activity.ActiveCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/** A trial without a code: the pupil's school, grade (from the server), nickname and sex, each one asked for. */
@RunWith(RobolectricTestRunner.class)
public class AddStudentInfoActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        // Every test runs as the logged-in pupil, so the screen's requests carry that pupil's
        // session.
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theProfileIsFilledInFieldByField() {
        ActiveCodeActivity codes = Robolectric.buildActivity(ActiveCodeActivity.class).setup().get();
        tap(codes, R.id.tryTxtId);
        // The profile screen is built from the exact intent the try link started, so it gets the
        // extras of the trial path.
        Intent trial = shadowOf(codes).getNextStartedActivity();
        AddStudentInfoActivity screen = Robolectric.buildActivity(AddStudentInfoActivity.class, trial).setup().get();
        // Tapping next with every field empty shows the first missing field, the school.
        tap(screen, R.id.nextBtnId);
        assertTrue(ShadowToast.showedToast("请选择学校"));

        tap(screen, R.id.schoolEditId);
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SchoolSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The picked school is built from JSON into a TreeListVo and put under SELECT_SCHOOL_VO,
        // the key the screen reads from the result.
        Intent picked = new Intent().putExtra(AddStudentInfoActivity.SELECT_SCHOOL_VO,
                new Gson().fromJson("{\"id\":1,\"name\":\"阳光小学\"}", TreeListVo.class));
        // receiveResult delivers the result to the screen as if the school picker had returned it.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals("阳光小学", ((EditText) screen.findViewById(R.id.schoolEditId)).getText().toString());
        tap(screen, R.id.nextBtnId);
        assertTrue(ShadowToast.showedToast("请选择年级"));

        tap(screen, R.id.gradeEditId);
        // The grade picker appears only after its request is answered, so the test polls for the
        // dialog's type.
        until(() -> ShadowDialog.getLatestDialog() instanceof DialogGradeValuePicker);
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtnId).performClick();
        // Confirming without moving the picker fills the grade field with 3年级 from the server's
        // grade list.
        assertEquals("3年级", ((EditText) screen.findViewById(R.id.gradeEditId)).getText().toString());
        tap(screen, R.id.nextBtnId);
        assertTrue(ShadowToast.showedToast("请填写昵称"));
        type(screen, R.id.nickNameEditId, "小明");
        tap(screen, R.id.nextBtnId);
        assertTrue(ShadowToast.showedToast("请选择性别"));

        ((RadioButton) screen.findViewById(R.id.rb_girl)).setChecked(true);
        tap(screen, R.id.nextBtnId);
        Dialog sending = ShadowDialog.getLatestDialog();
        // The latest dialog is no longer the grade picker, so it is the one the final next tap
        // opened once every field was filled.
        assertTrue(sending.isShowing() && !(sending instanceof DialogGradeValuePicker));
    }

    @Test
    public void theGradeAsksForTheSchoolFirst() {
        ActiveCodeActivity codes = Robolectric.buildActivity(ActiveCodeActivity.class).setup().get();
        tap(codes, R.id.tryTxtId);
        Intent trial = shadowOf(codes).getNextStartedActivity();
        AddStudentInfoActivity screen = Robolectric.buildActivity(AddStudentInfoActivity.class, trial).setup().get();
        // Tapping grade before a school is chosen is refused with the school toast and opens no
        // picker.
        tap(screen, R.id.gradeEditId);
        assertTrue(ShadowToast.showedToast("请选择学校"));
    }

    @Test
    public void confirmingTheInterestsAfterAFailedLabelLoadKeepsTheSavedOnes() {
        Map<String, Object> mine = new LinkedHashMap<>();
        // The saved interests row links student 1 to label 1, the value that must still be there
        // at the end.
        mine.put("studentId", 1L);
        mine.put("labelIds", Arrays.asList(1L));
        server.store.table("interests").add(mine);
        AtomicInteger asked = new AtomicInteger();
        // Every label request is counted and then refused, so the dialog's label load always
        // fails.
        server.route("/app/bk/bookLable", call -> {
            asked.incrementAndGet();
            throw new StubServer.Refused(StubServer.REFUSED, "加载失败");
        });
        // Built without an intent, and the interest dialog is opened directly rather than through
        // the profile steps.
        AddStudentInfoActivity screen = Robolectric.buildActivity(AddStudentInfoActivity.class).setup().get();
        screen.showInterestSelectDialog();
        // Waiting for the first failed load puts the dialog in its failed state before it is
        // confirmed.
        until(() -> asked.get() == 1);

        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // the labels are asked for again, or (wrongly) the saved ones are replaced
        until(() -> asked.get() == 2 || !Arrays.asList(1L).equals(labels()));
        // After either way out of the wait, the saved label list must still be exactly [1].
        assertEquals(Arrays.asList(1L), labels());
    }

    /**
     * Reads labelIds from student 1's interests row at the moment it is called, so each poll sees
     * the latest store.
     */
    private Object labels() {
        return server.store.find("interests", "studentId", 1L).get("labelIds");
    }
}
