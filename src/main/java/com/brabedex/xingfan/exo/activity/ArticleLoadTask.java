/*
 * Loads one article off the UI thread and shows it in the reader's web view. doInBackground clears
 * the activity's article list and fetches JSON for the activity's articleId. It lets the activity
 * parse the result and, when the first article has content, renders that content through an HTML
 * template into articleHtml and hands the first article's images and comment count to the web
 * view. onPostExecute then calls showArticle on the UI thread, which either loads the built HTML
 * or, without content, loads the article's own URL, and then copies title, author, URL and counts
 * into the activity. The task and the activity share state only through the activity's fields and
 * articleHtml.
 */
package com.brabedex.xingfan.exo.activity;

import android.os.AsyncTask;

import com.brabedex.util.ArticleHtmlBuilder;
import com.brabedex.util.CacheFiles;
import com.brabedex.util.HttpUtils;
import com.brabedex.util.LogUtil;
import com.brabedex.util.WebTemplateLoader;
import com.brabedex.util.http.RequestFactory;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class ArticleLoadTask extends AsyncTask {
    /**
     * HTML built in the background step; it stays null unless the status is 0 and the first
     * article has content, and showArticle reads it only on its content path.
     */
    private String articleHtml;
    final ReaderActivity activity;

    ArticleLoadTask(ReaderActivity readeractivity) {
        super();
        articleHtml = null;
        activity = readeractivity;
    }

    protected String doInBackground(Void avoid[]) {
        // Cleared first so that a null response, a non-zero status or a JSONException leaves
        // articles null, which showArticle treats as nothing to show.
        activity.articles = null;
        String s3 = activity.articleUrl;
        LogUtil.logWithTag("ReaderActivity------", s3);
        File fval = CacheFiles.getCacheFilePair(activity.channelId, activity.articleId);
        // The URL logged above is the activity's stored one; the request itself goes to a URL
        // built from articleId alone.
        s3 = RequestFactory.buildArticleUrl(activity.articleId);
        JSONObject json = HttpUtils.fetchJson(s3);
        if (json != null) {
            try {
                // Only a status of 0 is parsed; every other outcome falls through to return null.
                if (json.getInt("status") == 0) {
                    LogUtil.logInfo((new StringBuilder()).append(s3).append("ReaderActivity========================723").append(json.toString()).toString());
                    activity.parseArticles(json);
                    // From here on only the first parsed article is used.
                    if (activity.articles != null && activity.articles.get(0).getContent() != null) {
                        String s;
                        s = WebTemplateLoader.readTemplate(activity.context);
                        // buildShareContent receives the template text plus the article list and
                        // the activity's two share fields.
                        articleHtml = ArticleHtmlBuilder.buildShareContent(activity.context, s, activity.articles,activity.sharePrefs,activity.shareRefs);
                        activity.webView.setImageBeans(activity.articles.get(0).getImages(), activity.articles.get(0).getActionMsg().getComment_times());
                        if (fval != null && fval.exists()) {
                            fval.isFile();
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result is always null; showArticle reads articleHtml and the activity's fields, not
        // its argument.
        return null;
    }

    /**
     * Runs on the UI thread through onPostExecute, after doInBackground has filled articles and
     * articleHtml.
     */
    protected void showArticle(String s) {
        try {
            // The content path is taken only when webView and articles exist and the first
            // article's content is neither null nor empty; otherwise the remote URL is loaded.
            if (activity.webView == null || activity.articles == null || activity.articles.get(0).getContent() == null || "".equals(activity.articles.get(0).getContent())) {
                if (activity.articles != null) {
                    // With articles present but no content, the page comes from the article's URL,
                    // and ArticleWebViewClient is installed to hide the loader when it finishes
                    // and to keep link clicks in this web view.
                    activity.articleUrl =activity.articles.get(0).getArticleUrl();
                    LogUtil.logInfo((new StringBuilder("mPaperUrl===")).append(activity.articleUrl).toString());
                    activity.webView.setShareURL(activity.articleUrl);
                    activity.webView.loadUrl(activity.articleUrl);
                    activity.webView.setWebViewClient(new ArticleWebViewClient(this));
                }
            } else {
                LogUtil.logWithTag("ReaderActivity", "loadDataWithBaseURL");
                activity.webView.setShareURL(activity.articles.get(0).getArticleUrl());
                // The asset base URL lets relative links in the template resolve to files bundled
                // with the app.
                activity.webView.loadDataWithBaseURL("file:///android_asset/", articleHtml, null, "utf-8", null);
            }
            // The header fields are refreshed on either path whenever parsing produced articles.
            if (activity.articles != null) {
                activity.commentCountView.setText((new StringBuilder("评论 ")).append(activity.articles.get(0).getActionMsg().getComment_times()).toString());
                activity.title = activity.articles.get(0).getTitle();
                activity.authorName = activity.articles.get(0).user.getName();
                activity.articleUrl = activity.articles.get(0).getArticleUrl();
                // flower_number is a string, so a non-numeric value throws NumberFormatException,
                // which the catch below takes, skipping the flower count view update.
                activity.flowerCount = Integer.parseInt(activity.articles.get(0).getFlower_number());
                activity.flowerCount = Integer.parseInt(activity.articles.get(0).getFlower_number());
                activity.flowerCountView.setText((new StringBuilder()).append(activity.flowerCount).toString());
                LogUtil.logInfo((new StringBuilder()).append(activity.flowerCount).append("===========count+841").toString());
            }
        } catch (Exception e) {
            // Any failure in showArticle is only printed, leaving the views as far as they were
            // updated.
            e.printStackTrace();
        }
        return;
    }

    /**
     * Bridges the raw AsyncTask signature to the typed overload above.
     */
    @Override
    protected Object doInBackground(Object aobj[]) {
        return doInBackground((Void[]) aobj);
    }

    /**
     * Runs on the UI thread once doInBackground has returned.
     */
    @Override
    protected void onPostExecute(Object obj) {
        showArticle((String) obj);
    }




}
