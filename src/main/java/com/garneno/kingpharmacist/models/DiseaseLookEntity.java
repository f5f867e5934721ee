package com.garneno.kingpharmacist.models;

/**
 * A disease of the user's account (AccountEntity.diseaseInfo), also sent and answered by
 * POST addDiseaseInfo / addDiseaseForHealth. No caller reads a field of it yet.
 */
public class DiseaseLookEntity {
}
