package com.garneno.support.router;

/**
 * The rule table behind Router: one rule for the screens of the app.
 */
public class RouterInternal {

    static final ActivityRule ACTIVITY_RULE = new ActivityRule();
}
