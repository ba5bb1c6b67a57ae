/*
 * Shows a bottom dialog that fetches interest tags from the server into a flow layout and, on
 * confirm, posts the ids of the tags marked selected. The constructor binds the cancel and confirm
 * buttons and the tag layout, then starts loadTags. A successful load replaces allTags and hands
 * that list to the adapter. Confirm is honored only once tags are present. It makes
 * updateInterestTag gather the ids whose selected flag is set and send them. After the server
 * accepts the post, the listener is called with null rather than with a list of choices.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInterestVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BookListInterestResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.ReadPlanAllTagsAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;

import java.util.ArrayList;
import java.util.List;

public class DialogSimpleRecomandTagsPicker extends Dialog implements View.OnClickListener  {

  Activity mContext;
  OnDialogRecomandTagsPicker listenser;
  public  interface OnDialogRecomandTagsPicker {
    public void ChooseResult(List<GenericListVo> beans);
  }

  public DialogSimpleRecomandTagsPicker setListenser(OnDialogRecomandTagsPicker listenser) {
    this.listenser = listenser;
    return this;
  }

  FlowTagLayout gv_tags;
  /**
   * Empty until a successful load replaces it, and onClick skips the post while it is empty.
   */
  List<BookListInterestVo> allTags  = new ArrayList<>();
  private ReadPlanAllTagsAdapter allTagsAdapter;





  private ImageButton btn_cancel;


  public DialogSimpleRecomandTagsPicker(Activity context){
    super(context, R.style.customDialog);
    setContentView(R.layout.dialog_recomand_interest_select2);
    this.mContext = context;

    Window  dialogWindow = this.getWindow();
    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
    WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

    dialogWindow.setGravity(Gravity.BOTTOM);

    // The dialog spans the full width and 90% of the height, so a 2000-pixel-tall screen gives an
    // 1800-pixel dialog.
    DisplayMetrics d = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(d); // 获取屏幕宽、高用
    //width
    lp.width = d.widthPixels;
    // height
    lp.height = (int) (d.heightPixels*0.9);

    dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);


    btn_cancel = findViewById(R.id.btn_cancel);
    btn_cancel.setOnClickListener(this);

    gv_tags = findViewById(R.id.gv_tags);
    allTagsAdapter = new ReadPlanAllTagsAdapter(mContext);
    gv_tags.setAdapter( allTagsAdapter);
    findViewById(R.id.btn_sure).setOnClickListener(this);





    // The load is asynchronous, so until the response arrives allTags is the empty list and
    // confirming posts nothing.
    loadTags();

    this.setCancelable(true);
  }

  public void loadTags(){
    CommonAppModel.bookListInterest(new HttpResultListener<BookListInterestResponseVo>() {
      @Override
      public void onSuccess(BookListInterestResponseVo responseVo) {
        // A response that arrives but is not marked successful leaves allTags and the adapter as
        // they were.
        if (responseVo.isSuccess()) {
          allTags =  responseVo.getBookListInterestVoArr();
          allTagsAdapter.setObjects(allTags);

        }
      }

      @Override
      public void onFailed(Exception e, String errorMsg) {
        // A failed load only shows the message, and allTags keeps its previous contents, which is
        // the empty list if no load has succeeded.
        ToastUtil.showMsg(errorMsg);
      }
    });
  }

  public void updateInterestTag() {
    List<Long> ids = new ArrayList<Long>();

    // Only flagged entries contribute, so with three tags where only the second is selected, a
    // one-element id list is posted.
    for(BookListInterestVo v : allTags){
      if(v.selected)ids.add(v.getId());
    }
    CommonAppModel.postbookListInterest( mContext, ids, new HttpResultListener<BookListInterestResponseVo>() {
      @Override
      public void onSuccess(BookListInterestResponseVo responseVo) {
        if (responseVo.isSuccess()) {
          // Runs only after the server reports success. onClick checked that the listener is set
          // before starting the post.
          listenser.ChooseResult( null);
        }
      }

      @Override
      public void onFailed(Exception e, String errorMsg) {
      }
    });
  }

  @Override
  public void onClick(View v) {
    // The post starts only when a listener exists and tags have loaded, and either button then
    // dismisses immediately, without waiting for the post to finish.
    if(v.getId() == R.id.btn_sure && listenser != null && !allTags.isEmpty()){
      updateInterestTag();
    }
    dismiss();
  }
}
