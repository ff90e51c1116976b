/*
 * Groups three Base64-alphabet string constants under one singleton, one for each of the names
 * PROD, PRE_PROD and TEST. Each is a const val, so the compiler copies the literal into every call
 * site, and an edit reaches a module that reads it only after that module is rebuilt. Nothing here
 * picks between the three; the caller names the constant it wants.
 */
package com.ibm.ega.android.communication.models.meta.certificates

/**
 * A Kotlin object, so there is exactly one instance and it holds no state beyond the three
 * constants.
 */
object BarmerCertificates {
    /**
     * Must stay one unbroken literal with no spaces or line breaks inside the quotes, since any
     * added character becomes part of the value.
     */
    const val PROD =
        "MIICITANBgkqhkiG9w0BAQEFAAOCAg4AMIICCQKCAgBuwXWWi16rXQF4fenaAHkhozmzo2PQHLMdQb3nV4T3hg0D1Dhs1RpkbUCS2JlNtCLBwmcN5AnZORbrShdndTqNXjIONfPVHSLSZSgZ97IWApPnHcBWyWsAUvt8EHFGgxNKEprN+DF6fC+8MIgj6zbdHTaAK1MhLZ1cPyhvcBk26zGkXSYqHm5h/AN67wb+507Ge87X0lRxgroW/GNNQnW52/F2aIGafHwMvmaL9UuONw79rf9+sj172h8scNjEEPfQpVyVjkEwyx+ziGARnmoccgFhcvMnkKt2RRBJt0OVnLBAI/Huo9gPznnNGFfUcVWTE8abUZVhor3uBwFtz3ORxLh7/0Ct4uaEes9cvYeo3b1lCHjQgn5+7XpndYtGlXRgZqAB3OQzf++NytbC8pE7WrZthZR0b/jXNZaDUmiPC+z9StQjzC9RWYxvReSfClpNrFz6Uq7aWoWTL3DDni3uZVENkZZv8b+Il79VE958luZTcJaesWmE2m0RdB+G0DUDnIdU/6i4RxjdwLutDRlo71yO1V4xN2g+n+JB3NoaA6gRCV/WpkALQLLKNHssJDyig37lLJiFfzk2vhzoDlw5mE5St+mTtWADuidaeKigaJFL8bXOv5sWEndWnSIBErOlYx/OrP7DFMuw5LyqfZIeKi7gza8e9zf8FNlNqa4M/QIDAQAB"

    /**
     * Shares its opening characters with PROD, so a mix-up only shows further into the literal.
     */
    const val PRE_PROD =
        "MIICITANBgkqhkiG9w0BAQEFAAOCAg4AMIICCQKCAgByaGgybEJ2es6nQpKbeac8JF4aDi4crAgfnHpGfJyRYMOdAajzo7ePkNG3jxnumbPRQj668d3Oe6eJzrudmJ7MTn1z3XIrzpicOJCwVMfkSqSwtwG+vaRQ40hewm6ATQHII46PniJXg0SmOQOBRsLUnid3KCc48/n4Huggu0RTS0aKW3vUyT16UAwWCZzUa9PKksBQiYkldzMgIRjywIfjM8pd6NdAoGW62VSwGRQsGsi0Pr7j++06op2aaE823b30aiv4XHiMYA6cEfAWjFndIQNr0JiL82ZWnGeY6evgqRDtQGNiq2baxbswVczLuv6mYYWxFFT8F/bssByYAsnlP8Zx5mPi8fBu0hqs8EF6QDDN0w7Wi6sIjf8xlqVaGq37G0nHkja5A7Ea7YR6ci4KeWyeaVvvrW6/Wsxe/JJMjb1AX/1qhJRJ+/7eEBx+pSkJWFv/wFUVx2k9HgpotRNbiQAb+J5Ersq6/Qak3yA7lWdIaoE2YCEuiJ2yK2ty5TgLhvNEabeyRGEvgm3sqogBF1XX39UZOvdTj6mQ3RIv+B/HXPpsekZtxRbViVNW7pAP25gi1d9nit00T3sCny7FM/MEnJ5qACfPjUO0i2Lz0h2GThAgJqOtiuF08qF5vWNv2dcFCuvZzD2TtobCa+7mqov+aZow+H1vSgGHL6g7RQIDAQAB"

    const val TEST =
        "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEArLcF0CgeBS09WFtwjXh0+K3vd3Dz9qLGw92NmAWTRmH0v2YzHgL0fWIU1IzBzToILgcKfy8O4aT1XlAHLMTiGCzCIxuvqMNnv7LitRFb3oHAWVcP7izkmSG1I+79z4Pqbikl3cNcPAh/CMLnUbfEzf5EYwu/Vi48e640ng7fM1Njaxi8F5ea2DBpY5VacE4eUL55+sTrE018M++GE5HudZ2jfrdfo7DKk4E/MB57vwfhedeYGnHq0lXuful6uhhG4Wz+HWn+Q1VBdj8cLnYqZV3NdKHg6fpbn3xEiUuSx36SFhvEP5khj2Ej8Wzmkb+Amyon2hDy5cSA83H/M/bnUFGrimZ1LJt/CJr8Fd+TfzsJZiBIlXKbZQJ1Kx5LHyrv8zirIr1Hq1dngKUUiBY1DGMJkrLsueMoWU1E7e+5I0WRY//8YMJdallAGUeXz08fXhboUCGkVDqrW9YMaACYT2UwzHt/o/rPYaOJOgy13NKQTq15ox8dcXwXic6tOVNGNnrqBPSP98CTupRkxz6f6scAsKlE1Hv31MrOVXYwcErsQNeTcLqEP48LKphXLOZv6awQ7J93a/Qc32jvWtAXZAr6XbM1NIb0+GjB/veAEklDIH0kZ+vPGy73V36UD7rhQrI74VuyaNUYhdrsdzq1q1ZEOUd3E2HKc9iLtnjJxKMCAwEAAQ=="
}
