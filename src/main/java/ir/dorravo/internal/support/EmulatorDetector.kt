/*
 * Guesses whether the app runs on an emulator by matching Build fields against fixed patterns. The
 * getter recomputes the answer on every read of isEmulator.
 */
package ir.dorravo.internal.support

import android.os.Build

internal object EmulatorDetector {
    // Matches build properties reported by known emulator images
    val isEmulator: Boolean
        get() {
            // Read once so that every fingerprint check below compares the same value.
            val buildFingerprint = Build.FINGERPRINT
            // All six conditions must hold together. A device with an sdk_gphone_ fingerprint but
            // a different manufacturer fails this branch, yet it may still match a later one.
            val googleEmulatorFingerprint = buildFingerprint.startsWith("google/sdk_gphone_") &&
                buildFingerprint.endsWith(":user/release-keys") &&
                Build.MANUFACTURER == "Google" &&
                Build.PRODUCT.startsWith("sdk_gphone_") &&
                Build.BRAND == "google" &&
                Build.MODEL.startsWith("sdk_gphone_")
            // Any single match makes the result true. Since && binds tighter than ||, a
            // QC_Reference_Phone board counts only for non-Xiaomi makers, and a generic brand
            // counts only with a generic device name. Most checks are case-sensitive, while the
            // droid4x and nox checks lowercase the field first.
            return  googleEmulatorFingerprint || buildFingerprint.startsWith("generic") ||
                    buildFingerprint.startsWith("unknown") ||
                    Build.MODEL.contains("google_sdk") ||
                    Build.MODEL.contains("Emulator") ||
                    Build.MODEL.contains("Android SDK built for x86") ||
                    Build.BOARD == "QC_Reference_Phone" && !Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true) ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    Build.HOST == "Build2" ||
                    Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic") ||
                    "google_sdk" == Build.PRODUCT ||
                    buildFingerprint.startsWith("generic") ||
                    Build.MODEL.lowercase().contains("droid4x") ||
                    Build.HARDWARE == "goldfish" ||
                    Build.HARDWARE == "vbox86" ||
                    Build.PRODUCT == "sdk" ||
                    Build.PRODUCT == "google_sdk" ||
                    Build.PRODUCT == "sdk_x86" ||
                    Build.PRODUCT == "vbox86p" ||
                    Build.BOARD.lowercase().contains("nox") ||
                    Build.BOOTLOADER.lowercase().contains("nox") ||
                    Build.HARDWARE.lowercase().contains("nox") ||
                    Build.PRODUCT.lowercase().contains("nox")
    }
}
