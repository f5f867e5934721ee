package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * The community question a moment is about. No screen reads its members yet.
 */
public class SocialQuestionEntity implements Serializable {
}
