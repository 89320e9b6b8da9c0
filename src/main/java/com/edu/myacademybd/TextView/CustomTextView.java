/*
 * TextView counterpart of the custom button. The two inflation constructors read a font file name
 * from index 0 of a styled attribute array and load it from assets. The single-argument
 * constructor skips this, so callers creating the view in code call loadTypeface themselves.
 */
package com.edu.myacademybd.TextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.edu.myacademybd.AppResources;

/**
 * Custom text view using custom font. The font must be on assets/fonts folder
 */
public class CustomTextView extends TextView {

    public CustomTextView(final Context context) {
        super(context);
    }

    public CustomTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        // The TypedArray must be recycled after the single read so it returns to the pool; reading
        // after recycle is not allowed.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.CustomTextView);
        loadTypeface(context, typedArray.getString(0));
        typedArray.recycle();
    }

    /**
     * Builds the asset path as fonts/ plus the given name, so "x.ttf" opens fonts/x.ttf. Any
     * exception is logged and reported as false.
     */
    public boolean loadTypeface(final Context context, final String typefaceFilePathInAssets) {
        Typeface typeface;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaceFilePathInAssets);
        } catch (Exception e) {
            Log.e("CustomTextView", "Could not get typeface: " + e.getMessage());
            return false;
        }

        // Reached only when createFromAsset returned without throwing, so the typeface is set only
        // on success.
        setTypeface(typeface);
        return true;
    }

}
