/*
 * Picks, per environment, an embedded public key string for each kind of author and turns it into
 * a java.security.PublicKey on request. The constructor fixes every key string once from the
 * Environment it receives, so one instance serves a single environment for its whole life.
 * getPublicKey tests the author against a fixed chain of predicates, takes the matching field and
 * hands it to generateKey. generateKey turns a null string into a null result and otherwise parses
 * the string through PublicKeyEncryptor.Factory. Nothing is cached, so each call parses the string
 * again.
 */
package com.ibm.ega.android.communication.models.meta

import com.ibm.ega.android.communication.Environment
import com.ibm.ega.android.communication.encryption.PublicKeyEncryptor
import java.security.PublicKey

/**
 * Loads certificate of each authorable organization.
 */
class CertificateService(
    environment: Environment
) {
    // DO NO TOUCH KEY!
    private val tkKey =
        if (environment == Environment.Prod) {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAwdMJCyVbwCGQJqUR7rcyZf+h26yXgu822PRqdXESSvJKrbr0bJURQr3UqXXhuB/5unSoNfuPWpfh5SoonsdR1q3BI9LjlJOCXpLk6NpxTxSQmMaun/7zKWSf4F0+M/NE8x695Lw7i0em6Gei67tP9sFkFRefQpvxdt8FEqjSz2D7BiPiubtMwfGYjXB8n1FFockkNecQpQtpZXU/jcnJ7uc7Zavh9s39CmNBsO93ck9DQHtCPJ1QTLLrFY9rsrmy+FdWFKrWZhsAjAEE7/FHLBKlp9Qq8aDqHNRurBPY99o1lXuzzk6YMNTZ+9oe8AUmb4HJ5TZ9PRWjSYsR6akN5QIDAQAB"
        } else {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA00X1mp8ELIzR8x9pwIT/YDnRkDg4YRKkyjHiHbq05mJCBlsz6xpy8yfACpyLc/N49B4Crf+jJC2VZp+yTSy+/T0LshYXpOfVYGkjksQqmRfY7Tz7d34bzLGfie4vbP9JMu0ZH8pScNM3+BT09KhvcLU2sBhs8KwyNUHIEUVgig1p0zq4H5KGvuq+9LtoNYNdVBVGs6qNJKe5IgY37+7ceVskWZORomQOos4jaoujsznHB385AtbIveodNL+MXWHaMMOYSotA14oUq8cI83J9wtPQtzpX7oecZcXXYpHKJwsvO9k0ctClmN8O/z3vo83uW6Lk6zwDOC5RRYsmRnWeVwIDAQAB"
        }
    /**
     * Like tkKey, this is chosen by a plain Prod-or-else test: the second string serves Dev, Test
     * and PreProd alike, so only Prod gets its own key.
     */
    private val centralKey =
        if (environment == Environment.Prod) {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8CAqtbY2u7dO+qvMG4qnTDtEaTK2nwBbY8bALxmFZHEZT5kJ09QpwxBU6gI05kBHMOI8IohK58jwmGObQWTiT6+4qMSJ1gmj4FKv7g+mnQXBvU1yWzHAcKVG4omhLYH++4nKQYTxfvsNqCH/pvQTxHhW2NMFR7xgxg39iPgPFSkJdmu8wTqaSYhkRyYEo/C59QI/uR8F3QLC8RR7Bi9hLbpJOywKlUeeo4kcQdof73NTkFBcDUX/uQAAgN9PDLdo9HTbhZPceqk2Jfl1pQiGxqoVn+9VqXHPzKqz+kMllJmAkydjZ9Q8CZT9mxqqGRbmS53W8mY/gF0421BXrtbXSwIDAQAB"
        } else {
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq4rUVPPjbKrMET4ZLjOsWlqTStl2i1Ib2cawkNR8p//LOxjQQf3+7QY1eXWleDUnL4KsLBxXYYFy+iAOlnnZkJnG9oQSStYd/J/kEByRvVNPTvCKZXRPYs2vIcSqDKuuy4BXdnvuB1KL7pkWYJuaHM90QWBf+JNlX3N112cu+zN3CSbTQR+JE2kEkk1BMQ2B1y32gSeAAx5zFKIy0AhEWp0rx9VOivapp1j1xf9ECbjVK95Lr+BnWngQlI3VlPFFVB8gH0wOYH5920WGLJuqWB2ikE3s/8rERX6N6ynifevI+u70tgcdI2taQJcsA61gwxvmrYHoPFMInwPmi/Sj/QIDAQAB"
        }
    /**
     * This uses the same two-way split as centralKey, so any environment that is not Prod, Dev
     * included, receives the second string and this field is never null.
     */
    private val kbsKey =
        if (environment == Environment.Prod) {
            "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA0kWengdrtaJDC1w/2A/sfcTWpPHV4HESVhGPJOo38k3zrwD6IoTdPH2PYN07jpf/WCgdxf3Fn22a3utus+Taf/6XN8It18xKZqMnlk0KaKsxkr4PIPtyO3fVa7ytHL8kixNX3YiYw7AATAV+JxkV0rBQuop104YnX/y1jmX2LfAjm1XmpdWhrpTyt4skp3fLC2qblKlJcQSJXhQiFrIsCCWnTLMw/monZ5CN3Y/IujzfoIOCS8D24YF8xeZAtmFqzxkE6ouMySyUWtuxFwhNAngIFs7fftOrjH13RHIjZXrJiDW2drlfYbnyc5Okioqq7tBQWhdMxMpCzNBTF5zTTWu+dqlHyFMhOEwRBIbH5kuBxee/bvRJ+LpUvF4QfoBGXg5gKrlG5FuSWm7xxrszCWPPoS7/YRhv8jsMZJ4vfXUemAk15RF1zFSHNn5fFV3yVbFtR6IQJukuxIP0XxhQOkAS3NgeUnr882Zzv+b0/KsdBL9V7FwFrG+/44sY+PScp7fFDyrgHsSLErtopJUVOKk1EyqfqTaZHEf8ZUGA0k8SYl0XQ6MbTmqG5v6nNpIddr95xeLeRPhLvg5HGDKIToU7lGVvJQ49vGzDMYLzoE0X2VsEg+4Eb/tTSoErHC1BYOnOWz17i6/yO+BYFHfUTQ3UDdZF14M7XTSY3AM8IgECAwEAAQ=="
        } else {
            "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAystKzUUYkB6ow4mfK98QBDWc4upQh00ffHeqA2JWCyrXNqhZz66Dux4rUCAlHkc7+t94ZR7EOw5SxBYWCZRhmsyP5eo7vN11g3Lknzi43IYAIhxVpEyUPFZ57Osyc01X6IfHl8f1I8kLEzLn2aNqlpHfD8YOHP2WFVED3juuU5ChyTVk6nX8myQWtv6SjUeYBOMNiM0dOwrmvC8m+nNKIBO4AE3FsQxPJKnm4dOgI6TyxEnahjxbBN5hODpipm2Pf5kXnvwlMEVhoPDYGnMVtgMqODgRud/Y6JKU3jNQUYrkebfTnhOsl2bA/MdtG9hBjdcy0xxYEjToN/44/Cvnq5MwSUTcsp5dj95I5Nm4OvQb3i1zs1owmkq2IZZzanWyZTZw4V/tC/mFgnKagdrDTaK6ur9PyFwvYQHP3I24Uy1MzSqBk+UOQMoPSJQIt8kVA1w8EiLrACYo9X+DR/94vWUgbQb6FScrcrkDmKV3nt8A5huzZMCBpO+X1A+51GJj67OMpw+UqQlizbNfBBN4YSWT8HIh4WzDCSP2t+Slqtxazn0dP6hGOgu0yFgiLpNOyAFHe0QbFkMPjLzXjEUeAcrgOTU9lbXi1E94bZ/pgXLxO44aRUC3fiSx7ypY4zLrpFYkY0YZ+ZoWcZLEEvm0yYHIAi8uT7ZxiaxrPqUhPD8CAwEAAQ=="
        }
    // No key is known for the Dev environment
    private val hekKey =
        when (environment) {
            // A null here flows through generateKey, so getPublicKey returns null for these
            // authors in Dev instead of failing.
            Environment.Dev -> null
            // Unlike the if-based fields above, each non-Prod environment has its own string here,
            // so Test and PreProd must be kept apart when a key is replaced.
            Environment.Test -> "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEApRlSKuEPA/mOWxbNUvKHur3EDmF+UKLjgMyVGnz9q2FE1jFoMSIp2mp1SK2n6//JBpeTSddxSX/pyG9qN6MJnB05W8ts9FnVFTU/rD1hzokK8HBvphA4LNQf9MRHyFYuJTV9xx9VsORvd+fqyHZubdaWrAyyHCUg+MrvuQ0kqcyzHRuXXQbW2LgM8ZIybHe6BryD6UarxZbdW1dNPxeddhMYjzYxx30tJCptYyLRJTs42qf64aEAqyHsdWCSipAf0yeFKXmG8/CIAVzJiYeaH4omxCO93OJNG524crTMcAaYH1pu+g1ZoMfaI37HpwOItKktVEYdg0fBlKRRbXVVM02f4tVspqpkaO3MsJVLsZXt0ZheXiAcVvrGS9mLz4i7N++fW7TWHe1XBsXoqptZp1J25PiMHfT03wGY83M1mNtDq9dghZNnApdIGLjeL9SnD3rMvHH1SZ4E528d8VljbZzQuP5TFDM2z09oLzoVPOlo+J/I8XtH+gPzBxlac9KcCgRCopAaiXYyX4J0sCFgsGZOAac55B1Rei3FQZ197p8T9VjPSxazBlyEB8To73lQ7oa+rzoG8TW3wKGsiaSNRB+ERgAQFMCFGr3ubS18zuxAB2pY/dbOh7YfDevnXxPqYRRYYJAviE/+oRpK/MIR2WJyBEqwI4k/jVUpBDXYeGkCAwEAAQ=="
            Environment.PreProd -> "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAyBwPPAemgk1uGRA/45u6A65q2gnbqLlW8EAMXa7ngJPx1u2Cy1rWwNnJPVrbon+w4p6samRQv2wmWkdwUKvJqD4ETL/CogGlGYIsYVyf5+wMeJD6x/WSqc7DRBOFt9UOkxPA6Gkc5qXQiPxcs814L7DEmI2x/6kPqBPSuZTW6ACaJ4x4pFFHC+0CjYRh4EDgxAWTzln4CwdCD8+8JMl5wDyYpP1PgobO8eg0A3PHVwKpwlZklOxXbiT3z3eFWVrZy1O6W8izpsr9YOE+B79N0qnPyCUw/6Hp2YGVVvczL84GfirdT255mzJ/hEq6p9bq4LB8D7bAiaRxU5LDxSS3f6/4favNjKOSq6YuLgQ0oBtZPoBnI+moSDqIayyU/Od4Lnbg2Lb1Y/I70B8LFOR4o7EyXGRjJkM3UWQLIoeLSJSB0nfvZtHR+mrVTy85rNmvJKpgJY61bwTLwZLvXW+N+/SK5euY9+wYaH49HAX4stWW06A8w1uSeg3H/y+JVV+BhU+21HVGheaJ8a+jkyFlsAIkhKaplKLcVEXxkhZt1u3GfvXpHhs3FB3NxRJf6o8VSMfS4ILybZ56v9ZDOfnuLezCDWjyi9rpF30S+H4Kl4aDCNlRXeyx/WPoWfM+jfpjQ+cI+B7ZE5ueRZ926ofYzSNXPCsU+p7BFQgf7ueZp08CAwEAAQ=="
            Environment.Prod -> "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAwg6KlBTnbQRR3efRwQ2Gkkwv+UfSHMjWF46Sob+U17LtZQBVZYs9ZG20QM7KdLivZtXN0Br8bz6l4bzxUeTqnlsHcCCGx1riVjypLDQXnvP8Rw+rdO2L2uWr5iMiequpQW5vNpgzcrtbtD/NmLf45IGcodTQ0sgv7YVs/DZRELcVYZ0Sxluev2+QxForKGyv3o2Rn4u8hHzUuhBhNX/ososafKUEID6SScfcwu7kt69CJXCFwZGUFhF30W4JpMm/ZfROweEQd75Wfzjv7K9ZvFqNS+SHVKemgKpMTXbc+2tCxQQIzOfFocXZlKZIHfzXg2NlgDEpVzsRL2XoxmIbXXOmdOWsq/eKWdfstdIQFC6bqLPmSohvguaBD7SVhZjJzaJTygkSxX8E5w58FGT5HB9R0NwVFje6VB1BfAQ/LBSkhOAJ+6n+CxteQha4IjB1DB07EXB7URClrb2bv8quOwVGnwuZzvdMFMHZVUibfspGzo5O1+25T2FIPaswupwZRD8SZFOK/Ue0ri1LIZrQY7O/FlIsb7WHhs0nddi57cNDZ6tyP3IJHeNiL9azS2mVxYxTOO7DP8Qn3m3XVUjfNzazy2GXsLpZHhDRGAWP0xN1/uyOzTzvcEvraL3e/bC4eF9mYgB9Efmy7CMgYKI59+ntBb5sCcMAmoj/4gXWGK0CAwEAAQ=="
        }
    // No key is known for the Dev environment
    private val barmerKey =
        when (environment) {
            // The when lists every Environment case without an else, so adding an environment
            // value forces a decision for this key at compile time.
            Environment.Dev -> null
            Environment.Test -> "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEArLcF0CgeBS09WFtwjXh0+K3vd3Dz9qLGw92NmAWTRmH0v2YzHgL0fWIU1IzBzToILgcKfy8O4aT1XlAHLMTiGCzCIxuvqMNnv7LitRFb3oHAWVcP7izkmSG1I+79z4Pqbikl3cNcPAh/CMLnUbfEzf5EYwu/Vi48e640ng7fM1Njaxi8F5ea2DBpY5VacE4eUL55+sTrE018M++GE5HudZ2jfrdfo7DKk4E/MB57vwfhedeYGnHq0lXuful6uhhG4Wz+HWn+Q1VBdj8cLnYqZV3NdKHg6fpbn3xEiUuSx36SFhvEP5khj2Ej8Wzmkb+Amyon2hDy5cSA83H/M/bnUFGrimZ1LJt/CJr8Fd+TfzsJZiBIlXKbZQJ1Kx5LHyrv8zirIr1Hq1dngKUUiBY1DGMJkrLsueMoWU1E7e+5I0WRY//8YMJdallAGUeXz08fXhboUCGkVDqrW9YMaACYT2UwzHt/o/rPYaOJOgy13NKQTq15ox8dcXwXic6tOVNGNnrqBPSP98CTupRkxz6f6scAsKlE1Hv31MrOVXYwcErsQNeTcLqEP48LKphXLOZv6awQ7J93a/Qc32jvWtAXZAr6XbM1NIb0+GjB/veAEklDIH0kZ+vPGy73V36UD7rhQrI74VuyaNUYhdrsdzq1q1ZEOUd3E2HKc9iLtnjJxKMCAwEAAQ=="
            Environment.PreProd -> "MIICITANBgkqhkiG9w0BAQEFAAOCAg4AMIICCQKCAgByaGgybEJ2es6nQpKbeac8JF4aDi4crAgfnHpGfJyRYMOdAajzo7ePkNG3jxnumbPRQj668d3Oe6eJzrudmJ7MTn1z3XIrzpicOJCwVMfkSqSwtwG+vaRQ40hewm6ATQHII46PniJXg0SmOQOBRsLUnid3KCc48/n4Huggu0RTS0aKW3vUyT16UAwWCZzUa9PKksBQiYkldzMgIRjywIfjM8pd6NdAoGW62VSwGRQsGsi0Pr7j++06op2aaE823b30aiv4XHiMYA6cEfAWjFndIQNr0JiL82ZWnGeY6evgqRDtQGNiq2baxbswVczLuv6mYYWxFFT8F/bssByYAsnlP8Zx5mPi8fBu0hqs8EF6QDDN0w7Wi6sIjf8xlqVaGq37G0nHkja5A7Ea7YR6ci4KeWyeaVvvrW6/Wsxe/JJMjb1AX/1qhJRJ+/7eEBx+pSkJWFv/wFUVx2k9HgpotRNbiQAb+J5Ersq6/Qak3yA7lWdIaoE2YCEuiJ2yK2ty5TgLhvNEabeyRGEvgm3sqogBF1XX39UZOvdTj6mQ3RIv+B/HXPpsekZtxRbViVNW7pAP25gi1d9nit00T3sCny7FM/MEnJ5qACfPjUO0i2Lz0h2GThAgJqOtiuF08qF5vWNv2dcFCuvZzD2TtobCa+7mqov+aZow+H1vSgGHL6g7RQIDAQAB"
            Environment.Prod -> "MIICITANBgkqhkiG9w0BAQEFAAOCAg4AMIICCQKCAgBuwXWWi16rXQF4fenaAHkhozmzo2PQHLMdQb3nV4T3hg0D1Dhs1RpkbUCS2JlNtCLBwmcN5AnZORbrShdndTqNXjIONfPVHSLSZSgZ97IWApPnHcBWyWsAUvt8EHFGgxNKEprN+DF6fC+8MIgj6zbdHTaAK1MhLZ1cPyhvcBk26zGkXSYqHm5h/AN67wb+507Ge87X0lRxgroW/GNNQnW52/F2aIGafHwMvmaL9UuONw79rf9+sj172h8scNjEEPfQpVyVjkEwyx+ziGARnmoccgFhcvMnkKt2RRBJt0OVnLBAI/Huo9gPznnNGFfUcVWTE8abUZVhor3uBwFtz3ORxLh7/0Ct4uaEes9cvYeo3b1lCHjQgn5+7XpndYtGlXRgZqAB3OQzf++NytbC8pE7WrZthZR0b/jXNZaDUmiPC+z9StQjzC9RWYxvReSfClpNrFz6Uq7aWoWTL3DDni3uZVENkZZv8b+Il79VE958luZTcJaesWmE2m0RdB+G0DUDnIdU/6i4RxjdwLutDRlo71yO1V4xN2g+n+JB3NoaA6gRCV/WpkALQLLKNHssJDyig37lLJiFfzk2vhzoDlw5mE5St+mTtWADuidaeKigaJFL8bXOv5sWEndWnSIBErOlYx/OrP7DFMuw5LyqfZIeKi7gza8e9zf8FNlNqa4M/QIDAQAB"
        }
    // No key is used in the Prod environment
    private val viactivKey =
        if (environment == Environment.Prod) {
            // This is the inverse of the Dev-null fields: Prod yields null, so getPublicKey
            // returns null for these authors only in Prod, while Dev, Test and PreProd share the
            // string below.
            null
        } else {
            "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA1dx+bWmjPGvKued+7kRoXi/Wcj5MYPE668EgCTbyPE597egsYY2fJG2Ly+6zywJKRhW/PoJosAr7SbkIFF1RQzNkeqc52C5SktWXemZKBy82KWbkb5PZ3uQRsxt2mUv4PDnRvd7qb55snPX0iBEplMPjCCkqIYSE6NU/A149PPgePmVKEsBBwMmbNLI/E8QCjTysOKymFNDL+Ih9SXk9iQimkuRoaz4o/Va3PSq0LUEANOPKDGqegZ9sQXM0csy34+zus4vNQa6g3kVEPseb+LjvQxKVJlSsv+wDBsB7uZOxu+Q2sbgej27NAbW2Fue4RNU4GPesv2/e02l7++gSgpNhLWL8ODGBy1oyYdCzm8I8RM4wohQxBLwnd3q/dGXsy0nLydhmJQuGx2ReJgzYWKfDjpfVh5ysCBk1X5mL7ozsKCHjwr5aENzpg9x7FZu5Z9Z+rZteMFS2QI9V6l4ZWIA74UXsWmF92pMjYr9GfVKtGc4zWA7jGt9PPVmAv1ib3ZKwipCBDcTbPwsf1vn1r4fLwu9Nb3TtISFU6pEmYCtKGobwKJNtIj/OXCtYKkHUijF3UO4wZ6P9mCPTDt+NiGDkBhqaSLJrqQblxQHeBRkgeMMkbTOS6s9wbPFuZ1uNEB+bt+LA04ciOEAjbh6L23JJGt7y8/oy/EWIPRAZPjUCAwEAAQ=="
        }

    /**
     * Returns the key for the first predicate that matches, or null when no predicate matches or
     * the chosen field is null for this environment. For example, in Dev an author for which
     * isHEK() is true reaches hekKey, which is null, so the result is null; the same author in
     * Test gets the parsed Test string. If an author satisfies more than one predicate, the
     * earlier branch wins, so reordering the branches can change the result.
     */
    fun getPublicKey(author: Author): PublicKey? =
        when {
            author.isTK() -> generateKey(tkKey)
            author.isCentral() -> generateKey(centralKey)
            author.isHEK() -> generateKey(hekKey)
            author.isViactiv() -> generateKey(viactivKey)
            author.isKBS() -> generateKey(kbsKey)
            author.isBarmer() -> generateKey(barmerKey)
            else -> null
        }

    /**
     * Callers may pass a nullable field straight through; a null is returned unchanged rather than
     * handed to the parser.
     */
    private fun generateKey(key: String?): PublicKey? {
        return when {
            // Parsing runs again on every call; nothing is stored in this class, so the cost
            // repeats for each lookup.
            key != null -> PublicKeyEncryptor.Factory.publicKeyFromString(key)
            else -> null
        }
    }

    /**
     * Shared constants holding a certificate type name and the header and footer lines that wrap a
     * PEM-encoded certificate.
     */
    companion object {
        const val CERTIFICATE_TYPE_X_509 = "X509"
        const val CERTIFICATE_PREFIX = "-----BEGIN CERTIFICATE-----"
        const val CERTIFICATE_SUFFIX = "-----END CERTIFICATE-----"
    }
}
