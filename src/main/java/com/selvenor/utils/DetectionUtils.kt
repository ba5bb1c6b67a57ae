/*
 * Runs two environment checks. checkWifiProxy reports whether an HTTP proxy host and port are both
 * set, and isHook reports whether either of two fixed package names appears among the installed
 * applications.
 */
package com.selvenor.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.Proxy
import android.os.Build
import android.text.TextUtils

/**
 * Hook检测工具.
 */
class DetectionUtils {

    companion object {
        /**
         * 检查是否存在WLAN代理
         */
        fun checkWifiProxy(context: Context): Boolean {
            val proxyHost: String?
            val proxyPort: Int

            // On API 14 and above the JVM properties are read. A missing port becomes -1, and a
            // non-numeric one makes parseInt throw NumberFormatException.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                proxyHost = java.lang.System.getProperty("http.proxyHost")
                proxyPort = Integer.parseInt(java.lang.System.getProperty("http.proxyPort") ?: "-1")
            } else {
                proxyHost = Proxy.getHost(context)
                proxyPort = Proxy.getPort(context)
            }

            // Returns true only when the host is non-empty and the port is not -1, so a host set
            // with no port gives false.
            return TextUtils.isEmpty(proxyHost).not() && (-1 != proxyPort)
        }

        private fun findHookAppName(context: Context): Boolean {
            val packages = context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            // The loop returns on the first matching package and returns false only after checking
            // every installed application.
            for (info in packages) {
                if ("de.robv.android.xposed.installer" == info.packageName) {
                    return true
                }
                if ("com.saurik.substrate" == info.packageName) {
                    return true
                }
            }
            return false
        }

        /**
         * Hook框架是否存在
         */
        fun isHook(context: Context): Boolean {
            return findHookAppName(context)
        }
    }


}
