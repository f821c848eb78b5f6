/*
 * Shows one news item that arrives in the fragment arguments under "newsKey". It picks one of two
 * loading paths. The first applies when the article URL is non-empty and the type is not "1". It
 * sets up the headline, then a WebView for the article URL, and its share button sends that URL as
 * text. Otherwise the older path shows the title as text and one picture through Glide, loads the
 * body URL after a short delay, and its share button sends the file stored under "file" in the
 * singleton as a JPEG. In both cases a NewsCounter task is started with the news ID, with this
 * fragment as its delegate.
 */
package com.quadeto.caetano.ui.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.NewsCounter;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.pojo.NewsPicture;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.network.asynctasks.DownloadNewsPic;
import com.quadeto.caetano.util.ImagesUtil;
import com.quadeto.caetano.util.StringUtils;
import com.quadeto.caetano.util.WebViewHeader;
import com.quadeto.caetano.util.WebViewNewsDetails;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Implements AsyncResponse only so it can be NewsCounter's delegate. processFinish ignores the
 * output it receives.
 */
public class HomeScreenDetailsFragment extends Fragment implements AsyncResponse {

    private final MyApplication app = MyApplication.getInstance();
    private View view, view_1, view_2;
    private HomeScreenNews news;
    private TextView tv_date, tv_webHeader, tv_webHeader_static, web_text;
    private WebView wvNewsDescription, wvNewsHeadline;
    private ImageView shareIcon;
    private ProgressBar progressBar, progressBar_2, progressBar_old;
    private AlphaAnimation animation;
    /**
     * Position in the picture list picked by ImagesUtil.bestImageIndex. Every Glide lookup in
     * oldWayLoad reads the same entry through it.
     */
    private int index = 0;
    private RelativeLayout rlSplashScreenMessageNotification;

