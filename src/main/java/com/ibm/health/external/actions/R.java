package com.ibm.health.external.actions;

public final class R {

    public static final class drawable {

        public static final int ega_notification_small_icon = 2131231329;

        private drawable() {
        }
    }

    private R() {
    }
}
