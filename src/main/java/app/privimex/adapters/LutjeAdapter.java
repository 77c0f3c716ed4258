/*
 * Shows each string of the caller's list in one lutje_list_item row. The list is kept by
 * reference, so its order is the display order, and no string is changed or filtered out.
 */
package app.privimex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.privimex.R;

import java.util.ArrayList;

/**
 * Lutje entries: each row shows one string as it is, headings and blank spacers included.
 */
public class LutjeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<String> list;

    public LutjeAdapter(Context context, ArrayList<String> list) {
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
        return i;
    }

    /**
     * Rows are inflated only when the ListView has none to recycle. A reused row's text is always
     * replaced, so an empty string clears it.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.lutje_list_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.lutje_list_item_tv)).setText(list.get(i));
        return view;
    }
}
