/*
 * Keeps at most one unsent reading-circle post draft, stored as Gson JSON in shared preferences
 * under a single key, and routes the user to the posting screens. jumpToPosting reads that draft
 * through hasSaved. If a draft exists, a dialog lets the user resume it or start over; otherwise
 * the choice screen opens directly.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.PostingSave;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCPostChoiceActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCPostMessageNewActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.dialog.DialogPosting;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.google.gson.Gson;

public class PostingManager {
    public static final int HASPOSTING = 10;

    /**
     * Created lazily on first getInstance and never replaced, so all callers share one Gson and
     * one context.
     */
    private static PostingManager instance;

    String KEY_POSTING= "KEY_POSTING_NEW";

    private Gson mGson;
    private Context mContext;

    private PostingManager(Context context){
        this.mContext = context;
        this.mGson = new Gson();
    }

    public static PostingManager getInstance(){
        if(instance==null){
            // Holds the application context rather than any caller's activity, so the singleton
            // keeps no activity alive.
            instance = new PostingManager(FFApplication.instance.getApplicationContext());
        }

        return instance;
    }

    public PostingSave getPosting(){
        String json = SharePrefUtil.getString(mContext,KEY_POSTING,"");
        // A missing or cleared draft is stored as an empty string, for which Gson returns null, so
        // hasSaved reports false.
        return mGson.fromJson(json, PostingSave.class);
    }

    public boolean hasSaved(){
        return getPosting()!=null;
    }

    public void savePosting(PostingSave data){
        String json = mGson.toJson(data);
        // Overwrites any earlier draft, because only one key is used.
        SharePrefUtil.saveString(mContext,KEY_POSTING,json);
    }
    public void clear(){
        SharePrefUtil.saveString(mContext,KEY_POSTING,"");
    }

    public void jumpToPosting(Activity activity){
        // With no data, the choice screen opens without a DATA extra.
        jumpToPosting(activity,null);
    }

    public void jumpToPosting(final Activity context, final PostsCommonVo data){
       if(hasSaved()){
           DialogPosting dlg = new DialogPosting(context);
           dlg.setListenser(new DialogPosting.OnDialogPosting() {
               @Override
               public void ChooseResult(int result) {
                   // 0: continue the saved posting, 1: start a new one
                   if(result==0){
                       Intent intent = new Intent(context,RCPostMessageNewActivity.class);
                       // The editor receives only this flag and no DATA, even when data was
                       // passed.
                       intent.putExtra("ISCONTINUE",true);
                       context.startActivity(intent);

                   } else if(result==1){

                       // Starting over does not clear the saved draft here, so it stays until
                       // clear is called.
                       Intent intent = new Intent(context,RCPostChoiceActivity.class);
                       if(data!=null) {
                           intent.putExtra("DATA",data);
                       }
                       context.startActivity(intent);
                       context.overridePendingTransition(R.anim.activity_fade_in, 0);
                   }
               }
           });
           dlg.show();

       }else{
           // Same launch as the start-over branch of the dialog, with the same fade-in transition.
           Intent intent = new Intent(context,RCPostChoiceActivity.class);
           if(data!=null) {
               intent.putExtra("DATA",data);
           }
           context.startActivity(intent);
           context.overridePendingTransition(R.anim.activity_fade_in, 0);
       }

    }

}
