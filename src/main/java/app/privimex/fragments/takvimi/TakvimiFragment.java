/*
 * Shows the day's prayer times for the selected city, marks the last time already reached and
 * counts down to the next one, while syncing the timetable and notes from a server. getTakvim
 * reads today's database row, turns its seven times into Calendars shifted by the city's minute
 * offset, picks the next prayer, and starts the countdown and the donut. refreshTakvimData fills
 * the time labels and is reused for dates picked in the dialog. In onResponse the notes reply
 * arrives first and then starts the timetable update; both are paged and applied as SQL
 * statements.
 */
package app.privimex.fragments.takvimi;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import app.privimex.R;
import app.privimex.data.TakvimiData;
import app.privimex.fragments.parents.NFragment;
import app.privimex.model.DbHelper;
import app.privimex.utils.RequestManager;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnResponseListener;
import app.privimex.utils.listeners.OnTakvimPrefListener;
import app.privimex.views.NTextView;

import cn.iwgang.countdownview.CountdownView;

import com.devspark.appmsg.AppMsg;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class TakvimiFragment extends NFragment implements View.OnClickListener, OnTakvimPrefListener, OnResponseListener {

    private DatePickerDialog fromDatePickerDialog;
    /**
     * Formats the date label as dd.MM.yyyy. It is set in getTakvim and reused by the date picker
     * callback.
     */
    private SimpleDateFormat dateNowFormatter;
    private NTextView todayDate, kohaHyre;

    /**
     * Prayer times in display order, each being the table time placed on today's date and shifted
     * by differenceTime. refreshTakvimData assigns new objects to these fields.
     */
    private Calendar imsaku, sabahu, lindjaEDiellit, dreka, ikindia, akshami, jacia;
    private TakvimiData takvimiData;
    private DbHelper dbAppInfo;
    /**
     * Minutes added to every table time, read from the database for the saved city_id preference
     * (0 when unset).
     */
    private int differenceTime;
    private DonutProgress progress;
    /**
     * Countdown ticks counted since getTakvim last ran. The count drives the donut, and getTakvim
     * resets it to zero.
     */
    private int secondIncrement;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_takvimi, container, false);
        // Without this call onCreateOptionsMenu is not invoked, and the notes and settings items
        // never appear.
        setHasOptionsMenu(true);
        Log.d("LifeCycle", "onCreateView");
        mActionBar.onTitleChange("Takvimi");

        view.findViewById(R.id.takvimi_ndrysho_daten_btn).setOnClickListener(this);
        kohaHyre = (NTextView) view.findViewById(R.id.takvimi_koha_hyre);

        // Helper on the "appdata" database, which holds both stored versions and the notes. The
        // timetable rows are read through DbHelper instances built without a name.
        dbAppInfo = new DbHelper(getContext(), "appdata");
        getTakvim();

        onInterstitialAdsInit(getContext());

        // The HUD must exist before the request below is sent, because onResponse shows and
        // dismisses it.
        progressHUD = KProgressHUD.create(getContext());
        // Starts the sync chain with page 1 of the notes. That reply later starts the timetable
        // update if its version differs.
        RequestManager.getTakvimiShenimeUpdate(getContext(), 1, this);

        return view;
    }

    /**
     * Rebuilds everything time-related from the current preferences: the offset, the row, the
     * seven times, the indicator, the next-prayer label, the time labels, and a countdown that
     * starts again from zero.
     */
    private void getTakvim() {
        differenceTime = new DbHelper(getContext()).getDifferencesTime(Util.getPreferences(getContext(), "city_id", 0));

        SimpleDateFormat format = new SimpleDateFormat("dd-MM");
        String country = Util.getPreferences(getContext(), "country_selected", "kosova");

        Date date = new Date();
        // The row key is today's day and month followed by a fixed "-2016", so the same row is
        // read for a given day in every year.
        takvimiData = new DbHelper(getContext()).getSalahTime(country, format.format(date)+"-2016");

        dateNowFormatter = new SimpleDateFormat("dd.MM.yyyy");

        todayDate = (NTextView) view.findViewById(R.id.takvimi_date_tv);
        todayDate.setText("" + dateNowFormatter.format(Calendar.getInstance().getTime()));

        SimpleDateFormat salahFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        imsaku = Calendar.getInstance();
        sabahu = Calendar.getInstance();
        lindjaEDiellit = Calendar.getInstance();
        dreka = Calendar.getInstance();
        ikindia = Calendar.getInstance();
        akshami = Calendar.getInstance();
        jacia = Calendar.getInstance();
        Calendar dateNow = Calendar.getInstance();

        try {
            Log.d("DifferenceTime", "Difference Time: " + differenceTime);
            // Each time is today's dd-MM, the current year and the table's HH:mm text joined
            // together, so a table value of "04:37" becomes 04:37 today. If a text does not parse,
            // ParseException skips everything left in this try, including the indicators, labels
            // and countdown.
            imsaku.setTime(salahFormat.parse(format.format(new Date()) + "-" + imsaku.get(Calendar.YEAR) + " " + takvimiData.getImsaku()));
            sabahu.setTime(salahFormat.parse(format.format(new Date()) + "-" + sabahu.get(Calendar.YEAR) + " " + takvimiData.getSabahu()));
            lindjaEDiellit.setTime(salahFormat.parse(format.format(new Date()) + "-" + lindjaEDiellit.get(Calendar.YEAR) + " " + takvimiData.getLindjaEDiellit()));
            dreka.setTime(salahFormat.parse(format.format(new Date()) + "-" + dreka.get(Calendar.YEAR) + " " + takvimiData.getDreka()));
            ikindia.setTime(salahFormat.parse(format.format(new Date()) + "-" + ikindia.get(Calendar.YEAR) + " " + takvimiData.getIkindia()));
            akshami.setTime(salahFormat.parse(format.format(new Date()) + "-" + akshami.get(Calendar.YEAR) + " " + takvimiData.getAkshami()));
            jacia.setTime(salahFormat.parse(format.format(new Date()) + "-" + jacia.get(Calendar.YEAR) + " " +  takvimiData.getJacia()));

            // Calendar.add carries across hour and day boundaries. With differenceTime 5, 04:37
            // becomes 04:42 and 23:58 becomes 00:03 of the next day; a negative offset moves times
            // earlier.
            imsaku.add(Calendar.MINUTE, differenceTime);
            sabahu.add(Calendar.MINUTE, differenceTime);
            lindjaEDiellit.add(Calendar.MINUTE, differenceTime);
            dreka.add(Calendar.MINUTE, differenceTime);
            ikindia.add(Calendar.MINUTE, differenceTime);
            akshami.add(Calendar.MINUTE, differenceTime);
            jacia.add(Calendar.MINUTE, differenceTime);

            // The array holds the objects built above. refreshTakvimData later assigns new objects
            // to the fields, but the countdown below still reads these.
            final Calendar calendars[] =  {imsaku, sabahu, lindjaEDiellit, dreka, ikindia, akshami, jacia};
            // Names by the same index as calendars; index 2 is sunrise.
            final String[] salahTimes = {"Imsaku", "Sabahu", "Lindje", "Dreka", "Ikindia", "Akshami", "Jacia"};

            View[] salahIndicator = {
                view.findViewById(R.id.takvimi_indicator_imsaku),
                view.findViewById(R.id.takvimi_indicator_sabahu),
                view.findViewById(R.id.takvimi_indicator_lindja_e_diellit),
                view.findViewById(R.id.takvimi_indicator_dreka),
                view.findViewById(R.id.takvimi_indicator_ikindia),
                view.findViewById(R.id.takvimi_indicator_akshami),
                view.findViewById(R.id.takvimi_indicator_jacia)
            };

            // Index into calendars of the time to count down to. It stays 0 when every time has
            // already passed.
            int nextSalah = 0;
            for (View v: salahIndicator) {
                v.setVisibility(View.INVISIBLE);
            }

            // Each time already passed moves the single visible indicator onto itself; the first
            // time not yet reached sets the next prayer and ends the loop, and a time equal to now
            // counts as not reached. Example: at 13:00 with 04:00, 04:30, 06:00, 12:30 and 15:40,
            // the indicator ends on Dreka and Ikindia (4) is next.
            for (int i = 0; i < calendars.length; i++) {
                if (dateNow.compareTo(calendars[i]) > 0) {
                    for (View v: salahIndicator) {
                        v.setVisibility(View.INVISIBLE);
                    }
                    Log.d("DateCompare", "Greatest");
                    salahIndicator[i].setVisibility(View.VISIBLE);

                    // After Jacia nothing is left to count down to today. The progress frame and
                    // countdown are hidden, and the message takes the place of the next prayer's
                    // name.
                    if (i == calendars.length-1) {
                        kohaHyre.setText("ALLAHU jua pranoftë namazet e ditës së sotme. Koha e Jacis ka hyrë...");
                        view.findViewById(R.id.takvimi_progress_frame).setVisibility(View.GONE);
                        view.findViewById(R.id.takvimi_countdown).setVisibility(View.GONE);
                    }

                } else {
                    Log.d("DateCompare", "Lowest");
                    // Before Imsaku nothing has passed yet, so the indicator is placed on Imsaku
                    // itself.
                    if (i == 0) {
                        salahIndicator[i].setVisibility(View.VISIBLE);
                    }

                    if (i == calendars.length-1) {
                        nextSalah = i;
                        kohaHyre.setText(salahTimes[nextSalah]);
                        Log.d("MAX", "true");
                    } else {

                        Log.d("MAX", "false");
                        // sunrise is not a prayer, so the next one shown is Dreka
                        if (i != 2) {
                            nextSalah = i;
                        } else {
                            nextSalah = i+1;
                        }
                        kohaHyre.setText(salahTimes[nextSalah]);
                    }

                    break;
                }
            }

            // Fills the seven time labels and the city text for today. It rebuilds the Calendar
            // fields but not the calendars array used below.
            refreshTakvimData(format, country, date);

            CountdownView countdownView = (CountdownView) view.findViewById(R.id.takvimi_countdown);
            // Milliseconds until the next prayer, whose seconds become the donut's maximum. For
            // example, 2 h 15 min gives 8,100,000 ms and a maximum of 8100.
            long diff = calendars[nextSalah].getTimeInMillis() - dateNow.getTimeInMillis();
            progress = (DonutProgress) view.findViewById(R.id.takvimi_progress);
            progress.setMax((int) (diff / 1000));
            progress.setUnfinishedStrokeWidth(20);
            progress.setFinishedStrokeWidth(20);
            progress.setSuffixText("");
            progress.setPrefixText("");
            progress.setUnfinishedStrokeColor(Color.parseColor("#96e4da"));
            progress.setTextColor(Color.TRANSPARENT);
            progress.setFinishedStrokeColor(Color.WHITE);

            secondIncrement = 0;

            // Runs every 1000 ms while the countdown is running. Adding one per tick fills the
            // donut so that it completes as the countdown reaches zero.
            countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    secondIncrement++;
                    progress.setProgress(secondIncrement);
                }
            });

            countdownView.start(diff);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the row for the given date's day and month, then shows its seven times (shifted by the
     * city offset) as HH:mm, plus the selected city and country. The parsed times are placed on
     * today's day-month instead of the given date, and only their HH:mm part is displayed.
     */
    private void refreshTakvimData(SimpleDateFormat format, String country, Date date) {
        takvimiData = new DbHelper(getContext()).getSalahTime(country, format.format(date)+"-2016");
        differenceTime = new DbHelper(getContext()).getDifferencesTime(Util.getPreferences(getContext(), "city_id", 0));
        SimpleDateFormat salahFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        imsaku = Calendar.getInstance();
        sabahu = Calendar.getInstance();
        lindjaEDiellit = Calendar.getInstance();
        dreka = Calendar.getInstance();
        ikindia = Calendar.getInstance();
        akshami = Calendar.getInstance();
        jacia = Calendar.getInstance();
        try {
            imsaku.setTime(salahFormat.parse(format.format(new Date()) + "-" + imsaku.get(Calendar.YEAR) + " " + takvimiData.getImsaku()));
            sabahu.setTime(salahFormat.parse(format.format(new Date()) + "-" + sabahu.get(Calendar.YEAR) + " " + takvimiData.getSabahu()));
            lindjaEDiellit.setTime(salahFormat.parse(format.format(new Date()) + "-" + lindjaEDiellit.get(Calendar.YEAR) + " " + takvimiData.getLindjaEDiellit()));
            dreka.setTime(salahFormat.parse(format.format(new Date()) + "-" + dreka.get(Calendar.YEAR) + " " + takvimiData.getDreka()));
            ikindia.setTime(salahFormat.parse(format.format(new Date()) + "-" + ikindia.get(Calendar.YEAR) + " " + takvimiData.getIkindia()));
            akshami.setTime(salahFormat.parse(format.format(new Date()) + "-" + akshami.get(Calendar.YEAR) + " " + takvimiData.getAkshami()));
            jacia.setTime(salahFormat.parse(format.format(new Date()) + "-" + jacia.get(Calendar.YEAR) + " " + takvimiData.getJacia()));
            imsaku.add(Calendar.MINUTE, differenceTime);
            sabahu.add(Calendar.MINUTE, differenceTime);
            lindjaEDiellit.add(Calendar.MINUTE, differenceTime);
            dreka.add(Calendar.MINUTE, differenceTime);
            ikindia.add(Calendar.MINUTE, differenceTime);
            akshami.add(Calendar.MINUTE, differenceTime);
            jacia.add(Calendar.MINUTE, differenceTime);
        } catch (ParseException e) {}

        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");

        ((TextView) view.findViewById(R.id.takvimi_imsaku)).setText(hourFormat.format(imsaku.getTime()));
        ((TextView) view.findViewById(R.id.takvimi_sabahu)).setText(hourFormat.format(sabahu.getTime()));
        ((TextView) view.findViewById(R.id.takvimi_lindja_e_diellit)).setText(hourFormat.format(lindjaEDiellit.getTime()));
        ((TextView) view.findViewById(R.id.takvimi_dreka)).setText(hourFormat.format(dreka.getTime()));
        ((TextView) view.findViewById(R.id.takvimi_ikindia)).setText(hourFormat.format(ikindia.getTime()));
        ((TextView) view.findViewById(R.id.takvimi_akshami)).setText(hourFormat.format(akshami.getTime()));
        ((TextView) view.findViewById(R.id.takvimi_jacia)).setText(hourFormat.format(jacia.getTime()));

        ((TextView) view.findViewById(R.id.takvimi_country_selected_tv)).setText(Util.getPreferences(getContext(), "city_selected", "") + ", " + Util.getPreferences(getContext(), "country_selected_grammar", ""));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.takvimi_ndrysho_daten_btn:
                Log.d("Dialog", "Show Dialog");
                // The dialog opens on today's date.
                Calendar newCalendar = Calendar.getInstance();
                fromDatePickerDialog = new DatePickerDialog(getContext(), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        Calendar newDate = Calendar.getInstance();
                        // Only the year, month and day change, so the time of day stays the
                        // current one. The month is zero-based, as DatePicker supplies it.
                        newDate.set(year, monthOfYear, dayOfMonth);
                        todayDate.setText("" + dateNowFormatter.format(newDate.getTime()));

                        SimpleDateFormat format = new SimpleDateFormat("dd-MM");
                        String country = Util.getPreferences(getContext(), "country_selected", "kosova");
                        // Only the time labels change for the picked day; the indicators and
                        // countdown still describe today.
                        refreshTakvimData(format, country, newDate.getTime());
                    }

                },newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH));

                fromDatePickerDialog.show();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.takvimi_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.takvimi_menu_notes:
                // Shows the notes text that the notes sync stored in the "appdata" database.
                Util.showSimpleDialog(getContext(), "Takvimi", new DbHelper(getContext(), "appdata").getTakvimShenime());
                break;
            case R.id.takvimi_menu_settings:
                // Passes this fragment as the OnTakvimPrefListener. Its onTakvimPrefFinish reruns
                // getTakvim, so new city or country preferences take effect.
                getFragmentManager().beginTransaction().replace(R.id.main_container, new TakvimiPreferenceFragment(this)).addToBackStack(null).commit();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTakvimPrefFinish() {
        getTakvim();
    }

    @Override
    public void onResponse(String response, int method, boolean success) {
        if (!success) {
            progressHUD.dismiss();
        } else {
            switch (method){
                case RequestManager.METHOD_TAKVIM:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int latestVersion = jsonObject.getInt("takvim_version");
                        int currentVersion = dbAppInfo.getTakvimVersion();

                        Log.d("rm", "TAKVIMI: LatestVersion: " + latestVersion + " CurrentVersion: " + currentVersion);

                        // Any difference from the stored version, higher or lower, causes the SQL
                        // to be applied.
                        if (latestVersion != currentVersion) {
                            String sql = jsonObject.getString("sql");
                            Log.d("rm", "Sql takvimi: " + sql);
                            // The statements are cut at every ';', so each piece must be a whole
                            // statement. split drops trailing empty pieces, so a final ';' adds no
                            // empty query.
                            String[] sqls = sql.split(";");
                            // Timetable statements run on the unnamed database that getSalahTime
                            // reads, while their version is kept in "appdata".
                            DbHelper dbTakvim = new DbHelper(getContext());
                            for (String s : sqls) {
                                Log.d("API_SQL", "SQL: " + s);
                                dbTakvim.query(s);
                            }

                            // Pages are fetched one by one with this fragment as listener. The
                            // version is stored only after the last page, so an interrupted update
                            // still differs in version and is fetched again from page 1 on the
                            // next sync.
                            if (jsonObject.getBoolean("has_more_page")) {
                                RequestManager.getTakvimiUpdate(getContext(), jsonObject.getInt("next_page"), this);
                            } else {
                                progressHUD.dismiss();
                                dbAppInfo.updateTakvimVersion(latestVersion);
                                Util.showToast(getActivity(), "Takvimi eshte bere me sukses update!", AppMsg.STYLE_INFO);
                            }
                        } else {
                            progressHUD.dismiss();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestManager.METHOD_TAKVIM_SHENIME:
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int latestVersion = jsonObject.getInt("takvim_shenime_version");
                        int currentVersion = dbAppInfo.getTakvimShenimeVersion();
                        Log.d("rm", "SHENIME: LatestVersion: " + latestVersion + " CurrentVersion: " + currentVersion);

                        // Same paging as the timetable, except that notes statements and their
                        // version both live in the "appdata" database.
                        if (latestVersion != currentVersion) {
                            String sql = jsonObject.getString("sql");
                            Log.d("rm", "Sql shenime: " + sql);
                            String[] sqls = sql.split(";");
                            for (String s : sqls)
                                dbAppInfo.query(s);

                            if (jsonObject.getBoolean("has_more_page")) {
                                RequestManager.getTakvimiShenimeUpdate(getContext(), jsonObject.getInt("next_page"), this);
                                // This break leaves the switch, so the timetable check below runs
                                // only with the last notes page, or when the notes are already
                                // current.
                                break;
                            } else {
                                dbAppInfo.updateTakvimShenimeVersion(latestVersion);
                            }
                        }

                        // The notes reply also carries the timetable version, which is why the
                        // timetable update starts here. The HUD shown here is dismissed by the
                        // timetable's last page or by a failed request.
                        if (new DbHelper(getContext(), "appdata").getTakvimVersion() != jsonObject.getInt("takvim_version")) {
                            progressHUD.show();
                            progressHUD.setLabel("Updating Takvimin...");
                            RequestManager.getTakvimiUpdate(getContext(), 1, this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
