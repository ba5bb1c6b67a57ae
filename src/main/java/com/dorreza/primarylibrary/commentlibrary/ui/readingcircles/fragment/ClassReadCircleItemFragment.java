/*
 * Shows one tab of reading-circle posts in a load-more RecyclerView, fetching pages through
 * CommonAppModel.readRecordList only once the fragment is both visible and its activity has been
 * created. Pages are chained by the timestamp of the last post received: a refresh resets that
 * cursor to 0 and replaces the list, and a load-more appends to it. Tag id 1001 adds a header with
 * one audio track, whose playback progress is mirrored by a 300 ms polling timer. Tag id 1002 adds
 * a resource header built from the work model and never requests posts. Callers patch single posts
 * through updateItemData and learn that a load has ended through ReadCircleItemListener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.CustomTaskAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.HeaderListAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.InfoVo;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.StudyInfoBaseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HotPostsListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LabelPostsListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReadModel;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.ReadCircleMainAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.thumbnail.ThumbnailManger;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadMoreRecyclerView;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.dorreza.primarylibrary.commentlibrary.widget.video.StarUtils;
import com.nineoldandroids.animation.ObjectAnimator;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One tab fragment whose header and loading behaviour are chosen by readTagId; the fields below
 * hold the views, the paging cursor, the post list and the audio-progress state shared by the
 * loading and playback methods.
 */
public class ClassReadCircleItemFragment extends BaseFragment {

    /**
     * Sent as postsListType on every post request; onCreate reads it from the arguments and falls
     * back to 1 when the key is absent.
     */
    public int readCicleType;
    /**
     * Selects the header: 1001 gives the audio header, 1002 gives the resource header and turns
     * off post loading, and any other value gives a plain list.
     */
    public long readTagId = 0;
    public String title;

    private LinearLayout cc_layout_loading;
    private ImageView loadingImg;
    private ImageView load_img;
    private LinearLayout cc_layout_loadexception;
    private TextView loadResultTxt;
    private LoadMoreRecyclerView readCircleListView;
    private ReadCircleMainAdapter readCircleMainAdapter;
    /**
     * Paging cursor: the timestamp of the last post in the latest non-empty page, sent with the
     * next request, and reset to 0 on every refresh.
     */
    private long timestamp = 0;
    private ObjectAnimator icon_anim;
    /**
     * The same list object is handed to the adapter, so updateItemData and showLoadException
     * change what the list displays by changing this list directly.
     */
    private List<PostsVo> datas = new ArrayList<>();//每个Tab/fragment的读圈数据源
    /**
     * Becomes true in onActivityCreated; lazyLoad loads nothing until both this flag and isVisible
     * are set.
     */
    private boolean isPrepared;
    /**
     * 标志位，标志Fragment已经对用户可见
     */
    private boolean isVisible;
    private ReadCircleItemListener readCircleItemListener;
    /**
     * Read from the arguments in onCreate. initView, loadData and generateData dereference it
     * without a null check, so newInstance must be given a non-null model.
     */
    private WorkReadModel workReadModel;
    private Button head_item__button;
    private MeasureListView headListViewId;
    private MeasureListView ortherListViewId;
    private CustomTaskAdapter customTaskAdapter;
    private HeaderListAdapter headerListAdapter;
    private List<StudyInfoBaseVo> customBaseVos = new ArrayList<>();
    /**
     * Guards generateData so that customTaskAdapter receives the grouped media only once per
     * fragment instance.
     */
    private boolean hasLoadedFlag = false;
    private TextView mp3FilenameId;
    private View mp3FileParentId;
    private ImageView mp3FileIconId;
    private ProgressBar seekBar;
    private TextView curTimeTxt;
    /**
     * Subscription of the running progress timer; it is replaced on each start and disposed by
     * cancelProgressTimer and onDestroy.
     */
    private Disposable progressDisposable;
    /**
     * Cleared on each timer start so that the first tick with a known duration sets the bar
     * maximum and swaps the spinner for the pause icon exactly once.
     */
    private boolean isSetMaxflag;
    private TextView mp3TimeTxt;


