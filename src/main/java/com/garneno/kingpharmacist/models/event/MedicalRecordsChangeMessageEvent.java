package com.garneno.kingpharmacist.models.event;

/** Posted on the EventBus when the case book's records changed (e.g. some were deleted): the lists reload. */
public class MedicalRecordsChangeMessageEvent {
}
