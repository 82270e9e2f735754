/*
 * Picks a source by weighted chance, or steps to the next one when a change is requested.
 */
package com.xm.cmycontrol.mode

class ProportionalMode : IMode {
    override fun selectAdSource(index: Int, sum: Int, isChangeAdSource: Boolean,
                                proportionalModeParameters: List<String>): Int {
        return if (isChangeAdSource) (index + 1) % sum else {
            val rand = (Math.random() * 100).toInt()
            var i = 0
            for (s in proportionalModeParameters) {
                // Values act as cumulative thresholds: with 30, 70, 100 and rand 50, the loop
                // returns index 1.
                if (rand <= s.toInt()) {
                    return i
                }
                i++
            }
            return sum - 1
        }
    }
}
