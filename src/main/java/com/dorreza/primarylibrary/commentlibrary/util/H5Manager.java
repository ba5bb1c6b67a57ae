/*
 * Opens web pages in in-app screens. Each jump method builds an Intent for one of the web
 * activities, puts the address under the "URL" extra along with an optional "WEBTITLE" title or
 * "BACK_FINISH_FLAG" boolean, logs the address under the "ffh5" tag and starts the activity from
 * the given one. The remaining helpers build feature-specific addresses, mostly by adding the
 * current login token as a query parameter to a path resolved through CommonUrlManager. They then
 * pass those addresses to jumpToWeb or jumpToNoTitleWeb.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.framework.Logger;
import com.dorreza.primarylibrary.commentlibrary.ui.EbookWebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.WebNoTitleActivity;

public class H5Manager {
    public static void jumpRule(Activity activity) {
        // A fixed address with no token, so it is not passed through CommonUrlManager.
        H5Manager.jumpToWeb(activity, "http://htm.bookapp.example/agreement/borrowRule/borrowRule.html");
    }

    // 家长 题库训练
    public static void jumpQuestionTraining(Activity activity, Long trainingRecordId) {
        // Uses getCommonUrl rather than the getH5CommonUrl used by the other token helpers. A null
        // trainingRecordId is concatenated as the text "null".
        H5Manager.jumpToWeb(activity, CommonUrlManager.getCommonUrl("/h5/training/getQuestionTraining?token=" + LoginManager.getInstance().getToken() + "&trainingRecordId=" + trainingRecordId));
    }

    // 打开web
    public static void jumpToWeb(Activity activity, String url) {
        Logger.msg("ffh5", url);

        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("URL", url);

        activity.startActivity(intent);
    }

    /**
     * Opens the same activity as jumpToWeb and differs only in also passing a title.
     */
    public static void jumpToTitleWeb(Activity activity, String url, String title) {
        Logger.msg("ffh5", url);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("WEBTITLE", title);

        activity.startActivity(intent);
    }

    public static void jumpToNoTitleWeb(Activity activity, String url, boolean backFinish) {
        Logger.msg("ffh5", url);
        Intent intent = new Intent(activity, WebNoTitleActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("BACK_FINISH_FLAG",backFinish);

        activity.startActivity(intent);
    }

    /**
     * Opens EbookWebActivity with a title. jumpToNoTitleEbookWeb opens the same activity and
     * differs only in which extra it passes.
     */
    public static void jumpToTitleEbookWeb(Activity activity, String url, String title) {
        Logger.msg("ffh5", url);
        Intent intent = new Intent(activity, EbookWebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("WEBTITLE", title);

        activity.startActivity(intent);
    }

    /**
     * Despite its name, this opens EbookWebActivity, the same screen as the titled variant, and
     * passes BACK_FINISH_FLAG instead of WEBTITLE.
     */
    public static void jumpToNoTitleEbookWeb(Activity activity, String url, boolean backFinish) {
        Logger.msg("ffh5", url);
        Intent intent = new Intent(activity, EbookWebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("BACK_FINISH_FLAG",backFinish);

        activity.startActivity(intent);
    }

    public static void evaluation(Activity activity) {
        H5Manager.jumpToWeb(activity, CommonUrlManager.getH5CommonUrl("/h5/assessment/assessmentTypeList?token=" + LoginManager.getInstance().getToken()));
    }

    public static void starRanking(Activity activity) {
        H5Manager.jumpToWeb(activity, CommonUrlManager.getH5CommonUrl("/h5/star/starRanking?token=" + LoginManager.getInstance().getToken()));
    }

    public static void levelRanking(Activity activity) {
        H5Manager.jumpToWeb(activity, CommonUrlManager.getH5CommonUrl("/h5/star/levelRanking?token=" + LoginManager.getInstance().getToken()));
    }

    public static void barrierPass(Activity activity, Long id) {
        // The ids are concatenated directly into the query string, so "id=5&opponentId=7" style
        // values follow the token. These pages pass false for backFinish.
        H5Manager.jumpToNoTitleWeb(activity, CommonUrlManager.getH5CommonUrl("/barrier/answerPass.jsp?token=" + LoginManager.getInstance().getToken() + "&id=" + id), false);
    }

    public static void barrierPk(Activity activity, Long id, Long opponentId) {
        H5Manager.jumpToNoTitleWeb(activity, CommonUrlManager.getH5CommonUrl("/barrier/answerPk.jsp?token=" + LoginManager.getInstance().getToken() + "&id=" + id + "&opponentId=" + opponentId), false);
    }

     public static void myBook(Activity activity){
        H5Manager.jumpToNoTitleWeb(activity, CommonUrlManager.getH5CommonUrl("/bookActivity/bookList.jsp?token=" + LoginManager.getInstance().getToken()), false);
     }

    /**
     * The url is used exactly as given, with no token or base address added, and backFinish is
     * true.
     */
    public static void subjectBarrier(Activity activity, String url){
        H5Manager.jumpToNoTitleWeb(activity, url, true);
    }

    /**
     * Behaves the same as subjectBarrier and differs only in name.
     */
    public static void goReadSelfTest(Activity activity, String url){
        H5Manager.jumpToNoTitleWeb(activity, url, true);
    }
}
