package com.garneno.kingpharmacist.healthcare;

import java.util.List;

/** Answer of omronhealth/omron/food/{nowTime}/{sign}: today's recipes, each with its page. */
public class FoodRecommendResult extends BaseOmronResult<List<FoodRecommendResult.Recipe>> {
    public static class Recipe {
        private String htmUrl;

        public String getHtmUrl() {
            return htmUrl;
        }
    }
}
