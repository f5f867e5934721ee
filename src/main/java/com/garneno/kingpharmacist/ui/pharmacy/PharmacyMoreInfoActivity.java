/*
 * Builds a list of label/value rows from a pharmacy's optional contact, transit and licence
 * details, which arrive as a serialized object in the intent. Each field becomes a row only when
 * it is non-null and not blank after trimming, and the rows appear in the fixed order of the
 * checks. add inflates one row and appends it to the container.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.PharmacyDetailInfoVO;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * 药店更多信息
 */
public class PharmacyMoreInfoActivity extends BaseActivity  {

	private PharmacyDetailInfoVO pharmacyDetailInfoVO;
	private LayoutInflater inflater;
	private LinearLayout more_info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacy_more_info);
		// The extra must be present, since every check below calls getters on it.
		pharmacyDetailInfoVO = (PharmacyDetailInfoVO) getIntent()
				.getSerializableExtra("PHARMACY_DETAIL_INFO_ID");
		more_info = (LinearLayout) findViewById(R.id.more_info);
		inflater = getLayoutInflater();
		// 拼接更多信息内容
		if(pharmacyDetailInfoVO.getPharmMan() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getPharmMan().trim()))
		add("联系人", pharmacyDetailInfoVO.getPharmMan());
		if(pharmacyDetailInfoVO.getContactMobie() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getContactMobie().trim()))
		add("联系人手机", pharmacyDetailInfoVO.getContactMobie());
		if(pharmacyDetailInfoVO.getPharmQq() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getPharmQq().trim()))
		add("联系QQ号", pharmacyDetailInfoVO.getPharmQq());
		if(pharmacyDetailInfoVO.getNearestBusStop() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getNearestBusStop().trim()))
				add("最近公交站", pharmacyDetailInfoVO.getNearestBusStop());
		if(pharmacyDetailInfoVO.getBusLines() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getBusLines().trim()))
		add("可到公交站", pharmacyDetailInfoVO.getBusLines());
		if(pharmacyDetailInfoVO.getLisenceCode() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getLisenceCode().trim()))
		add("经营许可证", pharmacyDetailInfoVO.getLisenceCode());
		if(pharmacyDetailInfoVO.getBusinessCardCode() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getBusinessCardCode().trim()))
		add("营业执照号", pharmacyDetailInfoVO.getBusinessCardCode());
		if(pharmacyDetailInfoVO.getGspCode() != null && !"".equalsIgnoreCase(pharmacyDetailInfoVO.getGspCode().trim()))
		add("GSP证书号", pharmacyDetailInfoVO.getGspCode());
		setTitle("更多信息");
	}
	public void add(String text, String content) {
		// Inflating with the container as parent but not attached applies its layout params.
		// addView then appends, so rows appear in call order.
		View moreInfoItem = inflater.inflate(R.layout.more_info_item, more_info, false);
		TextView more_info_text = (TextView) moreInfoItem.findViewById(R.id.more_info_text);
		TextView more_info_content = (TextView) moreInfoItem.findViewById(R.id.more_info_content);
		more_info_text.setText(text);
		more_info_content.setText(content);
		more_info.addView(moreInfoItem);
	}
}
