/*
 * Tap counter that fills a DonutProgress ring toward a target of 33 or 100 chosen in a spinner.
 * Each tap on the background adds one; on reaching the target the phone vibrates and the count
 * wraps to zero, and a reset button sets it back to zero. The spinner listener and onClick share
 * the count, the target and the ring, so each of them updates the ring together with the count.
 */
package app.privimex.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import app.privimex.R;
import app.privimex.fragments.parents.NFragment;
import app.privimex.utils.Util;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.android.gms.ads.InterstitialAd;

public class TesbihFragment extends NFragment implements View.OnClickListener {
    /**
     * tesbihCounter is the number of taps since the last wrap or reset and stays below maxTesbih
     * after each tap. maxTesbih starts at 33 to match tesbihTypes[0].
     */
    private int tesbihCounter = 0, maxTesbih = 33;
    private DonutProgress progress;
    /**
     * Targets indexed by spinner position: 0 gives 33 and 1 gives 100; a position past 1 would
     * throw ArrayIndexOutOfBoundsException.
     */
    private int[] tesbihTypes = new int[] {
        33, 100
    };
    private InterstitialAd mInterstitialAd;
    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tesbih, container, false);
        mActionBar.onTitleChange("Tesbih");

        progress = (DonutProgress) view.findViewById(R.id.tesbih_progress);
        progress.setMax(maxTesbih);
        progress.setSuffixText("/" + maxTesbih);
        view.findViewById(R.id.tesbih_background).setOnClickListener(this);
        view.findViewById(R.id.tesbih_reset_btn).setOnClickListener(this);

        Spinner spinner = (Spinner) view.findViewById(R.id.tesbih_spinner);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
            R.array.spinner_items, R.layout.simple_spinner_item);

        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Changing the target always restarts the count at 0. This also runs for the spinner's
        // initial selection after it is laid out.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                maxTesbih = tesbihTypes[position];
                tesbihCounter = 0;
                progress.setMax(maxTesbih);
                progress.setSuffixText("/" + maxTesbih);
                progress.setProgress(tesbihCounter);
            }

            @Override public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        onInterstitialAdsInit (getContext());
        return view;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tesbih_reset_btn:
                // Only the reset button shows an interstitial; background taps never do.
                showInterstitial();
                tesbihCounter = 0;
                progress.setSuffixText("/" + maxTesbih);
                progress.setProgress(tesbihCounter);
                break;
            case R.id.tesbih_background:
                tesbihCounter++;
                // Example with a target of 33: the 33rd tap makes the counter 33, which vibrates
                // and sets it to 0, so the ring shows 0/33 rather than 33/33.
                if (tesbihCounter == maxTesbih) {
                    Util.vibrate(getContext());
                    tesbihCounter = 0;
                }
                progress.setSuffixText("/" + maxTesbih);
                progress.setProgress(tesbihCounter);
                break;
        }
    }


}
