/*
 * Inflates fragment_kontakti into the inherited view field and passes the title "Kontakti" to
 * mActionBar. The layout's content is all the screen shows.
 */
package app.privimex.fragments.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.privimex.R;
import app.privimex.fragments.parents.NFragment;

/**
 * Information entry "Kontakti": a plain text screen.
 */
public class KontaktiFragment extends NFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kontakti, container, false);
        mActionBar.onTitleChange("Kontakti");
        return view;
    }
}
