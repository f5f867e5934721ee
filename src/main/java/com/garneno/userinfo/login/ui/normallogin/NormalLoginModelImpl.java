package com.garneno.userinfo.login.ui.normallogin;

import com.garneno.support.constants.Account;

/**
 * Holds the last Account given to setModel in a private field that has no getter.
 */
public class NormalLoginModelImpl implements NormalLoginContract.ModelImpl {
    private Account account;

    @Override
    public void setModel(Account account) {
        this.account = account;
    }
}
