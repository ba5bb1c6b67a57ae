package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

import java.io.Serializable;

/**
 * The envelope of every reply. Older paths answer with statusCode and msg, newer ones with code
 * and message; FFOkHttpHelper reads whichever is present. Serializable, as screens hand replies on
 * in intents.
 */
public class BaseResponseVo implements Serializable {
    /** statusCode (older paths) and code (newer paths) of a successful reply. */
    public static final int SUCCESS = 1;

    private Integer statusCode;
    private String msg;
    private Integer code;
    private String message;

    public boolean isSuccess() {
        return statusCode != null && statusCode == SUCCESS;
    }

    public boolean isNewSuccess() {
        return code != null && code == SUCCESS;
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
