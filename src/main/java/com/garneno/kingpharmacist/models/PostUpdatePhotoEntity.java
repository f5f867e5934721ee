package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/records/online/updateImageName. No caller reads a field of it yet.
 */
public class PostUpdatePhotoEntity {
}
