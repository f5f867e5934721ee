package com.garneno.kingpharmacist.models;

/**
 * Answer of the mood card of the health home (HealthApiService.getMoodLock2). No caller reads a
 * field of it yet.
 */
public class HealthHomeCardEntity {
}
