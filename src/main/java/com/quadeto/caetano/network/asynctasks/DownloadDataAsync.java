/*
 * Downloads the terms and main data feeds on a background thread, parses them into MyApplication's
 * shared map, and then on the UI thread chooses between a no-data dialog, a version-protect dialog
 * or success. On success it hands the parsed wrapper to the presenter, starts UserAdd with itself
 * as delegate, and sets the block entry. When UserAdd reports back, processFinish rebuilds the
 * main menu and, on "OK", refreshes the adapter of whichever fragment the map lists as current.
 * All exchange with screens goes through map entries, so fragments and adapters must be stored
 * under their keys before the refresh runs.
 */
package com.quadeto.caetano.network.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.commericalmeritum.parser.CommercialParser;
import com.tordebex.pojo.WraperParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserAdd;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.models.parsers.MainXmlDataParser;
import com.quadeto.caetano.models.parsers.TermsParser;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.HomeScreenNews;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.network.download.DownloadOdds;
import com.quadeto.caetano.network.download.MainDataDownload;
import com.quadeto.caetano.network.download.TermsDownload;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.ui.adapters.football_players.PlayersAdapter;
import com.quadeto.caetano.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.caetano.ui.adapters.managers.ManagersAdapter;
import com.quadeto.caetano.ui.adapters.newsAdapter.NewsAdapter;
import com.quadeto.caetano.ui.adapters.newsAdapter.VideoAdapter;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.ui.fragments.ManagersFragment;
import com.quadeto.caetano.ui.fragments.NewsFragment;
import com.quadeto.caetano.ui.fragments.Players2Fragment;
import com.quadeto.caetano.ui.fragments.PlayersFragment;
import com.quadeto.caetano.ui.fragments.VideoFragment;
import com.quadeto.caetano.ui.fragments.home_swipe.NewsHomeFragment;
import com.quadeto.caetano.ui.fragments.home_swipe.NewsRecyclerAdapter;
import com.quadeto.caetano.ui.fragments.livescores.LiveScoresFragment;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;
import com.quadeto.caetano.util.ListCheckUtil;
import com.quadeto.caetano.util.VersionProtectDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DownloadDataAsync extends AsyncTask<Void, Void, String> implements AsyncResponse {

    private DownloadDataPresenterImpl presenter;
    private final MainDataDownload mainDataDownload;
    private final MainXmlDataParser mainXmlDataParser;
    private final CommercialParser commercialParser;
    private final TermsDownload termsDownload;
    private final DownloadOdds downloadOdds;
    private final TermsParser termsParser ;
    private Context context ;
    private WraperParser wp;
    /**
     * False until onPostExecute reaches the success branch; its value is then stored in the block
     * map entry.
     */
    private boolean blockClickListener = false;
    private AllLinks allLinks;
    private VersionProtectDialog vp;
    private LinkedHashMap<String, AppTerm> appTerms;

    public DownloadDataAsync(DownloadDataPresenterImpl presenter, Context context) {
        this.presenter = presenter;
        this.mainDataDownload = new MainDataDownload();
        this.commercialParser = new CommercialParser();
        this.termsDownload = new TermsDownload();
        this.downloadOdds = new DownloadOdds();
        this.termsParser = new TermsParser();
        this.context = context;
        this.mainXmlDataParser = new MainXmlDataParser(context);
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Both downloads run one after the other on the background thread; the terms buffer is
        // fetched first but parsed only inside the try below.
        StringBuffer termsBuffer = this.termsDownload.downloadTerms(context);
        StringBuffer mainDataBuffer = this.mainDataDownload.downloadMainData();
        // Empty string means every parse step finished; "Error" means one of them threw.
        String downloadFlag="" ;
        try {
            // Parse order is terms, then banner from the main buffer, then the full main data; an
            // exception stops the remaining steps, so a terms failure also skips the banner and
            // main parse.
            this.termsParser.parseXmlFile(termsBuffer);
            MyApplication.getInstance().set(SingletoneMapKeys.banner, this.commercialParser.parseXml(mainDataBuffer));
            this.mainXmlDataParser.parseXMLFile(mainDataBuffer);

        } catch (Exception e) {
            e.printStackTrace();
            downloadFlag = "Error";
        }

        // Runs outside the try, so the home match odds are fetched even when parsing failed.
        this.downloadOdds.downloadHomeMatchOdds();
        return downloadFlag;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The returned flag s is not consulted; the outcome below depends only on ListCheckUtil
        // and the allLinks and appTerms entries.
        this.wp = this.mainXmlDataParser.getWparser();
        this.allLinks = (AllLinks) MyApplication.getInstance().get(SingletoneMapKeys.allLinks);
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get(SingletoneMapKeys.appTerms);
        // A true result from isDataMissing skips all checks below and opens the no-data dialog.
        if(!ListCheckUtil.isDataMissing()) {
            String msg = "";
            // Needs both link settings and at least one term; otherwise msg becomes "Error" and
            // the no-data dialog opens, the same dialog as when isDataMissing is true.
            if (this.allLinks != null && appTerms.size() >= 1) {
                Log.d("", "");
                // The protect dialog opens only when the Android maintenance-off value is "0" and
                // either maintenance is nonzero or version protect is not 1. Example: "0" with
                // maintenance 0 and protect 1 gives OK; "0" with maintenance 1 opens the dialog;
                // "1" gives OK whatever the other two are.
                if (!allLinks.getApp_maintenance_off_android().equals("") && allLinks.getApp_maintenance_off_android().equals("0") &&
                        (allLinks.getAppMaintenance() != 0 || allLinks.getAppVersionProtect() != 1)) {
                    presenter.closeVersinProtect();
                    // The dialog is built on the Context stored under appContext, not on this
                    // task's context.
                    this.vp = new VersionProtectDialog((Context) MyApplication.getInstance().get(SingletoneMapKeys.appContext));
                    presenter.openVersionProtect(vp);
                } else {
                    msg = "OK";
                }
            } else {
                msg = "Error";
                presenter.openNoDataDialog();
            }

            if (msg.equals("OK")) {

                    // The presenter receives the wrapper before UserAdd starts, and the block
                    // entry becomes true only after UserAdd has been queued.
                    this.presenter.onSuccess(mainXmlDataParser.getWparser());
                    UserAdd userAdd = new UserAdd();
                    userAdd.delegate = this;
                    // executeOnExecutor with THREAD_POOL_EXECUTOR lets UserAdd run in parallel
                    // instead of queuing behind other AsyncTasks on the default serial executor.
                    userAdd.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "18", Settings.getLanguage(context), Settings.getAdvertisingId(context));
                    this.blockClickListener = true;
                    MyApplication.getInstance().set(SingletoneMapKeys.block, this.blockClickListener);
                }
        }else {
            presenter.openNoDataDialog();

        }
    }

    @Override
    public String processFinish(String output) {
        // updateMenu runs for every output, including failures; only the adapter refreshes depend
        // on "OK".
        updateMenu();
        if (output.equals("OK")) {
            // Each check tests the fragment entry's runtime type on its own; a null entry fails
            // every instanceof, so nothing is refreshed.
            if (MyApplication.getInstance().get(SingletoneMapKeys.fragment) instanceof NewsHomeFragment) {
                if (MyApplication.getInstance().get(SingletoneMapKeys.homeScreenNewsAdapter) != null) {
                    NewsRecyclerAdapter newsRecyclerAdapter = (NewsRecyclerAdapter) MyApplication.getInstance().get(SingletoneMapKeys.homeScreenNewsAdapter);
                    newsRecyclerAdapter.refresh();
                }
            }
            if (MyApplication.getInstance().get(SingletoneMapKeys.fragment) instanceof NewsFragment) {
                // The newsAdapter entry is cast to NewsAdapter here but to VideoAdapter in the
                // next branch; the current fragment's type decides which cast applies.
                NewsAdapter newsAdapter = (NewsAdapter) MyApplication.getInstance().get(SingletoneMapKeys.newsAdapter);
                newsAdapter.refresh((ArrayList<HomeScreenNews>) MyApplication.getInstance().get(SingletoneMapKeys.newsFeed));

            }
            if (MyApplication.getInstance().get(SingletoneMapKeys.fragment) instanceof VideoFragment) {
                VideoAdapter videoAdapter = (VideoAdapter) MyApplication.getInstance().get(SingletoneMapKeys.newsAdapter);
                videoAdapter.refresh((ArrayList) MyApplication.getInstance().get(SingletoneMapKeys.homeYoutubeFeed));
            }
            if (MyApplication.getInstance().get(SingletoneMapKeys.fragment) instanceof PlayersFragment) {
                PlayersAdapter playersAdapter = (PlayersAdapter) MyApplication.getInstance().get(SingletoneMapKeys.playersAdapter);
                playersAdapter.refreashList((LinkedHashMap) MyApplication.getInstance().get(SingletoneMapKeys.playerInfoHash));
            }
            // Players2Fragment reuses the playersAdapter entry but feeds it playerInfoHash2
            // instead of playerInfoHash.
            if (MyApplication.getInstance().get(SingletoneMapKeys.fragment) instanceof Players2Fragment) {
                PlayersAdapter playersAdapter = (PlayersAdapter) MyApplication.getInstance().get(SingletoneMapKeys.playersAdapter);
                playersAdapter.refreashList((LinkedHashMap) MyApplication.getInstance().get(SingletoneMapKeys.playerInfoHash2));
            }
            if (MyApplication.getInstance().get(SingletoneMapKeys.fragment) instanceof ManagersFragment) {
                ManagersAdapter managersAdapter = (ManagersAdapter) MyApplication.getInstance().get(SingletoneMapKeys.managersAdapter);
                managersAdapter.refreashManagers((ArrayList) MyApplication.getInstance().get(SingletoneMapKeys.managementInfo));
            }

            if (MyApplication.getInstance().get(SingletoneMapKeys.fragment) instanceof LeaguesFragment) {
                // League and live-score screens refresh their header through the fragment itself
                // before their adapter receives the new map.
                LeaguesFragment lf = (LeaguesFragment) MyApplication.getInstance().get(SingletoneMapKeys.fragment);
                lf.refreshHeader();
                StandingsLeaguesAdapter standingsLeaguesAdapter = (StandingsLeaguesAdapter) MyApplication.getInstance().get(SingletoneMapKeys.leaguesAdapter);
                standingsLeaguesAdapter.refreashLSList((LinkedHashMap) MyApplication.getInstance().get(SingletoneMapKeys.standingLeagueTest));
            }
            if (MyApplication.getInstance().get(SingletoneMapKeys.fragment) instanceof LiveScoresFragment) {
                LiveScoresFragment lc = (LiveScoresFragment) MyApplication.getInstance().get(SingletoneMapKeys.fragment);
                lc.refreshHeader();
                LiveScoresAdapter liveScoresAdapter = (LiveScoresAdapter) MyApplication.getInstance().get(SingletoneMapKeys.liveScoresAdapter);
                liveScoresAdapter.refreashList((LinkedHashMap) MyApplication.getInstance().get(SingletoneMapKeys.liveScoresTest));
            }

        }
        return null;
    }

    private void updateMenu() {
        MainActivity ma = (MainActivity) MyApplication.getInstance().get(SingletoneMapKeys.mainActivity);
        // The cast unboxes mainActive, which MyApplication.onCreate seeds with false; the menu is
        // rebuilt only while it is true, using the wParser map entry rather than this task's wp.
        if ((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.mainActive)) {
            ma.createMenu((WraperParser) MyApplication.getInstance().get(SingletoneMapKeys.wParser));
        }
    }

    /**
     * Returns null until onPostExecute has run and assigned wp from the parser.
     */
    public WraperParser getWrapedParser() {
        return wp;
    }
}
