package app.privimex.fragments.parents;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.privimex.R;

import com.google.android.gms.ads.AdView;

public class NTutorialFragment extends NFragment {

    private WebView webView;
    private String loadUrl;

    @SuppressLint("ValidFragment")
    public NTutorialFragment(String loadUrl) {
        this.loadUrl = loadUrl;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_namazi_tutorial, container, false);
        mActionBar.onHideShadowActionBar(false);
        webView = (WebView) view.findViewById(R.id.namazi_tutorial_webview);
        webView.loadUrl("file:///android_asset/web/" + loadUrl + ".html");
        // The client is attached right after loadUrl, and from then on link taps go through
        // NamaziWebViewClient.
        webView.setWebViewClient(new NamaziWebViewClient());
        onInterstitialAdsInit(getContext());
        onBannerAdsInit((AdView) view.findViewById(R.id.namazi_tutorial_adview), getContext());
        return view;
    }

    @Override
    public void onDestroy() {
        mActionBar.onHideShadowActionBar(true);
        super.onDestroy();
    }

    // Keeps the tutorial page from navigating to any link
    private class NamaziWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true consumes every link request, so the WebView stays on the loaded page.
            return true;
        }
    }
}
