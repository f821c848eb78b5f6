/*
 * Holds the string keys used to store and look up entries in MyApplication's shared map. The map
 * is a HashMap keyed by String, so entries match by text: a literal with the same text, such as
 * "file" in DownloadNewsPic, reaches the same entry as the constant. Most keys equal their field
 * name; screenWidth, screenHeight and ContextKey use different text. Some keys are plain static
 * fields rather than final, so assigning one changes the key for every later set and get.
 */
package com.quadeto.caetano.models.storage;

public class SingletoneMapKeys {

    /**
     * MyApplication.onCreate stores false under this key and under youtubeFlag at start-up.
     */
    public static final String redownloadData = "redownloadData";
    public static final String youtubeFlag = "youtubeFlag";


    public static final String homeScreenArrayList = "homeScreenArrayList";
    public static final String topNewsHeader = "topNewsHeader";
    public static final String topNewsList = "topNewsList";

    public static final String tutorial1Text = "tutorial1Text";
    public static final String tutorial1Title = "tutorial1Title";
    public static final String tutorial2Title = "tutorial2Title";
    public static final String tutorial3Title = "tutorial3Title";
    public static final String tutorial4Title = "tutorial4Title";
    public static final String tutorial1Subtitle = "tutorial1Subtitle";
    public static final String tutorial4Text = "tutorial4Text";
    public static final String tutorial4Btn = "tutorial4Btn";
    public static final String newsFlag = "newsFlag";


