/*
 * Opens the child's-details screen with the extras that follow a code check, so each test starts
 * with the screen's confirm dialog showing. Saying the details are wrong goes to the error screen,
 * and its retry button leads back to code entry. Confirming them opens the form, which checks
 * name, then sex, before it sends anything. The server refuses the send, and a forced upload
 * failure must toast and close the upload dialog.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivateVo;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The child's details of a checked code. The stand-in accepts no code, so these tests begin behind
 * the check, with what ActiveCodeActivity hands on: details found wrong lead to the error screen,
 * and sending them is refused by the server as every code is.
 */
@RunWith(RobolectricTestRunner.class)
public class AddKindsInfoActivity2Test {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
        StartScreens.logIn(server, "20240001");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the screen as the code check would hand it on. It carries a StudentActivateVo parsed
     * from JSON, skip type 0, and IS_SHOW_CHECKDIALOG set, which makes the screen show its confirm
     * dialog during setup.
     */
    private static AddKindsInfoActivity2 open() {
        StudentActivateVo vo = new Gson().fromJson("{\"activationCode\":\"ABCD-1234\",\"schoolName\":\"阳光小学\","
                + "\"classesName\":\"三年级一班\",\"name\":\"李小明\",\"relationType\":2}", StudentActivateVo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddKindsInfoActivity2.class);
        intent.putExtra("DATA", vo);
        intent.putExtra(AddKindsInfoActivity2.SKIP_TYPE_KEY, 0);
        intent.putExtra("IS_SHOW_CHECKDIALOG", true);
        return Robolectric.buildActivity(AddKindsInfoActivity2.class, intent).setup().get();
    }

    /**
     * Reads a TextView's current text. It throws ClassCastException if the id names another kind
     * of view.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void wrongDetailsLeadToTheErrorScreenWhichAsksForTheCodeAgain() {
        AddKindsInfoActivity2 screen = open();
        // setup has just shown the confirm dialog, so it is the latest dialog. Its name field must
        // hold the name from the vo.
        Dialog check = ShadowDialog.getLatestDialog();
        assertEquals("李小明", ((TextView) check.findViewById(R.id.studentNameTxtId)).getText().toString());
        // The wrong-details button starts the error screen. Building that activity from the
        // captured intent shows that the code travels with it.
        check.findViewById(R.id.infoErroBtnId).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        ActiveCodeEorrorActivity error = Robolectric.buildActivity(ActiveCodeEorrorActivity.class, next).setup().get();
        assertEquals("ABCD-1234", text(error, R.id.activeCodeTxtId));
        tap(error, R.id.repeatBtnId);
        // Retry must start code entry again and finish the error screen, so that back does not
        // return to it.
        assertEquals(ActiveCodeActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());
        assertTrue(error.isFinishing());
    }

    @Test
    public void anEmptyNameOrNoSexIsRefusedAndTheServerRefusesTheCode() {
        AddKindsInfoActivity2 screen = open();
        // OK dismisses the confirm dialog. The form is then prefilled from the vo, as its
        // class-name field shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtnId).performClick();
        assertEquals("三年级一班", text(screen, R.id.tv_class));
        // A single space must count as no name, so the check trims before testing for empty. The
        // toasts are asserted at once because these checks happen before any request.
        type(screen, R.id.et_name, " ");
        tap(screen, R.id.btn_commit);
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        type(screen, R.id.et_name, "李小明");
        tap(screen, R.id.btn_commit);
        // The sex check runs only after the name passes, so this toast appears only once a real
        // name is typed.
        assertTrue(ShadowToast.showedToast("请选择性别"));

        ((RadioButton) screen.findViewById(R.id.rb_boy)).setChecked(true);
        tap(screen, R.id.btn_commit);
        // With name and sex valid, the request reaches the server, which refuses it as it does
        // every code. No next screen may start.
        until(() -> ShadowToast.showedToast("激活码无效"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aFailedPhotoUploadSaysSoAndClosesItsDialog() throws Exception {
        // Installed before the screen opens, so every photo upload gets the REFUSED status.
        server.route("/app/system/uploadPicture", call -> {
            throw new StubServer.Refused(StubServer.REFUSED, "");
        });
        AddKindsInfoActivity2 screen = open();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtnId).performClick();
        type(screen, R.id.et_name, "李小明");
        ((RadioButton) screen.findViewById(R.id.rb_boy)).setChecked(true);
        // The header tap starts a picker. Its result is then faked with a real temp-file path in
        // select_result, answering the very intent the tap started.
        tap(screen, R.id.iv_header);
        File photo = File.createTempFile("head", ".jpg");
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath())));
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, picked);
        tap(screen, R.id.btn_commit);
        // Right after commit the upload's progress dialog is the latest one. It is kept so the
        // test can check that the failure dismisses it.
        Dialog uploading = ShadowDialog.getLatestDialog();
        until(() -> ShadowToast.showedToast("头像上传失败"));
        assertTrue(!uploading.isShowing());
    }
}
