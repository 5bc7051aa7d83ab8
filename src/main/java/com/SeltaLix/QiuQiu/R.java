package com.SeltaLix.QiuQiu;

public final class R {
    public static final class style {
        public static final int UnityThemeSelector = 0x7f030000;
        public static final int UnityThemeSelector_Translucent = 0x7f030001;
    }
    public static final class string {
        public static final int app_name = 0x7f020000;
    }
    public static final class drawable {
        public static final int app_icon = 0x7f010000;
    }
}
