/*
 * Converts a player's loosely typed overview items into PlayerPropertyItem objects and passes them
 * to PlayerBaseInfoView. Nothing is drawn when the input is null, its items are null, or the list
 * comes out empty.
 */
package io.vole.sportz.presentation.playerdetail.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.gson.GsonBuilder
import com.google.gson.internal.LinkedTreeMap
import io.vole.sportz.data.mapper.EnumTypeAdapterFactory
import io.vole.sportz.domain.model.PlayerOverviewItems
import io.vole.sportz.domain.model.PlayerPropertyItem

@Composable
fun PlayerPropertyView(
    items: PlayerOverviewItems?,
    modifier: Modifier = Modifier,
) {
    var propItems: ArrayList<PlayerPropertyItem>? = null
    items?.let {
        if(it.items != null) {
            // The Gson instance is built on each composition and carries EnumTypeAdapterFactory
            // for enum fields.
            val gson = GsonBuilder()
                .registerTypeAdapterFactory(EnumTypeAdapterFactory())
                .create()
            // Items arrive as untyped Gson tree maps; re-serialize each into a typed item
            val list = ArrayList<PlayerPropertyItem>()
            // Each entry must be a LinkedTreeMap, or the cast throws ClassCastException.
            for (entry in it.items as ArrayList<*>) {
                list.add(
                    gson.fromJson(
                        gson.toJsonTree(entry as LinkedTreeMap<*, *>).toString(),
                        PlayerPropertyItem::class.java
                    )
                )
            }
            propItems = list
        }
    }
    propItems?.let {
        // An empty list falls through with no output.
        if (it.isNotEmpty()) {
            PlayerBaseInfoView(it)
        }
    }
}
