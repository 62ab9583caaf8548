/*
 * Finds named hosts on the Wi-Fi subnet by reverse-looking-up each address from .1 to .254 behind
 * the activity's DHCP gateway. Found hosts are added to the activity's connected list. It then
 * shows that list and its count on the main thread and stops the swipe-refresh spinner.
 */
package app.background.tasks

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.WifiDetectedAdapter
import com.gardevex.speedtestaplha.ui.WifiDetectorActivity
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectedIpScanner(
    private val activity: WifiDetectorActivity
) {

    /**
     * The lookups block in the caller's coroutine context; only the UI update switches to
     * Dispatchers.Main.
     */
    suspend fun scan() {
        try {
            // The gateway's IPv4 bytes are the template for each probe; only the last octet is
            // replaced below.
            val address: ByteArray =
                InetAddress.getByName(
                    activity.intToIp(activity.dhcpInfo!!.gateway)
                ).getAddress()

            // Probe hosts .1 to .254 on the gateway's subnet
            var i = 1
            do {
                address[3] = i.toByte()

                val host = InetAddress.getByAddress(address)

                // hostName does a reverse lookup and falls back to the literal address when none
                // resolves, so only hosts with a name pass this test.
                if (host.hostAddress != host.hostName) {
                    // The DHCP server's own address is kept out of the list, though it is still
                    // logged below.
                    if (host.hostAddress.trim() !=
                        activity.intToIp(activity.dhcpInfo!!.serverAddress).trim()
                    ) {
                        // Entries are appended; the list is not cleared in this method, so earlier
                        // results remain.
                        activity.connectedList.add(
                            WifiDetectorActivity.ConnectedDevice(
                                host.hostName,
                                host.hostAddress
                            )
                        )
                    }

                    val name = activity.intToIp(
                        activity.dhcpInfo!!.serverAddress
                    ).trim()

                    Log.i(
                        "TAG",
                        "init: address: ${host.hostAddress} -- name: $name"
                    )
                }

                i++
            } while (i <= 254)

            withContext(Dispatchers.Main) {
                activity.binding.connectedCountText.text =
                    "${activity.connectedList.size} Devices Connected"

                activity.binding.connectedRecycler.layoutManager =
                    LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
                activity.binding.connectedRecycler.setHasFixedSize(true)

                activity.wifiDetectorAdapter =
                    WifiDetectedAdapter(activity.connectedList)
                activity.binding.connectedRecycler.adapter = activity.wifiDetectorAdapter
                activity.wifiDetectorAdapter.notifyDataSetChanged()

                activity.binding.swipeRefresh.isRefreshing = false
            }

        } catch (e: UnknownHostException) {
            // On failure the spinner stops, and hosts found before the error stay in the list, but
            // the recycler is not refreshed.
            Log.i("TAG", "Unknown Host Error -> ", e)
            activity.binding.swipeRefresh.isRefreshing = false
        } catch (e: IOException) {
            Log.i("TAG", "IO Exception Error -> ", e)
            activity.binding.swipeRefresh.isRefreshing = false
        }
    }
}
