/*
 * Declares the app's HTTP API as a Retrofit interface, alongside a set of URL string constants.
 * Retrofit builds the implementation at runtime, and each method maps to one POST request. The
 * path comes from @POST, and the body is built from the annotated parameters, mostly as form
 * fields. Calling a method only creates a Call; nothing goes over the network until the caller
 * runs execute or enqueue. The converter registered on the Retrofit instance then turns the
 * response into the declared return type. The interface holds no state, so the methods can be
 * called in any order, and the constants are read only by other code.
 */
package com.brinorel.stockpick.remote;

import com.brinorel.stockpick.item.AdItem;
import com.brinorel.stockpick.item.BoardCommentItem;
import com.brinorel.stockpick.item.BoardEarningItem;
import com.brinorel.stockpick.item.BoardItem;
import com.brinorel.stockpick.item.BuyStateItem;
import com.brinorel.stockpick.item.CafeItem;
import com.brinorel.stockpick.item.DartItem;
import com.brinorel.stockpick.item.DrugClinicItem;
import com.brinorel.stockpick.item.EventAdvGetItem;
import com.brinorel.stockpick.item.EventAdvItem;
import com.brinorel.stockpick.item.EventAppInstallItem;
import com.brinorel.stockpick.item.EventAppItem;
import com.brinorel.stockpick.item.EventQuizAnswerItem;
import com.brinorel.stockpick.item.EventQuizItem;
import com.brinorel.stockpick.item.KeywordCntItem;
import com.brinorel.stockpick.item.KeywordItem;
import com.brinorel.stockpick.item.LectureItem;
import com.brinorel.stockpick.item.MemberCntItem;
import com.brinorel.stockpick.item.MemberItem;
import com.brinorel.stockpick.item.MemberPointItem;
import com.brinorel.stockpick.item.MemberWebItem;
import com.brinorel.stockpick.item.MentorDeviceIdItem;
import com.brinorel.stockpick.item.NewsItem;
import com.brinorel.stockpick.item.NewsPaperItem;
import com.brinorel.stockpick.item.NewsPickCategoryItem;
import com.brinorel.stockpick.item.NewsPickItem;
import com.brinorel.stockpick.item.NewsPickMemberItem;
import com.brinorel.stockpick.item.NewsPickMyItem;
import com.brinorel.stockpick.item.NewsStockItem;
import com.brinorel.stockpick.item.NewsWriterItem;
import com.brinorel.stockpick.item.NoticeItem;
import com.brinorel.stockpick.item.PaxnetStockItem;
import com.brinorel.stockpick.item.RecommendCommentItem;
import com.brinorel.stockpick.item.SearchRankingItem;
import com.brinorel.stockpick.item.StockEventItem;
import com.brinorel.stockpick.item.StockItem;
import com.brinorel.stockpick.item.StockMyItem;
import com.brinorel.stockpick.item.StockNewsItem;
import com.brinorel.stockpick.item.StockRecommendItem;
import com.brinorel.stockpick.item.StockReportItem;
import com.brinorel.stockpick.item.StockTop30Item;
import com.brinorel.stockpick.item.TalkItem;
import com.brinorel.stockpick.item.ThemeItem;
import com.brinorel.stockpick.item.ThemeRateItem;
import com.brinorel.stockpick.item.TitleItem;
import com.brinorel.stockpick.item.TvItem;
import com.brinorel.stockpick.item.VoteAfterCommentItem;
import com.brinorel.stockpick.item.VoteAfterItem;
import com.brinorel.stockpick.item.VoteStockCommentItem;
import com.brinorel.stockpick.item.VoteStockItem;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Interface fields are implicitly public static final, so every constant below is a compile-time
 * String. The methods are implicitly public abstract and get their behavior only from the proxy
 * Retrofit generates for this type.
 */
public interface RemoteService {
    String BASE_URL = "https://www.pickserver.example:10444";
    /**
     * Differs from BASE_URL in both scheme and port. BOARD_EARNING_IMAGE_URL and
     * NEWSPAPER_IMAGE_URL repeat this exact scheme, host and port with a directory added, so a
     * host change must be made in all three.
     */
    String BASE_IMAGE_URL = "http://www.pickserver.example:10000";

    // NEWSPICK
    String NEWSPICK_R_URL = "http://www.pickserver.example:9999";

    /**
     * Ends in a slash, so text concatenated onto it becomes the last path segment; APP_INVITE
     * below has the same shape and differs only in that segment.
     */
    String APP_SHARE = "http://www.pickserver.example/etc/app/share/";
    /**
     * Same prefix as APP_SHARE up to the last directory, so swapping the two constants still
     * produces a valid-looking link that opens the other page.
     */
    String APP_INVITE = "http://www.pickserver.example/etc/app/invite/";

    // WEB
    String WEB_MEMBER_JOIN = "http://www.pickserver.example/member/join"; // 회원가입
    /**
     * HELP_PAGE, HELP_APP_GUIDE1 and HELP_PC_GUIDE sit on the API host without a port. The four
     * HELP entries after HELP_PAGE point to an external blog host, so moving the server does not
     * change them.
     */
    String HELP_PAGE = "http://www.pickserver.example/etc/help";
    /**
     * External address unrelated to the server host; it is a complete link with no trailing slash,
     * meant to be opened as-is rather than extended.
     */
    String HELP_FAQ = "https://blog.naver.com/sampleuser/222342379101";
    String HELP_PC_CONNECT = "https://blog.naver.com/sampleuser/222183142523";
    String HELP_PACKAGE = "https://blog.naver.com/sampleuser/222101000838";
    String HELP_PRO_PACKAGE = "https://blog.naver.com/sampleuser/222317443625";
    /**
     * No trailing slash, unlike the news and share prefixes, so appending text here would alter
     * the final path segment instead of adding a new one.
     */
    String HELP_APP_GUIDE1 = "http://www.pickserver.example/etc/guide1";
    String HELP_PC_GUIDE = "http://www.pickserver.example/etc/pc";
    /**
     * The three chat constants are complete external links with no query string, independent of
     * any host constant in this interface.
     */
    String KAKAO_TALK = "https://open.kakao.com/o/exampleChat"; // 카카오톡 채팅방
    String KAKAO_TALK_NEWS = "https://open.kakao.com/o/exampleNews"; // 뉴스픽 카카오톡 채팅방
    String KAKAO_TALK_QUESTION = "https://open.kakao.com/o/exampleQna"; // 문의

    /**
     * NEWS_TODAY, NEWS_MY_TODAY, NEWS_MY and NEWS_STOCK all end in a slash, ready for one appended
     * segment. NEWS_MY_TODAY and NEWS_MY share a prefix, so their order of checks matters if code
     * ever matches URLs by prefix.
     */
    String NEWS_TODAY = "http://www.pickserver.example/news/today/";
    String NEWS_MY_TODAY = "http://www.pickserver.example/news/my/today/";
    String NEWS_MY = "http://www.pickserver.example/news/my/";
    String NEWS_STOCK = "http://www.pickserver.example/news/stock/";
    /**
     * Same trailing-slash shape as the other news prefixes, under a separate "noti" directory.
     */
    String NEWS_NOTI = "http://www.pickserver.example/news/noti/"; // 공시 속보

