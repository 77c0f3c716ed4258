/*
 * Holds a day's seven times as strings, passed in the order imsaku, sabahu, lindja e diellit,
 * dreka, ikindia, akshami, jacia, with no parsing or checking. toString joins them as labelled
 * pairs on one line.
 */
package app.privimex.data;

public class TakvimiData
{
    private String imsaku, sabahu, lindjaEDiellit, dreka, ikindia, akshami, jacia;

    /**
     * All seven parameters are Strings, so passing them in the wrong order compiles and only shows
     * up in the getters and in toString.
     */
    public TakvimiData(String imsaku, String sabahu, String lindjaEDiellit, String dreka, String ikindia, String akshami, String jacia)
    {
        this.imsaku = imsaku;
        this.sabahu = sabahu;
        this.lindjaEDiellit = lindjaEDiellit;
        this.dreka = dreka;
        this.ikindia = ikindia;
        this.akshami = akshami;
        this.jacia = jacia;
    }

    public String getImsaku()
    {
        return imsaku;
    }

    public String getSabahu()
    {
        return sabahu;
    }

    public String getLindjaEDiellit()
    {
        return lindjaEDiellit;
    }

    public String getDreka()
    {
        return dreka;
    }

    public String getIkindia()
    {
        return ikindia;
    }

    public String getAkshami()
    {
        return akshami;
    }

    public String getJacia()
    {
        return jacia;
    }

    @Override
    public String toString()
    {
        // Concatenation turns a null field into the text "null", so the line always holds seven
        // labels, for example "Imsaku: null Sabahu: 04:10 ...".
        return "Imsaku: " + getImsaku() + " " +
                "Sabahu: " + getSabahu() + " " +
                "Lindja e Diellit: " + getLindjaEDiellit() + " " +
                "Dreka: " + getDreka() + " " +
                "Ikindia: " + getIkindia() + " " +
                "Akshami: " + getAkshami() + " " +
                "Jacia: " + getJacia();
    }
}