    /**
     * Stores every input in the arguments Bundle so that onCreate can restore it after the system
     * recreates the fragment. readTagId is also set directly so it is usable before onCreate runs;
     * onCreate then overwrites it with the same value from the bundle.
     */
    public static ClassReadCircleItemFragment newInstance(Integer readCicle, String title, long readTagId, WorkReadModel workVo) {
        ClassReadCircleItemFragment newFragemnt = new ClassReadCircleItemFragment();
        newFragemnt.readTagId = readTagId;
        Bundle bundle = new Bundle();
        bundle.putInt("ReadCicleType", readCicle);
        bundle.putString("ReadCicleTitle", title);
        bundle.putLong("ReadCicleTagId", readTagId);
        bundle.putSerializable("readWorkVo", workVo);
        newFragemnt.setArguments(bundle);
        return newFragemnt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.readCicleType = args.getInt("ReadCicleType", 1);
            this.title = args.getString("ReadCicleTitle");
            this.readTagId = args.getLong("ReadCicleTagId");
            // The work model travels as a Serializable, so the instance restored here is whatever
            // the Bundle hands back for that key.
            this.workReadModel = (WorkReadModel) args.getSerializable("readWorkVo");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only sets the flag and starts no load; the first load waits for setUserVisibleHint to
        // call lazyLoad, or for the visible path in onCreateView.
        isPrepared = true;
    }

