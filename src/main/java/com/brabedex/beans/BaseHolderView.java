package com.brabedex.beans;

/**
 * Base of the view holders kept in a list row's tag.
 */
public class BaseHolderView {
}
