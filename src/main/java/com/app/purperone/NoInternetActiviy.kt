/*
 * Shows an animated screen asking for connectivity. The retry button closes the screen only when a
 * mobile or Wi-Fi network reports as connected; otherwise it shows a short toast, so the user
 * stays here until the check passes.
 */
package com.app.purperone

import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.purperone.databinding.ActivityNoInternetActiviyBinding

class NoInternetActiviy : AppCompatActivity() {

    private lateinit var binding: ActivityNoInternetActiviyBinding
    private val Mainurl = "https://music.example"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoInternetActiviyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Настройка анимации

        binding.noInternetAnim.setAnimation("no_internet_animation.json")
        binding.noInternetAnim.playAnimation()


        binding.retryButton.setOnClickListener {
            if (isNetworkAvailable()) {
                // Finishing returns to whichever screen is below this activity in the back stack.
                finish() // Закрываем NoInternetActivity
            } else {
                // Показываем сообщение о том, что интернет еще не подключен
                android.widget.Toast.makeText(this, "Нет интернет соединения", android.widget.Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        // Only the mobile and Wi-Fi network types are checked; a connection of any other type does
        // not count.
        return (mobileNetwork != null && mobileNetwork.isConnected) || (wifiNetwork != null && wifiNetwork.isConnected)
    }
}
