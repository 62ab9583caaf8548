/*
 * Runs one speed test against a single server and reports on MainActivity as it goes. It resets
 * the display, waits for the host list to finish loading, then picks the closest server whose
 * field 5 is not in the excluded list. A polling loop starts the ping, download and upload tests
 * strictly one after another; each test starts only after the previous one's finished flag has
 * been copied into a local flag. On every pass the loop posts progress or final values to the UI
 * on the main dispatcher. The loop ends when testRunning is cleared, or when all three tests are
 * done and the formatted results are saved in the background.
 */
package app.background.tasks

import android.location.Location
import android.util.Log
import app.net.DownloadTest
import app.net.PingTest
import app.net.ThroughputResult
import com.gardevex.speedtestaplha.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpeedTestRunner(private val mainActivity: MainActivity) {

    /**
     * Suspends across many main-thread UI updates, so it must be called from a coroutine that can
     * switch to Dispatchers.Main, and MainActivity's hostsHandler must already be set.
     */
    suspend fun run() {
        withContext(Dispatchers.Main, ResetResultsUpdate(mainActivity, null) as suspend CoroutineScope.() -> Unit)
        // Wait for the server list, giving up after 600 checks of 100 ms each
        var timeCount = 600
        val handler = mainActivity.hostsHandler
        if (handler != null) {
            // Polls every 100 ms, so the 600 checks allow about 60 seconds. On timeout it posts
            // the no-connection update and stops waiting, and execution still continues to the
            // server selection below.
            while (!handler.finished) {
                timeCount--
                delay(100)
                if (timeCount <= 0) {
                    withContext(Dispatchers.Main, NoConnectionUpdate(mainActivity, null) as suspend CoroutineScope.() -> Unit)
                    break
                }
            }
        }
        val pingHashMap = mainActivity.hostsHandler!!.serverUrls
        val localHashMap = mainActivity.hostsHandler!!.serverDetails
        val lat = mainActivity.hostsHandler!!.selfLat
        val lon = mainActivity.hostsHandler!!.selfLon
        var finalLat: Double
        var finalLon: Double
        var nearestKey = 0
        var score: Double
        // distanceTo gives metres, so a server is chosen only if its distance is below this start
        // value. If none qualifies, nearestKey stays 0.
        var min = 19349458.0
        // Pick the nearest server that is not excluded
        for (key in pingHashMap.keys) {
            // Field 5 of a server's details is the value checked against excludedServers; fields 0
            // and 1 hold its latitude and longitude as strings.
            if (mainActivity.excludedServers!!.contains(localHashMap[key]!![5]))
                continue
            val locationA = Location("Source")
            locationA.latitude = lat
            locationA.longitude = lon
            finalLat = localHashMap[key]!![0].toDouble()
            finalLon = localHashMap[key]!![1].toDouble()
            val locationB = Location("Dest")
            locationB.latitude = finalLat
            locationB.longitude = finalLon
            score = locationA.distanceTo(locationB).toDouble()
            if (min > score) {
                nearestKey = key
                min = score
            }
        }
        val testUrl = pingHashMap[nearestKey]!!.replace("http://", "https://")
        val chosenServer = localHashMap[nearestKey]
        if (chosenServer == null) {
            withContext(Dispatchers.Main, ErrorRetryUpdate(mainActivity, null) as suspend CoroutineScope.() -> Unit)
        }
        withContext(Dispatchers.Main, SelectServerUpdate(mainActivity, null) as suspend CoroutineScope.() -> Unit)

        val pingTest =
            PingTest(chosenServer!![6].replace(":8080", ""), 5)
        val urlParts = testUrl.split("/").toTypedArray()
        val downloadTest =
            DownloadTest(testUrl.replace(urlParts[urlParts.size - 1], ""))
        val throughputResult = ThroughputResult(testUrl)
        val pingArray = ArrayList<Double>()
        val downloadArray = ArrayList<Double>()
        val uploadArray = ArrayList<Double>()

        var pingTestStarted = false
        var pingTestFinished = false
        var downloadTestStarted = false
        var downloadTestFinished = false
        var uploadTestStarted = false
        var uploadTestFinished = false

        while (true) {
            // Checked at the top of every pass, so clearing testRunning stops the loop within one
            // sleep interval, even in the middle of a stage.
            if (!mainActivity.testRunning) { // If tests are stopped abruptly
                withContext(Dispatchers.Main, ResetValuesUpdate(mainActivity, null) as suspend CoroutineScope.() -> Unit)
                break // Exit the operation
            }

            /* Ping */
            if (!pingTestStarted) {
                withContext(Dispatchers.Main, PingProgressUpdate(mainActivity, null) as suspend CoroutineScope.() -> Unit)
                pingTest.start() // init and start ping Thread
                pingTestStarted = true
            }

            /* Download */
            if (pingTestFinished && !downloadTestStarted) {
                withContext(Dispatchers.Main, DownloadProgressUpdate(mainActivity, null) as suspend CoroutineScope.() -> Unit)
                downloadTest.start()
                downloadTestStarted = true
            }

            /* Upload */
            if (downloadTestFinished && !uploadTestStarted) {
                withContext(Dispatchers.Main, UploadProgressUpdate(mainActivity, null) as suspend CoroutineScope.() -> Unit)
                throughputResult.start()
                uploadTestStarted = true
            }

            // Ping results
            if (pingTestFinished) {
                // An average RTT of exactly 0.0 is treated as a failed ping. Once ping is
                // finished, this branch runs on every later pass, so the summary is re-posted
                // until the loop ends.
                if (pingTest.avgRtt != 0.0) {
                    withContext(Dispatchers.Main) {
                        SpeedSummaryUpdate(mainActivity, pingTest).update()
                    }
                    mainActivity.pingResult = mainActivity.decimalFormat.format(pingTest.avgRtt)
                } else {
                    withContext(Dispatchers.Main, PingErrorUpdate(mainActivity, null) as suspend CoroutineScope.() -> Unit)
                }
            } else {
                // While ping is running, each pass stores the current instantRtt sample and
                // refreshes the live display.
                pingArray.add(pingTest.instantRtt)
                withContext(Dispatchers.Main) {
                    PingDisplayUpdate(mainActivity, pingTest).update()
                }
            }

            // Download results
            if (pingTestFinished) {
                if (downloadTestFinished) {
                    Log.i(mainActivity.TAG, "startSpeedTest: download finished")
                    if (downloadTest.getFinalDownloadRate() != 0.0) {
                        withContext(Dispatchers.Main) {
                            DownloadMaxUpdate(mainActivity, downloadTest).update()
                        }
                        // Details of download speed to be passed on for database addition
                        mainActivity.downloadResult =
                            mainActivity.decimalFormat.format(downloadTest.getFinalDownloadRate())
                    } else {
                        withContext(Dispatchers.Main) {
                            DownloadErrorUpdate(mainActivity).update()
                        }
                    }
                } else {
                    downloadArray.add(downloadTest.instantDownloadRate)
                    withContext(Dispatchers.Main) {
                        DownloadSpeedUpdate(mainActivity, downloadTest).update()
                    }
                }
            }

            // Upload results
            if (downloadTestFinished) {
                if (uploadTestFinished) {
                    if (throughputResult.getFinalUploadRate() != 0.0) {
                        withContext(Dispatchers.Main) {
                            UploadFinalUpdate(mainActivity, throughputResult).update()
                        }
                        // Details of upload speed to be passed on for database addition
                        mainActivity.uploadResult =
                            mainActivity.decimalFormat.format(throughputResult.getFinalUploadRate())
                    } else {
                        withContext(Dispatchers.Main) {
                            UploadErrorUpdate(mainActivity).update()
                        }
                    }
                } else {
                    uploadArray.add(throughputResult.getInstantUploadRate())
                    withContext(Dispatchers.Main) {
                        UploadSpeedUpdate(mainActivity, throughputResult).update()
                    }
                }
            }

            // All tests done: store the results
            if (pingTestFinished && downloadTestFinished && uploadTestFinished) {
                // The save is launched on a new IO scope and not awaited, so the log line below
                // can run before the save finishes.
                CoroutineScope(Dispatchers.IO).launch {
                    AddToDatabaseTask(mainActivity).save()
                }
                Log.i(
                    mainActivity.TAG,
                    "addToDatabase: " + mainActivity.downloadResult + " , " + mainActivity.uploadResult + " , " + mainActivity.pingResult
                )
                break
            }

            // The finished flags are copied only at the end of a pass. A stage's final result is
            // therefore shown on the following pass, and the next stage starts in that same pass.
            // For example, if all three finish during pass N, pass N+1 posts the final upload
            // value, saves the results and breaks.
            if (pingTest.finished) {
                pingTestFinished = true
            }
            if (downloadTest.finished) {
                downloadTestFinished = true
            }
            if (throughputResult.finished) {
                uploadTestFinished = true
            }
            try {
                // Sleeps 300 ms while ping is in progress and 100 ms in every other state, which
                // sets how often samples and UI updates occur.
                if (pingTestStarted && !pingTestFinished) {
                    Thread.sleep(300)
                } else {
                    Thread.sleep(100)
                }
            } catch (ignored: InterruptedException) {
            }
        }

        // Runs after either exit from the loop, a user stop or full completion, so the restart
        // button is always updated once run() gets past the loop.
        withContext(Dispatchers.Main) {
            RestartButtonUpdate(mainActivity).update()
        }
    }
}
