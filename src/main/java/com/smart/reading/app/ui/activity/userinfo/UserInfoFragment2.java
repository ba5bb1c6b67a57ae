/*
 * Shows the parent's profile page: a pull-to-zoom scroll view with a header, a zoom area and a
 * content area, plus a horizontal list of children and a menu list. On every resume it shows the
 * cached message and reply counts, then requests the user info and both counts again. The loaded
 * student list and the default student decide which entries are visible, what the header shows and
 * which menu items appear. Tapping a child makes it the default locally, then on the server. The
 * previous default is restored if the server rejects the change or the request fails. Fixed
 * entries and menu items open activities or web pages, and most web addresses carry the token, the
 * default student id and the current time.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.commentlibrary.apis.ClassWorkListActivity;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.NewMsgNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.NewReplyNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SettingDefaultStuResp;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReadCircleMessage;
import com.dorreza.primarylibrary.commentlibrary.ui.book.LendRecordActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.collect.CollectAllActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.CommentListActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.ClassPaiHangActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.adapter.UserAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.message.RelEvent;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.subject_course.SubjectCourseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.ReadingFootprintActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.task.TaskStudyRecodersMainActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CacheDataUtil;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UdeskManger;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;
import com.dorreza.primarylibrary.commentlibrary.widget.pulltozoomview.PullToZoomScrollViewEx;
import com.smart.reading.app.R;
import com.smart.reading.app.engin.net.AppModel;
import com.smart.reading.app.flutter.pages.MyHomeBookfActivity;
import com.smart.reading.app.flutter.pages.ReadChallengListFlutterActivity;
import com.smart.reading.app.ui.activity.ActiveCodeActivity;
import com.smart.reading.app.ui.activity.LoginEndActivity;
import com.smart.reading.app.ui.activity.MainTabActivity;
import com.smart.reading.app.ui.adapter.KindsAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener so that one onClick method serves every fixed entry registered
 * in initHead and initContent. Menu rows use a separate AdapterView item listener that
 * initDatas2Views attaches.
 */
public class UserInfoFragment2 extends BaseFragment implements View.OnClickListener {


    /**
     * Holds the head, zoom and content views that initViews inflates. The header height is set
     * from the screen size.
     */
    private PullToZoomScrollViewEx scrollView;

    /**
     * Shown only when there are no children. Tapping it opens LoginEndActivity with isgocome 6,
     * the same target as the add button.
     */
    private View layout_unactivite;
    /**
     * Shown only when there is at least one child. updateChildInfo switches it and
     * layout_unactivite as a pair.
     */
    private View layout_baby;

    private CircleImageView mIvHeader;
    private RecyclerView mRclChilds;
    private TextView mTvName;
    /**
     * initHead looks this up in the head view, then initContent looks it up again in the content
     * view. The content-view result replaces the first one. setMessage checks it for null.
     */
    private TextView mTvMsgCount;
    private TextView mTvCommentMsgCount;
    private View layout_activited;
    private TextView tv_activite;
    private TextView tv_barcode;
    private TextView tv_record_lend;
    private TextView user_powceshi;
    private TextView tv_xzq;
    private TextView tv_yuedufooter;
    /**
     * Reassigned on every menu tap to the badge inside the tapped row. Types 5 and 6 fill it, and
     * type 100 hides it.
     */
    private TextView tv_msg_count;
    private MeasureListView user_recyclerView;
    private TextView zxkf;

    /** 用户信息加载成功 返回的孩子列表 */
    private List<StudentVo> studentVos = new ArrayList<>();
    /**
     * Null until the first user-info callback calls initSelectStudent. After that,
     * showDefaultStudent replaces it on child taps, and restores the previous value if the server
     * does not confirm the change.
     */
    private StudentVo deflautStudent;
    /**
     * Rebuilt on every initDatas2Views call with a non-null list. showDefaultStudent uses it to
     * redraw the children list.
     */
    private KindsAdapter mKindsAdapter;
    private AccountVo accountVo;
    /**
     * Null until the first user-info callback reaches initDatas2Views. The count callbacks can
     * finish earlier, which is why they check it before notifying.
     */
    private UserAdapter userAdapter;
    /**
     * Fetched once when the fragment is created. It provides the account, the students, the
     * default student and the activation state used below.
     */
    UserInfoManager userInfoManager = UserInfoManager.getInstance();
    /**
     * Set to true after a child in the list is tapped.
     */
    private boolean isClickable = false;


