package com.ibm.ega.migration
