/*
 * Lists videos with a title and a YouTube thumbnail, and starts VideoPlayActivity for the one
 * tapped. The adapter and its holders share the same list, so a tap reads the video at the
 * holder's current adapter position. Picasso fetches each thumbnail by the video's id on every
 * bind.
 */
package com.edu.myacademybd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.edu.myacademybd.R;
import com.edu.myacademybd.VideoPlayActivity;
import com.edu.myacademybd.model.category.Video;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<Video> videos;

    static class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private ArrayList<Video> videos;
        private TextView titleTextView;
        private ImageView thumbnailImageView;

        public VideoViewHolder(View view, Context context, ArrayList<Video> arrayList) {
            super(view);
            this.context = context;
            this.videos = arrayList;
            this.titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            this.thumbnailImageView = (ImageView) view.findViewById(R.id.videoImageView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Video video = this.videos.get(getAdapterPosition());
            Intent intent = new Intent(this.context, VideoPlayActivity.class);
            // VideoPlayActivity receives the Video under "vCode" and the string "1" under "from".
            intent.putExtra("vCode", video);
            intent.putExtra("from", "1");
            // If a VideoPlayActivity is already in the task, CLEAR_TOP finishes every activity
            // above it, so no second copy is stacked over them.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.context.startActivity(intent);
        }
    }

    public VideoAdapter(Context context, ArrayList<Video> arrayList) {
        this.context = context;
        this.videos = arrayList;
    }

    @Override
    public int getItemCount() {
        if (!this.videos.isEmpty()) {
            return this.videos.size();
        }
        return 0;
    }

    public VideoViewHolder createVideoViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videos_single_item, viewGroup, false);
        // The holder receives the adapter's context, which it later uses to start the player.
        return inflate == null ? null : new VideoViewHolder(inflate, this.context, this.videos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindVideoViewHolder((VideoViewHolder) viewHolder, i);
    }

    public void bindVideoViewHolder(VideoViewHolder videoViewHolder, int i) {
        Video video = this.videos.get(i);
        videoViewHolder.titleTextView.setText(video.getVideoTitle());
        // Loads the YouTube thumbnail, showing the error image while loading and on failure
        Picasso.with(this.context).load("https://img.youtube.com/vi/" + this.videos.get(i).getVideoId() + "/0.jpg").placeholder(R.drawable.error).error(R.drawable.error).into(videoViewHolder.thumbnailImageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createVideoViewHolder(viewGroup, i);
    }
}
