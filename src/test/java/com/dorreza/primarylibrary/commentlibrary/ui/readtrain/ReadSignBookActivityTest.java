/*
 * Drives the hand-signing screen and its two fragments, one for the day record and one for the
 * stage record, against a server started by each test. Each test logs in and saves activity record
 * 1 and a current-book JSON, which the fragments read to fill their headers. The tests cover five
 * cases. A short stage note is refused. A day sign is stored and leads to the result screen, where
 * claiming the reward adds a score record. A day sign with the server stopped leaves no dialog
 * showing. A day sign retried after one refusal carries its picture once. A two-day stage is
 * signed through taps, the date dialog and the page ruler. The helpers find a fragment, or its
 * view, by class in the support fragment manager.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readtrain;

import static com.dorreza.primarylibrary.commentlibrary.ui.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.Dialog.ReadHisDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.ReadDayRecordFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.fragment.ReadStageRecordFragment;
import com.dorreza.primarylibrary.commentlibrary.util.SharePreConfigKey;
import com.dorreza.primarylibrary.commentlibrary.widget.calendar.CustomDate;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.smart.reading.app.LessonScreens;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.start.AppStart;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** Signing a read by hand: the day's record with a note is stored and leads to the result, whose reward is drawn; a stage of two days is signed from the screen, its short note refused. */
@RunWith(RobolectricTestRunner.class)
public class ReadSignBookActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aDaysReadIsSignedWithItsNote() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);
        // Book id 1, its name and currentPageNo 30; the stage end page checked later is counted
        // from that 30.
        SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "{\"id\":1,\"name\":\"小王子\",\"currentPageNo\":30}");
        ReadSignBookActivity sign = Robolectric.setupActivity(ReadSignBookActivity.class);
        // Both fragments are in the fragment manager from the start, so the stage page's views can
        // be reached without switching tabs.
        View day = page(sign, ReadDayRecordFragment.class);
        until(() -> "小王子".equals(((TextView) day.findViewById(R.id.bookNameTxtId)).getText().toString()));

        View stage = page(sign, ReadStageRecordFragment.class);
        ((EditText) stage.findViewById(R.id.editView)).setText("读完了。");
        // The four-character note is under the 50-character minimum in the toast, so the stage
        // sign is refused.
        stage.findViewById(R.id.okBtnId).performClick();
        assertEquals("心得不能少于50个字！", ShadowToast.getTextOfLatestToast());

        ((EditText) day.findViewById(R.id.editView)).setText("小王子遇见了狐狸。");
        // The nine-character day note is accepted, so the 50-character minimum is not applied to
        // the day page.
        day.findViewById(R.id.okBtnId).performClick();
        // peekNextStartedActivity waits without consuming the intent, and getNextStartedActivity
        // then takes it.
        until(() -> shadowOf(sign).peekNextStartedActivity() != null);
        Intent result = shadowOf(sign).getNextStartedActivity();
        assertEquals(ReadTrainResultActivity.class.getName(), result.getComponent().getClassName());
        List<Map<String, Object>> signs = server.store.where("signRecords", "studentId", 1L);
        // The newest sign record of this pupil holds the note.
        assertEquals("小王子遇见了狐狸。", signs.get(signs.size() - 1).get("content"));

        // Today's 20 minutes were read already: the result offers the day's reading reward.
        ReadTrainResultActivity done = Robolectric.buildActivity(ReadTrainResultActivity.class, result).setup().get();
        TextView reward = done.findViewById(R.id.firstBtnId);
        assertEquals("领取奖励", reward.getText().toString());
        // Counting first makes the check relative to the score records already in the store.
        int points = server.store.where("scoreRecords", "studentId", 1L).size();
        reward.performClick();
        // Claiming the reward finishes the result screen, and exactly one score record is added.
        until(done::isFinishing);
        assertEquals(points + 1, server.store.where("scoreRecords", "studentId", 1L).size());
    }

    @Test
    public void aFailedDaySignLeavesNoDialogOpen() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);
        SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "{\"id\":1,\"name\":\"小王子\",\"currentPageNo\":30}");
        ReadSignBookActivity sign = Robolectric.setupActivity(ReadSignBookActivity.class);
        View day = page(sign, ReadDayRecordFragment.class);
        until(() -> "小王子".equals(((TextView) day.findViewById(R.id.bookNameTxtId)).getText().toString()));

        // With the server stopped, the sign request fails.
        server.stop();
        ((EditText) day.findViewById(R.id.editView)).setText("小王子遇见了狐狸。");
        day.findViewById(R.id.okBtnId).performClick();
        // After the failure toast, every dialog shown during the attempt must be closed again.
        until(() -> "签到失败,请检查网络！".equals(ShadowToast.getTextOfLatestToast()));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }

    @Test
    public void aDaySignTriedAgainSendsItsPictureOnce() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);
        SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "{\"id\":1,\"name\":\"小王子\",\"currentPageNo\":30}");
        ReadSignBookActivity sign = Robolectric.setupActivity(ReadSignBookActivity.class);
        View day = page(sign, ReadDayRecordFragment.class);
        until(() -> "小王子".equals(((TextView) day.findViewById(R.id.bookNameTxtId)).getText().toString()));
        // A three-byte file in the cache directory is enough to serve as the picked picture.
        File picture = new File(sign.getCacheDir(), "fox.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Intent picked = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath())));
        // Simulates the picker returning: request code 2, RESULT_OK and the path under
        // select_result, delivered straight to the fragment.
        fragment(sign, ReadDayRecordFragment.class).onActivityResult(2, Activity.RESULT_OK, picked);

        // the first try is refused (the book is not on the pupil's plan for a moment), the second goes through
        Map<String, Object> book = server.store.find("activityBooks", "id", 1L);
        // Moving book 1 to student 99 makes the server refuse the first sign.
        book.put("studentId", 99L);
        day.findViewById(R.id.okBtnId).performClick();
        // No dialog showing marks the end of the refused attempt.
        until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Book 1 is moved back to the pupil, so the second attempt goes through.
        book.put("studentId", 1L);
        day.findViewById(R.id.okBtnId).performClick();
        until(() -> shadowOf(sign).peekNextStartedActivity() != null);
        List<Map<String, Object>> signs = server.store.where("signRecords", "studentId", 1L);
        // Splitting on "url" gives one more piece than there are matches, so length - 1 counts the
        // url keys in mediaVos; the count must be 1 after two tries.
        assertEquals(1, ((String) signs.get(signs.size() - 1).get("mediaVos")).split("\"url\"").length - 1);
    }

    @Test
    public void aStageOfTwoDaysIsSigned() throws Exception {
        server = StartScreens.startServer();
        LessonScreens.logIn(server, "20240001");
        SharePrefUtil.saveLong(FFApplication.instance, SharePreConfigKey.KEY_ACTIVITY_RECORD_ID, 1L);
        SharePrefUtil.saveString(FFApplication.instance, SharePreConfigKey.KEY_CUR_BOOK_INFO, "{\"id\":1,\"name\":\"小王子\",\"currentPageNo\":30}");
        // as a user: taps on the screen reach only what has room there
        AppStart.Screen screen = new AppStart.Screen(new PrintStream(OutputStream.nullOutputStream()));
        screen.launch(ReadSignBookActivity.class);
        ReadSignBookActivity sign = (ReadSignBookActivity) screen.current();
        View stage = page(sign, ReadStageRecordFragment.class);
        until(() -> "小王子".equals(((TextView) stage.findViewById(R.id.bookNameTxtId)).getText().toString()));
        // The stage tab is chosen by tapping its visible label.
        screen.act("tap \"阶段记录\"");

        Calendar day = Calendar.getInstance();
        // Calendar.MONTH counts from 0 while CustomDate takes 1 to 12; March gives 2, which is
        // passed as 3.
        CustomDate today = new CustomDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        // Going back one day through Calendar also crosses month and year boundaries.
        day.add(Calendar.DAY_OF_MONTH, -1);
        CustomDate yesterday = new CustomDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        TextView from = stage.findViewById(R.id.tv_birthday_value), to = stage.findViewById(R.id.tv_end_date);
        // Opens the date dialog for the start date.
        screen.act("tap tv_birthday_value 1");
        ReadHisDialog calendar = (ReadHisDialog) ShadowDialog.getLatestDialog();
        // clickDate is repeated on each poll until the start field shows a date.
        until(() -> {
            calendar.clickDate(yesterday, 0, 0, 0, null);
            return from.getText().length() > 0;
        });
        // The dialog kept from the start-date tap is used again for the end date after tv_end_date
        // is tapped.
        screen.act("tap tv_end_date");
        until(() -> {
            calendar.clickDate(today, 0, 0, 0, null);
            return to.getText().length() > 0;
        });
        // the end page: the ruler runs to the book's 96 pages and is dragged ten pages on
        screen.act("tap curReadPageTxtId 1");
        // The finger goes down at x 200 and comes up at x 100, 50 ms later; with the cached page
        // 30 this drag should end at page 40.
        View ruler = ShadowDialog.getLatestDialog().findViewById(R.id.db_ruler);
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 100, 10, 0));
        screen.act("tap btn_sure");
        screen.act("type editView 这两天读了小王子的旅行：他去了好几个星球，见到了国王、爱虚荣的人、酒鬼、商人、点灯人和地理学家，最后来到了地球。");
        // Minutes summed before the sign, so the check below counts only what the stage adds.
        long before = minutes();
        screen.act("tap okBtnId 1");

        assertTrue(sign.isFinishing());
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> signs = server.store.where("signRecords", "studentId", 1L);
        // batchType 1 marks the sign as a stage.
        assertEquals(1L, ((Number) signs.get(signs.size() - 1).get("batchType")).longValue());
        // End page 40 is the cached page 30 plus the ten pages dragged.
        assertEquals(40L, ((Number) signs.get(signs.size() - 1).get("signEndPage")).longValue());
        // Two days at 30 minutes each add 60 minutes.
        assertEquals(before + 2 * 30, minutes());
    }

    /** The pupil's minutes over all day records (30 a day for a stage unless another is picked). */
    private long minutes() {
        // Values are read as Number because the store can hold either Integer or Long.
        return server.store.where("dailyRecords", "studentId", 1L).stream().mapToLong(r -> ((Number) r.get("thisDuration")).longValue()).sum();
    }

    private static View page(ReadSignBookActivity sign, Class<? extends Fragment> kind) {
        // getView returns null while the fragment has no view.
        return fragment(sign, kind).getView();
    }

    private static Fragment fragment(ReadSignBookActivity sign, Class<? extends Fragment> kind) {
        // The first fragment of the requested class wins; if none is found, an AssertionError
        // names the class so the test fails clearly.
        for (Fragment f : sign.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }
}
