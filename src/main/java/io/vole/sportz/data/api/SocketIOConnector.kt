package io.vole.sportz.data.api

import io.socket.client.IO
import io.socket.client.Socket

class SocketIOConnector {

    /**
     * The socket is created but not connected; the caller connects it after adding its listeners.
     */
    fun getSocket(url: String, query: String): Socket {
        val options = IO.Options()
        options.query = query
        return IO.socket(url, options)
    }
}
