package io.vole.sportz.domain.model

/**
 * A team competition's group ranking. Nothing reads its fields yet.
 */
class Ranking
