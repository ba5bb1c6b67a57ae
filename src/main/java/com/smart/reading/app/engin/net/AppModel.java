/*
 * Static request builders for the app's server calls. Each method fills a request object from its
 * arguments and passes it, with a relative path, the caller's tag, the response class and the
 * listener, to FFOkHttpHelper get or post. The returned RequestCall lets the caller keep hold of
 * the request, and the reply, parsed into the given response class, reaches the listener. Paths
 * are written inline, except the unfinished-work path, which comes from UrlManager.
 */
package com.smart.reading.app.engin.net;

import android.text.TextUtils;

import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.BaseReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.CommonAppModel;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.FFOkHttpHelper;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.HttpResultListener;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.BasePageReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardClassReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.CardClassResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ClassListReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.ClassListResp;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.MyCommentResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.NewReplyNoResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.StudentRegisterReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.StudentRegisterResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UnfinishWorkReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UnfinishWorkResponseVo;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateStudentInfoReq;
import com.dorreza.primarylibrary.commentlibrary.engin.commentnet.reqresp.UpdateStudentInfoResp;
import com.dorreza.primarylibrary.commentlibrary.lib.zhy.http.okhttp.request.RequestCall;

/**
 *
 * 接口统一管理
 */

public class AppModel extends CommonAppModel {

    /**
     * 根据卡激活码获取班级
     *
     * @param password
     * @param tag
     * @param httpListener
     * @return
     */
    public static RequestCall schoolClassGetByCode(String password, String tag, HttpResultListener<CardClassResponseVo> httpListener) {
        // The activation code is sent in the request's password field on a GET to /app/std/card,
        // and the reply is parsed into CardClassResponseVo.
        CardClassReq req = new CardClassReq();
        req.password = password;
        return FFOkHttpHelper.get("/app/std/card", tag, req, CardClassResponseVo.class, httpListener);
    }

    /**
     * 注册平台学生
     * @param accountPassword
     * @param classesId
     * @param name
     * @param sexType
     * @param birthday
     * @param relationType
     * @param height
     * @param weight
     * @param photoUrl
     * @param tag
     * @param httpListener
     * @return
     */
    public static RequestCall studentRegister(String accountPassword,long classesId,String name,int sexType,String birthday,
                                                    int relationType,int height,int weight,String photoUrl,String tag, HttpResultListener<StudentRegisterResponseVo> httpListener){
        StudentRegisterReq req = new StudentRegisterReq();
        req.password = accountPassword;
        // The class id is sent in the generic id field, and the photo URL in headPicture.
        req.id = classesId;
        req.name = name;
        req.sexType = sexType;
        // A null or empty birthday is sent as null, not as an empty string.
        req.birthday = TextUtils.isEmpty(birthday) ? null : birthday;
        req.relationType = relationType;
        req.height = height;
        req.weight = weight;
        req.headPicture = photoUrl;
        return FFOkHttpHelper.post("/app/std/register",tag,req, StudentRegisterResponseVo.class,httpListener);
    }

    /**
     * 获取学校班级列表
     *
     * @param schoolId
     * @param tag
     * @param littleStarListener
     * @return
     */
    public static RequestCall getClassList(long schoolId, String tag, HttpResultListener<ClassListResp> littleStarListener) {
        ClassListReq req = new ClassListReq();
        // The school id is sent in the request's generic id field.
        req.id = schoolId;
        return FFOkHttpHelper.get("/app/std/classesList", tag, req, ClassListResp.class, littleStarListener);
    }


    /**
     * 修改平台端学生信息
     * @param id 学生id
     * @param classesId
     * @param name
     * @param sexType
     * @param birthday
     * @param relationType
     * @param height
     * @param weight
     * @param pictureUrl
     * @param tag
     * @param httpListener
     * @return
     */
    public static RequestCall updateStudentInfo(long id,long classesId,String name,int sexType,String birthday,int relationType,int height,int weight,String pictureUrl,String tag,HttpResultListener<UpdateStudentInfoResp> httpListener){
        UpdateStudentInfoReq req = new UpdateStudentInfoReq();
        // id identifies the student being changed; unlike in studentRegister, the class id has its
        // own classesId field here.
        req.id = id;
        req.classesId = classesId;
        req.name = name;
        req.sexType = sexType;
        // Unlike in studentRegister, the birthday is assigned as given, so an empty string is sent
        // as an empty string.
        req.birthday = birthday;
        req.relationType = relationType;
        req.height = height;
        req.weight = weight;
        req.pictureUrl = pictureUrl;
        return FFOkHttpHelper.post("/app/std/student",tag,req,UpdateStudentInfoResp.class,httpListener);
    }

    public static RequestCall myComment(BasePageReq req, HttpResultListener<MyCommentResponseVo> httpListener){
        // The caller supplies the whole paged request, but no tag; the tag is always an empty
        // string.
        return FFOkHttpHelper.get("/app/cm/myComment", "", req, MyCommentResponseVo.class, httpListener);
    }

    public static RequestCall newReplyNo(String tag, HttpResultListener<NewReplyNoResponseVo> httpListener){
        // No request fields are set before the GET.
        BaseReq req = new BaseReq();
        return FFOkHttpHelper.get("/app/cm/newReplyNo", tag, req, NewReplyNoResponseVo.class, httpListener);
    }

    public static RequestCall unFinishWorkList(Long parentInfoId, String tag, HttpResultListener<UnfinishWorkResponseVo> httpListener){
        UnfinishWorkReq req = new UnfinishWorkReq();
        req.id = parentInfoId;
        // The parent id is sent in the request's id field, and the path comes from UrlManager.
        return FFOkHttpHelper.get(UrlManager.URL_UNFINISH_WORK, tag, req, UnfinishWorkResponseVo.class, httpListener);
    }




}
