/*
 * Wraps SQLite for each content area of the app, with one helper per database file, named by the
 * constructor. On first open, onCreate reads the matching SQL asset, splits it into statements and
 * runs them. After that, each getter runs a fixed query, maps cursor rows to data objects in a set
 * order and closes the cursor. Each setter changes one column by id through ContentValues. Single
 * values go through queryInt and queryString, which return a fallback when there is no row or the
 * value is NULL. The reading-log statistics filter by the current calendar year, read at call
 * time.
 */
package app.privimex.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.privimex.data.AyatData;
import app.privimex.data.BookData;
import app.privimex.data.City;
import app.privimex.data.EmraMuslimData;
import app.privimex.data.HaditheCollectionData;
import app.privimex.data.HaditheData;
import app.privimex.data.Hadithe;
import app.privimex.data.MburojaData;
import app.privimex.data.SuretData;
import app.privimex.data.TakvimiData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The app's databases. Each one ("main", "hadithe", "mburoja", "emramusliman", "appdata") is
 * created on first open from its schema-and-data file assets/db/&lt;name&gt;.sql, run statement by
 * statement. Every method works on the database this helper was opened with.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * onCreate runs only when the database file does not exist yet, so an edited SQL asset reaches
     * a device only through a new file or a higher version. onUpgrade does nothing at present.
     */
    private static final int VERSION = 1;

    /**
     * context is kept for opening the asset in onCreate. name is both the file stem (name + ".db")
     * and the asset stem.
     */
    private final Context context;
    private final String name;

    /**
     * The main database: surahs, verses, saved verses, reading log, takvim and cities.
     */
    public DbHelper(Context context) {
        this(context, "main");
    }

    /**
     * One of "hadithe", "mburoja", "emramusliman" or "appdata".
     */
    public DbHelper(Context context, String name) {
        super(context, name + ".db", null, VERSION);
        this.context = context;
        this.name = name;
    }

    /**
     * The hadithe database.
     */
    public DbHelper(Context context, boolean hadithe) {
        this(context, "hadithe");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql;
        try {
            // The whole asset is read into memory before parsing, because the splitter below looks
            // one character ahead for comment markers.
            InputStream in = context.getAssets().open("db/" + name + ".sql");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            sql = out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset makes the open fail with a RuntimeException that names the database.
            throw new RuntimeException("No schema for database " + name, e);
        }
        // Splits on ";" outside quoted text and skips "--" comments.
        StringBuilder statement = new StringBuilder();
        // inQuote flips on every single quote, so a doubled quote '' inside a string flips twice
        // and leaves the state as it was. For example, INSERT INTO t VALUES('a;b'); -- x, followed
        // by a newline and SELECT 1, runs as two statements. The ';' inside the quotes stays in
        // the text, and the comment is dropped.
        boolean inQuote = false;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            // A comment runs to the end of its line. The inner loop stops on the newline, and the
            // for loop's i++ then steps past it, so the newline is not appended either. Dashes
            // inside quotes are kept as ordinary text.
            if (!inQuote && c == '-' && i + 1 < sql.length() && sql.charAt(i + 1) == '-') {
                while (i < sql.length() && sql.charAt(i) != '\n') i++;
            } else if (!inQuote && c == ';') {
                // The ';' itself is not appended. execSQL runs one statement per call, which is
                // why the file is split here.
                query(db, statement.toString());
                statement.setLength(0);
            } else {
                if (c == '\'') inQuote = !inQuote;
                statement.append(c);
            }
        }
        // Runs whatever follows the last ';', so a final statement without a terminator still
        // executes. A blank remainder is skipped by query.
        query(db, statement.toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Runs one SQL statement as given (the server's takvim and shenime updates).
     */
    public void query(String sql) {
        query(getWritableDatabase(), sql);
    }

    private static void query(SQLiteDatabase db, String sql) {
        // Blank pieces, such as the text between two adjacent semicolons or after the last one,
        // are skipped and never reach execSQL.
        if (sql.trim().length() > 0)
            db.execSQL(sql);
    }

    private static String thisYear() {
        // Read on every call, so the statistics follow the device clock. The result is the
        // four-digit year as text, compared with the first four characters of fillimi.
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    private int queryInt(String sql, String[] args, int none) {
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        try {
            // Returns none both when the query yields no row and when the first column is NULL.
            return c.moveToFirst() && !c.isNull(0) ? c.getInt(0) : none;
        } finally {
            c.close();
        }
    }

    private String queryString(String sql, String[] args) {
        Cursor c = getReadableDatabase().rawQuery(sql, args);
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getString(0) : "";
        } finally {
            c.close();
        }
    }

    public ArrayList<SuretData> getSuret() {
        ArrayList<SuretData> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT id, emri FROM suret ORDER BY id", null);
        while (c.moveToNext())
            list.add(new SuretData(c.getInt(0), c.getString(1)));
        c.close();
        return list;
    }

    /**
     * The surah's name, or "" when there is no such surah.
     */
    public String getSurahName(int surahId) {
        return queryString("SELECT emri FROM suret WHERE id = ?", new String[]{String.valueOf(surahId)});
    }

    public ArrayList<AyatData> getAjetet(int surahId) {
        ArrayList<AyatData> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT id, nr, shqip, arabisht, transliterim, surah_id FROM ajetet WHERE surah_id = ? ORDER BY nr",
                new String[]{String.valueOf(surahId)});
        while (c.moveToNext())
            list.add(new AyatData(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), "", c.getInt(5)));
        c.close();
        return list;
    }

    /**
     * Verses whose Albanian text contains the given text.
     */
    public ArrayList<BookData> getSearchAjetet(String text) {
        ArrayList<BookData> list = new ArrayList<>();
        // instr on lower-cased text gives a case-insensitive substring match. The search text is
        // bound as a parameter, so % and _ have no special meaning. SQLite's lower folds only
        // ASCII letters. Results are ordered by surah, then by verse number.
        Cursor c = getReadableDatabase().rawQuery("SELECT id, nr, shqip, arabisht, transliterim, surah_id FROM ajetet WHERE instr(lower(shqip), lower(?)) > 0 ORDER BY surah_id, nr",
                new String[]{text});
        while (c.moveToNext())
            list.add(new BookData(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), c.getInt(5)));
        c.close();
        return list;
    }

    /**
     * Copies the verse's texts into ajetet_ruajtura instead of referring to its ajetet row, so a
     * saved verse can be read without the verse table. The new row's id comes from the table.
     */
    public void saveAyat(int surahId, int nr, String shqip, String arabisht, String transliterim) {
        ContentValues values = new ContentValues();
        values.put("surah_id", surahId);
        values.put("nr", nr);
        values.put("shqip", shqip);
        values.put("arabisht", arabisht);
        values.put("transliterim", transliterim);
        getWritableDatabase().insert("ajetet_ruajtura", null, values);
    }

    /**
     * Saved verses; each one's id is its bookmark id, the one removeBookmark takes.
     */
    public ArrayList<AyatData> getBookmarkAjetet() {
        ArrayList<AyatData> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT id, nr, shqip, arabisht, transliterim, surah_id FROM ajetet_ruajtura ORDER BY id", null);
        while (c.moveToNext())
            list.add(new AyatData(c.getInt(0), c.getInt(1), c.getString(2), c.getString(3), c.getString(4), "", c.getInt(5)));
        c.close();
        return list;
    }

    public void removeBookmark(int bookmarkId) {
        // Deletes the rows with that id; an unknown id deletes nothing.
        getWritableDatabase().delete("ajetet_ruajtura", "id = ?", new String[]{String.valueOf(bookmarkId)});
    }

    /**
     * Logs one reading session; start and end are "yyyy-MM-dd HH:mm:ss".
     */
    public void insertReadingKuran(int surahId, String start, String end) {
        ContentValues values = new ContentValues();
        values.put("surah_id", surahId);
        values.put("fillimi", start);
        values.put("mbarimi", end);
        getWritableDatabase().insert("leximi_kuranit", null, values);
    }

    /**
     * Whether a reading session started on the given day ("yyyy-MM-dd").
     */
    public boolean hasReadKuran(String date) {
        // fillimi is "yyyy-MM-dd HH:mm:ss", so its first ten characters are the day, and any
        // session that began on that day counts.
        return queryInt("SELECT COUNT(*) FROM leximi_kuranit WHERE substr(fillimi, 1, 10) = ?", new String[]{date}, 0) > 0;
    }

    /**
     * Average minutes of a reading session this year, 0 when there is none.
     */
    public float getAverageReadingTime() {
        // julianday gives days as a fraction, and multiplying by 1440 gives minutes. A session
        // from 10:00:00 to 10:30:00 is 0.0208333 days, so 30 minutes. Sessions from other years
        // are excluded by the first four characters of fillimi.
        Cursor c = getReadableDatabase().rawQuery("SELECT AVG((julianday(mbarimi) - julianday(fillimi)) * 1440) FROM leximi_kuranit WHERE substr(fillimi, 1, 4) = ?",
                new String[]{thisYear()});
        try {
            return c.moveToFirst() && !c.isNull(0) ? c.getFloat(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * The surah read longest this year, 0 when nothing was read.
     */
    public int getMostReadSurah() {
        return readSurah("DESC");
    }

    /**
     * Of the surahs read this year, the one read shortest; 0 when nothing was read.
     */
    public int getLessReadSurah() {
        return readSurah("ASC");
    }

    /**
     * Sums each surah's reading time this year, orders by that total in the given direction and
     * breaks ties by the lower surah_id. order is spliced into the SQL text, so it must be exactly
     * "ASC" or "DESC", as the two callers pass.
     */
    private int readSurah(String order) {
        return queryInt("SELECT surah_id FROM leximi_kuranit WHERE substr(fillimi, 1, 4) = ? GROUP BY surah_id ORDER BY SUM(julianday(mbarimi) - julianday(fillimi)) "
                + order + ", surah_id LIMIT 1", new String[]{thisYear()}, 0);
    }

    /**
     * Hours read in each month of this year, January first.
     */
    public float[] getMonthCharts() {
        float[] hours = new float[12];
        // Groups by the month digits of fillimi: a start of "…-03-…" becomes 3, and its summed
        // days times 24 land in hours[2]. A session counts wholly in the month it started. Months
        // without sessions stay 0, and a month outside 1 to 12 is dropped instead of indexing out
        // of range.
        Cursor c = getReadableDatabase().rawQuery("SELECT CAST(substr(fillimi, 6, 2) AS INTEGER), SUM((julianday(mbarimi) - julianday(fillimi)) * 24) FROM leximi_kuranit WHERE substr(fillimi, 1, 4) = ? GROUP BY 1",
                new String[]{thisYear()});
        while (c.moveToNext()) {
            int month = c.getInt(0);
            if (month >= 1 && month <= 12)
                hours[month - 1] = c.getFloat(1);
        }
        c.close();
        return hours;
    }

    /**
     * Cities of a country: 1 Kosovë, 2 Shqipëri, 3 Maqedoni, 4 Mal i zi.
     */
    public ArrayList<City> getCities(int countryId) {
        ArrayList<City> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT id, emri FROM qytetet WHERE shteti_id = ? ORDER BY id",
                new String[]{String.valueOf(countryId)});
        while (c.moveToNext())
            list.add(new City(c.getInt(0), c.getString(1)));
        c.close();
        return list;
    }

    /**
     * Minutes the city's times differ from its country's takvim; 0 when there is no such city.
     */
    public int getDifferencesTime(int cityId) {
        return queryInt("SELECT diferenca FROM qytetet WHERE id = ?", new String[]{String.valueOf(cityId)}, 0);
    }

    /**
     * The day's times for a country (kosova, shqiperia, maqedonia, mali_i_zi) on "dd-MM-2016";
     * null when there is no such row.
     */
    public TakvimiData getSalahTime(String country, String date) {
        Cursor c = getReadableDatabase().rawQuery("SELECT imsaku, sabahu, lindja_e_diellit, dreka, ikindia, akshami, jacia FROM takvimi WHERE shteti = ? AND data = ?",
                new String[]{country, date});
        try {
            if (!c.moveToFirst())
                return null;
            // Columns are read in the fixed order imsaku to jacia and passed to TakvimiData in
            // that order, so the constructor's parameters must follow the same order.
            return new TakvimiData(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6));
        } finally {
            c.close();
        }
    }

    public int getTakvimVersion() {
        // Reads the first row of versioni. It returns 0 when the table is empty or the value is
        // NULL.
        return queryInt("SELECT takvim_version FROM versioni", null, 0);
    }

    public void updateTakvimVersion(int version) {
        ContentValues values = new ContentValues();
        values.put("takvim_version", version);
        // No where clause is given, so every row of versioni is updated. With no row, nothing is
        // stored, and getTakvimVersion keeps returning 0. updateTakvimShenimeVersion works the
        // same way for its column.
        getWritableDatabase().update("versioni", values, null, null);
    }

    public int getTakvimShenimeVersion() {
        return queryInt("SELECT takvim_shenime_version FROM versioni", null, 0);
    }

    public void updateTakvimShenimeVersion(int version) {
        ContentValues values = new ContentValues();
        values.put("takvim_shenime_version", version);
        getWritableDatabase().update("versioni", values, null, null);
    }

    /**
     * All the takvim notes, in order, one paragraph each.
     */
    public String getTakvimShenime() {
        StringBuilder text = new StringBuilder();
        Cursor c = getReadableDatabase().rawQuery("SELECT teksti FROM shenime ORDER BY id", null);
        while (c.moveToNext()) {
            // The separator goes only between paragraphs. A single note yields its own text alone,
            // and an empty table yields "".
            if (text.length() > 0) text.append("\n\n");
            text.append(c.getString(0));
        }
        c.close();
        return text.toString();
    }

    public ArrayList<HaditheCollectionData> getHaditheCollection() {
        ArrayList<HaditheCollectionData> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT id, emri FROM koleksionet ORDER BY id", null);
        while (c.moveToNext())
            list.add(new HaditheCollectionData(c.getInt(0), c.getString(1)));
        c.close();
        return list;
    }

    /**
     * The hadiths of a collection; -100 gives every hadith.
     */
    public ArrayList<HaditheData> getHadithet(int collectionId) {
        ArrayList<HaditheData> list = new ArrayList<>();
        // -100 is the only special value. Any other value, including 0 or other negatives, filters
        // by that collection id and may return nothing.
        Cursor c = collectionId == -100
                ? getReadableDatabase().rawQuery("SELECT id, koleksioni_id, teksti, favorite FROM hadithet ORDER BY id", null)
                : getReadableDatabase().rawQuery("SELECT id, koleksioni_id, teksti, favorite FROM hadithet WHERE koleksioni_id = ? ORDER BY id",
                        new String[]{String.valueOf(collectionId)});
        while (c.moveToNext())
            list.add(new HaditheData(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3)));
        c.close();
        return list;
    }

    /**
     * Hadiths of a collection (every collection when chapterId is 0 or less); only the
     * favourites when favouritesOnly is true.
     */
    public ArrayList<Hadithe> getHadithet(boolean favouritesOnly, int chapterId) {
        ArrayList<Hadithe> list = new ArrayList<>();
        // The WHERE clause "1" is always true, so the collection filter can be appended with AND
        // in both cases. With favouritesOnly true and chapterId 3, the clause becomes favorite = 1
        // AND koleksioni_id = ?, with "3" bound.
        String where = favouritesOnly ? "favorite = 1" : "1";
        String[] args = null;
        if (chapterId > 0) {
            where += " AND koleksioni_id = ?";
            args = new String[]{String.valueOf(chapterId)};
        }
        // Only the constant pieces above go into the SQL text. The collection id is bound through
        // args, which stays null when there is no placeholder.
        Cursor c = getReadableDatabase().rawQuery("SELECT id, koleksioni_id, teksti, favorite FROM hadithet WHERE " + where + " ORDER BY id", args);
        while (c.moveToNext())
            list.add(new Hadithe(c.getInt(0), c.getInt(1), c.getString(2), c.getInt(3)));
        c.close();
        return list;
    }

    public void setFavoriteHadithe(boolean favorite, int hadithId) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        // Stores 1 or 0, the values the favourites filter in getHadithet tests with favorite = 1.
        getWritableDatabase().update("hadithet", values, "id = ?", new String[]{String.valueOf(hadithId)});
    }

    /**
     * The name of the collection the hadith belongs to, "" when there is no such hadith.
     */
    public String getHaditheName(int hadithId) {
        // Joins the hadith to its collection. A hadith whose koleksioni_id matches no collection
        // also gives "".
        return queryString("SELECT k.emri FROM hadithet h JOIN koleksionet k ON k.id = h.koleksioni_id WHERE h.id = ?",
                new String[]{String.valueOf(hadithId)});
    }

    public ArrayList<MburojaData> getMburojaChapters() {
        ArrayList<MburojaData> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT id, emri FROM kapitujt ORDER BY id", null);
        while (c.moveToNext())
            list.add(new MburojaData(c.getInt(0), c.getString(1)));
        c.close();
        return list;
    }

    /**
     * The entries of a chapter; -101 gives the favourites of every chapter.
     */
    public ArrayList<MburojaData> getMburojaData(int chapterId) {
        ArrayList<MburojaData> list = new ArrayList<>();
        // The join puts the chapter's id and name before each entry's own fields, matching the
        // eight-argument MburojaData constructor. For -101, the placeholder binds 1 against
        // m.favorite; for any other id, it binds that id against m.kapitulli_id. Entries with no
        // matching chapter row are left out by the inner join.
        Cursor c = getReadableDatabase().rawQuery("SELECT k.id, k.emri, m.id, m.arab, m.latin, m.shqip, m.fusnota, m.favorite FROM mburoja m JOIN kapitujt k ON k.id = m.kapitulli_id "
                        + "WHERE " + (chapterId == -101 ? "m.favorite = ?" : "m.kapitulli_id = ?") + " ORDER BY m.id",
                new String[]{String.valueOf(chapterId == -101 ? 1 : chapterId)});
        while (c.moveToNext())
            list.add(new MburojaData(c.getInt(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getInt(7)));
        c.close();
        return list;
    }

    public void setFavoriteMburoja(boolean favorite, int mburojaId) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        getWritableDatabase().update("mburoja", values, "id = ?", new String[]{String.valueOf(mburojaId)});
    }

    /**
     * Names of a gender (1 male, 2 female); with saved true, every saved name of either gender.
     */
    public ArrayList<EmraMuslimData> getAllMuslimNames(int gender, boolean saved) {
        ArrayList<EmraMuslimData> list = new ArrayList<>();
        // Both branches sort by emri, so in the saved list the names of both genders are mixed in
        // alphabetical order.
        Cursor c = saved
                ? getReadableDatabase().rawQuery("SELECT id, emri, kuptimi, gjinia, ruajtur FROM emrat WHERE ruajtur = 1 ORDER BY emri", null)
                : getReadableDatabase().rawQuery("SELECT id, emri, kuptimi, gjinia, ruajtur FROM emrat WHERE gjinia = ? ORDER BY emri", new String[]{String.valueOf(gender)});
        while (c.moveToNext())
            list.add(new EmraMuslimData(c.getInt(0), c.getString(1), c.getString(2), c.getInt(3), c.getInt(4)));
        c.close();
        return list;
    }

    public void bookmarkEmraMusliman(boolean saved, int id) {
        ContentValues values = new ContentValues();
        values.put("ruajtur", saved ? 1 : 0);
        // Writes 1 or 0 to ruajtur, the flag that the saved branch of getAllMuslimNames selects
        // on.
        getWritableDatabase().update("emrat", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
