// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.ErrorCode): the return code of a started
// evaluation.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
