/*
 * An event carrying a scanned QR code, compared by that code alone.
 */
package be.garvevel.mobile.modules.presence.scanner

class UserScanInProgress(val qrCode: String): ScannerSingleEvent() {

    /**
     * Two events with the same qrCode are equal, which matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserScanInProgress) return false

        if (qrCode != other.qrCode) return false

        return true
    }

    override fun hashCode(): Int {
        return qrCode.hashCode()
    }

    override fun toString(): String {
        return "UserScanInProgress(qrCode=$qrCode)"
    }
}
