// Stand-in for the app's backend (which can't be had): the health app's medicine care (medicine
// manager, drug helper, assessments, treatment evaluation), version D envelope, on the store's
// "medicals" (the medicine library), "dosageRegimens" (a patient's medicines in use or stopped),
// "drugSyncs" (medicines waiting to be added), "stopReports", "treatEvaluations",
// "sideEffectLibrary", and for prescriptions "onlinePrescriptions", "uploadedPrescriptions",
// "archivePatients", "archiveDiseases" and "prescriptionStock".
package standin.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import standin.Request;
import standin.Response;
import standin.Routes;
import standin.Store;

public final class MedicineRoutes {
    private MedicineRoutes() {}

    public static void register(Routes r, Store s) {
        // The patient's medicines in use, of the diseases picked in the filter (all when none is sent).
        r.post("health/dosageRegimen/medicine/queryUsing", q -> {
            if (q.user() == null) return Response.fail("401", "请先登录");
            List<String> diseases = new ArrayList<>();
            JsonElement picked = q.jsonObject().get("diseaseList");
            if (picked != null && picked.isJsonArray())
                for (JsonElement d : picked.getAsJsonArray()) diseases.add(str(d.getAsJsonObject(), "diseaseName"));
            long updated = 0;
            JsonArray rows = new JsonArray();
            for (JsonObject reg : regimens(s, q, "using")) {
                if (!diseases.isEmpty() && !diseases.contains(str(reg, "diseaseName"))) continue;
                updated = Math.max(updated, reg.get("updateTime").getAsLong());
                rows.add(Store.obj("medicineInfoResp", ofPatient(s, reg), "usageDoseResp", reg.get("usage"),
                        "evaluationCount", evaluations(s, reg).size()));
            }
            return Response.ok(Store.obj("updateTime", updated, "medicineUsageEvaluateResp", rows));
        });

        // The diseases of the patient's medicines in use (the medicine manager's filter).
        r.get("health/dosageRegimen/disease/related", q -> {
            List<String> names = new ArrayList<>();
            for (JsonObject reg : regimens(s, q, "using"))
                if (!names.contains(str(reg, "diseaseName"))) names.add(str(reg, "diseaseName"));
            JsonArray out = new JsonArray();
            names.forEach(n -> out.add(Store.obj("diseaseName", n)));
            return Response.ok(out);
        });

        // One page (10 rows, from page 1) of the patient's stopped medicines.
        r.post("health/dosageRegimen/medicine/queryStopped", q -> {
            if (q.user() == null) return Response.fail("401", "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject reg : regimens(s, q, "stopped"))
                rows.add(Store.obj("medicineResp", ofPatient(s, reg), "evaluationCount", evaluations(s, reg).size(),
                        "useDosageTimes", str(reg, "useDosageTimes"), "useDosageCount", reg.get("useDosageCount")));
            return page(rows, q.intParam("page", 1), 10);
        });

        // One page of the medicines waiting to be added for the patient {patientId, page, size}.
        r.post("health/dosageRegimen/medicine/syncDrugList", q -> {
            if (q.user() == null) return Response.fail("401", "请先登录");
            if (!ownPatient(s, q, q.param("patientId"))) return Response.fail("就诊人不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sync : s.find("drugSyncs", "patientId", q.param("patientId"))) {
                JsonObject row = medicine(s, str(sync, "medicineId"));
                row.add("id", sync.get("id"));
                row.add("diseaseList", sync.get("diseaseList"));
                rows.add(row);
            }
            return page(rows, q.intParam("page", 1), q.intParam("size", 10));
        });

        // How many medicines the patient takes now (at most 50 may be).
        r.get("health/dosageRegimen/medicine/usingCountByPatientId",
                q -> Response.ok(regimens(s, q, "using").size()));

        // Drops a medicine waiting to be added.
        r.post("health/dosageRegimen/medicine/ignoreSyncMedicine", q -> {
            int n = s.removeIf("drugSyncs", o -> str(o, "id").equals(q.param("dosageRegimenSyncId"))
                    && str(o, "patientId").equals(q.param("patientId")) && ownPatient(s, q, q.param("patientId")));
            return n == 0 ? Response.fail("药品不存在") : Response.ok(null);
        });

        // A medicine of the medicine manager (id as its lists name it): the medicine, how the signed-in user's patient
        // takes it, its latest assessment; a library medicine's id answers the medicine alone.
        r.get("health/dosageRegimen/medicine/getById", q -> {
            JsonObject reg = ownRegimen(s, q, q.param("id"));
            JsonObject drug = medicine(s, reg == null ? q.param("id") : str(reg, "medicineId"));
            if (!drug.has("genericName")) return Response.fail("药品不存在");
            if (reg != null) {
                drug.add("usageDoseResp", reg.get("usage"));
                List<JsonObject> evaluations = evaluations(s, reg);
                drug.addProperty("evaluationCount", evaluations.size());
                if (!evaluations.isEmpty()) drug.add("treatmentEvaluationId", evaluations.get(evaluations.size() - 1).get("id"));
            }
            return Response.ok(drug);
        });

        // The medicine library's medicines whose name holds the keyword, one page.
        r.post("medical/search/medical/searchByKeyword", q -> {
            String key = q.param("keyword", "");
            List<JsonObject> rows = s.where("medicals", m -> !key.isEmpty() && (str(m, "brandName") + str(m, "genericName")).contains(key));
            return page(rows, q.intParam("page", 1), q.intParam("size", 20));
        });

        // Which of the medicines to add the patient takes already (by the library's main data id).
        r.post("health/dosageRegimen/medicine/addChack", q -> {
            JsonArray repeated = new JsonArray();
            for (JsonObject item : usageList(q)) {
                String main = str(medicine(s, medicineId(s, q, item)), "mainDataId");
                for (JsonObject reg : regimens(s, q, "using"))
                    if (!main.isEmpty() && main.equals(str(medicine(s, str(reg, "medicineId")), "mainDataId"))) repeated.add(main);
            }
            return Response.ok(Store.obj("repeatMainId", repeated, "repeatUsageMainId", new JsonArray(), "frequencyDiffMedicine", new JsonArray()));
        });

        // Adds medicines with their usage to the patient's medicines in use (a stopped one is taken again);
        // one waiting to be added leaves that list.
        r.post("health/dosageRegimen/medicine/adds", q -> {
            if (q.user() == null) return Response.fail("401", "请先登录");
            String patientId = q.param("patientId", "");
            if (!ownPatient(s, q, patientId)) return Response.fail("就诊人不存在");
            JsonArray ids = new JsonArray();
            for (JsonObject item : usageList(q)) {
                JsonObject usage = item.getAsJsonObject("usageDoseReq");
                if (usage == null || str(usage, "usageFrequency").isEmpty() || str(usage, "usageDose").isEmpty())
                    return Response.fail("请设置用法用量");
                String medicineId = medicineId(s, q, item);
                if (!medicine(s, medicineId).has("genericName")) return Response.fail("药品不存在");
                s.removeIf("drugSyncs", o -> str(o, "id").equals(str(item.getAsJsonObject("medicineReq"), "id")));
                JsonObject reg = s.where("dosageRegimens", o -> str(o, "patientId").equals(patientId) && str(o, "medicineId").equals(medicineId))
                        .stream().findFirst().orElse(null);
                if (reg == null) {
                    JsonElement diseases = q.jsonObject().get("diseaseList");
                    String disease = diseases != null && diseases.isJsonArray() && diseases.getAsJsonArray().size() > 0
                            ? str(diseases.getAsJsonArray().get(0).getAsJsonObject(), "diseaseName") : "";
                    reg = s.insert("dosageRegimens", Store.obj("patientId", patientId, "medicineId", medicineId, "diseaseName", disease));
                }
                if (!"using".equals(str(reg, "status"))) reg.addProperty("startTime", System.currentTimeMillis());
                reg.addProperty("status", "using");
                reg.add("usage", usage);
                reg.addProperty("updateTime", System.currentTimeMillis());
                ids.add(reg.get("id"));
            }
            return Response.ok(ids);
        });

        // Stops a medicine in use of one of the member's patients (id as the lists name it), keeping the report
        // (reasons, replacements, sharing).
        r.post("health/dosageRegimen/medicine/stop", q -> {
            if (q.user() == null) return Response.fail("401", "请先登录");
            JsonObject body = q.jsonObject();
            JsonObject reg = ownRegimen(s, q, str(body, "id"));
            if (reg == null || !"using".equals(str(reg, "status"))) return Response.fail("该药品未在服用");
            long now = System.currentTimeMillis();
            List<String> reasons = new ArrayList<>();
            for (JsonElement reason : array(body, "stopReasonList")) reasons.add(str(reason.getAsJsonObject(), "stopReason"));
            JsonArray replaced = new JsonArray();
            for (JsonElement m : array(body, "replaceMedicineList"))
                replaced.add(Store.obj("brandName", str(m.getAsJsonObject(), "brandName") + str(m.getAsJsonObject(), "genericName")));
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy.MM.dd");
            reg.addProperty("status", "stopped");
            reg.addProperty("useDosageTimes", day.format(new java.util.Date(reg.get("startTime").getAsLong())) + "-" + day.format(new java.util.Date(now)));
            reg.addProperty("updateTime", now);
            s.insert("stopReports", Store.obj("userId", q.user().get("id"), "patientId", reg.get("patientId"), "medicineId", reg.get("medicineId"),
                    "stopDate", now, "stopReason", String.join("、", reasons), "isChange", body.get("isChange"),
                    "replacePlanList", replaced, "shareCommunity", body.get("shareCommunity")));
            return Response.ok(null);
        });

        // ---- treatment evaluation: a medicine of a patient's regimen {patientId, medicineId}
        // The regimen as the evaluation screens show it: the medicine, its usage plan, what it is taken for.
        r.post("health/treatEvaluation/querySingleDosageRegimen", q -> {
            JsonObject reg = regimen(s, q);
            if (reg == null) return Response.fail("用药方案不存在");
            JsonObject drug = medicine(s, str(reg, "medicineId"));
            JsonObject plan = reg.getAsJsonObject("usage").deepCopy();
            plan.add("startTime", reg.get("startTime"));
            JsonArray purposes = new JsonArray();
            for (JsonElement purpose : array(drug, "purposes")) purposes.add(Store.obj("treatmentPurpose", purpose));
            return Response.ok(Store.obj("dosageRegimenId", reg.get("id"), "medicineId", reg.get("medicineId"), "skuId", "",
                    "brandName", drug.get("brandName"), "genericName", drug.get("genericName"),
                    "usagePlanEntityVoList", Store.array(List.of(plan)), "treatmentPurposeCardVoList", purposes));
        });

        // The stop reports of the medicine.
        r.post("health/treatEvaluation/querySingleDosageReport", q -> Response.ok(Store.obj("medicineStopReports",
                Store.array(s.where("stopReports", o -> str(o, "patientId").equals(q.param("patientId")) && ownPatient(s, q, q.param("patientId"))
                        && str(o, "medicineId").equals(q.param("medicineId")))))));

        // The side effects noted in the medicine's earlier evaluations.
        r.post("health/treatEvaluation/querySingleDosageSideEffects", q -> {
            JsonArray out = new JsonArray();
            JsonObject reg = regimen(s, q);
            if (reg != null) for (JsonObject e : evaluations(s, reg)) array(e, "treatmentSideEffectVos").forEach(out::add);
            return Response.ok(out);
        });

        // Side effects to pick from, and those whose name holds a typed word.
        r.post("health/treatEvaluation/querySideEffectSuggest", q -> Response.ok(s.all("sideEffectLibrary")));
        r.post("health/treatEvaluation/sideEffectLikeSearch", q -> {
            String key = q.param("keyWord", "");
            return Response.ok(s.where("sideEffectLibrary", o -> !key.isEmpty() && str(o, "sideEffect").contains(key)));
        });

        // What the medicine is usually taken for; a doctor's advice may be given too.
        r.post("health/treatEvaluation/queryTreatmentPurposeSuggest", q -> {
            JsonArray purposes = new JsonArray();
            for (JsonElement purpose : array(medicine(s, q.param("medicineId")), "purposes")) purposes.add(Store.obj("treatmentPurpose", purpose));
            return Response.ok(Store.obj("treatmentPurposeCardVos", purposes, "doctorAdvice", 1));
        });

        // Keeps an evaluation of the signed-in user's; answers its id.
        r.post("health/treatEvaluation/submitEvaluation", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonObject body = q.jsonObject();
            if (!ownPatient(s, q, str(body, "patientId"))) return Response.fail("就诊人不存在");
            if (!medicine(s, str(body, "medicineId")).has("genericName")) return Response.fail("药品不存在");
            JsonObject row = s.insert("treatEvaluations", Store.obj("userId", user.get("id"), "patientId", str(body, "patientId"),
                    "medicineId", str(body, "medicineId"), "deleteStatus", "0", "evaluationDate", body.get("evaluationDate"),
                    "usageStartTime", str(body, "usageStartTime"), "treatmentCost", str(body, "treatmentCost"),
                    "treatmentEffect", body.get("treatmentEffect"), "followDoctorStatus", body.get("followDoctorStatus"),
                    "followDoctorDifficulty", body.get("followDoctorDifficulty"), "suggest", str(body, "suggest"),
                    "treatmentPurposeCardVos", body.get("treatmentPurposeCardVos"), "treatmentSideEffectVos", body.get("sideEffects")));
            return Response.ok(row.get("id"));
        });

        // An assessment with its medicine, the medicine's usage periods and how often it was assessed.
        r.get("health/treatEvaluation/queryEvaluationById", q -> {
            JsonObject row = s.first("treatEvaluations", "id", q.param("treatmentEvaluationId"));
            if (row == null) return Response.fail("评估不存在");
            JsonObject out = row.deepCopy();
            JsonObject drug = medicine(s, str(row, "medicineId"));
            out.add("medicineInfoResp", drug);
            out.add("brandName", drug.get("brandName"));
            out.add("genericName", drug.get("genericName"));
            JsonArray periods = new JsonArray();
            JsonObject reg = s.where("dosageRegimens", o -> str(o, "patientId").equals(str(row, "patientId"))
                    && str(o, "medicineId").equals(str(row, "medicineId"))).stream().findFirst().orElse(null);
            if (reg != null) periods.add(reg.get("usage"));
            out.add("usageDoseRespList", periods);
            out.addProperty("evaluationCount", reg == null ? 0 : evaluations(s, reg).size());
            JsonObject user = q.user();
            out.addProperty("self", user != null && user.get("id").equals(row.get("userId")) ? "1" : "0");
            return Response.ok(out);
        });

        // Deletes the signed-in user's own assessment.
        r.post("health/treatEvaluation/deleteEvaluation", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            int n = s.update("treatEvaluations", "id", q.param("treatmentEvaluationId"), o -> {
                if (o.get("userId").equals(user.get("id"))) o.addProperty("deleteStatus", "1");
            });
            JsonObject row = s.first("treatEvaluations", "id", q.param("treatmentEvaluationId"));
            return n == 0 || !"1".equals(str(row, "deleteStatus")) ? Response.fail("删除失败") : Response.ok(1);
        });
        // ---- prescriptions
        // One page (10) of the user's prescriptions, online ones (type 1) and uploaded ones (type 2), newest first,
        // of a patient, a type and diseases when the filter names them.
        r.post("health/prescription/pageQuery", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            String patientId = q.param("patientId");
            int type = q.intParam("prescriptionType", 0);
            List<String> diseases = new ArrayList<>();
            for (JsonElement d : array(q.jsonObject(), "diseaseList")) diseases.add(str(d.getAsJsonObject(), "diseaseName"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : s.find("onlinePrescriptions", "customerUserId", user.get("id"))) {
                timed(o);
                JsonArray names = new JsonArray();
                for (String n : str(o, "diagnosis").split(",")) if (!n.isEmpty()) names.add(n);
                rows.add(Store.obj("id", o.get("id"), "patientId", o.get("patientId"), "prescriptionType", 1, "diseaseNameList", names,
                        "physicianName", o.get("partnerName"), "writePrescriptionTime",
                        new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(o.get("createTime").getAsLong())),
                        "medicineCount", array(o, "prescriptionOnlineDrugInfoList").size()));
            }
            for (JsonObject o : s.find("uploadedPrescriptions", "userId", user.get("id"))) {
                JsonObject row = o.deepCopy();
                row.addProperty("prescriptionType", 2);
                rows.add(row);
            }
            rows.removeIf(o -> (patientId != null && !str(o, "patientId").equals(patientId)) || (type != 0 && o.get("prescriptionType").getAsInt() != type)
                    || (!diseases.isEmpty() && !anyOf(array(o, "diseaseNameList"), diseases)));
            rows.sort((a, b) -> str(b, "writePrescriptionTime").compareTo(str(a, "writePrescriptionTime")));
            return page(rows, q.intParam("page", 1), q.intParam("size", 10));
        });

        // An uploaded prescription of the member's with its pictures.
        r.post("health/prescription/query", q -> {
            JsonObject row = s.first("uploadedPrescriptions", "id", q.param("prescriptionId"));
            return row == null || q.user() == null || !str(row, "userId").equals(str(q.user(), "id")) ? Response.fail("处方不存在") : Response.ok(ShopRoutes.abs(q, row));
        });

        // The user's patients, and the diseases of one of them (of all when none is named).
        r.get("health/archive/patient/list", q -> {
            JsonObject user = q.user();
            return user == null ? Response.fail("401", "请先登录") : Response.ok(s.find("archivePatients", "userId", user.get("id")));
        });
        r.get("health/archive/disease/list", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            List<String> patients = new ArrayList<>();
            for (JsonObject p : s.find("archivePatients", "userId", user.get("id"))) patients.add(str(p, "id"));
            String one = q.param("patientId");
            return Response.ok(s.where("archiveDiseases", d -> patients.contains(str(d, "patientId")) && (one == null || str(d, "patientId").equals(one))));
        });

        // The pharmacies that stock drugs of the member's online prescription ("prescriptionStock"): the drugs, their count and price.
        r.get("health/prescription/online/matchStores", q -> {
            JsonObject rx = LibRoutes.ownPrescription(q, s);
            if (rx == null) return Response.fail("处方不存在");
            JsonArray out = new JsonArray();
            for (JsonObject shop : s.all("pharmacies")) {
                JsonArray drugs = new JsonArray();
                int quantity = 0;
                java.math.BigDecimal total = java.math.BigDecimal.ZERO;
                for (JsonElement e : array(rx, "prescriptionOnlineDrugInfoList")) {
                    JsonObject drug = e.getAsJsonObject();
                    JsonObject stock = s.where("prescriptionStock", o -> str(o, "pharmacyId").equals(str(shop, "id"))
                            && str(o, "drugName").equals(str(drug, "drugName"))).stream().findFirst().orElse(null);
                    if (stock == null) continue;
                    int n = drug.get("drugNum").getAsInt();
                    quantity += n;
                    total = total.add(stock.get("price").getAsBigDecimal().multiply(java.math.BigDecimal.valueOf(n)));
                    drugs.add(Store.obj("drugName", drug.get("drugName"), "specification", drug.get("drugSpecification"),
                            "quantity", n, "price", stock.get("price")));
                }
                if (drugs.size() > 0) out.add(Store.obj("storeId", str(shop, "id"), "drugStoreLogo", shop.get("logo"),
                        "pharmacyShortName", shop.get("shortName"), "detailed", shop.get("address"), "businessHours", shop.get("businessHours"),
                        "businessPhone", shop.get("phone"), "totalDrugsQuantity", quantity, "totalDrugsPrice", total, "drugs", drugs));
            }
            return Response.ok(out);
        });

        // Fills the member's online prescription waiting for its drugs at the chosen pharmacy: it is used (status 3).
        r.post("health/prescription/online/chooseStore", q -> {
            JsonObject user = q.user();
            if (user == null) return Response.fail("401", "请先登录");
            JsonObject rx = s.first("onlinePrescriptions", "prescriptionCode", q.param("prescriptionOnlineCode"));
            if (rx == null || !str(rx, "customerUserId").equals(str(user, "id")) || rx.get("prescriptionStatus").getAsInt() != 2)
                return Response.fail("处方不可购药");
            if (s.first("pharmacies", "id", q.param("storeId")) == null) return Response.fail("药房不存在");
            rx.addProperty("prescriptionStatus", 3);
            rx.addProperty("storeId", q.param("storeId"));
            return Response.ok(null);
        });

        // Sets the dose of a medicine of a patient's regimen (the dose sheet), or of several (stopMedicineToStart).
        r.post("health/dosageRegimen/dosage/insert", q -> {
            JsonObject b = q.jsonObject();
            JsonObject reg = !ownPatient(s, q, str(b, "patientId")) ? null : s.where("dosageRegimens", o -> str(o, "patientId").equals(str(b, "patientId"))
                    && str(o, "medicineId").equals(str(b, "id"))).stream().findFirst().orElse(null);
            if (reg == null) return Response.fail("用药方案不存在");
            reg.add("usage", Store.obj("usageFrequency", b.get("usageFrequency"), "usageTimes", b.get("usageTimes"),
                    "usageDose", b.get("usageDose"), "usageDoseUnit", b.get("usageDoseUnit")));
            reg.addProperty("updateTime", System.currentTimeMillis());
            return Response.ok(Store.obj("id", reg.get("id")));
        });
        r.post("health/dosageRegimen/stopMedicineToStart", q -> {
            JsonObject b = q.jsonObject();
            if (ownRegimen(s, q, str(b, "dosageRegimenId")) == null) return Response.fail("用药方案不存在");
            int n = 0;
            for (JsonElement e : array(b, "dosageRegimenMedicines")) {
                JsonObject m = e.getAsJsonObject();
                n += s.update("dosageRegimens", "id", b.get("dosageRegimenId"), reg -> {
                    if (!"using".equals(str(reg, "status"))) reg.addProperty("startTime", System.currentTimeMillis());
                    reg.addProperty("status", "using");
                    reg.add("usage", Store.obj("usageFrequency", m.get("usageFrequency"), "usageTimes", m.get("usageTimes"),
                            "usageDose", m.get("usageDose"), "usageDoseUnit", m.get("usageDoseUnit")));
                });
            }
            return n == 0 ? Response.fail("用药方案不存在") : Response.ok(n);
        });
    }

    /** The regimens of a status of the request's patient, when it is one of the signed-in member's. */
    private static List<JsonObject> regimens(Store s, Request q, String status) {
        String patientId = q.param("patientId");
        return !ownPatient(s, q, patientId) ? List.of() : s.where("dosageRegimens", o -> str(o, "patientId").equals(patientId) && status.equals(str(o, "status")));
    }

    /** Whether the patient is one of the signed-in member's ("archivePatients"). */
    private static boolean ownPatient(Store s, Request q, String patientId) {
        JsonObject user = q.user();
        return user != null && !s.where("archivePatients", p -> str(p, "userId").equals(str(user, "id")) && str(p, "id").equals(patientId)).isEmpty();
    }

    /** The regimen named id of one of the signed-in member's patients; null if none. */
    private static JsonObject ownRegimen(Store s, Request q, String id) {
        JsonObject reg = s.first("dosageRegimens", "id", id);
        return reg == null || !ownPatient(s, q, str(reg, "patientId")) ? null : reg;
    }

    /** A medicine of a patient's lists: the library medicine, named by its regimen (it is the patient's). */
    private static JsonObject ofPatient(Store s, JsonObject reg) {
        JsonObject drug = medicine(s, str(reg, "medicineId"));
        drug.add("id", reg.get("id"));
        return drug;
    }

    /** The regimen of the request's patient (one of the member's) and medicine (any status). */
    private static JsonObject regimen(Store s, Request q) {
        return !ownPatient(s, q, q.param("patientId")) ? null : s.where("dosageRegimens", o -> str(o, "patientId").equals(q.param("patientId"))
                && str(o, "medicineId").equals(q.param("medicineId"))).stream().findFirst().orElse(null);
    }

    /** An online prescription with its create and approve times (ms): its own, else fixed when first asked for,
     *  "createdMinutesAgo" and "approvedMinutesAgo" minutes before then (a seeded one stays recent). */
    static JsonObject timed(JsonObject rx) {
        long now = System.currentTimeMillis();
        if (!rx.has("createTime")) rx.addProperty("createTime", now - rx.get("createdMinutesAgo").getAsLong() * 60_000);
        if (!rx.has("approveTime")) rx.addProperty("approveTime", now - rx.get("approvedMinutesAgo").getAsLong() * 60_000);
        return rx;
    }

    private static boolean anyOf(JsonArray names, List<String> wanted) {
        for (JsonElement n : names) if (wanted.contains(n.getAsString())) return true;
        return false;
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static List<JsonObject> evaluations(Store s, JsonObject reg) {
        return s.where("treatEvaluations", o -> str(o, "patientId").equals(str(reg, "patientId"))
                && str(o, "medicineId").equals(str(reg, "medicineId")) && "0".equals(str(o, "deleteStatus")));
    }

    /** A library medicine as the medication answers carry it (drugName = brand and generic name); empty if unknown. */
    static JsonObject medicine(Store s, String id) {
        JsonObject m = s.first("medicals", "id", id);
        if (m == null) return new JsonObject();
        JsonObject out = m.deepCopy();
        out.addProperty("drugName", str(m, "brandName") + str(m, "genericName"));
        return out;
    }

    private static List<JsonObject> usageList(Request q) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement list = q.jsonObject().get("medicineUsageList");
        if (list != null && list.isJsonArray()) for (JsonElement e : list.getAsJsonArray()) out.add(e.getAsJsonObject());
        return out;
    }

    /** The library id of a medicine to add: one waiting to be added, or one of the patient's lists, names its own. */
    private static String medicineId(Store s, Request q, JsonObject item) {
        String id = str(item.getAsJsonObject("medicineReq"), "id");
        JsonObject sync = s.first("drugSyncs", "id", id);
        JsonObject reg = s.where("dosageRegimens", o -> str(o, "id").equals(id) && str(o, "patientId").equals(q.param("patientId", "")))
                .stream().findFirst().orElse(null);
        return sync != null ? str(sync, "medicineId") : reg != null ? str(reg, "medicineId") : id;
    }

    private static Response page(List<JsonObject> rows, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        int total = rows.size(), totalPage = (total + size - 1) / size;
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) out.add(rows.get(i));
        return Response.ok(Store.obj("pageInfo", Store.obj("totalNumber", total, "page", page, "totalPage", totalPage, "size", size),
                "pageData", out));
    }

    static String str(JsonObject o, String key) {
        if (o == null) return "";
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
