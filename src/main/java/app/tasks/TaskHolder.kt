/*
 * Holds three untyped slots whose meaning is set by the constructor that filled them; each method
 * casts those slots to the types it needs. The methods cover several unrelated jobs: builders that
 * check required slots before making config, token and backend values, SystemIdInfo queries and
 * writes run inside database transactions, toolbar navigation icon handling, view model lookup and
 * creation, widget measuring and layout, location lookup, and a tab intent launch. Every cast is
 * unchecked, so a method works only on an instance built by the matching constructor and otherwise
 * throws ClassCastException or NullPointerException. Some methods keep state between calls in a
 * slot, such as the pending runnable in scheduleRunnable and the parallel sorted lists in
 * insertSorted.
 */
package app.tasks

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.l_2
import androidx.lifecycle.n0_2
import androidx.lifecycle.o0_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.r_2
import androidx.lifecycle.t_2

import com.google.android.gms.internal.ads.zzbeb
import com.google.android.gms.internal.ads.zzbed
import com.google.android.gms.internal.ads.zzhed

import contracts.HolderContract
import curve.PartialPoint
import customtabs.TabIntentBuilder
import drawables.ArrowIndicatorDrawable
import encoding.EncodingFailure
import encoding.ObjectValueEncoder
import fieldmath.FieldArithmetic
import inputcontent.ContentInfoSource
import layoutmeasure.MeasureResult
import layoutwidgets.LayoutWidget
import layoutwidgets.WidgetContainer
import logs.LogBatch
import measurers.WidgetMeasurer
import okio.x_2
import protoencoding.ProtoEncoderContext
import roomdb.AssetCopyOpenHelper
import roomdb.DatabaseBase
import roomdb.InsertionAdapter
import roomdb.QueryStatement
import roomdb.SharedStatement
import schedulerconfig.ConfigValue
import sqlitehelper.HelperConfiguration
import sqlitehelper.OpenHelper
import sqlitehelper.OpenHelperFactory
import taskexecutors.MainThreadExecutor
import taskexecutors.TaskRunner
import textutil.StringUtil
import tokens.TokenResponseCode
import tokens.TokenResult
import transport.PayloadEncoding
import transport.TransportPriority
import transportfactory.EncodingFactory
import transportruntime.BackendContext
import transportruntime.EncodedTransport
import transportruntime.TransportRuntimeCore
import viewmodel.EmptyExtras
import viewmodel.Extras
import viewmodel.MutableExtras
import viewmodelfactory.DefaultViewModelFactory
import viewmodelkeys.DefaultKeyHolder
import workmodel.InsertAdapters
import workmodel.SharedStatements
import workmodel.SystemIdRecord
import workutil.SerialTaskExecutor

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * Each interface override reads slots filled by one constructor: the navigation methods need the
 * Toolbar constructor, create needs a String, a File and an OpenHelperFactory in that order, and
 * zza needs the launcher, Context and Uri constructor.
 */
