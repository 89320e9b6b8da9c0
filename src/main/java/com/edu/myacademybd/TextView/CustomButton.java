/*
 * Button that loads its font from the app's assets under fonts/, using a file name taken from a
 * styled XML attribute. Only the two inflation constructors read that attribute; the code-only
 * constructor keeps the default font until loadTypeface is called.
 */
package com.edu.myacademybd.TextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.edu.myacademybd.AppResources;

public class CustomButton extends Button {

    public CustomButton(final Context context) {
        super(context);
    }

    public CustomButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public CustomButton(final Context context, final AttributeSet attrs,
                        final int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(final Context context, final AttributeSet attrs) {
        // Reads index 0 of the styleable array, and recycle must follow so the TypedArray goes
        // back to the system's pool.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.Styleables.CustomButton);
        loadTypeface(context, typedArray.getString(0));
        typedArray.recycle();
    }

    /**
     * Returns false and keeps the current font when the asset cannot be opened, for example a
     * missing attribute, where null makes the path fonts/null.
     */
    public boolean loadTypeface(Context context, String typefaceFilePathInAssets) {
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + typefaceFilePathInAssets);
        } catch (Exception e) {
            Log.e("CustomButton", "Could not get typeface: " + e.getMessage());
            return false;
        }

        setTypeface(typeface);
        return true;
    }
}
