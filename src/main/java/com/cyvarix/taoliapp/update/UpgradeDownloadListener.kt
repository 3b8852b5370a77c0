package com.cyvarix.taoliapp.update

/**
 * Progress of one UpgradeDownloadRequest. Every call arrives on the main thread.
 */
interface UpgradeDownloadListener {
    fun onStarted()

    /**
     * @param progress 0 to 100
     */
    fun onProgressChanged(progress: Int, downloadUrl: String)

    /**
     * @param contentLength the size the server announced, -1 when unknown
     */
    fun onPrepared(contentLength: Long, downloadUrl: String)

    /**
     * The download was stopped before it finished; the partial file is left to the listener.
     */
    fun onPaused(progress: Int, completeSize: Int, downloadUrl: String)

    fun onFinished(completeSize: Int, downloadUrl: String)

    fun onFailure()
}
