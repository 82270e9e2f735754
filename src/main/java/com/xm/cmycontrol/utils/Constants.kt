package com.xm.cmycontrol.utils

/**
 * Default businessType for reportEvent.
 */
const val BUSINESS_TYPE = "CMY"

/**
 * Ad types are passed as adPoint and become part of the reported event category.
 */
const val AD_TYPE_BANNER = "banner"

const val AD_TYPE_SPLASH = "splash"

const val AD_TYPE_NATIVE = "native"

const val AD_TYPE_REWARD_VIDEO = "rewardVideo"

const val AD_TYPE_FULL_SCREEN_VIDEO = "fullScreenVideo"

// onload 加载成功  onshow 广告展示成功 onclick 广告点击成功 oncall 广告下载APP回调 closed 广告关闭成功 RR 请求错误
const val KEY_NAME_LOAD = "onload"

const val KEY_NAME_SHOW = "onshow"

const val KEY_NAME_CALL = "oncall"

const val KEY_NAME_CLICK = "onclick"

const val KEY_NAME_CLOSE = "closed"

/**
 * Event name for a request error, sent as keyName.
 */
const val KEY_NAME_ERROR = "RR"

const val AD_SOURCE_MTG = "h"

//穿山甲

const val AD_SOURCE_CSJ = "c"

//优量汇

const val AD_SOURCE_GDT = "y"

//快手

const val AD_SOURCE_KS = "ks"

//Oppo

const val AD_SOURCE_OPPO = "o"

//vivo

const val AD_SOURCE_VIVO = "v"

//小米

const val AD_SOURCE_XIAOMI = "xm"

//oneway
const val AD_SOURCE_ONEWAY = "w"
// 闪目
const val AD_SOURCE_SM = "sm"
//log 过滤
const val TAG: String = "CMY"

//停靠事件的广告位，像停靠类App、首页加载类App请使用
const val STAY_AD_POINT = "stayEvent"
