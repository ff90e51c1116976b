package com.ibm.health.container.ega;

public final class R {
  private R() {}
}
