package app.privimex.data;

/**
 * One hadith collection: its id and its name.
 */
public class HaditheCollectionData
{
    private int id;
    private String name;

    public HaditheCollectionData(int id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
