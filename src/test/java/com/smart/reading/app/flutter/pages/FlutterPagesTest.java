/*
 * Drives several Flutter-hosted pages by dispatching method calls, as their Dart code would, into
 * the FlutterView each page places in flutter_container. Before each test a stub server is started
 * and pupil 20240001 is logged in; after each test the server is stopped. open builds a page with
 * string extras, send dispatches a call and records the answer in an AtomicReference, and call
 * adds a wait on the main looper until that answer lands. The tests check list contents inside the
 * returned strings, notImplemented and error answers, and the activities a call starts.
 */
package com.smart.reading.app.flutter.pages;

import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCInfoDetailActivity;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.smart.reading.app.R;
import com.smart.reading.app.StartScreens;
import com.smart.reading.app.flutter.channel.Channel;
import com.smart.reading.app.newapi.activity.FindphoneActivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** The Flutter pages on the Flutter stand-in: the Dart side's method calls and the pages' answers. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPagesTest {

    /**
     * Recreated for every test by startServer and stopped by stopServer, so each test gets its own
     * seed store.
     */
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
     * Extras are read as key/value pairs two at a time: open(Page.class, "title3", "学科项目") puts
     * one string extra. An odd count throws ArrayIndexOutOfBoundsException on the last key.
     * setup() takes the activity through create, start and resume, so its FlutterView is in place
     * before calls are sent.
     */
    private static <T extends Activity> T open(Class<T> page, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Sends a method call as the page's Dart code would and waits for the page's answer. */
    private static Object call(Activity page, String channel, String method, Object... args) {
        AtomicReference<Object> reply = send(page, channel, method, args);
        // until idles the main looper for up to 10 s and fails the test if no answer arrives. send
        // maps a null success to "null", so a successful null answer still ends the wait.
        until(() -> reply.get() != null);
        return reply.get();
    }

    /** Sends a method call; the page's answer, if any, arrives in the reference. */
    private static AtomicReference<Object> send(Activity page, String channel, String method, Object... args) {
        // Arguments are also name/value pairs: ("pageNo", 0) becomes {pageNo=0}. With no args the
        // map is empty, not null.
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < args.length; i += 2) {
            arguments.put((String) args[i], args[i + 1]);
        }
        // Assumes the page's FlutterView is the first child of flutter_container; any other child
        // makes this cast throw ClassCastException.
        FlutterView view = (FlutterView) ((FrameLayout) page.findViewById(R.id.flutter_container)).getChildAt(0);
        AtomicReference<Object> reply = new AtomicReference<>();
        view.dispatchMethodCall(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                // A null result is stored as the string "null" because a null in the reference
                // means no answer yet.
                reply.set(result == null ? "null" : result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                // Errors and notImplemented are turned into strings so tests can compare them with
                // assertEquals, e.g. "error:LOAD_FAILED".
                reply.set("error:" + errorCode);
            }

            @Override
            public void notImplemented() {
                reply.set("notImplemented");
            }
        });
        // Returned at once; the reference stays empty until the page answers on the looper.
        return reply;
    }

    @Test
    public void theChallengeAndProjectPagesAnswerWithTheirLists() {
        Activity challenges = open(ReadChallengListFlutterActivity.class);
        // The page's reply is one string holding the loaded items; only the presence of both
        // seeded challenge titles is checked.
        String page = (String) call(challenges, Channel.FLUTTER_PAGE_CHALLENGLIST_CHANNEL, "loadData", "pageNo", 0);
        assertTrue(page, page.contains("九月读书挑战") && page.contains("暑假读书挑战"));
        // A method the page does not handle must answer notImplemented rather than an error.
        assertEquals("notImplemented", call(challenges, Channel.FLUTTER_PAGE_CHALLENGLIST_CHANNEL, "noSuchMethod"));

        // getTitle is expected to echo the title3 extra given here.
        Activity projects = open(ProjectLearningActivity.class, "title3", "学科项目");
        assertEquals("学科项目", call(projects, Channel.FLUTTER_PAGE_PROJECTSTUDENT_CHANNEL, "getTitle"));
        String list = (String) call(projects, Channel.FLUTTER_PAGE_PROJECTSTUDENT_CHANNEL, "loadData", "pageNo", 0);
        assertTrue(list, list.contains("观察一只昆虫"));
    }

    @Test
    public void theBookListPagesAnswerWithTheirBooksAndOpenABookList() {
        Intent theme = new Intent(RuntimeEnvironment.getApplication(), BookListDetailsActivity.class);
        // The book list id goes in as a long extra under the key spelled exactly as the page reads
        // it.
        theme.putExtra("BOOkID", 1L);
        theme.putExtra("BOOkNAME", "年级必读");
        Activity lists = Robolectric.buildActivity(BookListDetailsActivity.class, theme).setup().get();
        assertEquals("年级必读", call(lists, Channel.FLUTTER_PAGE_BOOKLISTDETAILS_CHANNEL, "getTitle"));
        String shown = (String) call(lists, Channel.FLUTTER_PAGE_BOOKLISTDETAILS_CHANNEL, "loadData", "type", 1, "timestamp", "0");
        assertTrue(shown, shown.contains("三年级必读") && shown.contains("童话里的中国"));
        // Uses send, not call: goBookDetails is expected to start an activity rather than answer,
        // so the test waits for the started activity instead of a reply.
        send(lists, Channel.FLUTTER_PAGE_BOOKLISTDETAILS_CHANNEL, "goBookDetails", "ID_LONG", 1, "listtype", 1);
        until(() -> shadowOf(lists).peekNextStartedActivity() != null);

        // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at.
        // The same intent then builds the details page, so its extras reach that page.
        Intent next = shadowOf(lists).getNextStartedActivity();
        assertEquals(BookDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity books = Robolectric.buildActivity(BookDetailsActivity.class, next).setup().get();
        String detail = (String) call(books, Channel.FLUTTER_PAGE_BOOKETAILS_CHANNEL, "loadData");
        assertTrue(detail, detail.contains("小王子") && detail.contains("夏洛的网"));
    }

    @Test
    public void aBookListThatCannotLoadAnswersTheDartSideWithAnError() {
        Intent theme = new Intent(RuntimeEnvironment.getApplication(), BookListDetailsActivity.class);
        theme.putExtra("BOOkID", 1L);
        Activity lists = Robolectric.buildActivity(BookListDetailsActivity.class, theme).setup().get();
        // The server is stopped after the page is set up, so the loadData request fails. The page
        // must then answer the Dart side with LOAD_FAILED; with no answer, call's until would fail
        // after 10 s.
        server.stop();
        assertEquals("error:LOAD_FAILED", call(lists, Channel.FLUTTER_PAGE_BOOKLISTDETAILS_CHANNEL, "loadData", "type", 1, "timestamp", "0"));
    }

    @Test
    public void theClassmatePhonePageListsTheLevelsAndFindsABoundPhoneBeforeLogin() {
        // Binds a phone number to the second seed pupil in the store so that getPhoneData has one
        // to find.
        server.store.find("pupils", "account", "20240002").put("phoneNo", "13500000002");
        // The login screen opens it: nobody is logged in.
        LoginManager.getInstance().saveToken("");
        Activity page = open(FindphoneActivity.class);
        // This page's channel is written out as a literal here rather than taken from Channel.
        String classes = (String) call(page, "com.smart.reading.app/FindphoneActivity", "loadData", "level", 4, "levelId", 1);
        assertTrue(classes, classes.contains("三年级一班"));
        String found = (String) call(page, "com.smart.reading.app/FindphoneActivity", "getPhoneData", "classesId", 1, "nickname", "王小红");
        // The answer must carry the number bound to the pupil above.
        assertTrue(found, found.contains("13500000002"));
    }

    @Test
    public void aHotTopicTappedOnTheDartSideOpensItsPost() {
        Activity topics = open(HotTopicfActivity.class);
        // The post is sent as a map, the way it arrives from Dart. The page is expected to turn it
        // into a PostsCommonVo and pass it serialized under "DATA".
        Map<String, Object> post = new HashMap<>();
        post.put("id", 3);
        post.put("content", "我读完了小王子");
        send(topics, Channel.FLUTTER_PAGE_HOTTOPICLIST_CHANNEL, "goRCInfoDetail", "postsCommonVo", post);
        until(() -> shadowOf(topics).peekNextStartedActivity() != null);

        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals(RCInfoDetailActivity.class.getName(), next.getComponent().getClassName());
        // Only the content is checked; the id 3 is sent but not asserted.
        assertEquals("我读完了小王子", ((PostsCommonVo) next.getSerializableExtra("DATA")).getContent());
    }
}
