/*
 * Holds one content list's items, loading flag and optional error message.
 */
package com.renberix.vikingthemes.viewmodel

import com.renberix.vikingthemes.model.ContentItem

data class ContentUiState(
    val items: List<ContentItem> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null
)
