/*
 * Declares nothing of its own; everything it has comes from BaseBean.
 */
package com.brabedex.beans.square;

import com.brabedex.beans.BaseBean;

public class TagsBean extends BaseBean {
}
