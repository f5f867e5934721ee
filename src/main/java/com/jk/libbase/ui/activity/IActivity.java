package com.jk.libbase.ui.activity;

/**
 * What a base screen may put in its header besides the title: menus on the right.
 */
public interface IActivity {

    enum MenuType {
        TEXT, IMAGE
    }

    /** A header menu: a text (titleResId, colorSrc, textSize sp) or an image (iconResId), with its view id. */
    class HeadMenu {
        public MenuType menuType = MenuType.TEXT;
        public int id;
        public int titleResId;
        public int iconResId;
        public int colorSrc;
        public int textSize = 15;
    }

    HeadMenu[] getHeadMenus();

    void onMenuClick(android.view.View v);
}
