package com.garneno.widgetmodule.widget.flowtag;

import java.util.List;

/**
 * Selection listener for FlowTagLayout; positions arrive together as one list.
 */
public interface OnTagSelectListener {
    /**
     * Callback method to be invoked when an item in this view has been
     * selected.
     *
     * @param parent        flowTagLayout对象
     * @param selectPosList 选中项集合
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectPosList);
}
