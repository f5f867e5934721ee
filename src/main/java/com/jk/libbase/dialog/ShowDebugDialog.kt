/*
 * Debug dialog with one text field. Commit opens the typed text as a URL in a browser activity
 * loaded by class name and then dismisses. In onCreate the width is set to 90% of the display
 * width.
 */
package com.jk.libbase.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.teldanix.lib.utils.NotNull
import com.jk.libbase.R

class ShowDebugDialog(context: Context, position: Int) : BaseDialog<Any>(context, position) {
    override fun getDialogLayout(): Int {
        return R.layout.dialog_debug
    }

    override fun setDataToView() {
    }

    override fun initDialogView() {
        val edt = findViewById<EditText>(R.id.et_debug_web)
        val commit = findViewById<TextView>(R.id.tv_debug_commit)
        commit.setOnClickListener {
            val et = edt.getText().toString()
            // When the NotNull check fails, nothing happens and the dialog stays open.
            if (NotNull.isNotNull(et)) {
                try {
                    val intent = Intent(
                        context,
                        Class.forName("com.garneno.kingpharmacist.BrowserActivity")
                    )
                    intent.putExtra("url", et);
                    context.startActivity(intent)
                    dismiss()
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 宽度为屏幕宽度的90%
        val width: Int? = window?.windowManager?.defaultDisplay?.width?.times(0.9)?.toInt();
        window?.attributes?.width =   width!!
    }
}
