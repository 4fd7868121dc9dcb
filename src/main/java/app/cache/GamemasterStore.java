package app.cache;

import java.util.ArrayList;

import app.models.Gamemaster;

/** The game master of this process, read by the Pokémon pickers; empty until Startup or the cache fills it. */
public final class GamemasterStore {
    public static Gamemaster gamemaster = new Gamemaster(0L, new ArrayList<>());

    private GamemasterStore() {
    }
}
