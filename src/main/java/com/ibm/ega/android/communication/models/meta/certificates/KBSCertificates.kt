/*
 * Exposes two Base64-alphabet string constants, PROD and TEST, from a singleton object, and the
 * compiler inlines both wherever they are used.
 */
package com.ibm.ega.android.communication.models.meta.certificates

object KBSCertificates {
    /**
     * Written as a single literal, unlike TEST below; both forms yield the same kind of constant
     * value.
     */
    const val PROD =
        "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEA0kWengdrtaJDC1w/2A/sfcTWpPHV4HESVhGPJOo38k3zrwD6IoTdPH2PYN07jpf/WCgdxf3Fn22a3utus+Taf/6XN8It18xKZqMnlk0KaKsxkr4PIPtyO3fVa7ytHL8kixNX3YiYw7AATAV+JxkV0rBQuop104YnX/y1jmX2LfAjm1XmpdWhrpTyt4skp3fLC2qblKlJcQSJXhQiFrIsCCWnTLMw/monZ5CN3Y/IujzfoIOCS8D24YF8xeZAtmFqzxkE6ouMySyUWtuxFwhNAngIFs7fftOrjH13RHIjZXrJiDW2drlfYbnyc5Okioqq7tBQWhdMxMpCzNBTF5zTTWu+dqlHyFMhOEwRBIbH5kuBxee/bvRJ+LpUvF4QfoBGXg5gKrlG5FuSWm7xxrszCWPPoS7/YRhv8jsMZJ4vfXUemAk15RF1zFSHNn5fFV3yVbFtR6IQJukuxIP0XxhQOkAS3NgeUnr882Zzv+b0/KsdBL9V7FwFrG+/44sY+PScp7fFDyrgHsSLErtopJUVOKk1EyqfqTaZHEf8ZUGA0k8SYl0XQ6MbTmqG5v6nNpIddr95xeLeRPhLvg5HGDKIToU7lGVvJQ49vGzDMYLzoE0X2VsEg+4Eb/tTSoErHC1BYOnOWz17i6/yO+BYFHfUTQ3UDdZF14M7XTSY3AM8IgECAwEAAQ=="

    /**
     * The pieces are joined by + with nothing between them, and because every operand is a literal
     * the compiler folds them into one constant string. The split points carry no meaning. A
     * separator or space added between pieces would change the value, and dropping a piece would
     * silently shorten it.
     */
    const val TEST =
        "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAyst" +
                "KzUUYkB6ow4mfK98QBDWc4upQh00ffHeqA2JWCyrXNq" +
                "hZz66Dux4rUCAlHkc7+t94ZR7EOw5SxBYWCZRhmsyP5eo" +
                "7vN11g3Lknzi43IYAIhxVpEyUPFZ57Osyc01X6IfHl8f1" +
                "I8kLEzLn2aNqlpHfD8YOHP2WFVED3juuU5ChyTVk6nX8m" +
                "yQWtv6SjUeYBOMNiM0dOwrmvC8m+nNKIBO4AE3FsQxPJK" +
                "nm4dOgI6TyxEnahjxbBN5hODpipm2Pf5kXnvwlMEVhoPD" +
                "YGnMVtgMqODgRud/Y6JKU3jNQUYrkebfTnhOsl2bA/Mdt" +
                "G9hBjdcy0xxYEjToN/44/Cvnq5MwSUTcsp5dj95I5Nm4O" +
                "vQb3i1zs1owmkq2IZZzanWyZTZw4V/tC/mFgnKagdrDTa" +
                "K6ur9PyFwvYQHP3I24Uy1MzSqBk+UOQMoPSJQIt8kVA1w" +
                "8EiLrACYo9X+DR/94vWUgbQb6FScrcrkDmKV3nt8A5huz" +
                "ZMCBpO+X1A+51GJj67OMpw+UqQlizbNfBBN4YSWT8HIh4" +
                "WzDCSP2t+Slqtxazn0dP6hGOgu0yFgiLpNOyAFHe0QbFk" +
                "MPjLzXjEUeAcrgOTU9lbXi1E94bZ/pgXLxO44aRUC3fiS" +
                "x7ypY4zLrpFYkY0YZ+ZoWcZLEEvm0yYHIAi8uT7ZxiaxrP" +
                "qUhPD8CAwEAAQ=="
}
