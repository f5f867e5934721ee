/*
 * Declares the view methods that show a server-error, no-network or no-data page, and the callback
 * notified when the view is ready and on page clicks.
 */
package com.garneno.collection_history_module.ui.unexpected;

import com.garneno.basemodule.BaseView;

public interface UnexpectedContract {


    interface View extends BaseView<UnexpectedFragment> {

        void toSeverError(Callback callback);

        void toNotNet(Callback callback);

        void toNotData(Callback callback);

    }



    interface Callback {

        void onInitFinish();

        void doSomething();

    }



}
