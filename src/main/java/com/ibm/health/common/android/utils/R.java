package com.ibm.health.common.android.utils;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int disable_backup_data_extraction_rules = 2132082689;
    }
}
