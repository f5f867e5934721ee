package com.teldanix.shopmodule.model;

import java.io.Serializable;

/**
 * The promotion main picture of a product; Product only stores it.
 */
public class EsSearchGoodsMarketResp implements Serializable {
}
