/*
 * Shows one multiple-choice question: its text, its number out of the total held by PagerManager,
 * and its options labelled A, B, C and so on. Tapping an option marks it as the only chosen one,
 * marks the question as answered, and after 200 ms asks the parent fragment to move on; the parent
 * must be a RaiQuestionFragment because of the cast in handleMessage. setData has to be called
 * before the view is created, since data is read only once during view creation. The inflated view
 * is cached in mContentView and reused.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.rat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessOptionVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AssessTopicVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragment;
import com.dorreza.primarylibrary.commentlibrary.util.PagerManager;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.CommonAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RaiQuestionChooseFragment extends BaseFragment implements View.OnClickListener {

	@Override
	protected String setTag() {
		return getClass().getSimpleName();
	}


	private TextView test_title_txt;
	private TextView test_current_num;
	private TextView test_total_num;
	private ListView test_chooses_list;
	private CommonAdapter<AssessOptionVo> adapter;
	private AssessTopicVo data;
	public void setData(AssessTopicVo data) {
		this.data = data;
	}

	/**
	 * initData replaces this with the topic's own option list, so choices write isChoose directly
	 * onto the topic's AssessOptionVo objects.
	 */
	List<AssessOptionVo> datas = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 第一次新建
		if (mContentView == null) {
			mContentView = inflater.inflate(R.layout.activity_rai_question_choose, null);
			initView(mContentView);
		} else {
			// 把旧的View 从容器中移除
			ViewGroup p = (ViewGroup) mContentView.getParent();
			// A reused view must be detached from its old container first, because a View can have
			// only one parent.
			if (p != null) {
				p.removeView(mContentView);
			}
		}
		return mContentView;
	}

	private void initView(View mContentView) {

		test_title_txt = mContentView.findViewById(R.id.test_title_txt);
		test_current_num = mContentView.findViewById(R.id.test_current_num);
		test_total_num = mContentView.findViewById(R.id.test_total_num);
		test_chooses_list = mContentView.findViewById(R.id.test_chooses_list);
		adapter = new CommonAdapter<AssessOptionVo>(getActivity(), datas, R.layout.lv_item_rai_answer) {
			@Override
			protected void convert(ViewHolder holder, AssessOptionVo cartVo) {

			}

			@Override
			protected void convert(ViewHolder holder, AssessOptionVo item, int p) {

				TextView rai_a_text = holder.getView(R.id.rai_a_text);
				TextView rai_a_index = holder.getView(R.id.rai_a_index);

				// Letters come from the position: 0 becomes 'A' (65) and 2 becomes 'C'.
				rai_a_index.setText((char) (65+p)+"");
				rai_a_text.setText(item.getContent());

				// The chosen option uses btn_blue_circle1 with white text, and every other option
				// uses btn_blue_circle2 with bule_2 text.
				if(item.isChoose) {
					rai_a_index.setBackgroundResource(R.drawable.btn_blue_circle1);
					rai_a_index.setTextColor(getResources().getColor(R.color.white));
				}else{
					rai_a_index.setBackgroundResource(R.drawable.btn_blue_circle2);
					rai_a_index.setTextColor(getResources().getColor(R.color.bule_2));
				}
			}

		};
		test_chooses_list.setAdapter(adapter);

		test_chooses_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int p, long id) {

				data.isChoose =true;
				// Clearing every option before setting the tapped one keeps at most one chosen.
				// Tapping B after A leaves A false and B true.
				for (int i = 0; i < datas.size(); i++) {
					datas.get(i).isChoose=false;
				}
				datas.get(p).isChoose=true;

				adapter.setDataChange(datas);
				// 选中后稍作延迟再跳到下一题
				if(!isRuning){
					mHandler.postDelayed(mRunnable, 200);
					isRuning =true;
				}
			}
		});
		initData();
	}

	private void initData() {
		// Without data the option list stays empty and the labels stay blank.
		if (data==null) return;
		datas=data.getAssessOptionVoArr();
		adapter.setDataChange(datas);
		test_title_txt.setText(data.getContent());
		test_current_num.setText(data.Index+"");
		test_total_num.setText(PagerManager.getInstance().total+"");
	}

	boolean isRuning;
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			mHandler.sendEmptyMessage(1);
		}
	};
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The flag is cleared before moving on, so a later tap on this question can schedule
			// another advance.
			isRuning =false;
			((RaiQuestionFragment)getParentFragment()).next();
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A choice made just before the page goes away must not move on a parent that is gone.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onClick(View v) {
	}

}
