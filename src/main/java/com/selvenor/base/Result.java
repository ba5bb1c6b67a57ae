/*
 * Models the envelope of a server answer with status checks; RequestManager reads answers into it
 * unless CoffeeConfig.MClASS names another class.
 */
package com.selvenor.base;

/**
 * Description : 接口返回的统一外层：{"code":200,"message":"","data":...}。
 * code 200 为成功；800001 为登录授权过期，需要重新登录。
 */
public class Result<T> {

    public static final int SUCCESS_CODE = 200;
    public static final int OVERDUE_CODE = 800001;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    /**
     * A success code with null data, such as {"code":200} alone, gives false here.
     */
    public boolean isSuccessAndData() {
        return isSuccess() && data != null;
    }

    public boolean isOverdue() {
        return code == OVERDUE_CODE;
    }
}
