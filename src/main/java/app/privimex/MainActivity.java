/*
 * Sets up the main screen: it starts the SDKs, schedules the Friday alarm while the "i-f-n-a"
 * preference is false, fetches a remote notification that may open a marketing dialog, and chooses
 * the first fragment from the launch intent's extras. The three routes are the surah 18 reader for
 * a Friday launch, a marketing detail page when a non-empty "title" extra is present, and
 * otherwise the home fragment. Fragments call back through the two listener interfaces to change
 * the divider, the title text and the navigation icon. The isHomeSelected flag ties the icon
 * callback to the toolbar's navigation click.
 */
package app.privimex;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.privimex.data.AyatData;
import app.privimex.data.BookData;
import app.privimex.data.BookInfo;
import app.privimex.fragments.HomeFragment;
import app.privimex.fragments.information.MarketingDetailFragment;
import app.privimex.fragments.parents.NBookReaderFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.FridayAlarmReceiver;
import app.privimex.utils.RequestManager;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnActionBarStatusListener;
import app.privimex.utils.listeners.OnBackButtonNeedChange;
import app.privimex.utils.listeners.OnResponseListener;
import app.privimex.utils.qibla.PermissionUtils;
import app.privimex.views.NButtonView;
import app.privimex.views.NTextView;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements OnActionBarStatusListener, OnBackButtonNeedChange {

    public OnActionBarStatusListener mActionBar;
    private View divider;
    private TextView actionBarTitleTv;
    private Toolbar toolbar;
    /**
     * Set only by onHomeScreenSelect and read by the navigation click listener; it stays false
     * until a fragment calls that method.
     */
    private boolean isHomeSelected;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Stores this activity as the shared context that other code reads back through
        // NApp.getContext(), for example EmraMuslimAdapter when it gets its analytics instance, so
        // it must run before those readers are created.
        NApp.setContext(this);

        // The returned token is discarded here; only the call itself is made.
        FirebaseInstanceId.getInstance().getToken();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

    /*
    FOR FRIDAY ALARM NOTIFICATION

     */
        if (!Util.getPreferences(this, "i-f-n-a", false)) {
            // Runs whenever the preference reads false, which includes the case where it was never
            // written, because false is the default passed in.
            FridayAlarmReceiver mAlarmReceiver = new FridayAlarmReceiver();
            mAlarmReceiver.startFridayAlarm(this);
        }

        toolbar = (Toolbar) findViewById(R.id.main_toolbar);
        divider = findViewById(R.id.namazi_actionbar_divider);
        // The view is cast to NTextView but kept as a plain TextView, which is all onTitleChange
        // needs.
        actionBarTitleTv = (NTextView) findViewById(R.id.namazi_actionbar_toolbar_title);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setSupportActionBar(toolbar);
            // The toolbar's built-in title is switched off so that only actionBarTitleTv, set
            // through onTitleChange, shows a title.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // When the home screen is the current one, "is_from_home" is written before onBackPressed
        // runs, so the flag is already saved when the back action is handled.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            /*
            Save that homescreen was selected
             */
                if (isHomeSelected) {
                    Util.savePreferences(MainActivity.this, "is_from_home", true);
                }

                onBackPressed();
            }
        });

        // The method and success arguments are ignored. A response that is not JSON, or that lacks
        // any of the seven keys, throws JSONException and is only logged, so the dialog opens only
        // when "status" is true and every field is present.
        RequestManager.getNotification(this, new OnResponseListener() {
            @Override
            public void onResponse(String response, int method, boolean success) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getBoolean("status")) {
                        String title = object.getString("title");
                        String description = object.getString("message");
                        String okButtonText = object.getString("accept");
                        String cancelButtonText = object.getString("decline");
                        String url = object.getString("link");
                        String imageUrl = object.getString("img");
                        String warningMessage = object.getString("notification");
                        showMarketingDialog(title, description, okButtonText, cancelButtonText, warningMessage, imageUrl, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        //Check if user is launching activity from friday alarm notification
        Bundle b = getIntent().getExtras();

        // This branch uses add with addToBackStack, while the other two use replace without a back
        // stack, so a back press pops this reader transaction.
        if (b != null && b.getBoolean("from_friday", false)) {
            DbHelper helper = new DbHelper(this);
            // Surah 18 is loaded for the Friday reminder. Each verse carries its own number as its
            // second BookData argument.
            ArrayList<AyatData> list = helper.getAjetet(18);
            ArrayList<BookData> ayatList = new ArrayList<>();
            for (AyatData data : list) {
                // Each AyatData field is copied into BookData in the constructor's order, and the
                // surah id is passed on so bookmark rows can look up the surah name.
                ayatList.add(new BookData(data.getId(), data.getAyatNr(), data.getAyatShqip(), data.getAyatArabisht(), data.getAyatTran(), data.getSurahId()));
            }

            BookInfo info = new BookInfo(ayatList, "");
            NBookReaderFragment fragment = new NBookReaderFragment(info);
            fragment.setSurahId(18);
            fragment.setFromBookmark(false);
            fragment.setFromFriday(true);

            getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).addToBackStack(null).commit();
        } else if (b != null && !b.getString("title", "").equals("")) {
            String title = b.getString("title");
            String description = b.getString("description");
            String actionName = b.getString("button_name");
            String url = b.getString("url");
            String imageUrl = b.getString("img_url");

            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new MarketingDetailFragment(title, description, actionName, url, imageUrl)).commit();
        } else {
            // The activity is passed into HomeFragment, which receives this object's listener
            // implementations.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new HomeFragment(this)).commit();
        }

    }

    /**
     * Builds a title-less dialog from the marketing_dialog layout and fills it with the server
     * strings. The image is loaded from imageUrl, and the two buttons either open url and close
     * the dialog, or only close it.
     */
    private void showMarketingDialog(String title, String description, String okButtonText, String cancelButtonText, String message, String imageUrl, final String url) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.marketing_dialog);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dialog width is 90% of the screen width, truncated to an int; for example a 1080 px
        // wide screen gives 972 px, while the height wraps its content.
        int screenWidth = (int) (displayMetrics.widthPixels * 0.90);

        dialog.getWindow().setLayout(screenWidth, ActionBar.LayoutParams.WRAP_CONTENT);

        NTextView marketingDialogTitleTv = (NTextView) dialog.findViewById(R.id.marketing_dialog_title);
        NTextView marketingDescriptionTv = (NTextView) dialog.findViewById(R.id.marketing_dialog_description);
        NTextView marketingDialogWarningMessageTv = (NTextView) dialog.findViewById(R.id.marketing_dialog_warning_message);
        ImageView marketingImg = (ImageView) dialog.findViewById(R.id.marketing_dialog_img);

        NButtonView cancelBtn = (NButtonView) dialog.findViewById(R.id.marketing_dialog_cancel_btn);
        NButtonView okBtn = (NButtonView) dialog.findViewById(R.id.marketing_dialog_ok_btn);

        marketingDialogTitleTv.setText(title);
        marketingDescriptionTv.setText(description);
        marketingDialogWarningMessageTv.setText(message);

        okBtn.setText(okButtonText);
        cancelBtn.setText(cancelButtonText);

        // The image loads from the URL, with the launcher icon as the placeholder drawable.
        UrlImageViewHelper.setUrlDrawable(marketingImg, imageUrl, R.drawable.ic_launcher);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is opened before the dialog is dismissed; the dialog object is final so
                // the listener can reach it.
                Util.openUrlLink(MainActivity.this, url);
                dialog.dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onHideShadowActionBar(boolean shouldHide) {
        // The divider is removed from layout with GONE, not just hidden with INVISIBLE, so the
        // space it takes goes away as well.
        if (shouldHide) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTitleChange(String title) {
        actionBarTitleTv.setText(title);
    }

    /*
    Changes icon back button based on the fragment opened. If we are at Home Fragment, then we want
    Home screen to be closed, else we want the current fragment to be removed from the back stack
     */
    @Override
    public void onHomeScreenSelect(boolean isHomeSelected) {
        // The flag is saved for the navigation click listener, which writes "is_from_home" only
        // while it is true.
        this.isHomeSelected = isHomeSelected;
        if (this.isHomeSelected) {
            toolbar.setNavigationIcon(R.drawable.ic_close_back);
        } else {
            toolbar.setNavigationIcon(R.drawable.ic_back_button);
        }
    }

    /*
    Request callback method used to request and check if user has given certain permission
    - e.g. Location, Call, Storage, etc
    */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // All permission results, whatever their request code, are handed to the PermissionUtils
        // instance for this activity.
        PermissionUtils.get(this).onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
