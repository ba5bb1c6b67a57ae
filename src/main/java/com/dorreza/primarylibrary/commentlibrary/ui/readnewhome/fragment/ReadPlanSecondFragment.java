/*
 * Drives a reading-plan screen. Each resume fetches the plan summary and fills the day count, the
 * three assessment texts, the recommend list and a book grid. The click handler sends the header
 * items to the reading-training screen, two web pages, a dialog or a recommend-only reload.
 * loadReadPlan shows its loading state through LoadTipManager and the cc_layout_loading layout,
 * and the tip's retry runs it again. loadPlanRecommend uses a progress dialog from
 * CommonDialogUtils instead. The URL fields and recommendBookListArr are shared between the load
 * callbacks and onClick, so taps before the first successful load see null URLs.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonUrlManager;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.ui.book.manager.AddReadBookManger;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.adapter.ReadPlanSecondAdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.ReadPlanSecondBean;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.ReadPlanSecondBeanItem;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.ReadPlanHomeResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.ReadPlanHomeVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.RecommendBookListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.bean.readplanbean.RecommendBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog.CommonDialogUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.dialog.RecommendsDialog;
import com.dorreza.primarylibrary.commentlibrary.ui.readnew.util.StringUtils;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter.TuijianBookRepdapter;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.ManageBookListVo;
import com.dorreza.primarylibrary.commentlibrary.ui.readtrain.ReadTrainMainActivity;
import com.dorreza.primarylibrary.commentlibrary.util.H5Manager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureGridView;
import com.dorreza.primarylibrary.commentlibrary.widget.MeasureListView;

import java.util.ArrayList;
import java.util.List;

public class ReadPlanSecondFragment extends BaseFragment implements View.OnClickListener{

	private MeasureListView arps_listview;
	private RelativeLayout title_bar_layout;
	private RelativeLayout raps_hender ;
	private TextView rasp_txt_title ;
	private LinearLayout raps_read;
	private LinearLayout read_pl_second_isread;
	private LinearLayout raps_suggest;
	private LinearLayout read_plan_second_growup;
	private LinearLayout read_plan_second_self;
	private TextView raps_hyh;
	private CommonDialogUtils commonDialogUtils;

	private List<ReadPlanSecondBeanItem> readPlanSecondBeanItems;
	private List<ReadPlanSecondBean> readPlanSecondBeans;
	private ReadPlanHomeVo readPlanHomeVo;
	private TextView read_pl_second_days;
	private TextView read_pl_second_growassessment;
	private TextView read_pl_second_readingAbility;
	private TextView read_pl_second_equilibriaRead;
	private List<RecommendBookListVo> recommendBookListArr;
	private ReadPlanSecondAdapter readPlanSecondAdapter;
	private String equilibriaReadStr;
	/**
	 * Holds the raw value from the plan response. onClick passes it through
	 * CommonUrlManager.getH5CommonUrl before opening it.
	 */
	private String growAssessmentUrl;
	/**
	 * Opened as returned, without going through getH5CommonUrl as growAssessmentUrl does.
	 */
	private String readingAbilityUrl;

	private LinearLayout cc_layout_loading;
	private LoadTipManager manager;
	/**
	 * The suggest item shows this dialog only when it is non-null, and onDestroy dismisses it.
	 */
	private RecommendsDialog recommendsDialog;
	private int mHeight;
	private AddReadBookManger addReadBookManger;
	private MeasureGridView arps_measuregridview;
	private List<ManageBookListVo> manageBookListVos;
	private TuijianBookRepdapter tuijianBookRepdapter;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The cached view keeps its listeners, so initview and initClickListener run once per
		// fragment instance rather than once per view creation.
		if (mContentView == null) {
			mContentView = inflater.inflate(R.layout.activity_read_plan_second_fragment, null);
			initview(mContentView);
			initClickListener();
		}else {
			ViewGroup viewGroupParent = (ViewGroup) mContentView.getParent();
			if (viewGroupParent!=null)viewGroupParent.removeView(mContentView);
		}
		return mContentView;

	}
	private void initview(View view) {
		arps_listview = view.findViewById(R.id.arps_listview);
		title_bar_layout = view.findViewById(R.id.title_bar_layout);
		raps_hender = view.findViewById(R.id.raps_hender);
		rasp_txt_title = view.findViewById(R.id.rasp_txt_title);
		raps_read = view.findViewById(R.id.raps_read);
		read_pl_second_isread = view.findViewById(R.id.read_pl_second_isread);
		raps_suggest = view.findViewById(R.id.raps_suggest);
		read_plan_second_growup = view.findViewById(R.id.read_plan_second_growup);
		read_plan_second_self = view.findViewById(R.id.read_plan_second_self);
		raps_hyh = view.findViewById(R.id.raps_hyh);
		read_pl_second_days = view.findViewById(R.id.read_pl_second_days);
		read_pl_second_growassessment = view.findViewById(R.id.read_pl_second_growassessment);
		read_pl_second_readingAbility = view.findViewById(R.id.read_pl_second_readingAbility);
		read_pl_second_equilibriaRead = view.findViewById(R.id.read_pl_second_equilibriaRead);
		cc_layout_loading = view.findViewById(R.id.cc_layout_loading);
		arps_measuregridview = view.findViewById(R.id.arps_measuregridview);
		addReadBookManger = new AddReadBookManger(getActivity());
		manageBookListVos = new ArrayList<>();
		recommendBookListArr = new ArrayList<>();
		// Making the header focusable and requesting focus puts the initial focus on it instead of
		// on the list or grid below.
		raps_hender.setFocusable(true);
		raps_hender.setFocusableInTouchMode(true);
		raps_hender.requestFocus();
		// The load tip's retry click reruns the whole plan request.
		manager = new LoadTipManager(getActivity(), R.id.loadTipsId, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadReadPlan();
			}
		});
	}

    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
	public void onResume() {
		super.onResume();
		// Refreshes the whole plan on every resume. A non-empty plan response also replaces any
		// list loaded earlier through loadPlanRecommend.
		loadReadPlan();
	}
	private void initClickListener() {
		raps_read.setOnClickListener(this);
	    read_pl_second_isread.setOnClickListener(this);
		raps_suggest.setOnClickListener(this);
		read_plan_second_growup.setOnClickListener(this);
		read_plan_second_self.setOnClickListener(this);
		raps_hyh.setOnClickListener(this);
	}
	private void loadReadPlan() {
		// Both loading indicators are shown before the request. onSuccess and onFailed are what
		// hide them.
		manager.showLoadding();
		cc_layout_loading.setVisibility(View.VISIBLE);
		CommonAppModel.getReadPlanList(new HttpResultListener<ReadPlanHomeResponseVo>() {
			@Override
			public void onSuccess(ReadPlanHomeResponseVo readPlanHomeResponseVo) {
				// The loading state is cleared before isSuccess is checked. An unsuccessful
				// response therefore leaves the previous content and no error tip.
				manager.showLoadSuccess();
				cc_layout_loading.setVisibility(View.GONE);
				if(readPlanHomeResponseVo.isSuccess()){
					manager.showLoadSuccess();
					if(readPlanHomeResponseVo!=null){
						cc_layout_loading.setVisibility(View.GONE);
					}
					readPlanHomeVo = readPlanHomeResponseVo.getReadPlanHome();
					if(readPlanHomeResponseVo.getTempStr()!=null && !readPlanHomeResponseVo.getTempStr().equals("")){
						RecommendsDialog dialog = recommendsDialog;
					}
					if(readPlanHomeVo!=null){
						// The day count gets 天 appended. The other three texts are shown as
						// returned.
						StringUtils.setStringText(read_pl_second_days, readPlanHomeVo.getInsistDays() + "天");
						StringUtils.setStringText(read_pl_second_growassessment, readPlanHomeVo.getGrowAssessment());
						StringUtils.setStringText(read_pl_second_readingAbility, readPlanHomeVo.getReadingAbility());
						StringUtils.setStringText(read_pl_second_equilibriaRead, readPlanHomeVo.getEquilibriaRead());
						equilibriaReadStr = readPlanHomeVo.getEquilibriaRead();
						growAssessmentUrl = readPlanHomeVo.getGrowAssessmentUrl();
						readingAbilityUrl = readPlanHomeVo.getReadingAbilityUrl();
						recommendBookListArr = readPlanHomeVo.getRecommendBookListArr();
						// A null or empty list leaves the previous adapter and rows in place. A
						// non-empty list gets a new adapter.
						if(recommendBookListArr!=null && recommendBookListArr.size()>0){
							readPlanSecondAdapter = new ReadPlanSecondAdapter(getActivity());
							arps_listview.setAdapter(readPlanSecondAdapter);
							readPlanSecondAdapter.setObjects(recommendBookListArr);
						}
						// Unlike the recommend list, the grid adapter is rebuilt on every
						// successful load, even when getBookListVos returns null.
						manageBookListVos = readPlanHomeVo.getBookListVos();
						tuijianBookRepdapter = new TuijianBookRepdapter(getActivity(),manageBookListVos);
						arps_measuregridview.setAdapter(tuijianBookRepdapter);
					}
				}
			}
			@Override
			public void onFailed(Exception e, String errorCode) {
				manager.showLoadException(e);
				cc_layout_loading.setVisibility(View.GONE);
			}

		});
	}
	/**
	 * Reloads only the recommend list, for the raps_hyh item. It leaves the plan summary, the URLs
	 * and the grid untouched.
	 */
	public void loadPlanRecommend(){
		showProgress("数据加载中...");
		CommonAppModel.getReadPlanRecommendList(new HttpResultListener<RecommendBookListResponseVo>() {
			@Override
			public void onSuccess(RecommendBookListResponseVo recommendBookListResponseVo) {
				// The dialog is closed before the result is checked, so an unsuccessful response
				// leaves the screen unchanged.
				hideProgress();
				if(recommendBookListResponseVo.isSuccess()){
					manager.showLoadSuccess();
					// Only a non-empty result replaces the shown list; the adapter is created
					// here if no recommend list was shown before.
					List<RecommendBookListVo> newList = recommendBookListResponseVo.getRecommendBookListArr();
					if(newList!=null && newList.size() > 0){
						// Clears the list the adapter still holds, then hands the adapter the new
						// list.
						if(recommendBookListArr!=null) recommendBookListArr.clear();
						recommendBookListArr = newList;
						if(readPlanSecondAdapter == null){
							readPlanSecondAdapter = new ReadPlanSecondAdapter(getActivity());
							arps_listview.setAdapter(readPlanSecondAdapter);
						}
						readPlanSecondAdapter.setObjects(recommendBookListArr);
					}else{
						// Shown when the server returns no recommend books.
						ToastUtil.showMsg("没有推荐的图书了!");
					}
				}
			}

			@Override
			public void onFailed(Exception e, String errorCode) {
				// A failure only closes the progress dialog, and the current list stays as it was.
				hideProgress();
			}

		});
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.read_pl_second_isread) {
			startActivity(new Intent(getActivity(), ReadTrainMainActivity.class));
		} else if (id == R.id.raps_suggest) {
			// The suggest item does nothing until recommendsDialog has been set.
			if(recommendsDialog == null)return;
			recommendsDialog.show();
		} else if (id == R.id.read_plan_second_self) {
			H5Manager.jumpToNoTitleWeb(getActivity(), readingAbilityUrl,false);
		} else if (id == R.id.read_plan_second_growup) {
			String url = CommonUrlManager.getH5CommonUrl(growAssessmentUrl);
			H5Manager.jumpToWeb(getActivity(), url);
		} else if (id == R.id.raps_hyh) {
			loadPlanRecommend();
		}
	}
	/**
	 * One CommonDialogUtils instance is created lazily and reused. This lets hideProgress dismiss
	 * the dialog opened by the last call.
	 */
	public void showProgress(String mes){
		if(commonDialogUtils == null)
			commonDialogUtils = new CommonDialogUtils();
		commonDialogUtils.showProgress(getActivity(),mes);
	}
	public void hideProgress(){
		// Does nothing if showProgress has never been called.
		if(commonDialogUtils!=null)
			commonDialogUtils.dismissProgress();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismisses the dialog when the fragment is destroyed, if one was set.
		if(recommendsDialog!=null){
			recommendsDialog.dismiss();
		}
	}
}
