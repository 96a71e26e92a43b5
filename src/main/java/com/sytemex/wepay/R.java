package com.sytemex.wepay;

public final class R {
    private R() {}

    public static final class string {
        public static final int app_name = 0x7f100026;

        private string() {}
    }
    public static final class drawable {
        public static final int ic_launcher = 0x7f080145;

        private drawable() {}
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f110007;
        /**
  Application theme.
 */
        public static final int AppTheme = 0x7f110008;

        private style() {}
    }
}
