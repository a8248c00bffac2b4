package com.brabedex.util.http;

import org.apache.http.impl.client.BasicCookieStore;

/**
 * The cookie store of HttpUtils' shared context. HttpUtils itself keeps its cookies per uid in the
 * "cookie" preferences and fills a new store from them.
 */
public class PersistentCookieStore extends BasicCookieStore {
}
