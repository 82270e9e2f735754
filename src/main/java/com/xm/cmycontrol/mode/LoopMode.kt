/*
 * Round-robin selection that ignores the change flag; with sum 3, index 2 wraps to 0.
 */
package com.xm.cmycontrol.mode

class LoopMode : IMode {
    /**
     * 依次轮换到下一个广告源，sum == 0 时返回 0
     */
    override fun selectAdSource(index: Int, sum: Int, isChangeAdSource: Boolean,
                                proportionalModeParameters: List<String>): Int {
        return if (sum == 0) 0 else (index + 1) % sum
    }
}
