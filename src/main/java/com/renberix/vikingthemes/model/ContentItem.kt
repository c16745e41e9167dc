package com.renberix.vikingthemes.model

/**
 * Modelo de datos para representar un contenido
 */
data class ContentItem(
    val id: String,            // ID del contenido
    val name: String,          // Nombre del contenido
    val category: String,      // Categoría
    val thumbnailUrl: String,  // URL de la imagen miniatura
    val downloadLink: String   // Enlace de descarga
)