class TaskHolder : NavigationDelegate, ContentInfoSource, HolderContract, OpenHelperFactory, TaskRunner, zzbeb,
    EncodingFactory {
    /**
     * What a slot holds depends on the constructor: a LongArray, a list, a Toolbar, a store, a
     * database and so on. It is null when the chosen constructor leaves it unset.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null

    companion object {
        @JvmField
        var instance: TaskHolder? = null
    }

    /**
     * Kind 21 gives three zeroed LongArrays of ten elements, the form that the copy and
     * PartialPoint constructors expect. Kind 17 gives the three empty mutable lists that
     * insertSorted fills. Kinds 13, 15 and 23 leave every slot null. Any other kind puts empty
     * lists in the first two slots only.
     */
    constructor(i: Int) {
        when (i) {
            21 -> {
                primary = LongArray(10)
                secondary = LongArray(10)
                tertiary = LongArray(10)
            }
            17 -> {
                primary = ArrayList<Any>()
                secondary = ArrayList<Any>()
                tertiary = ArrayList<Any>()
            }
            13, 15, 23 -> {
            }
            else -> {
                primary = emptyList<Any>()
                secondary = emptyList<Any>()
            }
        }
    }

    /**
     * getLastKnownLocation2 reads the LocationManager from the second slot. The third slot gets a
     * fresh TwilightSnapshot.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        tertiary = TwilightSnapshot()
        primary = context
        secondary = locationManager
    }

    /**
     * Saves the toolbar's current icon and description, so that setNavigationDescription(0) can
     * put the original description back later.
     */
    constructor(toolbar: Toolbar) {
        primary = toolbar
        secondary = toolbar.navigationIcon
        tertiary = toolbar.navigationContentDescription
    }

    /**
     * Handler() with no argument uses the calling thread's Looper, so this must run on a thread
     * that has one. scheduleRunnable posts to that handler.
     */
    constructor(provider: r_2) {
        primary = t_2(provider)
        secondary = Handler()
    }

    /**
     * These are the store, the factory and the default extras that getViewModel uses.
     */
    constructor(store: q0_2, factory: p0_2, defaultCreationExtras: Extras) {
        primary = store
        secondary = factory
        tertiary = defaultCreationExtras
    }

    /**
     * Uses the empty extras as defaults when the caller supplies none.
     */
    constructor(store: q0_2, factory: DefaultViewModelFactory) : this(store, factory, EmptyExtras.instance)

    constructor(launcher: zzbed?, applicationContext: Context?, imageUri: Uri?) {
        primary = launcher
        secondary = applicationContext
        tertiary = imageUri
    }

    /**
     * copyOf(10) makes new arrays, so later changes to one holder do not reach the other. A
     * shorter source array is padded with zeros and a longer one is cut to ten elements.
     */
    constructor(other: TaskHolder) {
        primary = (other.primary as LongArray).copyOf(10)
        secondary = (other.secondary as LongArray).copyOf(10)
        tertiary = (other.tertiary as LongArray).copyOf(10)
    }

    // The first argument goes to the third slot, the others to the first and second.
    constructor(third: Any?, first: Any?, second: Any?) {
        tertiary = third
        primary = first
        secondary = second
    }

    /**
     * kind is never read. It only separates this signature from the three-argument one, which puts
     * its first argument in the third slot.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Stores the runnable, a copy-on-write list and a hash map. The list lets callers iterate
     * while other threads add entries.
     */
    constructor(onInvalidate: Runnable?) {
        secondary = CopyOnWriteArrayList<Any>()
        tertiary = HashMap<Any, Any>()
        primary = onInvalidate
    }

    /**
     * runOnSerialExecutor hands tasks to the SerialTaskExecutor wrapped around the given executor.
     * The third slot gets a MainThreadExecutor built from this holder, next to a Handler on the
     * main looper.
     */
    constructor(executor: Executor?) {
        secondary = Handler(Looper.getMainLooper())
        tertiary = MainThreadExecutor(this, 0)
        primary = SerialTaskExecutor(executor)
    }

    /**
     * insertSystemIdInfo uses the insert adapter and removeSystemIdInfo uses the shared statement,
     * and both are built from the same database.
     */
    constructor(database: DatabaseBase?) {
        primary = database
        secondary = InsertAdapters(this, database, 2)
        tertiary = SharedStatements(this, database, 2)
    }

    /**
     * Gets three zeroed arrays from kind 21. It then calls FieldArithmetic.multiply with each new
     * array as the first argument: the first with the source's first slot and factor, the second
     * with the source's second and third slots, and the third with the source's third slot and
     * factor.
     */
    constructor(point: PartialPoint) : this(21) {
        val x = primary as LongArray
        val source = point.projective
        val sourceX = source.primary as LongArray
        val factor = point.factor
        FieldArithmetic.multiply(x, sourceX, factor)
        FieldArithmetic.multiply(secondary as LongArray, source.secondary as LongArray, source.tertiary as LongArray)
        FieldArithmetic.multiply(tertiary as LongArray, source.tertiary as LongArray, factor)
    }

    /**
     * measureWidget refills the single MeasureResult in the second slot on every call.
     * layoutWithSize lays out the container in the third slot.
     */
    constructor(container: WidgetContainer?) {
        primary = ArrayList<Any>()
        secondary = MeasureResult()
        tertiary = container
    }

    // Inserts the name at the position ordered by major, then by minor value.
    fun insertSorted(name: String?, major: Double, minor: Double) {
        // Names sit in primary, major values in tertiary and minor values in secondary, all at
        // matching indices. A linear scan stops at the first entry that sorts after the new one,
        // so equal pairs go after existing ones. Example: majors [1,2,2] and minors [0,1,5] with
        // (2,3): index 0 passes, index 1 has 3 not below 1, and index 2 has 3 below 5, so the new
        // entry goes in at index 2.
        var i = 0
        while (i < (primary as List<*>).size) {
            val existingMajor = (tertiary as List<*>)[i] as Double
            val existingMinor = (secondary as List<*>)[i] as Double
            if (major < existingMajor || existingMajor == major && minor < existingMinor) {
                break
            }
            i++
        }
        (primary as MutableList<Any?>).add(i, name)
        (tertiary as MutableList<Any?>).add(i, major)
        (secondary as MutableList<Any?>).add(i, minor)
    }

    /**
     * Gathers the name of every null slot into one message, so a single exception lists all that
     * are missing. Example: first and third slots null gives "Missing required properties: delta
     * flags".
     */
    fun buildConfigValue(): ConfigValue {
        var missing = if (primary == null) " delta" else ""
        if (secondary == null) missing = missing + " maxAllowedDelay"
        if (tertiary == null) missing = StringUtil.concat(missing, " flags")
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:" + missing)
        return ConfigValue(primary as Long?, secondary as Long?, tertiary as Set<*>?)
    }

    /**
     * Setting the description through setNavigationDescription means a value of 0 restores the
     * description saved at construction.
     */
    override fun setUpIndicator(indicator: ArrowIndicatorDrawable?, contentDescription: Int) {
        (primary as Toolbar).navigationIcon = indicator
        setNavigationDescription(contentDescription)
    }

    override fun isNavigationVisible(): Boolean {
        return true
    }

    /**
     * The String and the File from the first two slots may be null. The helper made by the factory
     * in the third slot is wrapped, using the callback's version from the configuration.
     */
    override fun create(configuration: HelperConfiguration): OpenHelper {
        return AssetCopyOpenHelper(
            configuration.context,
            primary as String?,
            secondary as File?,
            configuration.callback.version,
            (tertiary as OpenHelperFactory).create(configuration)
        )
    }

    override fun getInputContentInfo(): Any? {
        return null
    }

    /**
     * Only the expiration timestamp is required. The string in the first slot and the response
     * code in the third may stay null.
     */
    fun buildTokenResult(): TokenResult {
        val missing = if (secondary == null) " tokenExpirationTimestamp" else ""
        if (missing.isNotEmpty()) throw IllegalStateException("Missing required properties:" + missing)
        return TokenResult(primary as String?, secondary as Long?, tertiary as TokenResponseCode?)
    }

    override fun getContentUri(): Uri? {
        return primary as Uri?
    }

    override fun getDescription(): ClipDescription? {
        return secondary as ClipDescription?
    }

    /**
     * resId 0 means no resource, so the description saved by the Toolbar constructor is used
     * instead.
     */
    override fun setNavigationDescription(resId: Int) {
        val toolbar = (primary as Toolbar)
        if (resId == 0) {
            toolbar.navigationContentDescription = tertiary as CharSequence?
        } else {
            toolbar.setNavigationContentDescription(resId)
        }
    }

    override fun requestPermission() {}

    override fun getThemedContext(): Context {
        return (primary as Toolbar).context
    }

    /**
     * backendName and priority are required, and the byte array in the second slot may be null.
     * Set them through setBackendName and setPriority first. Example: if neither was set, the
     * message reads "Missing required properties: backendName priority".
     */
    fun buildBackend(): BackendContext {
        var str = ""
        if (primary == null) {
            str = " backendName"
        }
        if (tertiary == null) {
            str += " priority"
        }
        if (!str.isEmpty()) {
            throw IllegalStateException("Missing required properties:" + str)
        }
        return BackendContext(
            primary as String,
            secondary as ByteArray?,
            tertiary as TransportPriority
        )
    }

    override fun getLinkUri(): Uri? {
        return tertiary as Uri?
    }

    @Throws(IOException::class)
    fun encode(request: LogBatch?, stream: ByteArrayOutputStream) {
        // Looks up the encoder registered for LogBatch in the first-slot map. The second map and
        // the fallback encoder in the third slot go only into the context. A missing LogBatch
        // entry throws EncodingFailure before anything is written to the stream.
        val encoders = primary as Map<*, *>
        val context = ProtoEncoderContext(
            stream, encoders, secondary as Map<*, *>, tertiary as ObjectValueEncoder<Any?>?
        )
        val encoder = encoders[LogBatch::class.java] as ObjectValueEncoder<Any?>?
            ?: throw EncodingFailure("No encoder for " + LogBatch::class.java.toString())
        encoder.encode(request, context)
    }

    fun runOnSerialExecutor(runnable: Runnable?) {
        (primary as SerialTaskExecutor).execute(runnable)
    }

    /**
     * Each class is keyed by its canonical name under a fixed prefix, so a store holds one model
     * per class. Local and anonymous classes have no canonical name and are rejected.
     */
    fun getViewModel(modelClass: Class<*>): o0_2 {
        val canonicalName = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return getViewModel(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName
        )
    }

    /**
     * A stored model of the requested class is returned as is. Otherwise the factory builds one,
     * trying the extras-taking method c first and falling back to a when the factory does not
     * implement it. The new model is then stored under the key.
     */
    fun getViewModel(modelClass: Class<*>, key: String): o0_2 {
        val store = primary as q0_2
        val viewModel = store.a[key] as o0_2?
        if (modelClass.isInstance(viewModel)) {
            return viewModel!!
        }
        // The extras copy the defaults and add the key, so the factory can see the key it is
        // creating for.
        val extras = MutableExtras(tertiary as Extras?)
        extras.map[DefaultKeyHolder.defaultInstance] = key
        var newViewModel: o0_2
        try {
            newViewModel = (secondary as p0_2).c(modelClass, extras)
        } catch (methodNotImplemented: AbstractMethodError) {
            newViewModel = (secondary as p0_2).a(modelClass)
        }
        // put returns the model that was under the key. a() is called on that replaced model.
        val previous = (primary as q0_2).a.put(key, newViewModel) as o0_2?
        previous?.a()
        return newViewModel
    }

    /**
     * Returns null when the provider is disabled or any exception occurs, including a null
     * provider from the !! check. A failure is only logged.
     */
    fun getLastKnownLocation2(provider: String?): Location? {
        try {
            val lm = (secondary as LocationManager)
            if (lm.isProviderEnabled(provider!!)) {
                return lm.getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    /**
     * Binds the id, or null, to the single placeholder, queries off the main thread and maps only
     * the first row. No row gives null. The finally block closes the cursor and releases the
     * statement even if reading fails.
     */
    fun getSystemIdInfo(workSpecId: String?): SystemIdRecord? {
        val _statement: QueryStatement = QueryStatement.acquire(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        if (workSpecId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, workSpecId)
        }
        (primary as DatabaseBase).assertNotMainThread()
        val _cursor: Cursor = (primary as DatabaseBase).query(_statement)
        return try {
            val _cursorIndexOfWorkSpecId: Int = x_2.L(_cursor, "work_spec_id")
            val _cursorIndexOfSystemId: Int = x_2.L(_cursor, "system_id")
            val _result: SystemIdRecord?
            if (_cursor.moveToFirst()) {
                val _tmpWorkSpecId: String?
                _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId)
                val _tmpSystemId: Int
                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId)
                _result = SystemIdRecord(_tmpWorkSpecId, _tmpSystemId)
            } else {
                _result = null
            }
            _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Only encodings in the supported set in the first slot are accepted. Any other encoding
     * throws, and the message lists the set.
     */
    fun createEncoder(encoding: PayloadEncoding?): EncodedTransport {
        if (!(primary as Set<*>).contains(encoding)) {
            throw IllegalArgumentException(
                String.format(
                    "%s is not supported byt this factory. Supported encodings are: %s.",
                    encoding,
                    primary as Set<*>
                )
            )
        }
        return EncodedTransport(
            secondary as BackendContext, encoding, tertiary as TransportRuntimeCore
        )
    }

    /**
     * The insert runs inside a transaction. If insert throws, setTransactionSuccessful is skipped
     * and endTransaction does not commit it.
     */
    fun insertSystemIdInfo(systemIdInfo: SystemIdRecord?) {
        (primary as DatabaseBase).assertNotMainThread()
        (primary as DatabaseBase).beginTransaction()
        try {
            (secondary as InsertionAdapter).insert(systemIdInfo)
            (primary as DatabaseBase).setTransactionSuccessful()
        } finally {
            (primary as DatabaseBase).endTransaction()
        }
    }

    // Measures the widget with its current behaviors and copies the result back onto it.
    fun measureWidget(measurer: WidgetMeasurer, widget: LayoutWidget, measureStrategy: Boolean): Boolean {
        // The MeasureResult is shared and rewritten from the widget on each call. Values from an
        // earlier call are overwritten here.
        val measure = secondary as MeasureResult
        val behaviors = widget.dimensionBehaviors
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        (secondary as MeasureResult).verticalDimension = widget.getHeight()
        val current = secondary as MeasureResult
        current.needsSolverPass = false
        current.measureStrategy = measureStrategy
        // On each axis, a behavior of 3 with a ratio above zero and a match default of 4 is
        // changed to 1 before measuring. Example: behaviors [3,2], ratio 1.5 and defaults [4,0]
        // give [1,2].
        val horizontalMatch = current.horizontalBehavior == 3
        val verticalMatch = current.verticalBehavior == 3
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val matchDefaults = widget.matchConstraintDefaults
        if (horizontalRatio && matchDefaults[0] == 4) {
            current.horizontalBehavior = 1
        }
        if (verticalRatio && matchDefaults[1] == 4) {
            current.verticalBehavior = 1
        }
        measurer.measure(widget, current)
        widget.setWidth((secondary as MeasureResult).measuredWidth)
        widget.setHeight((secondary as MeasureResult).measuredHeight)
        val result = secondary as MeasureResult
        widget.hasBaseline = result.measuredHasBaseline
        widget.baselineDistance = result.measuredBaseline
        // Replaces the measured baseline flag: a baseline counts only when its distance is above
        // zero.
        widget.hasBaseline = widget.baselineDistance > 0
        // Resets measureStrategy for the next call. The return value is whatever the measurer left
        // in needsSolverPass, which was set to false before measuring.
        result.measureStrategy = false
        return result.needsSolverPass
    }

    /**
     * Any pending runnable runs synchronously before it is replaced, so the previous event is
     * handled before the new runnable goes to the front of the handler queue.
     */
    fun scheduleRunnable(event: l_2?) {
        val previous = tertiary as n0_2?
        if (previous != null) {
            previous.run()
        }
        val runnable = n0_2((primary as t_2), event)
        tertiary = runnable
        (secondary as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * The shared statement is bound to the id or to null, and the delete runs in a transaction.
     * The statement is released in finally, so it goes back to the shared slot even when the
     * delete fails.
     */
    fun removeSystemIdInfo(workSpecId: String?) {
        (primary as DatabaseBase).assertNotMainThread()
        val statement = (tertiary as SharedStatement).acquire()
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        (primary as DatabaseBase).beginTransaction()
        try {
            statement.executeUpdateDelete()
            (primary as DatabaseBase).setTransactionSuccessful()
        } finally {
            (primary as DatabaseBase).endTransaction()
            (tertiary as SharedStatement).release(statement)
        }
    }

    /**
     * Rejecting null here means buildBackend only ever reports properties that were never set.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        primary = backendName
    }

    fun setPriority(priority: TransportPriority?) {
        if (priority == null) {
            throw NullPointerException("Null priority")
        }
        tertiary = priority
    }

    // Applies the size without the minimum bounds, restores them and lays out the container.
    fun layoutWithSize(container: WidgetContainer, width: Int, height: Int) {
        // Minimums are cleared while the size is set and then restored, with a negative saved
        // value restored as 0. Example: a saved minWidth of -5 becomes 0.
        val savedMinWidth = container.minWidth
        val savedMinHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (savedMinWidth < 0) 0 else savedMinWidth
        container.minHeight = if (savedMinHeight < 0) 0 else savedMinHeight
        (tertiary as WidgetContainer).layout()
    }

    /**
     * Takes a session from the launcher in the first slot and builds the tab intent. It sets the
     * intent's package from zzhed.zza on the context and launches it for the Uri in the third
     * slot. Finally it passes the context to zzf, so the context must be an Activity or that cast
     * throws.
     */
    override fun zza() {
        val session = (primary as zzbed).zza()
        val tabIntent = TabIntentBuilder(session).build()
        (tabIntent.intent as Intent).setPackage(zzhed.zza((secondary as Context)))
        tabIntent.launch((secondary as Context), (tertiary as Uri?))
        val activity = (secondary as Context)
        (primary as zzbed).zzf((activity as Activity))
    }
}
