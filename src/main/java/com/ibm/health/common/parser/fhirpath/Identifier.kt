/*
 * The bare name that every parsed path expression starts from.
 */
package com.ibm.health.common.parser.fhirpath

data class Identifier(override val name: String) : Path
