/*
 * Counts of orders in each status group, one int per JSON key.
 */
package com.teldanix.shopmodule.model;

public class OrderCount {

  //"unPay":0,"unReceive":0,"unAfterSale":0,"complete":0

  public int unPay;
  public int unReceive;
  public int unAfterSale;
  public int complete;

}
