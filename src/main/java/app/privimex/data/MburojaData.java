/*
 * Holds either a chapter on its own or a full entry within a chapter, depending on the constructor
 * used. Neither constructor has setters behind it, so the object keeps its values.
 */
package app.privimex.data;

public class MburojaData
{
    private int chapterId, mburojaId, favorite;
    private String chapterName, arab, latin, shqip, fusnota;

    /**
     * Chapter-only form: mburojaId and favorite read as 0, and arab, latin, shqip and fusnota read
     * as null.
     */
    public MburojaData(int chapterId, String chapterName)
    {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
    }

    /**
     * Full entry form: the chapter fields come first, then the entry id, the four texts in the
     * order arab, latin, shqip, fusnota, and favorite last.
     */
    public MburojaData(int chapterId, String chapterName, int mburojaId, String arab, String latin, String shqip, String fusnota, int favorite)
    {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.mburojaId = mburojaId;
        this.arab = arab;
        this.latin = latin;
        this.shqip = shqip;
        this.fusnota = fusnota;
        this.favorite = favorite;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getMburojaId() {
        return mburojaId;
    }

    public String getArab() {
        return arab;
    }

    public String getLatin() {
        return latin;
    }

    public String getShqip() {
        return shqip;
    }

    public String getFusnota() {
        return fusnota;
    }

    public int getFavorite() {
        return favorite;
    }
}
