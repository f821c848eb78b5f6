/*
 * Fetches the first picture of one news item through Glide at original size and stores the
 * resulting File in MyApplication's map under "file". The Glide future's get blocks until the
 * download ends, which is why it runs in doInBackground. A failure is printed and leaves the map
 * untouched.
 */
package com.quadeto.caetano.network.asynctasks;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;

import java.io.File;
import java.util.ArrayList;

public class DownloadNewsPic extends AsyncTask {
    private HomeScreenNews homeScreenNews;
    /**
     * Both fields are read at construction, so MyApplication.onCreate must already have run or app
     * is null.
     */
    private final MyApplication app = MyApplication.getInstance();
    private final ArrayList<HomeScreenNews> news= (ArrayList<HomeScreenNews>) MyApplication.getInstance().get(SingletoneMapKeys.newsFeed);
    private final Context context;


    public DownloadNewsPic(Context context, HomeScreenNews homeScreenNews) {
            this.context = context;
        this.homeScreenNews = homeScreenNews;
    }



    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            // Download the first news picture and store the file
            File f = Glide.with(this.context).load(this.homeScreenNews.getNewsPictures().get(0).getPicURL()).downloadOnly(SIZE_ORIGINAL, SIZE_ORIGINAL).get();
           app.set("file",f);
        } catch (Exception e) {
            // Also reached when the item has no pictures, since get(0) then throws; nothing is
            // stored in that case.
            e.printStackTrace();
        }
        return null;
    }
}
