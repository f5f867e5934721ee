/*
 * Keeps the shopping cart in two forms. One is a server cart reached by posting requests. The
 * other is a local cart stored as a list of Cart groups, one per pharmacy, through the
 * application's readObject and saveObject under cartCacheFileName. Each local method reads the
 * whole list, changes it in memory, writes it all back and reports status 0 or -1 in a result it
 * builds itself. Server methods parse the reply with Gson and return null when it is empty.
 * syncCart sends the local groups to the server and deletes the local file only after an ok reply.
 */
package com.garneno.kingpharmacist.data.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.data.Base;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.ui.QmyApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * data 保存购物车信息
 * 
 */
public class CartManager{

	/**
	 * Created when the class loads; the static block below then hands it to the application, so
	 * first use of CartManager also calls QmyApplication.getInstance().
	 */
	private static final CartManager instance = new CartManager();
	
	static{
		QmyApplication.getInstance().addManager(instance);
	}
	
	public static CartManager getInstance(){
		return instance;
	}
	
	// 用来 格式化 购物车添加 商品数量
	private int cachedCartSum;
	
	/**
	 * Every local read and save and the delete in syncCart use this name, so changing it leaves
	 * any cart already saved under the old name unread.
	 */
	private String cartCacheFileName = "cart_cache";

	public CartManager() {

	}

	/**
	 * 加入购物车
	 * 
	 * @param cartVo 要加入的购物车列表
	 * @return 返回服务器执行后的信息
	 */
	public BaseResult addToCart(List<Cart> cartVo){
		
		QmyRequest request = new QmyRequest(Urls.ADD_TO_CART);
		
		Gson gson = new Gson();		
		// The TypeToken keeps the List<Cart> element type for Gson, which a plain class literal
		// would lose to erasure.
		Type type = new TypeToken<List<Cart>>(){}.getType();
		String cartJson = gson.toJson(cartVo, type);
	
		request.addParam("cartJson", cartJson);
		
		String resp = WrappedHttpRequest.post(request);
		// An empty or null reply gives null rather than a failed BaseResult, so callers must check
		// for null before reading the status.
		return !TextUtils.isEmpty(resp) ? new Gson().fromJson(resp, BaseResult.class) : null;
	}

	/**
	 * 添加商品到本地缓存
	 * @param goods
	 * @return
	 * @throws Exception
	 */
	public BaseResult addToLocaleCart(Goods goods) throws Exception{ 
		
		boolean result = false;
		
		// Unchecked cast of whatever was saved under the cache name; null means no local cart has
		// been saved yet.
		ArrayList<Cart> cartCache = (ArrayList<Cart>) QmyApplication.getInstance().readObject(cartCacheFileName);
		
		if(cartCache != null){
			
			 boolean containPharmacy = false;
			
			 // The loop does not stop at the first match, so every group with this pharmacy id is
			 // updated. Example: a group for pharmacy 5 holds goods 9 at quantity 2; adding goods
			 // 9 with quantity 3 from pharmacy 5 sets it to 5 and adds no new entry.
			 for(Cart c:cartCache){
				 // 加入购物车的商品 所在药店 已经有
				 if(c.getPharmacyId() == goods.getPharmacy().getPharmacyId()){
					containPharmacy = true;
					if(c.getListCart() != null){
						
						boolean containGoods = false;
						// 加入购物车的商品 如果已经有 则 数量添加
						for(Goods g:c.getListCart()){
							if(g.getGoodsId() == goods.getGoodsId()){
								containGoods = true;
								int num = g.getProductNum();
								g.setProductNum( num + goods.getProductNum());
							}
						}
						
						// 购物车不存在，则添加
						if(!containGoods){
							// Added only after the inner loop has finished, so the goods list is
							// not changed while it is being iterated.
							c.getListCart().add(goods);
						}
						
					}
					
				 }
				 
			 }
			 
			 // 没有 则创建
			 if(!containPharmacy){
				 Cart cartItem = new Cart();
				 
				 cartItem.setPharmacyId(goods.getPharmacy().getPharmacyId());
				 cartItem.setPharmacyName( goods.getPharmacy().getPharmShortName() );
				 List<Goods> listCart = new ArrayList<Goods>();
				 listCart.add(goods);
				 cartItem.setListCart(listCart);
				 
				 cartCache.add(cartItem);
			 }
			
			 // The whole list is rewritten; a failed save shows only in the returned status.
			 result = QmyApplication.getInstance().saveObject(cartCache, cartCacheFileName);
		}else{
			
			 Cart cartItem = new Cart();
			 
			 cartItem.setPharmacyId(goods.getPharmacy().getPharmacyId());
			 cartItem.setPharmacyName(goods.getPharmacy().getPharmShortName());
			 List<Goods> listCart = new ArrayList<Goods>();
			 listCart.add(goods);
			 cartItem.setListCart(listCart);
			 ArrayList<Cart> cartList = new ArrayList<Cart>();
			 cartList.add(cartItem);
			 
			 result = QmyApplication.getInstance().saveObject(cartList, cartCacheFileName);
		}
		BaseResult br = new BaseResult();
		if (result) {
			br.setStatus(0);
			br.setMsg("已放入药箱");
		} else {
			br.setStatus(-1);
			br.setMsg("失败了，再试一次吧");
		}
		return br;
	}
	
