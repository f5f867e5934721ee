package com.garneno.httpmodule.netexecute;

import com.garneno.constantresmodule.constants.Account;

/**
 * Automatic login of the older modules: support's AgainAutoLoginInerceptor on their Account.
 */
public class AgainAutoLoginInerceptor extends com.garneno.support.http.netexecute.AgainAutoLoginInerceptor<Account> {
}