    @Override
    public void onDestroy() {
        // Stops the 300 ms progress polling so that it no longer touches this fragment's header
        // views after destruction.
        cancelProgressTimer();
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in mContentView and reused, so initView and the header
        // set-up run only once per fragment instance.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_read_circle_class_item, null, false);
            initView(mContentView);
            // This path is taken only when visibility arrived before onActivityCreated, which
            // leaves lazyLoad returning early.
            if (!isPrepared && isVisible) {
                //已对用户可见但还未走到onActivityCreated时，在这里直接加载
                if (readTagId != 1002L) {
                    loadData(false);
                }
            }
        } else {
            // A reused view may still be attached to the container of an earlier onCreateView; it
            // must be detached before it is returned, because a view cannot have two parents.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    /**
     * Binds the loading and error views, attaches the header chosen by readTagId to the post
     * adapter, and connects adapter changes and load-more requests back to this fragment.
     */
    private void initView(View mContentView) {
        cc_layout_loading = mContentView.findViewById(R.id.cc_layout_loading);
        cc_layout_loadexception = mContentView.findViewById(R.id.cc_layout_loadexception);
        load_img = mContentView.findViewById(R.id.load_img);
        loadResultTxt = mContentView.findViewById(R.id.noDataTips);

        readCircleListView = mContentView.findViewById(R.id.read_circle_listId);
        readCircleListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        readCircleMainAdapter = new ReadCircleMainAdapter(getActivity());
        // The audio header shows name, duration, current time and a progress bar for the work's
        // audio; the click handling is wired in initAduioData only when an audio item exists.
        if (readTagId == 1001L) {

            View headLayout = LayoutInflater.from(getActivity()).inflate(R.layout.workhome_audio_head, null);
            loadingImg = headLayout.findViewById(R.id.loadingImgId);
            mp3FileIconId = headLayout.findViewById(R.id.mp3FileIconId);
            mp3FilenameId = headLayout.findViewById(R.id.mp3FilenameId);
            mp3TimeTxt = headLayout.findViewById(R.id.mp3FileTimeId);
            curTimeTxt = headLayout.findViewById(R.id.curTimeTxtId);
            mp3FileParentId = headLayout.findViewById(R.id.mp3FileParentId);
            seekBar = headLayout.findViewById(R.id.seekBarId);

            readCircleMainAdapter.addHeaderView(headLayout);

            if (workReadModel.readWorkVo.getAudioMediaVo() != null) {
                initAduioData(workReadModel.readWorkVo.getAudioMediaVo());
            }

        } else if (readTagId == 1002L) {
            // Nested lists: headItemContentView becomes the header of ortherListViewId, and
            // headLayout, which holds that list, becomes the header row of the post RecyclerView.
            customTaskAdapter = new CustomTaskAdapter(getActivity());
            View headLayout = LayoutInflater.from(getActivity()).inflate(R.layout.class_item_resabout_head, null);
            View headItemContentView = LayoutInflater.from(getActivity()).inflate(R.layout.class_item_header, null);

            ortherListViewId = headLayout.findViewById(R.id.ortherListViewId);
            headListViewId = headItemContentView.findViewById(R.id.headListViewId);
            headerListAdapter = new HeaderListAdapter(getActivity());
            headListViewId.setAdapter(headerListAdapter);


            // The book list is filled only when the model has at least one book; otherwise the
            // header list keeps the adapter's initial content.
            if(workReadModel.bookVos!=null&&workReadModel.bookVos.size()>0){
                headerListAdapter.updateData(workReadModel.bookVos);
            }



            head_item__button = headItemContentView.findViewById(R.id.head_item_button);

            ortherListViewId.addHeaderView(headItemContentView);

            readCircleMainAdapter.addHeaderView(headLayout);

            ortherListViewId.setAdapter(customTaskAdapter);
            // Fills the custom-task list from the work's other media; this header is built from
            // the model alone, with no network call.
            generateData(workReadModel);
        }


        readCircleListView.setAdapter(readCircleMainAdapter);
        readCircleMainAdapter.setViewDataChangedListener(new ViewDataChangedListener() {
            @Override
            public void notifyViewDataSetChanged() {
                // Refreshes through the RecyclerView's adapter, so header rows are redrawn
                // together with the posts.
                readCircleListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void notifyItemChanged(int position) {
                // Data positions are shifted by one before notifying the RecyclerView only for tag
                // ids 1001 and 1002, matching the single header row that initView adds for them.
                readCircleListView.getAdapter().notifyItemChanged((readTagId == 1001L || readTagId == 1002L) ? position + 1 : position);
            }
        });
        // Every load-more goes through loadData(true), which keeps the current timestamp cursor
        // and appends the page it receives.
        readCircleListView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadData(true);
            }
        });
        readCircleListView.setAutoLoadMoreEnable(true);
    }


    /**
     * 根据对用户是否可见更新标志位，可见时懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Visibility only sets the flag; lazyLoad still needs isPrepared, so a tab that becomes
        // visible before its activity is created loads later through onCreateView instead.
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }

    private void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Any audio left from another tab is released whenever this tab becomes the visible one,
        // even for tag 1002, which then loads nothing.
        PlayerManager.getInstance().release();
        if (readTagId != 1002L) {
            loadData(false);
        }
    }




    //加载更多的时候不用转菊花
    public void loadData(boolean isLoadMore) {
        // Only a refresh hides the error view and resets the cursor; the spinner is shown only
        // when there are no posts yet, so a refresh over existing posts keeps them on screen
        // without a spinner.
        if (!isLoadMore) {
            if (cc_layout_loadexception != null) {
                cc_layout_loadexception.setVisibility(View.GONE);
            }
            if (null != cc_layout_loading) {
                if (datas != null && datas.size() > 0) {
                    cc_layout_loading.setVisibility(View.GONE);
                } else {
                    cc_layout_loading.setVisibility(View.VISIBLE);
                }
            }
            timestamp = 0;
        }

        HotPostsListReq hotPostsListReq = new HotPostsListReq();
        hotPostsListReq.timestamp = timestamp;
        hotPostsListReq.postsListType = readCicleType;
        // readWorkId is left unset when the model has no read work, so the request then carries
        // only the cursor and the list type.
        if (workReadModel.readWorkVo != null) {
            hotPostsListReq.readWorkId = workReadModel.readWorkVo.getReadWorkId();
        }
        CommonAppModel.readRecordList(hotPostsListReq, new HttpResultListener<LabelPostsListResponseVo>() {
            @Override
            public void onSuccess(LabelPostsListResponseVo vo) {
                // The spinner is hidden on any successful response, including one where
                // isSuccess() is false; in that case the list, the load-more state and the error
                // view are all left as they were.
                if (cc_layout_loading.getVisibility() == View.VISIBLE) {
                    cc_layout_loading.setVisibility(View.GONE);
                }

                if (vo.isSuccess()) {
                    ArrayList<PostsVo> postsVoArr = vo.postsVoArr;
                    boolean hasNext = true;
                    // The cursor moves only when the page has posts; an empty page keeps the old
                    // timestamp, so a later load-more asks again from the same point.
                    if (postsVoArr != null && postsVoArr.size() > 0) {
                        timestamp = vo.postsVoArr.get(vo.postsVoArr.size() - 1).getTimestamp();
                    }
                    if (!isLoadMore) {
                        // A refresh replaces the list with the response's own list object, or with
                        // an empty list when the response carries none.
                        datas = postsVoArr != null ? postsVoArr : new ArrayList<PostsVo>();
                        int dataCount = 0;
                        if (datas != null) {
                            dataCount = datas.size();
                        }
                        // Worked cases, with rowSize as the page size of HotPostsListReq: 2 posts
                        // means no next page and auto load-more is switched off; exactly rowSize
                        // posts keeps auto load-more on; any count from 3 up that is not rowSize
                        // shows the bottom tip and reports no next page.
                        if (dataCount < 3) {
                            hasNext = false;
                            readCircleListView.setAutoLoadMoreEnable(false);
                        } else if (dataCount == hotPostsListReq.rowSize) {
                            readCircleListView.setAutoLoadMoreEnable(true);
                        } else {
                            //不满一页 表明没有多的新数据
                            hasNext = false;
                            readCircleListView.setDataTips("已经是最底了");
                            readCircleListView.setAutoLoadMoreEnable(true);
                        }

                    } else {
                        // On a load-more only an empty or missing page marks the end; a short but
                        // non-empty page is appended and still reports a next page.
                        if (postsVoArr != null && postsVoArr.size() > 0) {
                            datas.addAll(postsVoArr);
                        } else {
                            hasNext = false;
                            readCircleListView.setDataTips("已经是最底了");
                        }
                    }
                    // The adapter gets the same list object, and notifyMoreFinish then passes
                    // hasNext so the list view knows whether another page may follow.
                    readCircleMainAdapter.updateItemData(datas);
                    readCircleListView.notifyMoreFinish(hasNext);
                    if (datas != null && datas.size() > 0) {
                        if (cc_layout_loadexception.getVisibility() == View.VISIBLE) {
                            cc_layout_loadexception.setVisibility(View.GONE);
                        }
                    } else {
                        //有音频的时候
                        if (readTagId == 1001L && workReadModel.readWorkVo.getAudioMediaVo() != null) {
                            readCircleListView.setBackgroundColor(getResources().getColor(R.color.white));
                            if (cc_layout_loadexception.getVisibility() == View.VISIBLE) {
                                cc_layout_loadexception.setVisibility(View.GONE);
                            }
                        } else {
                            // Builds a no-data exception locally so an empty tab shares the
                            // error-view path with network failures; the tip is the tab title
                            // followed by a no-content suffix.
                            CustomException customException = new CustomException();
                            customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
                            customException.setExceptionTips(title + "帖子无内容");
                            showLoadException(customException);
                        }

                    }

                }
                // Fires after every response, successful or not, so the host can end its own
                // refresh indicator.
                if (readCircleItemListener != null) {
                    readCircleItemListener.endLoadEverything();
                }
            }

            @Override
            public void onFailed(Exception exception, String msgJson) {
                cc_layout_loading.setVisibility(View.GONE);
                // Failure on a refresh with no posts shows the error view, but only when the
                // exception is a CustomException, and stops paging. In every other case the
                // existing posts stay and notifyMoreFinish(true) leaves further paging possible.
                if (!isLoadMore && (datas == null || datas.size() <= 0)) {
                    if (exception != null && exception instanceof CustomException) {
                        CustomException customException = (CustomException) exception;
                        showLoadException(customException);
                    }
                    readCircleListView.setAutoLoadMoreEnable(false);
                    readCircleListView.notifyMoreFinish(false);
                } else {
                    readCircleListView.notifyMoreFinish(true);
                }

                if (readCircleItemListener != null) {
                    readCircleItemListener.endLoadEverything();
                }
            }
        });
    }



    /**
     * True when the list cannot scroll further up, meaning its first row is fully shown; false
     * before the view exists.
     */
    public boolean isTop() {
        if (readCircleListView == null) {
            return false;
        }
        return !readCircleListView.canScrollVertically(-1);
    }

    /**
     * True when the list cannot scroll further down; false before the view exists.
     */
    public boolean isBottom() {
        if (readCircleListView == null) {
            return false;
        }
        return !readCircleListView.canScrollVertically(1);
    }

    /**
     * Applies a change to the post whose id matches, using the first match in datas; an unknown id
     * does nothing. Types: 1 like and 2 unlike set likeStatus and move likeNo by one, 3 and 4 add
     * or remove one comment, 5 removes the post, 6 marks setHasInformat; any other value changes
     * nothing but still refreshes the list.
     */
    public void updateItemData(int type, long id) {
        PostsVo matchedPostsVo = null;
        for (PostsVo postsVo : datas) {
            if (postsVo.getId() == id) {
                matchedPostsVo = postsVo;
                break;
            }
        }
        if (matchedPostsVo == null) {
            return;
        }
        switch (type) {
            case 1:
                matchedPostsVo.likeStatus = 1;
                matchedPostsVo.likeNo++;
                break;
            case 2:
                matchedPostsVo.likeStatus = 2;
                matchedPostsVo.likeNo--;
                break;
            case 3:
                matchedPostsVo.commentNo++;
                break;
            case 4:
                matchedPostsVo.commentNo--;
                break;
            case 5:
                datas.remove(matchedPostsVo);
                break;
            case 6:
                matchedPostsVo.setHasInformat(true);
                break;
        }
        // A full refresh rather than one item change, because removing a post shifts every row
        // after it and the header offset would also need handling.
        readCircleListView.getAdapter().notifyDataSetChanged();

    }

    public void setReadCircleItemListener(ReadCircleItemListener readCircleItemListener) {
        this.readCircleItemListener = readCircleItemListener;
    }

    /**
     * Callbacks to the hosting screen; this fragment calls endLoadEverything after each response
     * and setLoadMoreEnabled(false) when the error view appears.
     */
    public interface ReadCircleItemListener {
        void endLoadEverything();

        void setLoadMoreEnabled(boolean isEnabled);

        void noMoreData(boolean loadMore);
    }


    /**
     * Clears all posts before showing the error view, so the list and the empty state never show
     * together. The image and text follow the exception type; for a type not listed, the view is
     * shown with its previous image and text.
     */
    private void showLoadException(CustomException exception) {
        int exceptionType = exception.getExceptionType();
        String exceptionTips = exception.getExceptionTips();
        if (readCircleItemListener != null) {
            readCircleItemListener.setLoadMoreEnabled(false);
        }
        datas.clear();
        readCircleMainAdapter.updateItemData(datas);
        cc_layout_loadexception.setVisibility(View.VISIBLE);
        if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
            load_img.setImageResource(R.drawable.star_no_network_status);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_NO_DATA) {
            load_img.setImageResource(R.drawable.img_nothing);
            loadResultTxt.setText(exceptionTips);
        } else if (exceptionType == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) {
            load_img.setImageResource(R.drawable.star_load_fail);
            loadResultTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }
        // Tapping the error image starts a fresh refresh, except for tag 1002, which never loads
        // posts.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (readTagId != 1002L) {
                    loadData(false);
                }
            }
        });
    }

    /**
     * Fills the audio header and wires its tap to toggle playback through the shared
     * PlayerManager; with a null item the header keeps its layout defaults and gets no click
     * handling.
     */
    private void initAduioData(final LinkUrlGroupVo vo) {

        if (vo != null) {
            mp3FilenameId.setText(vo.getName());
            // A stored duration is used as seconds and converted to milliseconds for display, for
            // example 95 gives 95000 ms. When there is none, ThumbnailManger fills the duration
            // text from the URL.
            if (vo.getMediaDuration() != null && vo.getMediaDuration() > 0) {
                mp3TimeTxt.setText(StarUtils.stringForTime((int) vo.getMediaDuration() * 1000));
            } else {
                ThumbnailManger.getInstance().disPlayThumbnailAndDuration(null, mp3TimeTxt, vo.getUrl(), 1);
            }
            mp3FileParentId.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    boolean hasSavedUrl = false;
                    String playUrl = PlayerManager.getInstance().getPlayUrl();
                    // The tap controls the current player only when the player already holds this
                    // same URL; otherwise the tap always starts this track over.
                    if (!TextUtils.isEmpty(playUrl) && playUrl.equals(vo.getUrl())) {
                        hasSavedUrl = true;
                    }

                    // Three cases: this track playing means pause and show the play icon; this
                    // track in player state 5 means resume and show the stop icon; anything else
                    // means a new network playback behind the spinner.
                    if (hasSavedUrl && PlayerManager.getInstance().isPlaying()) {
                        mp3FileIconId.setImageResource(R.drawable.btn_soundplay);
                        PlayerManager.getInstance().pause();
                    } else if (hasSavedUrl && PlayerManager.getInstance().curState == 5) {
                        mp3FileIconId.setImageResource(R.drawable.btn_soundstop);
                        PlayerManager.getInstance().start();
                    } else {//播放
                        startLoadAnim();
                        PlayerManager.getInstance().stopLastAnim();
                        PlayerManager.getInstance().playNet(getActivity(), vo.getUrl());
                        // The listener is set on the shared player, so it replaces whatever
                        // listener was installed before; completion, errors and stopping of the
                        // last animation all return the header to its idle state.
                        PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                            @Override
                            public void onComplete() {
                                resetProgressAndTime();
                            }

                            @Override
                            public void onPrepared() {
                                //播放语音
                                PlayerManager.getInstance().start();
                                startProgressTimer();


                            }

                            @Override
                            public void onBufferingUpdate(int i) {

                            }

                            @Override
                            public void onError(String s) {
                                resetProgressAndTime();
                            }

                            @Override
                            public void onStopLastAnim() {
                                resetProgressAndTime();

                            }
                        });
                    }

                }
            });
        }


    }

    /**
     * Restarts polling from scratch, first disposing any earlier timer, so only one 300 ms ticker
     * updates the header at a time. The first tick fires at once, and ticks are delivered on the
     * main thread because they change views.
     */
    private void startProgressTimer() {
        isSetMaxflag = false;
        cancelProgressTimer();
        Observable.interval(0, 300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressDisposable = d;
                    }
                    @Override
                    public void onNext(Long aLong) {
                        //这里用定时器更新
                        // 设置音频当前播放的进度
                        if (PlayerManager.getInstance().isPlaying()) {
                            int curPosition = PlayerManager.getInstance().getCurrentPosition();
                            //得到总时长
                            int total = PlayerManager.getInstance().getDuration();
                            // The bar maximum waits for a positive duration, since the player may
                            // report 0 or less before the media is ready; for example, a 95000 ms
                            // track sets the maximum to 95000 on that first tick.
                            if (total > 0) {
                                if (!isSetMaxflag) {
                                    loadingImg.setVisibility(View.GONE);
                                    mp3FileIconId.setVisibility(View.VISIBLE);
                                    mp3FileIconId.setImageResource(R.drawable.btn_soundstop);
                                    seekBar.setMax(total);
                                    isSetMaxflag = true;
                                    // The duration text is filled from the player only when
                                    // nothing was shown before, such as when no duration was
                                    // stored and the thumbnail lookup left the text empty.
                                    if(TextUtils.isEmpty(mp3TimeTxt.getText().toString().trim())){
                                        mp3TimeTxt.setText(StarUtils.stringForTime(total));
                                    }
                                }
                            }


                            seekBar.setProgress(curPosition);
                            // A position of 0 leaves the current-time text as it was, so the reset
                            // value written by resetProgressAndTime is not overwritten at the very
                            // start of playback.
                            if (curPosition != 0) {
                                curTimeTxt.setText(StarUtils.stringForTime(curPosition));
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Safe to call repeatedly or before any timer has started, because it checks for a missing or
     * already disposed subscription.
     */
    private void cancelProgressTimer() {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
    }

    /**
     * Returns the audio header to idle: polling stopped, bar and time set to zero, spinner hidden,
     * play icon shown, and any rotation animation ended.
     */
    private void resetProgressAndTime() {
        cancelProgressTimer();
        seekBar.setProgress(0);
        curTimeTxt.setText(StarUtils.stringForTime(0));
        loadingImg.setVisibility(View.GONE);
        mp3FileIconId.setVisibility(View.VISIBLE);
        mp3FileIconId.setImageResource(R.drawable.btn_soundplay);
        if (icon_anim != null) {
            icon_anim.end();
        }
    }

    //显示音频加载中的旋转动画
    private void startLoadAnim() {
        mp3FileIconId.setVisibility(View.GONE);
        loadingImg.setVisibility(View.VISIBLE);
        if (icon_anim != null) {
            icon_anim.end();
        }
        // A linear 0 to 359 degree rotation lasting 1000 ms, repeated forever, gives an even
        // one-turn-per-second spin with no visible jump between turns.
        icon_anim = ObjectAnimator.ofFloat(loadingImg, "rotation", 0f, 359f);
        icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
        icon_anim.setDuration(1000);
        LinearInterpolator interpolator = new LinearInterpolator();
        icon_anim.setInterpolator(interpolator);
        icon_anim.start();
    }

    /**
     * Sorts the work's other media into audio, video, picture and other lists by file type,
     * skipping items with no type, and wraps each list in an InfoVo. When the model has a read
     * work, all four entries are added, even for empty lists, in the order video, picture, audio,
     * other.
     */
    private void generateData(WorkReadModel workVo) {
        customBaseVos.clear();
        InfoVo videoTaskVo = null;

        List<LinkUrlGroupVo> videoList = new ArrayList<>();
        List<LinkUrlGroupVo> picList = new ArrayList<>();
        List<LinkUrlGroupVo> otherList = new ArrayList<>();
        List<LinkUrlGroupVo> audioList = new ArrayList<>();
        InfoVo audioInfoVo = null;
        InfoVo picInfoVo = null;
        InfoVo otherTaskInfoVo = null;
        if (workVo.readWorkVo != null) {
            for (LinkUrlGroupVo videoVo : workVo.readWorkVo.getOthorMediaVos()) {
                Integer fileTypeObj = videoVo.getFileType();
                if (fileTypeObj == null) {
                    continue;
                }
                if (fileTypeObj.equals(FileTypeEnum.AUDIO_FREQUENCY.getNo())) {
                    audioList.add(videoVo);
                } else if (fileTypeObj.equals(FileTypeEnum.VIDEO.getNo())) {
                    videoList.add(videoVo);
                } else if (fileTypeObj.equals(FileTypeEnum.PICTURE.getNo())) {
                    picList.add(videoVo);
                } else {
                    otherList.add(videoVo);
                }

            }

            // The numbers are the item types given to the adapter: 4 audio, 3 video, 2 picture, 5
            // other.
            audioInfoVo = getMediaPicFileVo(audioList, 4);
            videoTaskVo = getMediaPicFileVo(videoList, 3);
            picInfoVo = getMediaPicFileVo(picList, 2);
            otherTaskInfoVo = getMediaPicFileVo(otherList, 5);
        }

        if (videoTaskVo != null) {
            customBaseVos.add(videoTaskVo);
        }
        if (picInfoVo != null) {
            customBaseVos.add(picInfoVo);
        }
        if (audioInfoVo != null) {
            customBaseVos.add(audioInfoVo);
        }
        if (otherTaskInfoVo != null) {
            customBaseVos.add(otherTaskInfoVo);
        }
        // The list is handed to the adapter only on the first call that has entries; later calls
        // rebuild customBaseVos but the adapter is not told again.
        if (customBaseVos != null && customBaseVos.size() > 0) {
            if (!hasLoadedFlag) {
                hasLoadedFlag = true;
                customTaskAdapter.updataData(customBaseVos);
            }
        }

    }


    /**
     * Always returns a new, non-null InfoVo that keeps the given list object itself and the item
     * type, even when the list is empty.
     */
    private InfoVo getMediaPicFileVo(List<LinkUrlGroupVo> linkUrlGroupListVo, int type) {
        InfoVo linkUrlGroupVo = new InfoVo();
        linkUrlGroupVo.itemType = type;
        linkUrlGroupVo.linkUrlGroupListVo = linkUrlGroupListVo;
        return linkUrlGroupVo;

    }


}