	/**
	 * 获取本地药箱
	 * @return
	 * @throws Exception
	 */
	public ListResult<Cart> localCartList() throws Exception{
		
		ListResult<Cart> result = new ListResult<Cart>();
		result.setStatus(0);
		result.setMsg("获取药箱成功");
		
		// Data is null when nothing is saved, yet status stays 0, so an empty local cart reads as
		// success with null data; read errors propagate as exceptions.
		result.setData( (ArrayList<Cart>) QmyApplication.getInstance().readObject(cartCacheFileName));
		return result;
	}
	
	
	public ListResult<Cart> cartList(){
		
		QmyRequest request = new QmyRequest(Urls.CART_LIST);
		
		// Declared raw so the Gson result parsed from a runtime Type can be assigned without a
		// cast.
		ListResult result = null;
		String resp = WrappedHttpRequest.post(request);
		if(!TextUtils.isEmpty(resp)){
			Gson gson = new Gson();
			
			Type type = new TypeToken<ListResult<Cart>>(){}.getType();
			result = gson.fromJson(resp, type);
		}
		return result;
	}

	/**
	 * 更新购物车
	 * @param cartId
	 * @param productNum
	 * @return
	 */
	public ListResult<Cart> updateCart( long cartId,int productNum){
		
		ListResult result = null;
		
		QmyRequest request = new QmyRequest(Urls.UPDATE_CART);
		
		request.addParam("cartId",cartId);
		request.addParam("productNum",productNum);
		
		String resp = WrappedHttpRequest.post(request);
		if(!TextUtils.isEmpty(resp)){
			Type type = new TypeToken<ListResult<Cart>>(){}.getType();
			result = new Gson().fromJson(resp, type);
		}
		return result;
	}
	
	/**
	 *	修改本地购物车数量
	 * @param goods
	 * @param num
	 * @return
	 * @throws Exception 
	 */
	public ListResult<Cart> updateLocalCart(Goods goods, int num) throws Exception{
		
		ArrayList<Cart> cartCache = (ArrayList<Cart>) QmyApplication.getInstance().readObject(cartCacheFileName);
		if(cartCache != null){
			 
			 for(Cart c:cartCache){
				 // 查找商品所在药店的购物车
				 if(c.getPharmacyId() == goods.getPharmacy().getPharmacyId()){
					if(c.getListCart() != null){
						// 找到对应商品 则 修改数量
						for(Goods g:c.getListCart()){
							if(g.getGoodsId() == goods.getGoodsId()){
								g.setProductNum(num);
							}
						}
					}
				 }
			 }
		}
		
		// Saved even when nothing matched; the status reflects only the save.
		boolean result = QmyApplication.getInstance().saveObject(cartCache, cartCacheFileName);
		
		ListResult<Cart> br = new ListResult<Cart>();
		if (result) {
			br.setStatus(0);
			br.setMsg("修改商品数量成功");
		} else {
			br.setStatus(-1);
			br.setMsg("修改商品数量失败");
		}
		return br;
	}

