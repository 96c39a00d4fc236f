/*
 * Removes every forward slash from a name, so "A/B" becomes "AB".
 */
package io.vole.sportz.data.mapper

fun getCorrectName(name: String): String {

    val correctName =  name.replace("/","")

    return correctName
}
