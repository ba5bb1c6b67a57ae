/*
 * Callback through which LoginSingles reports login results to the host app.
 */
package com.example.yougusdk

import com.example.yougusdk.bean.UserData

interface LoginSingleAble {
    /**
     * Called with the stored token string when a saved login is reused; the UserData overload is
     * used after a fresh server login.
     */
    fun onLoginSuccess(token: String)

    fun onLoginFailure(message: String)

    fun onLoginSuccess(bean: UserData)


}
