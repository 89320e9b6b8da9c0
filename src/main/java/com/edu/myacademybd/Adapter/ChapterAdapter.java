/*
 * Lists chapter sub-topics in a RecyclerView and opens ChapterDetailsActivity for the one tapped.
 * The adapter and every holder it creates keep the same list reference, so a holder's click reads
 * the entry at its current adapter position from the list the adapter binds from. Each row shows a
 * bold title and then either a WebView with the HTML body or a plain-text preview cut to four
 * lines, chosen per item by its HTML flag.
 */
package com.edu.myacademybd.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.edu.myacademybd.ChapterDetailsActivity;
import com.edu.myacademybd.R;
import com.edu.myacademybd.model.chapter.SubTopic;

import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<SubTopic> subTopics;
    /**
     * Reassigned on every HTML bind, so it holds the settings of whichever WebView was bound last
     * and carries nothing from one row to the next.
     */
    WebSettings webSettings;

    /**
     * Finds the row's views once, when the row is inflated, and handles taps on the whole row.
     */
    static class ChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private ArrayList<SubTopic> subTopics;
        private TextView subTopicTextView;
        private TextView topicTextView;
        private TextView continueTextView;
        private WebView subTopicWebView;

        public ChapterViewHolder(View view, Context context, ArrayList<SubTopic> arrayList) {
            super(view);
            this.context = context;
            this.subTopics = arrayList;
            this.subTopicTextView = (TextView) view.findViewById(R.id.subTopicTV);
            this.topicTextView = (TextView) view.findViewById(R.id.topicTV);
            this.subTopicWebView = (WebView) view.findViewById(R.id.subTopicWV);
            this.continueTextView = (TextView) view.findViewById(R.id.continueTV);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's current place in the list rather than the index
            // it was bound with; the SubTopic goes to the details screen under the key "subTopic".
            SubTopic subTopic = this.subTopics.get(getAdapterPosition());
            Intent intent = new Intent(this.context, ChapterDetailsActivity.class);
            intent.putExtra("subTopic", subTopic);
            this.context.startActivity(intent);
        }
    }

    public ChapterAdapter(Context context, ArrayList<SubTopic> arrayList) {
        this.context = context;
        this.subTopics = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.subTopics.isEmpty() ? 0 : this.subTopics.size();
    }

    public ChapterViewHolder createChapterViewHolder(ViewGroup viewGroup, int i) {
        // Inflates chapter_details with the parent only for its layout parameters and does not
        // attach it, because RecyclerView attaches rows itself; the holder gets the adapter's
        // context, not the parent's.
        return new ChapterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chapter_details, viewGroup, false), this.context, this.subTopics);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindChapterViewHolder((ChapterViewHolder) viewHolder, i);
    }

    public void bindChapterViewHolder(ChapterViewHolder chapterViewHolder, int i) {
        SubTopic subTopic = this.subTopics.get(i);
        chapterViewHolder.subTopicTextView.setText(Html.fromHtml(subTopic.getSubTopicTitle()));
        // Keeps the current typeface and adds bold, so the font set in the layout stays.
        chapterViewHolder.subTopicTextView.setTypeface(chapterViewHolder.subTopicTextView.getTypeface(), Typeface.BOLD);
        // HTML content is rendered in the WebView, plain content in the text view
        if (subTopic.getIsHtml().intValue() == 1) {
            this.webSettings = chapterViewHolder.subTopicWebView.getSettings();
            this.webSettings.setJavaScriptEnabled(true);
            this.webSettings.setLoadsImagesAutomatically(true);
            this.webSettings.setUseWideViewPort(true);
            this.webSettings.setLoadWithOverviewMode(true);
            this.webSettings.setDefaultTextEncodingName("utf-8");
            // Both branches set the visibility of both views because holders are recycled: without
            // this, a row last used for HTML would keep showing its WebView.
            chapterViewHolder.topicTextView.setVisibility(View.GONE);
            chapterViewHolder.subTopicWebView.setVisibility(View.VISIBLE);
            // With a null base URL the page loads as about:blank, so relative links and image
            // paths in the HTML have no server to resolve against.
            chapterViewHolder.subTopicWebView.loadDataWithBaseURL(null, subTopic.getSubTopic(), "text/html", "utf-8", null);
        } else {
            chapterViewHolder.topicTextView.setVisibility(View.VISIBLE);
            chapterViewHolder.subTopicWebView.setVisibility(View.GONE);
            chapterViewHolder.topicTextView.setText(Html.fromHtml(subTopic.getSubTopic()));
            // Only the plain-text preview is limited to four lines; the WebView shows the full
            // HTML.
            chapterViewHolder.topicTextView.setMaxLines(4);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createChapterViewHolder(viewGroup, i);
    }
}
