package com.garneno.basemodule;

import android.content.Intent;

/**
 * Hands a broadcast or result the main module received (the intent, its request and result codes) to
 * the screen of a module.
 */
public interface IModelConnection {
    void getUniqueUro(Intent intent, int requestCode, int resultCode);
}
