/*
 * Always uses source 0, ignoring every argument.
 */
package com.xm.cmycontrol.mode

class UniqueMode : IMode {
    override fun selectAdSource(index: Int, sum: Int, isChangeAdSource: Boolean,
                                proportionalModeParameters: List<String>): Int {
        return 0
    }
}
