package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * A medicine whose frequency differs from the one being added (MedicineAddChackRes). No caller
 * reads a field of it yet.
 */
public class FrequencyDiffMedicineDTO implements Serializable {
}
