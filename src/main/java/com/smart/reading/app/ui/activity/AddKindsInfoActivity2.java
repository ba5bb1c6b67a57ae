/*
 * Collects and confirms a child's details after an activation code has been accepted, then
 * activates the student on the server. onCreate reads the entry type, the StudentActivateVo and
 * the dialog flag, and creates the shared request before any listener can write to it. initData
 * prefills the form and that request from the vo and may show a code-confirmation dialog; the
 * radio group and spinner keep the request up to date. submit validates the form, optionally
 * uploads a newly picked head photo, and then calls activateStudent. Success opens a tag picker
 * (after loading tags for visitors), and any choice there restarts the task at MainTabActivity.
 */
package com.smart.reading.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreza.primarylibrary.commentlibrary.commentbean.GenericListVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentActivateVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivateStudentReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ActivateStudentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetMyInterestTagResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.HeadUploadResponseVo;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseActivity;
import com.dorreza.primarylibrary.commentlibrary.framework.base.BaseWorkFragmentActivity;
import com.dorreza.primarylibrary.commentlibrary.lib.multi_image_selector.MultiImageSelectorActivity;
import com.dorreza.primarylibrary.commentlibrary.util.CommonUtils;
import com.dorreza.primarylibrary.commentlibrary.util.Int2StrUtil;
import com.dorreza.primarylibrary.commentlibrary.util.NavBarManager;
import com.dorreza.primarylibrary.commentlibrary.util.ToastUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UdeskManger;
import com.dorreza.primarylibrary.commentlibrary.util.UploadPicUtil;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;
import com.dorreza.primarylibrary.commentlibrary.widget.DialogRecomandTagsPicker;
import com.smart.reading.app.R;
import com.smart.reading.app.ui.widget.DialogActiveCodeTips;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AddKindsInfoActivity2 extends BaseWorkFragmentActivity implements View.OnClickListener {

    private CircleImageView iv_header;
    private TextView tv_school_value;
    private TextView tv_class;
    private EditText et_name;
    private RadioButton rb_boy;
    private RadioButton rb_girl;
    private RadioGroup rg_sex;
    private TextView helpTxt;
    private Button btn_commit;
    private Spinner spinner;
    private TextView spinnerTxt;

    /**
     * Paths returned by the image picker; a non-empty list makes submit upload the first photo
     * before activation.
     */
    private ArrayList<String> mSelectPath;
    private StudentActivateVo vo;
    /**
     * Read from IS_SHOW_CHECKDIALOG in the intent; false when the extra is absent.
     */
    private  boolean isShowDialog=false; //显示激活码错误dialog

    /**
     * Must match the literal key that ActiveCodeActivity puts into its intent.
     */
    public static final String IS_SHOW_CHECKDIALOG="IS_SHOW_CHECKDIALOG";


    /**
     * Same string as ActiveCodeActivity.SKIP_TYPE_KEY, which is how the entry type reaches this
     * screen.
     */
    public static final String SKIP_TYPE_KEY="skip_type_key";
    public static final  int VISITOR_TYPE=1;
    private int type;


    /**
     * finishUpload is called on every ending path of upload and activation, including activations
     * with no upload at all.
     */
    private UploadPicUtil uploadPicUtil;
    @Override
    protected String setTag() {
        // Returns the simple class name, "AddKindsInfoActivity2".
        return getClass().getSimpleName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_kinds_info2);
        type=getIntent().getIntExtra(SKIP_TYPE_KEY,0);
        vo= (StudentActivateVo) this.getIntent().getSerializableExtra("DATA");
        isShowDialog=this.getIntent().getBooleanExtra(IS_SHOW_CHECKDIALOG,false);

        uploadPicUtil =new UploadPicUtil(this);
        // Created before initView because the sex listener and the spinner listener write straight
        // into req.
        req =new ActivateStudentReq();
        initView();
        initData();
    }

    private void initView() {
        NavBarManager navBarManager=new NavBarManager(this);
        navBarManager.setTitle("孩子信息");
        iv_header = findViewById(R.id.iv_header);
        tv_school_value = findViewById(R.id.tv_school_value);
        tv_class = findViewById(R.id.tv_class);
        et_name = findViewById(R.id.et_name);
        rb_boy = findViewById(R.id.rb_boy);
        rb_girl = findViewById(R.id.rb_girl);
        rg_sex = findViewById(R.id.rg_sex);
        helpTxt = findViewById(R.id.helpTxtId);
        btn_commit = findViewById(R.id.btn_commit);
        spinner=findViewById(R.id.spinnerId);
        spinnerTxt=findViewById(R.id.spinnerTxtId);

        helpTxt.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        iv_header.setOnClickListener(this);

        // Boy maps to 1 and girl to 2. Until one is checked, sexType stays at the -1 set in
        // initData, and submit refuses -1.
        rg_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_boy) {
                    req.sexType = 1;
                } else if (checkedId == R.id.rb_girl) {
                    req.sexType = 2;
                }
            }
        });

    }

    private void initData() {
        // Without a vo the method returns here, so there is no dialog and no help text, the
        // spinner gets no adapter, and req stays unfilled.
        if(vo==null){
            return;
        }
        //显示验证过的激活码
        if(isShowDialog && UserInfoManager.getInstance().isShowCodeDialog(vo.activationCode)){
            DialogActiveCodeTips dialog=new DialogActiveCodeTips(this,vo);
            dialog.setOnBtnListener(new DialogActiveCodeTips.OnBtnListener() {
                @Override
                public void onClick(View v) {
                    // Only the info-error button is handled; it passes vo on so the error screen
                    // can display the code. Because the dialog cannot be cancelled, the user has
                    // to use one of its buttons.
                    if(v.getId()==R.id.infoErroBtnId){
                        Intent intent  =new Intent(AddKindsInfoActivity2.this, ActiveCodeEorrorActivity.class);
                        intent.putExtra("DATA",vo);
                        startActivity(intent);
                    }
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }


        String sSpan ="*如果你发现学生信息不符合，请及时与<font color=\"#22b2e1\">在线客服</font>或学校老师联系。";

        helpTxt.setText(Html.fromHtml( sSpan));


        //spinner init

        List<String> data_list = new ArrayList<String>();
        // The order matters: positions 0, 1 and 2 must match the relation switch at the end of
        // initData.
        data_list.add("爸爸");
        data_list.add("妈妈");
        data_list.add("其他");

        ArrayAdapter arr_adapter= new ArrayAdapter<String>(this, R.layout.item_simple_spinner,R.id.itemTxtId, data_list);
        spinner.setAdapter(arr_adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected label is mapped back to a relation value, so req.relationType
                // follows whatever the spinner reports, including the selection made by the switch
                // below.
                String selValue=parent.getItemAtPosition(position).toString();
                req.relationType= Int2StrUtil.str2Relation(selValue);
                spinnerTxt.setText(selValue);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });


        //默认数据
        CommonUtils.loadImage(iv_header, vo .getHeadUrl());
        tv_school_value.setText(vo.getSchoolName());
        tv_class.setText(vo.getClassesName());
        et_name.setText(vo.getName());
        // Defaults come from the server data. headPicture keeps the server URL unless a new photo
        // is uploaded, and the name is replaced by the edited field in submit.
        req.name=vo.getName();
        req.relationType=vo.getRelationType();
        req.activationCode=vo .activationCode;
        req.sexType=-1;   //初始化-1，判断选择
        req.headPicture=vo.getHeadUrl();
        // Relation 1 selects position 0 and 2 selects position 1; any other value, for example 3
        // or 0, selects position 2.
        switch (vo.getRelationType()) {
            case 1:
                spinner.setSelection(0);
                break;
            case 2:
                spinner.setSelection(1);
                break;
            default:
                spinner.setSelection(2);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.helpTxtId) {
            UdeskManger.toFAQ(this,"添加学生信息");
        } else if (id == R.id.btn_commit) {
            submit();
        } else if (id == R.id.iv_header) {
            onChoose(this);
        }
    }

    private ActivateStudentReq req;
    private void submit() {
        // Trimmed, so a name of only spaces is rejected like an empty one; the accepted value
        // overrides the name taken from vo.
        String name = et_name.getText().toString().trim();
        if(TextUtils.isEmpty(name)) {
            Toast.makeText(this,"请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        if(req.sexType==-1) {
            ToastUtil.showMsg("请选择性别");
            return;
        }

        req.name=name;

        // When a new photo was picked, it is uploaded first. Activation goes ahead only if the
        // upload succeeds and returns at least one URL, and the first URL becomes headPicture. If
        // the upload fails, a message is shown and activation does not go ahead. Without a new
        // photo, headPicture keeps the server's head URL.
        if(mSelectPath != null && mSelectPath.size() != 0) {
             uploadPicUtil .startUploadPic(mSelectPath, new HttpResultListener<HeadUploadResponseVo>() {
                @Override
                public void onSuccess(HeadUploadResponseVo resp) {
                    List<String> pictureArr = null;
                    if(resp.isSuccess()) {
                        pictureArr = resp.pictureUrlArr;
                        if(pictureArr != null && pictureArr.size() > 0) {
                            req.headPicture = pictureArr.get(0);
                            // finishUpload is not called on this path; activateStudent's callbacks
                            // call it once activation ends.
                            activateStudent();
                            return;
                        }
                    }
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("头像上传失败");
                }

                @Override
                public void onFailed(Exception error, String msg) {
                    uploadPicUtil.finishUpload();
                    ToastUtil.showMsg("头像上传失败");
                }
            });
        }
        else{
            activateStudent();
        }
    }

    private void activateStudent() {

        if(type==VISITOR_TYPE){ //游客有默认登录ID，直接绑定
            // Only visitors have req.id set, to the default ID; for other entry types it is left
            // as it is.
            req.id=UserInfoManager.getInstance().getDefaultID();
        }

        CommonAppModel.activateStudent(this, req, new HttpResultListener<ActivateStudentResponseVo>() {
            @Override
            public void onSuccess(ActivateStudentResponseVo resp) {
                uploadPicUtil.finishUpload();
                // A response that is not successful leads nowhere further, and the user stays on
                // the form.
                if (resp.isSuccess()) {
                    if(type==VISITOR_TYPE){ //游客跳转分类界面
                        loadMyInterestTag();
                    }else{ //popup界面
                        showInterestSelectDialog();
                    }

                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
                uploadPicUtil.finishUpload();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_OK are used; each one replaces the earlier selection,
        // and the first path is shown as a preview.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            mSelectPath = data.getStringArrayListExtra("select_result");
            if (mSelectPath != null && mSelectPath.size() > 0) {
                CommonUtils.loadImageLocal(getApplicationContext(), iv_header,mSelectPath.get(0));
            }
        }
    }

    /**
     * Request code shared by onChoose and onActivityResult to recognise the picker result.
     */
    private static final int REQUEST_IMAGE = 2;

    /**
     * Opens the picker with the camera option and at most one image; act is used only as the
     * intent's context.
     */
    public void onChoose(BaseActivity act) {
        Intent intent = new Intent(act, MultiImageSelectorActivity.class);

        intent.putExtra("show_camera", true); // 是否显示调用相机拍照
        intent.putExtra("max_select_count", 1); // 最大可选择图片数量
        intent.putExtra("select_count_mode", 0);
        intent.putExtra("is_head_edit",true);

        startActivityForResult(intent, REQUEST_IMAGE);
    }


    //显示推荐标签
    private DialogRecomandTagsPicker dialogRecomandTagsPicker;
    public void showInterestSelectDialog() {
        // The dialog is built once and receives mInterestTags as it is at that moment. For
        // non-visitors that is the initial empty list, and later calls reuse the same instance.
        if(dialogRecomandTagsPicker == null) {
            dialogRecomandTagsPicker = new DialogRecomandTagsPicker(this,mInterestTags);
            dialogRecomandTagsPicker.setListenser(new DialogRecomandTagsPicker.OnDialogRecomandTagsPicker() {
                @Override
                public void ChooseResult(List<GenericListVo> list) {

                    // The chosen tags are not used here; any result clears the task and starts
                    // MainTabActivity as its only activity.
                    Intent intent=new Intent(AddKindsInfoActivity2.this,MainTabActivity.class);
                    //清除所有的activity，新建mainactive
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
        }
        dialogRecomandTagsPicker.show();
    }

    /**
     * Starts empty and is replaced by the server's list when loadMyInterestTag succeeds.
     */
    private List<GenericListVo> mInterestTags=new ArrayList<>();

    /**
     * Used for visitors only. On a network failure the picker still opens with the current list,
     * while a response that is not successful opens nothing.
     */
    public void loadMyInterestTag() {
        CommonAppModel.getMyInterestTag(TAG, new HttpResultListener<GetMyInterestTagResp>() {
            @Override
            public void onSuccess(GetMyInterestTagResp resp) {
                if (resp.isSuccess()) {
                    mInterestTags = resp.bookLabelVoArr;
                    showInterestSelectDialog();
                }
            }

            @Override
            public void onFailed(Exception error, String msg) {
                showInterestSelectDialog();
            }
        });
    }

}
