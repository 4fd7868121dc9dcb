/*
 * Function object that returns the costume field of a PokemonId message.
 */
package app.listeners2

import com.renvirex.flymegoprotos.TelmeLioProtobuf

object CostumeSelector : (TelmeLioProtobuf.PokemonId) -> Any? {
    override fun invoke(pokemonId: TelmeLioProtobuf.PokemonId) = pokemonId.costume
}
