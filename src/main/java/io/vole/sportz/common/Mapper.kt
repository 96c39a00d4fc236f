package io.vole.sportz.common

interface Mapper<I,O> {

    fun map(input:I):O
}
