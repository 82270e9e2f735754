/*
 * Shared ad source name and log tag for these adapters.
 */
package com.xm.newcmysdk.ad.xm

const val AD_SOURCE_NAME = "xm"
const val TAG = "xiaomi_ad"