    // BOARD_EARNING
    String BOARD_EARNING_IMAGE_URL = "http://www.pickserver.example:10000/board_earning_image/";
    /**
     * Built on the same scheme, host and port as BASE_IMAGE_URL plus a directory; a file name
     * appended to it forms the whole image address.
     */
    String NEWSPAPER_IMAGE_URL = "http://www.pickserver.example:10000/newspaper_image/";
    /**
     * THEME_INFO_URL ends in a slash for an appended segment, while THEME_RANK_URL is a finished
     * address with no trailing slash and takes nothing appended.
     */
    String THEME_INFO_URL = "http://www.pickserver.example/theme/info/";
    String THEME_RANK_URL = "http://www.pickserver.example/theme/rank/list";


    // SHARE
    String SHARE_STOCK_NEWS = "http://www.pickserver.example/etc/stock/news/share/";
    /**
     * SHARE_STOCK_EVENT and SHARE_STOCK_EVENT_MY differ only by the "my" segment, so picking the
     * wrong one points a shared link at the other list.
     */
    String SHARE_STOCK_EVENT = "http://www.pickserver.example/etc/stock/event/share/";
    String SHARE_STOCK_EVENT_MY = "http://www.pickserver.example/etc/stock/event/my/share/";

    /**
     * Ends in "view/" rather than "share/", unlike the neighbouring share prefixes, so it follows
     * a different path pattern on the server.
     */
    String SHARE_REPORT_TODAY = "http://www.pickserver.example/etc/report/today/view/";
    String SHARE_LECTURE = "http://www.pickserver.example/etc/lecture/share/";
    /**
     * Shares the "etc/.../share/" pattern with SHARE_LECTURE and SHARE_NOTICE; each expects one
     * appended segment.
     */
    String SHARE_PAXNET_STOCK = "http://www.pickserver.example/etc/paxnet/stock/share/";
    String SHARE_NOTICE = "http://www.pickserver.example/etc/notice/share/";
    /**
     * Unlike the other share prefixes, this ends in "?ymd=", so appended text becomes a query
     * value rather than a path segment. It targets the same path that listStockTop30Ymd posts to
     * with ymd as a form field; for example, appending a value d yields the query "ymd=d".
     */
    String SHARE_STOCK_TOP30_YMD = "http://www.pickserver.example/stock/top30/ymd/list?ymd=";



    /* Server */

    // MEMBER
    @FormUrlEncoded
    @POST("/member/select")
    Call<MemberItem> selectMember(@Field("deviceId") String deviceId, @Field("ymd") String ymd, @Field("versionCode") String versionCode);

    /**
     * Returns the raw ResponseBody, so no converter parses the reply; the caller has to close or
     * fully read that body to release the underlying connection.
     */
    @FormUrlEncoded
    @POST("/member/name/update")
    Call<ResponseBody> updateMemberName(@Field("deviceId") String deviceId, @Field("name") String name);

    /**
     * Sends both deviceId and deviceId2 as form fields. Retrofit leaves a field out of the body
     * when its value is null, rather than sending it empty.
     */
    @FormUrlEncoded
    @POST("/member/deviceid2/update")
    Call<ResponseBody> updateMemberDeviceId2(@Field("deviceId") String deviceId, @Field("deviceId2") String deviceId2);

    @POST("/member/cnt/select")
    Call<Integer> selectMemberCnt();

    /**
     * Same bodiless pattern as selectMemberCnt, with an Integer result from the converter.
     */
    @POST("/member/invite/point/select")
    Call<Integer> selectMemberInvitePoint();

    /**
     * Sends seq as a String, while most other methods send seq as an int; either way the form body
     * carries decimal text, so the server sees the same value.
     */
    @FormUrlEncoded
    @POST("/member/invite/point/update")
    Call<ResponseBody> updateMemberInvitePoint(@Field("seq") String seq, @Field("code") String code); // 초대친구 점수+

    /**
     * The id and pw values travel as form fields in the request body, not in the URL. The three
     * web select methods here take identical parameters and differ only by path.
     */
    @FormUrlEncoded
    @POST("/member/web/select")
    Call<MemberWebItem> selectMemberWeb(@Field("deviceId") String deviceId, @Field("id") String id, @Field("pw") String pw);

    /**
     * Same three fields as selectMemberWeb; only the "basic" path segment selects a different
     * server handler and MemberWebItem content.
     */
    @FormUrlEncoded
    @POST("/member/web/basic/select")
    Call<MemberWebItem> selectMemberWebBasic(@Field("deviceId") String deviceId, @Field("id") String id, @Field("pw") String pw);

    /**
     * Third variant of the web member select, reached through the "free" path segment with the
     * same deviceId, id and pw fields.
     */
    @FormUrlEncoded
    @POST("/member/web/free/select")
    Call<MemberWebItem> selectMemberWebFree(@Field("deviceId") String deviceId, @Field("id") String id, @Field("pw") String pw);

    // PUSH
    @FormUrlEncoded
    @POST("/member/fcm/token/update")
    Call<ResponseBody> updateFcmToken(@Field("deviceId") String deviceId, @Field("fcmToken") String fcmToken);

    // AD
    @FormUrlEncoded
    @POST("/ad/select")
    Call<AdItem> selectAd(@Field("deviceId") String deviceId);

    /**
     * The primitive int adSeq cannot be null, so it is always present in the body as decimal text,
     * whereas a null deviceId would simply be dropped.
     */
    @FormUrlEncoded
    @POST("/ad/view/update")
    Call<ResponseBody> updateAdView(@Field("adSeq") int adSeq, @Field("deviceId") String deviceId);


    /**
     * A Call<String> needs a converter that returns the body as a String; which converter does
     * that is set where the Retrofit instance is built, not here.
     */
    @FormUrlEncoded
    @POST("/stock/naver/homelink/select")
    Call<String> selectStockNaverHomelink(@Field("name") String name);

    // Free
    @FormUrlEncoded
    @POST("/member/newspick/free/update")
    Call<String> updateMemberNewspickFree(@Field("deviceId") String deviceId);

    /**
     * Same single-field shape and String result as updateMemberNewspickFree, posted to the
     * "newspickreal" path.
     */
    @FormUrlEncoded
    @POST("/member/newspickreal/free/update")
    Call<String> updateMemberNewspickRealFree(@Field("deviceId") String deviceId);

    /**
     * Third of the "free" updates; each takes only deviceId and expects a String reply.
     */
    @FormUrlEncoded
    @POST("/member/package/free/update")
    Call<String> updateMemberPackageFree(@Field("deviceId") String deviceId);


    // BuyState Select ============================================================================

    @POST("/member/package/state/select")
    Call<BuyStateItem> selectMemberPackageState();

    /**
     * Like the other BuyState selects, this takes no parameters, so its request body carries no
     * member identifier. All seven share the BuyStateItem result type and differ only by path.
     */
    @POST("/member/newspick/state/select")
    Call<BuyStateItem> selectMemberNewsPickState();

    /**
     * Path segment "newspickreal" distinguishes this from selectMemberNewsPickState; the shape is
     * otherwise identical.
     */
    @POST("/member/newspickreal/state/select")
    Call<BuyStateItem> selectMemberNewsPickRealState();

    /**
     * Bodiless POST, like the surrounding state selects.
     */
    @POST("/member/proautoplaydate/state/select")
    Call<BuyStateItem> selectMemberProAutoPlayDateState();

    /**
     * Bodiless POST; the "propackage" segment separates it from selectMemberPackageState.
     */
    @POST("/member/propackage/state/select")
    Call<BuyStateItem> selectMemberProPackageState();

    /**
     * Bodiless POST returning BuyStateItem.
     */
    @POST("/member/noad/state/select")
    Call<BuyStateItem> selectMemberNoAdState();

