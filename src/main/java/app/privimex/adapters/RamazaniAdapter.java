/*
 * Binds RamazaniData to ramazani_list_item rows in the order of the caller's list, which the
 * adapter keeps rather than copies. The adapter reads only the title; it never reads the file
 * name.
 */
package app.privimex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.data.RamazaniData;

import java.util.ArrayList;

/**
 * Ramazani topics: each row shows the topic's title.
 */
public class RamazaniAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<RamazaniData> list;

    public RamazaniAdapter(Context context, ArrayList<RamazaniData> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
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
        // Ids are positions, so an id changes when items are inserted or removed ahead of it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.ramazani_list_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.ramazani_list_item_title_tv)).setText(list.get(i).getTitle());
        return view;
    }
}
