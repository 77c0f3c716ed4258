/*
 * Turns a list of BookData verses into reader rows that show a number label and up to three texts:
 * shqip, arabisht and transliterume. In bookmark mode the label is the surah name from DbHelper
 * plus the verse number; otherwise it is the 1-based list position. Colours, font size and which
 * texts are shown come from the "kurani_settings_*" preferences. Those are applied when a row
 * holder is created, and the arabisht and transliterume visibility is set again on every bind.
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

public class BookAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<BookData> list;
    /**
     * Chooses the number label format in getView.
     */
    private boolean fromBookmark;

    /*
    Used for getting surah name from BookData object if fromBookmark is true
     */
    private DbHelper dbHelper;

    public BookAdapter(Context context, ArrayList<BookData> list, boolean fromBookmark) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.list = list;
        this.fromBookmark = fromBookmark;
        // One DbHelper is made per adapter and queried for each visible bookmark row that is
        // bound.
        dbHelper = new DbHelper(context);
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
        // The id is the position, so it changes if the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Viewholder holder;
        // A row that is passed back in reuses the Viewholder stored in its tag, so findViewById
        // and the style reads run only for newly inflated rows.
        if (view == null) {
            view = inflater.inflate(R.layout.book_reader_list_item, viewGroup, false);
            holder = new Viewholder(view);
            view.setTag(holder);
        } else {
            holder = (Viewholder) view.getTag();
        }

        if (fromBookmark) {
            // The label joins the surah name from DbHelper with the verse number; for example,
            // verse 10 of surah 18 shows the name of surah 18 followed by ", 10".
            holder.nr.setText(dbHelper.getSurahName(list.get(i).getSurahId()) + ", " + list.get(i).getNr());
        } else {
            // Position 0 shows "1", position 1 shows "2", and so on, whatever the verses' own
            // numbers are.
            holder.nr.setText("" + (i + 1));
        }
        // The visibility of shqip is set only in the Viewholder constructor, so unlike the other
        // two texts it is not rechecked here.
        holder.shqip.setText(list.get(i).getShqip());

        // An empty Arabic or transliteration string hides that view for the row instead of showing
        // a blank line. A recycled row shows it again, as its preference says, for a verse that has
        // the text.
        if (list.get(i).getArabisht().equals("")) {
            holder.arabisht.setVisibility(View.GONE);
        } else {
            holder.arabisht.setVisibility(Util.getPreferences(context, "kurani_settings_arabisht", true) ? View.VISIBLE : View.GONE);
            holder.arabisht.setText(list.get(i).getArabisht());
        }

        if (list.get(i).getTransliterume().equals("")) {
            holder.transliterum.setVisibility(View.GONE);
        } else {
            holder.transliterum.setVisibility(Util.getPreferences(context, "kurani_settings_transliterume", true) ? View.VISIBLE : View.GONE);
            holder.transliterum.setText(list.get(i).getTransliterume());
        }

        return view;
    }

    private class Viewholder {
        TextView nr;
        TextView shqip;
        TextView arabisht;
        TextView transliterum;
        LinearLayout backgroundLinearLayout;

        /**
         * Preferences are read when a holder is created (the Arabic and transliteration ones again
         * in getView). Recycled rows keep the style they were inflated with until new rows are
         * inflated.
         */
        public Viewholder(View v) {
            nr = (TextView) v.findViewById(R.id.book_reader_item_nr_tv);
            shqip = (TextView) v.findViewById(R.id.book_reader_item_shqip_tv);
            arabisht = (TextView) v.findViewById(R.id.book_reader_item_arabisht_tv);
            transliterum = (TextView) v.findViewById(R.id.book_reader_item_transliterum_tv);
            backgroundLinearLayout = (LinearLayout) v.findViewById(R.id.book_reader_item_background);

            // Each of the three calls also sets the row background again, to the same preference
            // value.
            updateViews(shqip);
            updateViews(arabisht);
            updateViews(transliterum);

            if (!Util.getPreferences(context, "kurani_settings_shqip", true)) {
                shqip.setVisibility(View.GONE);
            }

            if (!Util.getPreferences(context, "kurani_settings_arabisht", true)) {
                arabisht.setVisibility(View.GONE);
            }

            if (!Util.getPreferences(context, "kurani_settings_transliterume", true)) {
                transliterum.setVisibility(View.GONE);
            }
        }

        private void updateViews(TextView textView) {
            // The preference is read on every call, with the literal passed as the fallback
            // colour; the font colour falls back to the dark_grey resource and the size falls back
            // to 16.
            backgroundLinearLayout.setBackgroundColor(Util.getPreferences(context, "kurani_settings_background_color", 0xffffff));
            textView.setTextColor(Util.getPreferences(context, "kurani_settings_font_color", context.getResources().getColor(R.color.dark_grey)));
            textView.setTextSize(Util.getPreferences(context, "kurani_settings_font_size", 16));
        }
    }
}
