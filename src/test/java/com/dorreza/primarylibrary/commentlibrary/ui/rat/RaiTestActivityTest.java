/*
 * Drives the reading-ability test screens under Robolectric against a stub server with one pupil
 * logged in. Each test builds RaiTestActivity with a book id, waits for the question pages to
 * attach, picks options by their shown text, and hands in through RaiSubmitActivity, which starts
 * RaiResultActivity. Assertions read the shown score and the rows left in the stub server's store.
 * Every test here sets controller, because stopServer destroys that screen before it stops the
 * server.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import static com.smart.reading.app.StartScreens.tap;
import static com.smart.reading.app.StartScreens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.ui.book.BookDetailsActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.StarHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The reading-ability test: a practice question, then the first test, handed in from the answer card; a book's test from its page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FFApplication.class)
public class RaiTestActivityTest {

    /**
     * Built fresh for each test by logIn; the assessResults and pupils rows it holds are read back
     * by the assertions.
     */
    private StubServer server;
    /**
     * Holds the test screen of the current test so stopServer can destroy it. It is set by open,
     * or set directly in the book-page test.
     */
    private ActivityController<RaiTestActivity> controller;
    private RaiTestActivity test;

    @Before
    public void logIn() throws Exception {
        // The returned stub server is the one every request from the screens reaches, and the one
        // stopServer stops.
        server = StarHome.loggedIn("20240001");
    }

    /**
     * Builds RaiTestActivity for a book id and blocks until the first paper is shown. The practice
     * paper is opened here with id 0.
     */
    private void open(long bookId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RaiTestActivity.class).putExtra(RaiTestActivity.BOOKID, bookId);
        controller = Robolectric.buildActivity(RaiTestActivity.class, intent).setup();
        test = controller.get();
        // The paper loads from the server after setup, so nothing can be chosen until exactly one
        // question page is attached.
        until(() -> topics().size() == 1);
    }

    /** Hands the paper in from the answer card and opens the result it leads to. */
    private RaiResultActivity handIn() {
        // The answer card is started for a result. Taking it off the shadow's queue gives its
        // intent and also removes it from the queue.
        Intent card = shadowOf(test).getNextStartedActivityForResult().intent;
        RaiSubmitActivity submit = Robolectric.buildActivity(RaiSubmitActivity.class, card).setup().get();
        // Submitting goes to the server first, so the card only finishes after the reply; waiting
        // on isFinishing orders the next read after that reply.
        tap(submit, R.id.rai_submit);
        until(submit::isFinishing);
        // The result screen is built from the intent the card started, so it receives the same
        // extras the card passed on.
        return Robolectric.buildActivity(RaiResultActivity.class, shadowOf(submit).getNextStartedActivity()).setup().get();
    }

    @After
    public void stopServer() {
        // Leaving the test drops the paper it held.
        controller.destroy();
        server.stop();
    }

    /** The question pages of the paper shown, in order. */
    private List<Fragment> topics() {
        // The first fragment holds the paper, and its child fragments are the question pages in
        // order.
        List<Fragment> articles = test.getSupportFragmentManager().getFragments();
        // Until the holder's view exists its children are not set up, so an empty list comes back.
        // The polling in until then keeps waiting instead of failing.
        return articles.isEmpty() || articles.get(0).getView() == null ? java.util.Collections.emptyList()
                : articles.get(0).getChildFragmentManager().getFragments();
    }

    /** Chooses an option of a question, as a tap on its row does. */
    private void choose(int topic, String option) {
        // Options are matched on the text of rai_a_text, so the option passed must equal the shown
        // label exactly.
        ListView options = topics().get(topic).getView().findViewById(R.id.test_chooses_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = StarHome.row(options, i);
            if (option.equals(((TextView) row.findViewById(R.id.rai_a_text)).getText().toString())) {
                // performItemClick runs the list's item listener as a tap would, with position and
                // id both set to the row index.
                options.performItemClick(row, i, i);
                // Advancing the main looper by 300 ms lets the step that the screen delays after a
                // choice run; the recreate test puts that delay at 200 ms.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                return;
            }
        }
        // A text matching no row fails the test here, rather than leaving the question unanswered
        // and timing out later.
        throw new AssertionError("no option " + option);
    }

    @Test
    public void thePracticeLeadsToTheFirstTestWhoseScoreIsShown() {
        open(0);
        // The practice paper shows the confirm button.
        assertEquals(View.VISIBLE, test.findViewById(R.id.rai_btn_sure).getVisibility());
        choose(0, "快乐");
        tap(test, R.id.rai_btn_sure);
        // Confirming the practice replaces it with the first test, which has two question pages,
        // and hides the button.
        until(() -> topics().size() == 2);
        assertEquals(View.GONE, test.findViewById(R.id.rai_btn_sure).getVisibility());

        // Two choices answer both questions of the first test, and after the last one the answer
        // card is started.
        choose(0, "坚持不懈");
        choose(1, "要跑得快");
        // Past the last question the answer card opens.
        RaiResultActivity shown = handIn();
        // The 50 shown is the server's mark for these two answers. The same value is stored under
        // kind "first".
        assertEquals("50", ((TextView) shown.findViewById(R.id.rai_score)).getText().toString());
        // Below 60 a retest is offered.
        assertEquals(View.VISIBLE, shown.findViewById(R.id.rai_btn_1).getVisibility());
        // After the run, two assessResults rows belong to pupil 1, and one of them has kind
        // "first" and score 50.
        assertEquals(2, server.store.where("assessResults", "studentId", 1).size());
        assertEquals(50L, ((Number) server.store.where("assessResults", "kind", "first").get(0).get("score")).longValue());
    }

    @Test
    public void aChoiceJustBeforeTheScreenGoesMovesNothingOn() {
        // Passes as long as recreating the screen inside the delay, and then running that delay,
        // throws nothing; there is no assertion.
        open(0);
        ListView options = topics().get(0).getView().findViewById(R.id.test_chooses_list);
        // Clicking row 1 starts the delayed move on that recreate then races.
        options.performItemClick(StarHome.row(options, 1), 1, 1);
        // The phone is turned within the 200 ms before the next question.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Marks the practice and the first test as taken by pupil 1. */
    private void firstTestTaken() {
        // Inserts one "prepare" row and one "first" row, each scored 80, for pupil 1. This is the
        // state both book tests start from.
        for (String kind : new String[]{"prepare", "first"}) {
            Map<String, Object> done = new LinkedHashMap<>();
            done.put("studentId", 1);
            done.put("kind", kind);
            done.put("score", 80);
            server.store.insert("assessResults", done);
        }
    }

    /** The screen the book's "读后测评" opens. */
    private static Intent testOfTheBook(BookDetailsActivity book) {
        // Waits for the book page to label its button 读后测评, clears the screens already started,
        // taps bd_btn_subscribe and returns the intent that tap started.
        TextView evaluation = book.findViewById(R.id.tv_evaluation);
        until(() -> "读后测评".equals(evaluation.getText().toString()));
        // Draining the queue makes sure the intent returned is the tap's, and not one the page
        // started while loading.
        while (shadowOf(book).getNextStartedActivity() != null) {
            // screens started before
        }
        tap(book, R.id.bd_btn_subscribe);
        // The tap may start its screen only after a server reply, so the queue is peeked until
        // something arrives.
        until(() -> shadowOf(book).peekNextStartedActivity() != null);
        return shadowOf(book).getNextStartedActivity();
    }

    @Test
    public void aBooksTestOpensFromTheBookAndItsResultThenShowsThere() {
        firstTestTaken();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookDetailsActivity.class).putExtra("bookId", 1L);
        BookDetailsActivity book = Robolectric.buildActivity(BookDetailsActivity.class, intent).setup().get();
        Intent opened = testOfTheBook(book);
        // The book's id, 1, is carried in the BOOKID extra to the test screen.
        assertEquals(1L, opened.getLongExtra(RaiTestActivity.BOOKID, 0));
        // controller is set here so stopServer also destroys this screen.
        controller = Robolectric.buildActivity(RaiTestActivity.class, opened).setup();
        test = controller.get();
        until(() -> topics().size() == 1);
        choose(0, "B612小行星");
        handIn();

        // After the hand-in, the same button on the same book page now starts RaiResultActivity,
        // showing 100.
        Intent result = testOfTheBook(book);
        assertEquals(RaiResultActivity.class.getName(), result.getComponent().getClassName());
        RaiResultActivity shown = Robolectric.buildActivity(RaiResultActivity.class, result).setup().get();
        assertEquals("100", ((TextView) shown.findViewById(R.id.rai_score)).getText().toString());
    }

    @Test
    public void aBooksTestAfterTheFirstAddsToTheReadingPlanScore() {
        firstTestTaken();
        open(1);
        // A book's paper shows rai_submit on the test screen itself.
        assertEquals(View.VISIBLE, test.findViewById(R.id.rai_submit).getVisibility());
        choose(0, "B612小行星");

        RaiResultActivity shown = handIn();
        assertEquals("100", ((TextView) shown.findViewById(R.id.rai_score)).getText().toString());
        // A full score adds +10, and the pupil's stored score read back is 130; at 100 the retest
        // button stays hidden.
        assertEquals("+10", ((TextView) shown.findViewById(R.id.rai_score_add)).getText().toString());
        assertEquals(View.GONE, shown.findViewById(R.id.rai_btn_1).getVisibility());
        assertEquals(130L, ((Number) server.store.find("pupils", "id", 1).get("score")).longValue());
    }
}
