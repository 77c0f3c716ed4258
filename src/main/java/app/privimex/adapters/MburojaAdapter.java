/*
 * Binds MburojaData chapters to mburoja_list_item rows, one per item of the caller's list, which
 * is kept by reference. getItem returns the MburojaData itself, and getItemId returns the
 * position.
 */
package app.privimex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.data.MburojaData;

import java.util.ArrayList;

/**
 * Mburoja chapters: each row shows the chapter's name.
 */
public class MburojaAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<MburojaData> list;

    public MburojaAdapter(Context context, ArrayList<MburojaData> list) {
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
            view = inflater.inflate(R.layout.mburoja_list_item, viewGroup, false);
        }
        TextView nameTv = (TextView) view.findViewById(R.id.mburoja_list_item_name_tv);
        // Only the chapter name is shown. The MburojaData built by DbHelper.getMburojaChapters
        // carries just an id and a name.
        nameTv.setText(list.get(i).getChapterName());
        return view;
    }
}
