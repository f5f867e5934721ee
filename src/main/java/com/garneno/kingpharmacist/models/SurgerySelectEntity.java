package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/** One operation of a hospital stay (a record's operation list). No caller reads a field of it yet. */
public class SurgerySelectEntity implements Serializable {
}
