/*
 * Opens an editor for one stored spawn-map filter. It reads the filter's index from the launching
 * intent, builds the option lists and widget references, then copies the filter's stored values
 * into the widgets. Pokemon, costume and type choices are kept as SearchableItem lists plus
 * mutable id sets. Every check box and button shares one of two listener classes, told apart only
 * by an integer code. Each section pairs an enabling check box with inputs whose enabled state
 * follows that box, and some inputs also need a minimum user tier.
 */
package com.renvirex.telmelio.activities

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import app.callbacks.LifecycleCallback
import com.renvirex.telmelio.R
import app.filters.FilterPokemonFormId
import app.models.Defaults
import app.filters.q_2
import app.multiselect.SearchableItem
import app.state.AppState as UserStore
import app.cache.GamemasterStore
import types.PokemonTypes
import app.listeners2.LocalizedBaseActivity
import app.listeners2.SpawnsFilterCheckListener
import app.listeners2.SpawnsFiltersClickListener

class SpawnsFiltersEditActivity : LocalizedBaseActivity() {

    /**
     * Index into the configuration's mapPokemonFilters list. onCreate sets it from the intent
     * extra and falls back to defaultFilterIndex when the extra is absent.
     */
    var filterIndex: Int = defaultFilterIndex

    lateinit var titleView: TextView
    
    // Pokemon
    val pokemonChoices = ArrayList<SearchableItem>()
    /**
     * Holds the stored pokemon id list as a set, so duplicates collapse. The "Selected" count
     * therefore reports distinct ids, including ids that have no entry in pokemonChoices.
     */
    lateinit var selectedPokemonIds: MutableSet<FilterPokemonFormId>
    lateinit var pokemonCheck: CheckBox
    lateinit var pokemonButton: Button
    lateinit var pokemonSelectedText: TextView

    // Costumes
    val costumeChoices = ArrayList<SearchableItem>()
    /**
     * Costume ids are held as Int. They are matched against choice ids by parsing each choice's
     * text id back with toInt.
     */
    lateinit var selectedCostumes: MutableSet<Int>
    lateinit var costumeCheck: CheckBox
    lateinit var costumeButton: Button
    lateinit var costumeSelectedText: TextView

    // Gender
    lateinit var genderCheck: CheckBox
    /**
     * Only one of the three radio buttons can be checked, and all three are enabled or disabled
     * together with genderCheck.
     */
    lateinit var genderRadioGroup: RadioGroup
    lateinit var genderMaleButton: RadioButton
    lateinit var genderFemaleButton: RadioButton
    lateinit var genderGenderlessButton: RadioButton

    // IV Percentage
    lateinit var ivPercentageCheck: CheckBox
    /**
     * Both spinners share one adapter. The selected position is an index into the 46 percentage
     * steps, not the percentage itself.
     */
    lateinit var ivPercentageMinSpinner: Spinner
    lateinit var ivPercentageMaxSpinner: Spinner

    // Level
    lateinit var levelCheck: CheckBox
    lateinit var levelMinSpinner: Spinner
    lateinit var levelMaxSpinner: Spinner

    // CP
    lateinit var combatPointsCheck: CheckBox
    /**
     * Filled as plain text from cpMin and cpMax; this class never parses them back.
     */
    lateinit var combatPointsMinEdit: EditText
    lateinit var combatPointsMaxEdit: EditText

    // Specific IVs
    lateinit var specificIvCheck: CheckBox
    /**
     * The three spinners share one adapter listing 0..15, so a spinner's position and its IV value
     * are the same number.
     */
    lateinit var specificIvAtkSpinner: Spinner
    lateinit var specificIvDefSpinner: Spinner
    lateinit var specificIvStaSpinner: Spinner

    // Size
    lateinit var sizeCheck: CheckBox
    /**
     * The four size boxes are independent, so any combination may be checked.
     */
    lateinit var sizeXxsCheck: CheckBox
    lateinit var sizeXsCheck: CheckBox
    lateinit var sizeXlCheck: CheckBox
    lateinit var sizeXxlCheck: CheckBox

