/*
 * Settings screen for the Kurani reader. Three checkboxes choose which text lines show (shqip,
 * arabisht, transliterume), a fourth turns notifications on or off through KuraniAlarmReceiver,
 * and three buttons set font size, font colour and background colour. Each change is saved at once
 * with Util.savePreferences. The example label is then redrawn from the stored values, so it shows
 * what the saved settings look like. While the screen is open it hides the tab's stick, settings
 * and search menu items and the action bar shadow.
 */
package app.privimex.fragments.kurani;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.privimex.R;
import app.privimex.fragments.parents.NFragment;
import app.privimex.utils.Util;
import app.privimex.utils.kurani.KuraniAlarmReceiver;
import app.privimex.utils.listeners.OnKuraniTabMenuListener;
import app.privimex.views.NButtonView;
import app.privimex.views.NTextView;

import cn.qqtheme.framework.picker.ColorPicker;

public class KuraniPreferenceFragment extends NFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Owner of the Kurani tab menu; its items are hidden while this screen lives and shown again
     * in onDestroy.
     */
    private OnKuraniTabMenuListener listener;

    private NTextView exampleLabel;
    private NButtonView backgroundColorBtn, fontColorBtn, fontSizeBtn;
    private CheckBox showTranslChk, showArabishtChk, showShqipChk, showNjoftimetChk;
    /**
     * Told once this screen is destroyed so the reader can pick up the new settings.
     */
    private OnBookmarkUpdate fontChangeListener;

    /**
     * Leaves both listeners null; onCreateView then fills them before any use.
     */
    public KuraniPreferenceFragment() {
    }

    public KuraniPreferenceFragment(OnKuraniTabMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kurani_preference, container, false);
        // A recreated screen gets its listeners back from the target fragment, the Kurani tab.
        if (listener == null)
            listener = (OnKuraniTabMenuListener) getTargetFragment();
        if (fontChangeListener == null)
            fontChangeListener = (OnBookmarkUpdate) getTargetFragment();

        // This screen adds no menu items of its own; the three tab items below are hidden until
        // onDestroy restores them.
        setHasOptionsMenu(false);
        mActionBar.onHideShadowActionBar(false);
        listener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_stick, false);
        listener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_settings, false);
        listener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_search, false);
        initViews();

        return view;
    }

    private void initViews() {
        showShqipChk = (CheckBox) view.findViewById(R.id.kurani_preference_shqip_chk);
        showArabishtChk = (CheckBox) view.findViewById(R.id.kurani_preference_arabisht_chk);
        showTranslChk = (CheckBox) view.findViewById(R.id.kurani_preference_transliterume_chk);
        showNjoftimetChk = (CheckBox) view.findViewById(R.id.kurani_preference_njoftimet_chk);
        fontSizeBtn = (NButtonView) view.findViewById(R.id.kurani_preference_font_size);
        fontColorBtn = (NButtonView) view.findViewById(R.id.kurani_preference_font_color);
        backgroundColorBtn = (NButtonView) view.findViewById(R.id.kurani_preference_background);
        exampleLabel = (NTextView) view.findViewById(R.id.kurani_preference_example_tv);


        // Listeners are attached before the stored states are applied below. So any setChecked
        // that changes a box's state runs onCheckedChanged, which writes the same value back or,
        // for the notification box, calls start or stop on KuraniAlarmReceiver.
        showShqipChk.setOnCheckedChangeListener(this);
        showArabishtChk.setOnCheckedChangeListener(this);
        showTranslChk.setOnCheckedChangeListener(this);
        showNjoftimetChk.setOnCheckedChangeListener(this);
        fontSizeBtn.setOnClickListener(this);
        fontColorBtn.setOnClickListener(this);
        backgroundColorBtn.setOnClickListener(this);


        // The three text lines default to shown and notifications default to off when nothing is
        // stored yet.
        showShqipChk.setChecked(Util.getPreferences(getContext(), "kurani_settings_shqip", true));
        showArabishtChk.setChecked(Util.getPreferences(getContext(), "kurani_settings_arabisht", true));
        showTranslChk.setChecked(Util.getPreferences(getContext(), "kurani_settings_transliterume", true));
        showNjoftimetChk.setChecked(Util.getPreferences(getContext(), "IS_KURAN_NOTIFICATION_ACTIVE", false));

        // Default size is 16, the same default updateExampleLabel uses.
        fontSizeBtn.setText(Util.getPreferences(getContext(), "kurani_settings_font_size", 16) + "");

        // Each colour button becomes a swatch with a 1-pixel black border filled with the stored
        // colour.
        GradientDrawable bgd = new GradientDrawable();
        bgd.setStroke(1, 0xFF000000);

        GradientDrawable fgd = new GradientDrawable();
        fgd.setStroke(1, 0xFF000000);
        // setBackground exists from API 16 (JELLY_BEAN); older devices get the equivalent
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The default 0x00FFFFFF has alpha 0, so with no stored background the swatch is
            // transparent.
            bgd.setColor(Util.getPreferences(getContext(), "kurani_settings_background_color", 0x00FFFFFF));
            backgroundColorBtn.setBackground(bgd);

            fgd.setColor(Util.getPreferences(getContext(), "kurani_settings_font_color", getContext().getResources().getColor(R.color.dark_grey)));
            fontColorBtn.setBackground(fgd);

        } else {
            bgd.setColor(Util.getPreferences(getContext(), "kurani_settings_background_color", 0x00FFFFFF));
            backgroundColorBtn.setBackgroundDrawable(bgd);

            fgd.setColor(Util.getPreferences(getContext(), "kurani_settings_font_color", getContext().getResources().getColor(R.color.dark_grey)));
            fontColorBtn.setBackgroundDrawable(fgd);
        }
        updateExampleLabel();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each text-line box saves its own key. The notification box saves nothing here and only
        // starts or stops notifications.
        switch (buttonView.getId()) {
            case R.id.kurani_preference_shqip_chk:
                Util.savePreferences(getContext(), "kurani_settings_shqip", isChecked);
                break;
            case R.id.kurani_preference_arabisht_chk:
                Util.savePreferences(getContext(), "kurani_settings_arabisht", isChecked);
                break;
            case R.id.kurani_preference_transliterume_chk:
                Util.savePreferences(getContext(), "kurani_settings_transliterume", isChecked);
                break;
            case R.id.kurani_preference_njoftimet_chk:
                if (isChecked){
                    new KuraniAlarmReceiver().startKuranNotification(getContext());
                } else{
                    new KuraniAlarmReceiver().stopKuranNotification(getContext());
                }
                break;
        }
        // Runs after every change so that at least one text line stays on.
        checkAllCheckboxes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kurani_preference_font_size:
                // 31 entries labelled "10" to "40": i = 0 gives "10", i = 30 gives "40".
                CharSequence[] items = new CharSequence[31];
                for (int i = 0; i < items.length; i++) {
                    items[i] = (10 + i) + "";
                }
                showListViewDialog("Zgjedh madhesin e textit", items);
                break;
            case R.id.kurani_preference_font_color:
                // Both pickers open on dark_grey, not on the currently stored colour.
                chooseColor(true, getContext().getResources().getColor(R.color.dark_grey));
                break;
            case R.id.kurani_preference_background:
                chooseColor(false, getContext().getResources().getColor(R.color.dark_grey));
                break;
        }
    }

    /**
     * isFromFontColor picks both the button repainted and the preference key written (font colour
     * or background colour).
     */
    private void chooseColor(final boolean isFromFontColor, int initColor) {
        ColorPicker picker = new ColorPicker(getActivity());
        picker.setInitColor(initColor);
        picker.setOnColorPickListener(new ColorPicker.OnColorPickListener() {
            @Override
            public void onColorPicked(int pickedColor) {
                // handle the color picked
                GradientDrawable bgd = new GradientDrawable();
                bgd.setStroke(1, 0xFF000000);
                bgd.setColor(pickedColor);
                GradientDrawable fgd = new GradientDrawable();
                fgd.setStroke(1, 0xFF000000);
                fgd.setColor(pickedColor);


                if (isFromFontColor) {
                    // change font color
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fontColorBtn.setBackground(fgd);
                    } else {
                        fontColorBtn.setBackgroundDrawable(fgd);
                    }
                    // Saved before updateExampleLabel runs, since that method reads colours back
                    // from preferences rather than from the picker.
                    Util.savePreferences(getContext(), "kurani_settings_font_color", pickedColor);

                } else {
                    // change background
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        backgroundColorBtn.setBackground(bgd);
                    } else {
                        backgroundColorBtn.setBackgroundDrawable(bgd);
                    }
                    Util.savePreferences(getContext(), "kurani_settings_background_color", pickedColor);
                }

                // Redraws the sample with the colour just stored.
                updateExampleLabel();
            }
        });
        picker.show();
    }



    private void showListViewDialog(String titleMessage, CharSequence[] items) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(titleMessage);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The row index maps back to the size by adding 10, the inverse of the label loop:
                // row 0 gives 10, row 30 gives 40.
                Util.savePreferences(getContext(), "kurani_settings_font_size", item + 10);
                fontSizeBtn.setText((item + 10) + "");
                updateExampleLabel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reads all three values back from preferences with the same defaults initViews uses, so the
     * sample always matches what is stored.
     */
    private void updateExampleLabel() {
        exampleLabel.setBackgroundColor(Util.getPreferences(getContext(), "kurani_settings_background_color", 0x00FFFFFF));
        exampleLabel.setTextColor(Util.getPreferences(getContext(), "kurani_settings_font_color", getContext().getResources().getColor(R.color.dark_grey)));
        exampleLabel.setTextSize(Util.getPreferences(getContext(), "kurani_settings_font_size", 16));
    }


    /**
     * If shqip, arabisht and transliterume are all unchecked, shqip is turned back on. For
     * example, with shqip and arabisht off, unchecking transliterume re-checks shqip. That
     * setChecked call fires onCheckedChanged again, and this check then stops because shqip is now
     * checked.
     */
    private void checkAllCheckboxes() {
        if (!showShqipChk.isChecked() && !showArabishtChk.isChecked() && !showTranslChk.isChecked()) {
            showShqipChk.setChecked(true);
            Util.savePreferences(getContext(),"kurani_settings_shqip", true);
        }
    }

    @Override
    public void onDestroy() {
        // Restores the menu items hidden in onCreateView. It then tells fontChangeListener so the
        // reader can re-apply the settings, once the transaction closing this screen is over (the
        // pages' own transaction can't run inside it). Both listeners come from the constructor and
        // setFontChangeListener, or from the target fragment once the screen is recreated.
        mActionBar.onHideShadowActionBar(true);
        listener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_stick, true);
        listener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_settings, true);
        listener.onMenuItemChangeVisibility(R.id.kurani_tab_menu_search, true);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                fontChangeListener.onBookReaderSettingsChanged();
            }
        });
        super.onDestroy();
    }

    /**
     * Lets the caller supply the listener told on destroy; without it onCreateView takes the
     * target fragment.
     */
    public void setFontChangeListener(OnBookmarkUpdate fontChangeListener) {
        this.fontChangeListener = fontChangeListener;
    }
}
