/*
 * Holds one text together with its id, its chapter id and an int bookmark flag, all read-only
 * after construction.
 */
package app.privimex.data;

public class Hadithe
{
    private int id, chapterId, bookmark;
    private String text;

    /**
     * The text comes before the bookmark int in the argument order.
     */
    public Hadithe(int id, int chapterId, String text, int bookmark)
    {
        this.id = id;
        this.chapterId = chapterId;
        this.text = text;
        this.bookmark = bookmark;
    }

    public int getId()
    {
        return id;
    }

    public int getChapterId()
    {
        return chapterId;
    }

    public String getText()
    {
        return text;
    }

    public int getBookmark()
    {
        return bookmark;
    }
}
