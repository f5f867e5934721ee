package com.garneno.kingpharmacist.ui.dialog

import com.garneno.kingpharmacist.BrowserActivity

/** The page (extra "url") the quick record's mood entry opens over the screen, as the browser shows it. */
class MultipleCommonDialog : BrowserActivity()
