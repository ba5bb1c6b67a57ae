/*
 * Sends the user to the reading-ability test screens and to the reading-plan web pages, and keeps
 * the last test result in shared preferences. The bookId overload of jumpToTest asks the server
 * through CommonAppModel.rai_book. From the reply it shows a prompt for a first test, resumes an
 * unfinished test with the bookId, or opens the result screen. Web pages open in WebActivity with
 * the address under the "URL" extra. getResult, isFirst and saveResult all share one preference
 * key.
 */
package com.dorreza.primarylibrary.commentlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookAssessResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.RaiBookReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SubmitBookTestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.WebActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.rat.RaiResultActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.rat.RaiTestActivity;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogTip;
import com.google.gson.Gson;

public class ReadPlanManager {

    private static ReadPlanManager instance;
    private Context mContext;
    private Gson mGson;

    public static final String TEST_URL1="http://"+ CommonUrlManager.COMMON_URL_BASE+"/shinyParentsServer/h5/tmp/rai?token=";

    public static final String TEST_URL="http://h5pages.example/app/test3/reading-ability-evaluation.html";
    public static final String TEST_RESULT_URL="http://h5pages.example/app/test3/reading-ability-evaluation-result.html?sumscore=";


    public static final String TEST_URL3 = "http://"+ CommonUrlManager.COMMON_URL_BASE+"/shinyParentsServer/h5/tmp/book?token=";

    /**
     * Opens the test screen with no bookId extra, unlike the overload below. jumpToTestPrepare
     * does exactly the same.
     */
    public void jumpToTest(Activity activity)
    {
        Intent intent = new Intent(activity, RaiTestActivity.class);
        activity.startActivity(intent);
    }

    public void jumpToTestPrepare(Activity activity)
    {
        Intent intent = new Intent(activity, RaiTestActivity.class);
        activity.startActivity(intent);
    }


    /**
     * bookId is parsed with Long.parseLong before any request is sent, so a null or non-numeric
     * value throws NumberFormatException here.
     */
    public void jumpToTest(Activity activity,String bookId)
    {
        RaiBookReq msg=new RaiBookReq();
        msg.id=Long.parseLong(bookId);

        CommonAppModel.rai_book(msg, new HttpResultListener<BookAssessResponseVo>() {
            @Override
            public void onSuccess(BookAssessResponseVo vo) {
                // A reply not marked successful, like a failed request, shows a short error
                // message to the user.
                if (vo.isSuccess()) {
                    // The prompt uses the name of UserInfoManager's default student. Confirming it
                    // opens the test screen with no bookId.
                    if (vo.getFirstTest()) {
                        //首次测评 提示开始测评
                        DialogTip dialogTip = new DialogTip(activity, UserInfoManager.getInstance().getDefaultStudent().getName() + "还没有参加阅读能力测评，快来测试一下吧", "");
                        dialogTip.setListenser(new DialogTip.OnChooseDialog() {
                            @Override
                            public void ChooseResult(Boolean isOK) {
                                if(isOK){
                                    Intent intent = new Intent(activity, RaiTestActivity.class);
                                    activity.startActivity(intent);
                                }
                            }
                        });
                        dialogTip.show();
                    } else {

                        if(vo.getScore() ==-1){
                            //没完成的 跳到测评页面 继续测评
                            Intent intent = new Intent(activity, RaiTestActivity.class);
                            // The id is put in as a long under "bookId" so the test screen can
                            // continue with this book.
                            intent.putExtra("bookId",Long.parseLong(bookId));
                            activity.startActivity(intent);
                        }else{
                            //显示结果
                            Intent intent = new Intent(activity, RaiResultActivity.class);
                            // The result object is built from the fields of the reply, so the
                            // result screen can show the score without a new submission. It
                            // travels as an extra under the key "SubmitBookTestResponseVo".
                            SubmitBookTestResponseVo submitBookTestResponseVo=new SubmitBookTestResponseVo();
                            submitBookTestResponseVo.bookId=Long.parseLong(bookId);
                            submitBookTestResponseVo.setRetested(vo.getRetested());
                            submitBookTestResponseVo.setReadPlanScore(vo.getReadPlanScore());
                            submitBookTestResponseVo.setScore(vo.getScore());
                            intent.putExtra("SubmitBookTestResponseVo",submitBookTestResponseVo);
                            activity.startActivity(intent);
                        }

                    }
                } else {
                    ToastUtil.showMsg("获取测评信息失败，请稍后重试");
                }
            }

            @Override
            public void onFailed(Exception ex, String msg) {
                ToastUtil.showMsg("获取测评信息失败，请稍后重试");
            }
        });




    }

    public void jumpToPlan(Activity activity)
    {
        // The saved result is appended to the page query, and nothing is appended after the key
        // when no result has been saved.
        String url="http://h5pages.example/app/readplan3/index.html?readscore="+getResult();

        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    public void jumpToWhat(Activity activity)
    {

        String url="http://static-html.example/app/readplan3/read-plan-description.html";

        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("URL", url);
        activity.startActivity(intent);
    }

    private ReadPlanManager(Context context) {
        this.mContext = context;
        this.mGson = new Gson();

    }
    /**
     * Created lazily like PagerManager, from FFApplication.instance's application context.
     */
    public static ReadPlanManager getInstance() {
        if (instance == null) {
            Context context = FFApplication.instance.getApplicationContext();
            instance = new ReadPlanManager(context);
        }
        return instance;
    }
    /**
     * Name of the single preference entry that holds the saved test result.
     */
    interface KEY {
        String KEY_TestResult = "KEY_TestResult";

    }
    /**
     * Returns true when getResult falls back to its default, meaning no result is stored under
     * KEY_TestResult.
     */
    public boolean isFirst()
    {
        String result=getResult();
        if(result.equals("")){
            return true;
        }
        else{
            return false;
        }
    }

    /**
     * Overwrites any earlier result under the same key.
     */
    public void saveResult(String num)
    {
        SharePrefUtil.saveString(mContext, KEY.KEY_TestResult, num);
    }
    public String getResult()
    {
        String num=SharePrefUtil.getString(mContext,KEY.KEY_TestResult,"");
        return num;
    }

    public class TestResult
    {
        public String num;
    }
}
