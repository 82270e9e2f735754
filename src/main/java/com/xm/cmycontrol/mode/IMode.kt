/*
 * Contract for ad-source selection strategies: from the current index and source count, an
 * implementation returns which source to use.
 */
package com.xm.cmycontrol.mode

interface IMode {
    //返回广告列表中的哪一个广告源
    /**
     * index 获取广告的广告源,sum广告源列表总数, isChangeAdSource 是否切换广告源,
     * proportionalModeParameters 只有ProportionalMode中才有大小，代表各个广告源的比例
     */
    fun selectAdSource(index: Int,
                       sum :Int,
                       isChangeAdSource: Boolean,
                       proportionalModeParameters: List<String>): Int
}
