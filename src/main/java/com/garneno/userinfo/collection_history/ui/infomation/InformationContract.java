/*
 * Groups the view, model and presenter types for a screen that lists collected information items.
 * InformationFragment implements View and forwards user actions (refresh, load more, row clicks,
 * selection and deletion) to a Presenter subclass. View holds the screen updates that a presenter
 * can ask for. ModleImpl adds no members of its own and only names the model type that
 * BasePresenter is bound to.
 */
package com.garneno.userinfo.collection_history.ui.infomation;

import android.content.DialogInterface;

import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.userinfo.collection_history.ui.InformationModelInter;

public interface InformationContract {

    interface ModleImpl extends InformationModelInter {
    }

    interface View extends BaseView<InformationFragment> {

        void initAdapter(ModleImpl pModleImpl);

        void cancalSwipeRefreshView();

        void refreshDataView();

        void selectAllItem(boolean b);

        boolean isSelectAll();

        void refreshDataView(int position);

        void delectItemView(int position);

        void delectAllDialog(DialogInterface.OnClickListener onClickListener);

        void noServerView();

        void noNetView();

        void noDataView();

        /**
         * In InformationFragment, type picks the empty-state layout: 1, 2 and 3 each set a
         * DefaultLayout type and click action, 50 shows default layout 50, and other values change
         * only the visibility.
         */
        void hasData(boolean hasData, int type);
    }


    /**
     * Binds View and ModleImpl through BasePresenter's type parameters; InformationFragment
     * creates an InformationPresenter in initPresenter.
     */
    abstract class Presenter extends BasePresenter<View, ModleImpl> {

        public Presenter(View pBaseView) {
            super(pBaseView);
        }

        public abstract void initLoadData();

        public abstract void loadMoreData();

        public abstract void delectOneInformation(int position);

        public abstract void selectAllInformation(boolean isSelectAll);

        public abstract void delectInformation();

        public abstract void selectInformation(int position);

        public abstract void delectAllInformation();

        public abstract void intoInformation(int position);

        public abstract void refreshData();

        public abstract void onRowLongClicked(int position);
    }
}
