/*
 * Always picks source 0 first, advancing to the next source only when a change is requested.
 */
package com.xm.cmycontrol.mode

class PriorityMode : IMode{
    override fun selectAdSource(index: Int, sum: Int ,isChangeAdSource: Boolean,
                                proportionalModeParameters: List<String>): Int {
        return if (isChangeAdSource) (index + 1) % sum else 0
    }
}
