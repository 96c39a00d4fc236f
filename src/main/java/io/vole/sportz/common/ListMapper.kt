package io.vole.sportz.common

/**
 * A Mapper that converts a whole list of inputs in one call.
 */
interface ListMapper<I,O>: Mapper<List<I>,List<O>>
