package com.edu.myacademybd;

/**
 * Resource ids the custom views read. Each styleable holds one string attribute, fontName, the
 * name of a font file under assets/fonts.
 */
public class AppResources {

    public static class Styleables {

        public static final int[] CustomTextView = R.styleable.CustomTextView;
        public static final int[] CustomButton = R.styleable.CustomButton;
    }
}
