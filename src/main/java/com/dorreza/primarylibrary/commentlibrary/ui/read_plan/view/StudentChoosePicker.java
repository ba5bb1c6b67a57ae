/*
 * Dialog that drops from the top of the screen, spanning its full width and 30% of its height, and
 * lists the user's students from UserInfoManager. Tapping a student marks it as default in the
 * list at once, then asks the server to make it the default; only a successful reply clears the
 * stored reading-book info, records the new default and calls the optional listener.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.read_plan.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.SettingDefaultStuResp;
import com.dorreza.primarylibrary.commentlibrary.ui.read_plan.adapter.BabyChooseAdapter;
import com.dorreza.primarylibrary.commentlibrary.util.SharePrefUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

public class StudentChoosePicker extends Dialog {


    /**
     * May stay null; a successful choice is then still stored, but no caller is told.
     */
    OnStudentChoosePicker listenser;
    private ListView lv_student;
    public void setListenser(OnStudentChoosePicker listenser) {
        this.listenser = listenser;
    }

    BabyChooseAdapter adapter;
    Activity mContext;
    public StudentChoosePicker(@NonNull Activity context) {
        super(context, R.style.customDialog);

        setContentView(R.layout.layout_student_choose);
        mContext=context;

        Window dialogWindow = this.getWindow();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dialogWindow.setGravity( Gravity.TOP);

        //透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        DisplayMetrics metrics = new DisplayMetrics();
        Display d = m.getDefaultDisplay();
        d.getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        //设置弹框高度为屏幕高度的30%
        ViewGroup.LayoutParams dialogParams = dialogWindow.getAttributes();
        // Width is the full screen width and height is cut to 30% of the screen height, e.g. a
        // 1920 px screen gives (int) 576.0 = 576 px.
        dialogParams.width = width;
        dialogParams.height = (int) (0.3*height);
        dialogWindow.setWindowAnimations(R.style.dialogWindowTopAnim);

        adapter = new BabyChooseAdapter(context);
        lv_student = findViewById(R.id.lv_student);

        lv_student.setAdapter(adapter);
        // Students are read once, while the dialog is built.
        adapter.setObjects(UserInfoManager.getInstance().getStudentVos());
        lv_student.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                StudentVo vo = adapter.getObjects().get(position);
                // The default mark changes before the server answers and is not rolled back if the
                // request fails or returns unsuccessful.
                adapter.setDefault(vo);

                // The second argument is sent as an empty string.
                CommonAppModel.setDefaultStuInfo(vo.id,"", new HttpResultListener<SettingDefaultStuResp>() {
                    @Override
                    public void onSuccess(SettingDefaultStuResp result) {

                        if(result.isSuccess()){
                            // Reading-book info is cleared before the new default is stored and
                            // before the listener runs.
                            SharePrefUtil.clearReadBookInfo();
                            UserInfoManager.getInstance().setDefaultStudentVos(vo);
                            if(listenser!=null){
                                listenser.ChooseResult(vo,position);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e, String errString) {

                    }
                });


            }
        });
        this.setCancelable(true);
    }

    /**
     * Receives the chosen student and its row position, only after the server has accepted the
     * choice.
     */
    public interface OnStudentChoosePicker{
        void ChooseResult(StudentVo item,int position);
    }
}
