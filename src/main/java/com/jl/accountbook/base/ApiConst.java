/*
 * Holds the fixed request addresses the app calls: news list queries for several finance
 * categories, a paged more-news query, article content queries, loan portal endpoints and a
 * version string. Several of them end in an open query parameter, so the caller must append a
 * value before sending the request.
 */
package com.jl.accountbook.base;

public class ApiConst {

    public static final String GANGGU = "http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=hkstock";
    public static final String JIHUI = "http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=stock";
    public static final String MEIGU = " http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=usstock";
    public static final String FINACE = "http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=finance";
    public static final String JIJIN = "http://platform.sina.com.cn/client/getNewsZXList?app_key=SINA_APP_KEY&num1=5&num2=0&version=3.9.8&source=iphone_app&type=fund";
    /**
     * Ends with "offset=", so the caller appends the paging offset for the headline list.
     */
    public static final String TOUTIAO = "http://stock.finance.sina.com.cn/portfolio/api/openapi.php/ClientNewsService.getZXToutiaoList?app_key=SINA_APP_KEY&num1=5&num2=0&type=top&source=iphone_app&length=20&offset=";

    /**
     * Ends with "order=", so the caller appends the order value to page further through the
     * finance news.
     */
    public static final String GET_MORE_NEWS = "http://platform.sina.com.cn/client/getNewsMoreList?app_key=SINA_APP_KEY&num=20&version=3.9.8" +
            "&type=finance&order=";

    /**
     * Ends with "url=", so the caller appends the headline article's address to fetch its content.
     */
    public static final String TOUTIAO_INFO = "http://app.finance.sina.com.cn/toutiao/content?app_key=SINA_CONTENT_APP_KEY&cooked=cooked&filter=1&stockkeywords=&version=4.0.7&url=";
    /**
     * Also ends with "url=" for the article address; used for ordinary news items rather than
     * headlines.
     */
    public static final String NORMAL_INFO = "http://platform.sina.com.cn/news/news?app_key=SINA_CONTENT_APP_KEY&format=json&wapH5=y&cooked=cooked&from=7040793012&stockkeywords=&imei=DEVICE_IMEI&uid=&zxtype=&wm=b122&chwm=3045_0100&url=";

    public static final String HOME_INTER = "http://api.loanportal.example/api/loan/home";
    /**
     * Ends with a slash, so the caller appends the channel segment.
     */
    public static final String SHOUYE = "http://api.loanportal.example/api/loan/channel/";

    public static final String XINYONGKA = "http://api.loanportal.example/api/loan/credit";

    public static final String VERSION = "1.0";
    public static final String USER_CENTER = "http://api.loanportal.example/api/loan/personal/center";
}
