/*
 * Screen that shows a student's school, class and name taken from a login result passed in the
 * launching intent, and then either submits that roster entry or hands it on to registration.
 * initView reads the intent extras, parses the login JSON with Gson and fills the fields, and the
 * Next button branches on the loginisgocome extra. The grade and class pickers share state:
 * choosing a grade stores that grade's classes in classesListList, which the class picker later
 * reads. The grade list is fetched from the server and kept in gradeList once a non-empty list
 * arrives. A school picked in SchoolSelectActivity comes back through onActivityResult under
 * SCHOOL_REQ_CODE.
 */
package com.smart.reading.app.ui.activity.userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.TreeListVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CreateStudentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GradeListResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.LoginResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.newstarhome.vo.AddStdentVo;
import com.dorreza.primarylibrary.commentlibrary.util.AppUtil;
import com.dorreza.primarylibrary.commentlibrary.util.DialogUtil1;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogClassValuePicker;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogGradeValuePicker;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogRecomandTagsPicker;
import com.dorreza.primarylibrary.commentlibrary.widget.TitleBar;
import com.google.gson.Gson;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.activity.RegisterActivity;

import java.util.ArrayList;
import java.util.List;

public class TainStudentInfoActivity extends BaseFragmentActivity implements View.OnClickListener {
    @Override
    protected String setTag() {
        return getClass().getSimpleName();
    }
    private EditText schoolEdit;
    private EditText gradeEdit;
    private EditText nickNameEdit;
    private Button   nextBtn;
    private NavBarManager navBarManager;
    private TreeListVo curSchoolTreeListVo;
    private List<TreeListVo> gradeList;
    private TreeListVo.ClassesList classesLists;
    /**
     * Request code that onActivityResult matches to recognise the reply from the school selection
     * screen.
     */
    private static final int SCHOOL_REQ_CODE = 11;
    /**
     * Extra key under which the school selection screen returns the chosen TreeListVo.
     */
    public static final String SELECT_SCHOOL_VO = "SELECT_SCHOOL_VO";
    private EditText class_name;
    private EditText class_xuehao;
    private EditText class_xm;
    private Button   nextclean;

    private TreeListVo curGradeTreeListVo;
    private List<TreeListVo.ClassesList> classesListList = new ArrayList<>();
    private Dialog dialog;

    private RadioButton rb_boy;
    private RadioButton rb_girl;
    private RadioGroup rg_sex;
    /**
     * Stays -1 until a sex radio button is checked, then becomes 1 for rb_boy or 2 for rb_girl.
     */
    private int sexType = -1;// 1男2女
    private TextView vesion_text;

