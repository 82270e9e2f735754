/*
 * Priority queue of AvailableAd ordered by AdPriorityComparator, so peek and poll return the entry
 * with the lowest what, with most methods synchronized on this instance. Offer drops an entry
 * equal, by data-class equality of what and obj, to one already queued. Entries can also be looked
 * up or removed by ad source name.
 */
package com.xm.cmycontrol.control

import java.util.PriorityQueue

class AvailableQueue {
    private val queue: PriorityQueue<AvailableAd> = PriorityQueue(10, AdPriorityComparator())

    @Synchronized
    fun peek(): AvailableAd? {
        return queue.peek()
    }

    @Synchronized
    fun offer(value: AvailableAd) {
        if (!queue.contains(value)) {
            queue.offer(value)
        }
    }

    @Synchronized
    fun poll(): AvailableAd? {
        return queue.poll()
    }

    operator fun contains(value: AvailableAd): Boolean {
        return queue.contains(value)
    }

    fun isEmpty(): Boolean {
        return queue.isEmpty()
    }

    @Synchronized
    fun peekAvailableAdByName(adSourceName: String): AvailableAd? {
        val iterator = queue.iterator()
        // PriorityQueue iterates in no particular order, so among entries sharing a name either
        // may be returned.
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.obj?.getADSourceName() == adSourceName) {
                return next
            }
        }
        return null
    }

    @Synchronized
    fun pollAvailableAdByName(adSourceName: String): AvailableAd? {
        val iterator = queue.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.obj?.getADSourceName() == adSourceName) {
                // 删除
                iterator.remove()
                return next
            }
        }
        return null
    }

    fun size(): Int {
        return queue.size
    }
}
