// Stand-in for iFlytek's speech SDK (com.iflytek.cloud.SpeechUtility): the SDK's start-up with the
// app id. The cloud service it would sign in to is not rebuilt, so there is nothing to set up here.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private SpeechUtility() {}

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
