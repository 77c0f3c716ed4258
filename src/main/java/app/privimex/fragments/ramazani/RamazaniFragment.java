/*
 * Lists the fasting topics as RamazaniData title and file-name pairs, and opens a
 * RamazaniDetailFragment for the tapped row. onCreateView inflates the layout into the inherited
 * view field, sets the action bar title, and binds a RamazaniAdapter over the list. It then
 * registers the click listener and starts the native ad in the layout's ad view.
 */
package app.privimex.fragments.ramazani;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.privimex.R;
import app.privimex.adapters.RamazaniAdapter;
import app.privimex.data.RamazaniData;
import app.privimex.fragments.namazi.NamaziAkshamitFragment;
import app.privimex.fragments.namazi.NamaziDrekaFragment;
import app.privimex.fragments.namazi.NamaziIkindiaFragment;
import app.privimex.fragments.namazi.NamaziJaciaFragment;
import app.privimex.fragments.namazi.NamaziSabahuFragment;
import app.privimex.fragments.parents.NFragment;

import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class RamazaniFragment extends NFragment {

    private ListView ramazaniListView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ramazani_list, container, false);
        mActionBar.onTitleChange("Ramazani");

        ramazaniListView = (ListView) view.findViewById(R.id.ramazani_list_listview);

        // Each entry pairs the title shown on screen with the name handed to the detail screen.
        // The order here is the order on screen.
        final ArrayList<RamazaniData> list = new ArrayList<>();
        list.add(new RamazaniData("Agjerimi: Shtyllë e islamit", "ramazani"));
        list.add(new RamazaniData("Obligueshmëria e agjërimit", "obligushmeria"));
        list.add(new RamazaniData("Vlera e agjërimit", "vleraagjerim"));
        list.add(new RamazaniData("Kush është i obliguar të agjërojë", "kushobliguar"));
        list.add(new RamazaniData("Parimet e agjërimit", "parimetagjerimi"));
        list.add(new RamazaniData("Këshilla rreth agjërimit", "kshillaagjerimit"));
        list.add(new RamazaniData("Gjërat që e prishin agjërimin", "prishjaagjerimit"));
        list.add(new RamazaniData("Gjërat që nuk e prishin agjërimin", "nukprishjaagjerimit"));
        list.add(new RamazaniData("Arsyet që lejojnë prishjen e agjërimit", "arsyjaprishjesagjerimit"));

        final NFragment[] fragments = new NFragment[]{
                new NamaziSabahuFragment(),
                new NamaziDrekaFragment(),
                new NamaziIkindiaFragment(),
                new NamaziAkshamitFragment(),
                new NamaziJaciaFragment()
        };

        // The adapter is built over the same list the click listener reads, so a row position is
        // also an index into the list.
        final RamazaniAdapter adapter = new RamazaniAdapter(getContext(), list);
        ramazaniListView.setAdapter(adapter);

        ramazaniListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds the detail screen on top of this one instead of replacing it. The
                // transaction goes on the back stack, so Back removes the detail screen and shows
                // the list again. For example, tapping row 2 (zero-based) passes "vleraagjerim".
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.main_container, new RamazaniDetailFragment(list.get(position).getFileName()))
                        .addToBackStack(null).commit();
            }
        });

        // The cast assumes ramazani_list_native_ads in this layout is a NativeExpressAdView; the
        // inherited onNativeAdsInit receives it with the context.
        onNativeAdsInit((NativeExpressAdView) view.findViewById(R.id.ramazani_list_native_ads), getContext());

        return view;
    }

}
