/*
 * Shows the pharmacy announcement passed in the "content" extra under a fixed title, with a back
 * button that finishes the activity.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class PharmacyAnnouncementActivity extends BaseActivity{

    String content;

    TextView text, title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pharmacy_announcement);
        content = getIntent().getStringExtra("content");
        text = (TextView) findViewById(R.id.text);
        // action and back are not declared in this class, so they are fields inherited from
        // BaseActivity. The title and back views are looked up inside action.
        action = findViewById(R.id.action);
        title = (TextView) action.findViewById(R.id.title);
        back = (ImageView) action.findViewById(R.id.back);
        title.setText("药店公告");
        // If the "content" extra is missing, it is null and the text view shows nothing.
        text.setText(content);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
