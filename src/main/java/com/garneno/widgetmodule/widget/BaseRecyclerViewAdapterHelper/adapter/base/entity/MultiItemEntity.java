package com.garneno.widgetmodule.widget.BaseRecyclerViewAdapterHelper.adapter.base.entity;

/**
 * Multi item entity interface, if item view type is multi type. come true the interface
 */
public interface MultiItemEntity {
    /**
     * The returned value selects the view type for this entity.
     */
    int getItemType();
}
