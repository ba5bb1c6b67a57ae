/*
 * Shows one recommended book list: the list id comes from the "BOOkID" intent extra, a single
 * request fetches that list's books and header, and the books fill a RecyclerView. Tapping a book
 * opens BookRecommendDetailsActivity for it. The header is a collapsing app bar whose scroll
 * offset cross-fades two title views and swaps the back icon. LoadTipManager shows the loading,
 * empty and error states, and its retry click calls loadData again. onCreate must read pickBookId
 * and create the adapter and manager before the first loadData call, because loadData reads all
 * three and its callback fills the adapter.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.BookListNewReq;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickBookVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.PickRecommendBookListResponse;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.ui.book.adapter.BookListDetailsAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.LoadUtil;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.LoadTipManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

public class BookListDetailsActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private int commentNo;
	private String bookName;
	private ImageView iv_bg;
	private String content;
	private CollapsingToolbarLayout collapsing_toolbar_layout;
	private CoordinatorLayout cl_content;
	private TextView txtTitleId;
	private AppBarLayout appBarLayout;
	private Toolbar mToolbar;
	private BookListDetailsAdapter adapter;
	private LoadTipManager manager;
	private boolean isCollect;
	private Long bookId;
	private TextView tv_title;
	private TextView tv_content;
	private RelativeLayout title_bar;
	/**
	 * List id read from the "BOOkID" extra and sent as bltsId in the request; it is 0 when the
	 * extra is missing.
	 */
	private Long pickBookId;
	private String listVo;
	private String color;
	private String netUrl;

	private LoadUtil loadUtil;

	@Override
	protected String setTag() {
		return super.setTag();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// These window flags are set before super.onCreate and setContentView, so the content can
		// draw under a translucent status bar. The expanded-title top margin set in initViews
		// offsets that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_booklist_detail);
		pickBookId = getIntent().getLongExtra("BOOkID", 0l);

		// initViews ends by calling loadData, so the intent extras and pickBookId are read first.
		registerRxBus();
		initFindView();
		initViews();
	}

	private void initViews() {
		RecyclerView recycler = findViewById(R.id.recycler);
		txtTitleId = findViewById(R.id.txtTitleId);
		tv_title = findViewById(R.id.tv_title);
		tv_content = findViewById(R.id.tv_content);
		title_bar = findViewById(R.id.title_bar);
		cl_content = findViewById(R.id.cl_content);
		iv_bg = findViewById(R.id.iv_bg);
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
					.getStatusBarHeight(BookListDetailsActivity.this)); // 设置CollapsingToolbarLayout的margin_top值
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
						// Worked example: with a total scroll range of 200 and an offset of -100,
						// percent is 100.01 / 200 = 0.50005. Both titles then sit near half
						// opacity. At offset 0 the small 0.01 term gives about 0.00005, so the
						// collapsed title is almost invisible.
						txtTitleId.setAlpha(percent);
						tv_title.setAlpha(1f - percent);
						// Halfway collapsed or more uses icon_back_bub2, otherwise icon_back_bub.
						// The icon is reset on every offset change.
						if (percent >= 0.5) {
							mToolbar.setNavigationIcon(R.drawable.icon_back_bub2);
						} else {
							mToolbar.setNavigationIcon(R.drawable.icon_back_bub);
						}
					}
				});

		adapter = new BookListDetailsAdapter();
		recycler.setLayoutManager(new LinearLayoutManager(this));
		recycler.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view,
					int position) {
				// position indexes the list last passed to setNewData in loadData, so each item is
				// a PickBookVo.
				PickBookVo vo = (PickBookVo) adapter.getData().get(position);
				BookRecommendDetailsActivity.start(BookListDetailsActivity.this, vo.getId()) ;
			}
		});

		// Clicking the retry tip reruns the whole request. The manager is created before the first
		// loadData call because loadData uses it straight away.
		manager = new LoadTipManager(this, R.id.loadTipsId,
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						loadData();
					}
				});
		loadData();
	}

	private void initFindView() {
		// Reads the same "BOOkID" key as pickBookId in onCreate. Each string extra below replaces
		// its field only when present, so absent keys leave the field null.
		bookId = getIntent().getLongExtra("BOOkID", 0);
		if (getIntent().getStringExtra("BOOkNAME") != null) {
			bookName = getIntent().getStringExtra("BOOkNAME");
		}
		if (getIntent().getStringExtra("CONTENT") != null) {
			content = getIntent().getStringExtra("CONTENT");
		}
		if (getIntent().getStringExtra("LISTVO") != null) {
			listVo = getIntent().getStringExtra("LISTVO");
		}
		if (getIntent().getStringExtra("COLOR") != null) {
			color = getIntent().getStringExtra("COLOR");
		}
		if (getIntent().getStringExtra("NETURL") != null) {
			netUrl = getIntent().getStringExtra("NETURL");
		}
	}

	private void initCollect(boolean state) {
	}

	private void collect() {
	}

	private void registerRxBus() {

	}

	private void unRegisterRxBus() {
		RxBus.getIntanceBus().unSubscribe(this);
	}

	private void loadData() {
		// Every call, including a retry, shows the loading state first. setNewData replaces the
		// rows, so repeated calls do not stack duplicate rows.
		manager.showLoadding();
		BookListNewReq req = new BookListNewReq();
		req.bltsId = pickBookId;
		CommonAppModel.pickNewbookBookList(req,
				new HttpResultListener<PickRecommendBookListResponse>() {
					@Override
					public void onSuccess(PickRecommendBookListResponse input) {
						// Loading is marked successful before the response flag is checked. The
						// failure branches below then call showLoadException after it.
						manager.showLoadSuccess();
						if (input.isSuccess()) {
							if (input.getPickBookVoArr() != null
									&& input.getPickBookVoArr().size() > 0) {
								adapter.setNewData(input.getPickBookVoArr());
								// With no header object the book rows still show, but the titles,
								// text, background color and image keep their layout defaults.
								if (input.getSortBookListVo() == null) return;
								txtTitleId.setText(input.getSortBookListVo()
										.getTitle());
								tv_title.setText(input.getSortBookListVo()
										.getTitle());
								tv_content.setText(input.getSortBookListVo()
										.getContent());
								// titleImgColor must be a string Color.parseColor accepts, such as
								// #RRGGBB. Any other value leaves the layout's default background.
								String imgColor = input.getSortBookListVo().getTitleImgColor();
								if (imgColor != null && imgColor.length() > 0) {
									try {
										cl_content.setBackgroundColor(Color.parseColor(imgColor));
									} catch (IllegalArgumentException e) {
										// keep the default background
									}
								}
								// The header background image comes from bgImgUrl and goes into
								// iv_bg.
								CommonUtils.loadImageLocal(BookListDetailsActivity.this, iv_bg,input.getSortBookListVo().getBgImgUrl());
							} else {
								// An accepted response with a null or empty book list is shown as
								// the no-data state rather than an empty list.
								CustomException custex = new CustomException();
								custex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
								custex.setExceptionTips("推荐书单无内容");
								manager.showLoadException(custex);
							}
						} else {
							// A rejected response shows the server message as a toast and then the
							// same no-data state.
							ToastUtil.showMsg(input.getMsg());
							CustomException custex = new CustomException();
							custex.setExceptionType(FFOkHttpHelper.EXCEPTION_NO_DATA);
							custex.setExceptionTips("推荐书单无内容");
							manager.showLoadException(custex);
						}
					}

					@Override
					public void onFailed(Exception e, String message) {
						// Network or parse failures pass the exception to the manager, which
						// offers the retry tip.
						manager.showLoadException(e);
					}
				});
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity's RxBus subscriptions once the base class has finished its own
		// teardown.
		unRegisterRxBus();
	}
}
