package com.garneno.kingpharmacist.data;

public class StatisticsData extends Base {

    private static final long serialVersionUID = 1L;
}
