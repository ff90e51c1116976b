package com.ibm.health.contract;

public final class R {
  private R() {}
}
