/*
 * Holds one text with its id, its collection id and an int favorite flag, all read-only after
 * construction.
 */
package app.privimex.data;

public class HaditheData
{
    private int id, collectionId, favorite;
    private String text;

    public HaditheData(int id, int collectionId, String text, int favorite)
    {
        this.id = id;
        this.collectionId = collectionId;
        this.text = text;
        this.favorite = favorite;
    }

    public int getId()
    {
        return id;
    }

    public int getCollectionId()
    {
        return collectionId;
    }

    public String getText()
    {
        return text;
    }

    public int getFavorite()
    {
        return favorite;
    }
}
