/*
 * Collects the names of classes that start with any of the given prefixes, taken from the app's
 * base APK and its split APKs. getSourcePaths lists the sourceDir and, on API 21 and later, any
 * splitSourceDirs. getFileNameByPackageName opens each path as a DexFile, scans every entry and
 * closes the file in finally. An IOException on one path is printed and that path is skipped, so
 * the result can be partial.
 */
package com.xm.cmycontrol.utils

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import dalvik.system.DexFile
import java.io.IOException

object ClassUtils {
    /**
     * 获取所有的源文件
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getSourcePaths(context: Context): List<String> {
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
        val applicationInfoList: MutableList<String> = ArrayList()
        applicationInfoList.add(applicationInfo.sourceDir)
        // splitSourceDirs is only read on API 21 and later, and it is null when the app has no
        // splits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (applicationInfo.splitSourceDirs != null) {
                // split包
                applicationInfoList.addAll(applicationInfo.splitSourceDirs)
            }
        }
        return applicationInfoList
    }

    /**
     * 找到某包下的所有 class 文件，根据 packageName
     */

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getFileNameByPackageName(application: Application?, vararg packageName: String?): Set<String> {
        val classNames: MutableSet<String> = HashSet()
        // A null application throws here, and NameNotFoundException from getSourcePaths is
        // propagated to the caller.
        for (path in getSourcePaths(application!!)) {
            var dexFile: DexFile? = null
            try {
                dexFile = DexFile(path)
                val dexEntries = dexFile.entries()
                while (dexEntries.hasMoreElements()) {
                    val className: String = dexEntries.nextElement()
                    // The break adds a class once even if several prefixes match, and the HashSet
                    // removes duplicates across splits. A null prefix throws, and no prefixes
                    // gives an empty set.
                    for (s in packageName) {
                        if (className.startsWith(s!!)) {
                            classNames.add(className)
                            break
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    dexFile?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return classNames
    }
}
