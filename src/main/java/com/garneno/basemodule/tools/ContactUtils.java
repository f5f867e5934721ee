/*
 * Reads the phone's contacts into MyContacts objects and wraps the runtime READ_CONTACTS request
 * in a callback. getAllContacts makes one query over all contacts, then one phone query per
 * contact, keeping the name and at most one number. getAllContacts does no permission check
 * itself. getPermission calls back at once below API 23. Otherwise it asks through the activity's
 * permission helper; on denial it shows a settings dialog, and when that dialog is clicked it
 * re-checks with hasPermission before calling back.
 */
package com.garneno.basemodule.tools;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.support.http.api.homepage_api.MyContacts;
import com.garneno.support.utils.ToastUtil;

import java.util.ArrayList;

public class ContactUtils {

    /**
     * The same array is used for the request in getPermission and for the check in hasPermission,
     * so adding a permission here affects both.
     */
    static final String[] permission =new String[]{Manifest.permission.READ_CONTACTS};
    /**
     * 获得手机中所有的联系人
     */
    public static ArrayList<MyContacts> getAllContacts(Context context) {

        // Stays empty when the contacts table has no rows.
        ArrayList<MyContacts> arrayList = new ArrayList<>();
        //获得所有联系人Content URI：ContactsContract.Contacts.CONTENT_URI
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // 遍历所有联系人
        while (cursor.moveToNext()) {
            // One entry is added per contact row, whether or not the contact has a phone number.
            MyContacts contact = new MyContacts();
            // 获得联系人的ID
            String contacts_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // 获得联系人名字
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // The phone query below is filtered by this contact's _ID, so each contact costs one
            // extra query.
            contact.setName(name);
            // 使用ContentResolver查找联系人的电话号码  ContactsContract.CommonDataKinds.Phone.CONTENT_URI
            Cursor cursorNumber = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contacts_id, null, null);

            // Starts as an empty string so that a contact with no phone rows still carries ""
            // rather than null.
            contact.invitaMobile="";
            // 只取第一个号码
            if (cursorNumber.moveToNext()) {
                // Only the first phone row is read; any further numbers of the same contact are
                // ignored.
                String num = cursorNumber.getString(cursorNumber.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Dashes and spaces are stripped, so "12-34 56" becomes "123456"; other characters
                // such as "+" or brackets are kept.
                num=num.replace("-","");
                num=num.replace(" ","");
                contact.invitaMobile=num;
            }
            arrayList.add(contact);
            // The per-contact cursor is closed inside the loop, once per contact.
            cursorNumber.close();
        }
        cursor.close();
        return arrayList;
    }

    public interface PermissionGranted{
        public void permissionGranted();
    }

    /**
     * The callback runs on the main flow below API 23, and otherwise from the permission listener
     * or the dialog click, so callers should not assume it runs before this method returns.
     */
    public static void getPermission(BaseActivity baseActivity, PermissionGranted grantedCallback){
/*
    Android6.0以下的直接获取 手机版本不低于23才需要动态申请权限
     */
        if (Build.VERSION.SDK_INT < 23) {
            grantedCallback.permissionGranted();
        }else {
            // The request is made with request code 1 for every entry in permission.
            baseActivity.getmPermissionUtils(new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    grantedCallback.permissionGranted();
                }

                @Override
                public void onPermissionDenied() {
                    PermissionUtils.showPermissionManagerDialog(baseActivity, "通讯录", Manifest.permission.READ_CONTACTS, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The user may have changed the setting from the dialog, so the state
                            // is read again rather than assumed.
                            if (hasPermission(baseActivity)) {
                                grantedCallback.permissionGranted();
                            }else {
                                // The callback is not called on this path, so a caller waiting for
                                // contacts gets nothing.
                                ToastUtil.showToast("请前往设置允许相关权限");
                            }
                        }
                    });
                }
            }).requestPermissions(baseActivity, 1, permission);
        }
    }

/*
     * @Description: Android6.0之后需要调用，判断是否有读取通讯录的权限
	 * @param baseActivity
	 * @return
	 */
    private static boolean hasPermission(BaseActivity baseActivity) {
        // Before API 23, permissions are granted at install time, so there is nothing to check.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        // The result turns false if any entry in the array is not granted; with the single
        // READ_CONTACTS entry, it is just that permission's state.
        boolean result=true;
        for (int i=0;i<permission.length;i++){
            if (!PermissionUtils.isPermissionGranted(permission[i], baseActivity)){
                result=false;
            }
        }
        return result;
    }

}
