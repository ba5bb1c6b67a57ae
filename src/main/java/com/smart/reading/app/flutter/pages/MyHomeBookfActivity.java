/*
 * Hosts the Flutter route for the library page, whose native work is done by
 * FlutterNativeDataChannel rather than by a handler in this class. The title extra is read before
 * the view is built so it can be handed to the channel. onDestroy tears down the FlutterView
 * created in initView.
 */
package com.smart.reading.app.flutter.pages;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.smart.reading.app.R;
import com.smart.reading.app.flutter.channel.FlutterNativeDataChannel;

import io.flutter.facade.Flutter;
import io.flutter.view.FlutterView;

public class MyHomeBookfActivity extends BaseActivity {
    /**
     * Launchers put the page title under this key. Without it, Dart's getTitle receives null.
     */
    public static final String KEY_TITLE = "key_title";
    /**
     * Kept as a field, unlike on the other pages, because onDestroy must reach it to destroy it.
     */
    FlutterView flutterView;
    private String title ;
    @Override
    protected String setTag() {
        return super.setTag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flutter_container);
        initView();
    }

    private void initView() {
        if(getIntent().getStringExtra(KEY_TITLE) != null){
            title = getIntent().getStringExtra(KEY_TITLE) ;
        }
        String initialRoute = "MyHomeBookfActivity";
        flutterView = Flutter.createView(this, this.getLifecycle(), initialRoute);
        final FrameLayout layout = findViewById(R.id.flutter_container);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);
        layout.addView(flutterView);
        FlutterView.FirstFrameListener listener = new FlutterView.FirstFrameListener() {
            @Override
            public void onFirstFrame() {
                layout.setVisibility(View.VISIBLE);
            }
        };
        flutterView.addFirstFrameListener(listener);
        // Passes the application context, which is why the channel adds FLAG_ACTIVITY_NEW_TASK
        // when it starts screens. The title must already be read at this point, since the channel
        // keeps the value it is given.
        FlutterNativeDataChannel.create(getApplicationContext(),flutterView,title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Destroys the view created in initView, so the view must not be used after this point.
       flutterView.destroy();
    }
}
