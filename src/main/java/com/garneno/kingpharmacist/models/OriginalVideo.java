package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * The video a moment reposts. No screen reads its members yet.
 */
public class OriginalVideo implements Serializable {
}
