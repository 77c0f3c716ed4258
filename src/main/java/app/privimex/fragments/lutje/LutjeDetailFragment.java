/*
 * Shows the Lutje detail screen: it inflates a fixed layout and sets the action bar title, reading
 * no arguments or data.
 */
package app.privimex.fragments.lutje;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.privimex.R;
import app.privimex.fragments.parents.NFragment;

public class LutjeDetailFragment extends NFragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lutje_detail, container, false);
        mActionBar.onTitleChange("Lutje");

        return view;
    }
}
