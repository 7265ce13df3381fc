package android.lib.widget.verticalmarqueetextview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
        public static final int autoStartMarquee = 2130837559;
        public static final int marqueeSpeed = 2130837789;
        public static final int text = 2130837883;
        public static final int textAppearance = 2130837885;
        public static final int textColor = 2130837894;
        public static final int textSize = 2130837897;
        public static final int textStyle = 2130837898;
        public static final int typeface = 2130837929;
    }
    public static final class id {
        private id() {}
        public static final int bold = 2131165273;
        public static final int italic = 2131165338;
        public static final int monospace = 2131165365;
        public static final int normal = 2131165383;
        public static final int sans = 2131165412;
        public static final int serif = 2131165429;

    }
    public static final class styleable {
        private styleable() {}
        public static final int[] VerticalMarqueeTextView = {
            2130837559, 2130837789, 2130837883, 2130837885,
            2130837894, 2130837897, 2130837898, 2130837929
        };
        public static final int VerticalMarqueeTextView_autoStartMarquee = 0;
        public static final int VerticalMarqueeTextView_marqueeSpeed = 1;
        public static final int VerticalMarqueeTextView_text = 2;
        public static final int VerticalMarqueeTextView_textAppearance = 3;
        public static final int VerticalMarqueeTextView_textColor = 4;
        public static final int VerticalMarqueeTextView_textSize = 5;
        public static final int VerticalMarqueeTextView_textStyle = 6;
        public static final int VerticalMarqueeTextView_typeface = 7;
    }
}
