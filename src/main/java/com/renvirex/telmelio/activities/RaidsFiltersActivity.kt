/*
 * Copies the stored raid filters from q_2.c into the screen: the boss ids go into raidBossCache
 * and the two hot-raid thresholds into SeekBars. It then asks AvailableRaids for the bosses on
 * offer through RaidFilterCallback. onPause writes the sliders back every time but the boss list
 * only when bossesChanged is set, then calls q_2.T with the user's tier. The sliders and the minus
 * and plus buttons use small listener classes, each given this activity and an index.
 */
package com.renvirex.telmelio.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import app.filters.q_2
import app.listeners2.LocalizedBaseActivity
import app.listeners2.RaidFilterCallback
import app.listeners2.RaidsSeekBarListener
import app.listeners2.RaidsStepClickListener
import app.models.RaidFilterSet
import app.network.ResponseChecks
import app.state.AppState
import com.renvirex.telmelio.R
import com.renvirex.telmelio.api.ApiService
import okhttp3.OkHttpClient
import retrofit2.converter.protobuf.ProtoConverterFactory

/**
 * Raid filters: the bosses AvailableRaids offers (a check card each) and the hot raid settings,
 * the least hotness and the seconds a lobby has left. Saved into the configs on pause.
 */
class RaidsFiltersActivity : LocalizedBaseActivity() {
    companion object {
        const val defaultValue = 0
    }

    /**
     * Working copy of the chosen bosses; onPause copies its filtersByKey values back into the
     * stored list.
     */
    lateinit var raidBossCache: RaidFilterSet
    @JvmField
    var bossesChanged = false
    lateinit var raidBossListLayout: LinearLayout
    lateinit var hotnessSlider: SeekBar
    lateinit var hotnessIcon: ImageView
    lateinit var secondsRemainingStepSlider: SeekBar
    lateinit var secondsRemainingStepNumber: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_raids_filters)
        raidBossListLayout = findViewById(R.id.raidsFiltersBossListLayout)
        hotnessSlider = findViewById(R.id.raidsFiltersHotnessSlider)
        hotnessIcon = findViewById(R.id.raidsFiltersHotnessIcon)
        secondsRemainingStepSlider = findViewById(R.id.raidsFiltersSecondsRemainingStepSlider)
        secondsRemainingStepNumber = findViewById(R.id.raidsFiltersSecondsRemainingStepNumber)

        val filters = q_2.c.raidFilters
        // The spread builds a new array from the stored list, so the cache holds no reference to
        // bossIdList, and edits reach the stored filters only in onPause.
        raidBossCache = RaidFilterSet(*filters.bossIdList.toTypedArray())
        // The listeners are attached before the progress is set, so setting a different progress
        // below can already reach RaidsSeekBarListener. The explicit icon and number updates cover
        // the case where the value stays 0 and no change is reported.
        hotnessSlider.setOnSeekBarChangeListener(RaidsSeekBarListener(this, 0))
        secondsRemainingStepSlider.setOnSeekBarChangeListener(RaidsSeekBarListener(this, 1))
        hotnessSlider.progress = filters.hotRaidFilter.minHotness
        secondsRemainingStepSlider.progress = filters.hotRaidFilter.lastLobbyExpirationAfter
        // For example, a stored minHotness of 3 shows fire_hot.
        updateHotnessIcon(hotnessSlider.progress)
        secondsRemainingStepNumber.text = secondsRemainingStepSlider.progress.toString()
        findViewById<View>(R.id.raidsFiltersSecondsRemainingStepMinus).setOnClickListener(RaidsStepClickListener(this, 0))
        findViewById<View>(R.id.raidsFiltersSecondsRemainingStepPlus).setOnClickListener(RaidsStepClickListener(this, 1))

        ResponseChecks.createService(AppState.accessToken, OkHttpClient.Builder(), "client",
            ResponseChecks.retrofitBuilder("https://api.service.example/").addConverterFactory(ProtoConverterFactory.create()),
            "retrofit", ApiService::class.java).availableRaids().enqueue(RaidFilterCallback(this))
    }

    /** The icon of the least hotness, 0 absolute zero to 5 inferno (HotRaidFilter's numbering). */
    fun updateHotnessIcon(progress: Int) {
        // SeekBar progress never goes below 0, so the else branch takes 5 and every higher value.
        hotnessIcon.setImageResource(
            when (progress) {
                0 -> R.drawable.snowflake_absolute_zero
                1 -> R.drawable.snowflake_very_cold
                2 -> R.drawable.snowflake_cold
                3 -> R.drawable.fire_hot
                4 -> R.drawable.fire_very_hot
                else -> R.drawable.fire_inferno
            }
        )
    }

    override fun onPause() {
        super.onPause()
        val filters = q_2.c.raidFilters
        // The bosses are replaced only once the offered ones have been listed.
        if (bossesChanged) {
            // Clear followed by addAll replaces the whole list, so bosses that were unticked are
            // dropped; the new order follows filtersByKey.values.
            filters.bossIdList.clear()
            filters.bossIdList.addAll(raidBossCache.filtersByKey.values)
        }
        // The thresholds are written on every pause, whether or not the offered bosses ever
        // arrived.
        filters.hotRaidFilter.minHotness = hotnessSlider.progress
        filters.hotRaidFilter.lastLobbyExpirationAfter = secondsRemainingStepSlider.progress
        // Called last, after every field of the filters has been written.
        q_2.T(this, AppState.user.tier)
    }
}
