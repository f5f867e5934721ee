package com.garneno.constantresmodule.constants;

/**
 * Paging of a list reply in the older modules (as support's PageModel).
 */
public class PageModel extends com.garneno.support.constants.PageModel {
}
