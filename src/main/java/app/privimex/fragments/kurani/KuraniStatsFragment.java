/*
 * Reading statistics for the Kurani tab. It shows average reading minutes, the most and least read
 * surah names, a label with the current year, and a 12-column chart of hours read per month from
 * DbHelper.getMonthCharts. All values come from the database each time the view is created.
 */
package app.privimex.fragments.kurani;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.listeners.OnKuraniTabMenuListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

public class KuraniStatsFragment extends NFragment {
    private DbHelper dbHelper;
    private OnBookmarkUpdate listener;
    private OnKuraniTabMenuListener menuListener;


    /**
     * Chart and its data are rebuilt in full on every onCreateView.
     */
    private ColumnChartView chart;
    private ColumnChartData data;
    /**
     * These flags are all true, so the axes, axis names and tap-only labels are always built
     * below.
     */
    private boolean hasAxes = true;
    private boolean hasAxesNames = true;
    private boolean hasLabels = true;
    private boolean hasLabelForSelected = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kurani_stats,container,false);
        dbHelper = new DbHelper(getContext());

        // Label i names month i, matching index i of monthHours and chart column i.
        String[] monthsL = {"JA","SH", "MA","PR","MA","QE","KO","GU","SH","TE","NE","DH"};
        // The chart loop reads indexes 0 to 11 and the log loop reads the whole array, so it needs
        // 12 entries for the chart.
        float[] monthHours = dbHelper.getMonthCharts();

        String monthLog = "";
        for (int i = 0; i < monthHours.length; i++)
        {
            monthLog += monthsL[i] + ": " + monthHours[i] + " Ore te lexuara!";
        }

        Log.d("Read", monthLog + "");

        Date date = new Date();
        SimpleDateFormat dsf = new SimpleDateFormat("yyyy");

        // The four labels share one try, so a failure stops the labels after it, but the chart
        // below is still built.
        try {
            ((TextView) view.findViewById(R.id.kurani_stats_minutes_average)).setText(String.format("%.0f",dbHelper.getAverageReadingTime())  +"m");
            ((TextView)view.findViewById(R.id.kurani_stats_most_read)).setText(dbHelper.getSurahName(dbHelper.getMostReadSurah()));
            ((TextView)view.findViewById(R.id.kurani_stats_worst_read)).setText(dbHelper.getSurahName(dbHelper.getLessReadSurah()));
            ((TextView)view.findViewById(R.id.kurani_stats_year_label)).setText("Statistika për vitin "+ dsf.format(date) +":");
        }catch (Exception e){
            e.printStackTrace();
        }
        chart = (ColumnChartView)view.findViewById(R.id.kurani_stats_chart);
        // Clicks and zoom are turned off, so the chart shows all twelve months at once.
        chart.setClickable(false);
        chart.setZoomEnabled(false);
        chart.setZoomLevel(0, 0, 0);
        chart.setZoomType(ZoomType.HORIZONTAL_AND_VERTICAL);

        // one column per month, each with a single subcolumn
        int numColumns = 12;
        List<Column> columns = new ArrayList<Column>();
        SubcolumnValue value;
        List<SubcolumnValue> values;
        // Each month gets one column holding a single dark-blue value; with hasLabelForSelected
        // its number appears only when that column is selected.
        for (int i = 0; i < numColumns; ++i) {

            values = new ArrayList<SubcolumnValue>();
            value = new SubcolumnValue();
            value.setValue(monthHours[i]);
            value.setColor(getResources().getColor(R.color.dark_blue));

            values.add(value);

            Column column = new Column(values);
            column.setHasLabels(hasLabels);
            column.setHasLabelsOnlyForSelected(hasLabelForSelected);
            columns.add(column);
        }

        data = new ColumnChartData(columns);

        if (hasAxes) {
            Axis axisX = new Axis();
            Axis axisY = new Axis().setHasLines(true);
            if (hasAxesNames) {
                axisX.setName("Muajt");
                axisY.setName("Ore të lexuara");
            }
            ArrayList<AxisValue> axisValues=  new ArrayList<>();
            for (int i = 0; i < monthsL.length; i++){
                // Each label sits at x = i, the same position as column i, so months line up with
                // their bars.
                axisValues.add(new AxisValue(i, monthsL[i].toCharArray()));
            }
            axisX.setValues(axisValues);
            axisX.setMaxLabelChars(1);
            data.setAxisXBottom(axisX);
            data.setAxisYLeft(axisY);
        } else {
            data.setAxisXBottom(null);
            data.setAxisYLeft(null);
        }

        chart.setColumnChartData(data);
        return view;
    }

    public void setListener(OnBookmarkUpdate listener) {
        this.listener = listener;
    }

    public void setMenuListener(OnKuraniTabMenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
