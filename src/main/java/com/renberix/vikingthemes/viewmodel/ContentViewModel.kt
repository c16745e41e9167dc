/*
 * Loads four Firestore collections into separate UI states that screens observe. Each public
 * loader passes its collection name, an optional category filter and its own MutableStateFlow to
 * loadContent. loadContent marks that state as loading, runs the query, and then replaces the
 * state with the mapped items or an error message. Nothing loads on construction, so a caller must
 * invoke a loader or retryLoad first.
 */
package com.renberix.vikingthemes.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.FirebaseFirestore
import com.renberix.vikingthemes.model.ContentItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ContentViewModel : ViewModel() {

    /**
     * Default Firestore instance, fetched once per view model and used by every query.
     */
    private val firestore = FirebaseFirestore.getInstance()

    // Estados separados para cada tipo de conteúdo
    private val _themesState = MutableStateFlow(ContentUiState())
    /**
     * Screens read only this view; the private flow is written only inside this class, as for the
     * three pairs below.
     */
    val themesState: StateFlow<ContentUiState> = _themesState.asStateFlow()

    private val _wallpapersState = MutableStateFlow(ContentUiState())
    val wallpapersState: StateFlow<ContentUiState> = _wallpapersState.asStateFlow()

    private val _iconsState = MutableStateFlow(ContentUiState())
    val iconsState: StateFlow<ContentUiState> = _iconsState.asStateFlow()

    private val _aodsState = MutableStateFlow(ContentUiState())
    val aodsState: StateFlow<ContentUiState> = _aodsState.asStateFlow()

    // Carrega temas do Firebase
    fun loadThemes() {
        // whereEqualTo matches exactly, so a themes document whose category is "theme" or absent
        // is left out.
        loadContent(
            collection = "themes",
            categoryFilter = "Themes", // Filtra apenas documentos com category="Themes"
            stateFlow = _themesState
        )
    }

    /**
     * Wallpapers, icons and AODs fetch every document in their collection.
     */
    fun loadWallpapers() {
        loadContent(
            collection = "wallpapers",
            categoryFilter = null, // Sem filtro de categoria
            stateFlow = _wallpapersState
        )
    }

    fun loadIcons() {
        loadContent(
            collection = "icons",
            categoryFilter = null, // Sem filtro de categoria
            stateFlow = _iconsState
        )
    }

    fun loadAODs() {
        loadContent(
            collection = "aods",
            categoryFilter = null, // Sem filtro de categoria
            stateFlow = _aodsState
        )
    }

    /**
     * Função genérica para carregar conteúdo do Firebase
     */
    private fun loadContent(
        collection: String,
        categoryFilter: String?,
        stateFlow: MutableStateFlow<ContentUiState>
    ) {
        // Each call launches a new coroutine, so a repeat call during a query sends a second query
        // and the last listener to run sets the final state; copy keeps the old items visible
        // while loading.
        viewModelScope.launch {
            // Estado de loading
            stateFlow.value = stateFlow.value.copy(isLoading = true)

            // get() returns at once, so this catch only sees errors from building the query or
            // attaching listeners; a failed query arrives in addOnFailureListener, which empties
            // the list.
            try {
                // Construção da query
                val query = if (categoryFilter != null) {
                    firestore.collection(collection)
                        .whereEqualTo("category", categoryFilter)
                } else {
                    firestore.collection(collection)
                }

                // Execução da query
                query.get()
                    .addOnSuccessListener { result ->
                        // Processamento dos documentos
                        val items = result.mapNotNull { document ->
                            try {
                                // Missing fields become empty strings; getString throws on a
                                // non-string field, and mapNotNull then drops just that document
                                // instead of failing the whole list.
                                ContentItem(
                                    id = document.id,
                                    name = document.getString("name") ?: "",
                                    category = document.getString("category") ?: "",
                                    thumbnailUrl = document.getString("thumbnailUrl") ?: "",
                                    downloadLink = document.getString("downloadLink") ?: ""
                                )
                            } catch (e: Exception) {
                                // Documento inválido - retorna null e será filtrado
                                null
                            }
                        }

                        // Atualiza o estado com os itens carregados
                        stateFlow.value = ContentUiState(
                            items = items,
                            isLoading = false,
                            error = null
                        )
                    }
                    .addOnFailureListener { exception ->
                        // Erro na query do Firebase
                        stateFlow.value = ContentUiState(
                            items = emptyList(),
                            isLoading = false,
                            error = exception.message ?: "Erro desconhecido"
                        )
                    }
            } catch (exception: Exception) {
                // Erro inesperado
                stateFlow.value = ContentUiState(
                    items = emptyList(),
                    isLoading = false,
                    error = exception.message ?: "Erro desconhecido"
                )
            }
        }
    }

    // Recarrega o conteúdo do tipo indicado
    fun retryLoad(type: ContentType) {
        // Each entry reruns its loader with the same query and state flow; a new ContentType entry
        // needs its own branch, loader and flow.
        when (type) {
            ContentType.THEMES -> loadThemes()
            ContentType.WALLPAPERS -> loadWallpapers()
            ContentType.ICONS -> loadIcons()
            ContentType.AODS -> loadAODs()
        }
    }
}
