/*
 * Shows one promotional item: a banner image loaded from a URL, a title, a description and a
 * button labelled with the action name. Tapping the button opens the target through
 * Util.openUrlLink. The five values travel in the fragment arguments under fixed keys, and
 * onCreateView reads them back into fields.
 */
package app.privimex.fragments.information;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.fragments.parents.NFragment;
import app.privimex.utils.Util;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

public class MarketingDetailFragment extends NFragment {

    private String title, description, actionName, placeToGo, imageUrl;

    /**
     * Used when the framework recreates the fragment; the arguments saved by the other constructor
     * are restored alongside it.
     */
    public MarketingDetailFragment() {
    }

    /**
     * All shown values come in through this constructor and are kept in the arguments, so the
     * framework can rebuild this fragment through the no-argument constructor.
     */
    public MarketingDetailFragment(String title, String description, String actionName, String placeToGo, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("action_name", actionName);
        bundle.putString("place_to_go", placeToGo);
        bundle.putString("image_url", imageUrl);
        setArguments(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_marketing_detail, container, false);
        // getArguments is read without a check, so arguments must have been set by the five-value
        // constructor; a key that is missing yields null.
        title = getArguments().getString("title");
        description = getArguments().getString("description");
        actionName = getArguments().getString("action_name");
        placeToGo = getArguments().getString("place_to_go");
        imageUrl = getArguments().getString("image_url");
        // namazicon is the default drawable handed to the helper in place of the remote image.
        UrlImageViewHelper.setUrlDrawable(((ImageView) view.findViewById(R.id.banner_detail_image)), imageUrl, R.drawable.namazicon);
        ((TextView) view.findViewById(R.id.banner_detail_title)).setText(title);
        ((TextView) view.findViewById(R.id.banner_detail_description)).setText(description);
        ((Button) view.findViewById(R.id.banner_detail_button)).setText(actionName);
        // Concatenating with an empty string logs "null" if no target was given, instead of
        // failing.
        Log.d("PlaceToGo", "" + placeToGo);
        view.findViewById(R.id.banner_detail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // placeToGo is read at click time, as onCreateView took it from the arguments.
                Util.openUrlLink(getActivity(), placeToGo);
            }
        });
        return view;
    }

}