    private LinkedHashMap<String, AppTerm> appTerms;


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_news_details, container, false);

        // On API 19 and lower the whole layout draws in a software layer. On newer releases
        // oldWayLoad instead sets the window's hardware-acceleration flag.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Kept so the share handlers can read "basicErrorTxt" for their error notification.
        appTerms = (LinkedHashMap<String, AppTerm>) app.get("appTerms");
        rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_news);
        tv_webHeader = (TextView) view.findViewById(R.id.web_header);
        tv_webHeader_static = (TextView) view.findViewById(R.id.web_header_static);
        web_text = (TextView) view.findViewById(R.id.web_text);
        progressBar_2 = (ProgressBar) view.findViewById(R.id.progressBar2);
        progressBar_old = (ProgressBar) view.findViewById(R.id.progress_old_way);
        tv_date = (TextView) view.findViewById(R.id.date);
        view_1 = view.findViewById(R.id.view_1);
        view_2 = view.findViewById(R.id.view_2);
        animation = new AlphaAnimation(1.0f, 0.2f);
        shareIcon = (ImageView) view.findViewById(R.id.share_icon);
        Bundle b = this.getArguments();

        // If there is no arguments bundle, news stays null.
        if (b != null) {
            news = (HomeScreenNews) b.getSerializable("newsKey");
        }
        // The raw news date goes through StringUtils.splitDate before it is shown.
        String date = StringUtils.splitDate(news.getNewsDate());
        tv_date.setText(date);

        if (news != null) {
            // Examples: article URL "" leads to oldWayLoad. Type "1" also leads to oldWayLoad,
            // whatever the URL. A non-empty URL with type "2" leads to newWayLoad.
            if (!news.getNewsArticleURL().equals("") && !news.getNewsType().equals("1")) {
                newWayLoad();
            } else {
                oldWayLoad();
            }
        }
        // Runs on the thread-pool executor, not the default serial AsyncTask executor, so other
        // queued tasks do not hold it up. The arguments are the context, "18" and the news ID as a
        // string.
        NewsCounter newsCounter = new NewsCounter();
        newsCounter.delegate = this;
        newsCounter.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getContext(), "18", String.valueOf(news.getNewsID()));
        return view;
    }


    /**
     * Starts the header load first, then wires the share icon to send news.getNewsArticleURL() as
     * plain text.
     */
    private void newWayLoad() {
        loadHeader(this);
        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);

                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Android");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, news.getNewsArticleURL());
                    startActivity(Intent.createChooser(sendIntent, "Share page to..."));

                } catch (Exception e) {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("basicErrorTxt").getTerm(),
                            (Long) app.get("notificationHeight"), (Integer) app.get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                }
            }
        });
    }

    /**
     * The fragment is passed in so it can be handed to WebViewHeader with the headline WebView and
     * progressBar.
     */
    private void loadHeader(HomeScreenDetailsFragment homeScreenDetailsFragment) {
        wvNewsHeadline = (WebView) view.findViewById(R.id.wvNewsHeadline);
        // Type "1" shows the title as plain text in the "BariolDefault" typeface and calls
        // loadBody straight away. Any other type loads the news body URL into the headline WebView
        // with JavaScript on, with progressBar visible.
        if (news.getNewsType().equals("1")) {
            tv_webHeader_static.setVisibility(View.VISIBLE);
            Typeface typeface = (Typeface) MyApplication.getInstance().get("BariolDefault");
            tv_webHeader_static.setTypeface(typeface);
            tv_webHeader_static.setText(news.getNewsTitle());
            loadBody();

        } else {
            progressBar.setVisibility(View.VISIBLE);
            wvNewsHeadline.setVisibility(View.VISIBLE);
            wvNewsHeadline.getSettings().setJavaScriptEnabled(true);
            wvNewsHeadline.setWebViewClient(new WebViewHeader(wvNewsHeadline, homeScreenDetailsFragment, null, progressBar));
            wvNewsHeadline.setBackgroundColor(Color.TRANSPARENT);
            wvNewsHeadline.loadUrl(news.getNewsBodyURL());
        }

    }

    /**
     * Public so it can be called from outside this class. It loads the article URL with JavaScript
     * off, which differs from the old path where JavaScript is on. WebViewNewsDetails gets
     * progressBar.
     */
    public void loadBody() {
        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(false);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar, wvNewsDescription));
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        wvNewsDescription.loadUrl(news.getNewsArticleURL());
        // Each progress callback (0–100) shows progressBar_2 and copies the value into it. The bar
        // never becomes visible until the first callback arrives.
        wvNewsDescription.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar_2.setVisibility(View.VISIBLE);
                Log.d("progres", String.valueOf(progress));
                progressBar_2.setProgress(progress);
            }
        });
    }


    /**
     * Used when the article URL is empty or the type is "1". The title goes in tv_webHeader and
     * the picture in ivNewsDetail.
     */
    private void oldWayLoad() {
        progressBar_old.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }


        tv_webHeader.setVisibility(View.VISIBLE);
        view_2.setVisibility(View.VISIBLE);
        tv_webHeader.setText(news.getNewsTitle());
        new Paint();
        ImageView ivImage = (ImageView) view.findViewById(R.id.ivNewsDetail);

        // With at least one picture it starts DownloadNewsPic on the thread pool and shows the
        // best-index picture. The signature built from getPicChangeTime makes Glide fetch again
        // when that time changes, instead of reusing the SOURCE disk cache. With no pictures only
        // the placeholder is loaded.
        if (news.getNewsPictures().size() > 0) {
            DownloadNewsPic downloadNewsPic = new DownloadNewsPic(view.getContext(), news);
            downloadNewsPic.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            index = ImagesUtil.bestImageIndex(news.getNewsPictures());

            ivImage.setVisibility(View.VISIBLE);
            // If the chosen picture has no URL, the ImageView is left visible but Glide loads
            // nothing into it.
            if (news.getNewsPictures().get(index).getPicURL() != null)
                Glide.with(getContext())
                        .load(news.getNewsPictures().get(index).getPicURL())
                        .placeholder(R.drawable.home_placeholder)
                        .error(R.drawable.home_placeholder)
                        .signature(new StringSignature(news.getNewsPictures().get(index).getPicChangeTime()))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(ivImage);
        } else {
            Glide.with(getContext())
                    .load(R.drawable.home_placeholder)
                    .into(ivImage);
        }

        wvNewsDescription = (WebView) view.findViewById(R.id.wvNewsDescription);
        wvNewsDescription.getSettings().setJavaScriptEnabled(true);
        wvNewsDescription.setWebViewClient(new WebViewNewsDetails(progressBar_old, wvNewsDescription));
        wvNewsDescription.setBackgroundColor(Color.TRANSPARENT);
        // The body URL is loaded 500 ms later through a Handler created on the current thread.
        // news and wvNewsDescription are read when the Runnable runs, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                wvNewsDescription.loadUrl(news.getNewsBodyURL());
            }
        }, 500);

        shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                try {
                    // The file comes from the singleton under "file" and is turned into a content
                    // URI for the "com.quadeto.caetano.fileprovider" authority. The grant flags
                    // let the receiving app open that URI. A missing file, or one outside the
                    // provider's configured paths, throws and ends in the catch.
                    File file = (File) app.get("file");
                    Uri photoURI = FileProvider.getUriForFile(getContext(), "com.quadeto.caetano.fileprovider", file);
                    sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sendIntent.setType("image/jpeg");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Android");
                    sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    startActivity(Intent.createChooser(sendIntent, "Share image using"));

                } catch (Exception e) {
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, getContext(), appTerms.get("basicErrorTxt").getTerm(),
                            (Long) app.get("notificationHeight"), (Integer) app.get("textSizeNotification"), rlSplashScreenMessageNotification, 2000, 500);
                }
            }
        });
    }

    /**
     * Always returns null and does nothing with the counter task's output.
     */
    @Override
    public String processFinish(String output) {
        return null;
    }
}
