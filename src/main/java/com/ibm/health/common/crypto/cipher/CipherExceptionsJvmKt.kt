package com.ibm.health.common.crypto.cipher
