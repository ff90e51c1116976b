package com.ibm.health.engine.consents.history
