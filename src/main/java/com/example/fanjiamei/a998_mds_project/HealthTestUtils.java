/*
 * Static helpers for the health tests: a random letter pick, a formatted current time, dp-to-pixel
 * sizing, string storage in the "users" SharedPreferences, and a blank-string check.
 */
package com.example.fanjiamei.a998_mds_project;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 健康测试模块工具类
 * */
public class HealthTestUtils {

    /**
     * Shared by every call: each call clears and refills this same list and returns it, so an
     * earlier result changes too.
     */
    private static ArrayList<String> radomChars=new ArrayList<>();
    /**
     * 产生随机字符串
     * */

    public static ArrayList<String> getRadomChar(){
        radomChars.clear();
        String chars = "QWERTYUIOPASDFGHJKLZXCVBNM";
        String pickedChars="";
        while(radomChars.size()<3){
            // Math.random()*26 truncates to an index from 0 to 25, which is one uppercase letter.
            // Duplicates are redrawn until there are three distinct letters.
            String chStr=chars.charAt((int)(Math.random()*26))+"";
            if(!radomChars.contains(chStr)) {
                radomChars.add(chStr);
                pickedChars+=chStr;
            }

        }
        // The fourth entry repeats one of the three letters. For example, with picks "QAZ" and a
        // draw of 0.7, the index is 2, giving the list [Q, A, Z, Z].
        radomChars.add(pickedChars.charAt((int)(Math.random()*3))+"");
        return radomChars;
    }

    /**
     * 获取系统的当前时间
     * @return
     */
    public static String healthTestTime() {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        String[] dateAndTime = df.format(date).split(" ");
        String[] dateParts = dateAndTime[0].split("-");
        return dateParts[0] + "年"+dateParts[1]+"月"+dateParts[2]+"日"+" "+ dateAndTime[1];
    }

    public static int dip2px(Context context, float dipValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
        return (int)(dipValue * scale + 0.5F);
    }

    public static void changeTextSize(Context context,TextView textView, float sp){
        // The sp value is scaled by screen density like a dp value and then set in pixels, so the
        // user's font-scale setting has no effect.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dip2px(context,sp));
    }

    /**
     * 本地读取
     * */
    public static String sharedPreferencesRead(Context context, String key){
        SharedPreferences preference =context.getSharedPreferences("users",Context.MODE_PRIVATE);
        if(preference!=null){
            // A missing key returns the empty string.
            return preference.getString(key,"");
        }
        return null;
    }

    /**
     * 本地保存或更新
     * */
    public static void sharedPreferencesSaveOrUpdate(Context context,String key,String value){
        SharedPreferences preference =context.getSharedPreferences("users",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preference.edit();
        editor.putString(key,value);
        // apply() saves to memory at once and writes to disk in the background without reporting
        // failure.
        editor.apply();
    }

    public static boolean isEmpty(String str) {
        // Treats null, whitespace-only text and the literal text "null" as empty.
        if (str == null || str.trim().length() == 0 || "".equals(str) || "null".equals(str))
            return true;
        else
            return false;
    }
}
