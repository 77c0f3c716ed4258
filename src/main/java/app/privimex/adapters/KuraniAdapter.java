/*
 * Binds SuretData items to kurani_list_item rows in list order and keeps the caller's list by
 * reference. getItemId returns the position, not SuretData.getId, so ids change if the list is
 * reordered.
 */
package app.privimex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.data.SuretData;

import java.util.ArrayList;

/**
 * Surah list: each row shows the surah's number and name.
 */
public class KuraniAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<SuretData> list;

    public KuraniAdapter(Context context, ArrayList<SuretData> list) {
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.kurani_list_item, viewGroup, false);
        }
        TextView nrTv = (TextView) view.findViewById(R.id.kurani_list_item_nr_tv);
        // TextView.setText with an int would be taken as a string resource id, so the number goes
        // through String.valueOf: surah 2 is shown as "2".
        nrTv.setText(String.valueOf(list.get(i).getId()));
        TextView nameTv = (TextView) view.findViewById(R.id.kurani_list_item_name_tv);
        nameTv.setText(list.get(i).getName());
        return view;
    }
}
