/*
 * Shows the resources attached to one reading work: a header list of its books, a list of media
 * sections built from its attachments, and a button that opens the post screen for that work. The
 * WorkReadModel arrives as a Serializable argument and is read back in onCreate. initView then
 * wires both lists and the button and calls generateData, which groups attachments by file type
 * into InfoVo sections for CustomTaskAdapter.
 */
package com.dorreza.primarylibrary.commentlibrary.apis.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.CustomTaskAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.adapter.HeaderListAdapter;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.InfoVo;
import com.dorreza.primarylibrary.commentlibrary.apis.aboutres.bean.StudyInfoBaseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.LinkUrlGroupVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.FileTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.WorkReadModel;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.readingcircles.RCPostMessageNewActivity;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class AboutResFragment extends BaseFragment {

    private MeasureListView headListViewId;
    private MeasureListView ortherListViewId;

    private CustomTaskAdapter customTaskAdapter;
    private HeaderListAdapter  headerListAdapter;
    private WorkReadModel workReadModel;
    /**
     * Rebuilt by each generateData call, but handed to the adapter only once; see hasLoadedFlag.
     */
    private List<StudyInfoBaseVo> customBaseVos=new ArrayList<>();
    /**
     * Set once data has reached customTaskAdapter, so later generateData calls stop updating the
     * adapter.
     */
    private boolean hasLoadedFlag = false;
    private Button commit_button;

    public AboutResFragment() { }

    /**
     * The model travels in the fragment arguments, which the system keeps when it re-creates the
     * fragment; onCreate reads it back under the same key.
     */
    public static AboutResFragment newInstance(WorkReadModel workReadModel) {
        AboutResFragment fragment = new AboutResFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("readWorkVo", workReadModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // initView reads workReadModel with no null check, so the fragment must be created through
        // newInstance.
        if (bundle != null) {
            workReadModel = (WorkReadModel) bundle.getSerializable("readWorkVo");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so initView runs only on the first inflation.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.read_about_res, null);
            initView(mContentView);
        } else {
            // A view can have only one parent, so a reused view is detached from its old container
            // before it is returned.
            ViewGroup parent = (ViewGroup) mContentView.getParent();
            if (parent != null) {
                parent.removeView(mContentView);
            }
        }
        return mContentView;
    }

    private void initView(View view) {
        ortherListViewId = view.findViewById(R.id.ortherListViewId);
        ortherListViewId.setVisibility(View.VISIBLE);
        customTaskAdapter = new CustomTaskAdapter(getActivity());

        // The header comes from its own layout and is added to ortherListViewId, so it scrolls
        // together with the media list.
        LayoutInflater inflater= (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headView=inflater.inflate(R.layout.class_item_header,null);
        headListViewId= headView.findViewById(R.id.headListViewId);
        headListViewId.setVisibility(View.GONE);
        headListViewId.setVisibility(View.VISIBLE);
        headerListAdapter=new HeaderListAdapter(getActivity());
        headListViewId.setAdapter(headerListAdapter);

        if(workReadModel.bookVos!=null&&workReadModel.bookVos.size()>0) {
            headerListAdapter.updateData(workReadModel.bookVos);
        }
        commit_button = view.findViewById(R.id.commit_button);
        commit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a new post (ISCONTINUE false, POST_TYPE 0) tied to this work's id and
                // title.
                Intent intent = new Intent(getActivity(), RCPostMessageNewActivity.class);
                intent.putExtra("ISCONTINUE", false);
                intent.putExtra("PIC_WORKID", workReadModel.readWorkVo.getReadWorkId());
                intent.putExtra("PC_TITLE", workReadModel.readWorkVo.getTitle());
                intent.putExtra("POST_TYPE", 0);
                startActivity(intent);
            }
        });
        // The header is added before setAdapter, the order older ListView versions require.
        ortherListViewId.addHeaderView(headView);
        ortherListViewId.setAdapter(customTaskAdapter);
        generateData(workReadModel);
    }

    private void generateData(WorkReadModel workReadModelNew) {
        // Starts from an empty list so repeated calls do not duplicate sections.
        customBaseVos.clear();

        List<LinkUrlGroupVo> audioLinkUrlGroupLVos=new ArrayList<>();
        List<LinkUrlGroupVo> picLinkUrlGroupLVos=new ArrayList<>();
        List<LinkUrlGroupVo> videoLinkUrlGroupLVos=new ArrayList<>();
        List<LinkUrlGroupVo> othterLinkUrlGroupLVos=new ArrayList<>();


        InfoVo audioVo=null;
        InfoVo picVo=null;
        InfoVo videoVo=null;
        InfoVo othterVo=null;


        if(workReadModelNew.readWorkVo!=null){
            List<LinkUrlGroupVo> othorMediaVos=workReadModelNew.readWorkVo.getOthorMediaVos();

            // Group the attached media by file type
            for(LinkUrlGroupVo linkUrlGroupVo:othorMediaVos){
                Integer fileType=linkUrlGroupVo.getFileType();
                // Attachments without a file type are dropped, and any type that is not audio,
                // video or picture goes to the other group.
                if(fileType==null){
                    continue;
                }
                if (fileType.equals(FileTypeEnum.AUDIO_FREQUENCY.getNo())) {
                    audioLinkUrlGroupLVos.add(linkUrlGroupVo);
                }else if (fileType.equals(FileTypeEnum.VIDEO.getNo())) {
                    videoLinkUrlGroupLVos.add(linkUrlGroupVo);
                }else if (fileType.equals(FileTypeEnum.PICTURE.getNo())) {
                    picLinkUrlGroupLVos.add(linkUrlGroupVo);
                }else{
                    othterLinkUrlGroupLVos.add(linkUrlGroupVo);
                }
            }
            // getMediaPicFileVo never returns null, so once readWorkVo exists all four sections
            // are created, empty ones included. The item type codes are picture 2, video 3, audio
            // 4 and other 5.
            audioVo=getMediaPicFileVo(audioLinkUrlGroupLVos,4);
            videoVo=getMediaPicFileVo(videoLinkUrlGroupLVos,3);
            picVo=getMediaPicFileVo(picLinkUrlGroupLVos,2);
            othterVo=getMediaPicFileVo(othterLinkUrlGroupLVos,5);
        }
        // Sections are added as video, picture, audio, other. For example, attachments typed
        // audio, picture, an unlisted type and null give video (empty), picture (1), audio (1) and
        // other (1); the null one is skipped.
        if(videoVo!=null){
            customBaseVos.add(videoVo);
        }
        if(picVo!=null){
            customBaseVos.add(picVo);
        }
        if(audioVo!=null){
            customBaseVos.add(audioVo);
        }
        if(othterVo!=null){
            customBaseVos.add(othterVo);
        }
        // Only the first non-empty result reaches the adapter, and customBaseVos is never null
        // here, so the size check alone decides.
        if (customBaseVos != null && customBaseVos.size() > 0 && !hasLoadedFlag) {
            hasLoadedFlag = true;
            customTaskAdapter.updataData(customBaseVos);
        }


    }

    /**
     * Wraps the group list itself, not a copy, and stores the given type code as itemType.
     */
    private InfoVo getMediaPicFileVo(List<LinkUrlGroupVo> linkUrlGroupVos,int type) {
        InfoVo infoVo=new InfoVo();
        infoVo.itemType=type;
        infoVo.linkUrlGroupListVo=linkUrlGroupVos;
        return infoVo;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
