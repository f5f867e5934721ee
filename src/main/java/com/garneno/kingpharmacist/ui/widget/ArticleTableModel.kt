/*
 * Holds one two-column table row: a label and its value.
 */
package com.garneno.kingpharmacist.ui.widget

data class ArticleTableModel(var leftValue: String, var rightValue: String)
