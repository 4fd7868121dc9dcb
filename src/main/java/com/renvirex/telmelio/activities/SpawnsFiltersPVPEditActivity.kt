/*
 * Edits one stored PVP map filter: onCreate inflates the layout, wires each control to a listener,
 * then copies the filter chosen by the intent's index into the views. Buttons get
 * SpawnsFiltersPvpClickListener and section checkboxes get TierCheckedListener; each is told apart
 * only by the integer passed with it, so the save, discard, picker and toggle behaviour lives in
 * those listeners, which receive this activity and its public fields. The option lists, the
 * selected-id sets and specificIvSets are the state shared between this screen and them. Gender,
 * size, rank and specific-IV controls are enabled only when the user's tier reaches the level each
 * section checks.
 */
package com.renvirex.telmelio.activities

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.descendants
import com.renvirex.telmelio.R
import app.callbacks.LifecycleCallback
import app.filters.IVSet
import app.filters.FilterPokemonFormId
import app.models.Defaults
import app.listeners2.ClickActionListener
import app.listeners2.LocalizedBaseActivity
import app.listeners2.SpawnsFiltersPvpClickListener
import app.listeners2.TierCheckedListener
import app.multiselect.SearchableItem
import app.state.AppState as Session
import app.state.AppState
import app.filters.q_2
import app.cache.GamemasterStore

class SpawnsFiltersPVPEditActivity : LocalizedBaseActivity() {
    /**
     * Position of the edited filter in pvpMapPokemonFilters; set from the intent in onCreate, and
     * 0 when the extra is absent, so a missing extra opens the first filter.
     */
    var filterIndex = 0

    lateinit var titleText: TextView

    // Pokemon
    val pokemonOptions: ArrayList<SearchableItem> = ArrayList()
    lateinit var pokemonSelectedText: TextView
    /**
     * Assigned in onCreate from the filter; being lateinit, reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedPokemonIds: Set<FilterPokemonFormId>

    // Costume
    val costumeOptions: ArrayList<SearchableItem> = ArrayList()
    lateinit var costumeCheck: CheckBox
    lateinit var costumeButton: Button
    lateinit var costumeSelectedText: TextView
    lateinit var selectedCostumes: Set<Int>

    // Gender
    lateinit var genderCheck: CheckBox
    lateinit var genderRadioGroup: RadioGroup
    lateinit var genderMaleRadioButton: RadioButton
    lateinit var genderFemaleRadioButton: RadioButton
    lateinit var genderGenderlessRadioButton: RadioButton

    // League Cap
    lateinit var leagueRadioGroup: RadioGroup

    // Rank
    lateinit var rankCheck: CheckBox
    lateinit var rankMinSpinner: Spinner

    // Specific IV
    lateinit var specificIvCheck: CheckBox
    lateinit var specificIvSelectedText: TextView
    /**
     * Insertion-ordered, so rows in specificIvSelectedList appear in the order sets were added,
     * and an entry equal to one already present is not stored twice.
     */
    val specificIvSets: LinkedHashSet<IVSet> = LinkedHashSet()

    lateinit var specificIvSelectedList: LinearLayout
    lateinit var specificIvAtkSpinner: Spinner
    lateinit var specificIvDefSpinner: Spinner
    lateinit var specificIvStaSpinner: Spinner
    lateinit var specificIvAddButton: Button

