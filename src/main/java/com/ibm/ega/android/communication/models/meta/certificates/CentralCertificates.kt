/*
 * Holds two Base64-alphabet string constants, DEV and PROD, as compile-time constants that are
 * inlined wherever they are read.
 */
package com.ibm.ega.android.communication.models.meta.certificates

object CentralCertificates {
    /**
     * Independent of PROD; nothing here checks that the two differ or that either decodes.
     */
    const val DEV =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAq4rUVPPjbKrMET4ZLjOsWlqTStl2i1Ib2cawkNR8p//LOxjQQf3+7QY1eXWleDUnL4KsLBxXYYFy+iAOlnnZkJnG9oQSStYd/J/kEByRvVNPTvCKZXRPYs2vIcSqDKuuy4BXdnvuB1KL7pkWYJuaHM90QWBf+JNlX3N112cu+zN3CSbTQR+JE2kEkk1BMQ2B1y32gSeAAx5zFKIy0AhEWp0rx9VOivapp1j1xf9ECbjVK95Lr+BnWngQlI3VlPFFVB8gH0wOYH5920WGLJuqWB2ikE3s/8rERX6N6ynifevI+u70tgcdI2taQJcsA61gwxvmrYHoPFMInwPmi/Sj/QIDAQAB"

    /**
     * Editing this literal takes effect only in modules that are recompiled against it.
     */
    const val PROD =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8CAqtbY2u7dO+qvMG4qnTDtEaTK2nwBbY8bALxmFZHEZT5kJ09QpwxBU6gI05kBHMOI8IohK58jwmGObQWTiT6+4qMSJ1gmj4FKv7g+mnQXBvU1yWzHAcKVG4omhLYH++4nKQYTxfvsNqCH/pvQTxHhW2NMFR7xgxg39iPgPFSkJdmu8wTqaSYhkRyYEo/C59QI/uR8F3QLC8RR7Bi9hLbpJOywKlUeeo4kcQdof73NTkFBcDUX/uQAAgN9PDLdo9HTbhZPceqk2Jfl1pQiGxqoVn+9VqXHPzKqz+kMllJmAkydjZ9Q8CZT9mxqqGRbmS53W8mY/gF0421BXrtbXSwIDAQAB"
}
