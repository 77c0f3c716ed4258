/*
 * Holds one prayer time's name, its reqatet text and a url. The first two can be set; the url
 * cannot.
 */
package app.privimex.data;

public class FarzetData
{
    private String vakti, reqatet, url;

    public FarzetData(String vakti, String reqatet, String url)
    {
        this.vakti = vakti;
        this.reqatet = reqatet;
        this.url = url;
    }

    public String getVakti()
    {
        return vakti;
    }

    public void setVakti(String vakti) {
        this.vakti = vakti;
    }

    public String getReqatet()
    {
        return reqatet;
    }

    public void setReqatet(String reqatet) {
        this.reqatet = reqatet;
    }

    /**
     * Returns the url field exactly as it was passed to the constructor.
     */
    public String getYoutubeVideo()
    {
        return url;
    }
}
