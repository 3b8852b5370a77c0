/*
 * Streams a file from a URL to disk on whichever thread calls run, posting each listener callback
 * to the main looper. stopDownloading may be called from another thread. It sets a flag that is
 * checked before each read and cancels the HTTP call, so a stop during connection or a blocked
 * read ends as onPaused rather than onFailure.
 */
package com.cyvarix.taoliapp.update

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads the apk at url into filePath when run on a worker thread, reporting to the listener on
 * the main thread. stopDownloading() ends it with onPaused.
 */
class UpgradeDownloadRequest(
    private val url: String,
    private val filePath: String,
    private val listener: UpgradeDownloadListener,
) : Runnable {

    /**
     * These fields are volatile because the download thread writes them while another thread reads
     * or sets them.
     */
    @Volatile
    private var downloading = false

    @Volatile
    private var stopped = false

    @Volatile
    private var call: Call? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    fun isDownloading() = downloading

    fun stopDownloading() {
        stopped = true
        call?.cancel()
    }

    override fun run() {
        downloading = true
        dispatch { onStarted() }
        var completeSize = 0
        var progress = 0
        try {
            val newCall = client.newCall(Request.Builder().url(url).build())
            call = newCall
            // Covers a stop that arrived before call was set, when stopDownloading had no call to
            // cancel. The cancelled call then throws from execute and is caught below as a pause.
            if (stopped) newCall.cancel()
            newCall.execute().use { response ->
                val body = response.body
                // A non-success status or a missing body reports onFailure and returns; use still
                // closes the response.
                if (!response.isSuccessful || body == null) {
                    dispatch { onFailure() }
                    return
                }
                val contentLength = body.contentLength()
                dispatch { onPrepared(contentLength, url) }

                val file = File(filePath)
                file.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        while (true) {
                            if (stopped) {
                                // The values are copied because the callback runs later on the
                                // main thread, after progress and completeSize could change.
                                val paused = progress to completeSize
                                dispatch { onPaused(paused.first, paused.second, url) }
                                return
                            }
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            completeSize += read
                            if (contentLength > 0) {
                                // Long arithmetic keeps completeSize * 100 from overflowing; 5,000
                                // of 20,000 bytes gives 25. Progress is sent only when the whole
                                // percent changes, and never when the length is unknown (-1) or
                                // zero.
                                val newProgress = (completeSize * 100L / contentLength).toInt()
                                if (newProgress != progress) {
                                    progress = newProgress
                                    dispatch { onProgressChanged(newProgress, url) }
                                }
                            }
                        }
                    }
                }
                val finishedSize = completeSize
                dispatch { onFinished(finishedSize, url) }
            }
        } catch (e: IOException) {
            val paused = progress to completeSize
            // A cancelled call throws too; that is a stop, not a failure.
            dispatch { if (stopped) onPaused(paused.first, paused.second, url) else onFailure() }
        } finally {
            // Cleared on every exit, including early returns and caught exceptions.
            downloading = false
        }
    }

    private fun dispatch(action: UpgradeDownloadListener.() -> Unit) {
        mainHandler.post { listener.action() }
    }

    companion object {
        private const val BUFFER_SIZE = 8 * 1024
        private val client by lazy { OkHttpClient() }
    }
}
