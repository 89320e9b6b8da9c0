/*
 * Binds the fragment's linearLayout field to the classLayout view, failing if that view is missing
 * or is not a LinearLayout. unbind clears the field and this object's own reference to the
 * fragment.
 */
package com.edu.myacademybd.Fragments;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.myacademybd.R;

public class DigitalBookFragment_ViewBinding implements Unbinder {
    private DigitalBookFragment fragment;

    public DigitalBookFragment_ViewBinding(DigitalBookFragment fragment, View view) {
        this.fragment = fragment;
        fragment.linearLayout = Utils.findRequiredViewAsType(view, R.id.classLayout, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DigitalBookFragment fragment = this.fragment;
        // The fragment reference is nulled on the first unbind, so a second call throws.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.linearLayout = null;
        }
    }
}
