// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout.listener): a tab's title and icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
