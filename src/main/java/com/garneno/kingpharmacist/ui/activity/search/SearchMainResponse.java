package com.garneno.kingpharmacist.ui.activity.search;

import com.garneno.kingpharmacist.models.DoctorTeamEntity;
import com.garneno.kingpharmacist.models.HealthAccountEntity;
import com.garneno.kingpharmacist.models.RecommendDiseaseCenter;
import com.garneno.kingpharmacist.models.SearchGlobalResponses.SearchInfosBean.HospitalInfosBean;
import com.garneno.kingpharmacist.models.SearchGlobalResponses.SearchInfosBean.PartnerInfosBean;
import com.garneno.kingpharmacist.ui.fragments.HomeQuickMultipleEntity;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Answer of POST searchmain/global/search (BasicApiService.searchGlobalNew).
 *
 * Callers read: tabs (the tab codes "ALL", "SERVICE", "CONTENT", "ITEM" in pager order, passed on
 * as an ArrayList), keyWord/keyType/keyCode (written back by SearchMainPresent from the request)
 * and getContentData(type), the rows of one tab as RResult items whose itemType picks the row
 * provider ("" for the all-results and service tabs, "community" for the content tab).
 *
 * The rows come as contents, one ContentValue per kind ("partner", "hospital", "diseaseCenter",
 * "doctorTeam", "community", "healthAccount"), whose untyped data is turned into the kind's model
 * with build(). Answers come inside the community kind.
 */
public class SearchMainResponse implements Serializable {

    public String keyWord;
    public String keyType;
    public String keyCode;
    public ArrayList<String> tabs = new ArrayList<>();
    public List<ContentValue> contents;

    /** The rows of a tab: one section row per kind for "", one row per item for "community". */
    public ArrayList<RResult> getContentData(String type) {
        ArrayList<RResult> rows = new ArrayList<>();
        if (contents == null) return rows;
        Gson gson = new Gson();
        boolean community = "community".equals(type);
        for (ContentValue content : contents) {
            if (content == null || content.getType() == null || content.getData() == null || content.getData().isEmpty()) continue;
            switch (content.getType()) {
                case "partner":
                    if (!community) rows.add(new RResult(SearchMainPresentKt.build(content, PartnerInfosBean.class, gson), 110));
                    break;
                case "hospital":
                    if (!community) rows.add(new RResult(SearchMainPresentKt.build(content, HospitalInfosBean.class, gson), 109));
                    break;
                case "diseaseCenter":
                    if (!community) rows.add(new RResult(SearchMainPresentKt.build(content, RecommendDiseaseCenter.class, gson), 102));
                    break;
                case "doctorTeam":
                    if (!community) rows.add(new RResult(SearchMainPresentKt.build(content, DoctorTeamEntity.class, gson), 117));
                    break;
                case "healthAccount":
                    if (community) rows.add(new RResult(SearchMainPresentKt.build(content, HealthAccountEntity.class, gson), 9));
                    break;
                case "community":
                    ArrayList<HomeQuickMultipleEntity> items = new ArrayList<>();
                    for (CommunityModel model : SearchMainPresentKt.build(content, CommunityModel.class, gson)) {
                        if (model.getArticle() != null) for (Object o : model.getArticle()) items.add(new HomeQuickMultipleEntity(81, o));
                        if (model.getAnswer() != null) for (Object o : model.getAnswer()) items.add(new HomeQuickMultipleEntity(82, o));
                        if (model.getVideo() != null) for (Object o : model.getVideo()) items.add(new HomeQuickMultipleEntity(88, o));
                    }
                    if (!community) {
                        rows.add(new RResult(items, 1111));
                    } else {
                        // One row per item: article 1, answer 6, video 8.
                        for (HomeQuickMultipleEntity item : items) {
                            rows.add(new RResult(item.data, item.itemType == 81 ? 1 : item.itemType == 82 ? 6 : 8));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return rows;
    }
}
