package com.garneno.support.http.api.homepage_api;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin (plain letters, no tone marks), for sorting contacts by name.
 */
public class Cn2Spell {

    private static Transliterator transliterator;

    public static String getPinYin(String chinese) {
        if (chinese == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(chinese).replace(" ", "");
    }
}
