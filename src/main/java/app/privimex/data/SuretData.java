package app.privimex.data;

/**
 * One surah of the Quran: its number and its name.
 */
public class SuretData
{
    private int id;
    private String name;

    public SuretData(int id, String name)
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
