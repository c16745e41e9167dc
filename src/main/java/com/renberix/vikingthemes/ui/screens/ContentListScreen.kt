/*
 * Draws one section's list from a ContentUiState that the caller owns. The composable keeps no
 * state of its own, so loading, retrying and what a tap does all come from the caller, and each
 * new state value redraws it.
 */
package com.renberix.vikingthemes.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.renberix.vikingthemes.model.ContentItem
import com.renberix.vikingthemes.viewmodel.ContentUiState

/**
 * Shared body of the content lists: a progress indicator while loading, else the error with a
 * Retry button, else the items, each of which calls onContentClick when tapped.
 */
@Composable
fun ContentListScreen(
    state: ContentUiState,
    onContentClick: (ContentItem) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The branches are tried in order, so a state that is loading and also has an error shows
        // only the spinner. An empty item list with no error gives an empty list with no message.
        when {
            state.isLoading -> CircularProgressIndicator()
            state.error != null -> Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(state.error, color = MaterialTheme.colorScheme.error)
                Button(onClick = onRetry) { Text("Retry") }
            }
            else -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                // No key is given, so rows are tracked by position. Each row's click hands its own
                // item to onContentClick, and the item's category is the supporting line.
                items(state.items) { item ->
                    ListItem(
                        headlineContent = { Text(item.name) },
                        supportingContent = { Text(item.category) },
                        modifier = Modifier.clickable { onContentClick(item) }
                    )
                }
            }
        }
    }
}
