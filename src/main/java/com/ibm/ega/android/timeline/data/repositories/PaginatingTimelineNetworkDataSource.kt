package com.ibm.ega.android.timeline.data.repositories
