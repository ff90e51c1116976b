package com.ibm.health.ega.ui.timeline.usecases
