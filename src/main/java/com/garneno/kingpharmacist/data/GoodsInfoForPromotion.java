package com.garneno.kingpharmacist.data;

import java.util.List;
import java.util.ArrayList;


public class GoodsInfoForPromotion extends Base {

    private static final long serialVersionUID = 1L;


}
