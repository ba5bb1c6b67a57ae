/*
 * Builds a paper from JSON with Gson, made of two passages with two questions and one, and checks
 * what the shared PagerManager works out from it: the question count, each question's numbers,
 * whether every question is answered, the chosen option ids in paper order, and the empty state
 * after clear. Completion and answers are read from the isChoose flags on the same objects the
 * test holds, so flags set after initPaper count.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessTopicVo;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The paper being answered: its questions numbered across passages, done when each is answered, the chosen answers. */
@RunWith(RobolectricTestRunner.class)
public class PagerManagerTest {

    @Test
    public void questionsAreNumberedAcrossPassagesAndAnsweredInPaperOrder() {
        // two passages, with two questions and one, as the paper arrives from the server
        AssessPaperVo paper = new Gson().fromJson("{assessArticleVoArr:["
                + "{id:1,assessTopicVoArr:[{id:1,assessOptionVoArr:[{id:11},{id:12}]},{id:2,assessOptionVoArr:[{id:21},{id:22}]}]},"
                + "{id:2,assessTopicVoArr:[{id:3,assessOptionVoArr:[{id:31},{id:32},{id:33}]}]}]}", AssessPaperVo.class);
        // a and b are the first passage's questions and c the second passage's only question.
        AssessTopicVo a = paper.getAssessArticleVoArr().get(0).getAssessTopicVoArr().get(0);
        AssessTopicVo b = paper.getAssessArticleVoArr().get(0).getAssessTopicVoArr().get(1);
        AssessTopicVo c = paper.getAssessArticleVoArr().get(1).getAssessTopicVoArr().get(0);
        // getInstance returns the one shared manager; the test finishes by clearing it.
        PagerManager pager = PagerManager.getInstance();
        pager.initPaper(paper);

        // total is 2 + 1 = 3 questions over both passages.
        assertEquals(3, pager.total);
        // Index counts questions across passages from 1 (a=1, b=2, c=3), while ArticleIndex and
        // TopicIndex are zero-based: c is passage 1, question 0, and b is passage 0, question 1.
        assertEquals(3, c.Index);
        assertEquals(1, c.ArticleIndex);
        assertEquals(0, c.TopicIndex);
        assertEquals(2, b.Index);
        assertEquals(1, b.TopicIndex);

        a.isChoose = true;
        c.isChoose = true;
        // isDone is false while b alone is still unanswered.
        assertFalse("a question is left", pager.isDone());
        b.isChoose = true;
        assertTrue(pager.isDone());

        // Options are chosen in the order c, a, b, yet the ids come back in paper order: a's first
        // option 11, b's second 22, c's third 33.
        c.getAssessOptionVoArr().get(2).isChoose = true;
        a.getAssessOptionVoArr().get(0).isChoose = true;
        b.getAssessOptionVoArr().get(1).isChoose = true;
        assertEquals(Arrays.asList(11L, 22L, 33L), pager.getAnswerIDs());

        pager.clear();
        // With no paper there are no questions left, so isDone is true.
        assertTrue("no paper, nothing to answer", pager.isDone());
    }
}
