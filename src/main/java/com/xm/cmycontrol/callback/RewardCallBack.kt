/*
 * Reports whether a reward video earned its reward; CMYSDK sends rewardFailed("") when no reward
 * control exists.
 */
package com.xm.cmycontrol.callback

interface RewardCallBack {
    fun getReward()
    fun rewardFailed(msg: String)
}
