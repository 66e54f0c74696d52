/*
 * Shows the string passed under CODE as a full-screen QR image with looping animations, a clock
 * refreshed every second, full screen brightness and screenshots blocked; tapping any main view
 * closes it. onCreate saves the window's brightness before forcing it to full, and onDestroy
 * writes the saved value back.
 */
package be.garvevel.mobile.modules.usercard

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import be.garvevel.extensions.showQrCode
import be.garvevel.mobile.databinding.ActivityQrCodeBinding
import be.garvevel.mobile.modules.BaseActivity
import kotlinx.coroutines.delay
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

class QrCodeActivity : BaseActivity() {

    companion object {
        /**
         * Intent key for the code that will be shown as QR code
         */
        const val CODE = "CODE"
    }

    private lateinit var binding: ActivityQrCodeBinding
    private var previousBrightness = 1f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a restart after process death setup is skipped, so binding stays uninitialised and
        // onDestroy restores the default 1f.
        if (restartingAfterProcessDeath) return
        binding = ActivityQrCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Callers must put a CODE string extra, or this throws.
        binding.imgQr.showQrCode(intent.getStringExtra(CODE)!!)
        binding.container.setOnClickListener { finish() }
        binding.txtTitle.setOnClickListener { finish() }
        binding.imgQr.setOnClickListener { finish() }
        binding.lottieAnimationView.setOnClickListener { finish() }
        binding.lottieAnimationView.setAnimation("lottie_qr_scan.json")
        binding.lottieAnimationView.playAnimation()
        binding.lottieQrBorder.setAnimation("lottie_qr_border.json")
        binding.lottieQrBorder.playAnimation()
        // The loop ends only when lifecycleScope is cancelled as the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            while (true) {
                val time = DateTime.now()
                binding.txtDate.text = time.toString("EEEE d MMMM yyyy").capitalize()
                binding.txtTime.text = time.toString("HH:mm:ss")
                delay(TimeUnit.SECONDS.toMillis(1))
            }
        }

        // Override brightness and set window flag secure ( prevent taking screenshot )
        val layoutParams = window.attributes
        // A value of -1 here means no override, so restoring it hands brightness back to the
        // system setting.
        previousBrightness = layoutParams.screenBrightness
        layoutParams.screenBrightness = 1f
        window.attributes = layoutParams
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onDestroy() {
        // Change brightness back to previous value
        val layoutParams = window.attributes
        layoutParams.screenBrightness = previousBrightness
        window.attributes = layoutParams
        super.onDestroy()
    }
}
