/*
 * Flattens the nested cart response, in which classes hold pharmacies, pharmacies hold activities
 * and activities hold cart items, into one flat list of rows that a multi-type list can render. A
 * single class carries the fields of every row kind. Each row is tagged by type and fills only the
 * fields its kind needs, plus copies of its ancestors' identifying fields, while the rest keep
 * Java defaults. exeCart builds the list by a depth-first walk, so every row is followed by its
 * descendants before its next sibling. Fields that exeCart never touches, such as the
 * recommendation goods, the callback, the banner link and the edit-mode flags, keep their defaults
 * until their setters are called.
 */
package com.garneno.shopping.cart;

import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsPurchasedModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 多类型控件拆分
 */
public class CartExe implements Serializable {
    /**
     * exeCart uses 9 for a single leading row, then 1 per class, 2 per pharmacy, 3 per activity
     * and 4 per cart item; it sets no other value.
     */
    private int type;           //数据类型，1-大类 2-药房分组 3-配送类型 4-商品信息 9-不同行展示
    /**
     * Copied from the class, together with cartClassName, onto rows of types 1 to 4; the type 9
     * row keeps 0 and null.
     */
    private int cartClassType;    //分组类型
    /**
     * Copied from the pharmacy onto its type 2, 3 and 4 rows as separate int values, so changing
     * one row's value leaves that pharmacy's other rows unchanged.
     */
    private int isPharmacySelected; // 药房选中状态
    /**
     * Set on type 2, 3 and 4 rows, so all rows belonging to one pharmacy can be found by this id;
     * type 1 and 9 rows keep 0.
     */
    private long pharmacyId;    //药房id
    private String pharmacyName;    //药房名称
    /**
     * Set only on type 2 rows; every other row keeps 0.
     */
    private int pharmacyType;   //药房类型 （-1总部仓,0自营仓,1自营店,2诊所,3药房）
    private int isEphedrine;     //是否麻黄碱（1：是）
    /**
     * exeCart never sets this, so it stays false until setCanPinkage is called, while pinkageHint
     * is copied onto type 2 rows.
     */
    private boolean canPinkage;     //是否可以凑单
    private String pinkageHint;     //凑单提示
    /**
     * Set only on type 2 rows, from the pharmacy.
     */
    private int isCoupon;
    /**
     * Although it sits among the pharmacy fields, this is set only on type 4 rows, from each cart
     * item.
     */
    private int isFreeShipping;     //是否免邮

    /**
     * Set only on type 3 rows, from the activity; the item rows under it keep 0.
     */
    private int isAddOn;     //是否院边店（1：是）

    /**
     * Set on each type 3 row and on every type 4 row under it, together with the other activity
     * fields below, so item rows can be grouped by activity without scanning upward.
     */
    private int activityId;     //活动id
    private String activityName;    //活动名称
    private int activityType;   //活动类型
    private String activityTypeString;  //活动类型描述
    private String activityLabelImg;    //活动标签
    /**
     * Set from the activity's gift list on both its type 3 row and each of its type 4 rows.
     */
    private List<CartModel.DataBean.ListCartGiftBean> activityGifts; //活动赠品
    /**
     * Set on rows of types 1 to 4 to the pharmacy list of their class, so any such row can reach
     * all pharmacies of its class.
     */
    private List<CartModel.DataBean.ListCartPharmacyBean> listPharmacy;

