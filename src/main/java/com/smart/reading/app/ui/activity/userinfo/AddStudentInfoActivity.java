/*
 * Collects a student's school, grade, nickname and sex. The school comes back from
 * SchoolSelectActivity through onActivityResult, which also drops any cached grades and chosen
 * grade, because grades are fetched per school. Tapping the grade field shows a picker from the
 * cached gradeList, or first loads the list from the server for the chosen school. The next button
 * runs commitData, which checks the fields in a fixed order, shows a toast for the first one
 * missing, then builds a CreateStudentReq and shows the progress dialog.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GradeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.DimensionUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogGradeValuePicker;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogRecomandTagsPicker;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.activity.MainTabActivity;

import java.util.ArrayList;
import java.util.List;

public class AddStudentInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Key of the serializable TreeListVo extra read from the school result intent.
     */
    public static final String SELECT_SCHOOL_VO = "SELECT_SCHOOL_VO";

    /**
     * Request code for the school picker. onActivityResult acts only when this code comes back
     * with RESULT_OK.
     */
    private static final int SCHOOL_REQ_CODE = 11;

    private EditText schoolEdit;
    private EditText gradeEdit;

    private EditText nickNameEdit;
    private Button nextBtn;

    private NavBarManager navBarManager;

    private Dialog dialog;
    private RadioButton rb_boy,rb_girl;
    private RadioGroup rg_sex;
    /**
     * Grades for the currently chosen school. Set to null when the school changes so an old
     * school's grades are never offered.
     */
    private List<TreeListVo> gradeList;
    private TreeListVo curSchoolTreeListVo;
    private TreeListVo curGradeTreeListVo;
    /**
     * -1未选择，1男2女
     */
    private int sexType = -1;
    private List<GenericListVo> mInterestTags = new ArrayList<>();
    DialogRecomandTagsPicker dialogRecomandTagsPicker;

    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_student_info);
        initView();
    }

    private void initView() {
        DimensionUtil.compatNav(getApplicationContext(),findViewById(R.id.title_bar_layout));
        navBarManager = new NavBarManager(AddStudentInfoActivity.this);
        navBarManager.setAllTextColor(getResources().getColor(R.color.login_bg));
        navBarManager.setTitle("学生信息");
        navBarManager.setBackgroundColor(getResources().getColor(R.color.common_title_background));
        schoolEdit = findViewById(R.id.schoolEditId);
        schoolEdit.setOnClickListener(this);
        gradeEdit = findViewById(R.id.gradeEditId);
        gradeEdit.setOnClickListener(this);

        nickNameEdit = findViewById(R.id.nickNameEditId);

        nextBtn = findViewById(R.id.nextBtnId);
        nextBtn.setOnClickListener(this);
        // Cancelable, so the back key can dismiss the progress dialog.
        dialog = DialogUtil1.creatRequestDialog(this,"正在提交...");
        dialog.setCancelable(true);
        rb_boy = findViewById(R.id.rb_boy);
        rb_girl = findViewById(R.id.rb_girl);
        rg_sex = findViewById(R.id.rg_sex);
        // A checked id of rb_boy sets sexType to 1 and rb_girl sets 2. Any other id leaves the old
        // value. Until a button is checked, sexType stays -1 and commitData stops at the sex
        // check.
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch(checkedId){
                    case R.id.rb_boy:
                        sexType = 1;
                        break;
                    case R.id.rb_girl:
                        sexType = 2;
                        break;
                }
            }
        });
    }

    /**
     * Checks run in order (school, grade, nickname, sex), and only the first failure is shown. For
     * example, with school and grade chosen and a nickname of "  ", the nickname toast appears and
     * sex is not checked.
     */
    private void commitData() {
        if (curSchoolTreeListVo == null) {
            ToastUtil.showMsg("请选择学校");
            return;
        }
        if (curGradeTreeListVo == null) {
            ToastUtil.showMsg("请选择年级");
            return;
        }
        // Trimmed so that a nickname of only spaces counts as empty.
        String nickname = nickNameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showMsg("请填写昵称");
            return;
        }
        if(sexType == -1){
            ToastUtil.showMsg("请选择性别");
            return;
        }

        // The ids come from the TreeListVo objects chosen in the school result and the grade
        // picker.
        CreateStudentReq req = new CreateStudentReq();
        req.schoolId = curSchoolTreeListVo.getId();
        req.gradeId = curGradeTreeListVo.getId();
        req.nickname = nickname;
        req.sexType = sexType;
        dialog.show();
    }

    /**
     * Precondition: curSchoolTreeListVo must be set, because its id is read without a null check.
     * A null or empty list or a non-success response shows nothing. A failure shows a toast.
     */
    private void loadGradeData() {
        CreateStudentReq req = new CreateStudentReq();
        req.schoolId = curSchoolTreeListVo.getId();
        CommonAppModel.gradeList(req, new HttpResultListener<GradeListResponseVo>() {
            @Override
            public void onSuccess(GradeListResponseVo vo) {
                if (vo.isSuccess()) {
                    // An empty list is kept as well. Because onClick reuses the cache only when
                    // its size is above 0, the next tap on the grade field makes a new request.
                    gradeList = vo.getGradeList();
                    if(gradeList == null || gradeList.size() <= 0){
                        return;
                    }

                    showGradeSelectDialog(gradeList);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                ToastUtil.showMsg(TextUtils.isEmpty(msg) ? "获取年级失败" : msg);
            }
        });
    }



    /**
     * The picker also receives the currently chosen grade, which is null before the first choice.
     * Confirming stores the chosen grade and shows its name in the grade field.
     */
    private void showGradeSelectDialog(List<TreeListVo> areaListVos) {
        DialogGradeValuePicker dialogGradeValuePicker = new DialogGradeValuePicker(this, areaListVos, curGradeTreeListVo);
        dialogGradeValuePicker.setOnOkClickListener(new DialogGradeValuePicker.OnOkClickListener() {
            @Override
            public void OnOkClick(TreeListVo selectTreeListVo) {
                curGradeTreeListVo = selectTreeListVo;
                gradeEdit.setText(selectTreeListVo.getName());
            }
        });
        dialogGradeValuePicker.show();
    }

    public void showInterestSelectDialog() {
        // Built on the first call and reused afterwards, so the listener is attached only once.
        if (dialogRecomandTagsPicker == null) {
            dialogRecomandTagsPicker = new DialogRecomandTagsPicker(AddStudentInfoActivity.this, mInterestTags);
            dialogRecomandTagsPicker.setListenser(new DialogRecomandTagsPicker.OnDialogRecomandTagsPicker() {
                @Override
                public void ChooseResult(List<GenericListVo> results) {
                    // The chosen tags are not read. The new-task and clear-task flags empty the
                    // back stack, so leaving MainTabActivity does not come back to this screen.
                    Intent intent = new Intent(AddStudentInfoActivity.this, MainTabActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        }
        dialogRecomandTagsPicker.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result keeps the current school and grade.
        if (requestCode == SCHOOL_REQ_CODE && resultCode == RESULT_OK) {
            // data is read without a null check, so an OK school result must carry an intent.
            curSchoolTreeListVo = (TreeListVo) data.getSerializableExtra(SELECT_SCHOOL_VO);
            // The grade cache, choice and text are all cleared, because grades belong to a school
            // and the old choice may not exist for the new one.
            gradeList = null;
            curGradeTreeListVo = null;
            gradeEdit.setText("");
            if (curSchoolTreeListVo != null) {
                schoolEdit.setText(curSchoolTreeListVo.getName());
            }
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.schoolEditId:
                // Opens the school picker for a result, handled in onActivityResult.
                Intent intent = new Intent(getApplicationContext(), SchoolSelectActivity.class);
                startActivityForResult(intent, SCHOOL_REQ_CODE);
                break;
            case R.id.gradeEditId:
                // A school is required first, because loadGradeData reads its id without a null
                // check.
                if (curSchoolTreeListVo == null) {
                    ToastUtil.showMsg("请选择学校");
                    break;
                }
                // A cached non-empty list opens the picker without a request. A null or empty one
                // is fetched again.
                if (gradeList != null && gradeList.size() > 0) {
                    showGradeSelectDialog(gradeList);
                } else {
                    loadGradeData();
                }
                break;
            case R.id.nextBtnId:
                commitData();
                break;


        }
    }


}
