/*
 * Static helpers, exposed to Java through JvmStatic, that read app metadata, report ad events
 * through SmallProgramMain statistics and build views to host ads. Each view builder looks up the
 * activity's android.R.id.content FrameLayout, creates or inflates a view, gives it FrameLayout
 * params with gravity and margins, attaches it there and returns it. Banner containers start GONE
 * and transparent, so callers must make them visible once ad content is in place. Both banner
 * builders give their container the same id, R.id.rl_banner.
 */
package com.xm.cmycontrol.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.xm.cmycontrol.R
import com.xm.smallprograminterface.SmallProgramMain

object AppUtils {
    @JvmStatic
    fun getAppVersion(context: Context): String {
        // If the package lookup throws NameNotFoundException, a fixed string is returned instead
        // of a version.
        return try {
            val manager = context.packageManager
            val info = manager.getPackageInfo(context.packageName, 0)
            info.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "\u5a31\u4e50\u4f11\u95f2\u9996\u9009\u6e38\u620f"
        }
    }

    @JvmStatic
    fun getAppName(context: Context): String {
        return context.getString(R.string.app_name)
    }

    /**
     * @param businessType  业务标识 本项目：CMY
     * @param keyName     onload 加载成功  onshow 广告展示成功 onclick 广告点击成功 oncall 广告下载APP回调 closed 广告关闭成功 RR 请求错误
     * @param posId       广告位置的id
     * @param adPoint     广告类型
     * @param originalId  原始id
     */
    @JvmStatic
    fun reportEvent(activity: Activity, keyName: String, posId: String, adPoint: String, originalId: String, businessType: String = BUSINESS_TYPE) {
        // The event category joins posId and adPoint with an underscore, for example "1001" and
        // "banner" give "1001_banner". The extension info and custom data arguments are always
        // null.
        SmallProgramMain.getInstance().statistics(activity,                // 上下文
            businessType,            // 业务标识
            keyName,            // 事件名
            "${posId}_${adPoint}",      // 事件分类
            originalId,              // 原始id
            null,     // 扩展信息
            null                    // 自定义要上报的数据
        )

    }

    /**
     * 默认展示在底部居中
     *
     * @param isLandscape 横屏时宽度自适应
     */
    @JvmStatic
    fun newBannerContainer(activity: Activity, isTop: Boolean, isLandscape: Boolean, rightMargin: Int): ViewGroup {
        val contentFrameLayout = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
        val bannerContainer = RelativeLayout(activity)
        bannerContainer.id = R.id.rl_banner
        // 默认隐藏
        bannerContainer.visibility = View.GONE
        bannerContainer.setBackgroundColor(Color.TRANSPARENT)
        bannerContainer.gravity = Gravity.CENTER

        // A width of -1 is MATCH_PARENT, so the banner spans the content area, and the height is a
        // fixed 55f passed through px.
        val marginLayoutParams = ViewGroup.MarginLayoutParams(-1, 55f.px.toInt())
        marginLayoutParams.rightMargin = rightMargin.px.toInt()
        // This FrameLayout.LayoutParams constructor copies the margins, so the right margin set
        // above carries over.
        val layoutParams = FrameLayout.LayoutParams(marginLayoutParams)
        // OR-ing CENTER into BOTTOM only adds horizontal centering, because BOTTOM already holds
        // the vertical bit that CENTER sets. The result is the bottom edge, centered horizontally.
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER
        // isTop replaces the gravity rather than adding to it.
        if (isTop) {
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER
        }

        // In landscape only the width changes, to WRAP_CONTENT. The height stays fixed.
        if (isLandscape) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // As the last child of the content layout, the container is drawn above the activity's
        // existing content.
        contentFrameLayout.addView(bannerContainer, layoutParams)
        return bannerContainer
    }

    /**
     * 小米专用
     *
     * @param isLandscape 横屏时宽度为屏幕的一半
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun newXiaomiBannerContainer(activity: Activity, isTop: Boolean, isLandscape: Boolean, rightMargin: Int): ViewGroup {
        val contentFrameLayout = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)

        // A FrameLayout is used here instead of a RelativeLayout, and no gravity is set on the
        // container itself.
        val bannerContainer = FrameLayout(activity)
        bannerContainer.id = R.id.rl_banner
        // 默认隐藏
        bannerContainer.visibility = View.GONE
        bannerContainer.setBackgroundColor(Color.TRANSPARENT)

        // 小米的高度动态计算
        val marginLayoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        marginLayoutParams.rightMargin = rightMargin.px.toInt()
        val layoutParams = FrameLayout.LayoutParams(marginLayoutParams)
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER
        if (isTop) {
            layoutParams.gravity = Gravity.TOP or Gravity.CENTER
        }

        // The width is half the display width in pixels, read through the deprecated
        // defaultDisplay, which is why the warning is suppressed. For example, a display 2340 wide
        // gives 1170.
        if (isLandscape) {
            val wm = activity.windowManager
            layoutParams.width = wm.defaultDisplay.width / 2
        }
        contentFrameLayout.addView(bannerContainer, layoutParams)

        return bannerContainer
    }

    @JvmStatic
    fun newNativeView(activity: Activity, left: Int, top: Int, right: Int, bottom: Int): View {
        val contentFrameLayout = activity.window.decorView.findViewById<FrameLayout>(android.R.id.content)
        // Passing the content layout as root with attachToRoot false gives the inflated view
        // layout params without attaching it. Those params are copied on the next line.
        val nativeAdLayout: View = LayoutInflater.from(activity).inflate(R.layout.native_ad_layout, contentFrameLayout, false)

        // The width and height come from the inflated params, and all four margins are then
        // replaced with the passed-in values.
        val layoutParams = ViewGroup.MarginLayoutParams(nativeAdLayout.layoutParams)
        layoutParams.leftMargin = left.px.toInt()
        layoutParams.topMargin = top.px.toInt()
        layoutParams.rightMargin = right.px.toInt()
        layoutParams.bottomMargin = bottom.px.toInt()
        val frameLayoutParams = FrameLayout.LayoutParams(layoutParams)
        frameLayoutParams.gravity = Gravity.CENTER
        nativeAdLayout.layoutParams = frameLayoutParams
        // addView without params uses the FrameLayout params set just above.
        contentFrameLayout.addView(nativeAdLayout)

        return nativeAdLayout
    }

    /**
     * A thread with no Looper gets null from myLooper, so the check returns false there.
     */
    @JvmStatic
    val isMainThread: Boolean
        get() = Looper.myLooper() == Looper.getMainLooper()
}
