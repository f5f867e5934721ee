package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * An evaluation record of a medicine, listed by RecordFragment. No caller reads a field of it yet.
 */
public class EvaluateReportEntity implements Serializable {
}
