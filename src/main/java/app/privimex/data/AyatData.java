/*
 * Holds one verse: its id, its number, its Albanian, Arabic, transliterated and description texts,
 * and the id of the surah it belongs to. Only the id can be changed after construction.
 */
package app.privimex.data;

public class AyatData
{
    private int nr, surahId;
    private int id;
    private String ayatShqip, ayatArabisht, ayatTran, ayatPershkrim;

    /**
     * The order is id, then nr, then the four strings, then surahId; the two leading ints can be
     * swapped without a compile error.
     */
    public AyatData(int id, int nr, String ayatShqip, String ayatArabisht, String ayatTran, String ayatPershkrim, int surahId)
    {
        this.id = id;
        this.nr = nr;
        this.ayatShqip = ayatShqip;
        this.ayatArabisht = ayatArabisht;
        this.ayatTran = ayatTran;
        this.ayatPershkrim = ayatPershkrim;
        this.surahId = surahId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAyatNr() {
        return nr;
    }

    public String getAyatShqip()
    {
        return ayatShqip;
    }

    public String getAyatArabisht()
    {
        return ayatArabisht;
    }

    public String getAyatTran()
    {
        return ayatTran;
    }

    public String getAyatPershkrim()
    {
        return ayatPershkrim;
    }

    public int getSurahId()
    {
        return surahId;
    }
}
