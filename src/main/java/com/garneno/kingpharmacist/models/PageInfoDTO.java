package com.garneno.kingpharmacist.models;

import java.io.Serializable;

/**
 * The paging of a MedicineUsageDoseQueryRes page. No caller reads a field of it yet.
 */
public class PageInfoDTO implements Serializable {
}
