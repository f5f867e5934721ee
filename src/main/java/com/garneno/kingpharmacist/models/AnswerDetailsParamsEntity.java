/*
 * Wraps question detail parameters under a nameValuePairs field with id, question id, source, type
 * and fixed flag.
 */
package com.garneno.kingpharmacist.models;

public class AnswerDetailsParamsEntity {
    public DetailsParamsEntity nameValuePairs ;

    public class DetailsParamsEntity {
        public boolean fixed ;
        public int id ;
        public int questionId ;
        public String source ;
        public String type ;
    }
}
