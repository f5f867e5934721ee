// Stand-in for the NIM UIKit's base screen UI: an AppCompatActivity.
package com.netease.nim.uikit.common.activity;

import androidx.appcompat.app.AppCompatActivity;

public class UI extends AppCompatActivity {
}
