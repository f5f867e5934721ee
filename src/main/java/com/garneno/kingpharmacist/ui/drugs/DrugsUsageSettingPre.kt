package com.garneno.kingpharmacist.ui.drugs

/** One dose of the per-dose list ("第1次", "单日", …) and its amount. */
class DrugsUsageSettingPre(val title: String, var value: String)
