/*
 * Shared key strings, scroll action codes and scroll speed values, kept in a companion object so
 * callers read them as Config.NAME and so on.
 */
package com.example.yougusdk

class Config {
    companion object{

        const val NAME = "name"
        const val DATA = "data"
        const val TYPE = "sessionId"
        const val HEAD_PORTRAIT = "head_portrait "
        const val OPUS = "opus "
        const val SHARED = "shared "


        const val Speed = 3
        /**
         * Scroll action codes; -1 is the state before any start or pause.
         */
        const val ACTION_SCROLL_INIT = -1
        const val ACTION_SCROLL_START = 1
        const val ACTION_SCROLL_PAUSE = 2

        /** 滚动的速度 */
        const val CELERITY_SPEED = 5
        const val HIGH_SPEED = 8
        const val NORMAL_SPEED = 3
        const val SLOW_SPEED = 2
        const val SNAIL_SPEED = 1

    }
}
