/*
 * Pairs an owner with a new, empty, mutable listener list.
 */
package app.listeners

import kotlin.jvm.internal.q_2

class ListenerHolder(@JvmField val owner: q_2) {

    @JvmField
    val listeners: ArrayList<Any?> = ArrayList()
}
