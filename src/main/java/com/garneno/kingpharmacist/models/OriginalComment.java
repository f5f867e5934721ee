package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * The comment a moment reposts. No screen reads its members yet.
 */
public class OriginalComment implements Serializable {
}
