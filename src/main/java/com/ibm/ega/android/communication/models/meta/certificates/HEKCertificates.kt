/*
 * Provides three Base64-alphabet string constants named PROD, PRE_PROD and TEST inside a singleton
 * object. As const vals they are compile-time constants: Kotlin inlines each literal at its use
 * sites, so a change reaches callers only after they are recompiled. The object has no methods and
 * no mutable state, and choosing a constant is left to the code that references it.
 */
package com.ibm.ega.android.communication.models.meta.certificates

object HEKCertificates {
    /**
     * The literal ends with Base64 padding characters, so trimming or reformatting the tail alters
     * the value.
     */
    const val PROD =
        "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAwg6KlBTnbQRR3efRwQ2Gkkwv+UfSHMjWF46Sob+U17LtZQBVZYs9ZG20QM7KdLivZtXN0Br8bz6l4bzxUeTqnlsHcCCGx1riVjypLDQXnvP8Rw+rdO2L2uWr5iMiequpQW5vNpgzcrtbtD/NmLf45IGcodTQ0sgv7YVs/DZRELcVYZ0Sxluev2+QxForKGyv3o2Rn4u8hHzUuhBhNX/ososafKUEID6SScfcwu7kt69CJXCFwZGUFhF30W4JpMm/ZfROweEQd75Wfzjv7K9ZvFqNS+SHVKemgKpMTXbc+2tCxQQIzOfFocXZlKZIHfzXg2NlgDEpVzsRL2XoxmIbXXOmdOWsq/eKWdfstdIQFC6bqLPmSohvguaBD7SVhZjJzaJTygkSxX8E5w58FGT5HB9R0NwVFje6VB1BfAQ/LBSkhOAJ+6n+CxteQha4IjB1DB07EXB7URClrb2bv8quOwVGnwuZzvdMFMHZVUibfspGzo5O1+25T2FIPaswupwZRD8SZFOK/Ue0ri1LIZrQY7O/FlIsb7WHhs0nddi57cNDZ6tyP3IJHeNiL9azS2mVxYxTOO7DP8Qn3m3XVUjfNzazy2GXsLpZHhDRGAWP0xN1/uyOzTzvcEvraL3e/bC4eF9mYgB9Efmy7CMgYKI59+ntBb5sCcMAmoj/4gXWGK0CAwEAAQ=="

    /**
     * Kept as one unbroken literal, because whitespace or a line break inserted inside the quotes
     * would become part of the string.
     */
    const val PRE_PROD =
        "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAyBwPPAemgk1uGRA/45u6A65q2gnbqLlW8EAMXa7ngJPx1u2Cy1rWwNnJPVrbon+w4p6samRQv2wmWkdwUKvJqD4ETL/CogGlGYIsYVyf5+wMeJD6x/WSqc7DRBOFt9UOkxPA6Gkc5qXQiPxcs814L7DEmI2x/6kPqBPSuZTW6ACaJ4x4pFFHC+0CjYRh4EDgxAWTzln4CwdCD8+8JMl5wDyYpP1PgobO8eg0A3PHVwKpwlZklOxXbiT3z3eFWVrZy1O6W8izpsr9YOE+B79N0qnPyCUw/6Hp2YGVVvczL84GfirdT255mzJ/hEq6p9bq4LB8D7bAiaRxU5LDxSS3f6/4favNjKOSq6YuLgQ0oBtZPoBnI+moSDqIayyU/Od4Lnbg2Lb1Y/I70B8LFOR4o7EyXGRjJkM3UWQLIoeLSJSB0nfvZtHR+mrVTy85rNmvJKpgJY61bwTLwZLvXW+N+/SK5euY9+wYaH49HAX4stWW06A8w1uSeg3H/y+JVV+BhU+21HVGheaJ8a+jkyFlsAIkhKaplKLcVEXxkhZt1u3GfvXpHhs3FB3NxRJf6o8VSMfS4ILybZ56v9ZDOfnuLezCDWjyi9rpF30S+H4Kl4aDCNlRXeyx/WPoWfM+jfpjQ+cI+B7ZE5ueRZ926ofYzSNXPCsU+p7BFQgf7ueZp08CAwEAAQ=="

    /**
     * Nothing ties TEST to the other two constants; replacing it leaves PROD and PRE_PROD
     * untouched.
     */
    const val TEST =
        "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEApRlSKuEPA/mOWxbNUvKHur3EDmF+UKLjgMyVGnz9q2FE1jFoMSIp2mp1SK2n6//JBpeTSddxSX/pyG9qN6MJnB05W8ts9FnVFTU/rD1hzokK8HBvphA4LNQf9MRHyFYuJTV9xx9VsORvd+fqyHZubdaWrAyyHCUg+MrvuQ0kqcyzHRuXXQbW2LgM8ZIybHe6BryD6UarxZbdW1dNPxeddhMYjzYxx30tJCptYyLRJTs42qf64aEAqyHsdWCSipAf0yeFKXmG8/CIAVzJiYeaH4omxCO93OJNG524crTMcAaYH1pu+g1ZoMfaI37HpwOItKktVEYdg0fBlKRRbXVVM02f4tVspqpkaO3MsJVLsZXt0ZheXiAcVvrGS9mLz4i7N++fW7TWHe1XBsXoqptZp1J25PiMHfT03wGY83M1mNtDq9dghZNnApdIGLjeL9SnD3rMvHH1SZ4E528d8VljbZzQuP5TFDM2z09oLzoVPOlo+J/I8XtH+gPzBxlac9KcCgRCopAaiXYyX4J0sCFgsGZOAac55B1Rei3FQZ197p8T9VjPSxazBlyEB8To73lQ7oa+rzoG8TW3wKGsiaSNRB+ERgAQFMCFGr3ubS18zuxAB2pY/dbOh7YfDevnXxPqYRRYYJAviE/+oRpK/MIR2WJyBEqwI4k/jVUpBDXYeGkCAwEAAQ=="
}
