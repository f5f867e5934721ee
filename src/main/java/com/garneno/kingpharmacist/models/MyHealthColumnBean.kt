package com.garneno.kingpharmacist.models

/** One column of the health page (symptoms, health records, mood, …): its icon and title. */
class MyHealthColumnBean(val icon: Int, val title: String)
