/*
 * Tests EvaluationTextView on its own, outside any SDK screen. setUp places it 1080 px wide in a
 * plain activity. draw() lays the tree out again and draws the view onto a Recording canvas that
 * notes each string and its paint colour, so tests check text and colours without reading pixels.
 * The tests cover the mark syntax parsed by EvaViewBean.handleContent, the colours set by
 * setRealTimeText, scores refused while the view is stopped or hidden, and the same measured
 * height when a passage is loaded again.
 */
package com.example.yougusdk.widget.eva;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.example.yougusdk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The marks of a passage (pauses, pinyin) and the colours its real-time scores give the characters read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EvaluationTextViewTest {

    /** A canvas that keeps each text drawn on it with the colour it was drawn in. */
    private static class Recording extends Canvas {
        /**
         * Keyed by text, so a string drawn twice keeps only its last colour; texts keeps the full
         * order, repeats included.
         */
        final Map<String, Integer> drawn = new LinkedHashMap<>();
        final List<String> texts = new ArrayList<>();

        Recording() {
            // A real bitmap backs the canvas, so drawing calls that are not overridden still have
            // a target.
            super(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            drawn.put(text, paint.getColor());
        }
    }

    private Activity activity;
    private EvaluationTextView view;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new EvaluationTextView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, new FrameLayout.LayoutParams(1080, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        layOut(root);
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private Recording draw() {
        // Layout runs again before each draw because setEvaluationText changes the view's content
        // after setUp laid it out.
        layOut(view.getRootView());
        Recording canvas = new Recording();
        view.draw(canvas);
        return canvas;
    }

    private int color(int res) {
        return ContextCompat.getColor(activity, res);
    }

    @Test
    public void theMarksOfThePassageAreReadAndDrawnOverTheirCharacters() {
        StringBuilder rule = new StringBuilder();
        StringBuilder refText = new StringBuilder();
        // In this syntax "|" marks a short pause, and parentheses hold pinyin after a character.
        // The result is keyed first by mark type, then by a position, and the two builders receive
        // the rule text and the text to be read.
        SparseArray<SparseArray<EvaViewBean>> marks = EvaViewBean.Companion.handleContent("春|眠(mián)不觉晓。", rule, refText);
        assertEquals(Mark.SHORT_PAUSE, marks.get(Mark.SHORT_PAUSE.getType()).get(0).getMark());
        assertEquals("mián", marks.get(Mark.SPELL.getType()).get(2).getWord());
        assertEquals("春眠不觉晓。", refText.toString());
        // The rule text keeps the pinyin with its character but not the pause.
        assertEquals("眠(mián)", rule.toString());

        // five characters are read; the full stop is shown but not scored
        assertEquals(5, view.setEvaluationText("春|眠(mián)不觉晓。", false, new StringBuilder(), new StringBuilder()));
        Recording canvas = draw();
        // Each mark is drawn as its own string, right after the character it belongs to, and the
        // full stop is drawn last.
        assertEquals(Arrays.asList("春", "|", "眠", "mián", "不", "觉", "晓", "。"), canvas.texts);
    }

    @Test
    public void realTimeScoresColourTheCharactersRead() {
        // null builders are accepted when neither the rule nor the read text is needed.
        view.setEvaluationText("春眠不觉晓", false, null, null);
        // The view is drawn once before any scores arrive.
        draw();
        List<EvaluationTextView.TextCharBean> read = new ArrayList<>();
        // The colours come from getRealTimeEvaColor: 92 gives eva_good and 45 gives eva_fair, as
        // the asserts below show.
        read.add(bean(0, "春", EvaViewBean.Companion.getRealTimeEvaColor(92, activity)));
        read.add(bean(1, "眠", EvaViewBean.Companion.getRealTimeEvaColor(45, activity)));
        read.add(bean(2, "觉", EvaViewBean.Companion.getRealTimeEvaColor(20, activity)));
        view.setRealTimeText(read);

        Map<String, Integer> drawn = draw().drawn;
        assertEquals(color(R.color.eva_good), (int) drawn.get("春"));
        assertEquals(color(R.color.eva_fair), (int) drawn.get("眠"));
        // the engine heard another character than the one at its place: it stays unscored
        assertEquals(color(R.color.gray_333333), (int) drawn.get("不"));
        // 觉 at index 3 also stays grey, because no bean has evaIndex 3.
        assertEquals(color(R.color.gray_333333), (int) drawn.get("觉"));
    }

    @Test
    public void aStoppedOrHiddenViewTakesNoScores() {
        // With true as the second argument the view is stopped: setRealTimeText returns 0 and
        // colours nothing.
        view.setEvaluationText("春眠", true, null, null);
        assertEquals(0, view.setRealTimeText(List.of(bean(0, "春", color(R.color.eva_good)))));
        assertEquals(color(R.color.gray_333333), (int) draw().drawn.get("春"));

        view.setEvaluationText("春眠", false, null, null);
        // A hidden view drops the scores, and they are not applied later when the view is shown
        // again.
        view.setVisibility(View.GONE);
        view.setRealTimeText(List.of(bean(0, "春", color(R.color.eva_good))));
        view.setVisibility(View.VISIBLE);
        assertEquals(color(R.color.gray_333333), (int) draw().drawn.get("春"));
    }

    @Test
    public void aPassageLoadedAgainKeepsItsHeight() {
        // The three lines are joined with the platform line separator, so the measured height
        // depends on the line breaks.
        String poem = "春晓" + System.lineSeparator() + "孟浩然" + System.lineSeparator() + "春眠不觉晓";
        view.setEvaluationText(poem, false, null, null);
        layOut(view.getRootView());
        int height = view.getMeasuredHeight();

        // A shorter passage is loaded in between; after the poem is loaded again, its height must
        // equal its first height.
        view.setEvaluationText("静夜思", false, null, null);
        view.setEvaluationText(poem, false, null, null);
        layOut(view.getRootView());
        assertEquals(height, view.getMeasuredHeight());
    }

    /**
     * evaIndex is a character's place in the passage, counted from 0: in these tests 0 is 春 and 1
     * is 眠.
     */
    private static EvaluationTextView.TextCharBean bean(int evaIndex, String word, int color) {
        EvaluationTextView.TextCharBean bean = new EvaluationTextView.TextCharBean();
        bean.setEvaIndex(evaIndex);
        bean.setWord(word);
        bean.setColor(color);
        return bean;
    }
}
