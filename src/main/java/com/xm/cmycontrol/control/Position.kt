/*
 * Holds the top and landscape flags and the margins for the native overlay.
 */
package com.xm.cmycontrol.control

data class Position(
    val isTop: Boolean = false,
    val isLandscape: Boolean = false,
    val marginLeft: Int = 0, //left
    val marginTop: Int = 0, //top
    val marginRight: Int = 0, //right
    val marginBottom: Int = 0, //bottom
)