    public static final String notificationHeight = "notificationHeight";
    public static final String textSizeNotification = "textSizeNotification";
    public static final String adapter = "adapter";
    /**
     * Holds the current fragment object; DownloadDataAsync.processFinish checks its runtime type
     * to pick which adapter to refresh, and casts it to LeaguesFragment or LiveScoresFragment to
     * refresh their headers.
     */
    public static final String fragment = "fragment";
    public static final String networkProblem = "networkProblem";
    public static final String nickNameEmpty = "nickNameEmpty";
    public static final String nickNameCharacters = "nickNameCharacters";
    public static final String nickNameGood = "nickNameGood";
    public static final String nickNameGuest = "nickNameGuest";
    public static final String betInsertNickName = "betInsertNickName";
    public static final String betNickName = "betNickName";
    public static final String nickName10Chars = "nickName10Chars";
    public static final String betMatchIds = "betMatchIds";
    public static final String amountBiggerValue = "amountBiggerValue";
    public static final String amountBiggerWallet = "amountBiggerWallet";
    public static final String betDlgTitle = "betDlgTitle";
    public static final String betDlgText = "betDlgText";
    public static final String betDlgBtnReal = "betDlgBtnReal";
    public static final String betDlgBtnGame = "betDlgBtnGame";
    public static final String diagonalInches = "diagonalInches";
    /**
     * The stored key text is "sWidth", not the field name, so a literal "screenWidth" would reach
     * a different entry.
     */
    public static final String screenWidth = "sWidth";
    public static final String retryTxt = "retryTxt";
    public static final String quitTxt = "quitTxt";
    public static final String leaguesTxt = "leaguesTxt";
    public static final String toWinTxt = "toWinTxt";
    public static final String accountTxt = "accountTxt";
    public static final String helpTxt = "helpTxt";
    public static final String inPlayTxt = "inPlayTxt";
    /**
     * Read as a LinkedHashMap of String to AppTerm; onPostExecute needs at least one entry before
     * it looks at the maintenance settings.
     */
    public static final String appTerms = "appTerms";
    public static final String noOddToBet = "noOddToBet";
    public static final String betAmountTxt = "betAmountTxt";
    public static final String realMoneyPopupText = "realMoneyPopupText";
    public static final String realMoneySecondPopUpText = "realMoneySecondPopUpText";
    public static final String betUnregular = "betUnregular";
    public static final String walletTxt = "walletTxt";
    /**
     * Same split as screenWidth: the key text is "sHeight".
     */
    public static final String screenHeight = "sHeight";
    /**
     * Read back by DownloadDataAsync.onPostExecute and cast to AllLinks; a null value there sends
     * the flow to the no-data dialog.
     */
    public static final String allLinks = "allLinks";
    public static final String amountEmpty = "amountEmpty";
    public static final String betVSTxt = "betVSTxt";
    public static final String betOnTeam = "betOnTeam";
    public static final String oddTxt = "oddTxt";
    public static final String betHistory = "betHistory";
    public static final String betPlaced = "betPlaced";
    public static final String betPending = "betPending";
    public static final String userBets = "userBets";
    public static final String matchesTxt = "matchesTxt";
    public static final String allMyBets = "allMyBets";
    public static final String oddWithChance = "oddWithChance";
    public static final String betConfirm = "betConfirm";
    public static final String betCancel = "betCancel";
    public static final String popInfoTitle = "popInfoTitle";
    public static final String popInfoWin = "popInfoWin";
    public static final String popInfoDraw = "popInfoDraw";
    public static final String popInfoLost = "popInfoLost";
    public static final String popInfoHistory = "popInfoHistory";
    public static final String popInfoSponsorMsg = "popInfoSponsorMsg";
    public static final String popInfoSponsorBtn = "popInfoSponsorBtn";
    public static final String rankingsTxt = "rankingsTxt";
    public static final String rankWeeks = "rankWeeks";
    public static final String rankMonth = "rankMonth";
    public static final String whoWillWinn = "whoWillWinn";
    public static final String menuBetRank = "menuBetRank";
    public static final String menuBetPredictions = "menuBetPredictions";
    public static final String menuBetPicks = "menuBetPicks";
    /**
     * LinkedHashMap passed to StandingsLeaguesAdapter.refreashLSList when LeaguesFragment is
     * current.
     */
    public static final String standingLeagueTest = "standingLeagueTest";
    /**
     * Holds the NewsRecyclerAdapter that processFinish refreshes when the current fragment is a
     * NewsHomeFragment; a null entry is skipped there.
     */
    public static final String homeScreenNewsAdapter = "homeScreenNewsAdapter";
    /**
     * List passed to VideoAdapter.refresh when the current fragment is a VideoFragment.
     */
    public static final String homeYoutubeFeed = "homeYoutubeFeed";
    /**
     * Read as an ArrayList of HomeScreenNews for NewsAdapter refreshes, and captured by each
     * DownloadNewsPic when it is constructed.
     */
    public static final String newsFeed = "newsFeed";
    public static final String rViewAdapter = "rViewAdapter";
    /**
     * DownloadNewsPic stores the downloaded picture File here through the literal "file"; each
     * successful download replaces the previous value.
     */
    public static final String file = "file";
    public static final String noBetsHist = "noBetsHist";
    public static final String aboutToStart = "aboutToStart";
    public static final String noBetsYet = "noBetsYet";
    public static final String homeGameBetInfo = "homeGameBetInfo";
    public static final String noInternet2 = "noInternet2";
    public static final String noInternet1 = "noInternet1";
    public static final String livescoreGames = "livescoreGames";
    public static final String BariolBold = "BariolBold";
    public static final String BariolDefault = "BariolDefault";
    public static final String BariolItalic = "BariolItalic";
    public static final String livescoreOrRankingsFirstScreen = "livescoreOrRankingsFirstScreen";
    public static final String livescoreOrRankingsSecondScreen = "livescoreOrRankingsSecondScreen";
    /**
     * The key text is "Context", not "ContextKey".
     */
    public static final String ContextKey = "Context";
    public static final String lastKnownPosition = "lastKnownPosition";
    public static final String hallOfFameData = "hallOfFameData";
    public static final String historyGames = "historyGames";
    public static final String historyReadMore = "historyReadMore";
    /**
     * LinkedHashMap handed to LiveScoresAdapter.refreashList after UserAdd reports "OK" while
     * LiveScoresFragment is current.
     */
    public static final String liveScoresTest = "liveScoresTest";
    public static final String betDraw = "betDraw";
    public static final String betLost = "betLost";
    public static final String betWin = "betWin";
    public static final String betPush = "betPush";
    public static final String betVerificationTitle = "betVerificationTitle";
    public static final String betVerificationText = "betVerificationText";
    public static final String betConfirmationTitle = "betConfirmationTitle";
    public static final String betAlreadyExists = "betAlreadyExists";
    public static final String betClose = "betClose";
    public static final String bonusTitle = "bonusTitle";
    public static final String bonusMessage = "bonusMessage";
    /**
     * Holds the LiveScoresAdapter that processFinish pairs with liveScoresTest.
     */
    public static final String liveScoresAdapter = "liveScoresAdapter";
    public static final String liveScoresDetailsAdapter = "liveScoresDetailsAdapter";
    /**
     * Holds the StandingsLeaguesAdapter that processFinish pairs with standingLeagueTest.
     */
    public static final String leaguesAdapter = "leaguesAdapter";
    /**
     * Shared by two adapter types: processFinish casts this entry to NewsAdapter when NewsFragment
     * is current and to VideoAdapter when VideoFragment is current, so whichever screen stores it
     * must store the matching type.
     */
    public static final String newsAdapter = "newsAdapter";
    public static String tournametnList = "tournametnList";
    public static String clubsNewsFragAlive = "clubsNewsFragAlive";
    /**
     * One PlayersAdapter entry serves both PlayersFragment, fed from playerInfoHash, and
     * Players2Fragment, fed from playerInfoHash2.
     */
    public static final String playersAdapter = "playersAdapter";
    /**
     * Holds the ManagersAdapter refreshed from the managementInfo list.
     */
    public static final String managersAdapter = "managersAdapter";
    public static final String playerDetailsAdapter = "playerDetailsAdapter";
    public static final String fantasyRegTxt = "fantasyRegTxt";
    public static final String placeholderNews = "placeholderNews";
    public static final String playerInfo = "playerInfo";
    public static final String registerBetuser = "registerBetuser";
    public static final String betWelcomeBonus = "betWelcomeBonus";
    public static final String liveMatchBet = "liveMatchBet";
    public static final String appHeight = "appHeight";
    public static final String appWidth = "appWidth";
    public static String guestProtect = "guestProtect";
    public static String vProtectContext= "vProtectContext";
    public static String vProtectObject= "vProtectObject";
    public static String firstCreateFlag = "firstCreateFlag";
    public static final String betuserslist = "betuserslist";
    public static final String openRankingsFragment = "openRankingsFragment";
    public static String mainProtect = "mainProtect";
    public static String splashProtect = "splashProtect";
    /**
     * ArrayList passed to ManagersAdapter.refreashManagers; managementInfo2 is a separate entry.
     */
    public static final String managementInfo = "managementInfo";
    public static final String managementInfo2 = "managementInfo2";
    /**
     * LinkedHashMap for PlayersFragment; playerInfoHash2 below feeds Players2Fragment through the
     * same adapter.
     */
    public static final String playerInfoHash = "playerInfoHash";
    public static final String playerInfoHash2 = "playerInfoHash2";
    public static final String tournamentUnique ="tournamentUnique";
    public static final String teamCategory = "teamCategory";
    /**
     * Seeded to false in MyApplication.onCreate, as are webSocialBool, mainActive, guestActive,
     * checkSR, SRScreen and clickedCommercial.
     */
    public static String leaveAppBool = "leaveAppBool";
    public static String drawerObject = "drawerObject";
    public static final String teamTerms = "teamTerms";
    public static String homeScreenAdapHolder ="homeScreenAdapHolder";
    public static final String teamIconURL = "teamIconURL";
    public static String webSocialBool = "webSocialBool";
    public static final String tournamentTerms = "tournamentTerms";
    public static String recyleViewHome = "recyleViewHome";
    public static final String tournamentIconURL = "tournamentIconURL";
    public static String homeSCounter = "homeSCounter";
    public static final String guestActivity = "guestActivity";
    /**
     * Holds the MainActivity that updateMenu casts and calls createMenu on, only while mainActive
     * is true.
     */
    public static final String mainActivity = "mainActivity";
    /**
     * DownloadDataAsync stores the result of CommercialParser.parseXml on the main data buffer
     * here, before the full main XML parse runs.
     */
    public static String banner = "banner";
    public static String redownloadBoolean = "redownloadBoolean";
    public static String screenWidthType = "screenWidthType";
    public static final String partners = "partners";
    /**
     * Set to true by DownloadDataAsync once the data checks pass and UserAdd has been started.
     */
    public static String block = "block";
    /**
     * Read and unboxed as a Boolean by updateMenu; the false seed from onCreate keeps that
     * unboxing from meeting null.
     */
    public static String mainActive = "mainActive";
    /**
     * Read as a Context to build the VersionProtectDialog when the maintenance check opens it.
     */
    public static String appContext = "appContext";
    /**
     * WraperParser passed to MainActivity.createMenu by updateMenu; DownloadDataAsync takes its
     * own wp from MainXmlDataParser instead of this entry.
     */
    public static String wParser = "wParser";
    public static String guestActive = "guestActive";
    public static final String homeMatchOdds = "homeMatchOdds";
    public static String loginContext = "loginContext";
    /**
     * These four keys are not seeded in onCreate, so a get before anything stores them returns
     * null, and a reader that unboxes them must allow for that.
     */
    public static final String RegisterAsynctaskIsNotRunning ="RegisterAsynctaskIsNotRunning";
    public static final String RecoveryAsynctaskIsNotRunning ="RecoveryAsynctaskIsNotRunning";
    public static final String ContactUsAsynctaskIsNotRunning ="ContactUsAsynctaskIsNotRunning";
    public static final String LoginAsynctaskIsNotRunning ="LoginAsynctaskIsNotRunning";
    public static final String checkSR = "checkSR";
    public static String SRScreen ="SRScreen";
    public static String clickedCommercial ="clickedCommercial";
    public static final String completedTournamentses = "completedTournamentses";
}
