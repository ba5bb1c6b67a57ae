/*
 * Covers a screen area with its data-loading state: a loading panel, an error panel with image and
 * tip, or neither once data has arrived. Both constructors inflate the shared layout into this
 * frame and bind the child views, so the show methods work right after construction.
 * showLoadException takes the type and tip from a CustomException and picks the image and text.
 * Once a reload listener is set, clicking the error panel returns to the loading panel and then
 * calls the listener.
 */
package com.dorreza.primarylibrary.commentlibrary.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CustomException;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;

/**
 * 描述:
 * 数据的加载的显示状态 页面，加载中，加载结果，等显示
 */
public class DataLoadStateView extends FrameLayout {

    private String loadingTips = "数据加载中...";
    /**
     * Used as the no-data text; a non-empty tip from a CustomException replaces it and stays for
     * later calls, so an earlier tip can reappear on a later error.
     */
    private String loadingResultTips = "暂无数据";

    private TextView loadTxt;

    private LinearLayout loadingParent;

    private ImageView exceptionImg;
    private TextView noDataTipsTxt;
    private LinearLayout exceptionParent;
    /**
     * Holds the last type taken from a CustomException; any other exception, or null, reuses it,
     * and until one arrives the -1 start value is passed on.
     */
    private int exceptionType = -1;


    /**
     * This constructor inflates the layout and binds the child views, as the two-argument
     * constructor does.
     */
    public DataLoadStateView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.common_data_load_layout, this, true);
        init();
    }

    public DataLoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_data_load_layout, this, true);
        init();
    }

    private void init() {


        loadTxt = findViewById(R.id.loadTxtId);
        loadingParent = findViewById(R.id.loadingParentId);

        exceptionImg = findViewById(R.id.exceptionImgId);
        noDataTipsTxt = findViewById(R.id.noDataTipsTxtId);
        exceptionParent = findViewById(R.id.exceptionParentId);


    }

    public void showLoadSuccess() {
        loadingParent.setVisibility(View.GONE);
        exceptionParent.setVisibility(View.GONE);

    }

    public void showLoad() {
        loadTxt.setText(loadingTips);
        loadingParent.setVisibility(View.VISIBLE);
        exceptionParent.setVisibility(View.GONE);
    }

    public void showLoadException(Exception e) {
        if (e != null && e instanceof CustomException) {
            exceptionType = ((CustomException) e).getExceptionType();

            String tips = ((CustomException) e).getExceptionTips();

            if(!TextUtils.isEmpty(tips)){
                loadingResultTips = tips;
            }
        }
        loadingParent.setVisibility(View.GONE);
        exceptionParent.setVisibility(View.VISIBLE);
        // Runs after the error panel is made visible; a type matching none of the three constants
        // leaves the image and text from the previous call in place.
        showLoadException(exceptionType);
    }

    /**
     * 显示加载失败情况
     *
     * @param type 异常类型
     */
    private void showLoadException(int type) {
        if (type == FFOkHttpHelper.EXCEPTION_NO_NETWORKER) {
            // 无网络
            exceptionImg.setImageResource(R.drawable.star_no_network_status);
            // The no-network and load-fail texts come from the application's string resources
            // through FFApplication.instance, not through this view's context.
            noDataTipsTxt.setText(FFApplication.instance.getString(R.string.no_newworker_status));
        } else if (type == FFOkHttpHelper.EXCEPTION_NO_DATA) {
            // 无数据
            exceptionImg.setImageResource(R.drawable.img_nothing);
            noDataTipsTxt.setText(loadingResultTips);
        } else if (type == FFOkHttpHelper.EXCEPTION_LOAD_FAIL) {
            // 加载失败
            exceptionImg.setImageResource(R.drawable.star_load_fail);
            noDataTipsTxt.setText(FFApplication.instance.getString(R.string.loading_data_fail));
        }
    }

    public void setOnClickReLoadListener(final OnClickListener clickReLoadListener){
        exceptionParent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The view switches to the loading panel before the listener is called, so the
                // panel changes even when the listener is null.
                showLoad();
                if(clickReLoadListener != null){
                    clickReLoadListener.onClick(v);
                }
            }
        });
    }
}
