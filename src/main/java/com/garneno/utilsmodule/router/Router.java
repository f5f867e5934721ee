package com.garneno.utilsmodule.router;

/**
 * Opens screens by url for the older modules ("melralia://toX"): the app's one Router and route table.
 */
public class Router extends com.garneno.support.router.Router {
}
