package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import com.dorreza.primarylibrary.commentlibrary.util.LoginManager;
import com.dorreza.primarylibrary.commentlibrary.util.UserInfoManager;

/**
 * The server's addresses. The base comes from the system property SERVER_PROPERTY (the start and
 * the tests set it, e.g. "http://127.0.0.1:8080"); unset, from the environment that init picks.
 * A request path P goes to COMMON_URL_BASE + HTTP_COM + APP + P.
 */
public class CommonUrlManager {
    public static final String SERVER_PROPERTY = "readingapp.server";

    public static String COMMON_URL_BASE = System.getProperty(SERVER_PROPERTY, "http://student.readingapp.example");
    public static String COMMON_URL_BASE_HTTPS = COMMON_URL_BASE;
    public static String HTTP_COM = "";
    public static String HTTPS_COM = "";
    public static String APP = "/readStudentAppServer";
    /** Base of the H5 pages. */
    public static String BASE_GUIZHI = COMMON_URL_BASE + APP;

    /** Paths that answer the current server addresses (ApiServerResponseVo). */
    public static final String URL_PARENT_SERVER = "/app/system/apiServer";
    public static final String URL_TEACHER_SERVER = "/app/system/teacherApiServer";

    /** H5 pages whose addresses the config reply hands out; empty until then. */
    public static String URL_INTEGRAL = "";
    public static String URL_RULE = "";
    public static String URL_CHALLENGE = "";
    public static String URL_WALL = "";
    public static String URL_21DAYS = "";
    public static String URL_SHOP = "";
    public static String URL_LIBRARY = "";
    public static String URL_POWTEST = "";

    /**
     * Picks the environment at index of URLChangeManger's list (0 is the live one);
     * SERVER_PROPERTY, when set, replaces its base.
     */
    public static void init(int index) {
        URLChangeManger.getInstance().saveIndex(index);
        BASE_GUIZHI = COMMON_URL_BASE + HTTP_COM + APP;
    }

    public static String getCommonUrl(String path) {
        return COMMON_URL_BASE + HTTP_COM + APP + path;
    }

    public static String getH5CommonUrl(String path) {
        return BASE_GUIZHI + path;
    }

    /** An H5 page for the signed-in user and the default pupil. */
    public static String getH5New(String path) {
        return getH5CommonUrl(path + "?token=" + LoginManager.getInstance().getToken() + "&id="
                + UserInfoManager.getInstance().getDefaultID() + "&timestamp=" + System.currentTimeMillis());
    }

    /** The H5 page with the opening information of a pupil's card. */
    public static String h5OpeningInformation(long id) {
        return getH5CommonUrl("/h5/card/openingInformation?token=" + LoginManager.getInstance().getToken() + "&id=" + id);
    }
}
