/*
 * Builds the reading-circle hot channel screen from three independently loaded sections: a
 * horizontal topic strip, a flow layout of recommended tags and a paged list of collections.
 * initView binds the title bar and three "more" links, then initTopic, initTags and initCollection
 * each create an adapter, attach a click handler that opens RCInfoDetailActivity with a TYPE
 * constant and the tapped item under DATA, and start their own request. Topics and tags are
 * fetched once with a row size of six. Only collections page through loadData, which is driven by
 * LoadUtil for refresh, load-more and retry and shares pageNo and datas between calls.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsCommonVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CompilationListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.TopicListSearchResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.RCCollectionAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.RCTagAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.RCTopicAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.other.PostingManager;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.dorreza.primarylibrary.commentlibrary.widget.library.FlowTagLayout;
import com.dorreza.primarylibrary.commentlibrary.widget.library.OnTagClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so the title's right button and the three text links are all routed
 * through one onClick.
 */
public class ReadCircleHotChannelActivity extends BaseActivity implements View.OnClickListener{


    private ImageView btn_back;
    private TextView txt_title;
    private ImageButton btn_right;
    private RelativeLayout title_bar_layout;

    RCTopicAdapter rcTopicAdapter;
    RCTagAdapter rcTagAdapter;
    private RecyclerView rc_topics;
    private FlowTagLayout gv_tags;

    private MeasureListView heji_list;
    RCCollectionAdapter rcCollectionAdapter;
    LoadUtil loadUtil;

