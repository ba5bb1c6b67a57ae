package com.dorreza.primarylibrary.commentlibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.FFApplication;
import com.dorreza.primarylibrary.commentlibrary.commentbean.AccountVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.StudentVo;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.DefaultMarkEnum;
import com.dorreza.primarylibrary.commentlibrary.commentbean.enums.StudentTypeEnum;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.GetUserInfoResp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The logged-in account and its children (students), kept in SharedPreferences (so a logout's
 * SharePrefUtil.clear forgets them). The default student is the one the screens work for.
 */
public class UserInfoManager {

    private static final String KEY_ACCOUNT = "KEY_LOGIN_ACCOUNT_VO";
    private static final String KEY_STUDENTS = "KEY_STUDENT_VO_ARR";
    private static final String KEY_DEFAULT_STUDENT = "KEY_DEFAULT_STUDENT_VO";
    private static final String KEY_SHOWN_CODES = "KEY_SHOWN_ACTIVATION_CODES";

    private static UserInfoManager instance;

    private final Gson gson = new Gson();

    public static synchronized UserInfoManager getInstance() {
        if (instance == null) {
            instance = new UserInfoManager();
        }
        return instance;
    }

    private static Context context() {
        return FFApplication.instance;
    }

    // ---- account ----

    public void saveLoginAccountVos(AccountVo accountVo) {
        SharePrefUtil.saveString(context(), KEY_ACCOUNT, accountVo == null ? "" : gson.toJson(accountVo));
    }

    public AccountVo getLoginAccountVos() {
        String json = SharePrefUtil.getString(context(), KEY_ACCOUNT, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, AccountVo.class);
    }

    /**
     * Type of the logged-in account (AccountVo.accountType): 0, the default, is a parent, 1 a
     * teacher.
     */
    public int getCurrentUser() {
        AccountVo account = getLoginAccountVos();
        return account != null && account.accountType != null ? account.accountType : 0;
    }

    /**
     * Reading-circle list types of a teacher account; none are kept for a parent.
     */
    public List<Integer> getPostsListTypes() {
        return null;
    }

    // ---- students ----

    /**
     * Keeps the children; the default one becomes the one marked default, else the previous
     * default when still there, else the first.
     */
    public void saveStudentVos(List<StudentVo> students) {
        if (students == null) {
            students = new ArrayList<>();
        }
        SharePrefUtil.saveString(context(), KEY_STUDENTS, gson.toJson(students));
        StudentVo chosen = null;
        for (StudentVo vo : students) {
            if (DefaultMarkEnum.DEFULT.getNo().equals(vo.defaultMark)) {
                chosen = vo;
                break;
            }
        }
        StudentVo previous = getDefaultStudent();
        if (chosen == null && previous != null) {
            for (StudentVo vo : students) {
                if (vo.id != null && vo.id.equals(previous.id)) {
                    chosen = vo;
                    break;
                }
            }
        }
        if (chosen == null && !students.isEmpty()) {
            chosen = students.get(0);
        }
        SharePrefUtil.saveString(context(), KEY_DEFAULT_STUDENT, chosen == null ? "" : gson.toJson(chosen));
    }

    public List<StudentVo> getStudentVos() {
        String json = SharePrefUtil.getString(context(), KEY_STUDENTS, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return gson.fromJson(json, new TypeToken<List<StudentVo>>() {
        }.getType());
    }

    /**
     * Makes this child the default one, in the kept list as well.
     */
    public void setDefaultStudentVos(StudentVo student) {
        if (student == null) {
            return;
        }
        List<StudentVo> students = getStudentVos();
        boolean found = false;
        for (int i = 0; i < students.size(); i++) {
            StudentVo vo = students.get(i);
            if (vo.id != null && vo.id.equals(student.id)) {
                students.set(i, student);
                found = true;
            } else {
                vo.defaultMark = DefaultMarkEnum.NOT_DEFULT.getNo();
            }
        }
        student.defaultMark = DefaultMarkEnum.DEFULT.getNo();
        if (!found) {
            students.add(0, student);
        }
        SharePrefUtil.saveString(context(), KEY_STUDENTS, gson.toJson(students));
        SharePrefUtil.saveString(context(), KEY_DEFAULT_STUDENT, gson.toJson(student));
    }

    public StudentVo getDefaultStudent() {
        String json = SharePrefUtil.getString(context(), KEY_DEFAULT_STUDENT, "");
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, StudentVo.class);
    }

    /**
     * Id of the default student, or null when there is none.
     */
    public Long getDefaultID() {
        StudentVo student = getDefaultStudent();
        return student != null ? student.id : null;
    }

    public boolean isHasDefaultStudent() {
        return getDefaultStudent() != null;
    }

    /**
     * Like isHasDefaultStudent, and asks the parent to add a child when there is none.
     */
    public boolean isHasDefaultStudentWithTips() {
        if (isHasDefaultStudent()) {
            return true;
        }
        ToastUtil.showMsg("请先添加孩子信息");
        return false;
    }

    /**
     * Whether the default child is an activated (school-verified) student.
     */
    public boolean isParentActivate() {
        StudentVo student = getDefaultStudent();
        return student != null && StudentTypeEnum.ACTIVATE.getNo().equals(student.studentType);
    }

    /**
     * True the first time an activation code is asked about, false after that.
     */
    public boolean isShowCodeDialog(String activationCode) {
        if (TextUtils.isEmpty(activationCode)) {
            return false;
        }
        String json = SharePrefUtil.getString(context(), KEY_SHOWN_CODES, "");
        Set<String> shown = TextUtils.isEmpty(json) ? new HashSet<String>()
                : gson.<Set<String>>fromJson(json, new TypeToken<Set<String>>() {
        }.getType());
        if (!shown.add(activationCode)) {
            return false;
        }
        SharePrefUtil.saveString(context(), KEY_SHOWN_CODES, gson.toJson(shown));
        return true;
    }

    /**
     * Loads the account and its children from the server and keeps them, then tells the
     * listener (if any).
     */
    public void loadParentUserInfo(final HttpResultListener<GetUserInfoResp> listener) {
        CommonAppModel.userInfoGet("UserInfoManager", new HttpResultListener<GetUserInfoResp>() {
            @Override
            public void onSuccess(GetUserInfoResp resp) {
                if (resp.isSuccess()) {
                    saveLoginAccountVos(resp.accountVo);
                    saveStudentVos(resp.getSortByDefaultList());
                }
                if (listener != null) {
                    listener.onSuccess(resp);
                }
            }

            @Override
            public void onFailed(Exception e, String msg) {
                if (listener != null) {
                    listener.onFailed(e, msg);
                }
            }
        });
    }
}
