package com.selvenor.base;

/**
 * Description : MVP 的 View 层，presenter 通过它报告失败；tag 区分是哪一个请求失败
 */
public interface BaseView {
    void onError(String errorMsg, int tag);
}
