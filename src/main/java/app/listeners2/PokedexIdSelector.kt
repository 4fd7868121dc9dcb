package app.listeners2

import com.renvirex.flymegoprotos.TelmeLioProtobuf

/**
 * Returns the pokedex id as the key. It has the same (PokemonId) -> Any? shape as the other
 * selectors.
 */
object PokedexIdSelector : (TelmeLioProtobuf.PokemonId) -> Any? {
    override fun invoke(pokemonId: TelmeLioProtobuf.PokemonId) = pokemonId.pokedexId
}
