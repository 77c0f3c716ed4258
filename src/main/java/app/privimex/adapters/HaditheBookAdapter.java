/*
 * Turns a list of BookData hadith entries into reader rows built from the same layout as the verse
 * reader, but only the shqip text is filled. The arabisht and transliterume views are hidden in
 * every row. In bookmark mode the label is the hadith name found by the entry's id in the
 * "hadithe" database; otherwise it is the 1-based position. Colours and font size come from the
 * same "kurani_settings_*" preferences that BookAdapter uses, so one set of settings styles both
 * readers.
 */
package app.privimex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.data.BookData;
import app.privimex.model.DbHelper;
import app.privimex.utils.Util;

import java.util.ArrayList;

public class HaditheBookAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BookData> list;
    private boolean fromBookmark;

    /*
    Used for getting hadith name from BookData object if fromBookmark is true
     */
    private DbHelper dbHelper;

    public HaditheBookAdapter(Context context, ArrayList<BookData> list, boolean fromBookmark) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.list = list;
        this.fromBookmark = fromBookmark;
        // The helper opens the "hadithe" database, not the default one BookAdapter uses.
        dbHelper = new DbHelper(context, "hadithe");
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
        // The id is the row position, not the entry's own id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.book_reader_list_item, viewGroup, false);
            holder = new Viewholder(view);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        if (fromBookmark) {
            // The name is looked up by the entry's id; for example position 0 in bookmark mode
            // shows the name for that id instead of "1".
            holder.nr.setText(dbHelper.getHaditheName(list.get(i).getId()));
        } else {
            holder.nr.setText("" + (i + 1));
        }
        // Only shqip is bound, so its visibility is never changed from the layout's setting.
        holder.shqip.setText(list.get(i).getShqip());

        return view;
    }

    private class Viewholder {
        TextView nr;
        TextView shqip;
        TextView arabisht;
        TextView transliterum;
        LinearLayout backgroundLinearLayout;

        public Viewholder(View v) {
            nr = (TextView) v.findViewById(R.id.book_reader_item_nr_tv);
            shqip = (TextView) v.findViewById(R.id.book_reader_item_shqip_tv);
            arabisht = (TextView) v.findViewById(R.id.book_reader_item_arabisht_tv);
            transliterum = (TextView) v.findViewById(R.id.book_reader_item_transliterum_tv);
            backgroundLinearLayout = (LinearLayout) v.findViewById(R.id.book_reader_item_background);

            // Styling is also applied to the two views that are hidden just below.
            updateViews(shqip);
            updateViews(arabisht);
            updateViews(transliterum);

            // Both views are hidden in every holder whatever the preferences say, and getView
            // never shows them again.
            arabisht.setVisibility(View.GONE);
            transliterum.setVisibility(View.GONE);

        }

        private void updateViews(TextView textView) {
            // The same preference keys as BookAdapter are used, so a change made in the verse
            // reader settings also restyles hadith rows created afterwards.
            backgroundLinearLayout.setBackgroundColor(Util.getPreferences(context, "kurani_settings_background_color", 0xffffff));
            textView.setTextColor(Util.getPreferences(context, "kurani_settings_font_color", context.getResources().getColor(R.color.dark_grey)));
            textView.setTextSize(Util.getPreferences(context, "kurani_settings_font_size", 16));
        }
    }
}
