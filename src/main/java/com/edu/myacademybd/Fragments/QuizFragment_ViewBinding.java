/*
 * Binds QuizFragment's annotated view fields to the views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each view and fails, quoting the field
 * description, if one is missing or has the wrong type. It also sends clicks on the start button
 * to QuizFragment.start. unbind nulls the fields and removes the click listener, and calling it a
 * second time throws IllegalStateException.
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

public class QuizFragment_ViewBinding implements Unbinder {
  private QuizFragment target;

  /**
   * Kept so unbind can remove the click listener set below.
   */
  private View startNowButtonView;

  public QuizFragment_ViewBinding(final QuizFragment target, View source) {
    this.target = target;

    View view;
    target.classSpinner = Utils.findRequiredViewAsType(source, R.id.classNameSpinner, "field 'classSpinner'", Spinner.class);
    target.classLayout = Utils.findRequiredViewAsType(source, R.id.classLayout, "field 'classLayout'", LinearLayout.class);
    target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subjectLayout, "field 'subjectLayout'", LinearLayout.class);
    target.subjectSpinner = Utils.findRequiredViewAsType(source, R.id.subjectSpinner, "field 'subjectSpinner'", Spinner.class);
    target.quizLayout = Utils.findRequiredViewAsType(source, R.id.quizLayout, "field 'quizLayout'", LinearLayout.class);
    target.quizSpinner = Utils.findRequiredViewAsType(source, R.id.quizSpinner, "field 'quizSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.startNowButton, "field 'startNowButton' and method 'start'");
    target.startNowButton = Utils.castView(view, R.id.startNowButton, "field 'startNowButton'", Button.class);
    startNowButtonView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before it resets, which keeps
    // a fast double tap from opening QuizActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.start();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    QuizFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classSpinner = null;
    target.classLayout = null;
    target.subjectLayout = null;
    target.subjectSpinner = null;
    target.quizLayout = null;
    target.quizSpinner = null;
    target.startNowButton = null;
    target.progressBar = null;

    startNowButtonView.setOnClickListener(null);
    startNowButtonView = null;
  }
}
