package com.brabedex.beans;

/**
 * The reader's share preferences, handed to ArticleHtmlBuilder.buildShareContent, which reads
 * nothing from them.
 */
public class SharePrefer {
}
