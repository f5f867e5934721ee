package com.jk.libbase.utils;

/**
 * The request signature headers: _tms (timestamp), _tik (nonce) and _sn (their hash).
 */
public class SignHeaderContent {

    private final String _tms;
    private final String _tik;
    private final String _sn;

    public SignHeaderContent(String tms, String tik, String sn) {
        this._tms = tms;
        this._tik = tik;
        this._sn = sn;
    }

    public String get_tms() {
        return _tms;
    }

    public String get_tik() {
        return _tik;
    }

    public String get_sn() {
        return _sn;
    }
}