    @Override
    protected String setTag() {
        // Returns the simple class name, "UserInfoFragment2", as the tag that BaseFragment asks
        // for.
        return this.getClass().getSimpleName();
    }

    private static final int REQ_ACTIVITY_CODE_KINDS_DETAIL = 11;
    private static final int REQ_ACTIVITY_CODE_USERINFO = 12;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public UserInfoFragment2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and reused across view recreations, so initViews runs only
        // once. A reused view may still be attached to its previous container, and a view can have
        // only one parent, so it leaves that parent before it is returned for reattachment.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.fragment_user_info2, container, false);
            initViews(mContentView);
        } else {
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    /**
     * 初始化顶部头部信息
     *
     * @param view
     */
    private void initHead(View view) {
        // Binds the header views from the head layout. The children list is laid out horizontally
        // with the application context. Both the unactivated prompt and the children layout start
        // hidden, and updateChildInfo later shows one of them.
        DimensionUtil.compatNav(getActivity(), view.findViewById(R.id.title_bar));

        mIvHeader = view.findViewById(R.id.iv_header);
        mTvName = view.findViewById(R.id.tv_name);
        mTvMsgCount = view.findViewById(R.id.tv_msg_count);
        mTvCommentMsgCount = view.findViewById(R.id.tv_comment_count);
        view.findViewById(R.id.iv_setting).setOnClickListener(this);
        mRclChilds = view.findViewById(R.id.rcv_childs);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity().getApplicationContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRclChilds.setLayoutManager(manager);

        layout_unactivite = view.findViewById(R.id.layout_unactivite);
        layout_baby = view.findViewById(R.id.layout_baby);
        view.findViewById(R.id.fl_select_pic).setOnClickListener(this);
        view.findViewById(R.id.iv_add).setOnClickListener(this);
        layout_unactivite.setOnClickListener(this);
        layout_unactivite.setVisibility(View.GONE);
        layout_baby.setVisibility(View.GONE);


    }


    private void initContent(View view) {
        // Binds the content-area entries and sends their clicks to onClick. layout_activited
        // starts hidden until updateChildInfo finds at least one child.
        mTvMsgCount = view.findViewById(R.id.tv_msg_count);
        mTvCommentMsgCount = view.findViewById(R.id.tv_comment_count);
        layout_activited = view.findViewById(R.id.layout_activited);
        view.findViewById(R.id.tv_comment).setOnClickListener(this);
        tv_record_lend = view.findViewById(R.id.tv_record_lend);
        tv_activite = view.findViewById(R.id.tv_activite);
        tv_barcode = view.findViewById(R.id.tv_barcode);
        user_powceshi = view.findViewById(R.id.user_powceshi);
        user_powceshi.setOnClickListener(this);
        user_recyclerView = view.findViewById(R.id.user_recyclerView);

        tv_record_lend.setOnClickListener(this);
        tv_activite.setOnClickListener(this);
        tv_barcode.setOnClickListener(this);
        view.findViewById(R.id.tv_mybook).setOnClickListener(this);
        view.findViewById(R.id.tv_collect).setOnClickListener(this);
        view.findViewById(R.id.rl_msg).setOnClickListener(this);
        view.findViewById(R.id.tv_kindinfo).setOnClickListener(this);
        view.findViewById(R.id.tv_record_study).setOnClickListener(this);
        layout_activited.setVisibility(View.GONE);
        tv_yuedufooter = view.findViewById(R.id.tv_yuedufooter);
        tv_yuedufooter.setOnClickListener(this);

        tv_xzq = view.findViewById(R.id.tv_xzq);
        tv_xzq.setOnClickListener(this);
        //在线客服
         zxkf = view.findViewById(R.id.zxkf);
         zxkf.setOnClickListener(this);

    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initViews(View view) {

        // The three part layouts are inflated with no parent, then handed to the pull-to-zoom
        // view. Only after that are their children bound by initHead and initContent.
        scrollView = view.findViewById(R.id.scroll_view);

        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_head_view, null, false);
        View zoomView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_zoom_view, null, false);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_content_view, null, false);

        scrollView.setHeaderView(headView);
        // The header is screen-wide and 35% of the screen high, truncated to an int. For example,
        // a height of 1999 px gives 699.65, which becomes 699.
        scrollView.setHeaderViewSize(CommonUtils.getScreenWidth(getActivity()), (int) ((double) CommonUtils.getScreenHeight(getActivity()) * 0.35));

        scrollView.setZoomView(zoomView);
        scrollView.setScrollContentView(contentView);


        initHead(headView);
        initContent(contentView);
    }


    /**
     * 是否有孩子
     *
     * @return
     */
    private boolean isHasChild() {
        // A null list, such as a response without a student array, counts the same as an empty
        // one.
        if (studentVos == null || studentVos.size() == 0) return false;
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view. The two ids that open LoginEndActivity share
        // one case.
        switch (v.getId()) {
            case R.id.layout_unactivite:
            case R.id.iv_add: {
                Intent i = new Intent(getActivity(), LoginEndActivity.class);
                i.putExtra("isgocome", 6);
                startActivity(i);
            }
            break;
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.rl_msg: {
                startActivity(new Intent(getActivity(), MsgSortActivity.class));
            }
            break;
            case R.id.tv_activite: {
                Intent intent = new Intent(getActivity(), ActiveCodeActivity.class);
                intent.putExtra("skip_type_key", 1);
                startActivity(intent);
            }
            break;
            case R.id.tv_barcode: {
                Intent intent = new Intent(getActivity(), KindInfoActivity.class);
                // Passes the whole StudentVo under key_student. If no user info has loaded yet,
                // this value is null.
                intent.putExtra("key_student", deflautStudent);
                startActivity(intent);
            }
            break;

            case R.id.tv_collect: {
                startActivity(new Intent(getActivity(), CollectAllActivity.class));
            }
            break;
            case R.id.tv_record_lend: {
                Intent intent = new Intent(getActivity(), LendRecordActivity.class);
                // Uses the same key_student key as the barcode case, but passes only the student's
                // id. It calls getId on deflautStudent, so a default student must already be
                // loaded.
                intent.putExtra("key_student", deflautStudent.getId());
                startActivity(intent);
            }
            break;
            case R.id.tv_yuedufooter: {
                startActivity(new Intent(getActivity(), ReadingFootprintActivity.class));
            }
            break;
            case R.id.tv_comment: {
                startActivity(new Intent(getActivity(), CommentListActivity.class));
            }
            break;
            case R.id.tv_kindinfo: {

                String url = CommonUrlManager.getH5New("/h5/star/personalReport");
                H5Manager.jumpToWeb(getActivity(), url);
            }
            break;
            case R.id.tv_record_study: {
                startActivity(new Intent(getActivity(), TaskStudyRecodersMainActivity.class));
            }
            break;

            case R.id.user_powceshi: {
                // Builds the query by hand: login token, default student id, then the current time
                // in milliseconds, so the address differs on every tap.
                String url = CommonUrlManager.getH5CommonUrl("/h5/assessment/assessmentTypeList?token=" +
                        LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis());

                H5Manager.jumpToWeb(getActivity(), url);
            }
            break;
            case R.id.tv_mybook: {
                H5Manager.myBook(getActivity());
            }
            break;

            case R.id.zxkf: {
                //在线客服

                UdeskManger.toFAQ(getActivity(), "我的页面");
            }
            break;

            // This case has no braces, so the local variable star is scoped to the whole switch
            // block.
            case R.id.tv_xzq:
                //星站圈
                String star = CommonUrlManager.getH5CommonUrl("/h5/star/getStarList?token=" + LoginManager.getInstance().getToken() + "&id=" +
                        UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis());
                H5Manager.jumpToWeb(getActivity(), star);
                break;
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void onResume() {
        // Order matters here. setMessage first shows the counts already cached, then three
        // independent requests start. Their callbacks can finish in any order.
        super.onResume();
        setMessage();
        loadUserInfo();
        loadNewReplyNo();
        loadNewMsgNo();
    }

    /**
     * 加载用户通知条数
     */
    private void loadNewMsgNo() {
        // On success the message count is written to CacheDataUtil, and the menu and the tab
        // activity are refreshed from that cache. A failure is ignored, so the previously cached
        // count stays.
        AppModel.newMsgNo(new HttpResultListener<NewMsgNoResponseVo>() {
            @Override
            public void onSuccess(NewMsgNoResponseVo data) {
                if (data.isSuccess()) {
                    CacheDataUtil.setMsgNo(data.msgNo);
                    // 用户信息可能还未加载完成，列表适配器尚未创建
                    if (userAdapter != null) {
                        userAdapter.notifyDataSetChanged();
                    }
                    // getActivity returns null once the fragment is detached, so the tab activity
                    // refresh is skipped in that case.
                    MainTabActivity activity = (MainTabActivity) getActivity();
                    if (activity != null){
                        activity.getMessage(null);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
    }

    /**
     * 加载用户提问条数
     */
    private void loadNewReplyNo() {
        // Works like loadNewMsgNo, but for the reply count, which it stores through
        // CacheDataUtil.setReplyNo.
        AppModel.newReplyNo(new HttpResultListener<NewReplyNoResponseVo>() {
            @Override
            public void onSuccess(NewReplyNoResponseVo data) {
                if (data.isSuccess()) {
                    CacheDataUtil.setReplyNo(data.getReplyNo());
                    if (userAdapter != null) {
                        userAdapter.notifyDataSetChanged();
                    }
                    MainTabActivity activity = (MainTabActivity) getActivity();

                    if (activity != null){
                        activity.getMessage(null);
                    }
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
            }
        });
    }

    public void loadUserInfo() {
        // The account is read from local state before the request. initDatas2Views uses it only
        // for the nickname, and skips the name and header when it is null.
        accountVo = userInfoManager.getLoginAccountVos();
        //从服务端加载用户信息
        userInfoManager.loadParentUserInfo(new HttpResultListener<GetUserInfoResp>() {
            @Override
            public void onSuccess(GetUserInfoResp fragmentDataResponseVo) {
                // The response array replaces the current list. A null array leads to the
                // no-children layout and to no adapters being built.
                studentVos = fragmentDataResponseVo.studentVoArr;
                initSelectStudent();  //首先取出默认孩子
                initDatas2Views(studentVos);
            }

            @Override
            public void onFailed(Exception e, String msg) {
                //如果从服务端加载失败 就取本地缓存的数据
                studentVos = userInfoManager.getStudentVos();
                //取数据后 必须调用本方法 取出默认孩子
                initSelectStudent();
                // On failure the cached students are used, so the page still renders while
                // offline.
                initDatas2Views(studentVos);
            }
        });
    }

    /**
     * 设置默认孩子
     */
    private void initSelectStudent() {
        // Must run before initDatas2Views, which reads deflautStudent for the header picture and
        // for the menu.
        deflautStudent = userInfoManager.getDefaultStudent();
    }

    /**
     * 更新孩子信息
     */
    private void updateChildInfo() {
        try {
            // Chooses between three states. With children and an activated parent, the barcode
            // entry shows. With children but no activation, the activation entry shows. The
            // lend-record entry is hidden in both. With no children, only the unactivated prompt
            // shows.
            if (isHasChild()) {
                layout_activited.setVisibility(View.VISIBLE);
                if (userInfoManager.isParentActivate()) {//已经激活
                    tv_record_lend.setVisibility(View.GONE);
                    tv_barcode.setVisibility(View.VISIBLE);
                    tv_activite.setVisibility(View.GONE);
                } else {
                    tv_record_lend.setVisibility(View.GONE);
                    tv_barcode.setVisibility(View.GONE);
                    tv_activite.setVisibility(View.VISIBLE);
                }
                layout_unactivite.setVisibility(View.GONE);
                layout_baby.setVisibility(View.VISIBLE);
            } else {
                layout_activited.setVisibility(View.GONE);
                layout_unactivite.setVisibility(View.VISIBLE);
                layout_baby.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception here is only printed, which can leave the visibility changes partly
            // applied.
            e.printStackTrace();
        }
    }

    /**
     * 设置数据到控件上
     *
     * @param studentVos
     */
    public void initDatas2Views(final List<StudentVo> studentVos) {
        // Visibility is updated first, even when studentVos is null, so the no-children prompt
        // still appears in that case.
        updateChildInfo();
        if (accountVo != null) {
            if (deflautStudent != null && mIvHeader != null) {
                // Loads the header picture only when a default student exists. mIvHeader is
                // checked because this method is public.
                CommonUtils.loadImage(mIvHeader, deflautStudent.headUrl);
            }
            mTvName.setText(accountVo.nickname);
        }
        if (studentVos != null) {
            //加载列表数据  rcv_childs
            mKindsAdapter = new KindsAdapter(studentVos, new KindsAdapter.ViewHolder.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Remembers the current default before it changes, so a failed or rejected
                    // server call can put it back.
                    final StudentVo previous = deflautStudent;
                    // The local default student changes at once, before the server confirms it. If
                    // the request below fails, the previous default student is restored.
                    showDefaultStudent(studentVos.get(position));

                    // Sends the new default student's id to the server, with an empty second
                    // argument.
                    CommonAppModel.setDefaultStuInfo(deflautStudent.id, "", new HttpResultListener<SettingDefaultStuResp>() {
                        @Override
                        public void onSuccess(SettingDefaultStuResp data) {
                            if (data.isSuccess()) {
                                // After a confirmed switch, both counts are requested again for
                                // the new student. Then a RelEvent(1) is posted on EventBus, the
                                // stored read-book info is cleared, and an RxReadCircleMessage of
                                // type 7 is posted on RxBus.
                                loadNewMsgNo();
                                loadNewReplyNo();
                                EventBus.getDefault().post(new RelEvent(1));
                                SharePrefUtil.clearReadBookInfo();
                                RxReadCircleMessage rxReadCircleMessage = new RxReadCircleMessage();
                                rxReadCircleMessage.setMsgType(7);
                                RxBus.getIntanceBus().post(rxReadCircleMessage);

                            } else {
                                // The server answered but reported failure, so the local default
                                // goes back to the previous student.
                                showDefaultStudent(previous);
                            }
                        }

                        @Override
                        public void onFailed(Exception e, String msg) {
                            showDefaultStudent(previous);
                        }
                    });
                    isClickable = true;
                }
            });
            mRclChilds.setAdapter(mKindsAdapter);

            // A new menu adapter replaces the old one on every load, which drops any items set
            // earlier.
            userAdapter = new UserAdapter(getActivity());
            user_recyclerView.setAdapter(userAdapter);

            if (studentVos != null && studentVos.size() > 0) {
                // The menu comes from the default student's first menu group, or the first
                // student's when there is no default. A tap in the children list replaces it with
                // the default student's first group.
                StudentVo studentVo = deflautStudent != null ? deflautStudent : studentVos.get(0);
                List<List<StudentVo.ListMenuVos>> lists_Menu_array = studentVo.getListMenuVos();
                if (lists_Menu_array != null && lists_Menu_array.size() > 0) {
                  // Without a default student, the menu stays empty and no item listener is
                  // attached in this pass.
                  if (deflautStudent == null)return;//表示没有默认孩子
                    //取一个菜单
                    userAdapter.setObjects(lists_Menu_array.get(0));

                    user_recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            // Rows come from userAdapter, so each item is the ListMenuVos at that
                            // position in the chosen menu group.
                            StudentVo.ListMenuVos listMenuVos = (StudentVo.ListMenuVos) userAdapter.getItem(position);
                            // 获取对应的textview
                            tv_msg_count = (TextView) user_recyclerView.getChildAt(position).findViewById(R.id.tv_msg_count);

                            int type = listMenuVos.getType();
                            // Type 100 opens the URL stored in the menu item, hides its badge and
                            // returns before the switch. Any type without a case below does
                            // nothing.
                            if (type == 100) {
                                // 菜单自带的网页地址
                                String url = listMenuVos.getUrl();
                                H5Manager.jumpToWeb(getActivity(), url);
                                tv_msg_count.setVisibility(View.GONE);
                                return;
                            }

                            switch (type) {
                                case 1: {
                                    Intent intent_info = new Intent(getActivity(), KindInfoActivity.class);
                                    intent_info.putExtra("key_student", deflautStudent);
                                    intent_info.putExtra("key_title", listMenuVos.getName());
                                    startActivity(intent_info);
                                }
                                break;
                                case 2: {
                                    Intent intent_reading = new Intent(getActivity(), ReadingFootprintActivity.class);
                                    intent_reading.putExtra("key_title", listMenuVos.getName());
                                    startActivity(intent_reading);
                                }
                                break;
                                case 3: {
                                    // The wall address passes the default id as studentId, while
                                    // the library and assessment addresses below pass it as id.
                                    String tag_url = CommonUrlManager.URL_WALL +"?token="
                                            +LoginManager.getInstance().getToken() +"&studentId="+ UserInfoManager.getInstance().getDefaultID()+"&"+ "timestamp=" + System.currentTimeMillis();
                                    H5Manager.jumpToWeb(getActivity(), tag_url);
                                }
                                break;
                                case 4://我的收藏
                                    startActivity(new Intent(getActivity(), CollectAllActivity.class));
                                    break;
                                case 5:
                                    tv_msg_count.setVisibility(View.VISIBLE);
                                    // Shows the cached reply count on the row, or an empty text
                                    // when the count is zero. For example, 3 shows "3" and 0 shows
                                    // "". Then the comment list opens.
                                    tv_msg_count.setText(CacheDataUtil.getReplyNo() != 0 ? CacheDataUtil.getReplyNo() + "" : "");
                                    startActivity(new Intent(getActivity(), CommentListActivity.class));
                                    break;
                                case 6: {//消息
                                    tv_msg_count.setVisibility(View.VISIBLE);
                                    // Shows the cached message count only when
                                    // CacheDataUtil.isShowPoint is true, then opens the message
                                    // categories page with the menu name as its title.
                                    tv_msg_count.setText(CacheDataUtil.isShowPoint() ? CacheDataUtil.getMsgNo() + "" : "");
                                    Intent intent2 = new Intent(getActivity(), MsgSortActivity.class);
                                    intent2.putExtra("key_title", listMenuVos.getName());
                                    startActivity(intent2);
                                }
                                break;
                                case 7:
                                    UdeskManger.toFAQ(getActivity(), "我的页面");
                                    break;
                                case 8: {//图书馆
                                    // Unlike getUrl, this always appends "?", so URL_LIBRARY is
                                    // expected to have no query of its own.
                                    String libUrl = CommonUrlManager.URL_LIBRARY + "?" + "token=" + LoginManager.getInstance().getToken() +
                                            "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
                                    H5Manager.jumpToWeb(getActivity(), libUrl);
                                }
                                break;
                                case 9: {//我的测评
                                    String cepingUrl = CommonUrlManager.URL_POWTEST + "?" + "token=" + LoginManager.getInstance().getToken() +
                                            "&id=" + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis();
                                    H5Manager.jumpToWeb(getActivity(), cepingUrl);
                                }
                                break;
                                case 10: {
                                    Intent intent_book = new Intent(getActivity(), MyHomeBookfActivity.class);
                                    intent_book.putExtra("key_title", listMenuVos.getName());
                                    startActivity(intent_book);
                                }
                                break;
                                case 11: {
                                    Intent intent_coure = new Intent(getActivity(), SubjectCourseActivity.class);
                                    startActivity(intent_coure);
                                }
                                break;
                                case 12: {
                                    Intent intent_challenge = new Intent(getActivity(), ReadChallengListFlutterActivity.class);
                                    startActivity(intent_challenge);
                                }
                                break;
                                case 14: {
                                    Intent intent_rankings = new Intent(getActivity(), ClassPaiHangActivity.class);
                                    intent_rankings.putExtra("key_title", listMenuVos.getName());
                                    startActivity(intent_rankings);
                                }
                                break;
                                case 15: {
                                    Intent intent_work = new Intent(getActivity(), ClassWorkListActivity.class);
                                    startActivity(intent_work);
                                }
                                break;
                                case 16:
                                    startActivity(new Intent(getActivity(), ReadingNewsActivity.class));
                                    break;
                            }

                        }
                    });
                }
            }
        }
    }

    /**
     * Adds token, default student id and timestamp with the right separator. For example,
     * "a/b?x=1" becomes "a/b?x=1&token=…&id=…&timestamp=…", and "a/b" becomes
     * "a/b?token=…&id=…&timestamp=…". A null url throws on indexOf.
     */
    public static String getUrl(String url) {
        // Looks for "?" to decide whether the query starts here or continues an existing one.
        if (url.indexOf("?") != -1) {
            url += "&token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() +
                    "&timestamp=" + System.currentTimeMillis();
        } else {
            url += "?token=" + LoginManager.getInstance().getToken() + "&id=" + UserInfoManager.getInstance().getDefaultID() +
                    "&timestamp=" + System.currentTimeMillis();
        }
        return url;
    }

    /**
     * Makes the student the local default: header, stored default, children list, child info and
     * menu. A null student changes nothing.
     */
    private void showDefaultStudent(StudentVo student) {
        // Returning early also means a null previous student is never restored after a failed
        // switch.
        if (student == null) return;
        deflautStudent = student;
        CommonUtils.loadImage(mIvHeader, student.headUrl);
        // Stores the new default in UserInfoManager, the source that getDefaultStudent reads on
        // the next user-info load.
        UserInfoManager.getInstance().setDefaultStudentVos(student);
        if (mKindsAdapter != null) mKindsAdapter.notifyDataSetChanged();
        updateChildInfo();
        // 首先获取默认学生的listMenuVos的集合，然后在获取里面的listMenuVos的集合的0索引位置的数据
        List<List<StudentVo.ListMenuVos>> groups = student.getListMenuVos();
        // userAdapter already exists here, because this method runs only from child taps, and the
        // children adapter is built in the same initDatas2Views pass that builds userAdapter. With
        // no menu groups, an empty list clears the menu.
        userAdapter.setObjects(groups != null && groups.size() > 0 ? groups.get(0) : new ArrayList<StudentVo.ListMenuVos>());
    }

    /**
     * Updates the header badges from the cache without a network call. The message count shows
     * only when isShowPoint is true. The reply count is blank when it is zero, so 2 shows "2" and
     * 0 shows "".
     */
    public void setMessage() {
        // Null checks skip a badge whose view was not found in the bound layout.
        if (mTvMsgCount != null) {
            mTvMsgCount.setText(CacheDataUtil.isShowPoint() ? CacheDataUtil.getMsgNo() + "" : "");
        }
        if (mTvCommentMsgCount != null) {
            mTvCommentMsgCount.setText(CacheDataUtil.getReplyNo() != 0 ? CacheDataUtil.getReplyNo() + "" : "");
        }


    }
}
