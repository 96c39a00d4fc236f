package io.vole.sportz.domain.model

/**
 * A standings row inside a division or ranking group. Nothing reads its fields yet.
 */
class RankItem
