/*
 * Looks up each of ModelTestFragment's bound views by id, failing if one is missing or of the
 * wrong type, and routes taps on the start button to the fragment's start method. unbind nulls
 * every bound field and removes that click listener.
 */
package com.edu.myacademybd.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.edu.myacademybd.R;

public class ModelTestFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value means the bindings were already cleared.
     */
    private ModelTestFragment fragment;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View startButtonView;

    public ModelTestFragment_ViewBinding(ModelTestFragment fragment, View view) {
        this.fragment = fragment;
        fragment.classSpinner = Utils.findRequiredViewAsType(view, R.id.classNameSpinner, "field 'classSpinner'", Spinner.class);
        fragment.classLayout = Utils.findRequiredViewAsType(view, R.id.classLayout, "field 'classLayout'", LinearLayout.class);
        fragment.subjectLayout = Utils.findRequiredViewAsType(view, R.id.subjectLayout, "field 'subjectLayout'", LinearLayout.class);
        fragment.subjectSpinner = Utils.findRequiredViewAsType(view, R.id.subjectSpinner, "field 'subjectSpinner'", Spinner.class);
        fragment.quizLayout = Utils.findRequiredViewAsType(view, R.id.quizLayout, "field 'quizLayout'", LinearLayout.class);
        fragment.quizSpinner = Utils.findRequiredViewAsType(view, R.id.quizSpinner, "field 'quizSpinner'", Spinner.class);
        // The view is fetched once and cast separately, because the same view serves both as the
        // startNowButton field and as the target of the click listener.
        View startButton = Utils.findRequiredView(view, R.id.startNowButton, "field 'startNowButton' and method 'start'");
        fragment.startNowButton = Utils.castView(startButton, R.id.startNowButton, "field 'startNowButton'", Button.class);
        this.startButtonView = startButton;
        // ButterKnife's debouncing listener ignores a rapid repeat tap, so start is not run twice
        // for one double tap.
        startButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The anonymous listener holds the fragment from the constructor, so it keeps the
                // fragment reachable until unbind removes the listener.
                fragment.start();
            }
        });
        fragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ModelTestFragment fragment = this.fragment;
        // A second unbind throws, because the first one nulls the fragment reference.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment.classSpinner = null;
            fragment.classLayout = null;
            fragment.subjectLayout = null;
            fragment.subjectSpinner = null;
            fragment.quizLayout = null;
            fragment.quizSpinner = null;
            fragment.startNowButton = null;
            fragment.progressBar = null;
            // Removing the listener drops its hold on the fragment; the field is then nulled as
            // well.
            startButtonView.setOnClickListener(null);
            startButtonView = null;
        }
    }
}
