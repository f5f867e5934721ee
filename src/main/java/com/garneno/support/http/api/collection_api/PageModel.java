package com.garneno.support.http.api.collection_api;


/**
 * Paging of the collection lists.
 */
public class PageModel extends com.garneno.support.constants.PageModel {
}
