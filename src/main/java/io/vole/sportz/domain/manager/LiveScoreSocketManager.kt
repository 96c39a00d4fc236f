/*
 * Opens a Socket.IO connection authenticated with the stored token, turns each LIVE_MATCH_V2
 * payload into a list published through Compose state on the main thread, and tracks connection
 * status through the connect, disconnect and error events. connectSocket builds the socket on an
 * IO coroutine; a generation counter read before launch and checked under the lock before
 * connect() stops the socket from connecting if disconnectSocket ran in between. Failures while
 * building retry by calling connectSocket again until a counter passes its limit, then show a
 * toast.
 */
package io.vole.sportz.domain.manager

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.qualifiers.ApplicationContext
import io.socket.client.Socket
import io.vole.sportz.R
import io.vole.sportz.data.api.SocketIOConnector
import io.vole.sportz.data.usecase.LiveScoreUseCase
import io.vole.sportz.domain.model.MatchDetailResponse
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveScoreSocketManager @Inject constructor(
    private var tokenManager: TokenManager,
    private val liveScoreUseCase: LiveScoreUseCase
) {
    /**
     * Counts retries after exceptions; reset to zero on a successful connect and in
     * disconnectSocket.
     */
    var connectSocketCount = 0
    private var mSocket: Socket? = null
    /**
     * Bumped by each disconnectSocket; a pending connect only proceeds if the value it captured
     * still matches.
     */
    private var socketGeneration = 0
    var isConnected: Boolean = false
        private set

    private val TAG = "LIVE_SCORE_SOCKET_TEST"

    fun getDetailForSocketTest() {
        CoroutineScope(Dispatchers.IO).launch {
            for (i in 1..5000) {
            }
        }
    }

    private val _liveScoreStatState: MutableState<MatchDetailResponse?> = mutableStateOf(null)
    val liveScoreStatState: MutableState<MatchDetailResponse?> = _liveScoreStatState

    private val _liveScoreGoalState: MutableState<MatchDetailResponse?> = mutableStateOf(null)
    val liveScoreGoalState: MutableState<MatchDetailResponse?> = _liveScoreGoalState

    private val _liveEventState: MutableState<ArrayList<Any>?> = mutableStateOf(null)
    val liveEventState: MutableState<ArrayList<Any>?> = _liveEventState

    var goalCount = 0

    fun connectSocket(@ApplicationContext applicationContext: Context) {
        Log.d(TAG, "init")
        val generation = synchronized(this) { socketGeneration }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                mSocket = SocketIOConnector().getSocket(
                    "https://livescore-socket.example",
                    "token=${tokenManager.getToken()}"
                    + "&app_type=sportz"
                )
                mSocket
                    ?.on("LIVE_MATCH_V2") { id ->
                        Log.d(TAG, "LIVE_MATCH_V2")
                        val listType = object : TypeToken<ArrayList<Any>?>() {}.type

                        // Only the first event argument is parsed, via its string form, as a JSON
                        // array of untyped elements.
                        val myData = Gson().fromJson<ArrayList<Any>?>(id[0].toString(), listType)

                        // Hops to the main dispatcher before writing the Compose state read by the
                        // UI.
                        CoroutineScope(Dispatchers.Main).launch {
                            _liveEventState.value = myData
                        }
                    }

                mSocket?.on(Socket.EVENT_CONNECT) {
                    Log.d(TAG, "connected")
                    isConnected = true
                    connectSocketCount = 0
                }
                mSocket?.on(Socket.EVENT_DISCONNECT) {
                    Log.d(TAG, "disconnected")
                    isConnected = false
                }
                mSocket?.on(Socket.EVENT_CONNECT_ERROR) {
                    Log.d(TAG, "connect error")
                    isConnected = false
                }

                Log.d(TAG, "connection atilacak")
                synchronized(this@LiveScoreSocketManager) {
                    if (generation == socketGeneration) mSocket?.connect()
                }
            } catch (e: Exception) {
                Log.d(TAG, "error")
                // Retry a limited number of times, then tell the user
                if (connectSocketCount <= 5) {
                    connectSocketCount++
                    connectSocket(applicationContext)
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        Toast.makeText(
                            applicationContext,
                            R.string.connection_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    }

    fun disconnectSocket() {
        synchronized(this) { socketGeneration++ }
        // The increment comes first so any connect still pending in a coroutine sees a new
        // generation and skips connect().
        mSocket?.disconnect()
        mSocket = null
        isConnected = false
        connectSocketCount = 0
    }


}
