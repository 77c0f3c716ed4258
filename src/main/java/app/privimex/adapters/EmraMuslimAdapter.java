/*
 * Shows a list of EmraMuslimData entries, each a name, its kuptimi text and a checkbox bound to
 * the entry's bookmark flag. Toggling the checkbox writes the new state through DbHelper on the
 * "emramusliman" database. It then tells the listener: in bookmark mode it calls onListUpdate,
 * otherwise it calls onBookmarkUpdate and logs an analytics event. Rows are recycled through a
 * tagged Viewholder.
 */
package app.privimex.adapters;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.privimex.NApp;
import app.privimex.R;
import app.privimex.data.EmraMuslimData;
import app.privimex.model.DbHelper;
import app.privimex.utils.listeners.OnEmratChangeListener;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class EmraMuslimAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<EmraMuslimData> list;
    private boolean isFromBookmark;
    private OnEmratChangeListener listener;

    private FirebaseAnalytics mAnalytics;

    public EmraMuslimAdapter(Context context, boolean isFromBookmark, ArrayList<EmraMuslimData> list, OnEmratChangeListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.list = list;
        this.isFromBookmark = isFromBookmark;
        this.listener = listener;

        // The analytics instance comes from NApp's stored context, not the constructor's context,
        // so NApp.setContext must have run before this adapter is built.
        this.mAnalytics = FirebaseAnalytics.getInstance(NApp.getContext());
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
        Viewholder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.emra_muslim_list_item, viewGroup, false);
            holder = new Viewholder(view);
            view.setTag(holder);
        } else {
            // A recycled row still carries the previous item's checkbox listener until it is
            // replaced below.
            holder = (Viewholder) view.getTag();
        }

        holder.name.setText(list.get(i).getEmri());
        holder.kuptimi.setText(list.get(i).getKuptimi());

        // The old listener is detached before setChecked; otherwise setting the recycled box to
        // this item's state would fire the previous item's listener and write a bookmark change to
        // the database.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(list.get(i).getBookmark() == 1);
        // The checkbox's view id is set to the item's database id, so it changes each time the row
        // is bound.
        holder.checkBox.setId(list.get(i).getId());

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.d("listitem", "checked");
                // A new DbHelper is created on each toggle, and b, the new checked state, is
                // stored for this item's id.
                DbHelper helper = new DbHelper(context, "emramusliman");
                helper.bookmarkEmraMusliman(b, list.get(i).getId());
                //Check if its from the bookmark fragment or the normal fragment
                if (isFromBookmark) {
                    // In bookmark mode the listener is asked to refresh the list, so an unchecked
                    // entry can leave it; no analytics event is logged in this branch.
                    listener.onListUpdate();
                } else {
                    listener.onBookmarkUpdate();

                    /*
                    FOR REGISTERING BOOKMARK CHANGES OF EMRA MUSLIMAN
                     */
                    Bundle params = new Bundle();
                    params.putString("item_category", "EMRA");
                    params.putString("item_name", list.get(i).getEmri());

                    // The event is logged under "view_item" with the category "EMRA" and the name
                    // as item_name, once for each toggle in either direction.
                    mAnalytics.logEvent("view_item", params);
                }
            }
        });
        return view;
    }

    private class Viewholder {
        TextView name;
        TextView kuptimi;
        CheckBox checkBox;

        public Viewholder(View v) {
            name = (TextView) v.findViewById(R.id.emra_muslim_emri_tv);
            kuptimi = (TextView) v.findViewById(R.id.emra_muslim_kuptimi_tv);
            checkBox = (CheckBox) v.findViewById(R.id.emra_muslim_saved_chck);
        }
    }
}
