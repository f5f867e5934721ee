/*
 * Common abstract page type, so GuideActivity can keep all four pages in one typed list.
 */
package com.garneno.kingpharmacist.ui.guide;

import com.garneno.kingpharmacist.ui.BaseFragment;

public abstract class GuideFragment extends BaseFragment {
}