    private RelativeLayout activity_read_circle_hot_channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_circle_hot_channel);
        initView();
    }

    private void initView(){

        btn_back = findViewById(R.id.btn_back);
        txt_title = findViewById(R.id.txt_title);
        btn_right = findViewById(R.id.btn_right);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadCircleHotChannelActivity.this.finish();
            }
        });

        title_bar_layout = findViewById(R.id.title_bar_layout);
        rc_topics = findViewById(R.id.rc_topics);
        gv_tags = findViewById(R.id.gv_tags);
        heji_list = findViewById(R.id.heji_list);
        activity_read_circle_hot_channel = findViewById(R.id.activity_read_circle_hot_channel);

        btn_right.setOnClickListener(this);
        rch_txt01 = findViewById(R.id.rch_txt01);
        rch_txt01.setOnClickListener(this);
        rch_txt02 = findViewById(R.id.rch_txt02);
        rch_txt02.setOnClickListener(this);
        rch_txt03 = (TextView)findViewById(R.id.rch_txt03);
        rch_txt03.setOnClickListener(this);


        initTopic();
        initTags();
        initCollection();
    }

    private TextView rch_txt01, rch_txt02, rch_txt03;

    @Override
    public void onClick(View v) {

        // Dispatches by view id: the right button starts posting through PostingManager, and each
        // rch_txt link opens the full list screen for topics, tags or collections.
        if(v.getId()==R.id.btn_right){

            PostingManager.getInstance().jumpToPosting(ReadCircleHotChannelActivity.this);
        }else if(v.getId() == R.id.rch_txt01){
            startActivity(new Intent(ReadCircleHotChannelActivity.this, RCMoreTopicActivity.class));
        }else if(v.getId() == R.id.rch_txt02){
            startActivity(new Intent(ReadCircleHotChannelActivity.this, RCMoreTagsActivity.class));
        }else if(v.getId() == R.id.rch_txt03){
            startActivity(new Intent(ReadCircleHotChannelActivity.this, RCMoreCollectionActivity.class));
        }
    }


    /**
     * 话题
     */
    private void initTopic(){

        // The horizontal layout manager makes the topic strip scroll sideways.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_topics.setLayoutManager(manager);


        rcTopicAdapter = new RCTopicAdapter();
        rc_topics.setAdapter(rcTopicAdapter);
        rcTopicAdapter.setOnItemContentClickListener(new RCTopicAdapter.OnItemContentClickListener() {
            @Override
            public void onItemContentClick(int position, Object data) {
                Intent intent = new Intent(ReadCircleHotChannelActivity.this, RCInfoDetailActivity.class);
                intent.putExtra("TYPE", RCInfoDetailActivity.TOPICS);
                // The adapter passes the item as Object and it is cast to PostsCommonVo, so the
                // topic adapter's items must be of that type for the click to work.
                intent.putExtra("DATA", (PostsCommonVo)data);
                startActivity(intent);
            }
        });

        loadTopicData();
    }

    private void loadTopicData(){
        BasePageReq req = new BasePageReq();
        // The request sets only rowSize, so this section shows a single batch and never pages.
        req.rowSize = 6;
        CommonAppModel.topicList(req, new HttpResultListener<TopicListSearchResponseVo>() {
            @Override
            public void onSuccess(TopicListSearchResponseVo topicListSearchResponseVo) {
                // A response with isSuccess false leaves the adapter unchanged, and onFailed is
                // empty, so a failed request leaves the strip blank with no tip.
                if(topicListSearchResponseVo.isSuccess())
                rcTopicAdapter.setObjects(topicListSearchResponseVo.getTopicVoArr());
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });
    }

    /**
     * 推荐标签
     */
    private void initTags(){


        rcTagAdapter = new RCTagAdapter(this);
        gv_tags.setAdapter(rcTagAdapter);

        gv_tags.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {

                Intent intent = new Intent(ReadCircleHotChannelActivity.this, RCInfoDetailActivity.class);
                intent.putExtra("TYPE", RCInfoDetailActivity.TAGS);
                // The tapped tag is taken directly from the adapter at the clicked position and
                // passed as the DATA extra.
                intent.putExtra("DATA", rcTagAdapter.getItem(position));
                startActivity(intent);
            }
        });

        loadTagsData();
    }

    private void loadTagsData(){
        BasePageReq req = new BasePageReq();
        req.rowSize = 6;
        CommonAppModel.recommendLabelList(req, new HttpResultListener<LabelListResponseVo>() {
            @Override
            public void onSuccess(LabelListResponseVo labelListResponseVo) {
                // As with topics, an unsuccessful or failed request leaves the tag layout
                // untouched and shows nothing to the user.
                if(labelListResponseVo.isSuccess())
                    rcTagAdapter.setObjects(labelListResponseVo.getLabelVoArr());
            }

            @Override
            public void onFailed(Exception e, String msg) {

            }
        });
    }

    /**
     * 合集列表
     */
    private void initCollection(){

        rcCollectionAdapter = new RCCollectionAdapter(this);
        heji_list.setAdapter(rcCollectionAdapter);
        heji_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(ReadCircleHotChannelActivity.this, RCInfoDetailActivity.class);
                // The constant CPLLECTIONS is used as it stands to mark the detail screen as
                // showing a collection.
                intent.putExtra("TYPE", RCInfoDetailActivity.CPLLECTIONS);
                intent.putExtra("DATA", rcCollectionAdapter.getItem(position));
                startActivity(intent);
            }
        });

        initLoad();
    }

    private void initLoad(){
        // LoadUtil reports both retry taps and pull gestures. A retry always reloads from the
        // first page, a pull from the top refreshes, and any other direction loads more.
        loadUtil = new LoadUtil(this, new LoadUtil.onLoadListener() {
            @Override
            public void OnLoadException() {

                loadData(false);
            }

            @Override
            public void OnRefresh(LoadUtil.LoadUtilRefreshLayoutDirection direction) {

                loadData(direction!=LoadUtil.LoadUtilRefreshLayoutDirection.TOP);
            }
        });
        loadUtil.setDirection(LoadUtil.LoadUtilRefreshLayoutDirection.TOP);

       loadData(false);
    }


    /**
     * Index of the next collection page to request; it starts at 0 and is incremented after each
     * successful response.
     */
    int pageNo = 0;
    List<PostsCommonVo> datas = new ArrayList<>();

    private void loadData(final boolean isMore){

        // Example: a fresh load requests page 0 and success sets pageNo to 1; a following pull-up
        // requests page 1 and then sets pageNo to 2.
        if(!isMore){
            pageNo = 0;
        }

        BasePageReq req = new BasePageReq();
        req.pageNo = pageNo;
        req.rowSize = 6;
        CommonAppModel.compilationList(req, new HttpResultListener<CompilationListResponseVo>() {
            @Override
            public void onSuccess(CompilationListResponseVo compilationListResponseVo) {

                if(compilationListResponseVo.isSuccess()){
                    List<PostsCommonVo> temp = compilationListResponseVo.getCompilationVoArr();
                    // pageNo advances even when a load-more returns an empty page, and that empty
                    // page also marks the list as having no more data.
                    pageNo++;
                    if(!isMore){
                        // A fresh load replaces datas with the response list itself, which can be
                        // null.
                        datas = temp;
                    }else{
                        if(temp!=null&&temp.size()>0){
                            datas.addAll(temp);
                        }else{
                            loadUtil.setNoMoreData();
                        }
                    }
                    rcCollectionAdapter.setObjects(datas);
                }
                // Emptiness is judged on the accumulated list, not on the last page. An empty
                // load-more after earlier pages therefore still shows success, while a first load
                // that brought nothing shows the no-data tip.
                if(datas!=null&&datas.size()>0){
                    loadUtil.showLoadSuccess();
                }else{

                    CustomException exception = new CustomException();
                    exception.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                    exception.setExceptionTips("热频道无内容");
                    loadUtil.showLoadException(exception);
                }

            }

            @Override
            public void onFailed(Exception e, String msg) {

                // Any failed request, fresh or paged, shows the exception tip through LoadUtil.
                loadUtil.showLoadException(e);
            }
        });
    }

}