	/**
	 * 删除购物篮中商品
	 * @param cartIds
	 * @return
	 */
	public  ListResult<Cart> deleteCart( List<String> cartIds ){
		
		ListResult result = null;
	
		QmyRequest request = new QmyRequest(Urls.DELETE_MEMBER_CART);
		// The ids go as one JSON array string, e.g. ["12","15"], not as separate parameters.
		request.addParam("cartIds",new Gson().toJson(cartIds));
		
		String resp = WrappedHttpRequest.post(request);
		if(!TextUtils.isEmpty(resp)){
			Gson gson = new Gson();
			Type type = new TypeToken<ListResult<Cart>>(){}.getType();
			result = gson.fromJson(resp, type);
		}
		return result;
	}
	
	/**
	 * 购物篮购物车内选中商品
	 * @param cartIds
	 * @param isSelected
	 * @return
	 */
	public ListResult<Cart> selectedCart ( List<String> cartIds, int isSelected ){
		
		ListResult result = null;
		
		QmyRequest request = new QmyRequest(Urls.SELECTED_MEMBER_CART);
		request.addParam("cartIds",new Gson().toJson(cartIds));
		request.addParam("isSelected",isSelected);
		
		String resp = WrappedHttpRequest.post(request);
		if(!TextUtils.isEmpty(resp)){
			Gson gson = new Gson();
			Type type = new TypeToken<ListResult<Cart>>(){}.getType();
			
			result = gson.fromJson(resp, type);
		}
		
		
		return result;
	}
	
	/**
	 * 购物篮内购物车商品修改 活动
	 * @param activityId
	 * @param cartId
	 * @return
	 */
	public ListResult<Cart> changeGoodsAc( Long activityId, Long cartId ){
		
		ListResult result = null;
		
		QmyRequest request = new QmyRequest(Urls.CHANGE_GOODS_ACTIVITY);
		// Both ids are boxed Longs and are added without a null check here.
		request.addParam("cartId",cartId);
		request.addParam("activityId",activityId);
		
		String resp = WrappedHttpRequest.post(request);
		if(!TextUtils.isEmpty(resp)){
			Gson gson = new Gson();
			Type type = new TypeToken<ListResult<Cart>>(){}.getType();
			
			result = gson.fromJson(resp, type);
		}
		
		
		return result;
	}

	
	/**
	 *	删除本地购物车中商品 
	 * @param goodses
	 * @return
	 * @throws Exception 
	 */
	public  ListResult<Cart> deleteLocaleCart( List<Goods> goodses ) throws Exception{
		
		ArrayList<Cart> cartCache = (ArrayList<Cart>) QmyApplication.getInstance().readObject(cartCacheFileName);
			
		if(cartCache != null){
			
			 // Each group is checked against every goods to delete; groups are walked by iterator
			 // so a group can be removed in place.
			 Iterator<Cart> cartIter = cartCache.iterator();	
			 
				Boolean isDel = false; // 删除成功标识
				Boolean isNotUseToListViewShowDate = false; 
				Goods goods = null;
				
			 while(cartIter.hasNext()){
				 Cart c = cartIter.next();
				 
				 // Flags are reset per group so one group's outcome never decides another's
				 // removal.
				 isDel = false;
				 isNotUseToListViewShowDate = false;
				 for(Goods g:goodses){
					 goods = g;
					 // 本地购物车中查找 购物车 所属药店ID 再开始往下删除
					if(c.getPharmacyId() == goods.getPharmacy().getPharmacyId()){ 

							// When the group has a non-empty display list, only Goods entries in
							// it are removed; listCart is touched only when that list is null or
							// empty.
							if( c.getToListViewShowDate() != null && c.getToListViewShowDate().size() > 0 ){
								
								 Iterator<Base> datasIter = c.getToListViewShowDate().iterator();
								 
								 while(datasIter.hasNext()){
									 
									 Base b = datasIter.next();
									 
									 // 同一个购物车中 如果有同样 商品ID的。依据ID比对 
									if( b instanceof Goods){
										Goods data = (Goods) b; 
										if(data.getGoodsId() == goods.getGoodsId()){
											// Removing through the iterator avoids
											// ConcurrentModificationException while scanning the
											// same list.
											datasIter.remove();
											isDel = true;
										}
									}
								 }
							}else{
								
								if(c.getListCart() != null){
									// Marks that this group's deletion used listCart, which
									// selects the emptiness check applied after the loop.
									isNotUseToListViewShowDate = true;
								// 同一个购物车中 如果有同样 商品ID的。依据ID比对
								Iterator<Goods> datasIter = c.getListCart().iterator();
								
								 while(datasIter.hasNext()){
									 
									 Goods data = datasIter.next();
									 if(data.getGoodsId() == goods.getGoodsId()){
										 datasIter.remove();
										 isDel = true;
									 }
								}
							}
								 
						  }
					 }
					
				 }//  for(Goods g:goodses) end
					
				 // A group is dropped only when something was deleted from it and what remains
				 // holds no goods.
				 if(isDel){
					 if(c.getToListViewShowDate() != null && !isNotUseToListViewShowDate ){
						if(c.getToListViewShowDate().size() == 0){ 
							// 整个购物车中 内容都没有了，删除
							cartIter.remove();
						}else{
							Boolean hasGoods = false;
							// 确认购物车中是否还有商品,没有 删除该购物车
							for(Base date:c.getToListViewShowDate() ){
								if(date instanceof Goods){
									hasGoods = true;
									break;
								}
							}
							
							if(!hasGoods){
								cartIter.remove();
							}
									
								
							
						}
					}else{
						if(isNotUseToListViewShowDate)
							if(c.getListCart().size() == 0)
								cartIter.remove();
					}
				 }
			 }//  while(cartIter.hasNext()) end
		}
		
		boolean result = QmyApplication.getInstance().saveObject(cartCache, cartCacheFileName);
		
		ListResult<Cart> br = new ListResult<Cart>();
		if (result) {
			br.setStatus(0);
			br.setMsg("删除商品成功");
			// The changed list is returned on success so the caller can show it without reading
			// the file again.
			br.setData(cartCache);
			
		}else {
			br.setStatus(-1);
			br.setMsg("删除商品失败");
			br.setData((ArrayList<Cart>) null);
		}
		
		return br;
	}
	
