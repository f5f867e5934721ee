/*
 * Holds a mood type with its messages and picks one of them at random.
 */
package com.garneno.kingpharmacist.models;

import java.util.List;
import java.util.Random;

public class MoodContentEntity {

    public int type;
    public List<String> message;

    /**
     * An empty list makes nextInt throw IllegalArgumentException, and a null list throws
     * NullPointerException.
     */
    public String getRandomContent() {
        Random random = new Random();
        int index = random.nextInt(message.size());
        return message.get(index);
    }
}