    /**
     * Last of the seven bodiless state selects; "autoplaydate" here differs from "proautoplaydate"
     * above.
     */
    @POST("/member/autoplaydate/state/select")
    Call<BuyStateItem> selectMemberAutoPlayDateState();

    // BOARD
    @FormUrlEncoded
    @POST("/board/viewcnt/update")
    Call<ResponseBody> updateBoardViewCnt(@Field("seq") int seq);

    // BOARD_EARNING
    @FormUrlEncoded
    @POST("/board/earning/viewcnt/update")
    Call<ResponseBody> updateBoardEarningViewCnt(@Field("seq") int seq);

    // NewsPaper
    @FormUrlEncoded
    @POST("/newspaper/list")
    Call<ArrayList<NewsPaperItem>> listNewsPaper(@Field("search") String search);

    /**
     * Only the seq integer is sent; the reply is left unparsed as ResponseBody.
     */
    @FormUrlEncoded
    @POST("/newspaper/view/update")
    Call<ResponseBody> updateNewsPaperViews(@Field("seq") int seq);

    /**
     * Sends deviceId and code, and receives a String rather than a ResponseBody, so a converter
     * must handle the reply.
     */
    @FormUrlEncoded
    @POST("/member/keyword/cnt/update")
    Call<String> updateMemberKeywordCnt(@Field("deviceId") String deviceId, @Field("code") String code);

    /**
     * Single-field request with a String reply; it sends no code field, unlike
     * updateMemberKeywordCnt.
     */
    @FormUrlEncoded
    @POST("/member/keyword/cnt/increase")
    Call<String> increaseMemberKeywordCnt(@Field("deviceId") String deviceId);

    // Talk
    @FormUrlEncoded
    @POST("/talk/list")
    Call<ArrayList<TalkItem>> listTalk(@Field("search") String search, @Field("page") int page);

    // Dart
    @FormUrlEncoded
    @POST("/dart/list")
    Call<ArrayList<DartItem>> listDart(@Field("deviceId") String deviceId, @Field("search") String search, @Field("keywords") String keywords, @Field("page") int page);

    // News
    @FormUrlEncoded
    @POST("/news/today/list")
    Call<ArrayList<NewsPickItem>> listNewsToday(@Field("deviceId") String deviceId, @Field("preHour") int preHour, @Field("page") int page);

    /**
     * Returns an ArrayList, so the converter must build that concrete list type from the response
     * body.
     */
    @FormUrlEncoded
    @POST("/news/writer/list")
    Call<ArrayList<NewsWriterItem>> listNewsWriter(@Field("deviceId") String deviceId);

    /**
     * myStocks is sent as one string field, so whatever list format the caller builds is passed
     * through unchanged; kind and page travel as separate fields.
     */
    @FormUrlEncoded
    @POST("/news/my/stocks/list")
    Call<ArrayList<NewsItem>> listNewsMyStocks(@Field("deviceId") String deviceId, @Field("kind") String kind, @Field("myStocks") String myStocks, @Field("page") int page);

