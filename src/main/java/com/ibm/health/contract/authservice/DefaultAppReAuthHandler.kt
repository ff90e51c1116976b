/*
 * The handler AuthService puts first in its stack; it uses every default dialog text.
 */
package com.ibm.health.contract.authservice

class DefaultAppReAuthHandler : DialogAppReAuthHandler()
