/*
 * Turns a list of FarzetData into ListView rows built from farzet_list_item, and forwards taps on
 * a row's video button to the listener given at construction. The adapter keeps the caller's list
 * itself rather than a copy, so that list's size and order are what the rows show. The item id is
 * just the row's position.
 */
package app.privimex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.data.FarzetData;

import java.util.ArrayList;

/**
 * Farz prayers: each row shows the prayer and its rekats, and a video button that hands the row's
 * video id to the listener. The button is not focusable, so the row itself stays clickable.
 */
public class FarzetAdapter extends BaseAdapter {

    /**
     * Receives the row's video string exactly as FarzetData.getYoutubeVideo returns it.
     */
    public interface OnYoutubeSelectedListener {
        void onYoutubeSelect(String url);
    }

    private LayoutInflater inflater;
    private ArrayList<FarzetData> list;
    private OnYoutubeSelectedListener listener;

    public FarzetAdapter(Context context, ArrayList<FarzetData> list, OnYoutubeSelectedListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.listener = listener;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = inflater.inflate(R.layout.farzet_list_item, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.farzet_list_item_vakti_tv)).setText(list.get(i).getVakti());
        ((TextView) view.findViewById(R.id.farzet_list_item_reqatet_tv)).setText(list.get(i).getReqatet() + " rekate farz");
        View youtubeBtn = view.findViewById(R.id.farzet_list_item_youtube_btn);
        youtubeBtn.setFocusable(false);
        // The click listener is set on every bind, not only when the row is inflated, because a
        // recycled row must report the position it shows now. Without this, a reused view would
        // open the video of the row it first held, since i is captured here.
        youtubeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onYoutubeSelect(list.get(i).getYoutubeVideo());
            }
        });
        return view;
    }
}
