/*
 * Orders AvailableAd by ascending what, so a PriorityQueue yields the smallest what first.
 */
package com.xm.cmycontrol.control

import java.util.Comparator

class AdPriorityComparator : Comparator<AvailableAd> {
    override fun compare(o1: AvailableAd, o2: AvailableAd): Int {
        return o1.what - o2.what
    }
}
