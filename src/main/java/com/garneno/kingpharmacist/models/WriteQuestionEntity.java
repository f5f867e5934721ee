/*
 * Holds a question's id and title. The id is boxed and can be null.
 */
package com.garneno.kingpharmacist.models;

public class WriteQuestionEntity {

    public Integer id;

    public String title;

}
