package com.garneno.kingpharmacist.models;

/**
 * A suggestion for the words typed: the word, what it is (type: "disease", "disease_synonym",
 * "org"…) and its code.
 */
public class SearchQueryLikeByWordResponses {
    public String word;
    public String type;
    public String code;
}
