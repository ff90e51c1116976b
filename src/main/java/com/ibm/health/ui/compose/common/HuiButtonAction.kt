package com.ibm.health.ui.compose.common
