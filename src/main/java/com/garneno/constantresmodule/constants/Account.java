package com.garneno.constantresmodule.constants;

/**
 * Login reply of the older modules: the same account as support's Account.
 */
public class Account extends com.garneno.support.constants.Account {
}
