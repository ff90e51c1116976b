/*
 * Shows the same relogin dialog but passes null as the negative button text.
 */
package com.ibm.health.contract.authservice

class SessionExpiredAppReAuthHandler : DialogAppReAuthHandler(
    negativeButtonText = null
)
