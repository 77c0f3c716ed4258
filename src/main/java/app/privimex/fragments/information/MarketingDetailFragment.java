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

/**
 * Detail screen for one banner. It shows an image, title and description, and its button opens
 * placeToGo.
 */
public class MarketingDetailFragment extends NFragment {

    private String title, description, actionName, placeToGo, imageUrl;

    /**
     * All shown values come in through this constructor and are kept in fields.
     */
    public MarketingDetailFragment(String title, String description, String actionName, String placeToGo, String imageUrl) {
        this.title = title;
        this.description = description;
        this.actionName = actionName;
        this.placeToGo = placeToGo;
        this.imageUrl = imageUrl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_marketing_detail, container, false);
        // namazicon is shown unless and until the image at imageUrl loads.
        UrlImageViewHelper.setUrlDrawable(((ImageView) view.findViewById(R.id.banner_detail_image)), imageUrl, R.drawable.namazicon);
        ((TextView) view.findViewById(R.id.banner_detail_title)).setText(title);
        ((TextView) view.findViewById(R.id.banner_detail_description)).setText(description);
        ((Button) view.findViewById(R.id.banner_detail_button)).setText(actionName);
        Log.d("PlaceToGo", "" + placeToGo);
        view.findViewById(R.id.banner_detail_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // placeToGo is read at click time, from the value the constructor stored.
                Util.openUrlLink(getActivity(), placeToGo);
            }
        });
        return view;
    }

}
