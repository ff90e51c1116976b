/*
 * A where(...) call on parent, holding each key's string-literal argument.
 */
package com.ibm.health.common.parser.fhirpath

data class Where(override val parent: FhirPathExpr, val args: Map<String, String>) : Call
