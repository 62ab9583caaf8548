/*
 * Plain value holder for one available network, with every field kept as text.
 */
package app.network

data class AvailableNetworkModel(
    val channel: String,
    val security: String,
    val name: String,
    val bssid: String,
    val strength: String
)
