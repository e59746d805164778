package com.d.lib.slidelayout;

public final class R {

    private R() {
        /* cannot be instantiated */
    }

    public static final class attr {

        private attr() {
            /* cannot be instantiated */
        }

        public static final int sl_duration = 0x7f0405c6;
        public static final int sl_enable = 0x7f0405c7;
        public static final int sl_slideSlop = 0x7f0405ce;
    }

    public static final class styleable {

        private styleable() {
            /* cannot be instantiated */
        }

        public static final int[] SlideLayout = new int[] {
            0x7f0405c6,
            0x7f0405c7,
            0x7f0405ce
        };

        public static final int SlideLayout_sl_duration = 0x00000000;
        public static final int SlideLayout_sl_enable = 0x00000001;
        public static final int SlideLayout_sl_slideSlop = 0x00000002;
    }
}
