/*
 * Builds HTML fragments for sharing an article. buildShareContent fills StringUtil's template from
 * the first article and appends the related-article list and source link made by the other two
 * methods.
 */
package com.brabedex.util;

import android.content.Context;

import com.brabedex.beans.ArticleItem;
import com.brabedex.beans.SharePrefer;

import java.util.List;

public class ArticleHtmlBuilder {
	private static String[] separators = { "\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014\u2014",
			"\\+\\+\\+\\+\\+\\+\\+\\+\\+\\+", "\\.\\.\\.\\.\\.\\.\\.\\.\\.\\.",
			"==========" };

	/**
	 * Returns null when content or articleContents is null, and an empty articleContents list
	 * throws from get(0). Only the first item is used, and its getContent value is passed as the
	 * article URL argument.
	 */
	public static String buildShareContent(Context context, String content,
			List<ArticleItem> articleContents, SharePrefer sharePrefer,
			List<ArticleItem> refList) {
		String htmlBody = null;
		if (content != null && articleContents != null) {
			String articleUrl = articleContents.get(0)
					.getContent();
			htmlBody = StringUtil.fillTemplate(articleContents
					.get(0).getTitle(), DateUtil
					.formatDateTime(articleContents.get(0)
							.getPublish_time()),
					articleContents.get(0).getUser().getName(),
					content, articleUrl, buildRefList(refList),
					buildSourceLink(articleContents.get(0)
							.getUrl()));
		}
		return htmlBody;
	}

	/**
	 * more articles ref
	 */
	public static String buildRefList(List<ArticleItem> refList) {
		String ref_list = "";
		// A null or empty list yields an empty string, so the template gets no related section.
		// Otherwise each item becomes a paragraph whose click calls the page's getArticleId(id,
		// 'url').
		if (refList != null && refList.size() > 0) {
			ref_list += "\t<span class=\"article_ref\">更多示例内容</span>"
					+ "<div class=\"article\"> " + "<ul>";
			for (int i = 0; i < refList.size(); i++) {
				ref_list += "<p  onclick=\"getArticleId("
						+ refList.get(i).getId()
						+ ",'"
						+ refList.get(i).getUrl()
						+ "')\"> <img src=\"file:///android_asset/ref_article_right.png\" "
						+ "style=\"height: 15px;width: 15px; margin-right:5px;\"/>"
						+ refList.get(i).getTitle() + "</p>";
			}
			ref_list += "</ul>" + "\t</div>";
		}
		return ref_list;
	}

	public static String buildSourceLink(String content) {
		// The link text says the article comes from the web and can be clicked to view the
		// original.
		return "<a href=\"" + content + "\"> 此文来源于网络,点击查看原文 </a>";
	}
}
