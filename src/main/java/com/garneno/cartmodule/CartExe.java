/*
 * Flattens the nested cart response into one ordered list of row objects so a single list can show
 * headings and goods in sequence. The response nests class, then pharmacy, then activity, then
 * cart line. exeCart walks that tree depth first and tags each row with a type: 1 for a class, 2
 * for a pharmacy, 3 for an activity and 4 for a cart line. It copies the fields of every parent
 * level into each child row, so a row can be bound without looking at the rows above it.
 * getUnGoodPositions runs the same flattening again and returns the indices of the rows that are
 * not goods. The two edit-select flags are not filled from the response; only their setters change
 * them.
 */
package com.garneno.cartmodule;

import com.garneno.support.http.api.cart_api.CartModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartExe implements Serializable {
    /**
     * This is the only field getUnGoodPositions reads: any value other than 4 counts as a
     * non-goods row. A CartExe built outside exeCart keeps the int default of 0.
     */
    private int type;//1：等级 2：店铺 3：活动 4：商品 0.其他

    //购物车等级信息
    private int cartClassType;
    private String cartClassName;

    //店铺信息
    private int isPharmacySelected;
    private long pharmacyId;
    /**
     * Only pharmacy rows (type 2) receive this hint; activity and goods rows under the same
     * pharmacy leave it null.
     */
    private String pinkageHint;
    private boolean canPinkage;
    private String pharmacyName;
    //activity
    private int activityId;
    private String activityName;
    /**
     * Held as text: exeCart stores String.valueOf of the bean's activity type rather than the raw
     * value.
     */
    private String activityType;
    private String activityLabelImg;
    //goods
    private int isSelected;
    private String smallPic;
    private String name;
    private String spec;
    private int isPurchase;
    private double buyingPrice;
    private double price;
    private double buyingOldPrice;
    private double oldPrice;
    private int store;
    private int productNum;
    private int restriction;
    private long cartId;
    private long goodsId;
    private int isNewDrugs;
    private int isPrescribed;
    private int isEphedrine;
    private int isPrescription;
    private int marketable;
    private int isFreeShipping;
    private String thumbnailPic;
    private String bigPic;

    private long productId;

    /**
     * Starts false on every row; exeCart never assigns it, so it changes only through
     * setPharmacyEditSelect.
     */
    private boolean pharmacyEditSelect = false;

    public int getIsFreeShipping() {
        return isFreeShipping;
    }

    public void setIsFreeShipping(int isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    /**
     * Like pharmacyEditSelect, this is false on every freshly built row and changed only by its
     * setter.
     */
    private boolean cartEditSelect = false;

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

    /**
     * Rows of all four types get the class bean's pharmacy list, so a row from any level can reach
     * every pharmacy of its class.
     */
    private List<CartModel.DataBean.ListCartPharmacyBean> listPharmacy;
    /**
     * Goods rows only: the cart line's own activity list, separate from the single activity the
     * row sits under.
     */
    private List<CartModel.DataBean.ListActivityBean> activityList;
    /**
     * Goods rows only, taken from the cart line's gift list.
     */
    private List<CartModel.DataBean.ListCartGiftBean> cartGifts;
    /**
     * Set on activity rows and on each goods row beneath them, from the parent activity's gift
     * list.
     */
    private List<CartModel.DataBean.ListCartGiftBean> activityGifts;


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

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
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
     * Returns indices into the list that exeCart builds, so the same class list must be passed for
     * the indices to line up. For example, one class with one pharmacy, one activity and two cart
     * lines flattens to types [1,2,3,4,4], and the result is {0,1,2}. An empty input gives an
     * empty array.
     */
    public static Integer[] getUnGoodPositions(List<CartModel.DataBean.ListCartClassBean> listCartClass) {
        List<CartExe> list = exeCart(listCartClass);
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CartExe exe = list.get(i);
            // Any type other than 4 is collected, including 0.
            if (exe.getType() != 4) {
                positions.add(i);
            }
        }
        // The array is sized exactly to the list, so toArray fills and returns this same array.
        Integer[] positionArray = new Integer[positions.size()];
        return positions.toArray(positionArray);
    }

    /**
     * Each parent row is added before its children, so a heading always comes before its items. A
     * pharmacy with no activities yields only its type 2 row, and an activity with no cart lines
     * yields only its type 3 row. Every nested list must be non-null, because a for-each over null
     * throws NullPointerException.
     */
    public static List<CartExe> exeCart(List<CartModel.DataBean.ListCartClassBean> listCartClass) {
        List<CartExe> list = new ArrayList<>();
        for (CartModel.DataBean.ListCartClassBean entity : listCartClass) {
            CartExe onExe = new CartExe();
            onExe.setCartClassType(entity.getCartClassType());
            onExe.setCartClassName(entity.getCartClassName());
            onExe.setListPharmacy(entity.getListCartPharmacy());
            // The type 1 row carries only the class fields and the pharmacy list.
            onExe.setType(1);
            list.add(onExe);
            for (CartModel.DataBean.ListCartPharmacyBean bean : entity.getListCartPharmacy()) {
                CartExe twoExe = new CartExe();
                twoExe.setCartClassType(entity.getCartClassType());
                twoExe.setCartClassName(entity.getCartClassName());
                twoExe.setListPharmacy(entity.getListCartPharmacy());
                twoExe.setPinkageHint(bean.getPinkageHint());
                twoExe.setPharmacyId(bean.getPharmacyId());
                twoExe.setPharmacyName(bean.getPharmacyName());
                twoExe.setIsPharmacySelected(bean.getIsSelected());
                twoExe.setType(2);
                list.add(twoExe);
                // Activity rows do not receive the pinkage hint; that hint stays only on the type
                // 2 row above.
                for (CartModel.DataBean.ListActivityBean activityBean : bean.getListActivity()) {
                    CartExe activityExe = new CartExe();
                    activityExe.setCartClassType(entity.getCartClassType());
                    activityExe.setCartClassName(entity.getCartClassName());
                    activityExe.setListPharmacy(entity.getListCartPharmacy());

                    // The pharmacy fields are repeated here so an activity row knows its pharmacy
                    // without searching backwards in the list.
                    activityExe.setPharmacyId(bean.getPharmacyId());
                    activityExe.setPharmacyName(bean.getPharmacyName());
                    activityExe.setIsPharmacySelected(bean.getIsSelected());

                    activityExe.setActivityId(activityBean.getActivityId());
                    activityExe.setActivityLabelImg(activityBean.getActivityLabelImg());
                    activityExe.setActivityName(activityBean.getActivityName());
                    activityExe.setActivityType(String.valueOf(activityBean.getActivityType()));
                    activityExe.setActivityGifts(activityBean.getListGift());
                    activityExe.setType(3);
                    list.add(activityExe);
                    //放入数据
                    for (CartModel.DataBean.ListCartBean cartBean : activityBean.getListCart()) {
                        // A goods row carries the fields of all three parent levels as well as its
                        // own cart line fields.
                        CartExe cartExe = new CartExe();
                        cartExe.setCartClassType(entity.getCartClassType());
                        cartExe.setCartClassName(entity.getCartClassName());
                        cartExe.setListPharmacy(entity.getListCartPharmacy());

                        cartExe.setPharmacyId(bean.getPharmacyId());
                        cartExe.setPharmacyName(bean.getPharmacyName());
                        cartExe.setIsPharmacySelected(bean.getIsSelected());

                        cartExe.setActivityId(activityBean.getActivityId());
                        cartExe.setActivityLabelImg(activityBean.getActivityLabelImg());
                        cartExe.setActivityName(activityBean.getActivityName());
                        cartExe.setActivityType(String.valueOf(activityBean.getActivityType()));
                        cartExe.setActivityGifts(activityBean.getListGift());

                        // From here on, the values come from the cart line itself rather than from
                        // its parents.
                        cartExe.setIsSelected(cartBean.getIsSelected());
                        cartExe.setSmallPic(cartBean.getSmallPic());
                        cartExe.setName(cartBean.getName());
                        cartExe.setSpec(cartBean.getSpec());
                        cartExe.setBuyingPrice(cartBean.getBuyingPrice());
                        cartExe.setPrice(cartBean.getPrice());
                        cartExe.setBuyingOldPrice(cartBean.getBuyingOldPrice());
                        cartExe.setOldPrice(cartBean.getOldPrice());
                        cartExe.setActivityList(cartBean.getActivityList());
                        cartExe.setStore(cartBean.getStore());
                        cartExe.setProductNum(cartBean.getProductNum());
                        cartExe.setRestriction(cartBean.getRestriction());
                        cartExe.setIsNewDrugs(cartBean.getIsNewDrugs());
                        cartExe.setIsPrescribed(cartBean.getIsPrescribed());
                        cartExe.setIsEphedrine(cartBean.getIsEphedrine());
                        cartExe.setIsPrescription(cartBean.getIsPrescription());
                        cartExe.setCartId(cartBean.getCartId());
                        cartExe.setGoodsId(cartBean.getGoodsId());
                        cartExe.setCartGifts(cartBean.getListGift());
                        cartExe.setIsFreeShipping(cartBean.getIsFreeShipping());
                        // The order of the setters does not matter, since the row is added to the
                        // list only after all its fields are set.
                        cartExe.setType(4);
                        cartExe.setThumbnailPic(cartBean.getThumbnailPic());
                        list.add(cartExe);
                    }

                }

            }
        }
        // Always a new list; an empty class list returns an empty one.
        return list;
    }
}
