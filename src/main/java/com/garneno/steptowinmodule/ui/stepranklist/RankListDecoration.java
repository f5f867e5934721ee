package com.garneno.steptowinmodule.ui.stepranklist;

/**
 * 排行榜的分隔线（与 com.ixretec 的排行榜相同）。
 */
public class RankListDecoration extends com.ixretec.ui.stepranklist.RankListDecoration {
}
