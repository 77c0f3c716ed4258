/*
 * Holds one app entry's four strings. They are set once in the constructor and are readable only
 * through the getters; nothing here checks them or builds anything from them.
 */
package app.privimex.data;

public class Apps
{
    private String imageUrl, title, developerName, url;

    public Apps(String imageUrl, String title, String developerName, String url)
    {
        this.imageUrl = imageUrl;
        this.title = title;
        this.developerName = developerName;
        this.url = url;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDeveloperName()
    {
        return developerName;
    }

    public String getUrl()
    {
        return url;
    }
}
