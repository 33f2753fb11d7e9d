/*
 * Holds one saved sound mix: an ambient sound, up to three add-on sounds, a volume for each, and
 * an integer system volume.
 */
package wafy.sounds.relaxingsounds

class Favorite {

    var id:Int = 0
    var nombre: String = ""
    var ambiente: String = ""
    var addons1: String = ""
    var addons2: String = ""
    var addons3: String = ""
    var volAmbiente : Float = 0.0F
    var volAddons1 : Float =  0.0F
    var volAddons2 : Float =  0.0F
    var volAddons3 : Float =  0.0F
    var volSystem : Int = 0

    /**
     * The field constructor leaves id at 0, the same default as the empty constructor.
     */
    constructor()

    constructor(nom: String, amb: String, add1: String, add2: String, add3: String, vAmb : Float, vA1 : Float, vA2: Float, vA3: Float, vSys: Int) {
        this.nombre = nom
        this.ambiente = amb
        this.addons1 = add1
        this.addons2 = add2
        this.addons3 = add3
        this.volAmbiente = vAmb
        this.volAddons1 = vA1
        this.volAddons2 = vA2
        this.volAddons3 = vA3
        this.volSystem = vSys

    }


}
