/*
 * Reads league maps from MyApplication's shared store and fills a rankings or live-scores list
 * adapter with league headers, tournament rows and ad items placed between leagues.
 * getRankingLeagues and getLiveScoresL look up their map, keep it in a field and report onSucces
 * or onEmtpy to the presenter. addRankingItems and addLSItems read that field, so they must run
 * only after the matching lookup found data. For each league, taken in map order, stored banners
 * whose position equals the league index come first, then AdMob items at fixed indexes, then the
 * header and the rows added by fillChildData.
 */
package com.quadeto.caetano.ui.fragments.livescores;

import com.commericalmeritum.pojo.Banner;
import com.quadeto.caetano.models.pojo.Tournament;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.adapters.liveScoresAdapter.ChildItemLS;
import com.quadeto.caetano.ui.adapters.liveScoresAdapter.HeaderItemLS;
import com.quadeto.caetano.ui.adapters.liveScoresAdapter.LiveScoresAdapter;
import com.quadeto.caetano.ui.adapters.liveScoresAdapter.PictureBanner;
import com.quadeto.caetano.ui.adapters.liveScoresAdapter.VideoBanner;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.AdMobLargeBanner;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.AdMobVideoItem;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.BannerItem;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.BannerVideoItem;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.ChildItemR;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.HeaderItemR;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.Item;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.StandingsLeaguesAdapter;
import com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter.StreamBanner;
import com.quadeto.caetano.ui.fragments.rankings.LeaguesFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaguesInteractorImpl implements LeaguesInteractor {

    /**
     * Set by getLiveScoresL from the "liveScoresTest" store entry and read by addLSItems, so it is
     * null until that lookup has run.
     */
    private LinkedHashMap<String,ArrayList<Tournament>> liveScoresLeagues;
    /**
     * Set by getRankingLeagues from the "standingLeagueTest" entry and read by addRankingItems.
     */
    private LinkedHashMap<String,ArrayList<Tournament>> standingsClubs;

    public LeaguesInteractorImpl( LeaguesFragment leaguesFragment) {

    }

    @Override
    public void getRankingLeagues(LeaguesPresenterImpl listener) {
        // The unchecked cast accepts whatever was stored under this key. A value of another type
        // throws ClassCastException here.
        standingsClubs = (LinkedHashMap<String,ArrayList<Tournament>>) MyApplication.getInstance().get("standingLeagueTest");
        // A missing map and an empty map both end in onEmtpy, so the view gets the same error
        // callback for either case. Only a map with at least one league gives onSucces.
        if(standingsClubs != null){

            if (standingsClubs.size() <= 0) {
                listener.onEmtpy();
            }else{
                listener.onSucces();
            }
        }else{
            listener.onEmtpy();
        }

    }

    @Override
    public void getLiveScoresL(LeaguesPresenterImpl listener) {
        // Same rule as getRankingLeagues, applied to the live-scores map.
        liveScoresLeagues = (LinkedHashMap<String,ArrayList<Tournament>>) MyApplication.getInstance().get("liveScoresTest");
        if(liveScoresLeagues != null){

            if (liveScoresLeagues.size() <= 0) {
                listener.onEmtpy();
            }else{
                listener.onSucces();
            }
        }else{
            listener.onEmtpy();
        }
    }

    @Override
    public void addRankingItems(StandingsLeaguesAdapter adapter) {

        // Keys are copied into a list so each league gets an index i in the map's insertion order.
        // Banner positions and the fixed AdMob slots are compared against that index.
        List<String> listHeaders = new ArrayList<>();
        for(String key : standingsClubs.keySet()) {
            listHeaders.add(key);
        }

        for (int i = 0; i < listHeaders.size(); i++) {

            String googleAdMobAd = "";
            // The inner scan finds the entry whose key matches header i. Keys are unique, so each
            // outer pass handles exactly one league.
            for(Map.Entry<String, ArrayList<Tournament>> entry : standingsClubs.entrySet()) {

                if(entry.getKey().equals(listHeaders.get(i))) {
                    ArrayList<Tournament> tournaments = entry.getValue();

                    // The banner list is read again for every league. Only banners with app page
                    // index "740" are placed in this list.
                    ArrayList<Banner> listBanners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

                    for (int j = 0; listBanners != null && j < listBanners.size() ; j++){

                        // This is overwritten for every banner, so after the loop it holds the
                        // AdMob status of the last banner in the list, whatever its page or type.
                        googleAdMobAd = listBanners.get(j).getGoogleAdMobStatus();
                        // A position that isn't an integer makes parseInt throw
                        // NumberFormatException. Position 0 never matches, so banners can only
                        // appear from the second league on. For example, a type "2" banner with
                        // position "2" adds a BannerVideoItem just before the third league's
                        // header.
                        if(Integer.parseInt(listBanners.get(j).getPosition()) != 0) {
                            if (listBanners.get(j).getAppPageIndex().equals("740") && listBanners.get(j).getBannerType().equals("1")) {
                                if (i == Integer.parseInt(listBanners.get(j).getPosition()) && !listBanners.get(j).getPosition().equals("0")) {
                                    BannerItem bannerItem = new BannerItem(listBanners.get(j));
                                    adapter.addItem(bannerItem);
                                }
                            }
                            if (listBanners.get(j).getAppPageIndex().equals("740") && listBanners.get(j).getBannerType().equals("2")) {
                                if (i == Integer.parseInt(listBanners.get(j).getPosition()) && !listBanners.get(j).getPosition().equals("0")) {
                                    BannerVideoItem bannerVideoItem = new BannerVideoItem(listBanners.get(j));
                                    adapter.addItem(bannerVideoItem);
                                }
                            }
                            if (listBanners.get(j).getAppPageIndex().equals("740") && listBanners.get(j).getBannerType().equals("5")) {
                                if (i == Integer.parseInt(listBanners.get(j).getPosition()) && !listBanners.get(j).getPosition().equals("0")) {
                                    StreamBanner streamBanner = new StreamBanner(listBanners.get(j));
                                    adapter.addItem(streamBanner);
                                }
                            }
                        }

                    }
                   int listSize = (listBanners != null ? listBanners.size() : 0);

                    // AdMob items are added only when there is at least one banner and the last
                    // banner's status is "1". They are placed at league indexes 1, 3, 5 and 8,
                    // before that league's header.
                    if(listSize > 0 && googleAdMobAd.equals("1")) {
                        if (i == 1) {

                            // This compares the type of the last item added so far, which may be a
                            // banner just placed for this index. The AdMob video is skipped when
                            // that item is a video or stream banner.
                            if(adapter.getItem(adapter.getItemCount() - 1) != Item.TYPE_VIDEO_BANNER && adapter.getItem(adapter.getItemCount() - 1) != Item.TYPE_STREAM_BANNER) {
                                adapter.addItem(new AdMobVideoItem());
                            }

                        } else if (i == 3) {

                            // The large AdMob banners at indexes 3, 5 and 8 each carry their own
                            // ad unit id. Each one is skipped when the item just before it is of
                            // TYPE_BANNER.
                            if(adapter.getItem(adapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                                adapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_1"));
                            }
                        }else if (i == 5) {
                            if(adapter.getItem(adapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                                adapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_2"));
                            }
                        }else if (i == 8) {
                            if(adapter.getItem(adapter.getItemCount() - 1) != Item.TYPE_BANNER) {
                                adapter.addItem(new AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_3"));
                            }
                        }
                    }

                    // Unlike addLSItems, a league with no tournaments gets no header here, but its
                    // banners and AdMob items are still added.
                    if (entry.getValue().size() > 0) {
                        HeaderItemR Header = new HeaderItemR(listHeaders.get(i));
                        adapter.addItem(Header);
                    }
                    // Passing null for the live-scores adapter makes fillChildData add ChildItemR
                    // rows.
                    fillChildData(tournaments, adapter, null);
               }
           }
       }
   }

    @Override
    public void addLSItems(LiveScoresAdapter adapter) {
        List<String> listHeaders = new ArrayList<>();

        // Read once for all leagues. Only banners with app page index "50" are placed, using the
        // live-scores adapter's own item classes.
        ArrayList<Banner> listBanners = (ArrayList<Banner>) MyApplication.getInstance().get(SingletoneMapKeys.banner);

        for(String key : liveScoresLeagues.keySet()) {
            listHeaders.add(key);
        }

        for (int i = 0; i < listHeaders.size(); i++) {
            for(Map.Entry<String, ArrayList<Tournament>> entry : liveScoresLeagues.entrySet()) {

                if(entry.getKey().equals(listHeaders.get(i))) {
                    ArrayList<Tournament> tournaments = entry.getValue();

                    String googleAdMobAd = "";
                    // The same placement rules as addRankingItems apply here, and googleAdMobAd
                    // again ends up holding the last banner's status.
                    for (int j = 0; listBanners != null && j < listBanners.size() ; j++) {

                        googleAdMobAd = listBanners.get(j).getGoogleAdMobStatus();
                        if(Integer.parseInt(listBanners.get(j).getPosition()) != 0) {
                            if (listBanners.get(j).getAppPageIndex().equals("50") && listBanners.get(j).getBannerType().equals("1")) {
                                if (i == Integer.parseInt(listBanners.get(j).getPosition()) && !listBanners.get(j).getPosition().equals("0")) {
                                    PictureBanner pictureBanner = new PictureBanner(listBanners.get(j));
                                    adapter.addItem(pictureBanner);
                                }
                            }
                            if (listBanners.get(j).getAppPageIndex().equals("50") && listBanners.get(j).getBannerType().equals("2")) {
                                if (i == Integer.parseInt(listBanners.get(j).getPosition()) && !listBanners.get(j).getPosition().equals("0")) {
                                    VideoBanner videoBanner = new VideoBanner(listBanners.get(j));
                                    adapter.addItem(videoBanner);
                                }
                            }
                            if (listBanners.get(j).getAppPageIndex().equals("50") && listBanners.get(j).getBannerType().equals("5")) {
                                if (i == Integer.parseInt(listBanners.get(j).getPosition()) && !listBanners.get(j).getPosition().equals("0")) {
                                    com.quadeto.caetano.ui.adapters.liveScoresAdapter.StreamBanner streamBanner = new com.quadeto.caetano.ui.adapters.liveScoresAdapter.StreamBanner(listBanners.get(j));
                                    adapter.addItem(streamBanner);
                                }
                            }
                        }

                    }

                    int listSize = (listBanners != null ? listBanners.size() : 0);

                    // The AdMob slots sit at the same indexes 1, 3, 5 and 8 as in the rankings
                    // list, with different ad unit ids.
                    if(listSize > 0 && googleAdMobAd.equals("1")) {
                        if (i == 1) {

                            if(adapter.getItem(adapter.getItemCount() - 1) != com.quadeto.caetano.ui.adapters.liveScoresAdapter.Item.TYPE_VIDEO_BANNER && adapter.getItem(adapter.getItemCount() - 1) != com.quadeto.caetano.ui.adapters.liveScoresAdapter.Item.TYPE_STREAM_BANNER) {
                                adapter.addItem(new com.quadeto.caetano.ui.adapters.liveScoresAdapter.AdMobVideoItem());
                            }

                        } else if (i == 3) {

                            if(adapter.getItem(adapter.getItemCount() - 1) != com.quadeto.caetano.ui.adapters.liveScoresAdapter.Item.TYPE_BANNER) {
                                adapter.addItem(new com.quadeto.caetano.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_4"));
                            }
                        }else if (i == 5) {
                            if(adapter.getItem(adapter.getItemCount() - 1) != com.quadeto.caetano.ui.adapters.liveScoresAdapter.Item.TYPE_BANNER) {
                                adapter.addItem(new com.quadeto.caetano.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_5"));
                            }
                        }else if (i == 8) {
                            if(adapter.getItem(adapter.getItemCount() - 1) != com.quadeto.caetano.ui.adapters.liveScoresAdapter.Item.TYPE_BANNER) {
                                adapter.addItem(new com.quadeto.caetano.ui.adapters.liveScoresAdapter.AdMobLargeBanner("YOUR_ADMOB_UNIT_ID_6"));
                            }
                        }
                    }
                    // The header is added even when the league has no tournaments, so an empty
                    // league shows a header with no rows.
                    HeaderItemLS Header = new HeaderItemLS(listHeaders.get(i));
                    adapter.addItem(Header);
                    fillChildData(tournaments, null, adapter);
                }

            }
        }
    }


    /**
     * Adds one row per tournament, with 0 as the second argument, to whichever adapter is
     * non-null, checking adapterR first. If both adapters are null, nothing is added.
     */
    private void fillChildData(ArrayList<Tournament> tournaments, StandingsLeaguesAdapter adapterR,LiveScoresAdapter adapterLS) {

        for (Tournament tournament : tournaments) {
            if(adapterR != null) {
                adapterR.addItem(new ChildItemR(tournament, 0));
            }else if(adapterLS != null){
                adapterLS.addItem(new ChildItemLS(tournament,0));
            }
        }
    }

}
