/*
 * Shows one sub-topic passed in the launching intent: its title and body are rendered as HTML into
 * two text views, and the body is also loaded into a WebView with JavaScript enabled. When the
 * sub-topic carries a non-empty PDF path, onCreate builds a full PDF address and shows the PDF
 * button; otherwise the button is hidden. pdfRead then starts PdfViewActivity with that address,
 * so it relies on onCreate having set pdfUrl first.
 */
package com.edu.myacademybd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.edu.myacademybd.model.chapter.SubTopic;

public class ChapterDetailsActivity extends AppCompatActivity{
    private Toolbar toolbar;
    private TextView              topicTitleView;
    private TextView              topicTextView;
    private SubTopic              subTopic;
    private Button                pdfButton;
    private WebView               webView;
    private Context               context;

    /**
     * Empty means no PDF; onCreate fills it only for a non-empty path, and both the button setup
     * and pdfRead test it against empty.
     */
    String pdfUrl = "";
    String latexHtml = "<img alt=\"\\frac{3}{7}\" src=\"https://latex.codecogs.com/gif.latex?%5Cfrac%7B3%7D%7B7%7D\" />";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_details);

        context = this;

        toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        pdfButton = (Button) findViewById(R.id.pdfButton);
        topicTitleView = (TextView) findViewById(R.id.topicTitleTV);
        topicTextView = (TextView) findViewById(R.id.topicTV);

        webView = (WebView) findViewById(R.id.webView);

        // The launching intent must carry a Serializable SubTopic under "subTopic", since every
        // line below reads from it.
        subTopic = (SubTopic) getIntent().getSerializableExtra("subTopic");
        // Keeps the view's current typeface family and only adds bold.
        topicTitleView.setTypeface(topicTitleView.getTypeface(), Typeface.BOLD);
        topicTitleView.setText(Html.fromHtml(subTopic.getSubTopicTitle()));
        topicTextView.setText(Html.fromHtml(subTopic.getSubTopic()));
        Log.e("CDA","text  : "+subTopic.getSubTopic());

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // The same HTML body is rendered here with a null base URL, so relative links in it have
        // no base; JavaScript enabled above lets scripts in the body run.
        webView.loadDataWithBaseURL(null, subTopic.getSubTopic(), "text/html", "utf-8", null);

        // getPdfPath must not be null; a path such as "a.pdf" is appended to the fixed base
        // address to form pdfUrl.
        if(!subTopic.getPdfPath().equals("")){
            pdfUrl = "https://learning-portal.example/maap/"+subTopic.getPdfPath();
        }

        // With no PDF the button is removed from layout and made unclickable, so pdfRead is not
        // reached from it.
        if(pdfUrl.equals("")){
            pdfButton.setClickable(false);
            pdfButton.setVisibility(View.GONE);
            pdfButton.setBackgroundColor(getResources().getColor(R.color.pdf_back));
        }else {
            pdfButton.setVisibility(View.VISIBLE);
            pdfButton.setClickable(true);
        }

    }

    /**
     * The toolbar's up arrow reports android.R.id.home; it closes this screen instead of
     * navigating to a parent.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Takes a View so it can serve as a click handler; the address goes to PdfViewActivity under
     * the extra "pdf".
     */
    public void pdfRead(View view){
        if(!pdfUrl.equals("")){
            Intent intent = new Intent(context,PdfViewActivity.class);
            intent.putExtra("pdf", pdfUrl);
            startActivity(intent);
        }
    }
}
