/*
 * Takes one video object from the intent, picks its YouTube id and title according to the "from"
 * code, shows the title and loads the YouTube embed page in a WebView.
 */
package com.edu.myacademybd;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.edu.myacademybd.model.category.Video;
import com.edu.myacademybd.model.item.VideoItem;

/**
 * Plays one YouTube video. "from" tells what "vCode" holds: "1" a category.Video (VideoAdapter),
 * "2" an item.VideoItem (DocVideosAdapter).
 */
public class VideoPlayActivity extends AppCompatActivity {
    private Toolbar  toolbar;
    private TextView videoTitleTextView;
    private WebView  webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        videoTitleTextView = (TextView) findViewById(R.id.videoTitleTextView);
        webView = (WebView) findViewById(R.id.webView);

        // These stay empty when "from" is neither "1" nor "2". The title is then blank, and the
        // URL ends at /embed/ with no id.
        String videoId = "";
        String title = "";
        // Comparing from the literal keeps a missing "from" extra, which is null, from throwing.
        if ("1".equals(getIntent().getStringExtra("from"))) {
            Video video = (Video) getIntent().getSerializableExtra("vCode");
            videoId = video.getVideoId();
            title = video.getVideoTitle();
        } else if ("2".equals(getIntent().getStringExtra("from"))) {
            VideoItem videoItem = (VideoItem) getIntent().getSerializableExtra("vCode");
            videoId = videoItem.getVideoCode();
            title = videoItem.getTitle();
        }
        videoTitleTextView.setText(title);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The embedded player needs a chrome client to play.
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://www.youtube.com/embed/" + videoId);
    }
}
