/*
 * Shows a list of VideoItem entries as rows with a title and a thumbnail, and opens
 * VideoPlayActivity when a row is tapped. onCreateViewHolder inflates the row through
 * createDocViewHolder and hands each holder the adapter's context and the same videos list object.
 * The holder uses that list to find its item at tap time. onBindViewHolder casts the holder and
 * passes it to bindVideo.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.edu.myacademybd.R;
import com.edu.myacademybd.VideoPlayActivity;
import com.edu.myacademybd.model.item.VideoItem;

import java.util.ArrayList;

public class DocVideosAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<VideoItem> videos;

    public DocVideosAdapter(Context context, ArrayList<VideoItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemCount() {
        // Returns the same value as videos.size(); the list must not be null.
        return videos.isEmpty() ? 0 : videos.size();
    }

    public DocVideoViewHolder createDocViewHolder(ViewGroup parent, int viewType) {
        View receivedMessageView = LayoutInflater.from(parent.getContext()).inflate(R.layout.videos_single_item, parent, false);
        return new DocVideoViewHolder(receivedMessageView, context, videos);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        bindVideo((DocVideoViewHolder) holder, position);
    }

    public void bindVideo(final DocVideoViewHolder holder, int position) {
        VideoItem videoItem = videos.get(position);
        holder.titleTV.setText(videoItem.getTitle());
        String videoCode = videoItem.getVideoCode();
        // The thumbnail address is built from the video code alone, with the code placed between
        // "/vi/" and "/mqdefault.jpg".
        String imageURL = "https://i.ytimg.com/vi/"+ videoCode +"/mqdefault.jpg";
        // The same drawable is used as placeholder and error image, so a recycled row never keeps
        // the previous row's thumbnail while loading or after a failed load.
        Picasso.with(context).load(imageURL)
                .placeholder(R.drawable.error)
                .error(R.drawable.error)
                .into(holder.videoImageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDocViewHolder(parent, viewType);
    }

    static class DocVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.titleTextView)  TextView titleTV;
        @BindView(R.id.videoImageView)  ImageView videoImageView;
        private Context context;
        private ArrayList<VideoItem> videos;
        public DocVideoViewHolder(View itemView, Context context, ArrayList<VideoItem> videos) {
            super(itemView);
            this.context = context;
            this.videos = videos;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it matches the row's current index in videos.
            int pos = getAdapterPosition();
            VideoItem videoItem = videos.get(pos);
            Intent intent = new Intent(context, VideoPlayActivity.class);
            // The whole VideoItem goes under the "vCode" key and "from" is set to "2"; these keys
            // must match what VideoPlayActivity reads.
            intent.putExtra("vCode", videoItem);
            intent.putExtra("from", "2");
            // With CLEAR_TOP, a VideoPlayActivity already in the task is reused and the activities
            // above it are closed, instead of a second copy being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }
}
