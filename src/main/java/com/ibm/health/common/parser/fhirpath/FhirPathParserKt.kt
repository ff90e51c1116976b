package com.ibm.health.common.parser.fhirpath

import com.ibm.health.common.parser.parseEntire

/**
 * Parse this FHIR path query progressively into a [FhirPathExpr]
 */
fun String.parseFhirPath(): FhirPathExpr =
    FhirPathParser(this).parseEntire { expr() }
