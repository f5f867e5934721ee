/*
 * Drives a shopping-cart list in which each CartJson becomes one row, drawn either in edit mode (a
 * quantity stepper and a delete button) or in browse mode (a selection checkbox, plus price and
 * stock checks against CartInfo records). Quantity edits, choices and member prices are written
 * straight back into the CartJson objects. The total and JSON getters read that same list, so they
 * reflect whatever the rows last did. The adapter reports to the supplied Handler with what=2
 * after checkbox changes and after the last row is drawn, and with what=1 and arg1=position when a
 * delete is confirmed. Stock and price checks apply only after notifyDataSetChangedCartInfo has
 * supplied CartInfo data.
 */
package com.garneno.kingpharmacist.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.CartInfo;
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShoppingAdapter extends BaseAdapter {

	/**
	 * The list is kept by reference, so notifyDataSetChangedDelete's removal and every quantity or
	 * choice change alter the caller's list object too.
	 */
	private List<CartJson> cartJsons;

	/**
	 * Stays null until notifyDataSetChangedCartInfo is called; getCartInfo searches it by cart id.
	 */
	private List<CartInfo> cartInfos;

	/**
	 * Chooses which of the two row layouts getView fills.
	 */
	public boolean edits = false;// 是否是编辑状态

	/**
	 * Set by the stepper buttons and by a confirmed delete, and cleared by
	 * notifyDataSetChanged(boolean).
	 */
	public boolean updates = false;// 是否更新数量

	/**
	 * One inflated row per position, used in place of the framework's convertView. Once a position
	 * has a view, that same View object is rebound on every later draw of that position.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	/**
	 * Receives the what=1 (delete request) and what=2 (selection or redraw finished) messages
	 * built in this class.
	 */
	Handler handler;

	private Context context;

	ImageDownloader imageDownloader;

	/**
	 * The edit argument sets the starting mode. Stock data is absent until
	 * notifyDataSetChangedCartInfo is called.
	 */
	public ShoppingAdapter(Context context, List<CartJson> data,
			ImageDownloader imageDownloader, boolean edit,
			Handler handler) {
		this.context = context;
		this.cartJsons = data;
		this.imageDownloader = imageDownloader;
		this.edits = edit;
		this.handler = handler;
	}

	/**
	 * Swaps in a new row list without touching the edit mode or the CartInfo data.
	 */
	public void notifyDataSetChanged(List<CartJson> data) {
		this.cartJsons = data;
		super.notifyDataSetChanged();
	}

	/**
	 * Storing new CartInfo data also forces browse mode, where the stock and member-price checks
	 * run.
	 */
	public void notifyDataSetChangedCartInfo(List<CartInfo> cartInfos) {
		this.cartInfos = cartInfos;
		edits = false;
		super.notifyDataSetChanged();
	}

	/**
	 * Ignores positions past the end. Removal happens on the shared list before the redraw.
	 */
	public void notifyDataSetChangedDelete(int position) {
		if (cartJsons.size() > position) {
			cartJsons.remove(position);
			super.notifyDataSetChanged();
		}
	}

	/**
	 * Switching mode also clears the updates flag.
	 */
	public void notifyDataSetChanged(boolean edit) {
		this.edits = edit;
		updates = false;
		super.notifyDataSetChanged();
	}

	public List<CartJson> getCartJsons() {
		return cartJsons;
	}

	/**
	 * Keeps the list order of rows whose choose flag is set; an empty result means nothing is
	 * chosen.
	 */
	public List<CartJson> getChooseCartJsons() {
		List<CartJson> cartChooseJsons = new ArrayList<CartJson>();
		for (int i = 0; i < cartJsons.size(); i++) {
			if (cartJsons.get(i).isChoose()) {
				cartChooseJsons.add(cartJsons.get(i));
			}
		}
		return cartChooseJsons;
	}

	/**
	 * Returns null for an id that Utils.isNull rejects, for the id "0", or when no CartInfo is
	 * loaded. Otherwise it returns the first record whose cart id equals the given id, or null if
	 * none does.
	 */
	private CartInfo getCartInfo(String cartid) {
		CartInfo info = null;
		if (Utils.isNull(cartid) || cartid.equals("0")) {
			return info;
		}
		if (cartInfos == null || cartInfos.size() == 0) {
			return info;
		}
		for (int i = 0; i < cartInfos.size(); i++) {
			if (cartInfos.get(i).getCartId().equals(cartid)) {
				info = cartInfos.get(i);
				return info;
			}
		}

		return info;
	}

	/**
	 * Each unit price is cartprices when present, else mktprice. The sum of quantity times unit
	 * price is rounded to two decimals. For example, 3×1.5 + 2×2.25 = 9.0, returned as "9.0". An
	 * empty or null list gives "", and a price that cannot be parsed throws out of the method.
	 */
	public String getTotalMoney() {
		if (cartJsons != null && cartJsons.size() > 0) {
			double totalMoney = 0;
			for (int i = 0; i < cartJsons.size(); i++) {
				double unitPrice;
				if (Utils.isNull(cartJsons.get(i).getCartprices())) {
					unitPrice = Double.parseDouble(cartJsons.get(i)
							.getMktprice());
				} else {
					unitPrice = Double.parseDouble(cartJsons.get(i)
							.getCartprices());
				}
				totalMoney = totalMoney
						+ (cartJsons.get(i).getProductNum() * unitPrice);
			}
			return String.valueOf(Math.round(totalMoney * 100.0) / 100.0);
		}
		return "";
	}

	/**
	 * The same sum as getTotalMoney, restricted to chosen rows; it returns "" when no row is
	 * chosen.
	 */
	public String getChooseTotalMoney() {
		List<CartJson> list = getChooseCartJsons();
		if (list != null && list.size() > 0) {
			double totalMoney = 0;
			for (int i = 0; i < list.size(); i++) {
				double unitPrice;
				if (Utils.isNull(list.get(i).getCartprices())) {
					unitPrice = Double.parseDouble(list.get(i).getMktprice());
				} else {
					unitPrice = Double.parseDouble(list.get(i).getCartprices());
				}
				totalMoney = totalMoney
						+ (list.get(i).getProductNum() * unitPrice);
			}
			return String.valueOf(Math.round(totalMoney * 100.0) / 100.0);
		}
		return "";
	}

	/**
	 * Returns "" for a null or empty list; otherwise ScrapeJson serializes every row.
	 */
	public String getCartJson() {
		if (cartJsons == null || cartJsons.size() == 0) {
			return "";
		} else {
			return ScrapeJson.getCartJson(cartJsons);
		}
	}

	/**
	 * When the list has rows but none is chosen, ScrapeJson receives an empty list rather than
	 * this method returning "".
	 */
	public String getChooseCartJson() {
		if (cartJsons == null || cartJsons.size() == 0) {
			return "";
		} else {
			return ScrapeJson.getCartJson(getChooseCartJsons());
		}
	}

	/**
	 * A null or empty list, as judged by Utils.isEmptyList, counts as zero rows.
	 */
	@Override
	public int getCount() {
		return Utils.isEmptyList(cartJsons) ? 0 : cartJsons.size();
	}

	@Override
	public CartJson getItem(int position) {
		return Utils.isEmptyList(cartJsons) ? null : cartJsons.get(position);
	}

	/**
	 * Ids are just positions, so they shift after a deletion.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The whole binding sits in a try, so a bad number in a row only logs and leaves that row
	 * partly filled. The last-row message after the try is still sent.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			final ViewHolder holder;

			// Rows are found by position in lmap rather than by the recycled convertView argument.
			if (lmap.get(position) == null) {

				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_shopping, null);

				holder = new ViewHolder();

				holder.shopping_drug_img = (ImageView) convertView
						.findViewById(R.id.shopping_drug_img);
				holder.shopping_drug_imgs = (ImageView) convertView
						.findViewById(R.id.shopping_drug_imgs);

				holder.shopping_checked = (CheckBox) convertView
						.findViewById(R.id.shopping_checked);
				holder.shopping_dr_count = (TextView) convertView
						.findViewById(R.id.shopping_dr_count);
				holder.shopping_drug_name = (TextView) convertView
						.findViewById(R.id.shopping_drug_name);
				holder.shopping_dr_price = (TextView) convertView
						.findViewById(R.id.shopping_dr_price);
				holder.shopping_dr_has = (TextView) convertView
						.findViewById(R.id.shopping_dr_has);
				holder.shopping_dr_nohas = (TextView) convertView
						.findViewById(R.id.shopping_dr_nohas);

				holder.shopping_dr_cut = (TextView) convertView
						.findViewById(R.id.shopping_dr_cut);
				holder.shopping_dr_counts = (TextView) convertView
						.findViewById(R.id.shopping_dr_counts);
				holder.shopping_dr_add = (TextView) convertView
						.findViewById(R.id.shopping_dr_add);
				holder.shopping_dr_prices = (TextView) convertView
						.findViewById(R.id.shopping_dr_prices);
				holder.shopping_good_nulls = (TextView) convertView
						.findViewById(R.id.shopping_good_nulls);
				holder.shopping_dr_delete = (LinearLayout) convertView
						.findViewById(R.id.shopping_dr_delete);

				holder.ll_shopping_edit = (LinearLayout) convertView
						.findViewById(R.id.ll_shopping_edit);
				holder.ll_shopping_noedit = (LinearLayout) convertView
						.findViewById(R.id.ll_shopping_noedit);

				holder.ll_counts = (LinearLayout) convertView
						.findViewById(R.id.ll_counts);
				holder.ll_edit_count = (LinearLayout) convertView
						.findViewById(R.id.ll_edit_count);
				holder.ll_edit_price = (LinearLayout) convertView
						.findViewById(R.id.ll_edit_price);

				// Caching the view together with its holder tag lets the else branch below recover
				// both.
				lmap.put(position, convertView);
				convertView.setTag(holder);
			} else {
				convertView = lmap.get(position);
				holder = (ViewHolder) convertView.getTag();
			}
			CartJson item = getItem(position);
			if (item != null) {
				// These resets run on every bind because a cached view keeps the visibility and
				// enabled state of its last bind.
				holder.shopping_checked.setEnabled(false);
				holder.shopping_dr_nohas.setVisibility(View.GONE);
				holder.shopping_dr_has.setVisibility(View.GONE);

				if (edits) {
					holder.ll_shopping_edit.setVisibility(View.VISIBLE);
					holder.ll_shopping_noedit.setVisibility(View.GONE);

					int num = item.getProductNum();
					holder.shopping_dr_counts.setText(String.valueOf(num));
					double totalMoney;
					// cartJsons.get(position) is the same object as item. Its member price, when
					// set, takes precedence over mktprice.
					if (!Utils.isNull(cartJsons.get(position).getCartprices())) {
						totalMoney = num
								* (Double.parseDouble(cartJsons.get(position)
										.getCartprices()));
					} else {
						totalMoney = num
								* (Double.parseDouble((cartJsons.get(position)
										.getMktprice())));
					}
					// Rounds to cents, e.g. 3 × 4.333 = 12.999 becomes 13.0.
					totalMoney = Math.round(totalMoney * 100.0) / 100.0;
					holder.shopping_dr_prices.setText("￥ "+ String.valueOf(totalMoney));

					String image = Utils.formatString(item.getSmallPic());

					try {
						imageDownloader.loadImage(ConstantUrls.app_url + image,
								holder.shopping_drug_imgs);
					} catch (Exception e1) {
						e1.printStackTrace();
					}

					// A final copy of the holder, so the anonymous listeners can capture it.
					final ViewHolder holder1 = holder;
					holder.shopping_dr_cut
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										int count = Integer
												.parseInt(holder1.shopping_dr_counts
														.getText().toString());
										// The quantity never drops below 1 here; tapping minus at
										// 1 just rewrites "1".
										if (count <= 1) {
											count = 1;
											holder1.shopping_dr_counts
													.setText(String
															.valueOf(count));
										} else {
											count--;
											holder1.shopping_dr_counts
													.setText(String
															.valueOf(count));
										}

										double totalMoney;

										if (!Utils.isNull(cartJsons.get(
												position).getCartprices())) {
											totalMoney = count
													* (Double
															.parseDouble(cartJsons
																	.get(position)
																	.getCartprices()));
										} else {
											totalMoney = count
													* (Double
															.parseDouble(cartJsons
																	.get(position)
																	.getMktprice()));
										}
										totalMoney = Math
												.round(totalMoney * 100.0) / 100.0;
										holder1.shopping_dr_prices
												.setText("￥ "+ String
														.valueOf(totalMoney));

										// The new count is saved into the CartJson, so
										// getTotalMoney and getCartJson see it without a redraw.
										cartJsons.get(position).setProductNum(
												count);
										updates = true;

									} catch (Exception e) {
										e.printStackTrace();
									}

								}
							});

					holder.shopping_dr_add
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									try {
										int count = Integer
												.parseInt(holder1.shopping_dr_counts
														.getText().toString());
										// Unlike minus, plus has no bound in this listener.
										count++;
										holder1.shopping_dr_counts
												.setText(String.valueOf(count));

										double totalMoney;

										if (!Utils.isNull(cartJsons.get(
												position).getCartprices())) {
											totalMoney = count
													* (Double
															.parseDouble(cartJsons
																	.get(position)
																	.getCartprices()));
										} else {
											totalMoney = count
													* (Double
															.parseDouble(cartJsons
																	.get(position)
																	.getMktprice()));
										}
										totalMoney = Math
												.round(totalMoney * 100.0) / 100.0;
										holder1.shopping_dr_prices
												.setText("￥ "+ String
														.valueOf(totalMoney));

										cartJsons.get(position).setProductNum(
												count);
										updates = true;
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					// Deletion goes through a confirmation dialog that only messages the handler;
					// this listener removes nothing itself.
					holder.shopping_dr_delete
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									showDialog(context, position);
								}
							});

					// The out-of-stock label starts hidden and the price and count start shown.
					// They are flipped only when the matching CartInfo has isHave "null" or "2".
					holder.shopping_good_nulls.setVisibility(View.GONE);
					holder.ll_edit_price.setVisibility(View.VISIBLE);
					holder.ll_edit_count.setVisibility(View.VISIBLE);
					if (cartInfos != null && cartInfos.size() > 0) {
						String cartId = item.getCartId();
						CartInfo cartInfo = getCartInfo(cartId);
						if (cartInfo != null
								&& (cartInfo.getIsHave().equals("null")
								|| cartInfo.getIsHave().equals("2"))) {
							holder.shopping_good_nulls.setVisibility(View.VISIBLE);
							holder.ll_edit_price.setVisibility(View.GONE);
							holder.ll_edit_count.setVisibility(View.GONE);
						}
					}

				} else {
					// Browse mode first unchooses the row. The stock check below may choose it
					// again, and only when CartInfo data exists.
					cartJsons.get(position).setChoose(false);
					holder.shopping_checked.setChecked(false);
					holder.ll_shopping_edit.setVisibility(View.GONE);
					holder.ll_shopping_noedit.setVisibility(View.VISIBLE);
					holder.shopping_checked.setVisibility(View.VISIBLE);
					holder.ll_edit_price.setVisibility(View.VISIBLE);
					holder.ll_edit_count.setVisibility(View.VISIBLE);

					// Tapping the quantity opens the countsNum dialog for this position.
					holder.shopping_dr_count
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									countsNum(position);
								}
							});
					holder.shopping_drug_name.setText(Utils.formatString(item
							.getName()));

					final ViewHolder holder1 = holder;
					// This listener is set before the programmatic setChecked calls further down,
					// so those calls also fire it, updating the choice and sending what=2.
					holder.shopping_checked
							.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
								@Override
								public void onCheckedChanged(
										CompoundButton buttonView,
										boolean isChecked) {
									holder1.shopping_checked.setChecked(isChecked);
									cartJsons.get(position).setChoose(isChecked);

									Message msg = new Message();
									msg.what = 2;
									handler.sendMessage(msg);
								}
							});
					// The list price times the quantity is shown first; a valid member price below
					// overwrites this text.
					String mktprice = item.getMktprice();
					if (!Utils.isNull(mktprice)) {
						double p = Double.parseDouble(mktprice)
								* item.getProductNum();
						p = Math.round(p * 100.0) / 100.0;

						holder.shopping_dr_price.setText("￥ "+ Utils.formatString(Double.valueOf(p)));
					}

					String image = Utils.formatString(item.getSmallPic());
					holder.shopping_dr_count.setText(String.valueOf(item
							.getProductNum()));
					try {
						imageDownloader.loadImage(ConstantUrls.app_url + image,
								holder.shopping_drug_img);

					} catch (Exception e1) {
						e1.printStackTrace();
					}
					// The quantity area is shown by default and hidden only for the isHave "null"
					// or "2" case.
					holder.ll_counts.setVisibility(View.VISIBLE);
					if (cartInfos != null && cartInfos.size() > 0) {
						String cartId = item.getCartId();
						CartInfo cartInfo = getCartInfo(cartId);
						if (cartInfo != null) {
							// For isHave "null" or "2", the price text becomes the
							// shopping_goods_null string and the row is unchecked, disabled and
							// unchosen.
							if (cartInfo.getIsHave().equals("null")
									|| cartInfo.getIsHave().equals("2")) {
								holder.ll_counts.setVisibility(View.GONE);
								holder.shopping_dr_price
										.setText(context
												.getString(R.string.shopping_goods_null));
								holder.shopping_checked.setChecked(false);
								holder.shopping_checked.setEnabled(false);
								cartJsons.get(position).setChoose(false);
							} else {
								// 判断 商品价格是否有变化
								String price = cartInfo.getMemberPrice();
								// A member price other than empty or "0" replaces the shown total
								// and is stored as cartprices, so later totals use it. For
								// example, "8.5" with quantity 3 shows ￥ 25.5.
								if (!Utils.isNull(price) && !price.equals("0")) {
									double pr = Double.parseDouble(price);
									double prs = pr * item.getProductNum();
									prs = Math.round(prs * 100.0) / 100.0;

									holder.shopping_dr_price.setText("￥ "
											+ Utils.formatString(Double.valueOf(prs)));
									cartJsons.get(position).setCartprices(price);
								}

								// 判断库存
								if (item.getProductNum() <= Integer
										.parseInt(cartInfo.getStore())
										&& item.getProductNum() != 0) {
									holder.shopping_dr_nohas
											.setVisibility(View.GONE);
									holder.shopping_dr_has
											.setVisibility(View.VISIBLE);
									holder.shopping_checked.setEnabled(true);
									cartJsons.get(position).setChoose(true);
									holder.shopping_checked.setChecked(true);

								} else {
									holder.shopping_checked.setChecked(false);
									holder.shopping_checked.setEnabled(false);
									cartJsons.get(position).setChoose(false);
									holder.shopping_dr_nohas
											.setVisibility(View.VISIBLE);
									holder.shopping_dr_has
											.setVisibility(View.GONE);
								}
							}

						}
					} else {
						// Without any CartInfo data, browse rows cannot be selected.
						holder.shopping_checked.setEnabled(false);
					}

				}
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// Sent after the last position is bound, even if binding threw, so the handler can refresh
		// totals once the list is drawn.
		if (position == cartJsons.size() - 1) {
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessage(msg);
		}
		return convertView;
	}

	/**
	 * Opens a quantity dialog that previews the total as the number changes. Only OK writes the
	 * number back and redraws; backing out leaves the row unchanged. Positions past the end do
	 * nothing.
	 */
	private void countsNum(final int position) {
		try {
			if (cartJsons.size() > position) {
				final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCancelable(true);
				View view = View.inflate(context,
						R.layout.dg_shoppingcar_purchase_num, null);
				dialog.setContentView(view);
				// Back still cancels, but a touch outside does not.
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

				Button btn_ok = (Button) view.findViewById(R.id.btn_ok);
				Button btn_add = (Button) view.findViewById(R.id.btn_add);
				Button btn_minus = (Button) view.findViewById(R.id.btn_minus);
				final EditText et_count = (EditText) view
						.findViewById(R.id.et_count);
				final TextView tv_total_money = (TextView) view
						.findViewById(R.id.tv_total_money);

				// The edit box is seeded with the current quantity, which is then parsed back to
				// compute the opening total.
				et_count.setText(String
						.valueOf(cartJsons.get(position).getProductNum()));
				int parse = Integer.parseInt(et_count
						.getText().toString().trim());
				String price;
				if (!Utils.isNull(cartJsons.get(position).getCartprices())) {
					price = cartJsons.get(position).getCartprices();
				} else {
					price = cartJsons.get(position).getMktprice();
				}
				double totalMoney = Double.parseDouble(price) * parse;
				totalMoney = Math.round(totalMoney * 100.0) / 100.0;
				tv_total_money.setText("￥" + String.valueOf(totalMoney));

				et_count.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						try {
							if (!TextUtils.isEmpty(et_count.getText()
									.toString())) {
								String ed = et_count.getText()
										.toString();
								// Text longer than five characters is cut to its first four, e.g.
								// "123456" becomes "1234". That setText calls onTextChanged again
								// with the shorter text.
								if (ed.length() > 5) {
									et_count.setText(ed.substring(0, 4));
								} else {
									// An empty box is skipped. Text that cannot be parsed leaves
									// the last total shown, and the exception is only logged.
									int parse = Integer
											.parseInt(et_count
													.getText()
													.toString()
													.trim());
									double totalMoney;

									if (!Utils.isNull(cartJsons.get(position)
											.getCartprices())) {
										totalMoney = parse
												* (Double.parseDouble(cartJsons
														.get(position)
														.getCartprices()));
									} else {
										totalMoney = parse
												* (Double.parseDouble(cartJsons
														.get(position)
														.getMktprice()));
									}
									totalMoney = Math
											.round(totalMoney * 100.0) / 100.0;
									tv_total_money.setText("￥"
											+ String.valueOf(totalMoney));

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
				// The dialog closes before parsing. Text that is not a number keeps the old
				// quantity. A typed 0 is stored, and browse mode's stock check then leaves the row
				// unchosen.
				btn_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

						try {
							int parse = Integer.parseInt(et_count.getText()
									.toString().trim());
							cartJsons.get(position).setProductNum(parse);
							notifyDataSetChanged();
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}
					}
				});

				// These buttons only change the edit box and the preview; nothing is stored until
				// OK.
				btn_add.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(et_count.getText().toString())) {
							int count = Integer.parseInt(et_count.getText()
									.toString());
							count++;
							et_count.setText(String.valueOf(count));
							double totalMoney;

							if (!Utils.isNull(cartJsons.get(position)
									.getCartprices())) {
								totalMoney = count
										* (Double.parseDouble(cartJsons.get(
												position).getCartprices()));
							} else {
								totalMoney = count
										* (Double.parseDouble(cartJsons.get(
												position).getMktprice()));
							}
							totalMoney = Math.round(totalMoney * 100.0) / 100.0;

							tv_total_money.setText("￥" + String.valueOf(totalMoney));
						}

					}
				});
				btn_minus.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!TextUtils.isEmpty(et_count.getText().toString())) {
							int count = Integer.parseInt(et_count.getText()
									.toString());
							count--;
							// A result of 0 is raised to 1.
							if (count == 0) {
								count = 1;
							}
							et_count.setText(String.valueOf(count));
							double totalMoney;
							if (!Utils.isNull(cartJsons.get(position)
									.getCartprices())) {
								totalMoney = count
										* (Double.parseDouble(cartJsons.get(
												position).getCartprices()));
							} else {
								totalMoney = count
										* (Double.parseDouble(cartJsons.get(
												position).getMktprice()));
							}
							totalMoney = Math.round(totalMoney * 100.0) / 100.0;

							tv_total_money.setText("￥"
									+ String.valueOf(totalMoney));
						}

					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * On confirm, this sets updates and sends what=1 with the position in arg1. Removing the row
	 * is left to whoever handles the message, for example through notifyDataSetChangedDelete.
	 */
	private void showDialog(Context context, final int position) {
		AlertDialog.Builder bAlert = new AlertDialog.Builder(context);
		bAlert.setTitle("确认删除该商品？");
		// The negative-button slot holds the confirm label and the positive slot holds cancel.
		bAlert.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						updates = true;
						Message msg = new Message();
						msg.what = 1;
						msg.arg1 = position;
						handler.sendMessage(msg);

						if (dialog == null) {
							dialog.dismiss();
						}
					}
				});

		bAlert.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialog == null) {
					dialog.dismiss();
				}
			}
		});
		bAlert.show();
	}

	/**
	 * Holds each row's views, looked up once per inflated row. The imgs, counts, prices, cut, add
	 * and delete views serve edit mode, while img, count, price and the checkbox serve browse
	 * mode.
	 */
	class ViewHolder {
		CheckBox shopping_checked;
		TextView shopping_dr_count;
		ImageView shopping_drug_img;
		ImageView shopping_drug_imgs;
		TextView shopping_drug_name;
		TextView shopping_dr_price;
		TextView shopping_good_nulls;
		TextView shopping_dr_has;
		TextView shopping_dr_nohas;
		LinearLayout shopping_dr_delete;

		TextView shopping_dr_cut;
		TextView shopping_dr_counts;
		TextView shopping_dr_add;
		TextView shopping_dr_prices;
		LinearLayout ll_shopping_edit;
		LinearLayout ll_shopping_noedit;
		LinearLayout ll_edit_count;
		LinearLayout ll_edit_price;
		LinearLayout ll_counts;
	}
}
