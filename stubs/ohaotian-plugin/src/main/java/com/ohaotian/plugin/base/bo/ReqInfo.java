/*
 * Stand-in for the maker's framework class of the same name (not served by any registry):
 * the base of request objects.
 */
package com.ohaotian.plugin.base.bo;

import java.io.Serializable;

public class ReqInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
