/*
 * Lists other apps fetched through RequestManager.getMyApps. A progress bar is shown while the
 * request runs. The JSON reply is parsed into Apps entries, and the list view gets its adapter
 * once parsing succeeds. Tapping an item opens that entry's URL. The list field is shared between
 * the response callback that fills it and the click listener that reads it.
 */
package app.privimex.fragments.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import app.privimex.R;
import app.privimex.adapters.AppsAdapter;
import app.privimex.data.Apps;
import app.privimex.fragments.parents.NFragment;
import app.privimex.utils.RequestManager;
import app.privimex.utils.Util;
import app.privimex.utils.listeners.OnResponseListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreAppsFragment extends NFragment{

    /**
     * Filled by the response callback and indexed by the click listener; its positions match the
     * list view because the adapter is built from this same list.
     */
    private ArrayList<Apps> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_more_apps, container, false);
        final ListView listView=(ListView)view.findViewById(R.id.more_apps_listview);

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.apps_progressbar);
        progressBar.setVisibility(View.VISIBLE);

        // Created before the request starts, so the callback always appends to an existing list.
        list = new ArrayList<>();
        RequestManager.getMyApps(getContext(), new OnResponseListener() {
            @Override
            public void onResponse(String response, int method, boolean success) {
                Log.d("Apps", "onResponse");
                // Hidden on every response, before parsing, so it also disappears when parsing
                // fails.
                progressBar.setVisibility(View.GONE);
                try {
                    // The reply is expected to be an object whose "posts" array holds objects with
                    // url, title, author and thumbnail strings.
                    JSONObject jsonObject = new JSONObject(response);
                   JSONArray jsonArray = jsonObject.getJSONArray("posts");
                    for (int i = 0 ; i<jsonArray.length(); i++) {
                        // getString throws if a key is missing, which ends the loop. Entries added
                        // before that stay in the list, but the adapter below is never set.
                        String url = jsonArray.getJSONObject(i).getString("url");
                        String title = jsonArray.getJSONObject(i).getString("title");
                        String author = jsonArray.getJSONObject(i).getString("author");
                        String thumbnail = jsonArray.getJSONObject(i).getString("thumbnail");
                        Log.d("Apps", "Url: " + url + " \n" + " Title: " + title + " \n" + " Author: " + author + " Thumbnail: " + thumbnail);
                        // The Apps constructor takes the fields in the order thumbnail, title,
                        // author, url, which differs from the order in which they are read.
                        list.add(new Apps(thumbnail, title, author, url));

                    }
                    // Set only after the whole array is parsed, so the list view stays empty until
                    // then.
                    listView.setAdapter(new AppsAdapter(getContext(), list));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("Apps", "Error");
                }

            }
        });
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes straight into the shared list to get the URL.
                Util.openUrlLink(getActivity(), list.get(position).getUrl());

            }
        });
        return view;
    }


}
