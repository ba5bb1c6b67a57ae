/*
 * Opens the book search screen. The status bar is made translucent, and light mode with white is
 * applied before super.onCreate. Then activity_search is inflated, the nav bar title and back icon
 * are set, and the fragment placed in R.id.content is looked up as an RPSearchFragment2.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.book.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.StatusBarUtil;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        StatusBarUtil.setStatusBarLightMode(this, Color.WHITE, true);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        NavBarManager navBarManager = new NavBarManager(this);
        navBarManager.setTitle("图书搜索");
        navBarManager.setBtnBackSrcRes(R.drawable.btn_back_yellow);

        RPSearchFragment2 rpSearchFragment = (RPSearchFragment2) getSupportFragmentManager().findFragmentById(R.id.content);

    }


}
