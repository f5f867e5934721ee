/*
 * Container page that switches between picture and text instructions for one goods item, using two
 * header buttons and child fragments in goods_instruction_container. The goods and a hasPictures
 * flag arrive through arguments. Once the views exist, the picture view opens when hasPictures is
 * true and the text view otherwise. selectItem adds each child the first time it is chosen and
 * afterwards only shows or hides it, so each child keeps its state. For example, with hasPictures
 * false, the text child is added first. Tapping pictures adds the picture child and hides the text
 * child. Tapping text again only swaps visibility.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.ui.BaseFragment;

public class GoodsInstructionsFragment extends BaseFragment  implements View.OnClickListener{
    public static final String ARG_GOODS = "ARG_GOODS";
    public static final String ARG_HAS_PICTURES = "ARG_HAS_PICTURES";

    private RelativeLayout rlPicturesInstruction;
    private RelativeLayout rlWordsInstruction;
    private TextView tvPicture;
    private TextView tvWord;

    private GoodPicturesInstructionFragment goodPicturesInstructionFragment;
    private GoodWordsInstructionFragment goodWordsInstructionFragment;

    private Goods goods;
    private boolean hasPictures;

    /**
     * -1 means nothing is selected yet, so the first selectItem call always runs.
     */
    private int currIndex = -1;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }



    /**
     * Packs the goods as a Serializable argument and the flag as a boolean argument. onCreate
     * reads both back.
     */
    public static GoodsInstructionsFragment newInstance(Goods good , boolean hasPictures) {
        GoodsInstructionsFragment  fragment = new GoodsInstructionsFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_GOODS, good);
        args.putBoolean(ARG_HAS_PICTURES,hasPictures);
        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            goods = (Goods) bundle.getSerializable(ARG_GOODS);
            // getBoolean yields false when the flag is absent, which opens the text view.
            hasPictures = bundle.getBoolean(ARG_HAS_PICTURES);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.goods_detail_instructions, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rlPicturesInstruction = (RelativeLayout) view.findViewById(R.id.rl_pictures_instruction);
        rlWordsInstruction =  (RelativeLayout) view.findViewById(R.id.rl_words_instruction);
        tvPicture = (TextView) view.findViewById(R.id.tv_pictures_instruction);
        tvWord = (TextView) view.findViewById(R.id.tv_words_instruction);
        rlPicturesInstruction.setOnClickListener(this);
        rlWordsInstruction.setOnClickListener(this);
        if(hasPictures){
            selectItem(0);
        }else{
            selectItem(1);
        }
    }
    /**
     * Position 0 is pictures and 1 is text. Selecting the position already current does nothing.
     */
    public void selectItem(int position) {

        if(currIndex!=position){
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // After recreation these fields are null while the child FragmentManager still holds
            // the children, so they are looked up by tag first. Without this, a restored child
            // would be added a second time.
            if(goodPicturesInstructionFragment==null){
                goodPicturesInstructionFragment = (GoodPicturesInstructionFragment) getChildFragmentManager().findFragmentByTag("picture");
            }
            if(goodWordsInstructionFragment==null){
                goodWordsInstructionFragment = (GoodWordsInstructionFragment) getChildFragmentManager().findFragmentByTag("word");
            }
            if(position==0){
                if(goodPicturesInstructionFragment==null){
                    goodPicturesInstructionFragment =  GoodPicturesInstructionFragment.newInstance(goods);
                    // The tag "picture" must match the lookup above.
                    fragmentTransaction.add(R.id.goods_instruction_container, goodPicturesInstructionFragment, "picture");
                }else{
                    fragmentTransaction.show(goodPicturesInstructionFragment);
                }
                if(goodWordsInstructionFragment!=null){
                    fragmentTransaction.hide(goodWordsInstructionFragment);
                }
                // Updates the selected state and text colours of both header buttons to match the
                // visible child.
                rlPicturesInstruction.setSelected(true);
                rlWordsInstruction.setSelected(false);
                tvPicture.setTextColor(getResources().getColor(R.color.f_near_header_indicator_selected));
                tvWord.setTextColor(getResources().getColor(R.color.order_text));
            }else if(position==1){
                if(goodWordsInstructionFragment==null){
                    goodWordsInstructionFragment  = GoodWordsInstructionFragment.newInstance(goods);
                    // The tag "word" must match the lookup above.
                    fragmentTransaction.add(R.id.goods_instruction_container, goodWordsInstructionFragment, "word");
                }else{
                    fragmentTransaction.show(goodWordsInstructionFragment);
                }
                if(goodPicturesInstructionFragment!=null){
                    fragmentTransaction.hide(goodPicturesInstructionFragment);
                }
                rlPicturesInstruction.setSelected(false);
                rlWordsInstruction.setSelected(true);
                tvWord.setTextColor(getResources().getColor(R.color.f_near_header_indicator_selected));
                tvPicture.setTextColor(getResources().getColor(R.color.order_text));
            }
            // Commits even after the state has been saved, accepting that such a change can be
            // lost on restore instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();
            currIndex = position;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_pictures_instruction:
                selectItem(0);
                break;
            case R.id.rl_words_instruction:
                selectItem(1);
                break;
        }
    }
}
