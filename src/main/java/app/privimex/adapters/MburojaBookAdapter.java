/*
 * Backs a list of BookData rows, showing for each its fusnota, Arabic, transliteration and
 * Albanian text. The constructor keeps the caller's list without copying it, and getCount, getItem
 * and getView all read that same list. getView recycles rows through a Viewholder kept in the
 * row's tag. The holder applies the stored colour and font-size preferences once, when it is
 * created.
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

public class MburojaBookAdapter extends BaseAdapter
{
    /**
     * Read by index in getItem and getView, so the list must not be changed while the view is
     * using this adapter.
     */
    private ArrayList<BookData> list;
    private LayoutInflater inflater;
    private Context context;
    private boolean fromBookmark;
    private DbHelper dbHelper;

    public MburojaBookAdapter(Context context, ArrayList<BookData> list, boolean fromBookmark)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.list = list;
        this.fromBookmark = fromBookmark;
        this.dbHelper = new DbHelper(context, "hadithe");
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return list.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position is returned as the id, so an id follows the position and not the entry
        // when the list is reordered.
        return position;
    }

    /**
     *
     * This method will set all data in layout and bind to view holder
     * @return View
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        Viewholder holder;

        // A row is inflated and given a holder only when there is no recycled view; a recycled
        // view already carries its holder in its tag, so findViewById is not run again.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.book_reader_list_item, parent, false);
            holder = new Viewholder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (Viewholder) convertView.getTag();
        }

        // The nr view shows getFusnota, not getNr; of BookData's three constructors only the
        // five-argument one sets fusnota.
        holder.nr.setText(list.get(position).getFusnota());
        holder.arabisht.setText(list.get(position).getArabisht());
        holder.transliterum.setText(list.get(position).getTransliterume());
        holder.shqip.setText(list.get(position).getShqip());

        return convertView;
    }


    /**
     * ViewHolder class
     */
    private class Viewholder
    {
        /**
         * nr is never passed to updateViews, so it keeps the colour and size set by the layout.
         */
        TextView nr, shqip, arabisht, transliterum;
        LinearLayout backgroundLinearLayout;

        public Viewholder(View view)
        {
            nr = (TextView) view.findViewById(R.id.book_reader_item_nr_tv);
            shqip = (TextView) view.findViewById(R.id.book_reader_item_shqip_tv);
            arabisht = (TextView) view.findViewById(R.id.book_reader_item_arabisht_tv);
            transliterum = (TextView) view.findViewById(R.id.book_reader_item_transliterum_tv);

            backgroundLinearLayout = (LinearLayout) view.findViewById(R.id.book_reader_item_background);

            // Styling runs only when a holder is built, so preference changes reach newly inflated
            // rows and not rows that are being recycled.
            updateViews(shqip);
            updateViews(arabisht);
            updateViews(transliterum);
        }

        /**
         *
         * Every textView in every listItem will contain the same updates
         */
        private void updateViews(TextView textView)
        {
            // update background color
            backgroundLinearLayout.setBackgroundColor(Util.getPreferences(context, "kurani_settings_background_color", 16777215));


            // update font color
            textView.setTextColor(Util.getPreferences(context, "kurani_settings_font_color", context.getResources().getColor(R.color.dark_grey)));

            // update font size
            textView.setTextSize(Util.getPreferences(context, "kurani_settings_font_size", 16));
        }
    }
}
