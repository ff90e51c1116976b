/*
 * Holds a screen stack as an immutable NavigatorState and replaces the whole state on every
 * operation, tagging it with the StackEvent that produced it. Push adds screens on top, replace
 * swaps the top or the whole list, and the pop methods trim from the top.
 */
package com.ibm.health.common.navigation.android.compose.navigator

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent

internal class NavigationEvents(var state: NavigatorState) {
    fun push(item: Screen) {
        state = NavigatorState(
            screens = state.screens + item,
            lastEvent = StackEvent.Push
        )
    }

    fun push(items: List<Screen>) {
        state = NavigatorState(
            screens = state.screens + items,
            lastEvent = StackEvent.Push
        )
    }

    fun replace(item: Screen) {
        // On an empty stack this acts like pushing one screen, but the state is still tagged
        // Replace.
        val newItem = if (state.screens.isEmpty()) {
            listOf(item)
        } else {
            state.screens.toMutableList().apply { set(size - 1, item) }
        }
        state = NavigatorState(
            screens = newItem,
            lastEvent = StackEvent.Replace
        )
    }

    fun replaceAll(item: Screen) {
        state = NavigatorState(
            screens = listOf(item),
            lastEvent = StackEvent.Replace
        )
    }

    fun replaceAll(items: List<Screen>) {
        state = NavigatorState(
            screens = items,
            lastEvent = StackEvent.Replace
        )
    }

    fun pop(): Boolean {
        // With an empty stack, this returns false and leaves both screens and lastEvent unchanged.
        if (state.screens.isEmpty()) {
            return false
        }

        state = NavigatorState(
            screens = state.screens.dropLast(1),
            lastEvent = StackEvent.Pop
        )
        return true
    }

    fun popAll() {
        // A predicate that never matches removes every screen.
        popUntil { false }
    }

    /**
     * Drops screens from the top until one matches, and keeps the matching screen. For example,
     * [A, B, C] with a predicate matching A leaves [A] and returns true, while no match empties
     * the stack and returns false. The state is tagged Pop even when nothing is removed.
     */
    fun popUntil(predicate: (Screen) -> Boolean): Boolean {
        var success = false
        val list = state.screens.toMutableList()
        while (list.isNotEmpty()) {
            val lastItem = list.lastOrNull()
            if (lastItem != null) {
                success = predicate(lastItem)
                if (success) break
            }

            list.removeLastOrNull()
        }

        state = NavigatorState(
            screens = list,
            lastEvent = StackEvent.Pop
        )
        return success
    }
}
