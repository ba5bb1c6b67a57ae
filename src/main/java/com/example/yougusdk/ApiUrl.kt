/*
 * Holds the server addresses and request paths for the SDK's HTTP calls as constants in a
 * companion object. Callers pass a path to RequestBuilder.setAppendUrl, as LoginSingles does.
 * BASE_URL is worked out on each read: the readingapp.server system property wins when it is set,
 * and otherwise the stored field is used, which starts as the production address.
 */
package com.example.yougusdk

class ApiUrl {
    companion object{
        const val POST_USER_LOGIN = "/hurdle/sdkHurdle/registerUserSDK.json"
        //用户中心获取配置
        const val GET_USER_C_USERINFO = "/userc/user-c/userInfo.json"
        /**
         //测试服地址
         */
        const val TEST_SERVER = "http://app-test.langsounds.com"
        /**
         //正式服地址
         */
        const val FORMAL_SERVER = "https://app-prod.gzszjy.cn"

        /** The server setting (system property readingapp.server, as the app's) when set, else the live server. */
        var BASE_URL= FORMAL_SERVER
            get() = System.getProperty("readingapp.server") ?: field

        /**
         * Activity list on the hurdle SDK endpoint.
         */
        const val POST_ACTIVITY_LIST = "/hurdle/sdkHurdle/hurdlelist.json"


        /**
         * 挑战详情
         */
        const val POST_ACTIVITY_LIST_DETAILS = "/hurdle/sdkHurdle/hurdledetail.json"

        /**
         * 排名列表
         */
        const val POST_RANK_LIST= "/hurdle/sdkHurdle/hurdleRank.json"
        /**
         *个人 排名
         */
        const val POST_PERSONAL_RANK= "/hurdle/sdkHurdle/personalRanking.json"

        /**
         //课程信息
         */
        const val POST_COURSE_INFO = "/course/course/info.json"

        /**
         * 评测工具信息
         */
        const val  POST_EVALUATION_INFO = "/hurdle/sdkHurdle/evaluationToolInfo.json"

        /**
         * 挑战公告列表
         */
        const val CHALLENGE_NOTICE_LIST = "/hurdle/hurdle/hurdlemessage.json"
        /**
         * 开始闯关
         */
        const val  POST_START_ACTIVITY = "/hurdle/hurdle/starthurdle.json"
        /**
        闯关通过
         */
        const val  CHALLENGE_LEVEL_PASS = "/hurdle/sdkHurdle/passhurdle.json"

        /**
         * Private file upload path.
         */
        const val UPLOAD_FILE = "/file/privateUpload.json"

        /**
         * Homework submission path.
         */
        const val SUBMIT_HOMEWORK ="opus/opus/submithomework.json"

    }


}
