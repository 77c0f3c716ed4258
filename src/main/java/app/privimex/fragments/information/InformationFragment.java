/*
 * Shows the information screen, whose text items each open a sub-screen in main_container and push
 * it on the back stack, so Back returns here. On Honeycomb and newer, a richer layout is used that
 * adds a fourth item and Facebook like and share controls. Older versions get a simpler layout
 * with three items. A native ad is set up in every case.
 */
package app.privimex.fragments.information;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.privimex.R;
import app.privimex.fragments.parents.NFragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.LikeView;
import com.facebook.share.widget.ShareButton;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.NativeExpressAdView;

public class InformationFragment extends NFragment implements View.OnClickListener {

    private LikeView likeView;
    private CallbackManager callbackManager;
    private ShareDialog shareDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The choice of layout decides which views exist, and the second Honeycomb check below
        // must match it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {

            view = inflater.inflate(R.layout.fragment_information, container, false);
        } else {

            view = inflater.inflate(R.layout.fragment_information_old, container, false);
        }

        view.findViewById(R.id.informata_tv).setOnClickListener(this);
        view.findViewById(R.id.kontakti_tv).setOnClickListener(this);
        view.findViewById(R.id.zhvilluesit_tv).setOnClickListener(this);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            // The SDK is initialised before any LikeView or ShareButton is configured, since those
            // widgets depend on it.
            FacebookSdk.sdkInitialize(getContext());
            // This item gets a listener only on newer versions, so its case in onClick can fire
            // only there.
            view.findViewById(R.id.apps_tjera_tv).setOnClickListener(this);

            likeView = (LikeView)view.findViewById(R.id.information_likeview);
            likeView.setLikeViewStyle(LikeView.Style.BUTTON);
            likeView.setAuxiliaryViewPosition(LikeView.AuxiliaryViewPosition.INLINE);
            // Points the like button at a Facebook page rather than at a post or a URL.
            likeView.setObjectIdAndType(
                    "https://www.facebook.com/NamaziAppOfficial",
                    LikeView.ObjectType.PAGE);

            callbackManager = CallbackManager.Factory.create();

            ShareButton shareButton = (ShareButton)view.findViewById(R.id.information_shareview);
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=privimex.app")).build();

            // The share button shares a link to the app's store listing.
            shareButton.setShareContent(content);
        }

        // Runs for both layouts, so each of them must contain the information_native_ads view.
        onNativeAdsInit((NativeExpressAdView) view.findViewById(R.id.information_native_ads), getContext());

        return view;
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through without action.
        switch (v.getId()) {

            case R.id.informata_tv:
                // Each case replaces the whole main container and adds the step to the back stack,
                // so Back restores this screen instead of leaving.
                getFragmentManager().beginTransaction().replace(R.id.main_container, new AboutAppFragment()).addToBackStack(null).commit();
                break;
            case R.id.kontakti_tv:
                getFragmentManager().beginTransaction().replace(R.id.main_container, new KontaktiFragment()).addToBackStack(null).commit();
                break;
            case R.id.zhvilluesit_tv:
                getFragmentManager().beginTransaction().replace(R.id.main_container, new ZhvilluesitFragment()).addToBackStack(null).commit();
                break;
            case R.id.apps_tjera_tv:
                getFragmentManager().beginTransaction().replace(R.id.main_container, new MoreAppsFragment()).addToBackStack(null).commit();
                break;
        }
    }




}