    private String loginPwd;// 密码
    /**
     * Launch mode read from the intent, 0 when the extra is absent; the value 6 makes Next submit
     * directly instead of opening registration.
     */
    private int loginisgocome;
    /**
     * Roster id from the login JSON; it stays null when no loginSign extra was given and is then
     * forwarded as null.
     */
    private Long rosterId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag exists only from KitKat on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tian2_student_info);
        initView();
    }

    private void initView() {
        TitleBar titleBar = findViewById(R.id.title_bar_layout);
        titleBar.setOnLeftNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightNavClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        schoolEdit = findViewById(R.id.schoolEditId);
        gradeEdit = findViewById(R.id.gradeEditId);
        nickNameEdit = findViewById(R.id.nickNameEditId);
        nextBtn = findViewById(R.id.nextBtnId);
        nextBtn.setOnClickListener(this);
        class_name = findViewById(R.id.class_name);
        class_xuehao = findViewById(R.id.class_xuehao);
        class_xm = findViewById(R.id.class_xm);
        nextclean = findViewById(R.id.nextclean);
        nextclean.setOnClickListener(this);
        // Progress dialog that commitData's callbacks dismiss; setCancelable lets the user close
        // it by hand too.
        dialog = DialogUtil1.creatRequestDialog(this, "正在提交...");
        dialog.setCancelable(true);
        rb_boy = findViewById(R.id.rb_boy);
        rb_girl = findViewById(R.id.rb_girl);
        rg_sex = findViewById(R.id.rg_sex);
        vesion_text = findViewById(R.id.vesion_text);
        vesion_text.setText("V" + AppUtil.getVersion(getApplicationContext()));
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rb_boy:
                        sexType = 1;
                        break;
                    case R.id.rb_girl:
                        sexType = 2;
                        break;
                    // Any other id leaves sexType at its previous value.
                    default:
                        break;
                }
            }
        });
        // mGson has to exist before the loginSign JSON is parsed below.
        mGson = new Gson();
        String loginSign = getIntent().getStringExtra("loginSign");
        loginPwd = getIntent().getStringExtra("loginPwd");
        loginisgocome = getIntent().getIntExtra("loginisgocome", 0);
        if (loginSign != null) {
            // The extra holds JSON of a LoginResponseVo; only rosterId, schoolName, classesName
            // and studentName are used from it.
            LoginResponseVo loginResponseVo = mGson.fromJson(loginSign, LoginResponseVo.class);
            rosterId = loginResponseVo.rosterId;
            schoolEdit.setText(loginResponseVo.schoolName);
            class_name.setText(loginResponseVo.classesName);
            class_xm.setText(loginResponseVo.studentName);
        }
    }

    /**
     * Sends only rosterId. A successful response closes the screen, a server error shows its
     * message and stays, and a network failure shows a message and stays.
     */
    private void commitData() {

        AddStdentVo addStdentVo = new AddStdentVo();
        addStdentVo.rosterId = rosterId;

        CommonAppModel.addStudents(addStdentVo, new HttpResultListener<BaseResponseVo>() {
            @Override
            public void onSuccess(BaseResponseVo result) {
                // Dismissed before the result is checked, so the dialog closes on both the success
                // and the server-error branch.
                dialog.dismiss();
                if (result.isSuccess()) {
                    finish();
                } else {
                    ToastUtil.showMsgCenter(result.getMsg());
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailed(Exception e, String result) {
                dialog.dismiss();
                ToastUtil.showMsgCenter("提交失败，请重试");
            }
        });


    }

    /**
     * Fetches grades for the school chosen through onActivityResult, so curSchoolTreeListVo must
     * be set first. A successful non-empty list is cached in gradeList and opens the picker; an
     * empty list, a failed response or a network error shows nothing.
     */
    private void loadGradeData() {
        CreateStudentReq req = new CreateStudentReq();
        req.schoolId = curSchoolTreeListVo.getId();
        CommonAppModel.gradeList(req, new HttpResultListener<GradeListResponseVo>() {
            @Override
            public void onSuccess(GradeListResponseVo result) {
                if (result.isSuccess()) {
                    gradeList = result.getGradeList();
                    if (gradeList == null || gradeList.size() <= 0) {
                        return;
                    }
                    showGradeSelectDialog(gradeList);
                }
            }

            @Override
            public void onFailed(Exception e, String result) {

            }
        });
    }


    /**
     * Opens the grade picker with the current grade preselected; a pick replaces classesListList
     * with that grade's classes, which showClassSelectDialog then offers.
     */
    private void showGradeSelectDialog(List<TreeListVo> gradeList) {

        DialogGradeValuePicker dialog = new DialogGradeValuePicker(this, gradeList, curGradeTreeListVo);
        dialog.setOnOkClickListener(new DialogGradeValuePicker.OnOkClickListener() {
            @Override
            public void OnOkClick(TreeListVo list) {
                curGradeTreeListVo = list;
                gradeEdit.setText(list.getName());
                classesListList = curGradeTreeListVo.getClassesList();
            }
        });
        dialog.show();
    }

    /**
     * Opens the class picker with classesLists preselected; the pick is stored in classesLists and
     * its name is shown in class_name.
     */
    private void showClassSelectDialog(List<TreeListVo.ClassesList> classesListList) {
        DialogClassValuePicker dialog = new DialogClassValuePicker(this, classesListList, classesLists);
        dialog.setOnOkClickListener(new DialogClassValuePicker.OnOkClickListener() {
            @Override
            public void OnOkClick(TreeListVo.ClassesList list) {
                classesLists = list;
                class_name.setText(list.getName());
            }
        });
        dialog.show();
    }

    DialogRecomandTagsPicker dialogRecomandTagsPicker;
    private List<GenericListVo> mInterestTags = new ArrayList<>();

    /**
     * The tag picker is built only on the first call and reused afterwards, so it keeps the
     * mInterestTags list it was created with.
     */
    public void showInterestSelectDialog() {

        if (dialogRecomandTagsPicker == null) {
            dialogRecomandTagsPicker = new DialogRecomandTagsPicker(this, mInterestTags);
            dialogRecomandTagsPicker.setListenser(new DialogRecomandTagsPicker.OnDialogRecomandTagsPicker() {
                @Override
                public void ChooseResult(List<GenericListVo> genericListVos) {

                }
            });
        }
        dialogRecomandTagsPicker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply to SCHOOL_REQ_CODE is handled; a null school leaves schoolEdit as
        // it was.
        if (requestCode == SCHOOL_REQ_CODE && resultCode == RESULT_OK) {
            curSchoolTreeListVo = (TreeListVo) data.getSerializableExtra(SELECT_SCHOOL_VO);
            if (curSchoolTreeListVo != null) {
                schoolEdit.setText(curSchoolTreeListVo.getName());
            }
        }
    }

    private Gson mGson;

    @Override
    public void onClick(View v) {
        // One listener serves every view registered with this activity, and each case matches a
        // view id.
        switch (v.getId()) {

            case R.id.schoolEditId:

                Intent intent = new Intent(getApplicationContext(), SchoolSelectActivity.class);
                startActivityForResult(intent, SCHOOL_REQ_CODE);
                break;
            // Reuses the cached grade list when it has entries; otherwise it loads the list, and
            // the load opens the picker on success.
            case R.id.gradeEditId:

                if (gradeList != null && gradeList.size() > 0) {
                    showGradeSelectDialog(gradeList);
                } else {
                    loadGradeData();
                }

                break;
            case R.id.class_name:

                // Classes come from the chosen grade, so a grade must be picked before the class
                // picker can open.
                if (curGradeTreeListVo == null) {
                    ToastUtil.showMsg("请选择年级");
                    return;
                }
                showClassSelectDialog(classesListList);

                break;
            case R.id.nextBtnId: //下一步
                // Mode 6 submits the roster id from here; any other mode forwards rosterId and
                // loginPwd to RegisterActivity and closes this screen.
                if (loginisgocome == 6) {
                    commitData();
                } else {
                    Intent intent1 = new Intent(TainStudentInfoActivity.this, RegisterActivity.class);
                    intent1.putExtra("rosterId", rosterId);
                    intent1.putExtra("loginPwd", loginPwd);
                    startActivity(intent1);
                    finish();
                }
                break;
            case R.id.nextclean: // 取消按钮
                finish();
                break;
        }

    }

}
