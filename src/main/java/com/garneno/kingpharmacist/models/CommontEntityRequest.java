package com.garneno.kingpharmacist.models;

/**
 * A comment to post: what it is on (sourceType) and which one (sourceId).
 */
public class CommontEntityRequest {
    public int sourceType;
    public int sourceId;

    /**
     * A comment to delete.
     */
    public static class CommontDelete {
    }
}
