package com.edu.myacademybd.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.edu.myacademybd.HomeActivity;
import com.edu.myacademybd.R;
import com.edu.myacademybd.util.AppUrls;

/**
 * Shows one page of the site for the signed-in user. The page number is kept in the arguments,
 * so a recreated fragment shows the same page.
 */
public class WebFeatureFragment extends Fragment
{
    /**
     * The WebView on screen, for HomeActivity's Back; null while no page is shown.
     */
    public static WebView webView;

    public WebFeatureFragment()
    {
    }

    public WebFeatureFragment(int page)
    {
        Bundle args = new Bundle();
        args.putInt("page", page);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_web_feature, container, false);
        webView = view.findViewById(R.id.webView);

        int page = getArguments() != null ? getArguments().getInt("page") : 0;

        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView, not in the browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppUrls.appUrl + "?page=" + page + "&user_id=" + HomeActivity.userId + "&accessBy=app");

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Only if no newer page has taken its place already.
        View view = getView();
        if (view != null && webView == view.findViewById(R.id.webView))
        {
            webView = null;
        }
        super.onDestroyView();
    }
}
