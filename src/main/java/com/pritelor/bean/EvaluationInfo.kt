package com.pritelor.bean

/**
 * 接口数据.
 */
data class EvaluationInfo(
        /**
         * Appkey
         */
        var appkey: String,
        /**
         * 厂商
         */
        var manufacturer: Int,
        /**
         * 秘钥
         */
        var secretkey: String
)
