package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * A failed request or an empty result: exceptionType is one of FFOkHttpHelper's EXCEPTION_* codes,
 * exceptionTips the text a screen shows for it.
 */
public class CustomException extends Exception {
    private int exceptionType;
    private String exceptionTips;

    public int getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(int exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionTips() {
        return exceptionTips;
    }

    public void setExceptionTips(String exceptionTips) {
        this.exceptionTips = exceptionTips;
    }
}
