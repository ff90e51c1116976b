package com.ibm.health.common.parser

/**
 * Builds binary operations in precedence order (shunting-yard): operators that bind at least as
 * tight as the next one are reduced first; right-associative groups nest to the right.
 */
class BinOpStack<T>(
    private val precedence: Precedence<String>,
    first: T,
    private val reduce: (T, String, T) -> T,
) {
    private val operands = mutableListOf(first)
    private val operators = mutableListOf<String>()

    fun add(op: String, element: T) {
        while (operators.isNotEmpty() && precedence[op] >= precedence[operators.last()]) {
            reduceLast()
        }
        operators += op
        operands += element
    }

    fun get(): T {
        while (operators.isNotEmpty()) reduceLast()
        return operands.single()
    }

    private fun reduceLast() {
        val right = operands.removeAt(operands.lastIndex)
        val left = operands.removeAt(operands.lastIndex)
        operands += reduce(left, operators.removeAt(operators.lastIndex), right)
    }
}
