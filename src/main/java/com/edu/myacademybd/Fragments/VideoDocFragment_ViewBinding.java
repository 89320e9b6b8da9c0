/*
 * Fills VideoDocFragment's six annotated view fields from the inflated layout by id. It fails,
 * quoting the field description, if a view is missing or has the wrong type, and unbind nulls the
 * fields again. No click handlers are bound, so unbind only clears fields. A second unbind finds
 * target already null and throws IllegalStateException.
 */
package com.edu.myacademybd.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.myacademybd.R;

public class VideoDocFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private VideoDocFragment target;

  public VideoDocFragment_ViewBinding(VideoDocFragment target, View source) {
    this.target = target;

    target.classSpinner = Utils.findRequiredViewAsType(source, R.id.classSpinner, "field 'classSpinner'", Spinner.class);
    target.classLayout = Utils.findRequiredViewAsType(source, R.id.classLayout, "field 'classLayout'", LinearLayout.class);
    target.subjectLayout = Utils.findRequiredViewAsType(source, R.id.subjectLayout, "field 'subjectLayout'", LinearLayout.class);
    target.subjectSpinner = Utils.findRequiredViewAsType(source, R.id.subjectSpinner, "field 'subjectSpinner'", Spinner.class);
    target.videoDocRecyclerView = Utils.findRequiredViewAsType(source, R.id.videoDocRecyclerView, "field 'videoDocRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoDocFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail at the check above.
    this.target = null;

    target.classSpinner = null;
    target.classLayout = null;
    target.subjectLayout = null;
    target.subjectSpinner = null;
    target.videoDocRecyclerView = null;
    target.progressBar = null;
  }
}
