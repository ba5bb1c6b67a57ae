/*
 * Shows one book list's details: a header with name, type, description and optional cover, then a
 * RecyclerView of entries from the same response. The list id arrives as the "ID_LONG" extra,
 * which start puts in and onCreate reads back. That one id drives the info request, the collect
 * call, and the comment page it opens. The collapsing app bar fades the two title views by scroll
 * offset. On any failed or empty load the toolbar gets a white background and the icon_back_bub2
 * back icon. Tapping an entry opens BookDetailsActivity with its id.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListInfoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.BookRecommendDetailsAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class BookRecommendDetailsActivity extends BaseFragmentActivity {
	private int commentNo;
	private String bookName;
	private ImageView iv_bg;
	private String content;
	private CollapsingToolbarLayout collapsing_toolbar_layout;
	private CoordinatorLayout cl_content;
	private TextView txtTitleId;
	private AppBarLayout appBarLayout;
	private Toolbar mToolbar;
	private BookRecommendDetailsAdapter adapter;
	private LoadTipManager manager;
	private boolean isCollect;
	private TextView tv_title;
	private TextView tv_content;
	private LinearLayout title_bar;
	/**
	 * Book list id from "ID_LONG", 0 when missing. It is used for loading the list, collecting it,
	 * and opening its comment list.
	 */
	private Long pickBookId;
	private String listVo;
	private String color_2;
	private String netUrl;

	private LoadUtil loadUtil;

	private TextView tv_collect;
	private TextView tv_comment_num;
	private TextView tv_type;
	private ImageView iv_cover;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_recommend_details);
		pickBookId = getIntent().getLongExtra("ID_LONG", 0L);
		initViews();
	}

	/**
	 * Callers should open this screen through start, so the id is stored under the key onCreate
	 * reads.
	 */
	public static void start(Activity context,Long bid){
		Intent i = new Intent(context, BookRecommendDetailsActivity.class);
		i.putExtra("ID_LONG", bid);
		context.startActivity(i);
	}

	private void initViews() {
		RecyclerView recycler = findViewById(R.id.recycler);
		txtTitleId = findViewById(R.id.txtTitleId);
		tv_title = findViewById(R.id.tv_title);
		tv_content = findViewById(R.id.tv_content);
		title_bar = findViewById(R.id.title_bar);
		cl_content = findViewById(R.id.cl_content);
		iv_bg = findViewById(R.id.iv_bg);
		tv_collect = findViewById(R.id.tv_collect);
		tv_comment_num = findViewById(R.id.tv_comment_num);
		tv_type = findViewById(R.id.tv_type);
		iv_cover = findViewById(R.id.iv_cover);
		// The collect view always sends type 1. The other toast branch in collect is only reached
		// with a different type.
		tv_collect.setOnClickListener(view -> collect(1));
		tv_comment_num.setOnClickListener(view -> goCommentListPage());
		mToolbar = findViewById(R.id.toolbar);
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		collapsing_toolbar_layout = findViewById(R.id.collapsing_toolbar_layout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			collapsing_toolbar_layout.setExpandedTitleMarginTop(DimensionUtil
					.getStatusBarHeight(BookRecommendDetailsActivity.this)); // 设置CollapsingToolbarLayout的margin_top值
		}
		collapsing_toolbar_layout.setExpandedTitleColor(0xFFffffff); // 展开是title的字体颜色
		collapsing_toolbar_layout.setCollapsedTitleTextColor(0xFFffffff);

		appBarLayout = findViewById(R.id.appbarId);
		appBarLayout
				.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
					@Override
					public void onOffsetChanged(AppBarLayout appBarLayout,
							int verticalOffset) {
						// fade the collapsed title in and the expanded title out
						float percent = ((float) Math.abs(verticalOffset) + (float) 0.01)
								/ (float) appBarLayout.getTotalScrollRange();
						txtTitleId.setAlpha(percent);
						tv_title.setAlpha(1f - percent);
						// Same threshold as the expanded/collapsed fade: a percent of 0.5 or more
						// selects icon_back_bub2.
						if (percent >= 0.5) {
							mToolbar.setNavigationIcon(R.drawable.icon_back_bub2);
						} else {
							mToolbar.setNavigationIcon(R.drawable.icon_back_bub);
						}
					}
				});

		adapter = new BookRecommendDetailsAdapter();
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view,
					int position) {
				// Items come from getPickBookListVoArr via setNewData, so the cast matches what
				// loadData put in the adapter.
				PickBookListVo vo = (PickBookListVo) adapter.getData().get(position);
				goBookDetails(vo.getId()) ;
			}
		});

		// The retry tip calls loadData again. The manager must exist before the first loadData
		// call below, which uses it at once.
		manager = new LoadTipManager(this, R.id.loadTipsId, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						loadData();
					}
				});
		loadData();
	}

	private void loadData() {
		manager.showLoadding();
		// The request passes the constant 1 and the list id. The callback fills both the adapter
		// and the header views.
		CommonAppModel.pickNewbookListInfo(1, pickBookId,
				new HttpResultListener<BookListInfoResponseVo>() {
					@Override
					public void onSuccess(BookListInfoResponseVo input) {
						// Unlike the list screen, success is shown only once the response flag is
						// true. A rejected response goes straight to the exception state.
						if (input.isSuccess()) {
							manager.showLoadSuccess();
							if (input.getPickBookListVoArr() != null
									&& input.getPickBookListVoArr().size() > 0) {
								adapter.setNewData(input.getPickBookListVoArr());
								// With no header object the rows still show, but the header views
								// keep their layout defaults.
								if (input.getPickBookVo() == null) return;
								txtTitleId.setText(input.getPickBookVo().getName());
								tv_title.setText(input.getPickBookVo().getName());
								// The type label is a fixed prefix joined to the server's type
								// name. A null name is appended as the text "null" by string
								// concatenation.
								tv_type.setText("类型:" + input.getPickBookVo().getTypeName());
								tv_content.setText(input.getPickBookVo().getContent());

								// The cover is hidden only when the URL is null. Any non-null
								// value, even an empty string, is handed to the image loader.
								if (input.getPickBookVo().getFileUrl() == null){
									iv_cover.setVisibility(View.GONE);
								} else {
									iv_cover.setVisibility(View.VISIBLE);
									CommonUtils.loadImageLocal(BookRecommendDetailsActivity.this, iv_cover,input.getPickBookVo().getFileUrl());
								}
							} else {
								// Empty lists, rejected responses and request failures all set
								// this icon and a white toolbar background before the error view
								// shows. A later scroll offset change can still swap the icon
								// again.
								mToolbar.setNavigationIcon(R.drawable.icon_back_bub2);
								mToolbar.setBackgroundResource(R.color.white);
								CustomException custex = new CustomException();
								custex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
								custex.setExceptionTips("推荐书单无内容");
								manager.showLoadException(custex);
							}
						} else {
							// A rejected response also shows its server message as a toast. It
							// uses a different no-data tip from the empty-list case.
							mToolbar.setNavigationIcon(R.drawable.icon_back_bub2);
							mToolbar.setBackgroundResource(R.color.white);
							ToastUtil.showMsg(input.getMsg());
							CustomException custex = new CustomException();
							custex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
							custex.setExceptionTips("无内容");
							manager.showLoadException(custex);

						}
					}

					@Override
					public void onFailed(Exception e, String message) {
						// Failures hand the exception to the manager, which shows the retry tip.
						mToolbar.setNavigationIcon(R.drawable.icon_back_bub2);
						mToolbar.setBackgroundResource(R.color.white);
						manager.showLoadException(e);
					}
				});
	}

	/**
	 * type decides only which toast appears on success. A response whose success flag is false
	 * shows nothing.
	 */
	private void collect(int type) {
		CommonAppModel.pickbookCollect(pickBookId, type, TAG, new HttpResultListener<BaseResponseVo>() {
			@Override
			public void onSuccess(BaseResponseVo baseVo) {
				if (baseVo.isSuccess()) {
					if (type == 1) {
						ToastUtil.showMsg("收藏成功");
					} else {
						ToastUtil.showMsg("已取消");
					}
				}
			}
			@Override
			public void onFailed(Exception e, String message) {
				// Any failure shows the message passed to onFailed, whatever the type.
				ToastUtil.showMsg(message);
			}
		});
	}

	private void goCommentListPage() {
		Intent intent = new Intent(this, BookListCommentActivity.class);
		// Passes the list id under the same "ID_LONG" key this activity itself reads.
		intent.putExtra("ID_LONG", pickBookId);
		startActivity(intent);
	}

	private void goBookDetails(Long bookId) {
		Intent intent = new Intent(this, BookDetailsActivity.class);
		// The entry's id travels under the "bookId" key.
		intent.putExtra("bookId", bookId);
		startActivity(intent);
	}

}
