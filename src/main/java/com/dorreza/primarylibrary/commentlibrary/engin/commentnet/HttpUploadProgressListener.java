/*
 * Callback for uploads that receives the parsed reply, a failure, or progress as FFOkHttpHelper's
 * scaled integer.
 */
package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

public interface HttpUploadProgressListener<T extends BaseResponseVo> {

    public abstract void onSuccess(T data);

    public abstract void onFailed(Exception exception,String errorMsg);

    public void inProgress( int progress);
}
