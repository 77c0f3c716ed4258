/*
 * Holds a single row for the reader lists. The three constructors fill different subsets of the
 * fields; any field that a constructor leaves alone stays 0 for ints and null for strings, so what
 * the getters return depends on which constructor built the object.
 */
package app.privimex.data;

public class BookData
{
    private int id, nr;
    private String shqip, arabisht, transliterume, fusnota;
    private int surahId;
    private int haditheCollectionId;

    /**
     * Numbered verse form: fusnota stays null and haditheCollectionId stays 0.
     */
    public BookData(int id, int nr, String shqip, String arabisht, String transliterume, int surahId)
    {
        this.id = id;
        this.nr = nr;
        this.shqip = shqip;
        this.arabisht = arabisht;
        this.transliterume = transliterume;
        this.surahId = surahId;
    }

    /**
     * Collection form: only id, shqip and the collection id are set, and nr and surahId read as 0.
     */
    public BookData(int id, String shqip, int haditheCollectionId)
    {
        this.id = id;
        this.shqip = shqip;
        this.haditheCollectionId = haditheCollectionId;
    }

    /**
     * This is the form whose fields MburojaBookAdapter displays; nr, surahId and
     * haditheCollectionId stay 0.
     */
    public BookData(int id, String shqip, String arabisht, String transliterume, String fusnota)
    {
        this.id = id;
        this.shqip = shqip;
        this.arabisht = arabisht;
        this.transliterume = transliterume;
        this.fusnota = fusnota;
    }

    public int getId()
    {
        return id;
    }

    public int getNr()
    {
        return nr;
    }

    public int getSurahId() {
        return surahId;
    }

    public String getShqip()
    {
        return shqip;
    }

    public String getArabisht()
    {
        return arabisht;
    }

    public String getTransliterume()
    {
        return transliterume;
    }

    public int getHaditheCollectionId()
    {
        return haditheCollectionId;
    }

    public String getFusnota()
    {
        return fusnota;
    }
}
