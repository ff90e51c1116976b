package com.ibm.health.ui.compose.utils