    private long goodsId;       //商品id
    private int isSelected;     //选中状态（1已选中，0未选中）
    private int marketable;     //是否上架（1上架，0下架）
    private int store;          //库存量（0-99） 当store为0时表示无货；相关标识 售空
    private int isPrescribed;      //是否处方药;当标识位1时，相关标识；处方药
    private int isNewDrugs;     //是否新药（1：是）
    private String spec;        //规格
    private String smallPic;    //缩略图
    private String thumbnailPic;    //规格图
    private String bigPic;      //大图
    private String name;        //商品名称
    private int isPurchase;        //是否统采（1：是）
    private double buyingPrice;     //统采到手价
    private double oldPrice;    //原价
    private double buyingOldPrice;  //统采原价
    /**
     * price and memberPrice are both copied unchanged from the cart item onto type 4 rows; nothing
     * here chooses between them or the other prices.
     */
    private double price;  //自营
    private double memberPrice;  //自营
    private int restriction;    //数量限购 restriction>0, 添加购物车 限购restriction数量 ,否则不限购 （先判断还能买几个，并提示）
    /**
     * Taken from the cart item itself, unlike activityId and the other activity fields, which come
     * from the enclosing activity.
     */
    private List<CartModel.DataBean.ListActivityBean> activityList;     // 商品信息中活动列表
    /**
     * Item-level gifts from the cart item, kept apart from activityGifts, which come from the
     * enclosing activity; type 4 rows get both.
     */
    private List<CartModel.DataBean.ListCartGiftBean> cartGifts;   //活动赠品
    private int productNum;     //商品数量
    private long productId;     //商品id
    private long cartId;        //购物车id
    private int isPrescription;     //处方
    /**
     * Set only on type 4 rows; the type 3 row of the same activity gets activityGifts but not this
     * list.
     */
    private List<CartModel.DataBean.ListActivityBean.FullGiftBean> fullGift;    //活动满赠送
    private String purchaseLimitProm;       //购物车限购提示信息;为空则表示不用显示;优先相关提示信息
    private String cartDiffPriceProm;       //购物车差价提示信息;为空则表示不用显示;明显错误提示信息
    /**
     * exeCart never sets this, so it stays 0, outside the listed codes 1 to 8, until
     * setCurrErrorType is called.
     */
    private int currErrorType;     //当前购物车商品提示类型：1、活动结束商品下架；2、限购；3、最大可买；4、最小可买；5、最大起批量；6、最小起批量；7、买满为正品；8、支付价原价差异跳转特价区

    /**
     * The flag and the price are set on type 4 rows from each cart item, while the link is set
     * only on the type 3 activity row, so no single row carries all three.
     */
    private boolean isInternalPurchase;             //是否内购
    private float internalPurchasePrice;            //内购价格
    private String internalPurchaseSpecialUrl;      //内购链接

    /**
     * exeCart never sets either goods field, so both stay null until their setters are called.
     */
    private GoodsRecommendModel.DataBean leftGoods;     //左图加车
    private GoodsRecommendModel.DataBean rightGoods;     //右图加车

    private String cartClassName;   //大类名字

    /**
     * roleDoc and roleLogo are set from the activity on its type 3 row and on each of its type 4
     * rows.
     */
    private String roleDoc;         //医生Title角标
    private String roleLogo;        //医生Title角标图片

    /**
     * Edit-mode selections are kept apart from isPharmacySelected and isSelected, which exeCart
     * copies from the response, and they start false on every newly built row.
     */
    private boolean pharmacyEditSelect = false; //编辑模式中药店是否被选中
    private boolean cartEditSelect = false;     //编辑模式中商品是否选中
    private String cartBannerUrl;               //购物车banner H5任务链接
    /**
     * exeCart sets this, to 0, only on the leading type 9 row, so every row it builds reads 0.
     */
    private int cartNum;                        //购物车空购物车类型
    /**
     * Never set by exeCart; it is null until setCallback is called.
     */
    private CartNewAdapter.moreRecommendsCallback callback;

    public CartNewAdapter.moreRecommendsCallback getCallback() {
        return callback;
    }

    public void setCallback(CartNewAdapter.moreRecommendsCallback callback) {
        this.callback = callback;
    }

    public String getCartBannerUrl() {
        return cartBannerUrl;
    }

    public void setCartBannerUrl(String cartBannerUrl) {
        this.cartBannerUrl = cartBannerUrl;
    }

    public int getCartNum() {
        return cartNum;
    }

    public void setCartNum(int cartNum) {
        this.cartNum = cartNum;
    }