    /**
     * Paged list keyed by deviceId and a search term.
     */
    @FormUrlEncoded
    @POST("/news/korea/list")
    Call<ArrayList<NewsItem>> listNewsKorea(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * Sends no deviceId field, so the request carries no device identifier in its body.
     */
    @FormUrlEncoded
    @POST("/news/search/list")
    Call<ArrayList<NewsItem>> listNewsSearch(@Field("search") String search, @Field("page") int page);

    /**
     * Has no page parameter, so each call asks for a single batch chosen by the server.
     */
    @FormUrlEncoded
    @POST("/news/special/list")
    Call<ArrayList<NewsItem>> listNewsSpecial(@Field("search") String search);

    /**
     * Result items are NewsStockItem rather than NewsItem, though the parameters match
     * listNewsKorea.
     */
    @FormUrlEncoded
    @POST("/news/stock/list")
    Call<ArrayList<NewsStockItem>> listNewsStock(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * Sends both lastSeq and page; how the server combines them is not shown. The except and
     * myWriter strings pass through unchanged, and a null value is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/news/keyword/list")
    Call<ArrayList<NewsItem>> listNewsKeyword(@Field("deviceId") String deviceId, @Field("keyword") String keyword, @Field("except") String except, @Field("myWriter") String myWriter, @Field("lastSeq") int lastSeq, @Field("page") int page);

    /**
     * keywords is one string field, not a list, so joining several keywords is up to the caller.
     */
    @FormUrlEncoded
    @POST("/news/alarm/keyword/list")
    Call<ArrayList<NewsPickItem>> listNewsAlarmKeyword(@Field("deviceId") String deviceId, @Field("keywords") String keywords, @Field("page") int page);

    /**
     * Paged list with only deviceId and page in the body.
     */
    @FormUrlEncoded
    @POST("/news/my/like/list")
    Call<ArrayList<NewsItem>> listNewsMyLike(@Field("deviceId") String deviceId, @Field("page") int page);

    /**
     * The type field carries a String chosen by the caller, sent alongside search and page.
     */
    @FormUrlEncoded
    @POST("/news/noti/list")
    Call<ArrayList<NewsPickItem>> listNewsNoti(@Field("deviceId") String deviceId, @Field("type") String type, @Field("search") String search, @Field("page") int page);

    /**
     * Seven form fields in declaration order. boldLevel is an int and always sent, while any null
     * String among pickType, search, filter and except is dropped from the body.
     */
    @FormUrlEncoded
    @POST("/news/pick/list")
    Call<ArrayList<NewsPickItem>> listNewsPick(@Field("deviceId") String deviceId, @Field("pickType") String pickType, @Field("boldLevel") int boldLevel, @Field("search") String search, @Field("filter") String filter, @Field("except") String except, @Field("page") int page);

    /**
     * Returns NewsPickCategoryItem entries; ymd is sent as caller-formatted text.
     */
    @FormUrlEncoded
    @POST("/news/pick/category/list")
    Call<ArrayList<NewsPickCategoryItem>> listNewsPickCategory(@Field("deviceId") String deviceId, @Field("pickType") String pickType, @Field("ymd") String ymd, @Field("page") int page);

    /**
     * Despite the "list" path, the declared result is a single NewsPickItem, so the converter must
     * map the body to one object rather than an array.
     */
    @FormUrlEncoded
    @POST("/news/pick/one/list")
    Call<NewsPickItem> listNewsPickOne(@Field("deviceId") String deviceId, @Field("pickType") String pickType, @Field("boldLevel") int boldLevel);

    /**
     * pickName is a distinct field from search, so it reaches the server under its own key.
     */
    @FormUrlEncoded
    @POST("/news/pick/search/list") // 검색
    Call<ArrayList<NewsPickItem>> listNewsPickSearch(@Field("deviceId") String deviceId, @Field("pickType") String pickType, @Field("pickName") String pickName, @Field("page") int page);

    /**
     * kind and page accompany deviceId; results use NewsPickItem.
     */
    @FormUrlEncoded
    @POST("/news/pick/my/stock/list") // MyStock
    Call<ArrayList<NewsPickItem>> listNewsPickMyStock(@Field("deviceId") String deviceId, @Field("kind") String kind, @Field("page") int page);

    /**
     * Result type is NewsPickMyItem, which differs from the NewsPickItem used by most pick lists.
     */
    @FormUrlEncoded
    @POST("/news/pick/my/list") // 관심종목 뉴스픽
    Call<ArrayList<NewsPickMyItem>> listNewsPickMy(@Field("deviceId") String deviceId, @Field("page") int page);

    /**
     * The Java name listMemberPick differs from the "news/pick/member" path, so searching by path
     * will not find the method name.
     */
    @FormUrlEncoded
    @POST("/news/pick/member/list") // 회원 전용픽
    Call<ArrayList<NewsPickMemberItem>> listMemberPick(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * Sends userId and userName instead of deviceId, plus nine fields in total. The four int-free
     * String fields may be null and are then omitted, while newsSeq and boldLevel are always
     * present.
     */
    @FormUrlEncoded
    @POST("/news/pick/member/send")
    Call<ResponseBody> sendMemberPick(@Field("userId") String userId, @Field("userName") String userName, @Field("newsSeq") int newsSeq, @Field("newsType") String newsType, @Field("boldLevel") int boldLevel, @Field("pickType") String pickType, @Field("pickTheme") String pickTheme, @Field("stockName") String stockName, @Field("stockCode") String stockCode);

    // News Reading
    @FormUrlEncoded
    @POST("/news/keyword/reading/list")
    Call<ArrayList<NewsItem>> listNewsKeywordReading(@Field("deviceId") String deviceId, @Field("currentSeq") int currentSeq, @Field("keyword") String keyword, @Field("except") String except, @Field("myWriter") String myWriter);

    /**
     * currentSeq gives the server a reference item; like the other reading lists, this one takes
     * no page field.
     */
    @FormUrlEncoded
    @POST("/news/latest/reading/list")
    Call<ArrayList<NewsItem>> listNewsLatestReading(@Field("deviceId") String deviceId, @Field("currentSeq") int currentSeq, @Field("kind") String kind, @Field("myWriter") String myWriter);

    /**
     * Reading list for picks keyed by currentSeq and pickType, again with no page field.
     */
    @FormUrlEncoded
    @POST("/news/pick/reading/list")
    Call<ArrayList<NewsPickItem>> listNewsPickReading(@Field("deviceId") String deviceId, @Field("currentSeq") int currentSeq, @Field("pickType") String pickType);

    /**
     * Combines search, pickType, except, myWriter, lastSeq and page in one request; the order of
     * parameters only sets the field order in the body.
     */
    @FormUrlEncoded
    @POST("/news/pick/latest/list")
    Call<ArrayList<NewsPickItem>> listNewsPickLatest(@Field("deviceId") String deviceId, @Field("search") String search, @Field("pickType") String pickType, @Field("except") String except, @Field("myWriter") String myWriter, @Field("lastSeq") int lastSeq, @Field("page") int page);

    /**
     * Like listNewsPickLatest but keyed by keyword, with no search or myWriter field.
     */
    @FormUrlEncoded
    @POST("/news/pick/keyword/list")
    Call<ArrayList<NewsPickItem>> listNewsPickKeyword(@Field("deviceId") String deviceId, @Field("pickType") String pickType, @Field("keyword") String keyword, @Field("except") String except, @Field("lastSeq") int lastSeq, @Field("page") int page);

    /**
     * Posts under the pick path but declares NewsItem results, so the converter maps the body to
     * NewsItem rather than NewsPickItem.
     */
    @FormUrlEncoded
    @POST("/news/pick/latest/simple/list")
    Call<ArrayList<NewsItem>> listNewsPickSimple(@Field("deviceId") String deviceId, @Field("search") String search, @Field("except") String except, @Field("page") int page);

    /**
     * Returns SearchRankingItem, the same type used by the theme, paxnet and clinic ranking lists.
     */
    @FormUrlEncoded
    @POST("/news/latest/search/ranking/list")
    Call<ArrayList<SearchRankingItem>> listNewsLatestSearchRanking(@Field("deviceId") String deviceId);


    // News Keyword
    @FormUrlEncoded
    @POST("/keyword/insert")
    Call<ResponseBody> insertKeyword(@Field("deviceId") String deviceId, @Field("keyword") String keyword);

    /**
     * Mirror of insertKeyword with the same two fields, posted to the delete path.
     */
    @FormUrlEncoded
    @POST("/keyword/delete")
    Call<ResponseBody> deleteKeyword(@Field("deviceId") String deviceId, @Field("keyword") String keyword);

    /**
     * Returns every KeywordItem the server sends for this deviceId; the method does no paging.
     */
    @FormUrlEncoded
    @POST("/keyword/list")
    Call<ArrayList<KeywordItem>> listKeyword(@Field("deviceId") String deviceId);

    /**
     * Replaces keywords with one string field, unlike insertKeyword and deleteKeyword, which each
     * send one keyword.
     */
    @FormUrlEncoded
    @POST("/keyword/update")
    Call<ResponseBody> updateKeyword(@Field("deviceId") String deviceId, @Field("keywords") String keywords);

    /**
     * The alarm insert, delete, list and update methods mirror the plain keyword set, separated
     * only by the "alarm" path segment.
     */
    @FormUrlEncoded
    @POST("/keyword/alarm/insert")
    Call<ResponseBody> insertKeywordAlarm(@Field("deviceId") String deviceId, @Field("keyword") String keyword);

    /**
     * Same two fields as insertKeywordAlarm on the delete path.
     */
    @FormUrlEncoded
    @POST("/keyword/alarm/delete")
    Call<ResponseBody> deleteKeywordAlarm(@Field("deviceId") String deviceId, @Field("keyword") String keyword);

    /**
     * Alarm keyword list; its shape matches listKeyword.
     */
    @FormUrlEncoded
    @POST("/keyword/alarm/list")
    Call<ArrayList<KeywordItem>> listKeywordAlarm(@Field("deviceId") String deviceId);

    /**
     * Bulk alarm update through one keywords string.
     */
    @FormUrlEncoded
    @POST("/keyword/alarm/update")
    Call<ResponseBody> updateKeywordAlarm(@Field("deviceId") String deviceId, @Field("keywords") String keywords);

    /**
     * The popup family offers insert, delete and list, but no bulk update method.
     */
    @FormUrlEncoded
    @POST("/keyword/popup/insert")
    Call<ResponseBody> insertKeywordPopup(@Field("deviceId") String deviceId, @Field("keyword") String keyword);

    /**
     * Same fields as insertKeywordPopup on the delete path.
     */
    @FormUrlEncoded
    @POST("/keyword/popup/delete")
    Call<ResponseBody> deleteKeywordPopup(@Field("deviceId") String deviceId, @Field("keyword") String keyword);

    /**
     * Popup keyword list for deviceId.
     */
    @FormUrlEncoded
    @POST("/keyword/popup/list")
    Call<ArrayList<KeywordItem>> listKeywordPopup(@Field("deviceId") String deviceId);

    /**
     * Counts per keyword come back as KeywordCntItem entries.
     */
    @FormUrlEncoded
    @POST("/news/keyword/cnt/list")
    Call<ArrayList<KeywordCntItem>> listKeywordCnt(@Field("deviceId") String deviceId, @Field("keyword") String keyword);


    // News Keyword
    @FormUrlEncoded
    @POST("/member/keyword/except/update")
    Call<ResponseBody> updateMemberKeywordExcept(@Field("deviceId") String deviceId, @Field("keywordExcept") String keywordExcept);

    /**
     * buyCnt and buyPoint are primitives, so both are always sent; no arithmetic on them happens
     * here.
     */
    @FormUrlEncoded
    @POST("/member/keyword/except/buy/update")
    Call<ResponseBody> updateMemberKeywordExceptBuyCnt(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint);

    /**
     * Same deviceId, buyCnt and buyPoint shape as the except-buy update, on the keyword buy path.
     */
    @FormUrlEncoded
    @POST("/member/keyword/buy/update")
    Call<ResponseBody> updateMemberKeywordBuyCnt(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint);

    /**
     * Adds maxDate as caller-formatted text to the buyCnt and buyPoint pair; the same four-field
     * shape repeats in the date-buy updates further down.
     */
    @FormUrlEncoded
    @POST("/member/keywordcntlistview/buy/update")
    Call<ResponseBody> updateMemberKeywordCntListViewBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    /**
     * Four-field buy update on the popup alarm path.
     */
    @FormUrlEncoded
    @POST("/member/alarmnewskeywordpopup/buy/update")
    Call<ResponseBody> updateMemberMaxAlarmNewsKeywordPopupDateBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    /**
     * Four-field buy update on the plain alarm path; it differs from the previous method only by
     * the missing "popup" segment.
     */
    @FormUrlEncoded
    @POST("/member/alarmnewskeyword/buy/update")
    Call<ResponseBody> updateMemberMaxAlarmNewsKeywordDateBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    // News My
    @FormUrlEncoded
    @POST("/news/my/stocks/update")
    Call<ResponseBody> updateNewsStocks(@Field("myNewsSeq") int myNewsSeq, @Field("stockMemo") String stockMemo, @Field("stocks") String stocks);

    /**
     * Identifies the target only by myNewsSeq; no deviceId is sent.
     */
    @FormUrlEncoded
    @POST("/news/my/stocks/delete")
    Call<ResponseBody> deleteNewsStocks(@Field("myNewsSeq") int myNewsSeq);

    // News Pick
    @FormUrlEncoded
    @POST("/news/pick/my/insert")
    Call<ResponseBody> insertNewsPickMy(@Field("deviceId") String deviceId, @Field("pickSeq") int pickNewsSeq);

    /**
     * Deletes by mySeq, a different key from the pickSeq used when inserting.
     */
    @FormUrlEncoded
    @POST("/news/pick/my/delete")
    Call<ResponseBody> deleteNewsPickMy(@Field("deviceId") String deviceId, @Field("mySeq") int mySeq);

    // News
    @FormUrlEncoded
    @POST("/news/to/pick/my/insert")
    Call<ResponseBody> insertNewsToPickMy(@Field("deviceId") String deviceId, @Field("newsSeq") int newsSeq);

    /**
     * Same fields as insertNewsToPickMy on a "korea" path, so the server can tell the two news
     * sources apart.
     */
    @FormUrlEncoded
    @POST("/news/korea/to/pick/my/insert")
    Call<ResponseBody> insertNewsKoreaToPickMy(@Field("deviceId") String deviceId, @Field("newsSeq") int newsSeq);

    /**
     * newsSeq is declared before deviceId here, the reverse of most methods; this changes only the
     * order of fields in the body.
     */
    @FormUrlEncoded
    @POST("/news/view/insert")
    Call<ResponseBody> insertNewsView(@Field("newsSeq") int newsSeq, @Field("deviceId") String deviceId);

    /**
     * Like insert and delete share identical fields, so only the path selects the action.
     */
    @FormUrlEncoded
    @POST("/news/like/insert")
    Call<ResponseBody> insertNewsLike(@Field("newsSeq") int newsSeq, @Field("deviceId") String deviceId);

    /**
     * Delete counterpart of insertNewsLike.
     */
    @FormUrlEncoded
    @POST("/news/like/delete")
    Call<ResponseBody> deleteNewsLike(@Field("newsSeq") int newsSeq, @Field("deviceId") String deviceId);

    /**
     * Records a search term for this deviceId.
     */
    @FormUrlEncoded
    @POST("/news/search/insert")
    Call<ResponseBody> insertNewsSearch(@Field("deviceId") String deviceId, @Field("search") String search);

    // Comment
    @FormUrlEncoded
    @POST("/board/comment/insert")
    Call<ResponseBody> insertBoardComment(@Field("boardSeq") int boardSeq, @Field("deviceId") String deviceId, @Field("comment") String comment);

    /**
     * Unlike insertBoardComment, this also sends a name field.
     */
    @FormUrlEncoded
    @POST("/board/earning/comment/insert")
    Call<ResponseBody> insertBoardEarningComment(@Field("boardSeq") int boardSeq, @Field("deviceId") String deviceId, @Field("name") String name, @Field("comment") String comment);

    /**
     * Sends no comment text, only boardSeq and deviceId.
     */
    @FormUrlEncoded
    @POST("/board/earning/like/insert")
    Call<ResponseBody> insertBoardEarningLike(@Field("boardSeq") int boardSeq, @Field("deviceId") String deviceId);

    // Market
    @FormUrlEncoded
    @POST("/stock/top30/ymd/list")
    Call<ArrayList<StockTop30Item>> listStockTop30Ymd(@Field("ymd") String ymd);

    /**
     * Here the field is called name, not search, even though it filters the top-30 list.
     */
    @FormUrlEncoded
    @POST("/stock/top30/list")
    Call<ArrayList<StockTop30Item>> listStockTop30(@Field("deviceId") String deviceId, @Field("name") String name);

    // Stock Event
    @FormUrlEncoded
    @POST("/stockevent/day/list")
    Call<ArrayList<StockEventItem>> listStockEventDay(@Field("deviceId") String deviceId, @Field("ymd") String ymd);

    /**
     * Paged stock event list; listStockEventDay above selects by ymd instead.
     */
    @FormUrlEncoded
    @POST("/stockevent/list")
    Call<ArrayList<StockEventItem>> listStockEvent(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * Same fields as listStockEvent under the "my" path.
     */
    @FormUrlEncoded
    @POST("/stockevent/my/list")
    Call<ArrayList<StockEventItem>> listStockEventMy(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * Returns a single StockEventItem for a given ymd.
     */
    @FormUrlEncoded
    @POST("/stockevent/my/select")
    Call<StockEventItem> selectStockEventMy(@Field("deviceId") String deviceId, @Field("ymd") String ymd);

    /**
     * yoil, items and event travel as separate strings next to ymd; mySeq identifies the entry
     * being written.
     */
    @FormUrlEncoded
    @POST("/stockevent/my/update")
    Call<ResponseBody> updateStockEventMy(@Field("deviceId") String deviceId, @Field("mySeq") int mySeq, @Field("ymd") String ymd, @Field("yoil") String yoil, @Field("items") String items, @Field("event") String event);

    /**
     * seq precedes deviceId in the body; the key is seq, not mySeq as in the update.
     */
    @FormUrlEncoded
    @POST("/stockevent/my/delete")
    Call<ResponseBody> deleteStockEventMy(@Field("seq") int seq, @Field("deviceId") String deviceId);

    // Stock
    @FormUrlEncoded
    @POST("/stock/list")
    Call<ArrayList<StockItem>> listStock(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * sortType is a caller-chosen string that the server interprets.
     */
    @FormUrlEncoded
    @POST("/stock/my/list")
    Call<ArrayList<StockMyItem>> listStockMy(@Field("deviceId") String deviceId, @Field("sortType") String sortType, @Field("page") int page);

    /**
     * Identifies the stock by name rather than by a numeric seq.
     */
    @FormUrlEncoded
    @POST("/stock/my/insert")
    Call<ResponseBody> insertStockMy(@Field("deviceId") String deviceId, @Field("name") String name);

    /**
     * Removes by name with the same two fields as insertStockMy.
     */
    @FormUrlEncoded
    @POST("/stock/my/delete")
    Call<ResponseBody> deleteStockMy(@Field("deviceId") String deviceId, @Field("name") String name);

    /**
     * Five separate stock fields plus memo; a null stockN is omitted, so fewer than five stocks
     * produce fewer fields.
     */
    @FormUrlEncoded
    @POST("/recommend/stock/update")
    Call<ResponseBody> updateStockRecommend(@Field("recommendSeq") int recommendSeq, @Field("deviceId") String deviceId, @Field("ymd") String ymd, @Field("stock1") String stock1, @Field("stock2") String stock2, @Field("stock3") String stock3, @Field("stock4") String stock4, @Field("stock5") String stock5, @Field("memo") String memo);

    /**
     * Deletes by recommendSeq together with deviceId.
     */
    @FormUrlEncoded
    @POST("/recommend/stock/delete")
    Call<ResponseBody> deleteStockRecommend(@Field("recommendSeq") int recommendSeq, @Field("deviceId") String deviceId);

    /**
     * Sends both deviceId and myDeviceId as distinct fields.
     */
    @FormUrlEncoded
    @POST("/recommend/list")
    Call<ArrayList<StockRecommendItem>> listStockRecommend(@Field("deviceId") String deviceId, @Field("myDeviceId") String myDeviceId, @Field("page") int page);

    /**
     * Paged list of the member's own recommendations.
     */
    @FormUrlEncoded
    @POST("/recommend/my/list")
    Call<ArrayList<StockRecommendItem>> listStockRecommendMy(@Field("deviceId") String deviceId, @Field("page") int page);

    /**
     * Like insert and delete share the deviceId and recommendSeq fields.
     */
    @FormUrlEncoded
    @POST("/recommend/like/insert")
    Call<ResponseBody> insertRecommendLike(@Field("deviceId") String deviceId, @Field("recommendSeq") int recommendSeq);

    /**
     * Delete counterpart of insertRecommendLike.
     */
    @FormUrlEncoded
    @POST("/recommend/like/delete")
    Call<ResponseBody> deleteRecommendLike(@Field("deviceId") String deviceId, @Field("recommendSeq") int recommendSeq);


    // MyStock
    @FormUrlEncoded
    @POST("/member/my/stocks/buy/update")
    Call<ResponseBody> updateMemberMyStocksCnt(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint);

    /**
     * myStocks sent as one string, the same field name that listNewsMyStocks reads from its
     * caller.
     */
    @FormUrlEncoded
    @POST("/member/my/stocks/update")
    Call<ResponseBody> updateMemberMyStocks(@Field("deviceId") String deviceId, @Field("myStocks") String myStocks);

    // DART
    @FormUrlEncoded
    @POST("/member/dart/keyword/buy/update")
    Call<ResponseBody> updateMemberDartKeywordBuyCnt(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint);

    /**
     * dartKeyword is one string field.
     */
    @FormUrlEncoded
    @POST("/member/dart/keyword/update")
    Call<ResponseBody> updateMemberDartKeyword(@Field("deviceId") String deviceId, @Field("dartKeyword") String dartKeyword);


    // Theme
    @FormUrlEncoded
    @POST("/theme/list")
    Call<ArrayList<ThemeItem>> listTheme(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * Same parameters as listTheme on the "item" path.
     */
    @FormUrlEncoded
    @POST("/theme/item/list")
    Call<ArrayList<ThemeItem>> listThemeItem(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * Same parameters as listTheme on the "tag" path.
     */
    @FormUrlEncoded
    @POST("/theme/tag/list")
    Call<ArrayList<ThemeItem>> listThemeTag(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * names is a single string, so several theme names must be joined by the caller; no deviceId
     * is sent.
     */
    @FormUrlEncoded
    @POST("/theme/rate/list")
    Call<ArrayList<ThemeRateItem>> listThemeRate(@Field("names") String names);

    /**
     * Selects one ThemeItem by name.
     */
    @FormUrlEncoded
    @POST("/theme/select")
    Call<ThemeItem> selectTheme(@Field("deviceId") String deviceId, @Field("name") String name);

    /**
     * Mixes int themeSeq and boldCnt, which are always sent, with nullable String fields that are
     * omitted when null.
     */
    @FormUrlEncoded
    @POST("/theme/update")
    Call<ResponseBody> updateTheme(@Field("deviceId") String deviceId, @Field("themeSeq") int themeSeq, @Field("name") String name, @Field("items") String items, @Field("boldCnt") int boldCnt, @Field("tag") String tag, @Field("memo") String memo);

    /**
     * Records a theme search term.
     */
    @FormUrlEncoded
    @POST("/theme/search/insert")
    Call<ResponseBody> insertThemeSearch(@Field("deviceId") String deviceId, @Field("search") String search);

    /**
     * Ranking list for themes, sharing its result type with the other ranking methods.
     */
    @FormUrlEncoded
    @POST("/theme/search/ranking/list")
    Call<ArrayList<SearchRankingItem>> listThemeSearchRanking(@Field("deviceId") String deviceId);

    // StockReport
    @FormUrlEncoded
    @POST("/stockreport/list")
    Call<ArrayList<StockReportItem>> listStockReport(@Field("type") String type, @Field("search") String search, @Field("page") int page);

    // StockNews
    @FormUrlEncoded
    @POST("/stocknews/list")
    Call<ArrayList<StockNewsItem>> listStockNews(@Field("search") String search, @Field("page") int page);

    /**
     * Selects one StockNewsItem by seq alone.
     */
    @FormUrlEncoded
    @POST("/stocknews/select")
    Call<StockNewsItem> selectStockNews(@Field("seq") int seq);

    /**
     * Sends only seq to the view-update path.
     */
    @FormUrlEncoded
    @POST("/stocknews/view/update")
    Call<ResponseBody> updateStockNews(@Field("seq") int seq);

    // Notice
    @FormUrlEncoded
    @POST("/notice/list")
    Call<ArrayList<NoticeItem>> listNotice(@Field("search") String search, @Field("page") int page);

    /**
     * Only seq is sent.
     */
    @FormUrlEncoded
    @POST("/notice/view/update")
    Call<ResponseBody> updateNotice(@Field("seq") int seq);

    // Tv
    @FormUrlEncoded
    @POST("/tv/list")
    Call<ArrayList<TvItem>> listTv(@Field("search") String search, @Field("page") int page);

    /**
     * Only seq is sent.
     */
    @FormUrlEncoded
    @POST("/tv/view/update")
    Call<ResponseBody> updateTvView(@Field("seq") int seq);

    // Lecture
    @FormUrlEncoded
    @POST("/lecture/list")
    Call<ArrayList<LectureItem>> listLecture(@Field("search") String search, @Field("page") int page);

    /**
     * Only seq is sent.
     */
    @FormUrlEncoded
    @POST("/lecture/view/update")
    Call<ResponseBody> updateLectureView(@Field("seq") int seq);

    // Report Today
    @FormUrlEncoded
    @POST("/etc/report/today/list")
    Call<ArrayList<TitleItem>> listReportToday(@Field("page") int page);

    /**
     * Returns a single TitleItem by seq.
     */
    @FormUrlEncoded
    @POST("/etc/report/today/select")
    Call<TitleItem> selectReportToday(@Field("seq") int seq);

    // Board
    @FormUrlEncoded
    @POST("/board/list")
    Call<ArrayList<BoardItem>> listBoard(@Field("search") String search, @Field("page") int page);

    /**
     * point is an int and always present; boardSeq identifies the board entry.
     */
    @FormUrlEncoded
    @POST("/board/update")
    Call<ResponseBody> updateBoard(@Field("deviceId") String deviceId, @Field("boardSeq") int boardSeq, @Field("title") String title, @Field("content") String content, @Field("point") int point);

    /**
     * Paged comments for one boardSeq.
     */
    @FormUrlEncoded
    @POST("/board/comment/list")
    Call<ArrayList<BoardCommentItem>> listBoardComment(@Field("boardSeq") int boardSeq, @Field("page") int page);

    /**
     * Sends boardSeq, point, commentSeq and deviceId together; the server receives all four in one
     * request.
     */
    @FormUrlEncoded
    @POST("/board/comment/select/update")
    Call<ResponseBody> updateBoardCommentSelect(@Field("boardSeq") int boardSeq, @Field("point") int point, @Field("commentSeq") int commentSeq, @Field("deviceId") String deviceId);

    // Cafe
    @FormUrlEncoded
    @POST("/cafe/list")
    Call<ArrayList<CafeItem>> listCafe(@Field("search") String search, @Field("page") int page);

    // Recommend Comment
    @FormUrlEncoded
    @POST("/comment/recommend/insert")
    Call<ResponseBody> insertCommentRecommend(@Field("recommendSeq") int recommendSeq, @Field("deviceId") String deviceId, @Field("comment") String comment);

    /**
     * Same fields as insertCommentRecommend on the reply path.
     */
    @FormUrlEncoded
    @POST("/comment/recommend/reply/insert")
    Call<ResponseBody> insertRecommendCommentReply(@Field("recommendSeq") int recommendSeq, @Field("deviceId") String deviceId, @Field("comment") String comment);

    /**
     * Paged comments for one recommendSeq.
     */
    @FormUrlEncoded
    @POST("/comment/recommend/list")
    Call<ArrayList<RecommendCommentItem>> listCommentRecommend(@Field("recommendSeq") int recommendSeq, @Field("page") int page);

    // Board Earning
    @FormUrlEncoded
    @POST("/board/earning/list")
    Call<ArrayList<BoardEarningItem>> listBoardEarning(@Field("deviceId") String deviceId, @Field("page") int page);

    @Multipart
    @POST("/board/earning/update")
    Call<ResponseBody> updateBoardEarning(@Part("boardSeq") RequestBody boardSeq, @Part("deviceId") RequestBody deviceId, @Part("name") RequestBody name, @Part("isEarning") RequestBody isEarning, @Part("earning") RequestBody earning, @Part("content") RequestBody content, @Part("fileHeader") RequestBody fileHeader, @Part List<MultipartBody.Part> files);

    /**
     * likeCnt is sent as an int alongside seq and deviceId.
     */
    @FormUrlEncoded
    @POST("/board/earning/end/update")
    Call<ResponseBody> updateBoardEarningEnd(@Field("seq") int seq, @Field("deviceId") String deviceId, @Field("likeCnt") int likeCnt);

    /**
     * Paged comments for the earning board; the result type is BoardCommentItem, the same as for
     * listBoardComment.
     */
    @FormUrlEncoded
    @POST("/board/earning/comment/list")
    Call<ArrayList<BoardCommentItem>> listBoardEarningComment(@Field("boardSeq") int boardSeq, @Field("page") int page);

    // Event Adv
    @FormUrlEncoded
    @POST("/event/adv/list")
    Call<ArrayList<EventAdvItem>> listEventAdv(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * totalPoint and getPoint are ints and always sent; link and memo are omitted when null.
     */
    @FormUrlEncoded
    @POST("/event/adv/update")
    Call<ResponseBody> updateEventAdv(@Field("deviceId") String deviceId, @Field("advSeq") int advSeq, @Field("title") String title, @Field("link") String link, @Field("totalPoint") int totalPoint, @Field("getPoint") int getPoint, @Field("memo") String memo);

    // Event Adv Get
    @FormUrlEncoded
    @POST("/event/adv/get/list")
    Call<ArrayList<EventAdvGetItem>> listEventAdvGet(@Field("seq") int seq, @Field("page") int page);

    /**
     * Inserts a get record for seq and deviceId.
     */
    @FormUrlEncoded
    @POST("/event/adv/get/insert")
    Call<ResponseBody> insertEventAdvGet(@Field("seq") int seq, @Field("deviceId") String deviceId);

    // Event APP
    @FormUrlEncoded
    @POST("/event/app/list")
    Call<ArrayList<EventAppItem>> listEventApp(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * Same shape as updateEventAdv, but with packageName in place of link.
     */
    @FormUrlEncoded
    @POST("/event/app/update")
    Call<ResponseBody> updateEventApp(@Field("deviceId") String deviceId, @Field("advSeq") int advSeq, @Field("title") String title,@Field("packageName") String packageName, @Field("totalPoint") int totalPoint, @Field("getPoint") int getPoint, @Field("memo") String memo);

    // Event App Install
    @FormUrlEncoded
    @POST("/event/app/install/list")
    Call<ArrayList<EventAppInstallItem>> listEventAppInstall(@Field("seq") int seq, @Field("page") int page);

    /**
     * Inserts an install record for seq and deviceId.
     */
    @FormUrlEncoded
    @POST("/event/app/install/insert")
    Call<ResponseBody> insertEventAppInstall(@Field("seq") int seq, @Field("deviceId") String deviceId);

    // Event Quiz
    @FormUrlEncoded
    @POST("/event/quiz/list")
    Call<ArrayList<EventQuizItem>> listEventQuiz(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    // Event Quiz Answer
    @FormUrlEncoded
    @POST("/event/quiz/answer/list")
    Call<ArrayList<EventQuizAnswerItem>> listEventQuizAnswer (@Field("seq") int seq, @Field("page") int page);

    /**
     * answer is sent as free text next to seq and deviceId.
     */
    @FormUrlEncoded
    @POST("/event/quiz/answer/insert")
    Call<ResponseBody> insertEventQuizAnswer(@Field("seq") int seq, @Field("deviceId") String deviceId, @Field("answer") String answer);


    // 회원관리
    @FormUrlEncoded
    @POST("/member/cnt/list")
    Call<ArrayList<MemberCntItem>> listMemberCnt(@Field("page") int page);

    /**
     * Stores a code for deviceId; selectMemberMoveCode reads it back as a String.
     */
    @FormUrlEncoded
    @POST("/member/move/code/update")
    Call<ResponseBody> updateMemberMoveCode(@Field("deviceId") String deviceId, @Field("code") String code);

    /**
     * Returns the code as a String through the configured converter.
     */
    @FormUrlEncoded
    @POST("/member/move/code/select")
    Call<String> selectMemberMoveCode(@Field("deviceId") String deviceId);

    /**
     * Returns MentorDeviceIdItem entries for deviceId.
     */
    @FormUrlEncoded
    @POST("/member/mentor/my/list")
    Call<ArrayList<MentorDeviceIdItem>> listMemberMentoMy(@Field("deviceId") String deviceId);

    /**
     * mentorDeviceId is a separate field from deviceId.
     */
    @FormUrlEncoded
    @POST("/member/mentor/my/insert")
    Call<ResponseBody> insertMemberMentorMy(@Field("deviceId") String deviceId, @Field("mentorDeviceId") String mentorDeviceId);

    /**
     * Delete counterpart with the same two fields.
     */
    @FormUrlEncoded
    @POST("/member/mentor/my/delete")
    Call<ResponseBody> deleteMemberMentorMy(@Field("deviceId") String deviceId, @Field("mentorDeviceId") String mentorDeviceId);

    /**
     * orderId, purchaseToken and memo are strings passed through unchanged; point is an int.
     */
    @FormUrlEncoded
    @POST("/member/point/insert")
    Call<ResponseBody> insertMemberPoint(@Field("deviceId") String deviceId, @Field("point") int point, @Field("orderId") String orderId, @Field("purchaseToken") String purchaseToken, @Field("memo") String memo);

    /**
     * Paged point history.
     */
    @FormUrlEncoded
    @POST("/member/point/list")
    Call<ArrayList<MemberPointItem>> listMemberPoint(@Field("deviceId") String deviceId, @Field("page") int page);

    /**
     * Shares the four-field date-buy shape with the methods that follow; only the path differs.
     */
    @FormUrlEncoded
    @POST("/member/newspick/buy/update")
    Call<ResponseBody> updateMemberNewsPickDateBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    /**
     * Same fields on the "newspickreal" path.
     */
    @FormUrlEncoded
    @POST("/member/newspickreal/buy/update")
    Call<ResponseBody> updateMemberNewsPickRealDateBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    /**
     * Same fields on the "pro/packagedate" path.
     */
    @FormUrlEncoded
    @POST("/member/pro/packagedate/buy/update")
    Call<ResponseBody> updateMemberMaxProPackageDateBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    /**
     * Same fields on the "pro/autoplaydate" path.
     */
    @FormUrlEncoded
    @POST("/member/pro/autoplaydate/buy/update")
    Call<ResponseBody> updateMemberMaxProAutoPlayDateBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    /**
     * Same fields on the "packagedate" path, without the pro prefix.
     */
    @FormUrlEncoded
    @POST("/member/packagedate/buy/update")
    Call<ResponseBody> updateMemberMaxPackageDateBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    /**
     * Same fields on the "autoplaydate" path.
     */
    @FormUrlEncoded
    @POST("/member/autoplaydate/buy/update")
    Call<ResponseBody> updateMemberMaxAutoPlayDateBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    /**
     * Same fields on the "noaddate" path.
     */
    @FormUrlEncoded
    @POST("/member/noaddate/buy/update")
    Call<ResponseBody> updateMemberNoAdDateBuy(@Field("deviceId") String deviceId, @Field("buyCnt") int buyCnt, @Field("buyPoint") int buyPoint, @Field("maxDate") String maxDate);

    // Vote Stock
    @FormUrlEncoded
    @POST("/vote/stock/select")
    Call<VoteStockItem> selectVoteStock(@Field("deviceId") String deviceId, @Field("ymd") String ymd);

    /**
     * up, mid and down are ints, so all three are always sent even when zero.
     */
    @FormUrlEncoded
    @POST("/vote/stock/insert")
    Call<ResponseBody> insertVoteStock(@Field("ymd") String ymd, @Field("deviceId") String deviceId, @Field("up") int up, @Field("mid") int mid, @Field("down") int down);

    /**
     * Stores a comment for a ymd and deviceId.
     */
    @FormUrlEncoded
    @POST("/vote/stock/comment/insert")
    Call<ResponseBody> insertVoteStockComment(@Field("ymd") String ymd, @Field("deviceId") String deviceId, @Field("comment") String comment);

    /**
     * Paged comments for one ymd.
     */
    @FormUrlEncoded
    @POST("/vote/stock/comment/list")
    Call<ArrayList<VoteStockCommentItem>> listVoteStockComment(@Field("deviceId") String deviceId, @Field("ymd") String ymd, @Field("page") int page);


    // Vote After
    @FormUrlEncoded
    @POST("/vote/after/select")
    Call<VoteAfterItem> selectVoteAfter(@Field("deviceId") String deviceId, @Field("ymd") String ymd);

    /**
     * Same int triple as insertVoteStock on the "after" path.
     */
    @FormUrlEncoded
    @POST("/vote/after/insert")
    Call<ResponseBody> insertVoteAfter(@Field("ymd") String ymd, @Field("deviceId") String deviceId, @Field("up") int up, @Field("mid") int mid, @Field("down") int down);

    /**
     * Comment insert on the "after" path.
     */
    @FormUrlEncoded
    @POST("/vote/after/comment/insert")
    Call<ResponseBody> insertVoteAfterComment(@Field("ymd") String ymd, @Field("deviceId") String deviceId, @Field("comment") String comment);

    /**
     * Paged "after" comments for one ymd.
     */
    @FormUrlEncoded
    @POST("/vote/after/comment/list")
    Call<ArrayList<VoteAfterCommentItem>> listVoteAfterComment(@Field("deviceId") String deviceId, @Field("ymd") String ymd, @Field("page") int page);


    // paxnet
    @FormUrlEncoded
    @POST("/paxnet/stock/list")
    Call<ArrayList<PaxnetStockItem>> listPaxnetStock(@Field("deviceId") String deviceId, @Field("search") String search, @Field("writer") String writer, @Field("warnWriter") String warnWriter, @Field("page") int page);

    /**
     * Copies one paxnetSeq entry for deviceId.
     */
    @FormUrlEncoded
    @POST("/paxnet/stock/my/copy")
    Call<ResponseBody> copyPaxnetStockMy(@Field("deviceId") String deviceId, @Field("paxnetSeq") int paxnetSeq);

    /**
     * stock, title, content and writer are free text; paxnetSeq is always sent.
     */
    @FormUrlEncoded
    @POST("/paxnet/stock/update")
    Call<ResponseBody> updatePaxnetStock(@Field("paxnetSeq") int paxnetSeq, @Field("deviceId") String deviceId, @Field("stock") String stock, @Field("title") String title, @Field("content") String content, @Field("writer") String writer);

    /**
     * The key field is stockSeq, not paxnetSeq as in copy and update.
     */
    @FormUrlEncoded
    @POST("/paxnet/stock/select")
    Call<PaxnetStockItem> selectPaxnetStock(@Field("deviceId") String deviceId, @Field("stockSeq") int stockSeq);

    /**
     * Records a paxnet search term.
     */
    @FormUrlEncoded
    @POST("/paxnet/search/insert")
    Call<ResponseBody> insertPaxnetSearch(@Field("deviceId") String deviceId, @Field("search") String search);

    /**
     * Ranking list sharing the SearchRankingItem type.
     */
    @FormUrlEncoded
    @POST("/paxnet/stock/search/ranking/list") // Search Ranking
    Call<ArrayList<SearchRankingItem>> listPaxnetStockSearchRanking(@Field("deviceId") String deviceId);

    // Etc Drug Clinic (병원정보)
    @FormUrlEncoded
    @POST("/etc/drug/clinic/list")
    Call<ArrayList<DrugClinicItem>> listEtcDrugClinic(@Field("deviceId") String deviceId, @Field("search") String search, @Field("page") int page);

    /**
     * Ranking list for the clinic search, with the same shape as the other ranking methods.
     */
    @FormUrlEncoded
    @POST("/etc/drug/clinic/search/ranking/list") // 병원정보 Search Ranking
    Call<ArrayList<SearchRankingItem>> listEtcDrugClinicSearchRanking(@Field("deviceId") String deviceId);
}
