package app.privimex.data;

/**
 * One Ramazani topic: the title shown in the list and the asset page name (web/<fileName>.html).
 */
public class RamazaniData
{
    private String title, fileName;

    public RamazaniData(String title, String fileName)
    {
        this.title = title;
        this.fileName = fileName;
    }

    public String getTitle()
    {
        return title;
    }

    public String getFileName()
    {
        return fileName;
    }
}
