/*
 * Callers get a single signature for two lookups: reading a typed Parcelable from a Bundle, and
 * getting this app's own PackageInfo with no flags. This holds whatever the device's API level.
 */
package com.melritra.quizlib.tool

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/**
 * Chooses the SDK's newer call or the deprecated older one by the running version.
 */
object CompatTool {

    /**
     * A null bundle gives null without any version check.
     */
    fun <T : Parcelable> getParcelable(bundle: Bundle?, key: String, clazz: Class<T>): T? {
        if (bundle == null) return null
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(key)
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(context: Context): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
    }
}
