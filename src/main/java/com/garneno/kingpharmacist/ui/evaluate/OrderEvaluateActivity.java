/*
 * Builds the order review screen: the activity reads the order passed in its intent and prepares
 * one empty per-product review entry for each order item, and the nested fragment shows the
 * pharmacy rating plus one rating-and-text row per product. The fragment reads the activity's
 * fields directly, so it shares the same entry list, and each row's listeners write into their own
 * entry. On submit, the pharmacy rating, the pharmacy text and that shared list go to
 * SubmitOrderEvaluateTask. A zero status in the reply opens the order list.
 */
package com.garneno.kingpharmacist.ui.evaluate;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.OrderGoodsEvaluate;
import com.garneno.kingpharmacist.data.OrderItemsVO;
import com.garneno.kingpharmacist.data.OrderVO;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.order.OrderListSlipActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价页面
 */
public class OrderEvaluateActivity extends BaseActivity {
    /**
     * Taken from the intent extra "ORDERVO"; the code requires it to be present, since its fields
     * are read right away.
     */
    private OrderVO orderVO;
    private String orderId;                         //订单id
    private Long pharmacyId;                        //药房id
    private List<OrderItemsVO> listOrderItemVO;
    /**
     * One entry per order item, in the same order as listOrderItemVO, so index i in one list
     * matches index i in the other. The fragment gets this same list object and edits its entries
     * in place.
     */
    private final List<OrderGoodsEvaluate> listOrderGoodsEvaluate = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These fields are filled before super.onCreate. If the framework re-creates the fragment
        // during that call, the fragment's onCreate already finds them set.
        orderVO = (OrderVO) getIntent().getSerializableExtra("ORDERVO");
        orderId = orderVO.getOrderId();
        pharmacyId = orderVO.getPharmacyId();
        listOrderItemVO = orderVO.getList();
        for (int i = 0; i < listOrderItemVO.size(); i++) {
            OrderGoodsEvaluate orderGoodsEvaluate = new OrderGoodsEvaluate();
            // Only the goods id is set here; the level and text stay unset until the user changes
            // that row's rating bar or text box.
            orderGoodsEvaluate.setGoodsId(listOrderItemVO.get(i).getProductId() );
            listOrderGoodsEvaluate.add(orderGoodsEvaluate);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);
        // After re-creation the fragment manager restores the existing fragment, so a new one is
        // added only on first launch. Without this check the screen would get two stacked
        // fragments.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new OrderEvaluateFragment()).commit();
        }
        setTitle("订单评价");
    }

    /**
     * Reads the activity's orderVO, orderId, pharmacyId and lists when it is created.
     */
    @SuppressLint("ValidFragment")
    public static class OrderEvaluateFragment extends BaseFragment implements View.OnClickListener {
        private OrderVO orderVO;
        private String orderId;
        private Long pharmacyId;
        private List<OrderItemsVO> listOrderItemVO;
        private List<OrderGoodsEvaluate> listOrderGoodsEvaluate;
        /**
         * Defaults to 5, so submitting without touching the pharmacy rating bar sends 5.
         */
        private Integer commentLevel = 5;              //评论星级
        /**
         * Stays null until the user edits the pharmacy text box, and is sent as is.
         */
        private String comment;                         //评论内容

        private ImageView pharm_image;
        private TextView pharm_name;
        private TextView pharm_comment_level;
        private RatingBar pharm_comment_rating;
        private EditText pharm_comment;
        private Button submitButton;
        private LinearLayout add_goods_commment_linearLayout;
        private RelativeLayout relativeLayout;
        private View line;
        /**
         * These goods_* fields are reassigned for every product row, so after onViewCreated they
         * hold only the last row's views. Each row's listeners get their own views through their
         * constructors.
         */
        private ImageView goods_image;
        private TextView goods_name;
        private TextView goods_price;
        private TextView goods_num;
        private TextView goods_comment_level;
        private RatingBar goods_comment_rating;
        private EditText goods_comment;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            OrderEvaluateActivity host = (OrderEvaluateActivity) getActivity();
            // Copies the references, not the data, so listOrderGoodsEvaluate here is the
            // activity's list.
            orderVO = host.orderVO;
            orderId = host.orderId;
            pharmacyId = host.pharmacyId;
            listOrderItemVO = host.listOrderItemVO;
            listOrderGoodsEvaluate = host.listOrderGoodsEvaluate;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            super.onCreateView(inflater, container, savedInstanceState);
            return inflater.inflate(R.layout.f_order_evaluate, container, false);

        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            pharm_image = (ImageView) view.findViewById(R.id.pharm_image);
            pharm_name = (TextView) view.findViewById(R.id.pharm_name);
            pharm_comment_level = (TextView) view.findViewById(R.id.pharm_comment_level);
            pharm_comment_rating = (RatingBar) view.findViewById(R.id.pharm_comment_rating);
            //事件监听设置
            pharm_comment_rating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // The float is cut toward zero, so 3.5 stars is stored as 3.
                    commentLevel = (int) rating;
                    switch ((int) rating) {
                        case 1:
                            pharm_comment_level.setText("评价星级:非常不满意");
                            break;
                        case 2:
                            pharm_comment_level.setText("评价星级:不满意");
                            break;
                        case 3:
                            pharm_comment_level.setText("评价星级:一般");
                            break;
                        case 4:
                            pharm_comment_level.setText("评价星级:满意");
                            break;
                        case 5:
                            pharm_comment_level.setText("评价星级:非常满意");
                            break;
                        // Zero stars is not accepted. The level is forced to 1 and the bar is
                        // reset to 1, which calls this listener again with 1 and lands in case 1
                        // with the same text.
                        case 0:
                            pharm_comment_level.setText("评价星级:非常不满意");
                            commentLevel = 1;
                            pharm_comment_rating.setRating(1);
                            break;
                        // Ratings above 5 only get the top label; commentLevel keeps the cut
                        // value.
                        default:
                            pharm_comment_level.setText("评价星级:非常满意");
                            break;
                    }
                }
            });
            pharm_comment = (EditText) view.findViewById(R.id.pharm_comment);
            pharm_comment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    //设置评价内容
                    comment = s.toString();

                }
            });
            submitButton = (Button) view.findViewById(R.id.submit);
            submitButton.setOnClickListener(this);
            add_goods_commment_linearLayout = (LinearLayout) view.findViewById(R.id.add_goods_commment_linearLayout);
            //设置药房名称和图片
            ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + orderVO.getPharmacyImg(), pharm_image);
            pharm_name.setText(orderVO.getPharmacyName());
            // These are looked up in the activity's view hierarchy, not the fragment's view, and
            // are hidden only when there are no products to review.
            relativeLayout = (RelativeLayout) getActivity().findViewById(R.id.relativelayout2);
            line = getActivity().findViewById(R.id.line);
            //动态添加商品评论项
            if (null != listOrderGoodsEvaluate & listOrderGoodsEvaluate.size() > 0) {
                // Builds one row per entry and uses the same index i for listOrderItemVO, because
                // both lists were built in the same order in the activity.
                for (int i = 0; i < listOrderGoodsEvaluate.size(); i++) {
                    View view0 = getActivity().getLayoutInflater()
                            .inflate(R.layout.f_order_evaluate_item, add_goods_commment_linearLayout, false);
                    goods_image = (ImageView) view0.findViewById(R.id.goods_image);
                    goods_name = (TextView) view0.findViewById(R.id.goods_name);
                    goods_price = (TextView) view0.findViewById(R.id.goods_price);
                    goods_num = (TextView) view0.findViewById(R.id.goods_num);
                    //加载商品图片
                    ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + listOrderItemVO.get(i).getSmallPic(), goods_image);
                    goods_name.setText(listOrderItemVO.get(i).getName());
                    goods_price.setText("¥" + listOrderItemVO.get(i).getPrice());
                    goods_num.setText("数量:" + listOrderItemVO.get(i).getNums());
                    goods_comment_level = (TextView) view0.findViewById(R.id.goods_comment_level);
                    goods_comment_rating = (RatingBar) view0.findViewById(R.id.goods_comment_rating);
                    // Each row gets its own listener bound to its own entry and its own views, so
                    // rating one product never changes another product's entry.
                    goods_comment_rating.setOnRatingBarChangeListener(new CommentOnRatingBarChangeListener(goods_comment_rating, listOrderGoodsEvaluate.get(i), goods_comment_level));
                    goods_comment = (EditText) view0.findViewById(R.id.goods_comment);
                    goods_comment.addTextChangedListener(new CommentTextWatcher(listOrderGoodsEvaluate.get(i), goods_comment));
                    add_goods_commment_linearLayout.addView(view0);
                }
            } else {
                relativeLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit:
                    submitComment();
                    break;
            }
        }

        //提交评论
        public void submitComment() {
            // Captures the current commentLevel, comment and list when the button is pressed.
            // Later edits still change the list's entries, because the task holds the same list.
            new SubmitOrderEvaluateTask(getActivity(), orderId, pharmacyId, commentLevel, comment, listOrderGoodsEvaluate) {
                @Override
                protected void onSuccess(BaseResult baseResult) throws Exception {
                    super.onSuccess(baseResult);
                    if (null != baseResult) {
                        // Status 0 is treated as success. Any other status only shows the server
                        // message, and the user stays on the screen. A null result does nothing.
                        if (baseResult.getStatus() == 0) {
                            Toaster.showLong(getActivity(), baseResult.getMsg());
                            //跳转到订单列表
                            Intent intent = new Intent(getActivity(), OrderListSlipActivity.class);
                            // CLEAR_TOP removes activities above an existing order list, and the
                            // extra value 1 is passed to that screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("ORDER_SLIP_LIST_ID", 1);
                            startActivity(intent);
                        } else {
                            Toaster.showLong(getActivity(), baseResult.getMsg());
                        }
                    }
                }
            }.start();
        }

        //商品评论列表评论星级监听器
        public class CommentOnRatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
            private OrderGoodsEvaluate orderGoodsEvaluate;
            private RatingBar goods_comment_rating;
            private TextView goods_comment_level;

            public CommentOnRatingBarChangeListener(RatingBar goods_comment_rating, OrderGoodsEvaluate orderGoodsEvaluate, TextView goods_comment_level) {
                this.orderGoodsEvaluate = orderGoodsEvaluate;
                this.goods_comment_rating = goods_comment_rating;
                this.goods_comment_level = goods_comment_level;
            }

            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // As with the pharmacy rating, the level is the rating cut to an int, for example
                // 2.5 becomes 2.
                orderGoodsEvaluate.setCommentLevel((int) rating);
                switch ((int) rating) {
                    case 1:
                        goods_comment_level.setText("评价星级:非常不满意");
                        break;
                    case 2:
                        goods_comment_level.setText("评价星级:不满意");
                        break;
                    case 3:
                        goods_comment_level.setText("评价星级:一般");
                        break;
                    case 4:
                        goods_comment_level.setText("评价星级:满意");
                        break;
                    case 5:
                        goods_comment_level.setText("评价星级:非常满意");
                        break;
                    // A zero rating is stored as 1 and the bar is reset to 1, which runs this
                    // listener again through case 1.
                    case 0:
                        goods_comment_level.setText("评价星级:非常不满意");
                        orderGoodsEvaluate.setCommentLevel(1);
                        goods_comment_rating.setRating(1);
                        break;
                    default:
                        goods_comment_level.setText("评价星级:非常满意");
                        break;
                }
            }
        }

        //商品评论列表评论内容输入监听器
        public class CommentTextWatcher implements TextWatcher {
            private OrderGoodsEvaluate orderGoodsEvaluate;
            private EditText eidt;

            public CommentTextWatcher(OrderGoodsEvaluate orderGoodsEvaluate, EditText eidt) {
                this.orderGoodsEvaluate = orderGoodsEvaluate;
                this.eidt = eidt;
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Reads the text from the bound EditText rather than from s; both hold the same
                // content after the change.
                orderGoodsEvaluate.setComment(eidt.getText().toString());
            }
        }
    }
}
