/*
 * Adds a child from the "me" tab's add screen while parent 20240001 is logged in. A wrong password
 * for roster entry 20240004 is refused, and no screen starts. The right one leads through the
 * details screen. Confirming it must attach the roster pupil to the parent and remove the roster
 * row.
 */
package com.smart.reading.app.ui.activity;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.ui.activity.userinfo.TainStudentInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** Adding a child from the "me" tab: a roster pupil's account and password make it a child of the account. */
@RunWith(RobolectricTestRunner.class)
public class LoginEndActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StartScreens.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRosterPupilsLoginAddsItAsAChild() {
        // The parent's record is kept so its id can be compared with the new child's parentId.
        Map<String, Object> parent = StartScreens.logIn(server, "20240001");
        GuideActivity.setGuided(RuntimeEnvironment.getApplication());
        // As the "me" tab's add button opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginEndActivity.class);
        intent.putExtra("isgocome", 6);
        LoginEndActivity screen = Robolectric.buildActivity(LoginEndActivity.class, intent).setup().get();
        type(screen, R.id.et_username, "20240004");
        type(screen, R.id.et_pwd, "reading9");
        tap(screen, R.id.btn_login);
        // The wrong password is refused by the server and starts nothing. The same screen is then
        // reused for the right one.
        until(() -> ShadowToast.showedToast("账号或密码错误"));
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.et_pwd, "reading4");
        tap(screen, R.id.btn_login);
        // The right password starts the details screen. Building it from that intent and pressing
        // next sends the add, which finishes the screen once the server answers.
        until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(TainStudentInfoActivity.class.getName(), details.getComponent().getClassName());
        TainStudentInfoActivity info = Robolectric.buildActivity(TainStudentInfoActivity.class, details).setup().get();
        tap(info, R.id.nextBtnId);
        until(info::isFinishing);

        // The new pupil named as in the roster must carry the parent's id, and roster row 1 must
        // be gone, so the roster entry became the child.
        assertEquals(parent.get("id"), server.store.find("pupils", "name", "陈小军").get("parentId"));
        assertNull(server.store.find("rosters", "id", 1));
    }
}
