package com.garneno.kingpharmacist.models;

/**
 * Answer of GET basic/sys/standardDisease/search. No caller reads a field of it yet.
 */
public class IseaseEntity {
}
