/*
 * Shows the result of a finished exercise, given as JSON in the "DATA" extra: the title, right and
 * wrong counts, hit rate and time taken, under the current student's name. onCreate parses the
 * JSON with Gson into ExerciseResultModel, then initView fills the views, and addTimeReuslt builds
 * one box per character of the formatted time. The submit image saves a snapshot of dataView to
 * the gallery on an IO thread. Back on the main thread it posts a finish-flag RxBus message and
 * opens ProjectSubmitActivity with the file path and task id. The repeat image and the back key
 * both post a reload-flag message before the screen closes.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.project;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxBus;
import com.dorreza.primarylibrary.commentlibrary.rxbus.RxReLoadWebMessage;
import com.dorreza.primarylibrary.commentlibrary.util.BitmapUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DensityUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.MediaTimeUtils;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.CircleProgressView;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class ProjectExerciseResultActivity extends BaseActivity implements View.OnClickListener {

    private NavBarManager navBarManager;

    /**
     * This starting instance is replaced in onCreate by the parse result, which can be null.
     */
    private ExerciseResultModel exerciseResultModel = new ExerciseResultModel();

    private TextView studentNameTxt;

    private TextView exerciseTitleTxt;
    private LinearLayout timeResultView;
    private CircleProgressView hitRateProgress;
    private CircleProgressView exerciseProgress;
    private LinearLayout dataView;
    private ImageView sumbitImg;
    private ImageView repeatImg;
    private Gson mGson;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_exercise_result);
        // If the extra is absent this is null; the parse then gives null and initView stops after
        // wiring the views.
        String exriseResult = getIntent().getStringExtra("DATA");

        mGson = new Gson();
        exerciseResultModel = getExerciseResultModel(exriseResult);

        initView();

    }


    private void initView() {

        DimensionUtil.compatNav(getApplicationContext(),findViewById(R.id.title_bar_layout));

        navBarManager = new NavBarManager(this);
        navBarManager.setBackgroundColor(getResources().getColor(R.color.status_titlebar_background));
        navBarManager.setTitle("");
        navBarManager.hideBackIcon();

        studentNameTxt = findViewById(R.id.studentNameTxtId);
        exerciseTitleTxt = findViewById(R.id.exerciseTitleTxtId);

        // getDefaultStudent must return a non-null student here, since getName is called on it
        // directly.
        String studentName = UserInfoManager.getInstance().getDefaultStudent().getName();
        studentNameTxt.setText("— " + studentName + "同学，完成答题 —");

        timeResultView = findViewById(R.id.timeResultViewId);
        hitRateProgress = findViewById(R.id.hitRateProgressId);
        exerciseProgress = findViewById(R.id.exerciseProgressId);

        dataView = findViewById(R.id.dataViewId);
        sumbitImg = findViewById(R.id.sumbitImgId);
        sumbitImg.setOnClickListener(this);

        repeatImg = findViewById(R.id.repeatImgId);
        repeatImg.setOnClickListener(this);

        // Returns before any model field is read; the click listeners are already set, and onClick
        // checks for null again before saving.
        if(exerciseResultModel == null) return;

        exerciseTitleTxt.setText(""+exerciseResultModel.title);

        exerciseProgress.setmTxtHint1("答对 "+exerciseResultModel.rightnum+"题");
        exerciseProgress.setmTxtHint2("答错 "+exerciseResultModel.wrongnum+"题");

        // The hit rate is a whole percent, truncated: 7 right and 3 wrong give 70, and 2 right and
        // 1 wrong give 66. A total of zero leaves both progress views at their default.
        int total = exerciseResultModel.rightnum + exerciseResultModel.wrongnum;
        if(total > 0){
            int hitRate = exerciseResultModel.rightnum*100/total;
            exerciseProgress.setProgress(hitRate);
            hitRateProgress.setProgress(hitRate);
        }
        addTimeReuslt();
    }

    /**
     * The stored time is multiplied by 1000 before formatting. Each character of the formatted
     * string gets its own TextView: a colon is 6dp wide with no background, and any other
     * character is a 16dp gray box. All are 25dp tall with a 2dp left margin and are added to
     * timeResultView in order.
     */
    private void addTimeReuslt() {
        char[] times = MediaTimeUtils.stringForTime(exerciseResultModel.time*1000).toCharArray();
        for (char time: times) {
            TextView textView = getTextView();
            String tiemString = String.valueOf(time);
            textView.setText(""+tiemString);

            if(!TextUtils.isEmpty(tiemString) && tiemString.equals(":")){

                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(6), DensityUtil.dip2px(25));
                ((LinearLayout.LayoutParams) lp).leftMargin = DensityUtil.dip2px(2);

                textView.setLayoutParams(lp);
            }else{

                ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dip2px(16), DensityUtil.dip2px(25));
                ((LinearLayout.LayoutParams) lp).leftMargin = DensityUtil.dip2px(2);

                textView.setLayoutParams(lp);
                textView.setBackgroundResource(R.drawable.radiu_gray5_bg);
            }

            timeResultView.addView(textView);
        }
    }

    /**
     * Shared style for every time character box: centred text, size 21 and no font padding, so the
     * text fits the fixed 25dp height.
     */
    private TextView getTextView() {
        TextView textView = new TextView(this);
        textView.setTextColor(getResources().getColor(R.color.bule_2));
        textView.setTextSize(21);
        textView.setIncludeFontPadding(false);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sumbitImgId) {
                if(exerciseResultModel != null)
                    saveViewBimap();
        } else if (id == R.id.repeatImgId) {
                onBackPressed();
        }
    }

    /**
     * Posts a reload-flag message so listeners can reload; the repeat image goes through this same
     * path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RxReLoadWebMessage message = new RxReLoadWebMessage();
        message.setReLoadFlag(true);
        RxBus.getIntanceBus().post(message);
        finish();
    }

    private void saveViewBimap() {

        // The snapshot and save run on the IO scheduler, and the result is delivered on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                Bitmap result =  BitmapUtil.convertViewToBitmap(dataView,Color.WHITE);

                int totalHeight =  dataView.getHeight()+ DensityUtil.dip2px(40);
                // The canvas is 1.5 times as wide as it is tall. For example, a 400px-high
                // dataView plus 40dp (120px at density 3) gives a 520px height and a 780px width.
                int totalWidth =  totalHeight*3/2;
                Bitmap bbitmap = BitmapUtil.createCenterBitmap(result, totalWidth,totalHeight,
                        Color.WHITE);

                String savePath = BitmapUtil.saveImageToGallery(ProjectExerciseResultActivity.this,
                        bbitmap, BitmapUtil.ScannerType.MEDIA,"starplan");

                // Only a non-empty path is emitted; otherwise the stream emits nothing and the
                // screen stays open.
                if(!TextUtils.isEmpty(savePath))
                    e.onNext(savePath);

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String savePath) throws Exception {
                        RxReLoadWebMessage message = new RxReLoadWebMessage();
                        message.setFinishFlag(true);
                        RxBus.getIntanceBus().post(message);

                        Intent intent = new Intent(ProjectExerciseResultActivity.this, ProjectSubmitActivity.class);
                        intent.putExtra("exercise_FilePath",savePath);
                        // taskId is parsed as a Long. If it is null or not numeric, the exception
                        // is printed and ProjectSubmitActivity starts without "ID_LONG".
                        try {
                            intent.putExtra("ID_LONG", Long.valueOf(exerciseResultModel.taskId));
                        }
                        catch (Exception ex){
                            ex.printStackTrace();
                        }
                        startActivity(intent);
                        finish();
                    }
                });

    }

    /**
     * Gson returns null for null input, and malformed JSON throws JsonSyntaxException out of
     * onCreate.
     */
    private ExerciseResultModel getExerciseResultModel(String jsonStr){
        return mGson.fromJson(jsonStr,ExerciseResultModel.class);
    }

    /**
     * Filled by Gson, which matches field names to JSON keys. time is the value that addTimeReuslt
     * multiplies by 1000 before formatting.
     */
    public class ExerciseResultModel implements Serializable {
        public String taskId;
        public String title;
        public int rightnum;
        public int wrongnum;
        public int time;
    }
}
