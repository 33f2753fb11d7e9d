/*
 * Shows the stored favourites as a vertical list of buttons, each of which opens Sounds at that
 * favourite's position. onCreate first shows myInters if it reports loaded, then fills fav from
 * the database. Only after that does it attach an adapter that holds the same list.
 */
package wafy.sounds.relaxingsounds

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MenuFavActivity : AppCompatActivity() {

    /**
     * Holds only names, in the order readData returns them. That order defines the index each
     * button sends.
     */
    var fav: MutableList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu_fav)


//INTERSTICIAL
        if(myInters.isLoaded){
        Log.d("INTERS","LOAD")
        myInters.show()
            }
        else{
            Log.d("INTERS","NOT LOAD")
        }

        // Must run before the adapter is set, since nothing notifies the adapter of names added
        // later.
        loadData()

        findViewById<RecyclerView>(R.id.rv_fav).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_fav).adapter = favAdadter(fav,this)
    }


    fun loadData(){
        val dbHandler = DataBaseHandler(this)

        val mostrar = dbHandler.readData()

        for (i in mostrar){
            fav.add(i.nombre)
        }

        // An empty result leaves the list empty and reveals the no-favourites text instead.
        if(mostrar.size==0){
            findViewById<TextView>(R.id.tvNoFav).visibility = View.VISIBLE
        }


    }

    class favAdadter(items:List<String>,ctx: Context): RecyclerView.Adapter<favAdadter.ViewHolder>() {


        var list = items
        var context = ctx

        class ViewHolder(v:View):RecyclerView.ViewHolder(v){
            val favItem = v.findViewById<Button>(R.id.btnFav)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.fav_item,parent,false)
            return ViewHolder(v)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {

            val item = list[position]
            holder.favItem.text = item


            holder.favItem.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // The extras tell Sounds to open in favourites mode at this index, so the
                    // third button sends FavIndice 2.
                    val intent = Intent(context,Sounds::class.java)

                    intent.putExtra("Ambiente","Fav")
                    intent.putExtra("FavIndice",position)

                    context.startActivity(intent)
                }

            })

        }

    }
}
