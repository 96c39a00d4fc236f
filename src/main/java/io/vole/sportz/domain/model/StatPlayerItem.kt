/*
 * Holds one ranked player entry for a statistic, pairing player and contestant identifiers with an
 * integer rank and value.
 */
package io.vole.sportz.domain.model

data class StatPlayerItem(val contestantId:String,
                          val contestantName:String?,
                          val id:String,
                          val shortFirstName: String?,
                          val shortLastName:String?,
                          val rank:Int,
                          val value:Int,val photo:String?)
