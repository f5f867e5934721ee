package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * A member mentioned (@) in a moment. No screen reads its members yet.
 */
public class MentionsEntity implements Serializable {
}
