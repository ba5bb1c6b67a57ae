/*
 * Drives posting to the reading circle with pupil 20240001 logged in to a StubServer. Setup
 * follows the app's path: PostingManager.jumpToPosting from a plain activity with topic 1 starts
 * RCPostChoiceActivity. Its choiceTextId button then starts RCPostMessageNewActivity, and each
 * next screen is built from the intent the previous one started. The tests type, press commit, and
 * check the toast, whether the screen finished, and the posts table, which holds three rows before
 * any test posts.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.type;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import stubserver.StubServer;

/** Posting to the circle: the post kind is chosen, the text written, and the post stored under its topic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class RCPostMessageNewActivityTest {

    private StubServer server;
    private RCPostMessageNewActivity screen;

    @Before
    public void open() throws Exception {
        server = StarHome.loggedIn("20240001");
        Activity circle = Robolectric.buildActivity(Activity.class).setup().get();
        PostsCommonVo topic = new PostsCommonVo();
        topic.setId(1L);
        topic.setName("我最喜欢的童话");
        // The topic needs only an id and a name here: the post screen shows the name and the
        // stored post must carry the id.
        PostingManager.getInstance().jumpToPosting(circle, topic);
        Intent toChoice = shadowOf(circle).getNextStartedActivity();
        RCPostChoiceActivity choice = Robolectric.buildActivity(RCPostChoiceActivity.class, toChoice).setup().get();
        tap(choice, R.id.choiceTextId);
        screen = Robolectric.buildActivity(RCPostMessageNewActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theTextPostIsStoredUnderItsTopic() {
        assertEquals("我最喜欢的童话", ((android.widget.TextView) screen.findViewById(R.id.addTopicTxtId)).getText().toString());
        type(screen, R.id.titleEditId, "小王子和玫瑰");
        type(screen, R.id.commentTxtId, "小王子很爱他的玫瑰。");
        tap(screen, R.id.commitTxtId);
        until(screen::isFinishing);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Index 3 is the fourth row, the first one added after the three already stored.
        Map<String, Object> post = server.store.table("posts").get(3);
        assertEquals("小王子和玫瑰", post.get("title"));
        assertEquals("小王子很爱他的玫瑰。", post.get("content"));
        assertEquals(1L, ((Number) post.get("topicId")).longValue());
        assertEquals(1L, ((Number) post.get("studentId")).longValue());
    }

    @Test
    public void aPostWithoutTextOrAttachmentIsRefused() {
        type(screen, R.id.titleEditId, "只有标题");
        tap(screen, R.id.commitTxtId);

        // A title alone, with no content or attachment, is refused with a toast: no row is added
        // and the screen stays open.
        assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(3, server.store.table("posts").size());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aVoicePostWhoseUploadFailsIsNotPostedWithoutTheVoice() throws Exception {
        // Every upload call throws, so the attached voice can never be sent.
        server.route("/app/system/uploadFile", call -> {
            throw new IllegalStateException("connection lost");
        });
        File voice = File.createTempFile("voice", ".mp3");
        voice.deleteOnExit();
        Files.write(voice.toPath(), new byte[]{1, 2, 3});
        // The voice is attached by calling onActivityResult directly with request code 13 and the
        // file's path under voice_result.
        screen.onActivityResult(13, Activity.RESULT_OK, new Intent().putExtra("voice_result", voice.getPath()));
        type(screen, R.id.commentTxtId, "我读的小王子。");
        tap(screen, R.id.commitTxtId);
        // The wait ends on either outcome, so the asserts below decide. No fourth post and a
        // screen still open mean the text was not posted without its voice.
        until(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()) || screen.isFinishing());

        assertEquals(3, server.store.table("posts").size());
        assertFalse(screen.isFinishing());
    }
}
