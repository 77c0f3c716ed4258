/*
 * A base fragment that requires its host activity to implement OnActionBarStatusListener, captured
 * as mActionBar in onAttach. It also loads interstitial and banner ads. Subclasses call
 * onInterstitialAdsInit and onBannerAdsInit from onCreateView and may call showInterstitial later.
 * The banner follows the fragment's resume, pause and destroy, and every destroy resets the title
 * to "Namazi".
 */
package app.privimex.fragments.parents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import app.privimex.R;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnActionBarStatusListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;
import com.kaopiz.kprogresshud.KProgressHUD;

public class NFragment extends Fragment {

    protected View view;
    protected InterstitialAd mInterstitialAd;
    protected KProgressHUD progressHUD;
    protected OnActionBarStatusListener mActionBar;
    private AdView mAdView;


    @SuppressLint("MissingSuperCall")
    @Override
    public void onAttach(Context context) {
        // This casts to use the Activity overload of onAttach, so a context that is not an
        // Activity throws before the try below.
        super.onAttach((Activity) context);
        try {
            // A failed cast is thrown again with a message naming the context.
            mActionBar = (OnActionBarStatusListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnActionBarStatusListener");
        }
    }

    /**
     * Each call adds one to the "ads_counter" preference, and onAdOpened sets it back to 0. It
     * therefore counts screens created since the last interstitial opened: three screens give 3,
     * and an opened ad makes it 0.
     */
    public void onInterstitialAdsInit(final Context context) {
        Util.savePreferences(context, "ads_counter", Util.getPreferences(context, "ads_counter", 0) + 1);
        Log.d("Ads", "Ads Counter: " + Util.getPreferences(context, "ads_counter", 0));
        MobileAds.initialize(getContext(), getResources().getString(R.string.ad_unit_id));
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_interstitial_id));
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("4686AB3D2F2E647E421AE6CF668D14C6")
                .build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("Ads", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("Ads", "onAdFailedToLoad" + i);
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d("Ads", "onAdOpened");
                Util.savePreferences(context, "ads_counter", 0);
            }

            @Override
            public void onAdLoaded() {
                if (Util.getPreferences(context, "ads_counter", 0) > 5) {
                }
            }
        });
    }

    /**
     * Without a network the view is hidden and mAdView is left unchanged. The lifecycle methods
     * only touch mAdView when a banner was assigned here.
     */
    public void onBannerAdsInit(AdView view, Context context) {
        if (Util.isNetworkAvailable(context)) {
            MobileAds.initialize(getContext(), getResources().getString(R.string.ad_unit_id));
            mAdView = view;
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();
            mAdView.loadAd(adRequest);
            Log.d("INTERNET", "yes");
        } else {
            view.setVisibility(View.GONE);
            Log.d("INTERNET", "no");
        }
    }

    public void onNativeAdsInit(NativeExpressAdView adView, Context context) {

    }

    /**
     * This is a no-op until an interstitial has been created and finished loading.
     */
    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded())
            mInterstitialAd.show();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null)
            mAdView.destroy();
        Log.d("LifeCycle", "onDestroy");
        // Every destroy resets the title. A subclass that wants another title must set it after
        // calling super.onDestroy.
        mActionBar.onTitleChange("Namazi");
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("LifeCycle", "onResume");
        if (mAdView != null)
            mAdView.resume();
    }

    @Override
    public void onPause() {
        Log.d("LifeCycle", "onPause");
        if (mAdView != null)
            mAdView.pause();
        super.onPause();
    }
}
