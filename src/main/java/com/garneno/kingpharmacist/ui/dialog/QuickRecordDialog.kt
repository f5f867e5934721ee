/*
 * A dialog that pins itself to the bottom of the screen and offers three quick-record rows and a
 * close button. Tapping a row starts a screen with a "url" extra built from the patient id. It
 * starts that screen from the host activity with request code Constants.REFRESH_HEALTH and then
 * dismisses itself. The close button only dismisses the dialog.
 */
package com.garneno.kingpharmacist.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import com.jk.libbase.utils.CommonUrlConstants
import com.jk.libbase.utils.DsUtils
import com.garneno.kingpharmacist.BrowserActivity
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.common.constants.Constants

/**
 * 快速记录
 */
class QuickRecordDialog : AppCompatDialogFragment(), View.OnClickListener {
    /**
     * Patient id that the caller sets before a row is tapped. onClick puts it into the url of
     * whichever screen it starts.
     */
    var id: String? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns a plain Dialog themed with DialogBottomStyle in place of the default; the view
        // from onCreateView becomes its content.
        return Dialog(requireContext(), R.style.DialogBottomStyle);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_quick_record, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.ivClose).setOnClickListener(this);
        view.findViewById<View>(R.id.rlSymptom).setOnClickListener(this);
        view.findViewById<View>(R.id.rlHealth).setOnClickListener(this);
        view.findViewById<View>(R.id.rlMood).setOnClickListener(this);
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog and its window exist at this point. Stretching the window in both directions
        // and setting its gravity to the bottom makes the layout fill the screen from the bottom
        // edge.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setGravity(Gravity.BOTTOM)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> dismiss()
            R.id.rlSymptom -> {
                val intent = Intent(requireContext(), BrowserActivity::class.java)
                intent.putExtra("url", CommonUrlConstants.SYMPTOM_CLOCK_BATCH + "?patientId=" + id)
                // The result for REFRESH_HEALTH goes to the host activity's onActivityResult,
                // because the screen is started from the activity and this dialog is dismissed on
                // the next line.
                requireActivity().startActivityForResult(intent, Constants.REFRESH_HEALTH)
                dismiss();
            }
            R.id.rlHealth -> {
                val intent = Intent(requireContext(), BrowserActivity::class.java)
                // DsUtils builds this url from the id; source=5 is then joined with & rather than
                // ?.
                intent.putExtra("url", DsUtils.getHealthIndexH5UrlPunchIn(id) + "&source=5")
                requireActivity().startActivityForResult(intent, Constants.REFRESH_HEALTH)
                dismiss();
            }
            R.id.rlMood -> {
                val intent = Intent(requireContext(), MultipleCommonDialog::class.java)
                intent.putExtra("url", CommonUrlConstants.MOOD_PUNCH + "?patientId=" + id)
                requireActivity().startActivityForResult(intent, Constants.REFRESH_HEALTH)
                dismiss();
            }
        }
    }


}
