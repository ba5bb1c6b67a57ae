/*
 * Holds one assessment paper (articles holding topics holding options) as a single shared instance
 * built lazily from the application context. initPaper stores the paper, numbers every topic and
 * counts them. isDone then checks that every topic has been answered, and getAnswerIDs collects
 * the ids of the chosen options. clear drops the paper so that the next initPaper starts fresh.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessArticleVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessOptionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessPaperVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessTopicVo;

import java.util.ArrayList;

public class PagerManager {

    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static PagerManager instance;
    private Context mContext;
    public Long bookId;
    /**
     * Number of topics counted by the last initPaper; clear sets it back to 0.
     */
    public int total;
    private AssessPaperVo assessPaperVo;
    public AssessPaperVo getAssessPaperVo() {
        return assessPaperVo;
    }
    private PagerManager(Context context) {
        this.mContext = context;
    }

    /**
     * The first call reads FFApplication.instance, so that field must already be set. Later calls
     * return the same object.
     */
    public static PagerManager getInstance() {
        if (instance == null) {
            Context context = FFApplication.instance.getApplicationContext();
            instance = new PagerManager(context);
        }
        return instance;
    }


    /**
     * Index runs from 1 across the whole paper, while ArticleIndex and TopicIndex start at 0
     * within their lists. Example: articles with 2 and 3 topics give Index 1 to 5, and the first
     * topic of the second article gets Index 3, ArticleIndex 1 and TopicIndex 0.
     */
    public void initPaper(AssessPaperVo assessPaperVo) {
        this.assessPaperVo = assessPaperVo;
        int index = 1;


        for (int articleIndex = 0; articleIndex < this.assessPaperVo.getAssessArticleVoArr().size(); articleIndex++) {
            AssessArticleVo article = this.assessPaperVo.getAssessArticleVoArr().get(articleIndex);

            for (int topicIndex = 0; topicIndex < article.getAssessTopicVoArr().size(); topicIndex++) {
                AssessTopicVo topic = article.getAssessTopicVoArr().get(topicIndex);
                topic.Index = index;
                topic.ArticleIndex = articleIndex;
                topic.TopicIndex = topicIndex;
                index++;
            }
        }

        // index ends one past the last number given out, so subtracting 1 gives the count. In the
        // example above that is 5, and a paper with no topics gives 0.
        total=index-1;
    }

    /**
     * Returns true when no paper is loaded, and also for a paper with no topics. It returns false
     * at the first topic whose isChoose is false.
     */
    public boolean isDone(){
        if(assessPaperVo!=null){
            for (int articleIndex = 0; articleIndex< assessPaperVo.getAssessArticleVoArr().size(); articleIndex++) {
                AssessArticleVo article = assessPaperVo.getAssessArticleVoArr().get(articleIndex);

                for (int topicIndex = 0; topicIndex < article.getAssessTopicVoArr().size(); topicIndex++) {
                    AssessTopicVo topic = article.getAssessTopicVoArr().get(topicIndex);
                    if(topic.isChoose==false) return false;

                }
            }
        }
        return true;
    }

    /**
     * Visits articles, topics and options in list order and adds the id of each option whose
     * isChoose is set. A topic with several chosen options adds several ids. Unlike isDone it
     * reads assessPaperVo without a null check, so initPaper must come first.
     */
    public ArrayList<Long> getAnswerIDs(){
        ArrayList<Long> answerIds=new ArrayList<>();
        for (int articleIndex = 0; articleIndex< assessPaperVo.getAssessArticleVoArr().size(); articleIndex++) {
            AssessArticleVo article = assessPaperVo.getAssessArticleVoArr().get(articleIndex);

            for (int topicIndex = 0; topicIndex < article.getAssessTopicVoArr().size(); topicIndex++) {
                AssessTopicVo topic = article.getAssessTopicVoArr().get(topicIndex);
                for(int optionIndex = 0; optionIndex < topic.getAssessOptionVoArr().size(); optionIndex++){
                    AssessOptionVo optionVo=topic.getAssessOptionVoArr().get(optionIndex);
                    if(optionVo.isChoose){
                        answerIds.add(optionVo.getId());
                    }
                }

            }
        }
        return answerIds;
    }

    /**
     * After this, isDone returns true and total is 0 until initPaper is called again.
     */
    public void clear(){
        bookId=null;
        assessPaperVo=null;
        total=0;
    }


}
