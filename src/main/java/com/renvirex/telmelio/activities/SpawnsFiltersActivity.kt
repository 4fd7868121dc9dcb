/*
 * Shows the normal and PVP spawn filters from q_2.c.snipeMapPokemonFilters as rows that
 * refreshFilters rebuilds on every resume. Each row passes its switch, edit and delete to listener
 * classes along with the filter's index and an action code. refreshFilters also recomputes
 * filterCount and the tier's filterLimit, which locked and pvpLocked compare, and refills the
 * title maps an import uses to find filters with the same title. Import and export go through the
 * system document picker and return in onActivityResult; q_2.T is called with the tier on each
 * refresh and on each pause.
 */
package com.renvirex.telmelio.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import app.filters.MapPokemonFilters
import app.filters.MapPokemonFiltersSerializer
import app.filters.q_2
import app.listeners2.FilterToggleListener
import app.listeners2.FiltersCollapseClickListener
import app.listeners2.JSON_CONFIG
import app.listeners2.LocalizedBaseActivity
import app.listeners2.SpawnsFilterActionClickListener
import app.listeners2.SpawnsFilterActionListener
import app.state.AppState
import com.renvirex.telmelio.R

/**
 * The spawn filters: the normal and the PVP section, each collapsible by its eye icon, a row a
 * filter (switch, title, edit, delete); add, add PVP, import and export as JSON.
 */
class SpawnsFiltersActivity : LocalizedBaseActivity() {
    companion object {
        const val REQUEST_CODE = 0
    }

    @JvmField
    var spawnsFiltersCollapsed = false
    @JvmField
    var pvpFiltersCollapsed = false
    lateinit var spawnsFiltersActivityLinearLayout: LinearLayout
    lateinit var spawnsPVPFiltersActivityLinearLayout: LinearLayout
    lateinit var filtersHideIcon: ImageView
    lateinit var pvpFiltersHideIcon: ImageView

    /** Enabled filters of both kinds, against the tier's limit. */
    var filterCount = 0
    var filterLimit = 0

    // A new filter starts enabled, so nothing is added while the enabled ones fill the limit.
    val locked get() = filterCount >= filterLimit
    val pvpLocked get() = filterCount >= filterLimit

