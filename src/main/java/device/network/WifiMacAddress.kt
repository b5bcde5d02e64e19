package device.network

import java.net.NetworkInterface

/** The Wi-Fi interface's hardware address as aa:bb:cc:dd:ee:ff, or null when it can't be read. */
object WifiMacAddress {
    @JvmStatic
    fun getWifiMacAddress(): String? = try {
        NetworkInterface.getByName("wlan0")?.hardwareAddress
            ?.takeIf { it.isNotEmpty() }
            ?.joinToString(":") { String.format("%02x", it) }
    } catch (e: Exception) {
        null
    }
}
