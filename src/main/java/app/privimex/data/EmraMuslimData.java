/*
 * Holds one name entry with its meaning, a gender code and a bookmark flag, all of which are fixed
 * at construction.
 */
package app.privimex.data;

public class EmraMuslimData
{
    /**
     * gendre and bookmark are plain ints, and nothing here limits or interprets their values.
     */
    private int id, gendre, bookmark;
    private String emri, kuptimi;

    public EmraMuslimData(int id, String emri, String kuptimi, int gendre, int bookmark)
    {
        this.id = id;
        this.emri = emri;
        this.kuptimi = kuptimi;
        this.gendre = gendre;
        this.bookmark = bookmark;
    }

    public int getId()
    {
        return id;
    }

    public String getEmri()
    {
        return emri;
    }

    public String getKuptimi()
    {
        return kuptimi;
    }

    public int getGendre() {
        return gendre;
    }

    public int getBookmark()
    {
        return bookmark;
    }
}
