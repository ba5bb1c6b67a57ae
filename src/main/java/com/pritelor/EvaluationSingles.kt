/*
 * Holds one process-wide setup of the speech evaluation engine. The first init call builds the
 * instance, which picks the credentials, configures an EngineSetting and starts engine
 * initialization through SkEgnManager, logging each stage with LocalLog. Later init calls return
 * that same instance and ignore their arguments, and get returns null until some init has run.
 * recycle hands the release of the engine to SkEgnManager for the context it is given.
 */
package com.pritelor

import android.content.Context
import android.text.TextUtils
import com.selvenor.utils.locallog.LocalLog
import com.pritelor.bean.EvaluationInfo
import com.ralrato.SkEgnManager
import com.ralrato.listener.OnInitEngineListener
import com.ralrato.setting.EngineSetting
import java.util.Date
import kotlin.jvm.JvmStatic

/**
 * 声通评测引擎单例.
 */
class EvaluationSingles private constructor(context: Context, evaluationInfo: EvaluationInfo? = null) {

    //应用key
    private var appKey: String = "YOUR_APP_KEY"
    //秘钥
    private var secretKey: String = "YOUR_SECRET_KEY"
    //用户id
    private val userId: String = "shengtong"
    //引擎设置
    private var setting: EngineSetting? = null

    init {
        // Values from evaluationInfo replace the defaults only when they are non-empty, so a blank
        // appkey or secretkey keeps the default value.
        if (evaluationInfo != null) {
            if (!TextUtils.isEmpty(evaluationInfo.appkey)) {
                this.appKey = evaluationInfo.appkey
            }
            if (!TextUtils.isEmpty(evaluationInfo.secretkey)) {
                this.secretKey = evaluationInfo.secretkey
            }
        }
        LocalLog.writeInfo("EvaluationSingles", " 声通引擎开始初始化",true)
        // Both EngineSetting and SkEgnManager are looked up with the application context, whatever
        // context the caller passed in.
        setting = EngineSetting.getInstance(context.applicationContext)
        setting?.setSDKLogEnabled(true)
        setting?.setLogLevel(2) //日志等级：0->Verbose 1->Debug 2->Info 3->Warning 4->Error 5->Assert
        setting?.setEngineType("multi")
        // initEngine receives the setting configured just above, so the three setter calls must
        // come before this line.
        SkEgnManager.getInstance(context.applicationContext).initEngine(appKey, secretKey, userId, setting)
        // timeStart is taken after initEngine returns, and the success log reports the
        // milliseconds elapsed since this point.
        val timeStart = Date().time
        // The listener callbacks only write log lines and change no state in this class.
        setting?.setOnInitEngineListener(object : OnInitEngineListener {
            override fun onStartInitEngine() {
                LocalLog.writeInfo("EvaluationSingles", " 开始初始化引擎",true)
            }

            override fun onInitEngineSuccess() {
                LocalLog.writeInfo("EvaluationSingles", " 初始化引擎成功" + (Date().time - timeStart).toString() + "ms",true)
            }

            override fun onInitEngineFailed() {
                LocalLog.writeInfo("EvaluationSingles", " 初始化引擎失败",true)
            }
        })
    }

    /**
     * lazyInit builds the instance only while sSingle is null, so an evaluationInfo passed on any
     * later call has no effect.
     */
    private object Lazy {
        private var sSingle: EvaluationSingles? = null
        fun lazyInit(context: Context, evaluationInfo: EvaluationInfo? = null): EvaluationSingles {
            if (sSingle == null) {
                sSingle = EvaluationSingles(context, evaluationInfo)
            }
            return sSingle!!
        }

        fun get(): EvaluationSingles? {
            return sSingle
        }
    }

    companion object {
        @JvmStatic
        fun get(): EvaluationSingles? {
            return Lazy.get()
        }

        /**
         * With no EvaluationInfo the built-in appKey and secretKey are used, unless an earlier
         * call already created the instance.
         */
        @JvmStatic
        fun init(context: Context): EvaluationSingles {
            return Lazy.lazyInit(context)
        }

        @JvmStatic
        fun init(context: Context, evaluationInfo: EvaluationInfo): EvaluationSingles {
            return Lazy.lazyInit(context,evaluationInfo)
        }
    }

    /**
     * The context is passed as given, not as its applicationContext, and sSingle stays set, so get
     * keeps returning this instance after recycle.
     */
    fun recycle(context: Context) {
        SkEgnManager.getInstance(context).recycle()
    }


}
