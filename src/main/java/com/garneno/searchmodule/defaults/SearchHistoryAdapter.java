package com.garneno.searchmodule.defaults;

/**
 * The search history list: a tapped history entry is handed to the host, which searches it.
 */
public class SearchHistoryAdapter {

    public interface onHistoryNameCallback {
        void onHistoryNameClick(String val);
    }
}
