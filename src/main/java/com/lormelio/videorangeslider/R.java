package com.lormelio.videorangeslider;

public final class R {

    public static final class attr {
        public static final int leftThumbDrawable = 0x7f040158;
        public static final int leftThumbIndex = 0x7f040159;
        public static final int lineColor = 0x7f04015a;
        public static final int lineHeight = 0x7f04015b;
        public static final int maskColor = 0x7f04016b;
        public static final int rightThumbDrawable = 0x7f04019b;
        public static final int rightThumbIndex = 0x7f04019c;
        public static final int thumbWidth = 0x7f04022d;
        public static final int tickCount = 0x7f04022e;
    }
    public static final class styleable {
        public static final int RangeSlider_leftThumbDrawable = 0;
        public static final int RangeSlider_leftThumbIndex = 1;
        public static final int RangeSlider_lineColor = 2;
        public static final int RangeSlider_lineHeight = 3;
        public static final int RangeSlider_maskColor = 4;
        public static final int RangeSlider_rightThumbDrawable = 5;
        public static final int RangeSlider_rightThumbIndex = 6;
        public static final int RangeSlider_thumbWidth = 7;
        public static final int RangeSlider_tickCount = 8;
        /**
         * Attributes that can be used with a RangeSlider.
         * <p>Includes the following declarations:</p>
         * <ul>
         * <li>{@link #RangeSlider_leftThumbDrawable com.lormelio.videorangeslider.R.attr#leftThumbDrawable}</li>
         * <li>{@link #RangeSlider_leftThumbIndex com.lormelio.videorangeslider.R.attr#leftThumbIndex}</li>
         * <li>{@link #RangeSlider_lineColor com.lormelio.videorangeslider.R.attr#lineColor}</li>
         * <li>{@link #RangeSlider_lineHeight com.lormelio.videorangeslider.R.attr#lineHeight}</li>
         * <li>{@link #RangeSlider_maskColor com.lormelio.videorangeslider.R.attr#maskColor}</li>
         * <li>{@link #RangeSlider_rightThumbDrawable com.lormelio.videorangeslider.R.attr#rightThumbDrawable}</li>
         * <li>{@link #RangeSlider_rightThumbIndex com.lormelio.videorangeslider.R.attr#rightThumbIndex}</li>
         * <li>{@link #RangeSlider_thumbWidth com.lormelio.videorangeslider.R.attr#thumbWidth}</li>
         * <li>{@link #RangeSlider_tickCount com.lormelio.videorangeslider.R.attr#tickCount}</li>
         * </ul>
         */
        public static final int[] RangeSlider = {
                0x7f040158, 0x7f040159, 0x7f04015a, 0x7f04015b,
                0x7f04016b, 0x7f04019b, 0x7f04019c, 0x7f04022d,
                0x7f04022e
        };
    }
}
