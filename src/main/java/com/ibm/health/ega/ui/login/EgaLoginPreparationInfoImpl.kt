/*
 * Empty preparation info; it carries no data beyond its type.
 */
package com.ibm.health.ega.ui.login

class EgaLoginPreparationInfoImpl : EgaLoginPreparationInfo
