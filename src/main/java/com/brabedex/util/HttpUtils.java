/*
 * Runs blocking GET and POST requests that return org.json objects. Both requests share one static
 * HttpContext whose cookie store carries the session. Before each request, the store is created if
 * absent and, once logged in, rebuilt a single time from SharedPreferences by restoreCookies. For
 * login and register URLs sent while logged out, a fresh store is installed first. The cookies
 * that come back are then saved per uid by saveCookies for later restoration. inFlightUrls blocks
 * a second identical URL while one is running. syncCookiesToWebView copies the shared store into
 * the WebView cookie jar, and clearCookies drops the session from all three places.
 */
package com.brabedex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.brabedex.services.account.AccountManager;
import com.brabedex.util.http.PersistentCookieStore;
import com.brabedex.xingfan.lib.WeMediaApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.protocol.ClientContext;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
    /**
     * Parent context for every request. Each request wraps it in a child BasicHttpContext, which
     * falls back to it for the cookie store, so cookies set by any response land in this one
     * shared store object.
     */
    private static HttpContext httpContext = new BasicHttpContext();

    /**
     * Set only after restoreCookies succeeds. While false, each request made while logged in tries
     * the restore again.
     */
    private static boolean cookieSynced = false;

    /**
     * URLs currently being requested. An entry is removed after the body is read or in the catch,
     * so a finished or failed URL can be requested again.
     */
    public static List inFlightUrls = Collections.synchronizedList(new ArrayList());

    @SuppressWarnings("deprecation")
    public static JSONObject fetchJson(String baseURL) {
        if (httpContext.getAttribute(ClientContext.COOKIE_STORE) == null) {
            PersistentCookieStore myCookieStore = new PersistentCookieStore();
            httpContext.setAttribute(ClientContext.COOKIE_STORE, myCookieStore);
        }
        if (AccountManager.getInstance().isLoggedIn() && !cookieSynced) {
            restoreCookies();
        }

        JSONObject json = null;
        if (inFlightUrls.contains(baseURL)) {
            LogUtil.logInfo("repeat request URL::::::"+baseURL);
            return json;
        }
        inFlightUrls.add(baseURL);
        LogUtil.logWithTag("getJsonObjectFromServer", baseURL);
        DefaultHttpClient httpclient = new DefaultHttpClient();
        httpclient.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
                15000);
        httpclient.getParams().setParameter(ClientPNames.COOKIE_POLICY,
                CookiePolicy.BEST_MATCH);
        String baseRes = "";
        StringBuilder buf = new StringBuilder();
        try {

            HttpGet httpget = new HttpGet(baseURL);
            // A logged-out login or register call gets an empty store, so the cookies read back
            // afterwards are only the ones this response set.
            if ((baseURL.contains("user_login") ||baseURL.contains("phone_register2_1"))&& !AccountManager.getInstance()
                    .isLoggedIn()) {
                PersistentCookieStore myCookieStore = new PersistentCookieStore();
                httpContext.setAttribute(ClientContext.COOKIE_STORE,
                        myCookieStore);
            }
            // a context of its own over the shared one (its cookies): requests run at once
            HttpResponse response = httpclient.execute(httpget, new BasicHttpContext(httpContext));
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    response.getEntity().getContent()));
            String line = "";

            for (line = br.readLine(); line != null; line = br.readLine()) {
                buf.append(line);

            }
            baseRes = buf.toString();
            LogUtil.logInfo(baseURL + "========baseRes========"
                    + baseRes);
            inFlightUrls.remove(baseURL);
            json = new JSONObject(baseRes);
            // Every cookie name maps to its value, but "date" and "domain" are single keys, so
            // they end up holding the last cookie's expiry and domain. The map is saved only when
            // the body carries meta.login, under its uid.
            if ((baseURL.contains("user_login")||baseURL.contains("phone_register2_1")) && !AccountManager.getInstance().isLoggedIn()) {
                BasicCookieStore cookie = (BasicCookieStore) httpContext
                        .getAttribute(ClientContext.COOKIE_STORE);
                HashMap<String, Object> cookieMap = new HashMap<String, Object>();
                if (cookie != null) {
                    List<Cookie> list = cookie.getCookies();
                    if (list != null) {
                        for (Cookie cook : list) {
                            cookieMap.put(cook.getName(), cook.getValue());
                            cookieMap.put("date", cook.getExpiryDate());
                            cookieMap.put("domain", cook.getDomain());
                        }
                    }
                    if (json.has("meta")) {
                        JSONObject jsonObject = json.getJSONObject("meta");
                        if (jsonObject.has("login")) {
                            JSONObject onObject = jsonObject
                                    .getJSONObject("login");
                            String uid = CommonUtils.getJsonString(onObject, "uid");
                            saveCookies(cookieMap, uid);
                        }
                    }
                }
            }
            return json;
        } catch (Exception ex) {
            inFlightUrls.remove(baseURL);
            ex.printStackTrace();
            return json;
        }

    }

    /**
     * Same flow as fetchJson for form-encoded POST bodies sent as UTF-8, with a 60 s read timeout.
     * The URLs that trigger cookie capture differ from fetchJson's, and the uid is read from
     * data.uid instead of meta.login.
     */
    public static JSONObject postJson(String baseURL, List nameValuePairs) {
        if (httpContext.getAttribute(ClientContext.COOKIE_STORE) == null) {
            PersistentCookieStore myCookieStore = new PersistentCookieStore();
            httpContext.setAttribute(ClientContext.COOKIE_STORE, myCookieStore);
        }
        if (AccountManager.getInstance().isLoggedIn() && !cookieSynced) {
            restoreCookies();
        }

        JSONObject json = null;
        if (inFlightUrls.contains(baseURL)) {
            LogUtil.logInfo("repeat request URL::::::"+baseURL);
            return json;
        }
        inFlightUrls.add(baseURL);
        HttpClient httpclient = new DefaultHttpClient();
        httpclient.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
                60000);
        httpclient.getParams().setParameter(ClientPNames.COOKIE_POLICY,
                CookiePolicy.BEST_MATCH);
        String baseRes = "";
        StringBuilder buf = new StringBuilder();

        try {
            HttpPost httppost = new HttpPost(baseURL);
            // Logs only parameter names, so a non-NameValuePair item throws ClassCastException
            // here. That exception is caught below, and the method returns null.
            for (Object item : nameValuePairs) {
                // 参数值可能含密码，只记录参数名
                LogUtil.logInfo(((NameValuePair) item).getName() + ":::::***");
            }
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            if((baseURL.equals("http://api.weapp.example/index.php/member/social_bind_register") || baseURL.contains("email_register") || baseURL.contains("phone_register2_1")) && !AccountManager.getInstance().isLoggedIn()) {
                PersistentCookieStore myCookieStore = new PersistentCookieStore();
                httpContext.setAttribute(ClientContext.COOKIE_STORE,
                        myCookieStore);
            }
            HttpResponse response = httpclient.execute(httppost, new BasicHttpContext(httpContext));
            BufferedReader br = new BufferedReader(new InputStreamReader(
                    response.getEntity().getContent()));
            String line = "";
            for (line = br.readLine(); line != null; line = br.readLine()) {
                buf.append(line);
            }
            baseRes = buf.toString();
            LogUtil.logInfo("base_response:" + baseRes);
            inFlightUrls.remove(baseURL);
            json = new JSONObject(baseRes);

            if ((baseURL.equals("http://api.weapp.example/index.php/member/social_bind_register") ||baseURL.contains("email_register")||baseURL.contains("phone_register2_1")) && !AccountManager.getInstance().isLoggedIn()) {
                BasicCookieStore cookie = (BasicCookieStore) httpContext
                        .getAttribute(ClientContext.COOKIE_STORE);
                if (cookie != null) {
                    List<Cookie> list = cookie.getCookies();
                    HashMap<String, Object> cookieMap = new HashMap<String, Object>();
                    if (list != null) {
                        for (Cookie cook : list) {
                            cookieMap.put(cook.getName(), cook.getValue());
                            cookieMap.put("date", cook.getExpiryDate());
                            cookieMap.put("domain", cook.getDomain());
                        }
                    }

                    // Cookies are saved only when the response has a data object. A missing uid
                    // there saves them under "".
                    if (json.has("data")) {
                        JSONObject jsonObject = json.getJSONObject("data");

                        String uid = CommonUtils.getJsonString(jsonObject, "uid");
                        saveCookies(cookieMap, uid);
                    }
                }

            }
            return json;
        } catch (Exception ex) {
            inFlightUrls.remove(baseURL);
            ex.printStackTrace();
            return json;
        }

    }

    /**
     * Guards the one-time CookieSyncManager setup in syncCookiesToWebView.
     */
    private static boolean cookieSyncStarted = false;

    /**
     * Reads the JSON written by saveCookies under AccountManager's cookie key. It rebuilds one
     * cookie per key except "date" and "domain", which apply to every cookie. The result replaces
     * the shared store. Any failure, including no saved entry, is caught, leaving cookieSynced
     * false so a later request retries.
     */
    public static void restoreCookies() {
        try {
            SharedPreferences prefs = WeMediaApplication.instance
                    .getSharedPreferences("cookie", 0);
            String result = prefs.getString(AccountManager.getInstance().getCookieKey(), null);
            // 不记录cookie的值
            LogUtil.logInfo("json============" + (result == null ? null : "***"));
            JSONObject jsonObject = new JSONObject(result);
            PersistentCookieStore cookieStore = new PersistentCookieStore();
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String item = (String) it.next();
                if (item.equals("domain") || item.equals("date"))
                    continue;
                BasicClientCookie cookie = new BasicClientCookie(item,
                        (String) jsonObject.get(item));
                cookie.setExpiryDate(DateUtils.parseDateString(jsonObject
                        .getString("date")));
                cookie.setDomain((String) jsonObject.get("domain"));
                cookieStore.addCookie(cookie);
            }
            httpContext
                    .setAttribute(ClientContext.COOKIE_STORE, cookieStore);
            cookieSynced = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Writes each cookie as "name=value; path=...; domain=..." for the given url. When names
     * repeat, only the first cookie with that name is copied. Nothing is written if the shared
     * store was never created.
     */
    public static void syncCookiesToWebView(Context context, String url) {
        if (!cookieSyncStarted) {
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().startSync();

            cookieSyncStarted = true;
        }
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);

        CookieStore store = (CookieStore) httpContext
                .getAttribute(ClientContext.COOKIE_STORE);
        if (store != null) {
            StringBuilder stringBuilder = new StringBuilder();

            Set<String> cookiesAlreadyInJar = new HashSet<String>();
            List<Cookie> cookies = store.getCookies();
            for (Cookie c : cookies) {
                // HashSet.add returns false for a name already seen, so later duplicates are
                // skipped.
                if (!cookiesAlreadyInJar.add(c.getName())) {
                    continue;
                }
                stringBuilder.setLength(0);
                stringBuilder.append(c.getName()).append('=')
                        .append(c.getValue()).append("; path=")
                        .append(c.getPath()).append("; domain=")
                        .append(c.getDomain());
                manager.setCookie(url, stringBuilder.toString());
            }
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 按uid缓存cookie记录
     *
     * @param cookie
     */
    public static void saveCookies(HashMap cookie, String uid) {
        cookie.put("date", "2035-12-12");
        JSONObject jsonObject = new JSONObject(cookie);
        try {
            WeMediaApplication.instance
                    .getSharedPreferences("cookie", 0).edit()
                    .putString(uid, jsonObject.toString(0))
                    .commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the attribute makes the next request create a new empty store. The saved entry
     * under AccountManager's cookie key is deleted, and the WebView's session and expired cookies
     * are cleared and synced.
     */
    public static void clearCookies() {
        httpContext.removeAttribute(ClientContext.COOKIE_STORE);
        WeMediaApplication.instance
                .getSharedPreferences("cookie", 0)
                .edit()
                .remove(AccountManager.getInstance().getCookieKey())
                .commit();
        CookieSyncManager.createInstance(WeMediaApplication.instance);
        CookieSyncManager.getInstance().startSync();

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeExpiredCookie();
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

}
