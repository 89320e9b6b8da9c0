/*
 * Looks up the video row's title TextView and thumbnail ImageView in an inflated row view and
 * stores them in the holder's fields. unbind later sets those fields to null so the holder no
 * longer holds the views.
 */
package com.edu.myacademybd.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.edu.myacademybd.R;

public class DocVideosAdapter$DocVideoViewHolder_ViewBinding implements Unbinder {

    private DocVideosAdapter.DocVideoViewHolder target;

    public DocVideosAdapter$DocVideoViewHolder_ViewBinding(DocVideosAdapter.DocVideoViewHolder target, View view) {
        this.target = target;

        target.titleTV = Utils.findRequiredViewAsType(view, R.id.titleTextView, "field 'titleTV'", TextView.class);
        target.videoImageView = Utils.findRequiredViewAsType(view, R.id.videoImageView, "field 'videoImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        DocVideosAdapter.DocVideoViewHolder target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTV = null;
        target.videoImageView = null;
    }
}
