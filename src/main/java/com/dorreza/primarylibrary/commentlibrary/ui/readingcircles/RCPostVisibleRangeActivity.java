/*
 * Lets the user choose who can see a new post. It reads the earlier range type and a JSON list of
 * chosen ids from the launching Intent, fetches the available ranges from the server, and builds a
 * three-level node tree for VisibleRangeAdapter. Level one holds range types with ids
 * "oneId"+index. Level two holds entries keyed by their numeric id. A level-three node,
 * "threeId"+parent id, carries one entry's whole child list. Tapping a type makes it the only
 * checked node; "完成" walks the adapter's nodes, rebuilds the type and id JSON, and returns them
 * with RESULT_OK under the same two keys it reads.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readingcircles;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVisibleRangeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PostsVisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.VisibleRangePostVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.VisibleRangeVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.VisibleRangeTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.adapter.VisibleRangeAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.treelist.Node;
import com.dorreza.primarylibrary.commentlibrary.widget.treelist.OnTreeNodeClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖可见范围界面
 */

public class RCPostVisibleRangeActivity extends BaseActivity implements OnTreeNodeClickListener {
    /**
     * Intent extra key used both to receive and to return the selected ids, as a JSON array of
     * VisibleRangePostVo.
     */
    public static final String ID_LISTS_KEY = "idLists_key";
    /**
     * Intent extra key for the range type number, read on launch and written back on completion.
     */
    public static final String VISIBLERANGE_TYPE = "visibleRange_Type";

    /**
     * Flat node list in build order; each node names its parent by id ("-1" for level one), which
     * is how the tree is expressed.
     */
    private List<Node> mDatas = new ArrayList<>();
    private RecyclerView rangeListView;
    private VisibleRangeAdapter adapter;
    /**
     * Boxed so getSelectInfo can set it to null when no level-one node is checked; generateData
     * compares it with equals.
     */
    private Integer visibleRangeType = 0;
    private String idLists = "";
    /**
     * Ids preselected by the caller, consulted by isHasExist; if the extra is empty or fails to
     * parse it stays an empty list.
     */
    private List<VisibleRangePostVo> checkVos = new ArrayList<>();

    private Dialog loadDialog;
    private LinearLayout cc_layout_loadexception;
    private ImageView load_img;
    private TextView loadResultTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requests a translucent status bar on API 19+ before the layout is set; initView then
        // passes the title bar to DimensionUtil.compatNav.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcpost_visiblerange);
        // Falls back to the OPEN type's number when the caller passes no type.
        visibleRangeType = this.getIntent().getIntExtra(VISIBLERANGE_TYPE, VisibleRangeTypeEnum.OPEN.getNo());
        idLists = this.getIntent().getStringExtra(ID_LISTS_KEY);
        if (!TextUtils.isEmpty(idLists)) {
            try {
                Type type = new TypeToken<List<VisibleRangePostVo>>() {
                }.getType();
                Gson gson = new Gson();
                checkVos = gson.fromJson(idLists, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // initView must run first, because loadData uses the list, the error panel and the dialog
        // it creates.
        initView();
        loadData();

    }

    private void initView() {
        DimensionUtil.compatNav(this.getApplicationContext(), this.findViewById(R.id.title_bar_layout));
        NavBarManager navBarManager = new NavBarManager(this);
        navBarManager.setTitle("可见范围");
        navBarManager.setRight("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSelectInfo();
            }
        });

        rangeListView = findViewById(R.id.rangeListViewId);
        rangeListView.setLayoutManager(new LinearLayoutManager(this));

        cc_layout_loadexception = this.findViewById(R.id.cc_layout_loadexception);
        load_img = this.findViewById(R.id.load_img);
        loadResultTxt = this.findViewById(R.id.noDataTips);
        loadDialog = DialogUtil1.creatRequestDialog(this, "正在加载中...");
        loadDialog.setCancelable(true);
    }

