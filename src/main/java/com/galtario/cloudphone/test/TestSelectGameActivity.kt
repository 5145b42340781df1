/*
 * Debug settings screen where a tester picks a game package, a coordinator, a locale server id and
 * two plan parameters. Each choice is saved to PersonalConfig on the IO dispatcher as soon as it
 * is made. onCreate registers all listeners. onResume, which runs after it and again on every
 * return, rebuilds every adapter and moves the last saved value of each setting to the front of
 * its list. The game field is a searchable text input backed by GameSearchAdapter, whose filter
 * narrows the options by package or label. selectedGamePackage follows whichever option the
 * field's text matches exactly.
 */
package com.galtario.cloudphone.test

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galtario.base.TokenManager
import com.galtario.base.storage.PersonalConfig
import com.galtario.cloudphone.R
import com.galtario.cloudphone.databinding.ActivityTestSelectGameBinding
import com.galtario.cloudphone.extensions.adjustAndroid15Edge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Same text as the literal used when saving and reading the game choice, so both sides use one
 * key.
 */
private const val KEY_SELECT_GAME = "TestSelectGameActivity_SELECT_GAME"
/**
 * Same text as the literal used when saving and reading the coordinator choice.
 */
private const val KEY_SELECT_COORDINATOR = "TestSelectGameActivity_SELECT_COORDINATOR"
/**
 * Public key for the saved locale server id; the setInt and getInt calls below pass the same text
 * as a literal.
 */
const val KEY_SELECT_LOCALE_SERVER_ID = "TestSelectGameActivity_KEY_SELECT_LOCALE"
/**
 * Keys for the two saved plan parameters; the listeners and onResume pass the same text as
 * literals.
 */
const val KEY_PLAN_1_PARAM = "KEY_PLAN_1_PARAM"
const val KEY_PLAN_2_PARAM = "KEY_PLAN_2_PARAM"

class TestSelectGameActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTestSelectGameBinding

    /**
     * Package of the option that the game text currently matches exactly, or null. It is set by
     * item clicks, by the text watcher on every edit, and by onResume.
     */
    private var selectedGamePackage: String? = null
    /**
     * The distinct options built in onResume. The text watcher searches this list for exact
     * matches, so it must be assigned before code sets the field's text.
     */
    private var gameOptions: List<GameOption> = emptyList()

    /**
     * One choice in the game field: the package, plus the label shown for it.
     */
    data class GameOption(
        val pkg: String,
        val displayName: String
    ) {
        // The default adapter row and the text put into the field after a pick both come from
        // toString. Returning displayName makes the field show the label, which the text watcher
        // can then match exactly.
        override fun toString(): String = displayName
    }

    /**
     * ArrayAdapter whose rows come from a separate filtered list. It is an inner class so it can
     * use the activity as its context and reach its resources.
     */
    inner class GameSearchAdapter(
        private val allItems: List<GameOption>
    ) : ArrayAdapter<GameOption>(
        this@TestSelectGameActivity,
        R.layout.item_test_spinner,
        allItems.toMutableList()
    ) {

        /**
         * Working copy that the filter rewrites. getCount and getItem read this list instead of
         * the one handed to the superclass, and the base getView fetches its row through getItem,
         * so only filtered options are shown.
         */
        private val visibleItems: MutableList<GameOption> = allItems.toMutableList()

        override fun getCount(): Int = visibleItems.size

        /**
         * Returns null for a position outside the current filtered list instead of throwing.
         */
        override fun getItem(position: Int): GameOption? = visibleItems.getOrNull(position)

        /**
         * Forces black text on the row that the base adapter built; rows that are not TextViews
         * pass through unchanged.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            if (view is TextView) {
                view.setTextColor(resources.getColor(R.color.black))
            }
            return view
        }

        /**
         * Same black text for the rows of the drop-down list.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getDropDownView(position, convertView, parent)
            if (view is TextView) {
                view.setTextColor(resources.getColor(R.color.black))
            }
            return view
        }

        /**
         * A new Filter object is returned on every call. AutoCompleteTextView runs
         * performFiltering off the main thread and publishResults on it.
         */
        override fun getFilter(): Filter = object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // The query is trimmed and lower-cased, so null and blank constraints both end up
                // empty here.
                val query = constraint?.toString()?.trim()?.lowercase()

                // An empty query restores every option. Otherwise an option is kept when its
                // package or label contains the query, ignoring case. Typing " EXAMPLE " becomes
                // "example" and keeps the three com.example packages.
                val filtered = if (query.isNullOrEmpty()) {
                    allItems
                } else {
                    allItems.filter {
                        it.pkg.lowercase().contains(query) ||
                                it.displayName.lowercase().contains(query)
                    }
                }

                // count mirrors the list size, but publishResults reads only values.
                return FilterResults().apply {
                    values = filtered
                    count = filtered.size
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(constraint: CharSequence?, results: FilterResults) {
                // Falls back to the full list when the results carry no list. The working list is
                // cleared and refilled in place, because getCount and getItem read this same
                // object.
                val newItems = (results.values as? List<GameOption>) ?: allItems
                visibleItems.clear()
                visibleItems.addAll(newItems)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Wires the game field: opening the drop-down without typing, recording picks, the clear
     * button and exact-match tracking of typed text. It uses binding, so it must run after
     * onCreate inflates it.
     */
    private fun setupGameInput() {
        binding.spinnerGame.threshold = 0

        // Clicks and focus open the list directly with showDropDown, so the options appear before
        // any text is typed.
        binding.spinnerGame.setOnClickListener {
            binding.spinnerGame.showDropDown()
        }

        binding.spinnerGame.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.spinnerGame.showDropDown()
            }
        }

        // The position refers to the filtered adapter, so the item is looked up through the parent
        // and not in gameOptions. An item that is not a GameOption ends the handler.
        binding.spinnerGame.setOnItemClickListener { parent, _, position, _ ->
            val item = parent.getItemAtPosition(position) as? GameOption ?: return@setOnItemClickListener
            selectedGamePackage = item.pkg
            binding.btnClearGame.visibility = View.VISIBLE

            // Saved under the key that onResume reads, so this pick is moved to the front and
            // shown in the field the next time the screen resumes.
            lifecycleScope.launch(Dispatchers.IO) {
                PersonalConfig.setString("TestSelectGameActivity_SELECT_GAME", item.pkg)
            }
        }

        binding.btnClearGame.setOnClickListener {
            // Passing false sets the text without running the filter. The text watcher still fires
            // on the empty text and clears the selection, and the list is then reopened for a new
            // pick.
            binding.spinnerGame.setText("", false)
            selectedGamePackage = null
            binding.btnClearGame.visibility = View.GONE
            binding.spinnerGame.requestFocus()
            binding.spinnerGame.showDropDown()
        }

        // Keeps the clear button and selectedGamePackage in step with whatever is in the field,
        // including text that code sets.
        binding.spinnerGame.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Leading and trailing spaces are ignored, and null text counts as empty.
                val text = s?.toString()?.trim().orEmpty()
                binding.btnClearGame.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE

                if (text.isNotEmpty()) {
                    // Only an exact, case-insensitive match on package or label selects an option.
                    // Partial text such as "com.example" leaves the selection null even though the
                    // filter shows matches. Typing "COM.EXAMPLE.ROOTDEMO" selects
                    // com.example.rootdemo.
                    val exactMatch = gameOptions.firstOrNull {
                        it.pkg.equals(text, ignoreCase = true) ||
                                it.displayName.equals(text, ignoreCase = true)
                    }
                    selectedGamePackage = exactMatch?.pkg
                } else {
                    selectedGamePackage = null
                }
            }
        })
    }

    /**
     * Only registers listeners. Adapters and saved values are applied in onResume, which runs
     * after this, so every listener is in place before its adapter is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTestSelectGameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.adjustAndroid15Edge()

        binding.btnPlay.setOnClickListener {
        }

        // Each spinner listener below reads the picked value through the adapter and ignores it
        // unless it has the expected type: Int here, Long for the plans, String for the
        // coordinator.
        binding.spinnerLocale.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val localeServerId = parent?.adapter?.getItem(position) as? Int ?: return
                Timber.d("select locale server id $localeServerId")
                // Written under the same text as KEY_SELECT_LOCALE_SERVER_ID, which onResume reads
                // to put this id first.
                lifecycleScope.launch(Dispatchers.IO) {
                    PersonalConfig.setInt("TestSelectGameActivity_KEY_SELECT_LOCALE", localeServerId)
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        binding.spinnerPlan1.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val s = parent?.adapter?.getItem(position) as? Long ?: return
                Timber.d("select plan 1 param $s")
                lifecycleScope.launch(Dispatchers.IO) {
                    PersonalConfig.setLong("KEY_PLAN_1_PARAM", s)
                    // Besides saving the value, this assigns it to TokenManager.debugPlan1 inside
                    // the same IO coroutine.
                    TokenManager.debugPlan1 = s
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        binding.spinnerPlan2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val s = parent?.adapter?.getItem(position) as? Long ?: return
                Timber.d("select plan 2 param $s")
                lifecycleScope.launch(Dispatchers.IO) {
                    PersonalConfig.setLong("KEY_PLAN_2_PARAM", s)
                    // Same as plan 1, except that the value is also assigned to the TokenManager
                    // property shown here.
                    TokenManager.plan_241223 = s
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

        // Called after binding exists, because every listener it sets goes on binding views.
        setupGameInput()

        binding.spinnerCoordinator.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Coordinator picks are strings from the shared coordinatorList. The key is
                    // the same one that onResume reads.
                    val s = parent?.adapter?.getItem(position) as? String ?: return
                    lifecycleScope.launch(Dispatchers.IO) {
                        PersonalConfig.setString("TestSelectGameActivity_SELECT_COORDINATOR", s)
                    }
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }
    }

    /**
     * Runs on first show and on every return, rebuilding each adapter so that the latest saved
     * value of every setting is listed first. For the game it also fills the field with that
     * option's label.
     */
    override fun onResume() {
        super.onResume()

        // Works on a copy, so the reordering below never changes the property and each resume
        // starts again from the declared order.
        val gameList = gameList.toMutableList()
        val lastSelected =
            PersonalConfig.getString("TestSelectGameActivity_SELECT_GAME")
        // remove drops only the first copy, and it returns true only when the saved package is in
        // the list, so a package no longer listed is not added. If "com.Level5.YWP", which is
        // listed twice, was saved, one copy moves to index 0 and distinct below drops the later
        // copy.
        if (!lastSelected.isNullOrEmpty() && gameList.remove(lastSelected)) {
            gameList.add(0, lastSelected)
        }

        // distinct keeps the first of each repeated package, so the saved one stays at the front.
        // Each option gets its label from getGameDisplayName.
        gameOptions = gameList
            .distinct()
            .map { pkg ->
                GameOption(
                    pkg = pkg,
                    displayName = getGameDisplayName(pkg)
                )
            }

        // Each resume builds a new adapter, which starts with the full, unfiltered list.
        val gameAdapter = GameSearchAdapter(gameOptions)
        binding.spinnerGame.setAdapter(gameAdapter)

        // When the saved package is present it is first, so this picks it. With nothing saved, or
        // with a package missing from the list, the first option is used. An empty list leaves no
        // selection.
        val initialItem = gameOptions.firstOrNull { it.pkg == lastSelected } ?: gameOptions.firstOrNull()
        selectedGamePackage = initialItem?.pkg
        // Passing false sets the label without filtering. The text watcher then sets
        // selectedGamePackage again from the exact label, which gives the same package.
        binding.spinnerGame.setText(initialItem?.displayName ?: "", false)
        binding.btnClearGame.visibility = if (initialItem == null) View.GONE else View.VISIBLE

        // Unlike the game list, this is the shared top-level list itself, so moving an entry to
        // the front changes it for every later reader.
        val coordinatorList = coordinatorList
        val selectCoordinator =
            PersonalConfig.getString("TestSelectGameActivity_SELECT_COORDINATOR")
        // As with games, a saved coordinator moves to the front only if it is still in the list.
        if (!selectCoordinator.isNullOrEmpty() && coordinatorList.remove(
                selectCoordinator
            )
        ) {
            coordinatorList.add(0, selectCoordinator)
        }
        // Each spinner adapter here overrides getText to give the row label and colors the rows it
        // builds black.
        binding.spinnerCoordinator.adapter =
            object : SettingSpinnerAdapter<String>(
                this,
                R.layout.item_test_spinner,
                coordinatorList
            ) {
                override fun getText(position: Int): String {
                    // A null item shows as empty text.
                    return getItem(position) ?: ""
                }

                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    if (view is TextView) {
                        view.setTextColor(resources.getColor(R.color.black))
                    }
                    return view
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    if (view is TextView) {
                        view.setTextColor(resources.getColor(R.color.black))
                    }
                    return view
                }
            }

        // This is the property itself, not a copy, so each resume reorders the same list in place.
        val localeList = locale
        val selectLocale =
            PersonalConfig.getInt("TestSelectGameActivity_KEY_SELECT_LOCALE", 0)
        // getInt defaults to 0, which is not in the list, so with nothing saved the declared order
        // stays. If 41 was saved, the list becomes 41, 3, 42, 22, 23, 21.
        if (selectLocale >= 0 && localeList.remove(selectLocale)) {
            localeList.add(0, selectLocale)
        }
        binding.spinnerLocale.adapter = object : SettingSpinnerAdapter<Int>(
            this,
            R.layout.item_test_spinner,
            localeList
        ) {
            override fun getText(position: Int): String {
                // Known ids get a fixed label, and any other id shows as its number. A null item
                // falls back to the superclass text.
                val value = getItem(position) ?: return super.getText(position)
                return when (value) {
                    3 -> "亚洲"
                    41 -> "欧洲西部"
                    42 -> "欧洲东部"
                    22 -> "美国西部"
                    23 -> "美国东部"
                    21 -> "南美洲"
                    else -> value.toString()
                }
            }

            override fun getView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getView(position, convertView, parent)
                if (view is TextView) {
                    view.setTextColor(resources.getColor(R.color.black))
                }
                return view
            }

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val view = super.getView(position, convertView, parent)
                if (view is TextView) {
                    view.setTextColor(resources.getColor(R.color.black))
                }
                return view
            }
        }

        val p1Param =
            PersonalConfig.getLong("KEY_PLAN_1_PARAM", 0L)
        // The default 0 is in the list, so an unset value moves 0 to the front, where it already
        // is. With 2 saved the list becomes 2, 0, 1, 3. Values below -1 are never moved.
        if (p1Param >= -1L && plan1Param.remove(p1Param)) {
            plan1Param.add(0, p1Param)
        }
        // Like the locale list, the plan lists are reordered in place on every resume.
        binding.spinnerPlan1.adapter =
            object : SettingSpinnerAdapter<Long>(this, R.layout.item_test_spinner, plan1Param) {
                // Rows show the number itself, and a null item falls back to the superclass text.
                override fun getText(position: Int): String {
                    return getItem(position)?.toString() ?: super.getText(position)
                }

                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    if (view is TextView) {
                        view.setTextColor(resources.getColor(R.color.black))
                    }
                    return view
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    if (view is TextView) {
                        view.setTextColor(resources.getColor(R.color.black))
                    }
                    return view
                }
            }

        val p2Param =
            PersonalConfig.getLong("KEY_PLAN_2_PARAM", 0L)
        // Same rule as plan 1 over the seven values 0 to 6. With 5 saved the list becomes 5, 0, 1,
        // 2, 3, 4, 6.
        if (p2Param >= -1L && plan2Param.remove(p2Param)) {
            plan2Param.add(0, p2Param)
        }
        binding.spinnerPlan2.adapter =
            object : SettingSpinnerAdapter<Long>(this, R.layout.item_test_spinner, plan2Param) {
                // Rows show the plain number, as for plan 1.
                override fun getText(position: Int): String {
                    return getItem(position)?.toString() ?: super.getText(position)
                }

                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    if (view is TextView) {
                        view.setTextColor(resources.getColor(R.color.black))
                    }
                    return view
                }

                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val view = super.getView(position, convertView, parent)
                    if (view is TextView) {
                        view.setTextColor(resources.getColor(R.color.black))
                    }
                    return view
                }
            }
    }

    /**
     * Mapped game ids get their name followed by the id in parentheses. Any other package is
     * returned as it is, so such options are shown and searched by the bare package.
     */
    private fun getGameDisplayName(pkg: String): String {
        // Unmapped packages fall to null here, and the elvis below returns the package unchanged.
        val name = when (pkg) {
            "YZGAME010084D00CF5E000" -> "Naruto storm4"
            "YZGAME01002CD00A51C000" -> "Baba Is You"
            "YZGAME0100F7E00C70E000" -> "Hogwarts Legacy"
            "YZGAME010097100EDD6000" -> "Little Nightmares II"
            "YZGAME0100C3F01567E000" -> "Marvel's Guardians of the Galaxy"
            "YZGAME01008C8012920000" -> "Dying Light: Platinum Edition"
            "YZGAME01009C8009026000" -> "LIMBO"
            "YZGAME01008DB008C2C000" -> "Pokémon Shield"
            "YZGAME0100E1700C31C000" -> "Gris"
            "YZGAME0100DE501433A000" -> "Tetris Effect: Connected"
            "YZGAME010038D0133C2000" -> "Shin Megami Tensei V: Vengeance"
            "YZGAME010028600EBDA000" -> "Super Mario 3D"
            "YZGAME010099700B01A000" -> "Valiant Hearts: The Great War"
            "YZGAME01005CA01580E000" -> "Persona 5 Royal"
            "YZGAME010031200E044000" -> "Two Point Hospital"
            "YZGAME0100A0D022A68000" -> "DELTARUNE"
            "YZGAME0100D09016C6A000" -> "CRISIS CORE –FINAL FANTASY VII– REUNION"
            "YZGAME0100E46006708000" -> "Terraria"
            "YZGAME0100ABD01785C000" -> "Portal 2"
            "YZGAME01008DD013200000" -> "Ori and the Will of the Wisps"
            "YZGAME0100EDB01D368000" -> "Valiant Hearts: Coming Home"
            "YZGAME0100000000010000" -> "Super Mario Odyssey"
            "YZGAME01007B5002F56000" -> "Dragon Quest Builders"
            "YZGAME010027400CDC6000" -> "Divinity Original Sin 2"
            "YZGAME0100B04011742000" -> "MONSTER HUNTER RISE"
            "YZGAME01009970122E4000" -> "Borderlands 3"
            "YZGAME0100B8E016F76000" -> "NieR:Automata The End of YoRHa Edition"
            "YZGAME01006F8002326000" -> "Animal Crossing: New Horizons"
            "YZGAME010080B00AD66000" -> "Undertale"
            "YZGAME010057D00B612000" -> "Into the Breach"
            "YZGAME01007820196A6000" -> "Red Dead Redemption"
            "YZGAME01007BA01B9B2000" -> "Pummel Party"
            "YZGAME010027F017B12000" -> "Inscryption"
            "YZGAME01003DC0144B6000" -> "Outer Wilds"
            "YZGAME010044D015F4A000" -> "The Legend Of Heroes Sen No Kiseki 3"
            "YZGAME0100D4A012FF2000" -> "Two Point Campus"
            "YZGAME0100A3D008C5C000" -> "Pokémon Scarlet"
            "YZGAME0100DCA0064A6000" -> "Luigi's Mansion 3"
            "YZGAME01001B300B9BE000" -> "Diablo III: Eternal Collection"
            "YZGAME010044500C182000" -> "Sid Meier’s Civilization VI"
            "YZGAME0100C2500FC20000" -> "Splatoon 3"
            "YZGAME0100DE70085E8000" -> "Outlast 2"
            "YZGAME01001D8020AEC000" -> "Sudoku Classic 2"
            "YZGAME01000CA004DCA000" -> "Human: Fall Flat"
            "YZGAME01001C500E72E000" -> "Dragon Quest Builders 2"
            "YZGAME0100646009FBE000" -> "Dead Cells"
            "YZGAME010026300BA4A000" -> "Slay the Spire"
            "YZGAME0100E910103B4000" -> "Thronebreaker: The Witcher Tales"
            "YZGAME01008D4007A1E000" -> "Outlast"
            "YZGAME01002D70049CA000" -> "Machinarium"
            "YZGAME0100AC300919A000" -> "Firewatch"
            "YZGAME0100CD801CE5E000" -> "Balatro"
            "YZGAME0100C3C012718000" -> "Grand Theft Auto 3"
            "YZGAME0100A3501946E000" -> "OCTOPATH TRAVELER II"
            "YZGAME0100D7F00FAAA000" -> "The Great Ace Attorney Chronicles"
            "YZGAME0100C3801C786000" -> "Poppy Playtime Chapter"
            "YZGAME01001CC01B2D4000" -> "Goat Simulator 3"
            "YZGAME0100A250097F0000" -> "DRAGON BALL FighterZ"
            "YZGAME0100E25008E68000" -> "My Time At Portia"
            "YZGAME0100633007D48000" -> "Hollow Knight"
            "YZGAME01009EE01EB02000" -> "英雄传说"
            "YZGAME0100965017338000" -> "Super Mario Party Jamboree"
            "YZGAME01004200189F4000" -> "Factorio"
            "YZGAME0100665017A3A000" -> "The Room Two"
            "YZGAME010061F01DB7C000" -> "World of Goo 2"
            "YZGAME01007B5017A12000" -> "Sifu"
            "YZGAME01007EF00011E000" -> "The Legend of Zelda Breath of the Wild"
            "YZGAME010097F018538000" -> "DAVE THE DIVER"
            "YZGAME0100E65002BB8000" -> "Stardew Valley"
            "YZGAME01009CC00C97C000" -> "Dead Or Alive Xtreme 3 Scarlet"
            "YZGAME0100309016E7A000" -> "Hinokami Chronicles"
            "YZGAME0100CC80140F8000" -> "Triangle Strategy"
            "YZGAME01005FF002E2A000" -> "Rayman Legends"
            "YZGAME0100D71004694000" -> "Minecraft"
            "YZGAME0100BF500207C000" -> "Bloodstained: Ritual of the Night"
            "YZGAME01008F6008C5E000" -> "Pokémon Violet"
            "YZGAME0100535012974000" -> "Hades"
            "YZGAME0100B2301F4A8000" -> "Life is Strange: Double Exposure"
            "YZGAME010099A00BC1E000" -> "Resident Evil 4"
            "YZGAME010057D006492000" -> "OCTOPATH TRAVELER"
            "YZGAME01004D300C5AE000" -> "Kirby and the Forgotten Land"
            "YZGAME01006C5015E84000" -> "Disco Elysium - The Final Cut"
            "YZGAME010090100E334000" -> "Don't Starve Together"
            "YZGAME0100F2C0115B6000" -> "The Legend of Zelda"
            "YZGAME0100A21017C42000" -> "Another Crab's Treasure"
            "YZGAME010038900DFE0000" -> "What Remains of Edith Finch"
            "YZGAME01004C301D956000" -> "Apex Heroines"
            "YZGAME0100E870163CA000" -> "Batman: Arkham Asylum"
            "YZGAME0100D560102C8000" -> "BioShock: Infinite"
            "YZGAME01000A10041EA000" -> "The Elder Scrolls V Skyrim"
            "YZGAME0100E67012924000" -> "The Witcher 3: Wild Hunt"
            "YZGAME0100ABF008968000" -> "Pokémon Sword"
            "YZGAME0100A5C00D162000" -> "Cuphead"
            "YZGAME010054B01AD92000" -> "Unicorn Overlord"
            "YZGAME01003FC01670C000" -> "13 Sentinels: Aegis Rim"
            "YZGAME0100D2D009028000" -> "Inside"
            "YZGAME01006A800016E000" -> "Super Smash Bros. Ultimate"
            "YZGAME01004AB00A260000" -> "DARK SOULS REMASTERED"
            else -> null
        } ?: return pkg
        return "$name ($pkg)"
    }

    /**
     * Declared order of the game choices. It repeats some packages, which onResume drops with
     * distinct, and it stays unchanged because onResume reorders a copy.
     */
    private val gameList = mutableListOf(
        "com.t2ksports.myteam2k25",

        "com.netease.skzdhlrna",
        "com.Level5.YWP",
        "com.netease.yysls",
        "jp.konami.pesam",

        "com.ProjectMoon.LimbusCompany",
        "com.miHoYo.hkrpg",
        "com.kurogame.mingchao",
        "vng.games.lightandnight",
        "jp.naver.line.android",
        "com.ea.gp.nbamobile",
        "com.catdaddy.nba2km",
        "com.snapchat.android",
        "com.instagram.android",
        "com.DefaultCompany.LocalMultiplayer_Project",
        "com.example.testproject",
        "com.whatsapp",

        "com.ChillyRoom.DungeonShooter",
        "com.pikpok.hrc.play",
        "com.example.rootdemo",
        "com.mojang.minecraftedu",
        "com.qookkagames.z1.gp.hk",
        "com.genmugame.prometheus",
        "com.netease.partyglobal",
        "com.dmg.supermarket.simulator",
        "air.com.lunime.gachaclub",
        "com.hottagames.nte",
        "com.plarium.mechlegion",
        "com.plarium.mechlegion",
        "com.ubisoft.the.division.mobile.combat.shooting.open.world.rpg",
        "air.com.lunime.gachalife2",
        "com.movtery.zalithlauncher.v2",
        "com.Shooter.ModernWarships",
        "com.netmarble.monster2",
        "com.devsisters.ck",
        "com.ea.gp.fifamobile",
        "com.gaijingames.wtm",
        "com.devsisters.cba",
        "com.autumn.skullgirls",
        "com.phanotek.wingsofduty",
        "com.yangcliu.zombsroyale",
        "com.ludia.tmnt",
        "com.percent.royaldice",
        "com.bandainamcoent.opbrjp",
        "jp.goodsmile.touhoulostwordglobal_android",
        "com.plarium.raidlegends",
        "com.pz.life.android",
        "com.bladetw.bd",
        "com.example.emptyproject",
        "com.bigbluebubble.singingmonsters.full",
        "com.openai.chatgpt",
        "com.sybogames.subway.surfers.game",
        "com.king.candycrushsaga",
        "jp.boi.mementomori.android",
        "com.spotify.music",
        "com.ubisoft.rainbowsixmobile.r6.fps.pvp.shooter",
        "com.digitalextremes.warframemobile",
        "com.mkarpenko.worldbox",
        "com.moonton.mobilehero",
        "git.artdeell.mojo",
        "com.gryphline.endfield.gp",

        "com.google.android.youtube",
        "com.xd.xdtglobal.gp",
        "com.zhiliaoapp.musically",
        "com.sunborn.net",
        "com.Level5.YWP",
        "com.Nekootan.kfkjos.google",
        "me.funkin.fnf",
        "jp.konami.prospia",
        "com.robtopx.geometryjumplite",
        "com.infoldgames.infinitynikkien",
        "com.ea.game.pvz2_row",
        "com.garena.game.df",
        "ai.character.app",
        "com.netease.nshmsea",
        "com.ujoy.reso",
        "com.ea.gp.maddennfl21mobile",
        "jp.co.ponos.battlecats",
        "com.panstudio.gplay.duetnightabyss.arpg.global",
        "jp.co.ponos.battlecatsen",
        "com.ea.game.pvzfree_row",
        "com.smilegate.chaoszero.stove.google",
        "com.block.juggle",
        "com.kiloo.subwaysurf",
        "com.weaver.app.prod",
        "com.bilibili.trickcal",
        "net.wargaming.wot.blitz",

        "zombie.survival.craft.z",
        "com.td.watcherofrealms",
        "com.archosaur.seareal.yslzm.gp",
        "com.dts.freefiremax",
        "com.supercell.brawlstars",
        "com.netmarble.tskgb",
        "com.bandainamcoent.dbgekishinsquadra",
        "com.supercell.clashroyale",

        "YZGAME0100E46006708000",
        "com.netease.harrypotter.na",
        "YZGAME0100CD801CE5E000",
        "com.netmarble.mherosgb",
        "YZGAME0100D71004694000",
        "YZGAME0100C3801C786000",
        "com.wemade.nightcrowsglobal",
        "com.nebulajoy.act.dmcpoc",
        "com.garena.game.haikyu",
        "YZGAME0100309016E7A000",
        "com.flatfish.cal.privacy",
        "com.kurogame.gplay.punishing.grayraven.en",
        "com.bandainamcoent.gundamucengage_ww",
        "YZGAME01008DB008C2C000",
        "YZGAME010028600EBDA000",
        "YZGAME01004D300C5AE000",
        "YZGAME0100ABF008968000",
        "YZGAME01007EF00011E000",
        "YZGAME01006A800016E000",
        "com.aniplex.twst.en",
        "YZGAME0100EDB01D368000",
        "YZGAME01001D8020AEC000",
        "YZGAME0100C2500FC20000",
        "YZGAME0100DCA0064A6000",
        "YZGAME0100A3D008C5C000",
        "YZGAME01008F6008C5E000",
        "com.sega.persona5.the.phantomx.en",
        "YZGAME0100F2C0115B6000",
        "YZGAME0100000000010000",
        "YZGAME0100965017338000",
        "YZGAME01006F8002326000",
        "sea.com.iwplay.p5x",
        "YZGAME0100A0D022A68000",
        "com.sega.persona5.the.phantomx.en",
        "com.moonton.silverblood.ap",
        "com.cygames.umamusume",
        "com.netease.g78na.gb",
        "jp.co.cygames.ShadowverseWorldsBeyond",
        "com.aiming.danmachi.danchro.global",
        "jp.pokemon.pokemontcgp",
        "com.proximabeta.nikke",
        "com.xd.etheria.gp.glb",
        "com.simplemobiletools.voicerecorder",
        "com.roblox.client",
        "com.dois.greedgame",
        "com.vega.alphafgl",
        "com.first75.voicerecorder2",
        "com.wemade.nightcrowsglobal",
        "com.hermes.p6gameos",
        "com.ea.gp.simsmobile",
        "com.dena.a12026418",
        "com.droidhang.tdm.gp",
        "com.kakaogames.gbod",
        "com.lulingame.dragonnest.gp",
        "com.h73.jhqyna",
        "com.haoplay.game.and.exilium",
        "com.bandainamcoent.gget_WW",
        "com.glohow.global.blackbeacon",
        "com.netease.dfjssea",
        "YZGAME01008120128C2000",
        "com.crunchyroll.eminenceinshadowrpg",
        "com.netease.idv.googleplay",
        "com.proximabeta.mf.uamo",
        "com.ltgames.elona",
        "org.yuzu.yuzu_emu",
        "com.olzhas.carparking.multyplayer",
        "com.netease.dbdena",
        "com.supercell.brawlstars",
        "com.kurogame.wutheringwaves.global",
        "com.archosaur.sea.yslzm.gp",
        "com.netmarble.nanagb",
        "com.HoYoverse.Nap",
        "com.farlightgames.igame.gp",
        "com.aniplex.fategrandorder.en",
        "com.riotgames.league.wildrift",
        "com.netmarble.sololv",
        "com.levelinfinite.hotta.gp",
        "com.YoStarEN.AzurLane",
        "com.miHoYo.bh3oversea",
        "com.mobile.legends",
        "com.dreamgames.royalmatch",
        "com.tencent.tmgp.sgame",
        "com.chimera.saturday.evogamepadtester",
        "com.discord",
        "com.innersloth.spacemafia",
        "com.papegames.lysk.en",
        "com.miHoYo.GenshinImpact",
        "com.HoYoverse.hkrpgoversea",
        "com.kakaogames.gdts",
        "com.sega.ColorfulStage.en",
        "com.seasun.snowbreak.google",
        "com.nexon.bluearchive",
        "com.miniclip.eightballpool",
        "com.supercell.clashofclans",
        "com.wemade.nightcrowsglobal",
        "com.tencent.ig",
        "com.gameloft.android.ANMP.GloftA9HM",
        "com.garena.game.codm",
        "com.epicgames.fortnite",
        "com.activision.callofduty.warzone",
    )

    /**
     * Locale server ids offered in the locale spinner and labelled by its getText; onResume
     * reorders this list in place.
     */
    private val locale = mutableListOf(
        3,
        41,
        42,
        22,
        23,
        21
    )

    /**
     * Plan 1 choices. onResume moves the saved value to the front of this list in place.
     */
    private val plan1Param = mutableListOf(
        0L,
        1L,
        2L,
        3L,
    )

    /**
     * Plan 2 choices, reordered in the same way on every resume.
     */
    private val plan2Param = mutableListOf(
        0L,
        1L,
        2L,
        3L,
        4L,
        5L,
        6L,
    )
}
