package com.ibm.health.container.common;

public final class R {
    private R() {}

    public static final class xml {

        private xml() {}

        public static final int engine_provider_paths = 0x7f150002;
    }
}