    lateinit var sizeCheck: CheckBox
    lateinit var sizeXxsCheckBox: CheckBox
    lateinit var sizeXsCheckBox: CheckBox
    lateinit var sizeXlCheckBox: CheckBox
    lateinit var sizeXxlCheckBox: CheckBox

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spawns_filters_pvp_edit)

        filterIndex = intent.getIntExtra(getString(R.string.extra_spawns_filter_index), DEFAULT_VALUE)

        titleText = findViewById(R.id.spawnsFiltersPVPEditTitle)

        val titleEdit = findViewById<ImageView>(R.id.spawnsFiltersPVPEditTitleEdit)
        // Click codes used on this screen: 0 title edit, 1 discard, 2 pokemon picker, 3 costume
        // picker, 4 add IV set, 5 save.
        titleEdit.setOnClickListener(SpawnsFiltersPvpClickListener(this, 0))

        pokemonSelectedText = findViewById(R.id.spawnsFiltersPVPEditPokemonSelectedText)

        // Set up pokemon options
        val gm = GamemasterStore.gamemaster
        for (p in gm.pokemon) {
            // The localization key is built from the same dex id and form as the option id, e.g.
            // dex 25 form 0 gives id "25_0".
            val named = localize("fly_mg_auto_pokemon_form_name_${p.pokedexId}_${p.form}")
            pokemonOptions.add(SearchableItem(named, "${p.pokedexId}_${p.form}"))
        }

        val pokemonButton = findViewById<Button>(R.id.spawnsFiltersPVPEditPokemonButton)
        pokemonButton.setOnClickListener(SpawnsFiltersPvpClickListener(this, 2))

        // Set up costume options
        for (cId in Defaults.costumesList) {
            val named = localize("fly_mg_auto_costume_name_$cId")
            costumeOptions.add(SearchableItem(named, "$cId"))
        }

        costumeCheck = findViewById(R.id.spawnsFiltersPVPEditCostumeCheck)
        costumeButton = findViewById(R.id.spawnsFiltersPVPEditCostumeButton)
        costumeSelectedText = findViewById(R.id.spawnsFiltersPVPEditCostumeSelectedText)
        // TierCheckedListener codes run 0 to 4 for the costume, gender, rank, specific IV and size
        // sections.
        costumeCheck.setOnCheckedChangeListener(
            TierCheckedListener(
                this,
                0
            )
        )
        costumeButton.setOnClickListener(SpawnsFiltersPvpClickListener(this, 3))

        // Gender
        genderCheck = findViewById(R.id.spawnsFiltersPVPEditGenderCheck)
        genderRadioGroup = findViewById(R.id.spawnsFiltersPVPEditGenderRadioGroup)
        genderMaleRadioButton = findViewById(R.id.spawnsFiltersPVPEditGenderMaleRadioButton)
        genderFemaleRadioButton = findViewById(R.id.spawnsFiltersPVPEditGenderFemaleRadioButton)
        genderGenderlessRadioButton =
            findViewById(R.id.spawnsFiltersPVPEditGenderGenderlessRadioButton)
        genderCheck.setOnCheckedChangeListener(
            TierCheckedListener(
                this,
                1
            )
        )

        // League Cap
        leagueRadioGroup = findViewById(R.id.spawnsFiltersPVPEditLeagueRadioGroup)
        val leagueGreatRadioButton = findViewById<RadioButton>(R.id.spawnsFiltersPVPEditLeagueGreatRadioButton)
        val leagueUltraRadioButton = findViewById<RadioButton>(R.id.spawnsFiltersPVPEditLeagueUltraRadioButton)
        val leagueLittleRadioButton = findViewById<RadioButton>(R.id.spawnsFiltersPVPEditLeagueLittleRadioButton)
        // Only hidden; the button stays in the radio group and is still used when the stored
        // league is matched below.
        leagueLittleRadioButton.visibility = View.GONE

        // Rank
        rankCheck = findViewById(R.id.spawnsFiltersPVPEditRankCheck)
        rankMinSpinner = findViewById(R.id.spawnsFiltersPVPEditRankMinSpinner)
        rankCheck.setOnCheckedChangeListener(
            TierCheckedListener(
                this,
                2
            )
        )

        // Values for the spinner: 1 through 30
        val rankValues = Array(30) { i -> i + 1 }

        val rankAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            rankValues
        )
        rankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        rankMinSpinner.adapter = rankAdapter

        // Specific IV
        specificIvCheck = findViewById(R.id.spawnsFiltersPVPEditSpecificIVCheck)
        specificIvCheck.setOnCheckedChangeListener(TierCheckedListener(this, 3))

        specificIvSelectedText = findViewById(R.id.spawnsFiltersPVPEditSpecificIVSelected)
        specificIvSelectedList = findViewById(R.id.spawnsFiltersPVPEditSpecificIVSelectedList)
        specificIvAtkSpinner = findViewById(R.id.spawnsFiltersPVPEditSpecificIVAtkSpinner)
        specificIvDefSpinner = findViewById(R.id.spawnsFiltersPVPEditSpecificIVDefSpinner)
        specificIvStaSpinner = findViewById(R.id.spawnsFiltersPVPEditSpecificIVStaSpinner)
        specificIvAddButton = findViewById(R.id.spawnsFiltersPVPEditSpecificIVAddButton)

        // 0..15
        val numbers: List<Int> = (0..15).toList()

        // One adapter serves all three IV spinners while each spinner keeps its own selection;
        // because the list is 0..15, a position equals the IV value, e.g. position 12 is IV 12.
        val ivAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            numbers
        )

        ivAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        specificIvAtkSpinner.adapter = ivAdapter
        specificIvDefSpinner.adapter = ivAdapter
        specificIvStaSpinner.adapter = ivAdapter

        specificIvAtkSpinner.setSelection(0)
        specificIvDefSpinner.setSelection(0)
        specificIvStaSpinner.setSelection(0)

        specificIvAddButton.setOnClickListener(SpawnsFiltersPvpClickListener(this, 4))

        // Pokemon size
        sizeCheck = findViewById(R.id.spawnsFiltersPVPEditSizeCheck)
        sizeXxsCheckBox = findViewById(R.id.spawnsFiltersPVPEditSizeXxsCheckBox)
        sizeXsCheckBox = findViewById(R.id.spawnsFiltersPVPEditSizeXsCheckBox)
        sizeXlCheckBox = findViewById(R.id.spawnsFiltersPVPEditSizeXlCheckBox)
        sizeXxlCheckBox = findViewById(R.id.spawnsFiltersPVPEditSizeXxlCheckBox)
        sizeCheck.setOnCheckedChangeListener(TierCheckedListener(this, 4))

        val saveButton = findViewById<Button>(R.id.spawnsFiltersPVPEditSaveButton)
        saveButton.setOnClickListener(SpawnsFiltersPvpClickListener(this, 5))

        val discardButton = findViewById<Button>(R.id.spawnsFiltersPVPEditDiscardButton)
        discardButton.setOnClickListener(SpawnsFiltersPvpClickListener(this, 1))

        /*
         * Now set original view values based on existing settings
         */
        val newSnipeMapPokemonFilter = q_2.c.snipeMapPokemonFilters.pvpMapPokemonFilters[filterIndex]

        titleText.text = newSnipeMapPokemonFilter.title

        // Pokemon picker
        selectedPokemonIds = newSnipeMapPokemonFilter.pokemonIdList.toSet()
        for (o in pokemonOptions) {
            o.checked =
                selectedPokemonIds.contains(FilterPokemonFormId(o.id))
        }

        // Shows the count of stored ids, which can differ from the number of checked options if
        // some stored ids have no matching gamemaster entry.
        pokemonSelectedText.text = "Selected: ${selectedPokemonIds.size}"

        // Costumes
        costumeCheck.isChecked = newSnipeMapPokemonFilter.filterCostumes

        selectedCostumes = newSnipeMapPokemonFilter.costumeList.toSet()
        for (o in costumeOptions) {
            o.checked = selectedCostumes.contains(o.id.toInt())
        }

        costumeButton.isEnabled = newSnipeMapPokemonFilter.filterCostumes
        costumeSelectedText.text = "Selected: ${selectedCostumes.size}"

        // Gender: 2 = female, 3 = genderless, anything else = male
        genderCheck.isChecked = newSnipeMapPokemonFilter.filterGender
        when (newSnipeMapPokemonFilter.gender) {
            2 -> genderRadioGroup.check(genderFemaleRadioButton.id)
            3 -> genderRadioGroup.check(genderGenderlessRadioButton.id)
            else -> genderRadioGroup.check(genderMaleRadioButton.id)
        }
        // The gender checkbox shows the stored flag for every tier, but the three choices can only
        // be changed at gold or above.
        genderMaleRadioButton.isEnabled = genderCheck.isChecked && Session.user.tier.isGoldOrAbove()
        genderFemaleRadioButton.isEnabled = genderCheck.isChecked && Session.user.tier.isGoldOrAbove()
        genderGenderlessRadioButton.isEnabled = genderCheck.isChecked && Session.user.tier.isGoldOrAbove()

        // League: 2 = ultra, 4 = little, anything else = great
        when (newSnipeMapPokemonFilter.pvpLeague) {
            2 -> leagueRadioGroup.check(leagueUltraRadioButton.id)
            4 -> leagueRadioGroup.check(leagueLittleRadioButton.id)
            else -> leagueRadioGroup.check(leagueGreatRadioButton.id)
        }

        // Rank
        rankCheck.isChecked = newSnipeMapPokemonFilter.filterRank && Session.user.tier.isBronzeOrAbove()
        rankMinSpinner.isEnabled = newSnipeMapPokemonFilter.filterRank && Session.user.tier.isBronzeOrAbove()
        // Positions are zero-based over values 1..30, so a stored minRank of 5 selects position 4,
        // which displays 5.
        rankMinSpinner.setSelection(newSnipeMapPokemonFilter.minRank - 1)

        // Specific IV
        specificIvCheck.isChecked = newSnipeMapPokemonFilter.filterSpecificIv && Session.user.tier.isSilverOrAbove()
        specificIvSelectedList.isEnabled =
            newSnipeMapPokemonFilter.filterSpecificIv && Session.user.tier.isSilverOrAbove()
        specificIvAtkSpinner.isEnabled =
            newSnipeMapPokemonFilter.filterSpecificIv && Session.user.tier.isSilverOrAbove()
        specificIvDefSpinner.isEnabled =
            newSnipeMapPokemonFilter.filterSpecificIv && Session.user.tier.isSilverOrAbove()
        specificIvStaSpinner.isEnabled =
            newSnipeMapPokemonFilter.filterSpecificIv && Session.user.tier.isSilverOrAbove()
        specificIvAddButton.isEnabled =
            newSnipeMapPokemonFilter.filterSpecificIv && Session.user.tier.isSilverOrAbove()

        // Size
        sizeCheck.isChecked = newSnipeMapPokemonFilter.filterSize
        sizeXxsCheckBox.isChecked = newSnipeMapPokemonFilter.sizeXxs
        sizeXsCheckBox.isChecked = newSnipeMapPokemonFilter.sizeXs
        sizeXlCheckBox.isChecked = newSnipeMapPokemonFilter.sizeXl
        sizeXxlCheckBox.isChecked = newSnipeMapPokemonFilter.sizeXxl
        sizeXxsCheckBox.isEnabled = newSnipeMapPokemonFilter.filterSize && Session.user.tier.isGoldOrAbove()
        sizeXsCheckBox.isEnabled = newSnipeMapPokemonFilter.filterSize && Session.user.tier.isGoldOrAbove()
        sizeXlCheckBox.isEnabled = newSnipeMapPokemonFilter.filterSize && Session.user.tier.isGoldOrAbove()
        sizeXxlCheckBox.isEnabled = newSnipeMapPokemonFilter.filterSize && Session.user.tier.isGoldOrAbove()

        // Stored sets are copied in before the first rebuild, so it shows them and the right
        // count.
        specificIvSets.addAll(newSnipeMapPokemonFilter.specificIvSet)
        refreshSpecificIvList()

        q_2.T(this, Session.user.tier)

        // Handle back pressed
        onBackPressedDispatcher.addCallback(this, LifecycleCallback(this, 9))
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Rebuilds the IV list from specificIvSets on every call, so it can be called again whenever
     * the set changes; the rows, their enabled state and the count text all come from the current
     * set.
     */
    fun refreshSpecificIvList() {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        specificIvSelectedList.removeAllViews()
        for (ivSet in specificIvSets) {
            // Inflated without attaching so the parent's layout params apply, then added
            // explicitly below.
            val row = layoutInflater.inflate(
                R.layout.item_specific_iv_entry,
                specificIvSelectedList,
                false
            )

            val title = row.findViewById<TextView>(R.id.specificIvSetTitleTextView)
            val deleteButton = row.findViewById<ImageView>(R.id.specificIvSetDeleteIconImageView)

            // E.g. attack 15, defense 0, stamina 15 reads "15/0/15".
            title.text = "${ivSet.ivAtk}/${ivSet.ivDef}/${ivSet.ivSta}"
            // Each delete listener carries its own ivSet with code 4, so a tap acts on that row's
            // entry.
            deleteButton.setOnClickListener(
                ClickActionListener(
                    this@SpawnsFiltersPVPEditActivity,
                    ivSet,
                    4
                )
            )

            specificIvSelectedList.addView(row)
        }

        // Runs after the rows are added so new rows get the same enabled rule as the other IV
        // controls: section checked and tier silver or above.
        for (view in specificIvSelectedList.descendants) {
            view.isEnabled = specificIvCheck.isChecked && Session.user.tier.isSilverOrAbove()
        }

        // Counts the set, so it always matches the number of rows just built.
        specificIvSelectedText.text = "Selected: ${specificIvSets.size}"
    }
}
