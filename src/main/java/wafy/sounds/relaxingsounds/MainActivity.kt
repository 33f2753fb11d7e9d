package wafy.sounds.relaxingsounds

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

/**
 * The launcher screen: the ambience cards, and the way into the favourites menu.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Assigned before any card or menu can read it.
        myInters = InterstitialAd(this)
        myInters.loadAd(AdRequest.Builder().build())

        val cards = findViewById<RecyclerView>(R.id.rv_cards)
        cards.layoutManager = GridLayoutManager(this, 3)
        cards.adapter = RecyclerAdapter(this)
        findViewById<Button>(R.id.btnMenuFav).setOnClickListener {
            startActivity(Intent(this, MenuFavActivity::class.java))
        }
    }
}
