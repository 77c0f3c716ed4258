/*
 * Detail screen that passes the given load URL to NTutorialFragment.
 */
package app.privimex.fragments.ramazani;

import app.privimex.fragments.parents.NTutorialFragment;

public class RamazaniDetailFragment extends NTutorialFragment {

    public RamazaniDetailFragment(String loadUrl){
        super(loadUrl);
    }

}
