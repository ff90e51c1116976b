package com.ibm.health.ui
