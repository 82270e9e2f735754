/*
 * Holds one selection strategy chosen by a single-letter mode code and forwards selection calls to
 * it; selectMode must run first, otherwise performSelectAdSource returns 0.
 */
package com.xm.cmycontrol.mode

class ModeContext {
    /**
     * Stays null until selectMode sees a known code, and an unknown code resets it to null.
     */
    private var adMode: IMode? = null

    /**
     *  selectMode 根据模式标识选择广告源选择模式，未知标识时不选择任何模式
     */
    fun selectMode(mode: String) {
         adMode = when (mode) {
            MODE_PRIORITY -> PriorityMode()
            MODE_LOOP -> LoopMode()
            MODE_RANDOM -> RandomMode()
            MODE_PROPORTIONAL -> ProportionalMode()
            MODE_UNIQUE -> UniqueMode()
            else -> null
        }
    }


    /**
     * @return 返回广告列表中的哪一个广告源index，未选择模式时返回 0
     */
    fun performSelectAdSource(index: Int,
                              sum: Int,
                              proportionalModeParameters: List<String>,
                              isChangeAdSource :Boolean = false):  Int {
         return adMode?.selectAdSource(index, sum, isChangeAdSource, proportionalModeParameters) ?: 0
     }
}

const val MODE_UNIQUE = "e"
const val MODE_PROPORTIONAL = "d"
const val MODE_RANDOM = "c"
const val MODE_LOOP = "b"
const val MODE_PRIORITY = "a"
