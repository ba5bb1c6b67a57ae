/*
 * Shows the default student's reading summary and a paged list of their reading-footprint entries
 * under a collapsing app bar. Two requests feed the screen: loadData fills the four summary
 * counters, and loadDatas fills the list. loadDatas pages with a timestamp cursor: a refresh call
 * resets the cursor to 0 and replaces datas, and a load-more call sends the last received entry's
 * timestamp and appends. onResume runs both requests, and the adapter's full data-change callback
 * runs them again. Empty or failed first pages swap in an exception layout whose image retries the
 * refresh, while app bar offset changes recolor the title and back icon.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.ReadfooterMainAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.MyFootPrintVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ReadFooterListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ReadfooterPageReq;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.MyFootPrintDetailVo;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ReadingFootprintActivity extends BaseFragmentActivity implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

  public static final String KEY_TITLE = "key_title";
  /**
   * App bar states that onOffsetChanged derives from the vertical offset.
   */
  private enum CollapsingToolbarLayoutState {
    EXPANDED,
    COLLAPSED,
    INTERNEDIATE
  }
  private CollapsingToolbarLayoutState appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;

  private Toolbar mToolbar;
  private AppBarLayout appBarLayout;
  private TextView reading_footprint_time, reading_footprint_num, reading_footprint_readbook, reading_footprint_shuibi,readnewhome_nameid, mynewhome_sc,  loadResultTxt;
  private CircleImageView my_private_book_id_headerimage;

  private LinearLayout cc_layout_loading;
  private LinearLayout cc_layout_loadexception;
  private LoadMoreRecyclerView readCircleListView;
  private ImageView load_img;
  private ReadfooterMainAdapter readfooterMainAdapter;
  private String keyTitle;
  private TextView titleNameTxt;

  /**
   * Paging cursor for loadDatas: 0 asks for the first page, and each non-empty page moves it to
   * that page's last entry timestamp.
   */
  private long timestamp=0;
  /**
   * Rows handed to the adapter: replaced by a refresh, extended by load-more, emptied by
   * showLoadException.
   */
  private List<MyFootPrintDetailVo> datas=new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // A translucent status bar lets the collapsing header draw under the status bar, and the flag
    // only exists from KitKat on.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.reading_footprint_activity);

    initViews();

    initClickListener();
  }
  private void initViews() {

    // Null when the caller sets no KEY_TITLE extra, which leaves the title text empty.
    keyTitle = getIntent().getStringExtra(KEY_TITLE);
    appBarLayout = findViewById(R.id.appBarLayoutId);
    appBarLayout.addOnOffsetChangedListener(this);
    mToolbar = findViewById(R.id.toolbar);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    titleNameTxt = findViewById(R.id.titleNameTxtId);
    titleNameTxt.setText(keyTitle);

    reading_footprint_time = findViewById(R.id.reading_footprint_time);
    reading_footprint_num = findViewById(R.id.reading_footprint_num);
    reading_footprint_readbook = (TextView) findViewById(R.id.reading_footprint_readbook);
    reading_footprint_shuibi = (TextView) findViewById(R.id.reading_footprint_shuibi);


    readnewhome_nameid = (TextView) findViewById(R.id.readnewhome_nameid);
    mynewhome_sc = (TextView) findViewById(R.id.mynewhome_sc);
    my_private_book_id_headerimage = findViewById(R.id.my_private_book_id_headerimage);
    // Name, score and avatar of the default student are read once here, so onResume does not
    // refresh them.
    readnewhome_nameid.setText(UserInfoManager.getInstance().getDefaultStudent().getName());
    mynewhome_sc.setText(UserInfoManager.getInstance().getDefaultStudent().getScore()+"");
    CommonUtils.loadImage(my_private_book_id_headerimage,UserInfoManager.getInstance().getDefaultStudent().getHeadUrl());


    //内容加载的时候展示的布局
    //没有网络加载数据失败似的显示的布局
    cc_layout_loading = findViewById(R.id.cc_layout_loading);
    cc_layout_loadexception = findViewById(R.id.cc_layout_loadexception);
    load_img = findViewById(R.id.load_img);
    loadResultTxt = (TextView)findViewById(R.id.noDataTips);

    readCircleListView = findViewById(R.id.read_footer_listId);
    LinearLayoutManager layoutManage = new LinearLayoutManager(this);
    readCircleListView.setLayoutManager(layoutManage);
    readfooterMainAdapter = new ReadfooterMainAdapter(this);
    readCircleListView.setAdapter(readfooterMainAdapter);

    // A full data change reloads both the summary and the first page, while a single-item change
    // only redraws that row and reloads the summary.
    readfooterMainAdapter.setViewDataChangedListener(new ViewDataChangedListener() {
      @Override
      public void notifyViewDataSetChanged() {
          readCircleListView.getAdapter().notifyDataSetChanged();
          loadData();
          loadDatas(false);
      }

      @Override
      public void notifyItemChanged(int position) {
        readCircleListView.getAdapter().notifyItemChanged(position);
        loadData();
      }

    });

    // Reaching the end of the list requests the next page from the current timestamp cursor.
    readCircleListView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
      @Override
      public void onLoadMore() {
        loadDatas(true);
      }
    });
    readCircleListView.setAutoLoadMoreEnable(true);


  }
  @Override
  protected void onResume() {
    super.onResume();
    // Runs on every return to the foreground, including the first one after onCreate, so the list
    // and counters are reloaded each time.
    loadDatas(false);
    loadData();

  }


  private void initClickListener() {

  }

  @Override
  public void onClick(View v) {
    int viewId = v.getId();

  }

  private void loadData(){

    // On failure nothing is done, so the counters keep whatever they showed before.
    CommonAppModel.getMyFootPrint(UserInfoManager.getInstance().getDefaultID(), new HttpResultListener<MyFootPrintVo>(){

      @Override
      public void onSuccess(MyFootPrintVo vo) {

        if(vo.isSuccess()){
          if(vo!=null){

            // Duration and word count are strings whose unit part gets a smaller size, while notes
            // and book counts are numbers turned into plain text.
            getTextTimeString(reading_footprint_time,vo.getTotalDuration());
            getTextString(reading_footprint_num,vo.getTotalWordCount());
            StringUtils.setStringText(reading_footprint_shuibi,vo.getReadNotesCount()+"");
            StringUtils.setStringText(reading_footprint_readbook,vo.getReadBookCount()+"");

          }

        }

      }

      @Override
      public void onFailed(final Exception exception, String msg) {

      }
    });
  }

  /**
   * isMore=false refreshes from the first page and replaces the rows, and isMore=true fetches the
   * page after the cursor and appends it.
   */
  public void loadDatas(final boolean isMore) {
    cc_layout_loading.setVisibility(View.VISIBLE);
    // On a refresh the spinner is hidden again when rows are already shown, so reloading keeps the
    // current list visible instead of covering it, and any old error layout is cleared.
    if (!isMore) {
      cc_layout_loadexception.setVisibility(View.GONE);
      if(datas!=null && datas.size()>0){
        cc_layout_loading.setVisibility(View.GONE);
      }else{
        cc_layout_loading.setVisibility(View.VISIBLE);
      }
      // Restarts paging so the server returns the newest page.
      timestamp = 0;
    }

    // rowSize is not set here, so the page size is the default held by ReadfooterPageReq, which
    // the first-page check below compares against.
    final ReadfooterPageReq req = new ReadfooterPageReq();
    req.timestamp = timestamp;
    req.studentId = UserInfoManager.getInstance().getDefaultID();

    CommonAppModel.getMyFootPrintDetail(req, new HttpResultListener<ReadFooterListVo>() {
      @Override
      public void onSuccess(ReadFooterListVo mineResourceListVo) {
        if(cc_layout_loading.getVisibility()==View.VISIBLE){
          cc_layout_loading.setVisibility(View.GONE);
        }
        // A response that is not successful changes nothing else, so the list, tips and load-more
        // state stay as they were.
        if(mineResourceListVo.isSuccess()){
          ArrayList<MyFootPrintDetailVo> readFootPrintVos=mineResourceListVo.readFootPrintVos;

          if(readFootPrintVos!=null && readFootPrintVos.size()>0){
            // An empty page leaves the cursor unchanged.
            timestamp=mineResourceListVo.readFootPrintVos.get(mineResourceListVo.readFootPrintVos.size()-1).getTimestamp();
          }

          boolean hasMore=true;

          // First page: fewer than 3 rows turns auto load-more off, exactly rowSize rows keeps it
          // on with more expected, and any other size shows the end tip with nothing more. With a
          // rowSize of 10, 2 rows stop paging, 10 rows allow load-more, and 7 rows show the end
          // tip.
          if(!isMore){
            datas=readFootPrintVos!=null ? readFootPrintVos : new ArrayList<MyFootPrintDetailVo>();

            int dataSize=datas!=null ? datas.size() : 0;
            if(dataSize<3){
              readCircleListView.setAutoLoadMoreEnable(false);
              hasMore=false;
            }else if(dataSize==req.rowSize){
              readCircleListView.setAutoLoadMoreEnable(true);
            }else {
              readCircleListView.setDataTips("已经是最底了");
              readCircleListView.setAutoLoadMoreEnable(true);
              hasMore=false;
            }


          }else{
            // A non-empty later page is appended and keeps hasMore true even when it is short, so
            // only an empty page shows the end tip and stops paging.
            if(readFootPrintVos!=null && readFootPrintVos.size()>0){
              datas.addAll(readFootPrintVos);
            }else{
              readCircleListView.setDataTips("已经是最底了");
              hasMore=false;
            }
          }
          readfooterMainAdapter.updateItemData(datas);
          readCircleListView.notifyMoreFinish(hasMore);
          // When no rows remain after this page, a no-data exception is built and routed through
          // showLoadException like a server error.
          if(datas!=null && datas.size()>0){
            if(cc_layout_loadexception.getVisibility()==View.VISIBLE){
              cc_layout_loadexception.setVisibility(View.GONE);
            }
          }else{
            CustomException exp=new CustomException();
            exp.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
            exp.setExceptionTips("无内容");
            showLoadException(exp);
          }
        }

      }



      @Override
      public void onFailed(final Exception exception, String msg) {
        // Only a failed refresh with nothing on screen shows the error layout and stops load-more.
        // Other failures keep the list and call notifyMoreFinish(true) so scrolling can retry, and
        // a non-CustomException shows no error layout.
        cc_layout_loading.setVisibility(View.GONE);
        if(!isMore && (datas==null || datas.size()<=0)){
          if(exception !=null && exception instanceof CustomException){
            CustomException exp=(CustomException)exception;
            showLoadException(exp);
          }
          readCircleListView.setAutoLoadMoreEnable(false);
          readCircleListView.notifyMoreFinish(false);
        }else{
          readCircleListView.notifyMoreFinish(true);
        }
      }
    });
  }
  /**
   * True when the list cannot scroll further up; false before initViews has created it.
   */
  public boolean isTop() {
    if(readCircleListView==null){
      return false;
    }
    return !readCircleListView.canScrollVertically(-1);
  }

  /**
   * True when the list cannot scroll further down; false before initViews has created it.
   */
  public boolean isBottom() {
    if(readCircleListView==null){
      return false;
    }
    return !readCircleListView.canScrollVertically(1);
  }



  /**
   * Clears the rows, then picks the image and text by exception type. Any other type leaves the
   * previous image and text, and tapping the image retries a refresh.
   */
  private void showLoadException(CustomException exp){
    int expType=exp.getExceptionType();
    String errorTips=exp.getExceptionTips();

    datas.clear();
    readfooterMainAdapter.updateItemData(datas);
    cc_layout_loadexception.setVisibility(View.VISIBLE);
    if(expType== FFOkHttpHelper.EXCEPTION_NO_NETWORKER){
      load_img.setImageResource(R.drawable.star_no_network_status);
      loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
    }else if(expType== FFOkHttpHelper.EXCEPTION_NO_DATA){
      load_img.setImageResource(R.drawable.img_nothing);
      loadResultTxt.setText(errorTips);
    }else if(expType== FFOkHttpHelper.EXCEPTION_LOAD_FAIL){
      load_img.setImageResource(R.drawable.star_load_fail);
      loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
    }

    load_img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadDatas(false);
      }
    });

  }

  /**
   * 把字数后面的单位部分（千/百/万…字）用小号字显示
   * @param mTextView
   * @param text
   */
  private void getTextString(TextView mTextView ,String text) {
    // The span runs from the first unit character to just past the "字" character, checking "千",
    // then "百", then "万". For "12.5万字", "字" is at index 5 so end is 6, and "万" is at index 4,
    // giving the span 4..6. Text without "字" gets an empty 0..0 span and no size change.
    int start = 0,end=0;
    if (text.contains("字")) {
      end = text.indexOf("字")+1;
      if (text.contains("千")) {
        start = text.indexOf("千");
      } else if (text.contains("百")) {
        start = text.indexOf("百");
      } else if (text.contains("万")) {
        start = text.indexOf("万");
      } else {
        start = text.indexOf("字");
      }
    }

    SpannableString ss = new SpannableString(text);
    // 14 with dip=true means 14 density-independent pixels, not raw pixels.
    ss.setSpan(new AbsoluteSizeSpan(14, true), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTextView.setText(ss);
  }

  /**
   * 把时长后面的单位（分钟/小时）用小号字显示
   * @param mTextView
   * @param text
   */
  private void getTextTimeString(TextView mTextView ,String text) {
    // For "35分钟", "分" is at index 2 and "钟" at 3, so the span is 2..4. Text with neither unit gets
    // an empty 0..0 span.
    int start = 0,end=0;
    if (text.contains("分钟")) {
      start = text.indexOf("分");
      end = text.indexOf("钟")+1;
    }else if(text.contains("小时")){
      start = text.indexOf("小");
      end = text.indexOf("时")+1;
    }

    SpannableString ss = new SpannableString(text);
    ss.setSpan(new AbsoluteSizeSpan(14, true), start, end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    mTextView.setText(ss);
  }

  /**
   * verticalOffset is 0 when fully expanded and turns negative as the bar collapses, down to
   * minus getTotalScrollRange().
   */
  @Override
  public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // This white color is replaced by the branch at the end of the method.
    titleNameTxt.setTextColor(getResources().getColor(R.color.white));
    // An offset of 0 means expanded, and a magnitude at or beyond the total scroll range means
    // collapsed. Anything between is intermediate, for example -150 with a range of 300.
    if (verticalOffset == 0) {
      if (appBarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
        appBarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
      }
    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
      if (appBarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
        appBarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;

      }
    } else {
      if (appBarLayoutState != CollapsingToolbarLayoutState.INTERNEDIATE) {
        appBarLayoutState = CollapsingToolbarLayoutState.INTERNEDIATE;

      }
    }
    // The white title and white back icon are used only when the bar is fully expanded and the
    // list is scrolled to its top. Any other position uses the gray title and the other back icon.
    if (verticalOffset >= 0 && isTop()) {
      titleNameTxt.setTextColor(getResources().getColor(R.color.white));
      mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_back_white));
    }else {
      titleNameTxt.setTextColor(getResources().getColor(R.color.gray_3));
      mToolbar.setNavigationIcon(getResources().getDrawable(R.drawable.btn_back_yellow));
    }

  }


}
