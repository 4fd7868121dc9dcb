/*
 * Screen for choosing which station battle bosses to filter on. onCreate builds a Retrofit client
 * whose interceptor carries the access token. It then loads the saved boss filter ids into
 * selectedPokemonIds, shows their count, and requests the available battles asynchronously;
 * StationBattlesCallback handles the reply. When the screen pauses or stops, saveSelection writes
 * the selection back into the stored filter list, but only if selectionChanged is set.
 */
package com.renvirex.telmelio.activities

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import com.renvirex.telmelio.R
import com.renvirex.telmelio.api.ApiService

import app.network.ResponseChecks

import app.filters.q_2

import app.listeners2.ClickListener
import app.listeners2.LocalizedBaseActivity
import app.listeners2.StationBattlesCallback

import app.network.AuthInterceptor

import app.filters.CostumeKey
import app.filters.StationBattleFilter

import app.state.AppState

import app.callbacks.LifecycleCallback

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.protobuf.ProtoConverterFactory

class StationBattlesFiltersActivity : LocalizedBaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    @JvmField
    val bosses = ArrayList<Any?>()
    lateinit var stationBattleFiltersAvailableTitle: TextView
    lateinit var stationBattleFiltersSelectedTitle: TextView
    lateinit var selectedPokemonIds: Set<CostumeKey>
    lateinit var retrofit: Retrofit
    /**
     * Starts false. It controls both whether onCreate shows the loading text and whether
     * saveSelection rewrites the stored filters.
     */
    @JvmField
    var selectionChanged: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_station_battle_filters)

        // The token is read once, when the screen is created, and handed to the interceptor.
        val token: String = AppState.accessToken
        this.retrofit = ResponseChecks.retrofitBuilder("https://api.service.example/")
            .addConverterFactory(ProtoConverterFactory.create())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(token)).build())
            .build()

        val stationBattleFiltersSelectButton = findViewById<Button>(R.id.stationBattleFiltersSelectButton)
        stationBattleFiltersSelectButton.setOnClickListener(ClickListener(this, 3))
        stationBattleFiltersAvailableTitle = findViewById(R.id.stationBattleFiltersAvailableTitle)
        stationBattleFiltersSelectedTitle = findViewById(R.id.stationBattleFiltersSelectedTitle)
        if (!this.selectionChanged) {
            stationBattleFiltersAvailableTitle.setText("Loading available max bosses...")
        }
        onBackPressedDispatcher.addCallback(this, LifecycleCallback(this, 10))

        val filters: List<StationBattleFilter> = q_2.c.stationBattleFilters.bossIdList
        val ids: MutableList<CostumeKey> = ArrayList(filters.size)
        val filterIterator: Iterator<StationBattleFilter> = filters.iterator()
        while (filterIterator.hasNext()) {
            val pokemonId = filterIterator.next().pokemonId
            ids.add(pokemonId)
        }
        // Converting to a set drops repeated ids: filters for A, A and B give a size of 2, shown
        // below as "Selected: 2".
        this.selectedPokemonIds = ids.toSet()

        stationBattleFiltersSelectedTitle.setText("Selected: " + selectedPokemonIds.size)
        val apiService: ApiService = this.retrofit.create(ApiService::class.java)
        val call = apiService.availableStationBattles()
        // enqueue returns at once; StationBattlesCallback receives the result later.
        call.enqueue(StationBattlesCallback(this))
    }

    override fun onPause() {
        super.onPause()
        // saveSelection runs in both onPause and onStop, so leaving the screen usually calls it
        // twice.
        this.saveSelection()
    }

    public override fun onStop() {
        super.onStop()
        this.saveSelection()
    }

    fun saveSelection() {
        // The stored filters are only replaced when the selection was edited
        if (this.selectionChanged) {
            val bossFilters = q_2.c.stationBattleFilters.bossIdList
            // Clearing before adding keeps the repeated calls from onPause and onStop from
            // duplicating entries.
            bossFilters.clear()
            bossFilters.addAll(selectedPokemonIds.map { id ->
                StationBattleFilter(id)
            })
        }

        val user = AppState.user
        // This call runs on every save, whether or not the selection changed.
        q_2.T(this, user.tier)
    }
}