    /** Titles of the filters, to their index. */
    val names = HashMap<String, Int>()
    val pvpNames = HashMap<String, Int>()
    val baseName = "Spawn"
    val pvpBaseName = "PVP"
    val importRequestCode = 1
    val exportRequestCode = 2
    /**
     * Set by setStorageLocation and read by merge when the picked file comes back. It is not kept
     * in the saved instance state.
     */
    private var overwrite = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spawns_filters)
        spawnsFiltersActivityLinearLayout = findViewById(R.id.spawnsFiltersActivityLinearLayout)
        spawnsPVPFiltersActivityLinearLayout = findViewById(R.id.spawnsPVPFiltersActivityLinearLayout)
        filtersHideIcon = findViewById(R.id.spawnsFiltersHideIcon)
        pvpFiltersHideIcon = findViewById(R.id.spawnsPVPFiltersHideIcon)

        val preferences = getSharedPreferences(getString(R.string.prefs_tag), MODE_PRIVATE)
        val collapse = FiltersCollapseClickListener(this, preferences, 0)
        val pvpCollapse = FiltersCollapseClickListener(this, preferences, 1)
        filtersHideIcon.setOnClickListener(collapse)
        pvpFiltersHideIcon.setOnClickListener(pvpCollapse)
        // Both sections start shown; one left collapsed is collapsed again by its own click.
        if (preferences.getBoolean(getString(R.string.sp_spawns_filters_collapsed_tag), false)) collapse.onClick(filtersHideIcon)
        if (preferences.getBoolean(getString(R.string.sp_pvp_filters_collapsed_tag), false)) pvpCollapse.onClick(pvpFiltersHideIcon)

        findViewById<View>(R.id.spawnsFiltersAddButton).setOnClickListener(SpawnsFilterActionListener(this, 0))
        findViewById<View>(R.id.spawnsPVPFiltersAddButton).setOnClickListener(SpawnsFilterActionListener(this, 1))
        findViewById<View>(R.id.spawnsFiltersImportButton).setOnClickListener(SpawnsFilterActionListener(this, 2))
        findViewById<View>(R.id.spawnsFiltersExportButton).setOnClickListener(SpawnsFilterActionListener(this, 3))
    }

    // The editors change the filters in place and finish, so the rows are rebuilt on every return.
    override fun onResume() {
        super.onResume()
        refreshFilters()
    }

    override fun onPause() {
        super.onPause()
        q_2.T(this, AppState.user.tier)
    }

    /** Saves the filters (after the tier's limits) and rebuilds both sections from them. */
    fun refreshFilters() {
        val tier = AppState.user.tier
        q_2.T(this, tier)
        // The tiers are tested from the top, so a gold tier gets 20 even though it also passes the
        // lower checks. For example, a silver user with 10 enabled filters across both lists has
        // filterCount 10 against a limit of 10, so locked is true.
        filterLimit = if (tier.isGoldOrAbove()) 20 else if (tier.isSilverOrAbove()) 10 else if (tier.isBronzeOrAbove()) 5 else 2
        val filters = q_2.c.snipeMapPokemonFilters
        // Disabled filters are not counted, so switching one off frees a slot.
        filterCount = filters.mapPokemonFilters.count { it.enabled } + filters.pvpMapPokemonFilters.count { it.enabled }
        names.clear()
        pvpNames.clear()
        // Both sections are emptied first, so a rebuild never doubles the rows.
        spawnsFiltersActivityLinearLayout.removeAllViews()
        spawnsPVPFiltersActivityLinearLayout.removeAllViews()
        filters.mapPokemonFilters.forEachIndexed { i, filter ->
            names[filter.title] = i
            addRow(spawnsFiltersActivityLinearLayout, filter.title, filter.enabled, i, 0)
        }
        filters.pvpMapPokemonFilters.forEachIndexed { i, filter ->
            pvpNames[filter.title] = i
            addRow(spawnsPVPFiltersActivityLinearLayout, filter.title, filter.enabled, i, 1)
        }
    }

    /** type 0 a normal filter (edit 0, delete 1), 1 a PVP filter (edit 2, delete 3). */
    private fun addRow(section: LinearLayout, title: String, enabled: Boolean, index: Int, type: Int) {
        // Inflating with attachToRoot false applies the section's layout params without adding the
        // row; addView at the end adds it exactly once.
        val row = layoutInflater.inflate(R.layout.list_item_spawns_filter, section, false)
        val switch = row.findViewById<Switch>(R.id.spawnsFilterSwitch)
        val titleView = row.findViewById<TextView>(R.id.spawnsFilterTitle)
        titleView.text = title
        titleView.isEnabled = enabled
        switch.isChecked = enabled
        // The listener is attached after isChecked is set, so setting the initial state does not
        // fire it.
        switch.setOnCheckedChangeListener(FilterToggleListener(this, switch, index, titleView, type))
        // index is the position in the filter's own list, so it stays valid only until that list
        // changes. The next refreshFilters rebuilds every row with fresh indexes.
        row.findViewById<View>(R.id.spawnsFilterEditButton).setOnClickListener(SpawnsFilterActionClickListener(index, 2 * type, this))
        row.findViewById<View>(R.id.spawnsFilterDeleteButton).setOnClickListener(SpawnsFilterActionClickListener(index, 2 * type + 1, this))
        section.addView(row)
    }

    /** Picks the JSON file to import; overwrite tells whether a filter of a taken title replaces it. */
    fun setStorageLocation(overwrite: Boolean, initialUri: Uri) {
        this.overwrite = overwrite
        // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only files that can be opened as a
        // stream, narrowed to the JSON type; EXTRA_INITIAL_URI asks the picker to start at that
        // location.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/json"
            putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialUri)
        }
        startActivityForResult(intent, importRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, or a result without a uri, returns here and changes nothing.
        if (resultCode != RESULT_OK || uri == null) return
        val filters = q_2.c.snipeMapPokemonFilters
        if (requestCode == exportRequestCode) {
            // The whole current filter set is written as one JSON document. If openOutputStream
            // returns null, !! throws a NullPointerException; use closes the stream after writing,
            // also when the write fails.
            contentResolver.openOutputStream(uri)!!.use {
                it.write(JSON_CONFIG.encodeToString(MapPokemonFiltersSerializer.INSTANCE, filters).toByteArray())
            }
        } else if (requestCode == importRequestCode) {
            // Reads the whole file into memory as UTF-8. Malformed JSON makes decodeFromString
            // throw before either list is changed.
            val json = contentResolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.UTF_8) }
            val imported = JSON_CONFIG.decodeFromString(MapPokemonFiltersSerializer.INSTANCE, json) as MapPokemonFilters
            // names and pvpNames come from the last refreshFilters, so they match the lists as
            // they stood at the last resume.
            merge(filters.mapPokemonFilters, imported.mapPokemonFilters, names) { it.title }
            merge(filters.pvpMapPokemonFilters, imported.pvpMapPokemonFilters, pvpNames) { it.title }
            // Saves through q_2.T and redraws, so the merged filters show at once.
            refreshFilters()
        }
    }

    /**
     * For example, with overwrite false, an imported "Spawn 2" whose title already sits at index 1
     * is skipped, while a new title is appended at the end; with overwrite true, the filter at
     * index 1 is replaced. The map is not updated during the loop, so two imported filters that
     * share a new title are both appended.
     */
    private fun <T> merge(into: MutableList<T>, from: List<T>, titles: Map<String, Int>, title: (T) -> String) {
        for (filter in from) {
            val at = titles[title(filter)]
            if (at == null) into.add(filter) else if (overwrite) into[at] = filter
        }
    }
}
