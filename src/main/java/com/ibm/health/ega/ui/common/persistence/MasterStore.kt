package com.ibm.health.ega.ui.common.persistence

import android.content.Context
import com.ibm.health.common.gson.gson
import com.ibm.health.ui.util.getEncryptedSharedPrefs
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.concurrent.ConcurrentHashMap

/**
 * This class provides the interaction with a String-key/Object-value based store of [StoreEntity]s.
 * A [StoreEntity] can be stored and retrieved from a store.
 */
abstract class MasterStore {

    /**
     * One cached EntityStore per class name, which is also its storage key. remove and wipe drop
     * entries here.
     */
    val entityStores = ConcurrentHashMap<String, Any>()

    /**
     * Returns an [EntityStore] for a type [T].
     * The [EntityStore] reads/writes into the MasterStore depending on where it was initially created from.
     */
    inline fun <reified T : StoreEntity> getEntityStore(): EntityStore<T> = getEntityStore(T::class.java)

    @Suppress("UNCHECKED_CAST")
    fun <T : StoreEntity> getEntityStore(klass: Class<T>): EntityStore<T> {
        // Callers of the same class share one store and therefore one watch subject.
        return if (entityStores.containsKey(klass.name)) {
            // T is erased, so this cast only checks that the value is an EntityStore, not its
            // entity type.
            entityStores[klass.name] as? EntityStore<T>
                ?: throw IllegalStateException("key was saved with different data type")
        } else {
            val store = EgaEntityStore(
                this,
                klass
            )
            // After remove or wipe drop this entry, the next call builds a fresh store whose watch
            // has no value yet.
            entityStores[klass.name] = store
            store
        }
    }

    /**
     * Saves a given object [obj] at a given key [key] and returns a [Single] event.
     */
    internal abstract fun <T : StoreEntity> save(key: String, obj: T): Single<T>

    /**
     * Returns a [Maybe] that emits a [T] if an entity exists at the given [key] and otherwise completes without value.
     */
    internal abstract fun <T : StoreEntity> load(key: String, kClazz: Class<T>): Maybe<T>

    /**
     * Removes an entity at a given [key] and completes the returned [Completable] when removed.
     */
    internal abstract fun remove(key: String): Completable

    /**
     * Removes all data from all entities and returns a [Completable] that completes when all has been reset.
     */
    abstract fun wipe(): Completable

    companion object {
        /**
         * Created lazily on first call, then reused. Later calls ignore their context argument.
         */
        private var persistentStore: MasterStore? = null
        private var persistentEncryptedStore: MasterStore? = null
        /**
         * Created eagerly and shared by the whole process.
         */
        private val temporaryStore: MasterStore = RamMasterStore()
        /**
         * Preference file names. Changing either one loses access to data already stored.
         */
        private const val DEFAULT_PREFS = "EgaStore"
        private const val ENCRYPTED_PREFS = "encrypted_prefs"

        /**
         * EgaStore with persistence
         */
        fun persistent(context: Context): MasterStore {
            return persistentStore
                ?: PrefsMasterStore(
                    gson,
                    context.getSharedPreferences(DEFAULT_PREFS, Context.MODE_PRIVATE)
                ).also { persistentStore = it }
        }

        /**
         * EgaStore with encryption and persistence
         */
        fun encryptedPersistent(): MasterStore {
            return persistentEncryptedStore
                ?: PrefsMasterStore(
                    gson,
                    getEncryptedSharedPrefs(ENCRYPTED_PREFS)
                ).also { persistentEncryptedStore = it }
        }

        /**
         * EgaStore without persistence. This keeps objects saved in RAM, which will be flushed on application shutdown.
         */
        fun temporary(): MasterStore = temporaryStore
    }
}