    private void loadData() {
        // Hides any earlier error panel, so a retry from the error image starts again from the
        // list view.
        cc_layout_loadexception.setVisibility(View.GONE);
        rangeListView.setVisibility(View.VISIBLE);
        loadDialog.show();

        CommonAppModel.postsVisibleRange(new HttpResultListener<PostsVisibleRangeResponseVo>() {

            @Override
            public void onSuccess(PostsVisibleRangeResponseVo postsVisibleRangeResponseVo) {
                // The response can arrive after the screen is closing; its views are then left
                // untouched.
                if (isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
                // An unsuccessful response only dismisses the dialog, without building the tree or
                // showing the error panel.
                if (postsVisibleRangeResponseVo.isSuccess()) {
                    generateData(postsVisibleRangeResponseVo);
                }
            }

            @Override
            public void onFailed(Exception errorEvent, String message) {
                if (isFinishing()) {
                    return;
                }
                loadDialog.dismiss();
                // Only CustomException failures fill the error panel; other failures just dismiss
                // the dialog.
                if (errorEvent != null && errorEvent instanceof CustomException) {
                    CustomException customException = (CustomException) errorEvent;
                    showLoadException(customException);
                }
            }
        });
    }

    /**
     * Rebuilds mDatas from scratch. Example: for the second type (index 1), an entry with id 12
     * becomes node "12" under "oneId1"; if that entry is expandable, node "threeId12" under "12"
     * follows it.
     */
    private void generateData(PostsVisibleRangeResponseVo postsVisibleRangeResponseVo) {
        mDatas.clear();
        List<PostsVisibleRangeVo> postsVisibleRangeArr = postsVisibleRangeResponseVo.getPostsVisibleRangeArr();
        for (int i = 0; i < postsVisibleRangeArr.size(); i++) {
            String oneId ="oneId" + i;
            PostRangeNode oneNode = new PostRangeNode(oneId, "-1", R.layout.item_level_one);
            PostsVisibleRangeVo postsVisibleRangeVo = postsVisibleRangeArr.get(i);
            oneNode.setPostsVisibleRangeVo(postsVisibleRangeVo);
            //判断是否需要选中
            if (visibleRangeType.equals(postsVisibleRangeVo.getVisibleRangeType())) {
                oneNode.setChecked(true);
            }
            mDatas.add(oneNode);

            List<VisibleRangeVo> visibleRangeVoArr = postsVisibleRangeVo.getVisibleRangeVoArr();
            if (visibleRangeVoArr != null) {
                for (VisibleRangeVo visibleRangeVo : visibleRangeVoArr) {
                    String twoId = visibleRangeVo.getId() != null ? String.valueOf(visibleRangeVo.getId()) : null;
                    // Entries without an id are skipped, so every level-two id is a non-empty
                    // number string and can serve as a parent id.
                    if (TextUtils.isEmpty(twoId))
                        continue;
                    PostRangeNode twoNode = new PostRangeNode(twoId, oneId, R.layout.item_level_two);
                    twoNode.setVisibleRangeVo(visibleRangeVo);
                    mDatas.add(twoNode);
                    //判断是否需要选中
                    boolean isTwoChecked = isHasExist(visibleRangeVo.getId());
                    twoNode.setChecked(isTwoChecked);

                    // An expandable entry gets one level-three node holding its whole child list;
                    // each child's checked flag is stored on the VisibleRangeVo itself, not on a
                    // node.
                    if (visibleRangeVo.isHasOpen()) {
                        String threeId = "threeId" + twoId;
                        PostRangeNode threeNode = new PostRangeNode(threeId, twoId, R.layout.item_level_three);
                        int checkSize = 0;
                        int size = visibleRangeVo.getChildList().size();
                        for (VisibleRangeVo threeVisibleRangeVo : visibleRangeVo.getChildList()) {
                            threeVisibleRangeVo.isChecked = isHasExist(threeVisibleRangeVo.getId());
                            if (threeVisibleRangeVo.isChecked)
                                checkSize++;
                        }
                        // checkState on the level-two node is 0 for none, 1 for all and 2 for some
                        // of the children checked. Example: three children with two preselected
                        // gives 2; an empty child list gives 0 through the first branch.
                        if (checkSize == 0) {
                            twoNode.checkState = 0;
                        } else if (checkSize == size) {
                            twoNode.checkState = 1;
                        } else if (checkSize < size) {
                            twoNode.checkState = 2;
                        }

                        threeNode.setChildList(visibleRangeVo.getChildList());
                        mDatas.add(threeNode);
                    }
                }
            }
        }

        // mDatas is never null here; the list is empty when the server returned no range types.
        if (mDatas != null && mDatas.size() > 0) {
            adapter = new VisibleRangeAdapter(rangeListView, this, mDatas, 0, R.drawable.icon_post_drop_up, R.drawable.icon_post_drop_down);
            rangeListView.setAdapter(adapter);
            adapter.setOnTreeNodeClickListener(this);
        } else {
            // An empty tree is routed through the EXCEPTION_NO_DATA branch of showLoadException
            // using a newly created CustomException.
            CustomException customException = new CustomException();
            customException.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
            showLoadException(customException);
            if (cc_layout_loadexception.getVisibility() == View.VISIBLE) {
                cc_layout_loadexception.setVisibility(View.GONE);
            }
        }
    }

    // 是否存在
    private boolean isHasExist(Long id) {
        // Linear search over the preselected ids, using Long.equals so boxed ids match by value.
        if (checkVos != null && checkVos.size() > 0) {
            for (VisibleRangePostVo visibleRangePostVo : checkVos) {
                if (id.equals(visibleRangePostVo.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 树节点点击
     *
     * @param node
     * @param position
     */
    @Override
    public void onClick(Node node, int position) {
        // Only a tap on an unchecked level-one node acts here; tapping the already checked type or
        // any deeper node changes nothing.
        if (!node.isChecked() && node.getId().contains("oneId")) {
            node.setChecked(true);
            //设置其它同级节点都不选中，子节点都不选中
            for (Node mData : mDatas) {
                // Every node except the tapped one is unchecked and its checkState reset,
                // including level-two nodes under the newly chosen type.
                if (!mData.getId().equals(node.getId())) {
                    mData.setChecked(false);
                    mData.checkState = 0;
                    //如果是同级的，并且其子节点需要展开，这设置其展开状态为false
                    if (mData.getId().contains("oneId")) {
                        if (mData.isExpand()) {
                            // Other expanded types are collapsed so that only the chosen type's
                            // subtree can stay open.
                            adapter.collapse(mData);
                        }
                    } else {
                        //如果是三级节点，判断其下的孩子节点
                        if (mData.getId().contains("threeId")) {
                            // Level-three children keep their own checked flags, so they have to
                            // be cleared one by one.
                            PostRangeNode threeNode = (PostRangeNode) mData;
                            List<VisibleRangeVo> childList = threeNode.getChildList();
                            if (childList != null) {
                                for (VisibleRangeVo mChild : childList) {
                                    mChild.isChecked = false;
                                }
                            }
                        }
                    }
                }
            }
            // A full refresh, because rows anywhere in the list may have changed.
            adapter.notifyDataSetChanged();
        }
    }

    private void getSelectInfo() {
        // Returns before the tree has loaded, leaving the screen open.
        if (adapter == null) {
            return;
        }
        List<Node> allNodes = adapter.getAllNodes();
        if (allNodes == null) {
            return;
        }
        idLists = "";
        // Stays null if no level-one node is checked, and is returned that way.
        visibleRangeType = null;
        List<VisibleRangePostVo> checkLists = new ArrayList<>();

        for (Node node : allNodes) {
            PostRangeNode postRangeNode = (PostRangeNode) node;
            if (postRangeNode.isChecked()) {
                String id = postRangeNode.getId();
                // A checked level-one node supplies the type. Checked children of a checked
                // level-three node supply ids. A checked level-two node supplies its own id only
                // when it is not expandable, because expandable entries report through their
                // children.
                if (id.contains("oneId")) {
                    visibleRangeType = postRangeNode.getPostsVisibleRangeVo().getVisibleRangeType();
                } else if (id.contains("threeId")) {
                    List<VisibleRangeVo> childList = postRangeNode.getChildList();
                    for (VisibleRangeVo visibleRangeVo : childList) {
                        if (visibleRangeVo.isChecked) {
                            VisibleRangePostVo visibleRangePostVo = new VisibleRangePostVo();
                            visibleRangePostVo.setId(visibleRangeVo.getId());
                            visibleRangePostVo.setIdType(visibleRangeVo.getIdType());
                            checkLists.add(visibleRangePostVo);
                        }
                    }
                } else {
                    VisibleRangeVo visibleRangeVo = postRangeNode.getVisibleRangeVo();
                    if (!visibleRangeVo.isHasOpen()) {
                        VisibleRangePostVo visibleRangePostVo = new VisibleRangePostVo();
                        visibleRangePostVo.setId(visibleRangeVo.getId());
                        visibleRangePostVo.setIdType(visibleRangeVo.getIdType());
                        checkLists.add(visibleRangePostVo);
                    }
                }
            }
        }

        // Example: checked children with ids 21 and 22 give a two-element JSON array of id and
        // idType; with none checked, idLists stays "".
        if (checkLists.size() > 0) {
            Gson gson = new Gson();
            idLists = gson.toJson(checkLists);
        }

        // The campus-visible type needs at least one id; otherwise a toast is shown and the screen
        // stays open.
        if (visibleRangeType != null && visibleRangeType.equals(VisibleRangeTypeEnum.CAMPUS_VISIBLE.getNo()) && TextUtils.isEmpty(idLists)) {
            ToastUtil.showMsg("请选择发帖可见范围");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(ID_LISTS_KEY, idLists);
        // Because visibleRangeType is an Integer, this call resolves to the Serializable overload
        // of putExtra.
        intent.putExtra(VISIBLERANGE_TYPE, visibleRangeType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Picks the icon and text by exception type; for any other type the previous image and text
     * stay as they were.
     */
    private void showLoadException(CustomException customException) {
        int exceptionType = customException.getExceptionType();
        String exceptionTips = customException.getExceptionTips();
        rangeListView.setVisibility(View.GONE);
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

        // Tapping the error image retries loadData, which hides this panel again.
        load_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
    }
}
