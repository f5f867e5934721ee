package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * An answer to a community question: the question's title, the answer's abstract and the health
 * account that answered.
 */
public class SocialAnswerEntity implements Serializable {
    public String id;
    public String questionTitle;
    public String answerAbstract;
    public HealthAccountEntity healthAccount;
}
