// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.InitListener): told the evaluator's init code.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
