/*
 * Lists the four content kinds that retryLoad maps to loaders.
 */
package com.renberix.vikingthemes.viewmodel

enum class ContentType {
    THEMES,
    WALLPAPERS,
    ICONS,
    AODS
}
