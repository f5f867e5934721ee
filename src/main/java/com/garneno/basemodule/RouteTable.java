package com.garneno.basemodule;

import com.garneno.support.router.ActivityRule;
import com.garneno.support.router.Router;

/**
 * The screens of the router: the path each one is opened by ("melralia://jzt.jump.com/<path>"; the
 * older modules' "melralia://toX"). A screen's row comes in with the screen.
 */
final class RouteTable {

    /**
     * The private constructor means no instance is ever made, because the table lives in one
     * static method. The class is package-private, so only code in com.garneno.basemodule, such as
     * ModularStartup, can call register.
     */
    private RouteTable() {
    }

    /**
     * Each call pairs one literal path with one activity class. Renaming a string changes the
     * address that every link, push message or web page must use to reach that screen, and moving
     * a class means updating its line here.
     */
    static void register() {
        // The home screen path is the one the other modules use to return to the main page.
        Router.router("melralia://jzt.jump.com/homepageVC", com.garneno.kingpharmacist.mainhomepage.MainActivity.class);
        // The "web" path and both toDuiBu paths below lead to the same WebHandleActivity class.
        Router.router("melralia://jzt.jump.com/web", com.garneno.webviewjsmodule.raltemex.WebHandleActivity.class);
        // the points mall (Duiba) page, opened with its "url" by both link managers
        Router.router("melralia://jzt.jump.com/toDuiBu", com.garneno.webviewjsmodule.raltemex.WebHandleActivity.class);
        Router.router("melralia://toDuiBu", com.garneno.webviewjsmodule.raltemex.WebHandleActivity.class);
        Router.router("melralia://jzt.jump.com/toHigouAct", com.garneno.kingpharmacist.HigouActActivity.class);
        Router.router("melralia://jzt.jump.com/orderShipping", com.garneno.logisticsmodule.LogisticsActivity.class);
        // The four coupon paths in this group open the pharmacyandgoodsmodule coupon screens: my
        // coupons, the coupon list, activation and choosing a coupon for an order.
        Router.router("melralia://jzt.jump.com/myCoupon", com.garneno.pharmacyandgoodsmodule.coupon.mycoupon.MyCouponActivity.class);
        Router.router("melralia://jzt.jump.com/getCouponList", com.garneno.pharmacyandgoodsmodule.coupon.listcoupon.CouponListActivity.class);
        Router.router("melralia://jzt.jump.com/activeCoupon", com.garneno.pharmacyandgoodsmodule.coupon.activate.ActivateCouponActivity.class);
        Router.router("melralia://jzt.jump.com/toOrderSelectCoupon", com.garneno.pharmacyandgoodsmodule.coupon.usecoupon.UseCouponActivity.class);
        Router.router("melralia://jzt.jump.com/baseFlashSale", com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleActivity.class);
        // "order" opens the order detail and "myOrder" opens the order list, both from the
        // shopping module. "toPrepareOrder" and "cart" below come from the same module.
        Router.router("melralia://jzt.jump.com/order", com.garneno.shopping.order.orderdetail.OrderDetailActivity.class);
        Router.router("melralia://jzt.jump.com/myOrder", com.garneno.shopping.order.orderlist.OrderListActivity.class);
        Router.router("melralia://jzt.jump.com/toPrepareOrder", com.garneno.shopping.order.prepareorder.PrepareOrderActivity.class);
        Router.router("melralia://jzt.jump.com/cart", com.garneno.shopping.cart.CartActivity.class);
        // The demand, prescription and three doctor paths (list, calling, record) all open screens
        // in pharmacyandgoodsmodule.
        Router.router("melralia://jzt.jump.com/routerDemand", com.garneno.pharmacyandgoodsmodule.demand.DemandActivity.class);
        Router.router("melralia://jzt.jump.com/toPrescription", com.garneno.pharmacyandgoodsmodule.demand.prescription.PrescriptionActivity.class);
        Router.router("melralia://jzt.jump.com/toVideoDoctor", com.garneno.pharmacyandgoodsmodule.doctor.list.DoctorListActivity.class);
        Router.router("melralia://jzt.jump.com/toDoctorCalling", com.garneno.pharmacyandgoodsmodule.doctor.call.CallingActivity.class);
        Router.router("melralia://jzt.jump.com/toDoctorRecord", com.garneno.pharmacyandgoodsmodule.doctor.record.RecordListActivity.class);
        Router.router("melralia://jzt.jump.com/goodsPhoto", com.garneno.pharmacyandgoodsmodule.goodsdetail.photoview.GoodsPhotoActivity.class);
        Router.router("melralia://jzt.jump.com/goods", com.garneno.pharmacyandgoodsmodule.goodsdetail.GoodsActivity.class);
        Router.router("melralia://jzt.jump.com/pharmacy", com.garneno.pharmacyandgoodsmodule.pharmacygoods.PharmacyGoodsActivity.class);
        Router.router("melralia://jzt.jump.com/toCityGeo", com.garneno.pharmacyandgoodsmodule.pharmacygoods.CityGeoFenceActivity.class);
        // Search is registered under three paths and search results under two, so all of them must
        // be kept if any caller still uses the older forms.
        Router.router("melralia://jzt.jump.com/search", com.garneno.searchmodule.SearchActivity.class);
        Router.router("app://router.example/search", com.garneno.searchmodule.SearchActivity.class);
        Router.router("melralia://toSearch", com.garneno.searchmodule.SearchActivity.class);
        Router.router("melralia://jzt.jump.com/searchResult", com.garneno.searchmodule.results.SearchResultActivity.class);
        Router.router("melralia://toSearchResult", com.garneno.searchmodule.results.SearchResultActivity.class);
        Router.router("melralia://jzt.jump.com/toHealthNewsList", com.garneno.healthinformationmodule.ui.activity.HealthInformationListActivity.class);
        Router.router("melralia://toHealthNewsList", com.garneno.healthinformationmodule.ui.activity.HealthInformationListActivity.class);
        // Login has both the jzt.jump.com form and the short form, and both lead to the same
        // LoginActivity.
        Router.router("melralia://jzt.jump.com/toLogin", com.garneno.userinfo.login.ui.LoginActivity.class);
        Router.router("melralia://toLogin", com.garneno.userinfo.login.ui.LoginActivity.class);
        Router.router("melralia://jzt.jump.com/setpsw", com.garneno.setting.ui.account.RegisterNewActivity.class);
        Router.router("melralia://jzt.jump.com/checkphone", com.garneno.setting.ui.account.CheckPhoneActivity.class);
        Router.router("melralia://jzt.jump.com/feedback", com.garneno.setting.ui.FeedbackActivity.class);
        // toRequire opens a class in com.garneno.userinfo.collection_history, which is a different
        // package from the collection screen at collection_history_module below.
        Router.router("melralia://jzt.jump.com/toRequire", com.garneno.userinfo.collection_history.ui.require.RequireActivity.class);
        Router.router("app://router.example/toRequire", com.garneno.userinfo.collection_history.ui.require.RequireActivity.class);
        // These two paths exist only in the short form and have no jzt.jump.com counterpart.
        Router.router("melralia://toIntelligentSearch", com.garneno.searchmodule.IntelligentSearchActivity.class);
        Router.router("melralia://toHealthNewsContent", com.garneno.healthinformationmodule.ui.activity.HealthInformationDetailActivity.class);
        Router.router("melralia://jzt.jump.com/selectUseMember", com.garneno.setting.ui.usemember.SelectUseMemberActivity.class);
        Router.router("melralia://jzt.jump.com/infoUseMember", com.garneno.setting.ui.usemember.UseMemberInfoActivity.class);
        Router.router("melralia://jzt.jump.com/toPersonalInfo", com.garneno.setting.ui.personalInfo.PersonalInfoActivity.class);
        Router.router("melralia://toPersonalInfo", com.garneno.setting.ui.personalInfo.PersonalInfoActivity.class);
        // "collection" and "collections" are two spellings that lead to the same
        // CollectionActivity.
        Router.router("melralia://jzt.jump.com/collection", com.garneno.collection_history_module.ui.collection.CollectionActivity.class);
        Router.router("melralia://jzt.jump.com/collections", com.garneno.collection_history_module.ui.collection.CollectionActivity.class);
        Router.router("melralia://jzt.jump.com/message", com.garneno.messagemodule.MessageActivity.class);
        Router.router("app://router.example/message", com.garneno.messagemodule.MessageActivity.class);
        Router.router("melralia://jzt.jump.com/toRechargeCeter", com.garneno.setting.ui.recharge.RechargeCenterActivity.class);
        Router.router("melralia://jzt.jump.com/toRechargeBill", com.garneno.setting.ui.recharge.RechargeBillActivity.class);
        // The one-hour delivery screens live under the com.melralia package, unlike the
        // com.garneno classes around them.
        Router.router("melralia://jzt.jump.com/toOneHourDelivery", com.melralia.onehourdelivery.ui.activity.OneHourDeliveryActivity.class);
        Router.router("melralia://jzt.jump.com/toPharmacyDetail", com.melralia.onehourdelivery.ui.activity.PharmacyDetailActivity.class);
        // There are four separate address screens: the member's address list, choosing an address,
        // choosing an address for an order, and a new address.
        Router.router("melralia://jzt.jump.com/memberAddress", com.garneno.userinfo.address.myaddress.MyAddressActivity.class);
        Router.router("melralia://jzt.jump.com/toSelectAddress", com.garneno.userinfo.address.selectaddress.SelectAddressActivity.class);
        Router.router("melralia://jzt.jump.com/toOrderSelectAddress", com.garneno.userinfo.address.orderselectaddress.OrderAddressSelectActivity.class);
        Router.router("melralia://jzt.jump.com/toNewO2OAddress", com.garneno.userinfo.address.newaddress.NewAddressActivity.class);
        // The three test screens (eyes, flexibility, punch) come from the a998game package.
        Router.router("melralia://jzt.jump.com/eyesTestVC", com.garneno.a998game.HealthEyeActivity.class);
        Router.router("melralia://jzt.jump.com/flexibilityTestVC", com.garneno.a998game.HealthFlexActivity.class);
        Router.router("melralia://jzt.jump.com/punchTestVC", com.garneno.a998game.HealthFistActivity.class);
        Router.router("melralia://jzt.jump.com/autognosis", com.garneno.selfdiagnosis.BodyActivity.class);
        Router.router("melralia://jzt.jump.com/illness", com.garneno.selfdiagnosis.SymptomListActivity.class);
        // Scanning is reachable under two schemes, and both open ProxyScannerActivity.
        Router.router("melralia://jzt.jump.com/scan", com.garneno.kingpharmacist.ProxyScannerActivity.class);
        Router.router("app://router.example/scan", com.garneno.kingpharmacist.ProxyScannerActivity.class);
        // the older order, coupon and evaluate screens (ordermodule, couponmodule, evaluatemodule)
        Router.router("melralia://toOrderSelectCoupon", com.garneno.couponmodule.usecoupon.UseCouponActivity.class);
        Router.router("melralia://toMyCoupon", com.garneno.couponmodule.mycoupon.MyCouponActivity.class);
        Router.router("melralia://toOrderDetail", com.garneno.ordermodule.orderdetail.OrderDetailActivity.class);
        Router.router("melralia://toOrderList", com.garneno.ordermodule.orderlist.OrderListActivity.class);
        Router.router("melralia://toEvaluate", com.garneno.evaluatemodule.SubmitEvaluateActivity.class);
    }
}
