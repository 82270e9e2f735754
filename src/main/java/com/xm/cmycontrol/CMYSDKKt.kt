package com.xm.cmycontrol

/**
 * 定位为该值时走在线方案
 */
const val YDK_99 = "99"

/**
 * 广告类型
 */
const val KEY_SPLASH = "k"
const val KEY_CP = "cp"
const val KEY_PS = "ps"
const val KEY_NATIVE = "y"
const val KEY_FULL = "q"
const val KEY_BANNER = "b"
const val KEY_REWARD = "j"

const val CMY_LOOP = "cmy_loop"
const val CMY_UNLOCK = "cmy_unlock"