    // Types
    val typeChoices = ArrayList<SearchableItem>()
    /**
     * Type ids 1..18, matching the text ids held in typeChoices.
     */
    lateinit var selectedTypes: MutableSet<Int>
    lateinit var typeCheck: CheckBox
    lateinit var typeButton: Button
    lateinit var typeSelectedText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spawns_filters_edit)

        // The extra's key comes from a string resource, so the launching code must name the extra
        // with the same resource.
        filterIndex = intent.getIntExtra(
            getString(R.string.extra_spawns_filter_index),
            defaultFilterIndex
        )

        titleView = findViewById(R.id.spawnsFiltersEditTitle)
        // Click codes 0 to 5 are each used once in this method: 0 title edit, 4 pokemon, 5
        // costume, 1 types, 2 save and 3 discard. The code alone tells the handlers apart.
        findViewById<ImageView>(R.id.spawnsFiltersEditTitleEdit)
            .setOnClickListener(SpawnsFiltersClickListener(this, 0))

        // Load choices
        val gamemaster = GamemasterStore.gamemaster
        // Each label's localization key is built from the pokedex id and form. Every form
        // therefore gets its own entry, even when several forms share one pokedex id.
        for (pokemon in gamemaster.pokemon) {
            pokemonChoices.add(
                SearchableItem(
                    localize("fly_mg_auto_pokemon_form_name_${pokemon.pokedexId}_${pokemon.form}"),
                    "${pokemon.pokedexId}_${pokemon.form}"
                )
            )
        }

        pokemonCheck = findViewById(R.id.spawnsFiltersEditPokemonCheck)
        pokemonButton = findViewById(R.id.spawnsFiltersEditPokemonButton)
        pokemonSelectedText = findViewById(R.id.spawnsFiltersEditPokemonSelectedText)

        // Check codes 0 to 8 are each used once: 0 size, 1 types, 2 pokemon, 3 costume, 4 gender,
        // 5 IV percentage, 6 level, 7 CP, 8 specific IV.
        pokemonCheck.setOnCheckedChangeListener(SpawnsFilterCheckListener(this, 2))
        
        
        pokemonButton.setOnClickListener(SpawnsFiltersClickListener(this, 4))
        

        // Choice ids are the costume numbers as decimal text. They are parsed back with toInt when
        // saved costumes are marked.
        for (costumeId in Defaults.costumesList) {
            costumeChoices.add(SearchableItem(localize("fly_mg_auto_costume_name_$costumeId"), costumeId.toString()))
        }

        costumeCheck = findViewById(R.id.spawnsFiltersEditCostumeCheck)
        costumeButton = findViewById(R.id.spawnsFiltersEditCostumeButton)
        costumeSelectedText = findViewById(R.id.spawnsFiltersEditCostumeSelectedText)
        
        costumeCheck.setOnCheckedChangeListener(SpawnsFilterCheckListener(this, 3))
        costumeButton.setOnClickListener(SpawnsFiltersClickListener(this, 5))

        genderCheck = findViewById(R.id.spawnsFiltersEditGenderCheck)
        genderRadioGroup = findViewById(R.id.spawnsFiltersEditGenderRadioGroup)
        genderMaleButton = findViewById(R.id.spawnsFiltersEditGenderMaleRadioButton)
        genderFemaleButton = findViewById(R.id.spawnsFiltersEditGenderFemaleRadioButton)
        genderGenderlessButton = findViewById(R.id.spawnsFiltersEditGenderGenderlessRadioButton)

        genderCheck.setOnCheckedChangeListener(SpawnsFilterCheckListener(this, 4))
        
        ivPercentageCheck = findViewById(R.id.spawnsFiltersEditIvPercentageCheck)
        ivPercentageMinSpinner = findViewById(R.id.spawnsFiltersEditIvPercentageMinSpinner)
        ivPercentageMaxSpinner = findViewById(R.id.spawnsFiltersEditIvPercentageMaxSpinner)
        ivPercentageCheck.setOnCheckedChangeListener(SpawnsFilterCheckListener(this, 5))
        
        // Step i shows i*100/45 to one decimal. Index 0 shows "0.0", index 1 shows "2.2" and index
        // 45 shows "100.0".
        val percentages = FloatArray(46) { i -> (i * 100.0f) / 45.0f }
        val percentageAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            percentages.map { "%.1f".format(it) }.toTypedArray()
        )
        percentageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        ivPercentageMinSpinner.adapter = percentageAdapter
        ivPercentageMaxSpinner.adapter = percentageAdapter

        levelCheck = findViewById(R.id.spawnsFiltersEditLevelCheck)
        levelMinSpinner = findViewById(R.id.spawnsFiltersEditLevelMinSpinner)
        levelMaxSpinner = findViewById(R.id.spawnsFiltersEditLevelMaxSpinner)

        levelCheck.setOnCheckedChangeListener(SpawnsFilterCheckListener(this, 6))
        
        // Spinner positions 0..34 show levels 1..35.
        val levelAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            (1..35).toList().toTypedArray()
        )
        levelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        levelMinSpinner.adapter = levelAdapter
        levelMaxSpinner.adapter = levelAdapter

        combatPointsCheck = findViewById(R.id.spawnsFiltersEditCombatPointsCheck)
        combatPointsMinEdit = findViewById(R.id.spawnsFiltersEditCombatPointsMinEditText)
        combatPointsMaxEdit = findViewById(R.id.spawnsFiltersEditCombatPointsMaxEditText)

        combatPointsCheck.setOnCheckedChangeListener(SpawnsFilterCheckListener(this, 7))

        specificIvCheck = findViewById(R.id.spawnsFiltersEditSpecificIVCheck)
        specificIvAtkSpinner = findViewById(R.id.spawnsFiltersEditSpecificIVAtkSpinner)
        specificIvDefSpinner = findViewById(R.id.spawnsFiltersEditSpecificIVDefSpinner)
        specificIvStaSpinner = findViewById(R.id.spawnsFiltersEditSpecificIVStaSpinner)

        specificIvCheck.setOnCheckedChangeListener(SpawnsFilterCheckListener(this, 8))

        // Sixteen entries, 0 through 15.
        val ivAdapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_item,
            (0..15).toList().toTypedArray()
        )
        ivAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        specificIvAtkSpinner.adapter = ivAdapter
        specificIvDefSpinner.adapter = ivAdapter
        specificIvStaSpinner.adapter = ivAdapter

        sizeCheck = findViewById(R.id.spawnsFiltersEditSizeCheck)
        sizeXxsCheck = findViewById(R.id.spawnsFiltersEditSizeXxsCheckBox)
        sizeXsCheck = findViewById(R.id.spawnsFiltersEditSizeXsCheckBox)
        sizeXlCheck = findViewById(R.id.spawnsFiltersEditSizeXlCheckBox)
        sizeXxlCheck = findViewById(R.id.spawnsFiltersEditSizeXxlCheckBox)

        sizeCheck.setOnCheckedChangeListener(SpawnsFilterCheckListener(this, 0))

        // Type choices, keyed by type id 1..18
        for (i in 1..18) {
            // Index 0 of PokemonTypes.names is never read. Each choice's id is the loop number as
            // text, which is parsed back with toInt.
            typeChoices.add(SearchableItem(PokemonTypes.names[i] as String, i.toString()))
        }

        typeCheck = findViewById(R.id.spawnsFiltersEditTypesCheck)
        typeButton = findViewById(R.id.spawnsFiltersEditTypesSelectionButton)
        typeSelectedText = findViewById(R.id.spawnsFiltersEditTypesSelectedText)
        
        typeCheck.setOnCheckedChangeListener(SpawnsFilterCheckListener(this, 1))
        typeButton.setOnClickListener(SpawnsFiltersClickListener(this, 1))

        findViewById<Button>(R.id.spawnsFiltersEditSaveButton).setOnClickListener(SpawnsFiltersClickListener(this, 2))
        
        findViewById<Button>(R.id.spawnsFiltersEditDiscardButton).setOnClickListener(SpawnsFiltersClickListener(this, 3))

        // Read current filter
        val config = q_2.c
        // Everything below overwrites widget defaults with this filter's values. The check
        // listeners are already attached, so each isChecked assignment that changes a box's state
        // fires its listener.
        val filter = config.snipeMapPokemonFilters.mapPokemonFilters[filterIndex]

        titleView.text = filter.title
        
        pokemonCheck.isChecked = filter.filterPokemonId
        selectedPokemonIds = filter.pokemonIdList.toMutableSet()
        // Needs pokemonChoices filled first. A choice absent from the set is explicitly set to
        // unchecked, not left as it was.
        for (item in pokemonChoices) {
            // Item ids use the same "pokedexId_form" text built in the choices loop above.
            // Membership is tested by wrapping that text in a FilterPokemonFormId.
            item.checked = selectedPokemonIds.contains(FilterPokemonFormId(item.id))
        }
        pokemonButton.isEnabled = filter.filterPokemonId
        // Counts distinct ids in the set. For example, a stored list [a, a, b] shows "Selected:
        // 2".
        pokemonSelectedText.text = "Selected: ${selectedPokemonIds.size}"

        costumeCheck.isChecked = filter.filterCostumes
        selectedCostumes = filter.costumeList.toMutableSet()
        for (item in costumeChoices) {
            item.checked = selectedCostumes.contains(item.id.toInt())
        }
        costumeButton.isEnabled = filter.filterCostumes
        costumeSelectedText.text = "Selected: ${selectedCostumes.size}"

        genderCheck.isChecked = filter.filterGender
        // Stored values 1, 2 and 3 select male, female and genderless. Any other value, including
        // 0, falls back to male, so the radio group always has a selection.
        val genderId = when (filter.gender) {
            1 -> R.id.spawnsFiltersEditGenderMaleRadioButton
            2 -> R.id.spawnsFiltersEditGenderFemaleRadioButton
            3 -> R.id.spawnsFiltersEditGenderGenderlessRadioButton
            else -> R.id.spawnsFiltersEditGenderMaleRadioButton
        }
        genderRadioGroup.check(genderId)
        // Enabled state is read back from the box just set rather than from filter.filterGender;
        // both give the same value here.
        genderMaleButton.isEnabled = genderCheck.isChecked
        genderFemaleButton.isEnabled = genderCheck.isChecked
        genderGenderlessButton.isEnabled = genderCheck.isChecked

        ivPercentageCheck.isChecked = filter.filterIvSum
        // The stored minimum and maximum are used directly as positions. For example, ivSumMax 45
        // selects "100.0" and ivSumMin 0 selects "0.0".
        ivPercentageMinSpinner.setSelection(filter.ivSumMin)
        ivPercentageMaxSpinner.setSelection(filter.ivSumMax)
        ivPercentageMinSpinner.isEnabled = filter.filterIvSum
        ivPercentageMaxSpinner.isEnabled = filter.filterIvSum

        levelCheck.isChecked = filter.filterLevel
        // Position is the stored level minus one: levelMin 1 selects position 0 and levelMax 35
        // selects position 34.
        levelMinSpinner.setSelection(filter.levelMin - 1)
        levelMaxSpinner.setSelection(filter.levelMax - 1)
        // Level and CP inputs need both the section flag and a bronze-or-above tier. The section
        // check box itself is not tier-gated here.
        levelMinSpinner.isEnabled = filter.filterLevel && UserStore.user.tier.isBronzeOrAbove()
        levelMaxSpinner.isEnabled = filter.filterLevel && UserStore.user.tier.isBronzeOrAbove()

        combatPointsCheck.isChecked = filter.filterCp
        combatPointsMinEdit.setText(filter.cpMin.toString())
        combatPointsMaxEdit.setText(filter.cpMax.toString())
        combatPointsMinEdit.isEnabled = filter.filterCp && UserStore.user.tier.isBronzeOrAbove()
        combatPointsMaxEdit.isEnabled = filter.filterCp && UserStore.user.tier.isBronzeOrAbove()

        specificIvCheck.isChecked = filter.filterSpecificIv
        // Stored IVs serve directly as positions, because the adapter lists 0..15.
        specificIvAtkSpinner.setSelection(filter.specificIvAtk)
        specificIvDefSpinner.setSelection(filter.specificIvDef)
        specificIvStaSpinner.setSelection(filter.specificIvSta)
        // Specific IV and size inputs need silver-or-above instead of bronze.
        specificIvAtkSpinner.isEnabled = filter.filterSpecificIv && UserStore.user.tier.isSilverOrAbove()
        specificIvDefSpinner.isEnabled = filter.filterSpecificIv && UserStore.user.tier.isSilverOrAbove()
        specificIvStaSpinner.isEnabled = filter.filterSpecificIv && UserStore.user.tier.isSilverOrAbove()

        sizeCheck.isChecked = filter.filterSize
        // Size boxes get their stored values even when they end up disabled, so a lower tier still
        // sees what was saved.
        sizeXxsCheck.isChecked = filter.sizeXxs
        sizeXsCheck.isChecked = filter.sizeXs
        sizeXlCheck.isChecked = filter.sizeXl
        sizeXxlCheck.isChecked = filter.sizeXxl
        sizeXxsCheck.isEnabled = filter.filterSize && UserStore.user.tier.isSilverOrAbove()
        sizeXsCheck.isEnabled = filter.filterSize && UserStore.user.tier.isSilverOrAbove()
        sizeXlCheck.isEnabled = filter.filterSize && UserStore.user.tier.isSilverOrAbove()
        sizeXxlCheck.isEnabled = filter.filterSize && UserStore.user.tier.isSilverOrAbove()

        typeCheck.isChecked = filter.filterType
        selectedTypes = filter.targetTypes.toMutableSet()
        for (item in typeChoices) {
            item.checked = selectedTypes.contains(item.id.toInt())
        }
        typeButton.isEnabled = filter.filterType
        typeSelectedText.text = "Selected: ${selectedTypes.size}"

        // Called only after every widget is bound and filled, with the activity and the current
        // user tier.
        q_2.T(this, UserStore.user.tier)
        // Registered with the activity as lifecycle owner. The callback is therefore active only
        // while the activity is started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, LifecycleCallback(this, 8))
    }

    /**
     * Both overrides only call the base class. No edit state is written out here.
     */
    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        /**
         * Serves both as filterIndex's initial value and as the intent fallback, so a missing
         * extra edits the first filter.
         */
        const val defaultFilterIndex = 0
    }
}
