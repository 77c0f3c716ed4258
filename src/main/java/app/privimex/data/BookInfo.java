/*
 * Bundles a list of BookData with the name of a fragment and an optional OnBookmarkUpdate
 * listener. The list is stored and returned by reference, not copied.
 */
package app.privimex.data;

import app.privimex.fragments.kurani.OnBookmarkUpdate;

import java.util.ArrayList;

public class BookInfo
{
    private ArrayList<BookData> bookData;
    private String fragmentName;
    /**
     * Package-private and null until setListener is called, so getListener can return null.
     */
    OnBookmarkUpdate listener;

    public OnBookmarkUpdate getListener() {
        return listener;
    }

    public void setListener(OnBookmarkUpdate listener) {
        this.listener = listener;
    }

    public BookInfo(ArrayList<BookData> bookData, String fragmentName)
    {
        this.bookData = bookData;
        this.fragmentName = fragmentName;
    }

    public ArrayList<BookData> getBookData() {
        return bookData;
    }

    public void setBookData(ArrayList<BookData> bookData) {
        this.bookData = bookData;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }
}
