/*
 * Holds the replaceable dependency set that date formatter lookups read.
 */
package com.ibm.health.common.datetime

var dateTimeDeps: DateTimeDependencies = DateTimeDependencies()
