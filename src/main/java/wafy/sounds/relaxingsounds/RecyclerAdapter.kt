/*
 * Feeds a RecyclerView with twelve sound scenes. Each row shows the title and the drawable found
 * at the same index in two parallel arrays, and a tap opens the Sounds activity with an "Ambiente"
 * extra chosen by that row's position. Rows are inflated from the gallery_cards layout in
 * onCreateViewHolder and filled in onBindViewHolder. Each ViewHolder gets its tap handler once,
 * when it is built. Every tap reads and writes the counter intersCount and the ad object myInters.
 * A tap either raises the counter and opens the screen at once, or resets the counter, shows the
 * ad and opens the screen only after the ad is closed.
 */
package wafy.sounds.relaxingsounds

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdListener

/**
 * The given Context resolves the title strings when the adapter is built, and every row's tap
 * starts the Sounds activity from it.
 */
class RecyclerAdapter(val context:Context):RecyclerView.Adapter<RecyclerAdapter.ViewHolder>(){
    /**
     * The titles are resolved once, at construction, and their count is the item count. Index i
     * must describe the same scene as images[i] and as the branch for position i in the tap
     * handler.
     */
    private val titles:Array<String> = arrayOf(context.getString(R.string.amb_1),context.getString(R.string.amb_2),context.getString(R.string.amb_3),context.getString(R.string.amb_4),context.getString(R.string.amb_5),context.getString(R.string.amb_6),context.getString(R.string.amb_7),context.getString(R.string.amb_8),context.getString(R.string.amb_9),context.getString(R.string.amb_10),context.getString(R.string.amb_11),context.getString(R.string.amb_12))
    /**
     * The drawables follow the same order as titles. This array needs at least as many entries as
     * titles, or binding the last rows throws ArrayIndexOutOfBoundsException.
     */
    private val images:IntArray = intArrayOf(R.drawable.index_sea,R.drawable.index_forest,R.drawable.index_fogata,R.drawable.index_arroyo,R.drawable.index_forest_night,R.drawable.index_playground,R.drawable.index_cueva,R.drawable.index_train,R.drawable.index_rain_window,R.drawable.index_montana,R.drawable.index_waves,R.drawable.index_bathtub)

    /**
     * RecyclerView passes the view type as the second parameter, not a position. It is ignored
     * because every row uses the same card layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ViewHolder {
        val context = viewGroup.context
        val layoutIdForListItem = R.layout.gallery_cards
        val inflater = LayoutInflater.from(context)
        val shouldAttachToParentImmediately = false
        // Passing the parent without attaching gives the card the parent's layout params. The
        // RecyclerView attaches the card itself later, so attaching it here would add it to a
        // parent twice and fail.
        val view = inflater.inflate(layoutIdForListItem,viewGroup,shouldAttachToParentImmediately)
        return ViewHolder(view)
    }


    /**
     * This runs for each row that comes into view and again whenever a holder is recycled for
     * another position. Both views are therefore overwritten on every call, not set once.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // The position indexes titles and images directly, so for position 8 both arrays give
        // their ninth entry.
        viewHolder.itemTitle.text = titles[position]

        viewHolder.itemImage.setImageResource(images[position])
    }


    /**
     * The count comes from titles alone, so positions run from 0 to 11. A position with no branch
     * in the tap handler would do nothing when tapped.
     */
    override fun getItemCount(): Int {
        return titles.size
    }


    /**
     * The class is inner so its click handler can use the adapter's context. The two views are
     * looked up once here, so binding never searches the card's tree again.
     */
    inner class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var itemImage: ImageView
        var itemTitle: TextView

