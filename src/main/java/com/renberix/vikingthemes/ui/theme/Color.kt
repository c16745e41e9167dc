package com.renberix.vikingthemes.ui.theme

import androidx.compose.ui.graphics.Color

// Dark Viking-like colors
val VikingDarkBlue = Color(0xFF1A2A3A) // Default Dark Blue (primary)
/**
 * Each value is 0xAARRGGBB; the leading FF keeps every color fully opaque.
 */
val VikingSteelGray = Color(0xFF4A5568) // Steel Gray (secondary)
val VikingCharcoal = Color(0xFF2D3748) // Deep Charcoal (background)
val VikingGold = Color(0xFFD4AF37) // Soft Gold (primary & accent)
val VikingLeather = Color(0xFF8B4513) // Leather Brown (accent)
val VikingStone = Color(0xFFE2E8F0) // Light Gray (text)

// Common colors
val VikingOffWhite = Color(0xFFF7FAFC) // Off White (background light)
/**
 * Used as error in both schemes, while only the light scheme also sets an error container.
 */
val VikingError = Color(0xFFE53E3E) // Soft Red (error)
val VikingErrorContainer = Color(0xFFFFCDD2) // Light Red (error container)
