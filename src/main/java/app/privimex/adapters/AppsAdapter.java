/*
 * Supplies a list view with one row per Apps entry. Each row shows the entry's remote image, its
 * title and its developer name. Rows are built from the list given to the constructor, which the
 * adapter keeps by reference.
 */
package app.privimex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.data.Apps;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class AppsAdapter extends BaseAdapter {
    private ArrayList<Apps> list;
    private LayoutInflater inflater;

    public AppsAdapter(Context context, ArrayList<Apps> list) {
        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, and the view passed in for reuse is ignored.
        view = inflater.inflate(R.layout.more_apps_list_item, viewGroup, false);

        ImageView appIv = (ImageView) view.findViewById(R.id.app_list_item_img);
        // The image loads from the entry's URL, with the launcher icon shown as the placeholder.
        UrlImageViewHelper.setUrlDrawable(appIv, list.get(i).getImageUrl(), R.drawable.ic_launcher);

        TextView titleTv = (TextView) view.findViewById(R.id.app_list_item_title);
        titleTv.setText(list.get(i).getTitle());

        TextView developerTv = (TextView) view.findViewById(R.id.app_list_item_developer_name);
        developerTv.setText(list.get(i).getDeveloperName());

        return view;
    }
}