        init{
            itemImage = itemView.findViewById(R.id.item_image)
            itemTitle = itemView.findViewById(R.id.item_title)

            // Every few taps, show the interstitial first and open the sound screen once it is closed
            itemView.setOnClickListener {
                // The position is read at tap time, not at construction, because the holder is
                // reused for different rows. When the holder is not bound to a row, this is
                // RecyclerView.NO_POSITION, which matches no branch, so the tap is ignored.
                val position = adapterPosition
                // The twelve blocks below share the same logic and differ only in the Ambiente
                // value, which maps a position to a scene key; position 0 sends Sea.
                if(position == 0){
                    // The counter is logged before it changes, so the log shows the value this
                    // decision used.
                    Log.d("INTERS_COUNT", intersCount.toString())
                    // The ad shows only when it is loaded and intersCount is at least 3. Example:
                    // with the count at 3 and the ad ready, the count resets to 0. The next three
                    // taps open the screen directly and raise it 0→1→2→3, so the fourth tap after
                    // a reset shows the ad again. If the ad is not loaded, the count keeps
                    // climbing, say to 5, and the first tap after it loads shows it.
                    if (myInters.isLoaded && intersCount >= 3){
                        // The reset comes before show, so the count restarts from this tap
                        // whatever the ad then does.
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        // The new listener replaces any listener set by an earlier tap, so only
                        // this tap's scene opens when the ad closes. In this branch the screen
                        // does not open before then.
                        myInters.adListener = object : AdListener(){
                            // Opening the sound screen waits until the ad is dismissed; if
                            // onAdClosed is never called, this tap opens nothing.
                            override fun onAdClosed() {
                                super.onAdClosed()
                                // Inside this anonymous listener, context is still the adapter's,
                                // reached through the inner class.
                                val intent = Intent(context, Sounds::class.java)
                                // The direct path below uses the same key and value, so both
                                // routes open the same scene.
                                intent.putExtra("Ambiente", "Sea")
                                context.startActivity(intent)}
                        }
                    }else{
                        // This branch also covers an ad that has not loaded yet: the tap still
                        // counts toward the next ad and opens the screen at once.
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Sea")
                        context.startActivity(intent)}
                }
                // Position 1 sends Forest, matching the forest title and drawable at index 1.
                if(position == 1){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Forest")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Forest")
                        context.startActivity(intent)}
                }
                // Position 2 sends Fogata, matching index_fogata in images.
                if(position == 2){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Fogata")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Fogata")
                        context.startActivity(intent)}
                }
                if(position == 3){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Arroyo")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Arroyo")
                        context.startActivity(intent)}
                }
                // Position 4 sends Forest_Night. The underscore form is the key passed on, while
                // the title comes from the string resources.
                if(position == 4){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Forest_Night")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Forest_Night")
                        context.startActivity(intent)}
                }
                if(position == 5){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Playground")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Playground")
                        context.startActivity(intent)}
                }
                // Position 6 sends Cueva, paired with index_cueva.
                if(position == 6){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Cueva")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Cueva")
                        context.startActivity(intent)}
                }
                // Position 7 sends Train, paired with index_train.
                if(position == 7){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Train")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Train")
                        context.startActivity(intent)}
                }
                // Position 8 sends Rain_Window, paired with index_rain_window.
                if(position == 8){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Rain_Window")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Rain_Window")
                        context.startActivity(intent)}

                }
                // Position 9 sends Montana, paired with index_montana.
                if(position == 9){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Montana")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Montana")
                        context.startActivity(intent)}
                }
                // Position 10 sends Waves, paired with index_waves.
                if(position == 10){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Waves")
                                context.startActivity(intent)}
                        }
                    }else{
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Waves")
                        context.startActivity(intent)}
                }
                // Position 11 is the last index titles allows and sends Bathtub. A thirteenth
                // title would need its own branch here, or its taps would do nothing.
                if(position == 11){
                    Log.d("INTERS_COUNT", intersCount.toString())
                    if (myInters.isLoaded && intersCount >= 3){
                        intersCount = 0
                        Log.d("INTERS", "LOAD")
                        myInters.show()
                        myInters.adListener = object : AdListener(){
                            override fun onAdClosed() {
                                super.onAdClosed()
                                val intent = Intent(context, Sounds::class.java)
                                intent.putExtra("Ambiente", "Bathtub")
                                context.startActivity(intent)}
                        }
                    }else{
                        // As in every block, the direct path raises the counter only after the ad
                        // check fails, so a tap that shows the ad is not counted.
                        intersCount++
                        val intent = Intent(context, Sounds::class.java)
                        intent.putExtra("Ambiente", "Bathtub")
                        context.startActivity(intent)}
                }

            }
        }
    }
}
