package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * The medicine evaluation or stop report a moment reposts. No screen reads its members yet.
 */
public class OriginalDrugsModel implements Serializable {
}
