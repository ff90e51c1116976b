/*
 * Assigns each operator a precedence rank from ordered groups and orders ranks through a pluggable
 * comparator. Callers build it from groups, look up an operator with get, and compare the returned
 * wrappers. Each wrapper delegates to the comparator of the Precedence instance that created it.
 * If an operator appears in several groups, toMap keeps the rank of its earliest-listed group.
 */
package com.ibm.health.common.parser

class Precedence<T>(
    groups: Array<Group<T>>,
    val comparator: Comparator<OpComparableWrapper> = DefaultComparator()
) {
    enum class Associativity {
        Left,
        Right
    }

    class Group<T>(entries: Array<T>, val associativity: Associativity = Associativity.Left) {
        val entries: List<T> = entries.toList()
    }

    val groups: List<Group<T>> = groups.toList()

    // Later groups bind tighter: the last group gets index 0 after reversing.
    val precedence: Map<T, OpComparableWrapper> = groups
        .reversed()
        .mapIndexed { i, group ->
            group.entries.map { op ->
                op to OpComparableWrapper(op, group, i)
            }
        }
        .flatten()
        .toMap()

    class DefaultComparator<T> : Comparator<Precedence<T>.OpComparableWrapper> {
        // Equal indices in a right-associative group return -1, so the left operand ranks below
        // the right one. For example, two operators at index 2 give -1 in a Right group and 0 in a
        // Left group.
        override fun compare(a: Precedence<T>.OpComparableWrapper, b: Precedence<T>.OpComparableWrapper): Int =
            if (a.index != b.index || a.group.associativity != Associativity.Right) {
                a.index.compareTo(b.index)
            } else {
                -1
            }
    }

    inner class OpComparableWrapper(val op: T, val group: Group<T>, val index: Int) : Comparable<OpComparableWrapper> {
        override fun compareTo(other: OpComparableWrapper) = comparator.compare(this, other)
    }

    operator fun get(key: T) = precedence[key] ?: throw IllegalStateException("No precedence defined for $key")
}
