package com.brabedex.beans;

/** The common base of the app's request services (ArticleService2, GroupService). */
public abstract class BaseService {
}
