/*
 * Shows one cart item's activities in a list and reports the one the user picks through a
 * callback. The constructor copies the item's current activity id, its activity list and the
 * goods. onViewCreated wraps the list in an adapter, and a row click marks only the tapped
 * activity as selected. The OK button takes the first selected activity and calls toChangeGoodsAc
 * only when its id differs from the starting one. OK always dismisses the dialog.
 */
package com.garneno.kingpharmacist.ui.cart;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.ChangeAcDialogAdapter;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsAc;

import java.util.List;

/**
 * Dialog that lists one cart item's activities and lets the user keep exactly one selected. All
 * state comes through this constructor rather than arguments, so a copy the system recreates
 * through the empty constructor has no data and closes itself.
 */
@SuppressLint("ValidFragment")
public class ChangeAcDialogFragment extends DialogFragment {
    private Button mButton;
    private ListView mListview;
    private List<GoodsAc> activityList;
    private Goods goods;
    private ChangeAcCallBack mchangeAcCallBack;
    /**
     * The goods' activity at construction time; OK compares against it, so confirming the current
     * activity triggers no change.
     */
    private long activityId;

    public ChangeAcDialogFragment() {
    }

    public ChangeAcDialogFragment(Goods data, ChangeAcCallBack changeAcCallBack) {
        activityId = data.getActivityId();
        activityList = data.getActivityList();
        goods = data;
        mchangeAcCallBack = changeAcCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy rebuilt by the framework has neither the goods nor the callback, so it is closed.
        if (goods == null) {
            dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set on the window, which
        // is why it runs here ahead of inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_change_activity, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mButton = (Button) view.findViewById(R.id.change_ok);
        mListview = (ListView) view.findViewById(R.id.change_listAc);
        // Copies the list's GoodsAc objects in order into an array; the OK handler scans this same
        // array for the selected flag.
        GoodsAc[] datas = new GoodsAc[activityList.size()];
        for (int i = 0; i < datas.length; i++)
            datas[i] = activityList.get(i);
        final ChangeAcDialogAdapter adapter = new ChangeAcDialogAdapter(getActivity().getLayoutInflater(),datas,goods);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                // A checked box means the tapped activity is already selected, so a second tap
                // does nothing and the selection can never become empty through clicks.
                if (!checkBox.isChecked()) {
                    // only the clicked activity stays selected
                    for (GoodsAc goodsAc : adapter.getGoodsAcs()) {
                        if (goodsAc.getActivityId() != adapter.getItem(position).getActivityId())
                            goodsAc.setIsSelected(false);
                        else goodsAc.setIsSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null when nothing is selected, and then no callback fires; if several were
                // selected, the first in array order wins.
                GoodsAc goodsAc = null;
                for (GoodsAc goodsAc1 : datas) {
                        if (goodsAc1.isSelected()) {
                            goodsAc = goodsAc1;
                            break;
                        }
                }
                // Example: goods in activity 5, user picks 7 gives toChangeGoodsAc(7, cartId);
                // picking 5 only closes the dialog.
                if (goodsAc != null && goodsAc.getActivityId() != activityId)
                    mchangeAcCallBack.toChangeGoodsAc(goodsAc.getActivityId(), goods.getCartId());
                dismiss();
            }
        });
    }

    /**
     * Receives the chosen activity id together with the cart id of the goods being changed.
     */
    public static interface ChangeAcCallBack {
        void toChangeGoodsAc(long newActivityId, long cartId);
    }
}
