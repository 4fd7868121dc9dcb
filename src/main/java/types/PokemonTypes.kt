package types

/** The Pokémon types by type id, 1 to 18 in the game's order; index 0 is unused. */
object PokemonTypes {
    @JvmField
    val names = arrayOf<Any?>(
        null, "Normal", "Fighting", "Flying", "Poison", "Ground", "Rock", "Bug", "Ghost", "Steel",
        "Fire", "Water", "Grass", "Electric", "Psychic", "Ice", "Dragon", "Dark", "Fairy"
    )
}
