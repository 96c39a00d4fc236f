package io.vole.sportz.presentation.profile.components

// Click handler for a favorite item that does nothing
fun ProfileFavoriteItemCallback(): () -> Unit = {
}