    public String getRoleDoc() {
        return roleDoc;
    }

    public void setRoleDoc(String roleDoc) {
        this.roleDoc = roleDoc;
    }

    public String getRoleLogo() {
        return roleLogo;
    }

    public void setRoleLogo(String roleLogo) {
        this.roleLogo = roleLogo;
    }

    public List<CartModel.DataBean.ListActivityBean.FullGiftBean> getFullGift() {
        return fullGift;
    }

    public void setFullGift(List<CartModel.DataBean.ListActivityBean.FullGiftBean> fullGift) {
        this.fullGift = fullGift;
    }

    public String getPurchaseLimitProm() {
        return purchaseLimitProm;
    }

    public void setPurchaseLimitProm(String purchaseLimitProm) {
        this.purchaseLimitProm = purchaseLimitProm;
    }

    public int getCurrErrorType() {
        return currErrorType;
    }

    public void setCurrErrorType(int currErrorType) {
        this.currErrorType = currErrorType;
    }

    public String getInternalPurchaseSpecialUrl() {
        return internalPurchaseSpecialUrl;
    }

    public void setInternalPurchaseSpecialUrl(String internalPurchaseSpecialUrl) {
        this.internalPurchaseSpecialUrl = internalPurchaseSpecialUrl;
    }

    public double getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(double memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getCartDiffPriceProm() {
        return cartDiffPriceProm;
    }

    public void setCartDiffPriceProm(String cartDiffPriceProm) {
        this.cartDiffPriceProm = cartDiffPriceProm;
    }

    public boolean isInternalPurchase() {
        return isInternalPurchase;
    }

    public void setIsInternalPurchase(boolean internalPurchase) {
        isInternalPurchase = internalPurchase;
    }

    public float getInternalPurchasePrice() {
        return internalPurchasePrice;
    }

    public void setInternalPurchasePrice(float internalPurchasePrice) {
        this.internalPurchasePrice = internalPurchasePrice;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public int getPharmacyType() {
        return pharmacyType;
    }

    public void setPharmacyType(int pharmacyType) {
        this.pharmacyType = pharmacyType;
    }

    /**
     * Pharmacy types -1, 0 and 1 give true, and types 2, 3 and higher give false. exeCart never
     * sets a pharmacy type on type 3 and 4 rows, so they keep 0 and also
     * give true.
     */
    public boolean isSelf() {
        return getPharmacyType() < 2;
    }

    public int getIsAddOn() {
        return isAddOn;
    }

    public void setIsAddOn(int isAddOn) {
        this.isAddOn = isAddOn;
    }

    public GoodsRecommendModel.DataBean getLeftGoods() {
        return leftGoods;
    }

    public void setLeftGoods(GoodsRecommendModel.DataBean leftGoods) {
        this.leftGoods = leftGoods;
    }

    public GoodsRecommendModel.DataBean getRightGoods() {
        return rightGoods;
    }

    public void setRightGoods(GoodsRecommendModel.DataBean rightGoods) {
        this.rightGoods = rightGoods;
    }

    public int getIsPrescription() {
        return isPrescription;
    }

    public void setIsPrescription(int isPrescription) {
        this.isPrescription = isPrescription;
    }

    public boolean isPharmacyEditSelect() {
        return pharmacyEditSelect;
    }

    public void setPharmacyEditSelect(boolean pharmacyEditSelect) {
        this.pharmacyEditSelect = pharmacyEditSelect;
    }

    public boolean isCartEditSelect() {
        return cartEditSelect;
    }

    public void setCartEditSelect(boolean cartEditSelect) {
        this.cartEditSelect = cartEditSelect;
    }

    public int getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(int freeShipping) {
        isFreeShipping = freeShipping;
    }

    public List<CartModel.DataBean.ListCartPharmacyBean> getListPharmacy() {
        return listPharmacy;
    }

    public void setListPharmacy(List<CartModel.DataBean.ListCartPharmacyBean> listPharmacy) {
        this.listPharmacy = listPharmacy;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCartClassType() {
        return cartClassType;
    }

    public void setCartClassType(int cartClassType) {
        this.cartClassType = cartClassType;
    }

    public String getCartClassName() {
        return cartClassName;
    }

    public void setCartClassName(String cartClassName) {
        this.cartClassName = cartClassName;
    }

    public int getIsPharmacySelected() {
        return isPharmacySelected;
    }

    public void setIsPharmacySelected(int isPharmacySelected) {
        this.isPharmacySelected = isPharmacySelected;
    }

    public long getPharmacyId() {
        return pharmacyId;
    }

    public void setPharmacyId(long pharmacyId) {
        this.pharmacyId = pharmacyId;
    }

    public void setPinkageHint(String pinkageHint) {
        this.pinkageHint = pinkageHint;
    }

    public String getPinkageHint() {
        return pinkageHint;
    }

    public void setCanPinkage(boolean canPinkage) {
        this.canPinkage = canPinkage;
    }

    public boolean isCanPinkage() {
        return canPinkage;
    }

    public String getPharmacyName() {
        return pharmacyName;
    }

    public void setPharmacyName(String pharmacyName) {
        this.pharmacyName = pharmacyName;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getActivityTypeString() {
        return activityTypeString;
    }

    public void setActivityTypeString(String activityTypeString) {
        this.activityTypeString = activityTypeString;
    }

    public String getActivityLabelImg() {
        return activityLabelImg;
    }

    public void setActivityLabelImg(String activityLabelImg) {
        this.activityLabelImg = activityLabelImg;
    }

    public List<CartModel.DataBean.ListCartGiftBean> getActivityGifts() {
        return activityGifts;
    }

    public void setActivityGifts(List<CartModel.DataBean.ListCartGiftBean> activityGifts) {
        this.activityGifts = activityGifts;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getMarketable() {
        return marketable;
    }

    public void setMarketable(int marketable) {
        this.marketable = marketable;
    }

    public int getStore() {
        return store;
    }

    public void setStore(int store) {
        this.store = store;
    }

    public int getIsPrescribed() {
        return isPrescribed;
    }

    public void setIsPrescribed(int isPrescribed) {
        this.isPrescribed = isPrescribed;
    }

    public int getIsEphedrine() {
        return isEphedrine;
    }

    public void setIsEphedrine(int isEphedrine) {
        this.isEphedrine = isEphedrine;
    }

    public int getIsNewDrugs() {
        return isNewDrugs;
    }

    public void setIsNewDrugs(int isNewDrugs) {
        this.isNewDrugs = isNewDrugs;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getThumbnailPic() {
        return thumbnailPic;
    }

    public void setThumbnailPic(String thumbnailPic) {
        this.thumbnailPic = thumbnailPic;
    }

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
    }

    public String getBigPic() {
        return bigPic;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsPurchase() {
        return isPurchase;
    }

    public void setIsPurchase(int isPurchase) {
        this.isPurchase = isPurchase;
    }

    public double getBuyingPrice() {
        return buyingPrice;
    }

    public void setBuyingPrice(double buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public double getBuyingOldPrice() {
        return buyingOldPrice;
    }

    public void setBuyingOldPrice(double buyingOldPrice) {
        this.buyingOldPrice = buyingOldPrice;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getRestriction() {
        return restriction;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public List<CartModel.DataBean.ListActivityBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<CartModel.DataBean.ListActivityBean> activityList) {
        this.activityList = activityList;
    }

    public List<CartModel.DataBean.ListCartGiftBean> getCartGifts() {
        return cartGifts;
    }

    public void setCartGifts(List<CartModel.DataBean.ListCartGiftBean> cartGifts) {
        this.cartGifts = cartGifts;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }


    /**
     * Builds the row list from the response classes. The walk reads each nested list directly, so
     * dataList and every pharmacy, activity and cart list must be non-null or the loops throw
     * NullPointerException. For one class with two pharmacies, the first holding one activity with
     * three items and the second one activity with no items, the result is types 9, 1, 2, 3, 4, 4,
     * 4, 2, 3, nine rows in all.
     */
    public static List<CartExe> exeCart(List<CartModel.DataBean.ListCartClassBean> dataList, List<GoodsPurchasedModel.DataBean> goodsPurchasedList) {
        List<CartExe> list = new ArrayList<>();
        // The leading type 9 row is added only when there is at least one class, so an empty
        // dataList gives an empty list; a class with no pharmacies still gets this row and its own
        // type 1 row.
        if (dataList.size() > 0) {
            CartExe exe = new CartExe();
            exe.setCartNum(0);
            exe.setType(9);
            list.add(exe);
        }
        for (CartModel.DataBean.ListCartClassBean cartClassBean : dataList) {
            // The class row carries only the class type, name and pharmacy list, leaving pharmacy
            // and activity fields at their defaults.
            final CartExe exe0 = new CartExe();
            exe0.setCartClassType(cartClassBean.getCartClassType());
            exe0.setCartClassName(cartClassBean.getCartClassName());
            exe0.setListPharmacy(cartClassBean.getListCartPharmacy());
            exe0.setType(1);
            list.add(exe0);
            for (CartModel.DataBean.ListCartPharmacyBean cartPharmacyBean : cartClassBean.getListCartPharmacy()) {
                // One type 2 row per pharmacy, added before that pharmacy's activities so that it
                // heads them in the list.
                CartExe exe = new CartExe();
                exe.setCartClassType(cartClassBean.getCartClassType());
                exe.setCartClassName(cartClassBean.getCartClassName());
                exe.setListPharmacy(cartClassBean.getListCartPharmacy());
                exe.setPinkageHint(cartPharmacyBean.getPinkageHint());
                exe.setPharmacyId(cartPharmacyBean.getPharmacyId());
                exe.setPharmacyName(cartPharmacyBean.getPharmacyName());
                // pharmacyType and isCoupon are set on no other row kind, so they can only be read
                // from this row.
                exe.setPharmacyType(cartPharmacyBean.getPharmacyType());
                exe.setIsPharmacySelected(cartPharmacyBean.getIsSelected());
                exe.setIsCoupon(cartPharmacyBean.getIsCoupon());
                exe.setType(2);
                list.add(exe);
                // Every activity becomes a type 3 row even when its cart list is empty, as with
                // the second pharmacy in the example above.
                for (CartModel.DataBean.ListActivityBean listActivityBean : cartPharmacyBean.getListActivity()) {
                    CartExe exe4 = new CartExe();
                    exe4.setCartClassType(cartClassBean.getCartClassType());
                    exe4.setCartClassName(cartClassBean.getCartClassName());
                    exe4.setListPharmacy(cartClassBean.getListCartPharmacy());
                    exe4.setInternalPurchaseSpecialUrl(listActivityBean.getInternalPurchaseSpecialUrl());
                    exe4.setPharmacyId(cartPharmacyBean.getPharmacyId());
                    exe4.setPharmacyName(cartPharmacyBean.getPharmacyName());
                    exe4.setIsPharmacySelected(cartPharmacyBean.getIsSelected());
                    exe4.setActivityId(listActivityBean.getActivityId());
                    exe4.setActivityLabelImg(listActivityBean.getActivityLabelImg());
                    exe4.setActivityName(listActivityBean.getActivityName());
                    exe4.setActivityType(listActivityBean.getActivityType());
                    exe4.setActivityTypeString(listActivityBean.getActivityTypeString());
                    exe4.setActivityGifts(listActivityBean.getListGift());
                    exe4.setRoleLogo(listActivityBean.getRoleLogo());
                    exe4.setRoleDoc(listActivityBean.getRoleDoc());
                    exe4.setIsAddOn(listActivityBean.getIsAddOn());
                    exe4.setType(3);
                    list.add(exe4);
                    for (CartModel.DataBean.ListCartBean listCartBean : listActivityBean.getListCart()) {
                        CartExe exe3 = new CartExe();
                        // Each item row repeats the class, pharmacy and activity fields as they
                        // stand at build time; later setter calls on the class, pharmacy or
                        // activity rows do not change these copies.
                        exe3.setCartClassType(cartClassBean.getCartClassType());
                        exe3.setCartClassName(cartClassBean.getCartClassName());
                        exe3.setListPharmacy(cartClassBean.getListCartPharmacy());
                        exe3.setPharmacyId(cartPharmacyBean.getPharmacyId());
                        exe3.setPharmacyName(cartPharmacyBean.getPharmacyName());
                        exe3.setIsPharmacySelected(cartPharmacyBean.getIsSelected());
                        exe3.setActivityId(listActivityBean.getActivityId());
                        exe3.setActivityLabelImg(listActivityBean.getActivityLabelImg());
                        exe3.setActivityName(listActivityBean.getActivityName());
                        exe3.setActivityType(listActivityBean.getActivityType());
                        exe3.setActivityTypeString(listActivityBean.getActivityTypeString());
                        exe3.setActivityGifts(listActivityBean.getListGift());
                        exe3.setFullGift(listActivityBean.getFullGift());
                        exe3.setRoleLogo(listActivityBean.getRoleLogo());
                        exe3.setRoleDoc(listActivityBean.getRoleDoc());

                        // This is the item's own selection from the response, separate from the
                        // pharmacy-level isPharmacySelected copied above.
                        exe3.setIsSelected(listCartBean.getIsSelected());
                        exe3.setSmallPic(listCartBean.getSmallPic());
                        exe3.setName(listCartBean.getName());
                        exe3.setSpec(listCartBean.getSpec());
                        exe3.setMarketable(listCartBean.getMarketable());
                        exe3.setCartDiffPriceProm(listCartBean.getCartDiffPriceProm());
                        exe3.setPurchaseLimitProm(listCartBean.getPurchaseLimitProm());
                        // The internal purchase price is stored as a float, unlike the double
                        // prices beside it.
                        exe3.setInternalPurchasePrice(listCartBean.getInternalPurchasePrice());
                        exe3.setIsInternalPurchase(listCartBean.isInternalPurchase());
                        exe3.setBuyingPrice(listCartBean.getBuyingPrice());
                        exe3.setPrice(listCartBean.getPrice());
                        exe3.setMemberPrice(listCartBean.getMemberPrice());

                        exe3.setBuyingOldPrice(listCartBean.getBuyingOldPrice());
                        exe3.setOldPrice(listCartBean.getOldPrice());
                        exe3.setActivityList(listCartBean.getActivityList());
                        // store, productNum and restriction are copied as received; nothing here
                        // clamps productNum to store or to restriction.
                        exe3.setStore(listCartBean.getStore());
                        exe3.setProductNum(listCartBean.getProductNum());
                        exe3.setRestriction(listCartBean.getRestriction());
                        exe3.setIsNewDrugs(listCartBean.getIsNewDrugs());
                        exe3.setIsPrescribed(listCartBean.getIsPrescribed());
                        exe3.setIsEphedrine(listCartBean.getIsEphedrine());
                        exe3.setIsPrescription(listCartBean.getIsPrescription());

                        // Only cartId and goodsId are set; productId is never set here and stays 0
                        // on every row.
                        exe3.setCartId(listCartBean.getCartId());
                        exe3.setGoodsId(listCartBean.getGoodsId());
                        exe3.setCartGifts(listCartBean.getListGift());
                        exe3.setIsFreeShipping(listCartBean.getIsFreeShipping());
                        exe3.setType(4);
                        // smallPic and thumbnailPic are copied, but bigPic is never set here and
                        // stays null.
                        exe3.setThumbnailPic(listCartBean.getThumbnailPic());
                        list.add(exe3);
                    }
                }
            }
        }
        // Each call creates new row objects in a new list, so edit-mode flags and other
        // setter-only state on rows from an earlier call are not carried over.
        return list;
    }
}