	/**
	 * 同步本地购物车信息到服务端
	 * @return 同步成功 返回购物车信息 
	 * @throws Exception 
	 */
	public ListResult<Cart> syncCart() throws Exception{
		
		ArrayList<Cart> localeCart = (ArrayList<Cart>) QmyApplication.getInstance().readObject(cartCacheFileName);
		if(localeCart == null){
			// A missing local cart is sent as an empty JSON array, so the sync request is still
			// made.
			localeCart = new ArrayList<Cart>();
		}
		
		ListResult  result = null;
		
		QmyRequest request = new QmyRequest(Urls.SYNC_CART);      
		
		JSONArray data = new JSONArray();
		for(Cart cart:localeCart){
			// Each group is converted by its own toReqest before being put in the org.json array.
			data.put(cart.toReqest());
		}
	
		String cartJson = data.toString();
		
		request.addParam("cartJson", cartJson);
		
		String resp = WrappedHttpRequest.post(request);
		if(!TextUtils.isEmpty(resp)){
			Gson rg = new Gson();
			Type rt = new TypeToken<ListResult<Cart>>(){}.getType();
			result = rg.fromJson(resp, rt);
			
			// Deleted only on an ok reply; a non-ok or empty reply leaves the local cart in place
			// for the next sync.
			if(result.ok()){
				QmyApplication.getInstance().deleteFile(cartCacheFileName);
			}
		}
		
		return  result;
	}

	/**
	 * Kept in memory only; nothing here reads it from or writes it to the cache file.
	 */
	public int getCachedCartSum() {
		return cachedCartSum;
	}

	public void setCachedCartSum(int cachedCartSum) {
		this.cachedCartSum = cachedCartSum;
	}
	
}
