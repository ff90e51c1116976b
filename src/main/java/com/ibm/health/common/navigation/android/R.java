package com.ibm.health.common.navigation.android;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }
        public static final int navigator_modal_overlay=0x7f0d01b1;
    }

    public static final class color {
        private color() {
            
        }

        public static final int navigator_modal_overlay_color=0x7f060339;
    }

    public static final class id {
        private id() {

        }
        public static final int navigator_modal_overlay_view=0x7f0a068c;
    }
}
