package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * The envelope of every reply. Older paths answer with statusCode and msg, newer ones with code
 * and message; FFOkHttpHelper reads whichever is present.
 */
public class BaseResponseVo {
    /** statusCode of a successful reply on the older paths. */
    public static final int STATUS_SUCCESS = 200;
    /** code of a successful reply on the newer paths. */
    public static final int CODE_SUCCESS = 1;

    private Integer statusCode;
    private String msg;
    private Integer code;
    private String message;

    public boolean isSuccess() {
        return statusCode != null && statusCode == STATUS_SUCCESS;
    }

    public boolean isNewSuccess() {
        return code != null && code == CODE_SUCCESS;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public String getStatusMsg() {
        return msg;
    }

    public Integer getCode() {
        return code;
    }

    public String getNewMsg() {
        return message;
    }
}
